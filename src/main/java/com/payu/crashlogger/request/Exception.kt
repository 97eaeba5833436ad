/*
 * Wraps a nullable list of exception values as one record.
 */
package com.payu.crashlogger.request

data class Exception(
    val values: List<ExceptionValue>?
)
