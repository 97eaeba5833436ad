/*
 * Operating system details, where name is "Android" unless another value is passed.
 */
package com.payu.crashlogger.request

data class Os(
    val build: String?,
    val kernel_version: String?,
    val name: String? = "Android",
    val version: String?
)
