/*
 * Carries key, payment_hash and ref_txnid strings, each read by Gson from the JSON key of the same
 * name.
 */
package com.alvorio.dailyhoroscope.phaseII.model

import com.google.gson.annotations.SerializedName

data class GetHashResponse(
    @SerializedName("key")
    val key: String,
    @SerializedName("payment_hash")
    val payment_hash: String,
    @SerializedName("ref_txnid")
    val ref_txnid: String
)
