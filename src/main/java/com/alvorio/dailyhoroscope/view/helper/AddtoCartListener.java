/*
 * Adds one product for a profile to the local cart, then either confirms with a dialog or opens
 * the cart screen. An instance is made with new and set up by one of the AddtoCartListener
 * methods, which store the request and call addToCart. addToCart checks the network and the cart,
 * finds a profile and hands a row to CartEntryListener; that class's answer comes back to
 * onCartEntered. When a profile must be added first, the instance waits in the static pending
 * field until the screen's result is passed to onActivityResult, which runs addToCart again.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Puts a product into the cart for the chosen profile (or the default one). "buy_now" goes straight
 * to the cart; "add_to_cart" confirms with a dialog whose button leads to the cart. With no profile
 * yet, the profile-add screen is opened (request 12) and the add resumes from its result.
 */
public final class AddtoCartListener {
    /**
     * The host screen passes the result of this request to onActivityResult so that a parked add
     * can resume.
     */
    static final int REQUEST_ADD_PROFILE = 12;

    /** The add waiting for a profile screen's result. */
    static AddtoCartListener pending;

    Activity activity;
    Context context;
    View view;
    String sku;
    String consultationData;
    String language;
    boolean isFromCart;
    UserVarients user;
    String source;

    public void AddtoCartListener(Activity activity, Context context, View view, String sku, String consultationData,
                                  boolean isFromCart, String source) {
        // Passes no report language and no chosen profile, so the language comes from the profile
        // and the default profile is used.
        AddtoCartListener(activity, context, view, sku, consultationData, "", isFromCart, false, null, source);
    }

    public void AddtoCartListener(Activity activity, Context context, View view, String sku, String consultationData,
                                  String language, boolean isFromCart, UserVarients user, String source) {
        AddtoCartListener(activity, context, view, sku, consultationData, language, isFromCart, false, user, source);
    }

    public void AddtoCartListener(Activity activity, Context context, View view, String sku, String consultationData,
                                  String language, boolean isFromCart, boolean fromNewUi, UserVarients user, String source) {
        this.activity = activity;
        this.context = context;
        this.view = view;
        this.sku = sku;
        this.consultationData = consultationData;
        this.language = language;
        this.isFromCart = isFromCart;
        this.user = user;
        this.source = source;
        // Every field is set before addToCart runs, because the add may be parked in pending and
        // use these fields later.
        addToCart();
    }

    void addToCart() {
        // Without a network nothing is stored, and retry is shown over view instead.
        if (!StaticMethods.isNetworkAvailable(context)) {
            StaticMethods.retry(context, view);
            return;
        }
        // The complete package can only be bought alone.
        if (StaticMethods.isSingleProductInCart(context)) {
            StaticMethods.showSnackBar(activity, view, true);
            return;
        }
        // A chosen profile wins over the default one. With neither, this add is parked in pending,
        // replacing any add already parked, and the profile-add screen is opened.
        UserVarients profile = user != null ? user : StaticMethods.getDefaultUser(context);
        if (profile == null) {
            pending = this;
            activity.startActivityForResult(new Intent(activity, UserAddActivity.class), REQUEST_ADD_PROFILE);
            return;
        }
        // The report language is the first three letters of the given language, upper-cased in the
        // English locale: "bengali" gives "BEN". "", "en" or null fall back to the profile's own
        // language.
        String reportLanguage = language != null && language.length() >= 3
                ? language.substring(0, 3).toUpperCase(Locale.ENGLISH) : profile.getUserLang();
        // This is null when no base prices are loaded or the SKU has none; the cart row then
        // stores an empty base price.
        String basePrice = CurrentSelectedStaticVariables.productBasePricePair == null ? null
                : CurrentSelectedStaticVariables.productBasePricePair.get(sku);
        // The local time of the add, stored as text in the row's timeStamp column.
        String timeStamp = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.ENGLISH).format(new Date());
        // The arguments, in order: product name and price looked up by SKU, the profile's place
        // JSON as userProfile, no porutham data, all four discounts "0", no coupon, the profile's
        // id as profileIndex, no partner, and no dialog or loader to close.
        new CartEntryListener(this::onCartEntered).enterCartDetails(context, StaticMethods.getSkuProducts(context, sku),
                sku, StaticMethods.getProductPrice(sku), profile.getUserPlaceJson(), "", reportLanguage,
                basePrice, "0", "0", "0", "0", "", timeStamp, "" + profile.getUserId(), "", consultationData,
                null, null, source);
    }

    void onCartEntered(String result) {
        // CartEntryListener answers only "success" or "failed"; a failed insert shows nothing.
        if (!result.equals("success")) {
            return;
        }
        // Only "add_to_cart" keeps the user on this screen; "buy_now" and any other source go to
        // the cart.
        if ("add_to_cart".equals(source)) {
            showAddedDialog();
        } else {
            openCart(activity);
            if (isFromCart) {
                // From the cart itself, the refreshed cart replaces the current one.
                activity.finish();
            }
        }
    }

    private void showAddedDialog() {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        // The count is read when the dialog opens, after the new row was stored.
        message.setText(String.format(activity.getString(R.string.reports_in_cart), new HoroscopeDatabaseHelper(activity).getCartItems().size()));
        Button button = new Button(activity);
        button.setId(R.id.btnaddcart);
        button.setText(R.string.continue_to_cart);
        layout.addView(message);
        layout.addView(button);
        dialog.setContentView(layout);
        JSONObject detail = new JSONObject();
        // put throws only for a null name or a non-finite number, and neither can occur with these
        // two string values.
        try {
            detail.put("sku", sku);
            detail.put("source", source);
        } catch (JSONException ignored) {
        }
        button.setOnClickListener(new ActionClickListener(this, detail, button, dialog, 0));
        message.setOnClickListener(new AddToCartClickListener());
        dialog.show();
    }

    /** The cart screen named by the remote setting: 1 (or none) is ProductCartActivity, else CartActivity. */
    static void openCart(Activity activity) {
        // Stays "1" when reading the remote value throws, which picks ProductCartActivity.
        String paymentInfo = "1";
        try {
            paymentInfo = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info");
        } catch (Exception ignored) {
        }
        // An empty value counts as 1: "" or "1" opens ProductCartActivity, and "2" opens
        // CartActivity.
        Class<?> cart = (paymentInfo.equals("") ? 1 : Integer.parseInt(paymentInfo)) == 1
                ? ProductCartActivity.class : CartActivity.class;
        activity.startActivity(new Intent(activity, cart));
        // Called right after startActivity so the two animations apply to this screen change.
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    /** Resumes the waiting add once the profile screen answers OK; any other answer drops it. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pending is cleared before the add resumes, so a parked add runs at most once. A
        // cancelled or failed result drops it for good.
        AddtoCartListener listener = pending;
        pending = null;
        if (listener != null && resultCode == Activity.RESULT_OK) {
            // Runs the whole add again with the stored fields, including the network and cart
            // checks.
            listener.addToCart();
        }
    }

    /** The dialog's message was tapped: opens the cart from its screen. */
    public static void handleViewClick(View view) {
        Context context = view.getContext();
        // Only a view whose context is itself an Activity opens the cart; otherwise the tap does
        // nothing.
        if (context instanceof Activity) {
            openCart((Activity) context);
        }
    }

    /** The dialog's cart button: closes the dialog and opens the cart once. */
    public static void handleCartButtonClick(AddtoCartListener listener, JSONObject detail, Button button, Dialog dialog, View view) {
        // Disabled first so that quick repeated taps can't open the cart more than once.
        button.setEnabled(false);
        MoEngageEventTracker.setButtonClickActions(view.getContext(), "Continue to cart", "Add to cart",
                "CartDialog", detail.optString("sku"));
        // The dialog is closed before the cart opens over the screen that created it.
        dialog.dismiss();
        openCart(listener.activity);
    }
}
