/*
 * Shows the default profile's stored daily predictions in seven sections and keeps the shown
 * profile in step with the stored default. onCreateView binds the views and wires the buy buttons
 * and toolbar menus to listener objects by numeric codes. showDefaultProfile then reads each
 * category from userDailyHoroscope through getPredictionsJson, draws it with showAll and asks
 * YourTodayPresenter for any missing days. The presenter's days return through storePredictions,
 * which inserts them and redraws. The static instance and deep-link fields let other screens reach
 * the tab and queue a category to scroll to on the next onResume.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.DailyPredictionModel;
import com.alvorio.dailyhoroscope.model.MuhurthaModel;
import com.alvorio.dailyhoroscope.model.PanchangaModel;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.views.activity.DialogDismissClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ReviewOrReportClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.dailyhoroscope.view.prediction.adapter.MuhurthaAdapter;
import com.alvorio.dailyhoroscope.view.prediction.adapter.PanchangaAdapter;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The "Your today" tab: the default profile's stored daily predictions, one section per category
 * (languageOptions), each paged by day; today's and the next day's are fetched when not stored. The
 * click and menu listeners of this package drive the paging through the index fields;
 * YourTodayPresenter makes the server calls.
 */
public final class YourTodayFragment extends Fragment {
    /**
     * Set in onCreateView; being static, it holds the host of whichever fragment last created its
     * view.
     */
    public static AppCompatActivity activity;
    /**
     * Handed out by obtainInstance and reset in onCreateView to the fragment actually showing.
     */
    private static YourTodayFragment instance;
    /**
     * Empty means no pending deep link. onResume acts only when both fields are non-empty, then
     * clears them.
     */
    private static String deepLinkAction = "";
    private static String deepLinkData = "";

    /** Category of each section, as stored in userDailyHoroscope and as the purchase skus name it. */
    public final String[] languageOptions = {"sookshma_predictions", "sun_sign_prediction", "moon_sign_prediction",
            "numerology", "mantra", "muhurtha", "panchanga"};

    // Each section has a first (back / today) and a second (forward / next day) tab.
    public TextView currentSookshmaPranaText, footerText, currentSunSignText, nextSunSignText, labelText, footerText2,
            numerologyTodayText, moodText, colorText, dateText, muhurthaTodayText, dailyTitleText, nextDayText,
            placeTextView, emptyStateText;
    /**
     * The deep-link scroll targets, taken in languageOptions order: a category's index picks its
     * target in onResume.
     */
    public View moodDivider, loveDivider, careerDivider, healthDivider, financeDivider, muhurthaLayout,
            luckyNumberDivider, ascendantLayout;
    public ScrollView scrollView;
    // Day index of each section, in languageOptions order; adRequestCount is the number of stored
    // Sookshma-Prana pages.
    public int firstCategoryFlag, moonSignIndex, ascendantIndex, fourthCategoryFlag, fifthCategoryFlag, careerIndex,
            healthIndex, adRequestCount;
    public Context appContext, context;
    public HandleAnonymousLogin anonymousLoginHandler;
    /** The last premium-features answer, as built for the purchase dialog. */
    public String lastResponse = "";

    private YourTodayPresenter presenter;
    private TextView sookshmaBody, sunSignBody, moonSignBody, numerologyBody, mantraBody, profileText, reportStatusText;
    private RecyclerView muhurthaList, panchangaList;
    /**
     * Only the latest purchase-loading dialog is kept; dismissProgressWindow closes that one.
     */
    private ProgressDialog progressWindow;
    /** The profile whose name and predictions the tab shows. */
    private long shownUserId;

    /** Keeps a deep link for the tab to act on when it shows; returns the tab. */
    public static YourTodayFragment obtainInstance(String action, String data) {
        // Null becomes empty, so the isEmpty checks in onResume never meet null.
        deepLinkAction = action == null ? "" : action;
        deepLinkData = data == null ? "" : data;
        // One instance is reused across calls, so its index fields survive the tab being shown
        // again.
        if (instance == null) {
            instance = new YourTodayFragment();
        }
        return instance;
    }

    /** Shows how many purchased reports changed status, on the tab when it is showing. */
    public static void showPurchaseReportStatus(int count, String data) {
        YourTodayFragment fragment = instance;
        // Before the first view exists nothing happens, and the count is not kept for later.
        if (fragment == null || fragment.reportStatusText == null) {
            return;
        }
        // post moves the update onto the UI thread, so callers on other threads can use this.
        fragment.reportStatusText.post(() -> {
            // Shown only for a positive count with non-empty data: count 3 with data "x" shows
            // "3", and count 0 hides it.
            fragment.reportStatusText.setVisibility(count > 0 && data != null && !data.isEmpty() ? View.VISIBLE : View.GONE);
            fragment.reportStatusText.setText(String.valueOf(count));
        });
    }

    /** The help text of a section, shown under its toolbar. */
    public static void showTooltip(Context context, Toolbar toolbar, String text) {
        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setBackgroundColor(context.getResources().getColor(R.color.white));
        tip.setPadding(24, 24, 24, 24);
        // The last argument makes the popup focusable; together with outside touch, a tap
        // elsewhere closes it.
        PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before anything else, so static callers reach the fragment whose view this is.
        instance = this;
        activity = (AppCompatActivity) requireActivity();
        context = requireContext();
        // The screen, not the application: the sign-in and progress dialogs of MultiActionClickListener show on it.
        appContext = activity;
        anonymousLoginHandler = new HandleAnonymousLogin(context);
        presenter = new YourTodayPresenter(this, activity, context);
        View v = inflater.inflate(R.layout.fragment_your_today, container, false);
        scrollView = v.findViewById(R.id.scrollView);
        profileText = v.findViewById(R.id.profileText);
        reportStatusText = v.findViewById(R.id.reportStatusText);
        emptyStateText = v.findViewById(R.id.emptyStateText);
        ascendantLayout = v.findViewById(R.id.ascendantLayout);
        muhurthaLayout = v.findViewById(R.id.muhurthaLayout);
        moodDivider = v.findViewById(R.id.moodDivider);
        loveDivider = v.findViewById(R.id.loveDivider);
        careerDivider = v.findViewById(R.id.careerDivider);
        healthDivider = v.findViewById(R.id.healthDivider);
        financeDivider = v.findViewById(R.id.financeDivider);
        luckyNumberDivider = v.findViewById(R.id.luckyNumberDivider);
        sookshmaBody = v.findViewById(R.id.sookshmaBody);
        sunSignBody = v.findViewById(R.id.sunSignBody);
        moonSignBody = v.findViewById(R.id.moonSignBody);
        numerologyBody = v.findViewById(R.id.numerologyBody);
        mantraBody = v.findViewById(R.id.mantraBody);
        muhurthaList = v.findViewById(R.id.muhurthaList);
        panchangaList = v.findViewById(R.id.panchangaList);
        muhurthaList.setLayoutManager(new LinearLayoutManager(context));
        panchangaList.setLayoutManager(new LinearLayoutManager(context));

        currentSookshmaPranaText = v.findViewById(R.id.currentSookshmaPranaText);
        footerText = v.findViewById(R.id.footerText);
        currentSunSignText = v.findViewById(R.id.currentSunSignText);
        nextSunSignText = v.findViewById(R.id.nextSunSignText);
        labelText = v.findViewById(R.id.labelText);
        footerText2 = v.findViewById(R.id.footerText2);
        numerologyTodayText = v.findViewById(R.id.numerologyTodayText);
        moodText = v.findViewById(R.id.moodText);
        colorText = v.findViewById(R.id.colorText);
        dateText = v.findViewById(R.id.dateText);
        muhurthaTodayText = v.findViewById(R.id.muhurthaTodayText);
        dailyTitleText = v.findViewById(R.id.dailyTitleText);
        nextDayText = v.findViewById(R.id.nextDayText);
        placeTextView = v.findViewById(R.id.placeTextView);

        // Each code picks an action inside its listener class, and the same number means different
        // actions in different classes. For example, 14 in PredictionTabClickListener2 is the
        // Sookshma-Prana buy, while 14 in PredictionTabClickListener is the numerology buy.
        profileText.setOnClickListener(new PredictionTabClickListener(this, 13));
        v.findViewById(R.id.compatibilityButton).setOnClickListener(new PredictionTabClickListener2(this, 12));
        v.findViewById(R.id.ordersButton).setOnClickListener(new PredictionClickListener(this, 10));
        v.findViewById(R.id.offerBanner).setOnClickListener(new PredictionTabClickListener(this, 19));
        v.findViewById(R.id.sookshmaBuy).setOnClickListener(new PredictionTabClickListener2(this, 14));
        v.findViewById(R.id.sunSignBuy).setOnClickListener(new PredictionTabClickListener(this, 15));
        v.findViewById(R.id.moonSignBuy).setOnClickListener(new PredictionTabClickListener2(this, 17));
        v.findViewById(R.id.numerologyBuy).setOnClickListener(new PredictionTabClickListener(this, 14));
        v.findViewById(R.id.mantraBuy).setOnClickListener(new PredictionClickListener(this, 16));
        v.findViewById(R.id.muhurthaBuy).setOnClickListener(new PredictionTabClickListener(this, 18));
        v.findViewById(R.id.panchangaBuy).setOnClickListener(new PredictionClickListener(this, 13));
        // The last argument tells the menu listener which section its toolbar belongs to.
        setUpMenu(v, R.id.sookshmaToolbar, new PredictionToolbarMenuListener(this, v.findViewById(R.id.sookshmaToolbar), 0));
        setUpMenu(v, R.id.numerologyToolbar, new PredictionToolbarMenuListener(this, v.findViewById(R.id.numerologyToolbar), 1));
        setUpMenu(v, R.id.panchangaToolbar, new PredictionToolbarMenuListener(this, v.findViewById(R.id.panchangaToolbar), 2));
        setUpMenu(v, R.id.sunSignToolbar, new PredictionShareMenuListener(this, v.findViewById(R.id.sunSignToolbar), 0));
        setUpMenu(v, R.id.mantraToolbar, new PredictionShareMenuListener(this, v.findViewById(R.id.mantraToolbar), 1));
        // Runs last because showAll and fetchPredictions use the views bound above.
        showDefaultProfile();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default profile was switched on another screen (the profile list opened from the name).
        if (StaticMethods.getDefaultUser(appContext).getUserId() != shownUserId) {
            showDefaultProfile();
        }
        // A deep link to this tab names the category to show.
        if (!deepLinkAction.isEmpty() && !deepLinkData.isEmpty()) {
            // "numerology" gives 3 and scrolls to healthDivider; an unknown category gives -1 and
            // no scroll.
            int section = java.util.Arrays.asList(languageOptions).indexOf(deepLinkData);
            View[] targets = {moodDivider, loveDivider, careerDivider, healthDivider, financeDivider, muhurthaLayout, luckyNumberDivider};
            if (section >= 0) {
                scrollToView(targets[section]);
            }
        }
        // Cleared whether or not it matched, so a deep link acts on one resume only.
        deepLinkAction = "";
        deepLinkData = "";
    }

    /** Shows the default profile's name and stored predictions, and fetches the days not stored. */
    private void showDefaultProfile() {
        // Recorded before drawing, so onResume compares against the profile actually shown.
        shownUserId = StaticMethods.getDefaultUser(appContext).getUserId();
        profileText.setText(StaticMethods.getUserName(context));
        showAll();
        // Stored days are drawn first. Fetched days are drawn later by storePredictions.
        fetchPredictions();
    }

    private void setUpMenu(View root, int toolbarId, Toolbar.OnMenuItemClickListener listener) {
        Toolbar toolbar = root.findViewById(toolbarId);
        // Every toolbar gets the same menu resource; the listener tells them apart by its section
        // argument.
        toolbar.inflateMenu(R.menu.prediction_menu);
        toolbar.setOnMenuItemClickListener(listener);
    }

    /**
     * Fills every section with its first day. A section with more than two stored days pages with
     * its tabs as back / forward arrows; otherwise its tabs switch between today and the next day.
     */
    private void showAll() {
        // Row s holds section s's two tabs: column 0 is back or today, column 1 is forward or next
        // day.
        TextView[][] tabs = {{currentSookshmaPranaText, footerText}, {currentSunSignText, nextSunSignText},
                {labelText, footerText2}, {numerologyTodayText, moodText}, {colorText, dateText},
                {muhurthaTodayText, dailyTitleText}, {nextDayText, placeTextView}};
        // Listener codes, per section: back, forward (paging), first tab, second tab; a negative
        // code is one of PredictionTabClickListener2's, the others PredictionClickListener's (P) or
        // PredictionTabClickListener's (T), as marked in kinds.
        int[][] codes = {{0, 0, 5, 5}, {1, 1, 6, 6}, {1, 2, 6, 7}, {2, 2, 7, 8}, {3, 3, 8, 8}, {4, 4, 9, 9}, {4, 5, 9, 10}};
        String[][] kinds = {{"P", "2", "P", "2"}, {"T", "P", "T", "P"}, {"2", "T", "2", "T"}, {"P", "2", "2", "T"},
                {"T", "P", "P", "2"}, {"T", "P", "T", "P"}, {"2", "T", "2", "T"}};
        for (int s = 0; s < tabs.length; s++) {
            int days = 0;
            try {
                // When getPredictionsJson throws, days stays 0 and the section gets the non-paging
                // tabs with the second disabled.
                days = getPredictionsJson(languageOptions[s]).length();
                if (s == 0) {
                    adRequestCount = days;
                }
                showSection(s, 0, getPredictionsJson(languageOptions[s]));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Five stored days page with arrows; two use the today and next-day tabs; one or none
            // leave the next-day tab disabled.
            boolean paging = days > 2;
            for (int t = 0; t < 2; t++) {
                // k picks columns 0 and 1 when paging and 2 and 3 otherwise. Section 3 with five
                // days gets back "P" 2 and forward "2" 2; with two days it gets "2" 7 and "T" 8.
                int k = paging ? t : t + 2;
                tabs[s][t].setOnClickListener(listener(kinds[s][k], codes[s][k]));
            }
            // Every section shows day 0 after showAll, so its first tab is marked selected.
            tabs[s][0].setSelected(true);
            if (paging) {
                // At day 0 there is nothing to go back to, so back starts disabled and forward
                // enabled.
                setBackArrowState(tabs[s][0], false);
                setForwardArrowState(tabs[s][1], true);
            } else {
                tabs[s][1].setEnabled(days > 1);
            }
        }
    }

    /** The date offset days from today, as the predictions are stored. */
    private static String day(int offset) {
        // Follows the device's default time zone; offset 1 rolls over month and year ends through
        // Calendar.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.DAY_OF_MONTH, offset);
        // Locale.US keeps the digits ASCII. The yyyy-MM-dd form sorts like the dates, and the date
        // >= comparison in getPredictionsJson depends on that.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(calendar.getTime());
    }

    private boolean isStored(String userId, String date) {
        // A row of any category counts; the check does not look at which categories are stored for
        // the date.
        return android.database.DatabaseUtils.longForQuery(HoroscopeDatabaseHelper.getInstance(appContext).getReadableDatabase(),
                "SELECT COUNT(*) FROM userDailyHoroscope WHERE userId = ? AND date = ?", new String[]{userId, date}) > 0;
    }

    /** Asks the server for today's and the next day's predictions when the default profile has either day unstored. */
    private void fetchPredictions() {
        String userId = String.valueOf(StaticMethods.getDefaultUser(appContext).getUserId());
        // One request dated today covers both days. It is sent when either day is missing, for
        // example today stored but the next day not.
        if (!isStored(userId, day(0)) || !isStored(userId, day(1))) {
            presenter.getDailyPredictions(day(0));
        }
    }

    /**
     * Stores the server's days for the profile, one DailyPredictionModel per category of languageOptions and date
     * (a list section's value as its JSON text), skipping dates already stored; then shows them.
     */
    public void storePredictions(String userId, JSONArray days) throws JSONException {
        ArrayList<DailyPredictionModel> rows = new ArrayList<>();
        // A date already stored for the user is skipped whole, so rows from earlier fetches are
        // neither duplicated nor overwritten.
        for (int d = 0; d < days.length(); d++) {
            JSONObject entry = days.getJSONObject(d);
            String date = entry.getString("date");
            if (isStored(userId, date)) {
                continue;
            }
            for (String category : languageOptions) {
                // A category missing from an entry simply gets no row for that date.
                if (entry.has(category)) {
                    rows.add(new DailyPredictionModel(userId, date, category, String.valueOf(entry.get(category))));
                }
            }
        }
        HoroscopeDatabaseHelper.getInstance(appContext).insertDailyPredictions(rows);
        // The answer can come after the view is gone; the rows are still stored and the redraw is
        // skipped.
        if (getView() != null) {
            showAll();
        }
    }

    private View.OnClickListener listener(String kind, int code) {
        if (kind.equals("P")) {
            return new PredictionClickListener(this, code);
        }
        // Any kind other than "P" or "T" gives PredictionTabClickListener2.
        return kind.equals("T") ? new PredictionTabClickListener(this, code) : new PredictionTabClickListener2(this, code);
    }

    /**
     * The stored days of one category for the default profile, from today on, oldest first; each
     * entry has the day's "date" and its "prediction" text.
     */
    public JSONArray getPredictionsJson(String category) throws JSONException {
        JSONArray days = new JSONArray();
        // Uses the current default profile, which matches shownUserId once showDefaultProfile has
        // run.
        String userId = String.valueOf(StaticMethods.getDefaultUser(appContext).getUserId());
        Cursor cursor = HoroscopeDatabaseHelper.getInstance(appContext).getReadableDatabase().rawQuery(
                "SELECT date, predictionData FROM userDailyHoroscope WHERE userId = ? AND category = ? AND date >= ? ORDER BY date",
                new String[]{userId, category, day(0)});
        while (cursor.moveToNext()) {
            days.put(new JSONObject().put("date", cursor.getString(0)).put("prediction", cursor.getString(1)));
        }
        cursor.close();
        return days;
    }

    private void showSection(int section, int day, JSONArray days) throws JSONException {
        // Sections 5 and 6 are lists; 0 to 4 are text bodies, and only Sookshma-Prana (0) adds its
        // date.
        if (section == 5) {
            showMuhurthas(day, days);
        } else if (section == 6) {
            showPanchanga(day, days);
        } else {
            TextView[] bodies = {sookshmaBody, sunSignBody, moonSignBody, numerologyBody, mantraBody};
            showText(bodies[section], day, days, section == 0);
        }
    }

    private void showText(TextView body, int day, JSONArray days, boolean withDate) throws JSONException {
        // A day past the stored ones, such as day 2 when two are stored, shows the no-prediction
        // text instead of throwing.
        if (day >= days.length()) {
            body.setText(R.string.no_prediction_yet);
            return;
        }
        JSONObject entry = days.getJSONObject(day);
        // withDate puts the date on its own line above the prediction.
        body.setText(withDate ? entry.getString("date") + "\n" + entry.getString("prediction") : entry.getString("prediction"));
    }

    /**
     * The public show and load methods below are the listeners' entry points, each drawing one day
     * index into one body or list; this one covers the Sookshma-Prana body.
     */
    public void showPrediction(int day, JSONArray days) throws JSONException {
        showText(sookshmaBody, day, days, true);
    }

    public void showPredictionWithDate(int day, JSONArray days) throws JSONException {
        showText(sookshmaBody, day, days, true);
    }

    /**
     * Sun-sign body, prediction text without the date.
     */
    public void showSunSignPrediction(int day, JSONArray days) throws JSONException {
        showText(sunSignBody, day, days, false);
    }

    public void showPredictionByDay(int day, JSONArray days) throws JSONException {
        showText(sunSignBody, day, days, false);
    }

    /**
     * Moon-sign body, prediction text without the date.
     */
    public void showMoonPrediction(int day, JSONArray days) throws JSONException {
        showText(moonSignBody, day, days, false);
    }

    public void loadMoonPrediction(int day, JSONArray days) throws JSONException {
        showText(moonSignBody, day, days, false);
    }

    public void loadMoonsignPrediction(int day, JSONArray days) throws JSONException {
        showText(moonSignBody, day, days, false);
    }

    /**
     * Numerology body, prediction text without the date.
     */
    public void showNumerology(int day, JSONArray days) throws JSONException {
        showText(numerologyBody, day, days, false);
    }

    public void showNumerology2(int day, JSONArray days) throws JSONException {
        showText(numerologyBody, day, days, false);
    }

    /**
     * Mantra body, prediction text without the date.
     */
    public void loadMantraPrediction(int day, JSONArray days) throws JSONException {
        showText(mantraBody, day, days, false);
    }

    public void showPredictionResponse(int day, JSONArray days) throws JSONException {
        showText(mantraBody, day, days, false);
    }

    /** A muhurtha day's prediction is a JSON list of {type, data: [{startTime, endTime}]}. */
    public void showMuhurthas(int day, JSONArray days) throws JSONException {
        ArrayList<MuhurthaModel> list = new ArrayList<>();
        // A day past the stored ones gives an empty list, which shows the no-muhurtha note.
        // Malformed stored text makes Gson throw its own runtime exception, not JSONException.
        if (day < days.length()) {
            list = new Gson().fromJson(days.getJSONObject(day).getString("prediction"), new TypeToken<ArrayList<MuhurthaModel>>() {}.getType());
        }
        // Only the muhurtha section uses emptyStateText.
        emptyStateText.setText(list.isEmpty() ? getString(R.string.you_have_no_muhurtha) : "");
        emptyStateText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        muhurthaList.setAdapter(new MuhurthaAdapter(activity, list));
    }

    public void showMuhurthaByDay(int day, JSONArray days) throws JSONException {
        showMuhurthas(day, days);
    }

    public void showMuhurthaPrediction(int day, JSONArray days) throws JSONException {
        showMuhurthas(day, days);
    }

    /** A panchanga day's prediction is a JSON list of {type, start, end}. */
    public void showPanchanga(int day, JSONArray days) throws JSONException {
        ArrayList<PanchangaModel> list = new ArrayList<>();
        // Same lookup as for muhurthas, but an empty panchanga list shows no note.
        if (day < days.length()) {
            list = new Gson().fromJson(days.getJSONObject(day).getString("prediction"), new TypeToken<ArrayList<PanchangaModel>>() {}.getType());
        }
        panchangaList.setAdapter(new PanchangaAdapter(list));
    }

    public void showPanchangaByDay(int day, JSONArray days) throws JSONException {
        showPanchanga(day, days);
    }

    public void showPanchangaPrediction(int day, JSONArray days) throws JSONException {
        showPanchanga(day, days);
    }

    public void setBackArrowState(TextView arrow, boolean enabled) {
        arrow.setEnabled(enabled);
        // A disabled arrow is dimmed to 40% opacity as well as made untappable.
        arrow.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setForwardArrowState(TextView arrow, boolean enabled) {
        arrow.setEnabled(enabled);
        arrow.setAlpha(enabled ? 1f : 0.4f);
    }

    public void scrollToView(View view) {
        // Posted so that the scroll runs after layout, when getTop holds its final value.
        scrollView.post(() -> scrollView.smoothScrollTo(0, view.getTop()));
    }

    /** Shares the shown day (the second one when second is set) of a section as text. */
    public void shareReport(String name, JSONArray days, String title, boolean second) throws JSONException {
        // Only day 0 or 1 can be shared, matching the today and next-day tabs; a missing day
        // shares nothing.
        int day = second ? 1 : 0;
        if (day >= days.length()) {
            return;
        }
        JSONObject entry = days.getJSONObject(day);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + " (" + entry.getString("date") + ")\n" + entry.getString("prediction"));
        // The share is logged before the chooser opens, even if the user then cancels.
        MoEngageEventTracker.setButtonClickActions(appContext, "Share " + name, "Your today", name, "N/A");
        startActivity(Intent.createChooser(intent, title));
    }

    public void openOrders() {
        startActivity(new Intent(context, YourOrdersActivity.class));
    }

    /** A section's buy button: "subs" opens the plans, "purchase" asks for the product's features. */
    public void trackButtonClick(String category, String label, String type) {
        MoEngageEventTracker.setButtonClickActions(appContext, label, "Your today", category, type);
        // Any type other than "subs" loads the product named by the category.
        if (type.equals("subs")) {
            startActivity(new Intent(context, SubscriptionList.class));
        } else {
            loadFeatures(category);
        }
    }

    /** The offer banner: the features of the product today's offer highlights. */
    public void onViewAdClicked(View view) {
        String sku = presenter.getTodaysOfferSku();
        // An empty sku means there is no offer to show, and nothing opens.
        if (!sku.isEmpty()) {
            loadFeatures(sku);
        }
    }

    private void loadFeatures(String sku) {
        // A new dialog on each load; it stays up until dismissProgressWindow is called with the
        // host.
        progressWindow = new ProgressDialog(context);
        progressWindow.setMessage(getString(R.string.please_wait));
        progressWindow.show();
        presenter.getProductFeatures(sku);
    }

    public void dismissProgressWindow(Activity host) {
        // A finishing host and a dialog already closed are both skipped.
        if (progressWindow != null && progressWindow.isShowing() && !host.isFinishing()) {
            progressWindow.dismiss();
        }
    }

    public void showError() {
        Toast.makeText(appContext, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /** productJson holds productDetails, features, price and image, as the presenter builds it. */
    public void showInDepthPurchaseDialog(String sku, String productJson, String title) throws JSONException {
        lastResponse = productJson;
        JSONObject product = new JSONObject(productJson);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_indepth_purchase);
        ((TextView) dialog.findViewById(R.id.purchaseTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.purchaseDetails)).setText(product.optString("productDetails"));
        ((TextView) dialog.findViewById(R.id.purchaseFeatures)).setText(product.optString("features"));
        ((TextView) dialog.findViewById(R.id.purchasePrice)).setText(getString(R.string.rupee_price, product.optString("price")));
        // Each of the three buttons gets the dialog so it can close it; 3 and 1 are action codes
        // inside those listeners, and 0 is the dismiss code.
        dialog.findViewById(R.id.purchaseBuy).setOnClickListener(new MultiActionClickListener(3, this, sku, dialog));
        dialog.findViewById(R.id.purchaseMore).setOnClickListener(new ReviewOrReportClickListener(this, sku, dialog, 1));
        dialog.findViewById(R.id.purchaseClose).setOnClickListener(new DialogDismissClickListener(dialog, 0));
        dialog.show();
    }

    /**
     * The Google account picked for the highlighted offer (request 9001, handed on by LauncherActivity) is linked to
     * the anonymous user through HandleAnonymousLogin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a null result are ignored here.
        if (requestCode != 9001 || data == null) {
            return;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result != null && result.isSuccess() && result.getSignInAccount() != null) {
            // The shared link dialog in StaticMethods is reused when present, so only one link
            // progress dialog shows.
            if (StaticMethods.progressDialogGoogleLink == null) {
                StaticMethods.showProgressDialogGoogleLink(activity);
            }
            anonymousLoginHandler.linkWithCredentials(result.getSignInAccount(), activity, AppConstants.googleLinkSource, "", "",
                    StaticMethods.progressDialogGoogleLink);
        } else if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing()) {
            StaticMethods.progressDialogGoogleLink.dismiss();
        }
    }

    /** Opens the highlighted product's screen to buy it. */
    public void buyHighlightedProduct(String sku, String productJson) {
        Intent intent = new Intent(context, ProductDetails.class);
        // productJson is not passed on: ProductDetails receives the source tag and the sku, used
        // both as the sku and as the screen name.
        intent.putExtra("source", "today_highlight");
        intent.putExtra("sku", sku);
        intent.putExtra("screen_name", sku);
        startActivity(intent);
    }
}
