/*
 * Four plain constants with no data of their own.
 */
package com.alvorio.dailyhoroscope.phaseII.utils

/** The state that a [Resource] carries. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    WARNING
}
