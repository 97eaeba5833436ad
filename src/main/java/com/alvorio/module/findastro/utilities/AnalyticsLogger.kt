/*
 * Builds analytics payloads from app state and passes them to MoEngage calls. Each of the four
 * send methods fills a fresh d with values under fixed attribute names and passes it, with an
 * event name, to j.A only when g0.c is non-null; otherwise nothing is sent and no error is raised.
 * The two track methods pass single values or a map to com.moengage.core.analytics.d instead.
 * trackUserProfile derives birthday, birth time, chart style and age from UserProfile strings, and
 * catches most of its parse failures so that later attributes still go out.
 */
package com.alvorio.module.findastro.utilities

import android.content.Context
import android.os.Build
import androidx.activity.j
import com.alvorio.module.findastro.R
import com.alvorio.module.findastro.ResourceIds
import com.moengage.core.d
import com.moengage.core.internal.g0
import com.moengage.core.internal.model.u
import com.moengage.core.internal.t
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AnalyticsLogger {
    /**
     * userName and appname may be null and are passed through unchanged, while Product Name is
     * always the literal NA.
     */
    @JvmStatic fun sendButtonActionEvent(
        context: Context, buttonName: String, screenName: String,
        targetScreenName: String, userName: String?, appname: String?
    ) {
        val properties = d()
        properties.a(buttonName, "Button Name")
        properties.a(screenName, "Screen Name")
        properties.a(targetScreenName, "Target Screen Name")
        properties.a("NA", "Product Name")
        properties.a(userName, "User Name")
        properties.a(appname, "Application Name")
        // g0.c is read once per call, so if it is still null the method returns without sending
        // anything.
        val sdkInstance: u? = g0.c
        if (sdkInstance != null) {
            j.A(
                t.a, sdkInstance, context, "Button Action", properties
            )
        }
    }

    /**
     * Uses the same event name as sendButtonActionEvent, but every value is fixed except the
     * application name, which comes from R.string.app_name; no User Name or Product Name is added.
     */
    @JvmStatic fun sendOtpRegistrationEvent(context: Context) {
        val properties = d()
        properties.a("Request OTP Registration", "Button Name")
        properties.a("Registration Screen", "Screen Name")
        properties.a("OTP Screen", "Target Screen Name")
        properties.a(context.resources.getString(R.string.app_name), "Application Name")
        val sdkInstance: u? = g0.c
        if (sdkInstance != null) {
            j.A(
                t.a, sdkInstance, context, "Button Action", properties
            )
        }
    }

    @JvmStatic fun sendLanguageSubmitEvent(context: Context, language: String) {
        // The file and key names must match wherever isfirstlaunch is written, and an absent key
        // reads as true; the same flag is then sent under both moe_ keys.
        val sharedPreferences = context.getSharedPreferences("FindAstroSharedPref", Context.MODE_PRIVATE)
        val firstLaunch = sharedPreferences.getBoolean("isfirstlaunch", true)
        val properties = d()
        val cal: Calendar = Calendar.getInstance()
        var time: Date = cal.time
        // The hh:mm a pattern gives a 12-hour clock with English AM/PM and no date, so 14:05
        // becomes 02:05 PM.
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val formattedTime = simpleDateFormat.format(time)
        properties.a(formattedTime, "Event Time")
        properties.a(Build.VERSION.SDK_INT.toString(), "SDK Version")
        properties.a("", "App Version")
        properties.a("https://api.service.example/api/v1/profile/user/language", "URL")
        properties.a(firstLaunch.toString(), "moe_logged_in_status")
        properties.a(firstLaunch.toString(), "moe_first_visit")
        properties.a(language, "languages")
        val sdkInstance: u? = g0.c
        if (sdkInstance != null) {
            j.A(
                t.a, sdkInstance, context, "LANGUAGE_PAGE_SUBMIT", properties
            )
        }
    }

    /**
     * Builds the same payload as sendLanguageSubmitEvent without the languages entry; here the
     * caller supplies both the event name and the URL value, and either may be null.
     */
    @JvmStatic fun sendPageVisitEvent(context: Context, eventName: String?, action: String?) {
        val sharedPreferences = context.getSharedPreferences("FindAstroSharedPref", Context.MODE_PRIVATE)
        val firstLaunch = sharedPreferences.getBoolean("isfirstlaunch", true)
        val properties = d()
        val cal: Calendar = Calendar.getInstance()
        var time: Date = cal.time
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val formattedTime = simpleDateFormat.format(time)
        properties.a(formattedTime, "Event Time")
        properties.a(Build.VERSION.SDK_INT.toString(), "SDK Version")
        properties.a("", "App Version")
        properties.a(action, "URL")
        properties.a(firstLaunch.toString(), "moe_logged_in_status")
        properties.a(firstLaunch.toString(), "moe_first_visit")
        val sdkInstance: u? = g0.c
        if (sdkInstance != null) {
            j.A(
                t.a, sdkInstance, context, eventName, properties
            )
        }
    }

    /**
     * A blank phone number, such as one made only of spaces, is skipped, while the application
     * flag is passed every time under the FindAstro key.
     */
    @JvmStatic fun trackUserAttributes(mContext: Context?, phoneNumber: String, application: Boolean) {
        if (phoneNumber.isNotBlank()) {
            com.moengage.core.analytics.d.c(
                mContext, phoneNumber, "USER_ATTRIBUTE_USER_MOBILE"
            )
        }
        com.moengage.core.analytics.d.c(mContext, application, "FindAstro")
    }

    /**
     * The first name goes out before any check, with null replaced by an empty string; email,
     * birthday, gender and the map are sent only inside the birthDate branch.
     */
    @JvmStatic fun trackUserProfile(
        mContext: Context, profile: UserProfile, mails: String, appname: String
    ) {
        com.moengage.core.analytics.d.c(
            mContext, profile.firstName ?: "", "USER_ATTRIBUTE_USER_FIRST_NAME"
        )
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        var firstName = profile.firstName ?: ""
        if (profile.birthDate != "") {
            com.moengage.core.analytics.d.c(
                mContext, firstName, "USER_ATTRIBUTE_USER_FIRST_NAME"
            )
            com.moengage.core.analytics.d.c(mContext, mails, "USER_ATTRIBUTE_USER_EMAIL")
            // Example: 05-03-1990 parses to 5 March 1990, and its year is replaced with the
            // current one. The Date is then printed with toString, read back with the matching
            // pattern, formatted as MM-dd-yyyy and parsed again. If every step parses, the result
            // is a Date for 5 March of the current year. A failure anywhere here skips only the
            // birthday attribute.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            val gmtDate: Date
            try {
                gmtDate = dateFormat.parse(profile.birthDate)
                val cal: Calendar = Calendar.getInstance()
                cal.time = gmtDate
                cal[Calendar.YEAR] = currentYear
                val dformat: SimpleDateFormat = SimpleDateFormat(
                    "EEE MMM dd HH:mm:ss zzzz yyyy",
                    Locale.ENGLISH
                )
                var localDate: Date?
                localDate = dformat.parse(cal.time.toString())
                var newFormat = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
                val finalString = newFormat.format(localDate)
                com.moengage.core.analytics.d.c(
                    mContext,
                    newFormat.parse(finalString),
                    "USER_ATTRIBUTE_USER_BDAY"
                )
            } catch (ex: Exception) {
            }


            // Any gender other than the exact string Male, including null or lowercase male, takes
            // the FEMALE branch.
            if (profile.gender == "Male") {
                com.moengage.core.analytics.d.a(mContext, com.moengage.core.model.f.MALE)
            } else {
                com.moengage.core.analytics.d.a(mContext, com.moengage.core.model.f.FEMALE)
            }
            if (profile.gender == "Male") {
                com.moengage.core.analytics.d.a(mContext, com.moengage.core.model.f.MALE)
            } else {
                com.moengage.core.analytics.d.a(mContext, com.moengage.core.model.f.FEMALE)
            }
            // The map holds mixed types: strings, a Date for Time of Birth and an Int for Age.
            val moengageprops = hashMapOf<String, Any>("Currency" to "INR")
            // firstName is reused as a scratch variable here, and a null location becomes an empty
            // string.
            firstName = if (profile.location != null) {
                profile.location
            } else {
                ""
            }!!
            moengageprops["Location"] = firstName
            moengageprops["Date of Birth"] = profile.birthDate ?: ""

            val cal2: Calendar = Calendar.getInstance()
            // birthDate and birthTime are joined with a space, so 05-03-1990 and 14:30:00 parse to
            // that moment. If parsing fails, cal2 keeps the current moment, and that is the value
            // sent.
            val sdfi: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
            try {
                cal2.time =
                    sdfi.parse(profile.birthDate.toString() + " " + profile.birthTime.toString())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            moengageprops["Time of Birth"] = cal2.time
            firstName = if (profile.birthPlace == null) {
                ""
            } else {
                profile.birthPlace!!
            }
            moengageprops["Place of Birth"] = firstName
            // A missing chart style is left out. A set one must parse as an Int and index into the
            // chartstyles array; otherwise the exception escapes this method after the earlier attributes were already sent.
            val chartStyle = profile.getChartStyle()
            if (chartStyle != null) {
                val chartId = getChartStyle(chartStyle.toInt(), mContext)
                moengageprops["Chart Style"] = chartId
            }

            // A birth date after now, or any parse failure, leaves age at 0 instead of stopping
            // the method.
            val currentdate = Calendar.getInstance()
            var age = 0
            try {
                val dob = Calendar.getInstance()
                val date = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(profile.birthDate)
                dob.time = date

                if (dob.after(currentdate))
                    throw IllegalArgumentException("Can't be born in the future")

                // Example: born 20-08-2000 with today 10-08-2024, the years give 24. The day of
                // year for 20 August exceeds that for 10 August by more than 3, so age becomes 23.
                var year = currentdate.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

                val dDateInt = dob.get(Calendar.DAY_OF_YEAR)
                val curDateInt = currentdate.get(Calendar.DAY_OF_YEAR)

                if (dDateInt - curDateInt > 3) {
                    year -= 1
                } else if (dob.get(Calendar.MONTH) > currentdate.get(Calendar.MONTH)) {//if dob is month is greater than current month
                    year -= 1
                } else if (dob.get(Calendar.MONTH) == currentdate.get(Calendar.MONTH) && dob.get(Calendar.DAY_OF_MONTH) > currentdate.get(
                        Calendar.DAY_OF_MONTH
                    )
                ) {//if same month, then check for day
                    year -= 1
                }
                age = year
            } catch (e: Exception) {
                e.printStackTrace()
            }

            moengageprops["Age"] = age

            // The map is sent once, after all entries are set; an exception from the chart style
            // step means this call never happens.
            moengageprops["Application Name"] = appname
            com.moengage.core.analytics.d.d(mContext, moengageprops)
        }
    }


    /**
     * The index must fall within the chartstyles array; because UserProfile maps an empty
     * chartStyle to 0, that case picks the first entry.
     */
    private fun getChartStyle(index: Int, context: Context): String {
        val style = context.resources.getStringArray(ResourceIds.chartstyles)
        return style[index]
    }
}
