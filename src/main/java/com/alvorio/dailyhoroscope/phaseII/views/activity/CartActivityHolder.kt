/*
 * Process-wide singleton slot holding one CartActivity reference, or null when unset.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

object CartActivityHolder {
    var activity: CartActivity?=null
}
