/*
 * Describes the running app and device for the sessions code, with value equality written out by
 * hand in place of a data class.
 */
package com.google.firebase.sessions

class ApplicationInfo(val appId: String,
                      val deviceModel: String,
                      val osVersion: String,
                      val logEnvironment: o,
                      val androidAppInfo: AndroidApplicationInfo, ) {
  /**
   * This is not a constructor parameter, so every instance holds the same value, yet it still
   * appears in toString, equals and hashCode.
   */
  val sessionSdkVersion: String = "1.0.0"
  override fun toString(): String =
    "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=$sessionSdkVersion, osVersion=$osVersion, logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is ApplicationInfo) return false

    if (appId != other.appId) return false
    if (deviceModel != other.deviceModel) return false
    if (sessionSdkVersion != other.sessionSdkVersion) return false
    if (osVersion != other.osVersion) return false
    if (logEnvironment != other.logEnvironment) return false
    if (androidAppInfo != other.androidAppInfo) return false

    return true
  }

  /**
   * Fields are combined in the same order that equals checks them, multiplying by 31 at each step,
   * so instances that are equal by equals also share a hash code.
   */
  override fun hashCode(): Int {
    var result = appId.hashCode()
    result = 31 * result + deviceModel.hashCode()
    result = 31 * result + sessionSdkVersion.hashCode()
    result = 31 * result + osVersion.hashCode()
    result = 31 * result + logEnvironment.hashCode()
    result = 31 * result + androidAppInfo.hashCode()
    return result
  }
}
