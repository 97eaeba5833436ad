/*
 * Holds app-wide mutable state as public static fields that any class reads and writes directly:
 * the chosen user and place, time zone, language, product price and name maps, the current service
 * purchase, and fixed SharedPreferences names and keys. Nothing here synchronizes access, and
 * every value lasts only as long as the process.
 */
package com.alvorio.dailyhoroscope.presenter;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.Locale;

public class CurrentSelectedStaticVariables {



    /**
     * Like every field here without an initializer, this stays null until other code assigns it.
     */
    public static UserVarients selectedUser;
    public static LatLng selectedLatLong;
    public static String SelectedTimeZoneId = "Asia/Kolkata";
    public static String countryCode = "";

    public static String ip_service_link = "";

    public static String SelectedPlace;
    public static String SelectedRegion;
    public static String SelectedLatitude;
    public static String SelectedLongitude;

    public static String SelectedTimeZone;
    public static String SelectedTimeCorrection;

    /**
     * The three product maps have no initializer, so readers must expect null until something
     * fills them.
     */
    public static HashMap<String, String> productPricePair;
    public static HashMap<String, String> productBasePricePair;
    public static HashMap<String, String> productNamePair;

    public static String apiCallDate = "";
    public static String crjCallDate = "";

    public static String serviceId ="";
    public static String serviceName = "";
    public static String servicePrice = "";
    public static String serviceSku = "";
    public static String purchaseDate ="";

    /**
     * The locale field below is computed from this value once, during class initialization, so
     * assigning languageCode later leaves locale unchanged.
     */
    public static String languageCode = "BEN";
    public static String languageSelected = "Bengali";
    public static String consultancyLanguage = "ENG";

    // Must follow languageCode so that it is initialized with its value
    public static Locale locale = new Locale(StaticMethods.getLanguageLocaleCode(languageCode));

    public static String appVersion;
    public static String productSku = "";

    //Shared Preferences
    public static String tagSharedPreferences = "alvoRioApp";
    public static String tagskuPreferences = "skuTitle";

    public static String taghighlightPreferences = "highlightText";
    public static String tagplastorePreferences = "playstorerate";
    public static String tagPreferencePrediction = "sookshmaPrediction";

    public static String tagSharedcoupon = "couponcode";
    public static String tagDefaultLanguage = "DEFAULTLANGUAGESELECTION";
    public static HashMap<Long,String> userRewarded;
}
