/*
 * Returns, when invoked, a fixed log message announcing the stylized basic build, with the tag
 * appended directly.
 */
package com.moengage.richnotification.internal.builder

internal class StylizedBasicBuildLog(private val builder: StylizedBasicTemplateBuilder) : Function0<String> {
    override fun invoke() =
        " buildExpandedStylizedBasic() : Will build stylized basic template." + "RichPush_4.6.0_StylizedBasicTemplateBuilder"
}
