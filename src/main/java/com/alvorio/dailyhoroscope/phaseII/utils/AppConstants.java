package com.alvorio.dailyhoroscope.phaseII.utils;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Mutable static state shared across the process, not only constants; writes from one screen are
 * seen by all.
 */
public final class AppConstants {

    static {
        new AppConstants();
    }

    /**
     * Fixed to English symbols so formatted numbers use ASCII digits and a dot separator whatever
     * the device locale is.
     */
    public static final DecimalFormatSymbols englishSymbols = new DecimalFormatSymbols(Locale.ENGLISH);

    public static String defaultDayKey = "today";

    public static String lastSearchTerm = "";

    public static String lastOrderId = "";

    public static String lastCouponCode = "";

    /**
     * Starts null until some caller assigns it.
     */
    public static ArrayList<String> profileList;
    public static int counter = 0;

    /**
     * Positions of the home screen's tabs in PredictionPagerAdapter: counter is Your today, then
     * horoscope (D), career (A), wealth (B), couples (G), reports (C) and category (F).
     * LauncherViewModel.getTabOrder may move them from the remote tab order.
     */
    public static int pageTypeD = 1;
    public static int pageTypeA = 2;
    public static int pageTypeB = 3;
    public static int pageTypeG = 4;
    public static int pageTypeC = 5;
    public static int pageTypeF = 6;

    /** Where the pending Google sign-in was started from; LauncherActivity routes its result by it. */
    public static String googleLinkSource = "";

    public static final DecimalFormatSymbols decimalSymbols = englishSymbols;

    public static boolean isReady = true;
    public static boolean enabledFlag;

    public static int codeOne = 1;
    public static int codeTwo = 2;
    public static int codeThree = 3;
    public static int codeFour = 4;
    public static int codeFive = 5;
    public static int codeSix = 6;

    private AppConstants() {
    }
}
