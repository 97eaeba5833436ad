/*
 * A plain holder with three nullable text properties that start as null until set.
 */
package com.alvorio.dailyhoroscope.model

/** A row of userCoupleHoroscope: the two profiles (as stored JSON) of a couple and the row's status. */
class CoupleHoroscopeModel {
    var profileHoroscope: String? = null
    var partnerHoroscope: String? = null
    var status: String? = null
}
