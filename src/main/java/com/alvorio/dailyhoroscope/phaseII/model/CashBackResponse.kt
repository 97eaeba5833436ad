/*
 * Gson fills a cashback total and expiry date as strings, plus a boolean status.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class CashBackResponse(
    @SerializedName("expire_date") val expire_date: String,
    @SerializedName("status") val status: Boolean,
    @SerializedName("total") val total: String
)
