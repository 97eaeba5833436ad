/*
 * Stores the chosen language as a user attribute in MoEngage and as a "Language" user property in
 * Smartlook.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.cyvazo.android.core.api.Smartlook

fun languageAttributeSetter(activity: ChangeLanguageActivity, language: String){
    MoEngageEventTracker.setUserAttributeLanguage(
        activity,
        language
    )
    Smartlook.instance.user.properties.putString("Language",language)
}
