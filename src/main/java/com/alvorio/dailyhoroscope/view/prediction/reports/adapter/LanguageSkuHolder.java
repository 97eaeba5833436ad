/*
 * Holds one app-wide static list of language SKUs, which every caller shares and changes in place.
 */
package com.alvorio.dailyhoroscope.view.prediction.reports.adapter;

import java.util.ArrayList;

/**
 * The report languages' SKUs picked for a purchase; ConfirmClickListener sends them as JSON.
 */
public final class LanguageSkuHolder {
    public static ArrayList<String> languageSkus = new ArrayList<>();
}
