/*
 * onCreate reads the extras and loads the stored profiles. It picks the wanted profile, fills the
 * fields and spinners, wires the listeners, and then asks the server for the report languages.
 * Continue either goes straight to the cart, or, when the profile was edited, first opens a save
 * dialog. After that, H sends EDIT-USER and ProfileDataTask judges the reply. O and J hold the
 * edit in flight: retryLoading resends it while O is set, and reloads the languages otherwise.
 * continueToCart treats the combo sku "CMLT" apart: the language is confirmed in a dialog before
 * the purchase, while every other sku goes straight to "buy_now".
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.network.FeaturesApiListener;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.prediction.reports.adapter.LanguageSkuHolder;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Shows the profile a report is bought for and the report language before the purchase continues
 * to the cart. The profile can be switched or edited here; an edited profile is saved and sent to
 * the server (EDIT-USER) first. Extras: sku, profileindex (user id), and from the cart also
 * reportLanguage, productId and timestamp.
 */
public class ConfirmProfileActivity extends CartMenuActivity {
    /** Chart style code picked in the style spinner ("0".."3"). */
    public static String p0 = "0";

    public View containerView;
    public View loadingView;
    public View progressView;
    public View retryView;
    public TextView profileNameView;
    public EditText nameText;
    public EditText dateOfBirthText;
    public EditText timeOfBirthText;
    public EditText placeOfBirthText;
    public Spinner languageSpinner;
    public Spinner chartStyleSpinner;
    /** Prediction year spinner. */
    public Spinner D;
    public Button continueButton;

    /**
     * Never null after onCreate: an empty Bundle stands in when the intent has no extras.
     */
    public Bundle extras;
    /** The choices the screen was opened with (the extras). */
    public Bundle prefs;
    public ArrayList<String> languageList = new ArrayList<>();
    public ArrayAdapter<String> languageAdapter;
    /**
     * Sent as the data of the combo purchase in startComboPurchase.
     */
    public String languageJson = "";
    /**
     * Three-letter server code, set by refreshLanguageState.
     */
    public String reportLanguage = "";
    public boolean languageChanged;
    /**
     * While true, onContinue routes through the save dialog; an accepted EDIT-USER reply clears
     * it.
     */
    public boolean profileEdited;
    public boolean userChanged;

    /**
     * The chooser's positions and selectedUserIndex index into this list in its stored order.
     */
    public List<UserVarients> profiles = new ArrayList<>();
    public UserVarients selectedUser;
    /**
     * Position in profiles, not a user id; it is also the checked row in the chooser and the index
     * sent with EDIT-USER.
     */
    public int selectedUserIndex;
    /** Chart style stored with the selected profile. */
    public String L = "0";
    /** The profile being saved and its index on the server. */
    public UserVarients O;
    /**
     * Copied from selectedUserIndex in onContinue, together with O.
     */
    public int J;
    /**
     * Closed by G once the profile is stored.
     */
    public Dialog saveDialog;

    /** The sku the screen was opened for. */
    public String defaultSku = "";
    public String reportType = "";
    /** The sku bought; an upsell can change it. */
    public String productSku = "";
    /**
     * Recomputed from productSku on every continueToCart.
     */
    public String skuProducts = "";
    public HashMap<String, String> priceMap = new HashMap<>();
    public String currencySymbol = "₹";
    public ProgressDialog progressHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_profile);
        containerView = findViewById(R.id.container);
        loadingView = findViewById(R.id.loading);
        progressView = findViewById(R.id.progress);
        retryView = findViewById(R.id.btn_retry);
        profileNameView = findViewById(R.id.txt_selected_profile);
        nameText = findViewById(R.id.edt_name);
        dateOfBirthText = findViewById(R.id.edt_dob);
        timeOfBirthText = findViewById(R.id.edt_tob);
        placeOfBirthText = findViewById(R.id.edt_pob);
        languageSpinner = findViewById(R.id.spinner_language);
        chartStyleSpinner = findViewById(R.id.spinner_chart_style);
        D = findViewById(R.id.spinner_year);
        continueButton = findViewById(R.id.btn_continue);

        // getIntent().getExtras() can be null, so an empty Bundle lets the getString defaults
        // below apply.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Same Bundle object, not a copy.
        prefs = extras;
        // All three start as the opened sku; only productSku is used for the language request and
        // the purchase.
        defaultSku = extras.getString("sku", "");
        reportType = defaultSku;
        productSku = defaultSku;
        progressHelper = new ProgressDialog(this);
        progressHelper.setMessage(getString(R.string.please_wait));

        profiles = HoroscopeDatabaseHelper.getInstance(this).getAllUsers();
        // The default user's id is the fallback; a missing or non-numeric profileindex keeps it.
        long wanted = StaticMethods.getDefaultUser(this).getUserId();
        try {
            wanted = Long.parseLong(extras.getString("profileindex", ""));
        } catch (NumberFormatException ignored) {
        }
        // The first profile is taken while nothing is selected, and a later id match replaces it.
        // For ids [3,7,9] with wanted 7, i=0 takes 3 and i=1 takes 7. With no match the first
        // profile stays; with no profiles selectedUser stays null and onContinue refuses.
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i).getUserId() == wanted || selectedUser == null) {
                selectedUser = profiles.get(i);
                selectedUserIndex = i;
            }
        }

        chartStyleSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.horoscope_style_spinner_text_view, getResources().getStringArray(R.array.chartstyles)));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Only the current year and the next one are offered, e.g. Y gives "Y" and "Y+1".
        D.setAdapter(new ArrayAdapter<>(this, R.layout.horoscope_style_spinner_text_view, new String[]{String.valueOf(year), String.valueOf(year + 1)}));
        // Skipped when no profile is stored, leaving the fields blank.
        if (selectedUser != null) {
            updateSelectedUserView();
            loadUserProfile(selectedUser);
        }
        // The watchers are added after loadUserProfile filled the fields, so that fill does not
        // reach them.
        nameText.addTextChangedListener(new NameWatcher(this));
        dateOfBirthText.addTextChangedListener(new DateOfBirthWatcher(this));
        timeOfBirthText.addTextChangedListener(new TimeOfBirthWatcher(this));
        placeOfBirthText.addTextChangedListener(new PlaceOfBirthWatcher(this));
        chartStyleSpinner.setOnItemSelectedListener(new PredictionSpinnerListener(this));
        D.setOnItemSelectedListener(new PredictionYearListener(this));
        languageSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        retryView.setOnClickListener(new RetryClickListener(this));
        findViewById(R.id.btn_change_profile).setOnClickListener(view -> showProfileChooser());
        continueButton.setOnClickListener(view -> onContinue());
        // Runs last, after the language spinner's listener is in place.
        loadLanguages();
    }

    /** Asks the server which languages the report comes in; LanguageListLoader fills the spinner. */
    public void loadLanguages() {
        loadingView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        // The request type travels as the md5 of its name, like the other server calls here.
        map.put("rt", StaticMethods.md5("PREMIUM_PRODUCT_FEATURES"));
        // Uses productSku, so after an upsell the languages follow the new sku.
        map.put("sku", productSku);
        new FeaturesApiListener(new LanguageListLoader(this), this).setPostRequest(this, map);
    }

    public void retryLoading() {
        retryView.setVisibility(View.GONE);
        // O is still set only when an edit was sent and not accepted, so retry resends it under
        // the same index.
        if (O != null) {
            H(this, J, O);
        } else {
            loadLanguages();
        }
    }

    public void loadUserProfile(UserVarients user) {
        nameText.setText(user.getUserName());
        dateOfBirthText.setText(user.getUserDob());
        timeOfBirthText.setText(user.getUserTob());
        placeOfBirthText.setText(user.getUserPob());
        // A null or empty stored style becomes "0".
        L = user.getHoroscopeStyle() != null && !user.getHoroscopeStyle().equals("") ? user.getHoroscopeStyle() : "0";
        try {
            // Clamped to the last item, so style "7" with four styles selects index 3; a
            // non-numeric style leaves the selection as it was.
            chartStyleSpinner.setSelection(Math.min(Integer.parseInt(L), chartStyleSpinner.getCount() - 1));
        } catch (NumberFormatException ignored) {
        }
    }

    public void updateSelectedUserView() {
        profileNameView.setText(selectedUser.getUserName());
    }

    public void showProfileChooser() {
        // Built in profiles order, so a chosen row maps straight back to profiles.
        String[] names = new String[profiles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = profiles.get(i).getUserName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_profile)
                .setSingleChoiceItems(names, selectedUserIndex, new ProfileSelectionListener(this, profiles))
                .show();
    }

    /** The selected report language as the server's code, e.g. "Bengali" gives "BEN". */
    public String selectedLanguageCode() {
        // Needs a selected item of at least three characters; with nothing selected
        // getSelectedItem() returns null and this throws.
        return languageSpinner.getSelectedItem().toString().substring(0, 3).toUpperCase(Locale.ENGLISH);
    }

    public void refreshLanguageState() {
        reportLanguage = selectedLanguageCode();
        // Only the combo sku keeps the shared language list.
        if (productSku.equals("CMLT")) {
            updateComboOptions();
        }
    }

    /** The combo report is bought in the selected language. */
    public void updateComboOptions() {
        // A fresh list replaces the shared static one each time, so it holds at most the one
        // current code.
        LanguageSkuHolder.languageSkus = new ArrayList<>();
        if (languageSpinner.getSelectedItem() != null) {
            LanguageSkuHolder.languageSkus.add(selectedLanguageCode());
        }
    }

    /** A report from the cart keeps the year it was put there with. */
    public void applyExtras(Bundle extras) {
        // Without "userProfile" the year spinner keeps its selection.
        if (extras.containsKey("userProfile")) {
            try {
                // optString gives "" for a missing year, which matches no item.
                String year = new JSONObject(extras.getString("userProfile")).optString("prediction_year");
                // A year other than the two offered leaves the selection; a parse error is
                // swallowed.
                for (int i = 0; i < D.getCount(); i++) {
                    if (D.getItemAtPosition(i).toString().equals(year)) {
                        D.setSelection(i);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void onContinue() {
        // Covers both an empty profile list and languages not yet loaded.
        if (selectedUser == null || languageSpinner.getSelectedItem() == null) {
            Toast.makeText(this, R.string.no_user, Toast.LENGTH_SHORT).show();
            return;
        }
        // The style comes from the static p0, which is shared by all instances, rather than from
        // L.
        selectedUser.setHoroscopeStyle(p0);
        // O and J snapshot the edit, so a later retry resends the same profile and index.
        if (profileEdited) {
            O = selectedUser;
            J = selectedUserIndex;
            saveDialog = new Dialog(this);
            saveDialog.setContentView(R.layout.dialog_save_profile);
            saveDialog.findViewById(R.id.btn_save_profile).setOnClickListener(new ProfileSaveClickListener(this));
            saveDialog.show();
        } else {
            continueToCart();
        }
    }

    /** Stores the edited profile on the device and closes the save dialog. */
    public static void G(ConfirmProfileActivity activity, UserVarients user) {
        // Updates the stored row by the profile's own user id.
        HoroscopeDatabaseHelper.getInstance(activity).updateUser(user, user.getUserId());
        // saveDialog is null when G runs before onContinue has opened one.
        if (activity.saveDialog != null) {
            activity.saveDialog.dismiss();
        }
    }

    /** Sends the edited profile to the server under its index; ProfileDataTask takes the answer. */
    public static void H(ConfirmProfileActivity activity, int index, UserVarients user) {
        // Hidden again by ProfileDataTask on success or by onProfileDataError.
        activity.loadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("userProfile", user.getUserPlaceJson());
        // The list position, not the user id.
        map.put("index", String.valueOf(index));
        map.put("rt", StaticMethods.md5("EDIT-USER"));
        // ProfileDataListener receives the reply.
        new VolleyClientHelper(new ProfileDataListener(activity)).getData(activity, "https://apps.service.example/app/appcontroller.php", map);
    }

    public void onProfileDataError() {
        // The retry button leads to retryLoading.
        loadingView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.snackbar_text, Toast.LENGTH_SHORT).show();
    }

    public void continueToCart() {
        skuProducts = StaticMethods.getSkuProducts(this, productSku);
        // For the combo, the confirm dialog shows the full language name, and its button's
        // ConfirmClickListener goes on.
        if (productSku.equals("CMLT")) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_confirm_language);
            ((TextView) dialog.findViewById(R.id.txt_confirm_language)).setText(languageSpinner.getSelectedItem().toString());
            dialog.findViewById(R.id.btn_confirm_language).setOnClickListener(new ConfirmClickListener(this, dialog));
            dialog.show();
        } else {
            // Every other sku is bought at once with no data.
            startPayment(productSku, selectedLanguageCode(), "");
        }
    }

    public void startComboPurchase() {
        startPurchase("CMLT", selectedLanguageCode(), languageJson);
    }

    public void startPurchase(String sku, String languageCode, String data) {
        // Differs from startPayment only in the last argument: "add_to_cart" here, "buy_now"
        // there.
        new AddtoCartListener().AddtoCartListener(this, this, continueButton, sku, data, languageCode, false, selectedUser, "add_to_cart");
    }

    public void startPayment(String sku, String languageCode, String data) {
        new AddtoCartListener().AddtoCartListener(this, this, continueButton, sku, data, languageCode, false, selectedUser, "buy_now");
    }

    /** Reads the server's answer to the profile edit; an accepted edit goes on to the cart. */
    public final class ProfileDataTask extends AsyncTask<Object, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            // params[0] is the edited profile and params[1] the raw server reply.
            UserVarients user = (UserVarients) params[0];
            try {
                // Only status "0" counts as accepted; any other status, a missing key or an
                // unparsable reply fails.
                if (!new JSONObject((String) params[1]).getString("status").equals("0")) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
            // When the edited profile is the default user, the stored default is refreshed with
            // it.
            if (user.getUserId() == StaticMethods.getDefaultUser(ConfirmProfileActivity.this).getUserId()) {
                StaticMethods.setAsDefaultProfile(ConfirmProfileActivity.this, user);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean accepted) {
            if (!accepted) {
                onProfileDataError();
                return;
            }
            loadingView.setVisibility(View.GONE);
            // Clearing the edit state makes the next continue go straight on and a retry reload
            // the languages.
            profileEdited = false;
            O = null;
            continueToCart();
        }
    }
}
