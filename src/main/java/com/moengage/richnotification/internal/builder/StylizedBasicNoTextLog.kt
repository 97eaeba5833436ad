/*
 * Returns, when invoked, a fixed log message saying the template lacks the minimum text.
 */
package com.moengage.richnotification.internal.builder

internal class StylizedBasicNoTextLog(private val builder: StylizedBasicTemplateBuilder) : Function0<String> {
    override fun invoke() =
        " buildExpandedStylizedBasic() : Does not have minimum text." + "RichPush_4.6.0_StylizedBasicTemplateBuilder"
}
