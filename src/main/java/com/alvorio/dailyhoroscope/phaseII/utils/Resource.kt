/*
 * Holds a Status with nullable data and message, covariant in T.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
}
