/*
 * Maps a three-letter uppercase language code to the English name of that language.
 */
package com.alvorio.dailyhoroscope.phaseII.utils;

import java.util.HashMap;

public final class LanguageNameMapper {

    public static String getLanguageName(String languageCode) {
        HashMap map = new HashMap();
        map.put("ENG", "English");
        map.put("HIN", "Hindi");
        map.put("TAM", "Tamil");
        map.put("TEL", "Telugu");
        map.put("KAN", "Kannada");
        map.put("MAL", "Malayalam");
        map.put("MAR", "Marathi");
        map.put("ORI", "Oriya");
        map.put("BEN", "Bengali");
        map.put("GUJ", "Gujarati");
        // Matching is exact and case-sensitive: "TAM" gives "Tamil", while "tam", null or any
        // unknown code falls back to "English".
        return map.containsKey(languageCode) ? (String) map.get(languageCode) : "English";
    }
}
