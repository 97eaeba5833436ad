/*
 * Shows three fixed subscription plans in a card slider and starts a purchase flow for the one
 * picked. onCreate builds the plans and hands them to SubscriptionAdapter, with this activity as
 * its MyInterface. It also pages to the plan matching an incoming "sku" extra. setSubscriptionItem
 * then generates an order id, copies the default user into the temporary user slot, stores the
 * price and calls StaticMethods.callGetHash.
 */
package com.alvorio.dailyhoroscope.view.subscription;

import android.content.Intent;
import android.os.Bundle;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;
import com.alvorio.horoscope.bengali.R;
import com.github.islamkhsh.CardSliderViewPager;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionList extends CartMenuActivity implements MyInterface {

    public CardSliderViewPager viewPager;
    /**
     * Tab label passed to callGetHash.
     */
    public final String tabName = "predictionTab";
    public final List<String> skulist;

    public SubscriptionList() {
        // Holds the same three SKU strings used as the plans' sku names.
        skulist = kotlin.collections.CollectionsKt.listOf(new String[]{"dailypredictions_1month", "dailypredictions_6month", "dailypredictions_1year"});
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ArrayList None = new ArrayList();
        // The list order of the plans sets their pager index; the last constructor argument, "0",
        // "1" or "2", equals that index.
        SubscriptionMode starterone = new SubscriptionMode(getResources().getString(R.string.onemonth), getString(R.string.starterplan),
                "true", "true", "true", "true", "true",
                "true", "false", "false", "299", "899", "dailypredictions_1month", "0");
        SubscriptionMode MonthSix = new SubscriptionMode(getResources().getString(R.string.sixmonth), getString(R.string.saverplan), "true",
                "true", "true", "true",
                "true", "true", "true", "false",
                "349", "1794", "dailypredictions_6month", "1");

        SubscriptionMode oneYear = new SubscriptionMode(getResources().getString(R.string.twelvemonth), getString(R.string.supersaver), "true",
                "true", "true", "true", "true",
                "true", "true", "true",
                "1249", "3588", "dailypredictions_1year", "2");


        viewPager = findViewById(R.id.viewPager);

        None.add(starterone);
        None.add(MonthSix);
        None.add(oneYear);

        (viewPager == null ? null : viewPager).setAdapter(new SubscriptionAdapter(None, getApplicationContext(), this));
        Intent sub = getIntent();
        // When the "sku" extra is present and not empty, scans the plans for a matching sku name
        // and moves the pager there, stopping at the first match. With no match the first card
        // stays shown. For "dailypredictions_6month" the loop stops at index 1.
        if (sub != null && getIntent().hasExtra("sku")) {
            Bundle extras = getIntent().getExtras();
            String value = extras != null ? extras.getString("sku") : null;

            // A null value does not equal "" here, so a null extra also enters the loop, where no
            // sku name matches it.
            if (!kotlin.text.StringsKt.equals(value, "", false)) {
                int size = None.size();

                for (int index = 0; index < size; ++index) {
                    SubscriptionMode s = (SubscriptionMode) None.get(index);
                    String modeSkuName = s.getSkuname();
                    Bundle currentExtras = getIntent().getExtras();
                    String skuName = currentExtras != null ? currentExtras.getString("sku") : null;
                    if (modeSkuName.equals(skuName)) {
                        (viewPager != null ? viewPager : null)
                                .setCurrentItem(index);
                        return;
                    }
                }

            }
        }
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        this.finish();
    }

    @Override
    public final void setSubscriptionItem(String sku, String mrp) {
        // The order id is the current epoch millis, a dash and the server user id, e.g. 1500-42
        // when the clock reads 1500 ms and the id is 42.
        String orderId = System.currentTimeMillis() + "-" + StaticMethods.GetServerUserId(this);
        UserVarients def = StaticMethods.getDefaultUser(this);
        HoroscopeDatabaseHelper databaseHelper = HoroscopeDatabaseHelper.getInstance(this);
        // Clears the temp user before saving the default user into it, so the flow starts from the
        // default profile.
        databaseHelper.clearTempUser();
        databaseHelper.saveTempUser(def);
        StaticMethods.setProductPrice(sku, mrp);
        StaticMethods.setProductRealPrice(sku, mrp);
        String languageCode = StaticMethods.getLanguageCode(this);
        // Clears the consultancyPurchase flag before callGetHash starts the hash request.
        SharedPreferenceMethods.removeBoolean(SubscriptionList.this, "consultancyPurchase");
        StaticMethods.callGetHash(SubscriptionList.this, sku, orderId, languageCode, "today", tabName, 1);
        String[] params = {"scr_subscription", sku, mrp};
        FirebaseTracker tracker = new FirebaseTracker();
        tracker.track(SubscriptionList.this, FirebaseTracker.MCA_SUBSCRIPTION_ATTEMPT, params);
    }
}
