/*
 * Plain value holder pairing two names of a language with its code.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class LanguageResponse(val language:String, val nativeLanguage:String, val languageCode:String)
