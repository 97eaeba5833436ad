package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.alvorio.dailyhoroscope.data.network.FeaturesApiListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the report language spinner from the features response, then selects a language and
 * applies the activity's extras.
 */
public final class LanguageListLoader implements FeaturesApiListener.ResponseListener {
    public final ConfirmProfileActivity activity;

    public LanguageListLoader(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The progress view is hidden before parsing, so it also goes away when parsing fails.
        if (activity.progressView != null && activity.progressView.getVisibility() == View.VISIBLE) {
            activity.progressView.setVisibility(View.GONE);
        }

        try {
            String userLanguage = StaticMethods.getLanguage(activity);
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.has("availableLanguages")) {
                // A fresh list is assigned only when the key is present; otherwise the spinner is
                // built from whatever list the activity already holds.
                activity.languageList = new ArrayList<>();
                activity.languageList.clear();

                // get language list
                JSONArray jsonArray = jsonObject.getJSONArray("availableLanguages");

                // An empty server list only yields entries for CMLT; other products end with an
                // empty spinner.
                if (jsonArray.length() == 0) {
                    if (activity.productSku.equals("CMLT")) {
                        if (!userLanguage.equals("English")) {
                            activity.languageList.add("English");
                        }
                        if (!userLanguage.equals("Odia") && !userLanguage.equals("Bengali") && !userLanguage.equals("Marathi")) {
                            activity.languageList.add(userLanguage);
                        }
                    }
                } else {
                    // Every entry that is not Bengali adds Hindi (CMLT only) and English, so the
                    // same values repeat and are removed below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getString(i).equals("Bengali")) {
                            activity.languageList.add("Bengali");
                            if (activity.productSku.equals("CMLT")) {
                                activity.languageList.add("Hindi");
                            }
                            activity.languageList.add("English");
                        }
                        else {
                            if (activity.productSku.equals("CMLT")) {
                                activity.languageList.add("Hindi");
                            }
                            activity.languageList.add("English");
                        }
                    }

                    // drop duplicates while keeping the order
                    Set<String> hs = new LinkedHashSet<>(activity.languageList);
                    // The deduplicated copy replaces the list, so later contains() and indexOf()
                    // see each language once.
                    activity.languageList = new ArrayList<>(hs);
                    if (activity.productSku.equals("CMLT")) {
                        if (!activity.languageList.contains(userLanguage)) {
                            // Odia and Bengali are never appended here, though Marathi can be,
                            // unlike the empty-list branch.
                            if (!userLanguage.equals("Odia") && !userLanguage.equals("Bengali")) {
                                activity.languageList.add(userLanguage);
                            }
                        }
                        if (!userLanguage.equals("English")) {
                            if (!activity.languageList.contains("English")) {
                                activity.languageList.add("English");
                            }
                        }
                    }
                }
            }
            // Report Language drop down
            activity.languageAdapter = new ArrayAdapter<>(activity, R.layout.horoscope_style_spinner_text_view, activity.languageList);
            activity.languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.languageSpinner.setAdapter(activity.languageAdapter);

            if (activity.extras.containsKey("reportLanguage")) {
                // the stored report language is the upper-case three-letter prefix
                for (String string : activity.languageList) {
                    // Throws StringIndexOutOfBounds for names shorter than three characters, which
                    // would abort the rest of this method through the catch below.
                    if (string.substring(0, 3).toUpperCase().equals(activity.extras.getString("reportLanguage"))) {
                        int k = activity.languageList.indexOf(string);
                        activity.languageSpinner.setSelection(k);
                        break;
                    }
                }
            } else {
                if (activity.languageList.contains(userLanguage)) {
                    activity.languageSpinner.setSelection(activity.languageList.indexOf(userLanguage));
                } else {
                    // Falls back to the first entry; on an empty list this call may fail and skip
                    // applyExtras.
                    activity.languageSpinner.setSelection(0);
                }
            }

            if (activity.productSku.equals("CMLT")) {
                activity.updateComboOptions();
            }

            // Runs last so the extras can override the selection made above.
            activity.applyExtras(activity.extras);

        } catch (Exception ignored) {ignored.toString();}
    }
}
