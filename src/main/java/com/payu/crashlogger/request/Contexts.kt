/*
 * Groups optional app, device and OS details into one record.
 */
package com.payu.crashlogger.request

data class Contexts(
    val app: App?,
    val device: Device?,
    val os: Os?
)
