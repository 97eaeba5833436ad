/*
 * Groups package, version, build and manufacturer strings with data-class equality.
 */
package com.google.firebase.sessions

data class AndroidApplicationInfo(
  val packageName: String,
  val versionName: String,
  val appBuildVersion: String,
  val deviceManufacturer: String,
)
