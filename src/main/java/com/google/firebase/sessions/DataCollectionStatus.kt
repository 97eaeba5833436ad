/*
 * Defaults to COLLECTION_ENABLED for both fields and a sampling rate of 1.0.
 */
package com.google.firebase.sessions

data class DataCollectionStatus(
  val performance: h = h.COLLECTION_ENABLED,
  val crashlytics: h = h.COLLECTION_ENABLED,
  val sessionSamplingRate: Double = 1.0,
)
