/*
 * connected reads and writes its value through connectedState, which starts at false.
 * delegatedProperties holds a reference to connected.
 */
package com.alvorio.dailyhoroscope.data.utilities

import com.bumptech.glide.load.engine.bitmap_recycle.c_2
import kotlin.reflect.KProperty

/**
 * The connectivity state that ConnectionStateMonitor reads when it is enabled: false until a
 * network has been seen.
 */
object ConnectivityPreferences {
    @JvmField
    val connectedState = c_2(false)

    var connected: Any? by connectedState

    @JvmField
    val delegatedProperties: Array<KProperty<Any?>> = arrayOf(ConnectivityPreferences::connected)
}
