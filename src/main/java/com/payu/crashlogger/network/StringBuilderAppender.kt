package com.payu.crashlogger.network

/**
 * Appends each string it is given to a StringBuilder.
 * Made available as a lambda.
 */
internal class StringBuilderAppender(
    private val builder: StringBuilder
) : Function1<String, Unit> {
    /**
     * Appends the message unchanged, with no separator, so callers must add their own line breaks.
     */
    override fun invoke(message: String) {
        builder.append(message)
    }
}
