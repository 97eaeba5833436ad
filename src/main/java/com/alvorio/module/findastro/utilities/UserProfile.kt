/*
 * Holds a user's profile strings and moves them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, with
 * timestamp written and read as a long between location and language. Adding a field therefore
 * means changing both methods at the same position. CREATOR is exposed as a static field through
 * @JvmField so that Parcelable lookup can find it.
 */
package com.alvorio.module.findastro.utilities

import android.os.Parcel
import android.os.Parcelable

class UserProfile() : Parcelable {
    @JvmField var userId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthPlace: String? = null
    var birthTime: String? = null
    var birthDate: String? = null
    var birthCountry: String? = null
    var birthState: String? = null
    var location: String? = null
    var mobileNumber: String? = null
    var language: String? = null
    var timeZone: String? = null
    var birthPlaceJson: String? = null

    @JvmField
    var chartStyle: String? = null

    /**
     * Starts as an empty string, but reading a Parcel can set it to null.
     */
    var gender: String? = ""
    var timestamp: Long = 0

    /**
     * An empty chartStyle reads as 0 and a null one stays null, so AnalyticsLogger sends index 0
     * for the empty case and leaves the entry out for null.
     */
    fun getChartStyle(): String? = if (this.chartStyle == "") "0" else chartStyle

    companion object {
        @JvmField
        val CREATOR: ProfileCreator = ProfileCreator()
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(firstName)
        dest.writeString(birthDate)
        dest.writeString(birthTime)
        dest.writeString(lastName)
        dest.writeString(gender)
        dest.writeString(birthPlace)
        dest.writeString(birthCountry)
        dest.writeString(birthState)
        dest.writeString(mobileNumber)
        dest.writeString(chartStyle)
        dest.writeString(location)
        dest.writeLong(timestamp)
        dest.writeString(language)
        dest.writeString(timeZone)
        dest.writeString(birthPlaceJson)
    }

    class ProfileCreator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(source: Parcel): UserProfile = UserProfile(source)
        /**
         * The slots start as null until the caller fills them.
         */
        override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
    }

    constructor(source: Parcel) : this() {
        this.userId = source.readString()
        this.firstName = source.readString()
        this.birthDate = source.readString()
        this.birthTime = source.readString()
        this.lastName = source.readString()
        this.gender = source.readString()
        this.birthPlace = source.readString()
        this.birthCountry = source.readString()
        this.birthState = source.readString()
        this.mobileNumber = source.readString()
        this.chartStyle = source.readString()
        this.location = source.readString()
        this.timestamp = source.readLong()
        this.language = source.readString()
        this.timeZone = source.readString()
        this.birthPlaceJson = source.readString()
    }
}
