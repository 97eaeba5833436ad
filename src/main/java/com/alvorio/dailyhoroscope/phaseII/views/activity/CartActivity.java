/*
 * Runs the cart screen. loadCart observes the stored items, rebuilds the SKU lists, and then
 * either shows the empty state or draws one row per item and recomputes the total. Discounts live
 * in two fields, couponAmount and cashbackAmount, and every total shown or sent is worked out as
 * subtotal minus both. Removing an item clears both discounts, so they must be applied again.
 * Choosing a payment option passes the amounts to CheckoutActivity. The outcome comes back through
 * handlePaymentResult, openShippingDetails and startCartPayment, on the instance
 * CartActivityHolder holds.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvorio.dailyhoroscope.databinding.CartBinding;
import com.alvorio.dailyhoroscope.databinding.InstanceIdTokenContinuation;
import com.alvorio.dailyhoroscope.databinding.RewardCouponBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository;
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.PaymentRepository;
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse;
import com.alvorio.dailyhoroscope.phaseII.model.CashBackResponse;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter2;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The old cart screen (CartMenuActivity opens it when the remote setting is not 1): the cart's
 * items from the database with their prices, removal, a coupon, reward points, and the choice of a
 * payment method, which hands the cart on to CheckoutActivity's gateways. binding, cartBinding,
 * cartRedeemBinding and retryBinding all hold the views of layout/activity_cart.xml.
 */
public final class CartActivity extends CartBaseActivity implements PaymentOptionAdapter.PaymentClickListener {
    public static final Companion COMPANION = new Companion();
    public static final CartActivityCompanion Companion = new CartActivityCompanion();
    /**
     * Request code for CouponListActivity; onActivityResult acts only on this code.
     */
    static final int REQUEST_COUPON = 8;

    /** Holder type the Java pieces name for the static side. */
    public static final class Companion {
    }

    /** Holder type the dialog listeners name for the static side. */
    public static final class CartActivityCompanion {
    }

    public CartBinding binding;
    public CartBinding cartBinding;
    public CartBinding cartRedeemBinding;
    public CartBinding retryBinding;
    public RewardCouponBinding rewardCouponBinding;
    public InstanceIdTokenContinuation toolbarBinding;
    /** The checkout side (wallet, cashback, payment calls); checkoutViewModel is the same instance. */
    public CheckoutViewModel viewModel;
    public CheckoutViewModel checkoutViewModel;
    /** The cart side (items, languages, coupons). */
    public ProductCartViewModel cartViewModel;
    public CheckoutRepository checkoutRepository;
    public PaymentRepository paymentRepository;
    public PaymentOptionAdapter couponListAdapter;
    public PaymentOptionAdapter2 paymentOptionsAdapter;
    /**
     * Replaced with a new list on each successful load; showItems, subtotal and the payment
     * reports all read it.
     */
    public List<CartDataModel> cartItems = new ArrayList<>();
    /**
     * Rebuilt from cartItems on each non-empty load, and sent with the cancel, failure and success
     * calls.
     */
    public JSONArray cartArray = new JSONArray();
    public String skuLanguageJson = "";
    /**
     * Set by redeemPoints from the wallet's total; it is 0 when the wallet call fails or gives no
     * total. Sent to checkout as WALLET_BALANCE.
     */
    public double walletAmount;
    /**
     * Set to a positive value only by redeemPoints, and back to 0 by clearRedeem.
     */
    public double cashbackAmount;
    /** The payable amount the cashback was worked out against (reported with the cashback events). */
    public double cashbackDetails;
    public String deductReference = "";
    /** The cart's product codes in cart order (CartClickListener reads the last one). */
    public List<String> productCodes = new ArrayList<>();
    /** The stored cart entries a payment result reloads (CartResourceHandler). */
    public List<CartDataModel> skuDetailsList = new ArrayList<>();
    public ArrayList<CartDataModel> cartDataList = new ArrayList<>();
    public HashMap<?, ?> skuData;
    public String skuList;
    /**
     * 0 while no coupon is applied; set by applyCouponResponse and reset by clearCoupon.
     */
    public double couponAmount;
    public String couponCode = "";
    /** The cart's SKUs: an offer coupon for named SKUs counts only the cart's items of these. */
    public Set<String> eligibleSkus = new HashSet<>();
    /** Offer types: a "Percentage" offer_value is a percent taken as given, a "Discount" one an amount off each item. */
    public final String flatOfferType = "Percentage";
    public final String perItemOfferType = "Discount";
    public String paymentMethod = "";
    public String selectedTitle = "";
    public AppCompatDialog paymentDialog;

    /**
     * Returns the instance onCreate registered; onDestroy clears it only while it is still this
     * one.
     */
    public static CartActivity getInstance() {
        return CartActivityHolder.INSTANCE.getActivity();
    }

    /** Shows the server's cart message; an empty one hides the line. */
    public static void updateCartMessage(CartActivity activity, String message) {
        activity.binding.txtCartMessage.setText(message);
        activity.binding.txtCartMessage.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** After a report language change: hides the progress and shows the cart again. */
    public static final class ReportLanguageCallback implements Observer<Resource<List<CartDataModel>>> {
        final CartActivity activity;
        final int index;

        public ReportLanguageCallback(CartActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onChanged(Resource<List<CartDataModel>> resource) {
            // LOADING is ignored; both SUCCESS and ERROR hide the progress and reload the cart.
            if (resource.getStatus() == Status.LOADING) {
                return;
            }
            activity.cartBinding.progressView.setVisibility(View.GONE);
            activity.loadCart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so getInstance() returns this screen from here on.
        CartActivityHolder.INSTANCE.setActivity(this);
        binding = CartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // All four binding fields hold the same object, so a view reached through any of them is
        // the same view.
        cartBinding = binding;
        cartRedeemBinding = binding;
        retryBinding = binding;
        // The coupon card and the toolbar are bound to views inside the same root rather than
        // inflated separately.
        rewardCouponBinding = RewardCouponBinding.bind(binding.getRoot());
        toolbarBinding = InstanceIdTokenContinuation.bind(binding.getRoot());
        setSupportActionBar((Toolbar) toolbarBinding.scope);
        cartViewModel = new ViewModelProvider(this).get(ProductCartViewModel.class);
        viewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        // The same instance as viewModel; both names stay in use.
        checkoutViewModel = viewModel;
        new CartLanguageLoader(this).run();

        binding.paymentList.setLayoutManager(new LinearLayoutManager(this));
        binding.paymentList.setAdapter(couponListAdapter);
        couponListAdapter.setItems(checkoutViewModel.getPaymentOptions());
        binding.paymentList.setVisibility(View.GONE);
        // The payment options stay hidden until Proceed is tapped, and nothing here hides them
        // again.
        binding.btnProceed.setOnClickListener(v -> binding.paymentList.setVisibility(View.VISIBLE));
        rewardCouponBinding.btnApplyCoupon.setOnClickListener(v ->
                startActivityForResult(new Intent(this, CouponListActivity.class), REQUEST_COUPON));
        rewardCouponBinding.imgCouponClose.setOnClickListener(v -> clearCoupon());
        rewardCouponBinding.btnApplyCashback.setOnClickListener(v -> redeemPoints());
        rewardCouponBinding.imgRewardClose.setOnClickListener(v -> clearRedeem());
        // These start hidden; clearCoupon and clearRedeem also hide them.
        rewardCouponBinding.btnCouponPoints.setVisibility(View.GONE);
        rewardCouponBinding.btnCashbackPoints.setVisibility(View.GONE);
        // Observed once for the screen's lifetime, unlike the observers each loadCart call adds.
        cartViewModel.getCartDetails().observe(this, r -> new CartResourceHandler2(this).invoke(r));
        loadCart();
    }

    void loadCart() {
        // Non-SUCCESS results return early, so the progress stays visible until a SUCCESS arrives.
        new ProgressVisibleAction(this).invoke();
        cartViewModel.getCartItems().observe(this, r -> {
            if (r.getStatus() != Status.SUCCESS) {
                return;
            }
            // Copied, so later replacement of cartItems leaves the LiveData's list alone.
            cartItems = new ArrayList<>(r.getData());
            productCodes = new ArrayList<>();
            eligibleSkus = new HashSet<>();
            // Both collections are built again from empty, so a removed item's SKU doesn't linger
            // for coupon checks. For example, items A, B, A give productCodes [A, B, A] in order
            // and eligibleSkus {A, B}.
            for (CartDataModel item : cartItems) {
                productCodes.add(item.getProductSku());
                eligibleSkus.add(item.getProductSku());
            }
            // An empty cart returns before cartArray and the rows are rebuilt, so both keep the
            // values from the last non-empty load.
            if (cartItems.isEmpty()) {
                new CartEmptyVisibleAction(this).invoke();
                return;
            }
            // Runs only when there are items; the empty case is handled above.
            new ProgressDismissAction(this).invoke();
            cartArray = cartViewModel.buildCartDetails(cartItems);
            showItems();
        });
    }

    private void showItems() {
        // The rows are rebuilt from nothing on each call, so repeated loads don't stack them.
        binding.cartList.removeAllViews();
        for (int i = 0; i < cartItems.size(); i++) {
            CartDataModel item = cartItems.get(i);
            // A copy of i, because a Java lambda can capture only an effectively final variable.
            int index = i;
            LinearLayout row = new LinearLayout(this);
            TextView name = new TextView(this);
            name.setText(item.getProductName() + "  " + cartViewModel.formatAmount(item.getAmount()));
            TextView language = new TextView(this);
            language.setText(item.getReportLanguage());
            language.setOnClickListener(v -> pickLanguage(item, index));
            ImageView remove = new ImageView(this);
            remove.setImageResource(android.R.drawable.ic_delete);
            // The item's SKU is used as the remove button's content description.
            remove.setContentDescription(item.getProductSku());
            remove.setOnClickListener(v -> removeItem(item));
            row.addView(name);
            row.addView(language);
            row.addView(remove);
            binding.cartList.addView(row);
        }
        updateTotals();
    }

    /**
     * Sums the items' amount strings; for example, "100" and "49.5" give 149.5. An empty cart
     * gives 0, and an amount that isn't a number throws NumberFormatException. It is computed
     * again on every call, so it always follows cartItems.
     */
    double subtotal() {
        double total = 0;
        for (CartDataModel item : cartItems) {
            total += Double.parseDouble(item.getAmount());
        }
        return total;
    }

    void updateTotals() {
        // Floored at 0. For example, subtotal 500 with coupon 100 and cashback 450 gives -50,
        // which is shown as 0.
        double payable = Math.max(0, subtotal() - couponAmount - cashbackAmount);
        binding.txtTotal.setText(cartViewModel.formatAmount(String.valueOf(payable)));
        binding.summaryRow.setVisibility(View.VISIBLE);
        binding.totalRow.setVisibility(View.VISIBLE);
    }

    void removeItem(CartDataModel item) {
        // Deletes the row with the item's product id from cartDataTable; the clears and loadCart
        // below then work from the stored cart.
        cartViewModel.getCartDbHelper().getWritableDatabase().delete("cartDataTable", "id = ?", new String[]{item.getProductId()});
        // The discounts were worked out for the old cart.
        clearCoupon();
        clearRedeem();
        loadCart();
    }

    private void pickLanguage(CartDataModel item, int index) {
        cartViewModel.availableLanguages(item.getProductSku()).observe(this, r -> {
            if (r.getStatus() != Status.SUCCESS || r.getData().isEmpty()) {
                return;
            }
            List<String> languages = new ArrayList<>(r.getData());
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languages));
            AlertDialog dialog = new AlertDialog.Builder(this).setView(list).create();
            list.setOnItemClickListener(new CartLanguageClickListener(dialog, this, item, languages, index));
            dialog.show();
        });
    }

    /** Applies the code shown on the coupon card (the coupon dialog puts it there). */
    public void refreshCoupon() {
        applyCoupon(rewardCouponBinding.txtCoupon.getText().toString());
    }

    void applyCoupon(String code) {
        // A blank code stops here, with no request sent and no progress shown.
        if (code.isEmpty()) {
            showError(getString(R.string.coupon_blank_error));
            return;
        }
        binding.progressLoader.setVisibility(View.VISIBLE);
        // Each call adds an observer. LOADING is skipped, SUCCESS goes to the minimum and type
        // checks with apply set, ERROR shows a network message, and any other status is treated as
        // an unknown coupon (404).
        cartViewModel.getCouponDetails(code).observe(this, r -> {
            if (r.getStatus() == Status.LOADING) {
                return;
            }
            binding.progressLoader.setVisibility(View.GONE);
            if (r.getStatus() == Status.SUCCESS) {
                details_commit(r.getData(), true);
            } else if (r.getStatus() == Status.ERROR) {
                showError(getString(R.string.network_error));
            } else {
                showCouponError(404, getString(R.string.coupon_invalid_error), "");
            }
        });
    }

    /**
     * Checks the coupon's minimum against the cart, then works out its discount: a "Free Product"
     * coupon takes off the price of the product its offer_value names, an offer coupon
     * ("Percentage" or "Discount") its offer on the items of its SKUs; other types are refused.
     */
    public void details_commit(ActiveCouponResponse coupon, boolean apply) {
        // An empty minimum means no minimum; otherwise the amount is converted by getPaymentAmount
        // and parsed. For example, a minimum of 300 against subtotal 400 with 150 cashback gives
        // 300 > 250, so the coupon is refused with 505.
        double minimum = coupon.getMinamount().isEmpty() ? 0
                : Double.parseDouble(StaticMethods.getPaymentAmount(this, coupon.getMinamount()));
        if (minimum > subtotal() - cashbackAmount) {
            showCouponError(505, String.format(getString(R.string.coupon_min_amount), cartViewModel.formatAmount(String.valueOf(minimum))), coupon.getSku());
        } else if (coupon.getCtype().equals("Free Product")) {
            CalculateFreeProductCoroutineKt.calculateFreeProduct(this, coupon, apply);
        } else if (coupon.getCtype().equals(flatOfferType) || coupon.getCtype().equals(perItemOfferType)) {
            CalculateProductOfferAmountKt.calculateProductOfferAmount(this, coupon.getCtype(), coupon, apply);
        } else {
            // The type strings must match exactly, case included; any other type is refused with
            // 504.
            showCouponError(504, getString(R.string.coupon_invalid_error), coupon.getSku());
        }
    }

    /** The SKUs a free-product coupon may name: the cart's own. */
    public List<String> getFreeProductCodes() {
        // Returns the list itself, not a copy; the next loadCart swaps in a new one.
        return productCodes;
    }

    /** A free-product coupon: the price of the product it names (amount) comes off the total. */
    public static void applyFreeProductCoupon(CartActivity activity, ActiveCouponResponse coupon, String amount, boolean apply) {
        // Only forwards the call; the free product's price arrives already worked out in amount.
        activity.applyCouponResponse(coupon, amount, apply);
    }

    /**
     * A coupon's worked-out discount: "" (the coupon covers nothing in the cart) refuses it;
     * otherwise, when apply is set, it comes off the total and the coupon card shows it.
     */
    public void applyCouponResponse(ActiveCouponResponse coupon, String amount, boolean apply) {
        // With apply false nothing changes and no error is shown.
        if (!apply) {
            return;
        }
        // A null or empty amount means the coupon covers nothing in this cart.
        if (amount == null || amount.isEmpty()) {
            showCouponError(504, getString(R.string.coupon_invalid_error), coupon.getSku());
            return;
        }
        couponCode = coupon.getCpcode();
        // amount must parse as a number. For example, "120" against subtotal 500 with no cashback
        // stores 380 as the payable on the rows, and the shown total drops to 380.
        couponAmount = Double.parseDouble(amount);
        // The rows keep the coupon, as the new cart stores it, so the order's items carry it.
        cartViewModel.updateCouponDetails(cartItems, new Gson().toJson(coupon), couponCode,
                subtotal() - couponAmount - cashbackAmount, String.valueOf(couponAmount));
        CartCouponUiUpdaterKt.cartCouponUiUpdater(this, couponCode, couponAmount);
        updateTotals();
    }

    /** A cart holding the cumulative offer (CMLT) takes no free-product coupon. */
    public void showCmltCoupon() {
        showCouponError(504, getString(R.string.cart_coupon_error_single_product), "");
    }

    void clearCoupon() {
        couponCode = "";
        couponAmount = 0;
        // The stored coupon is cleared in the view model as well as in these fields.
        cartViewModel.resetCartDiscounts();
        rewardCouponBinding.txtCoupon.setText("");
        rewardCouponBinding.btnApplyCoupon.setVisibility(View.VISIBLE);
        rewardCouponBinding.btnCouponPoints.setVisibility(View.GONE);
        rewardCouponBinding.imgCouponClose.setVisibility(View.GONE);
        binding.couponRow.setVisibility(View.GONE);
        // Called last, so the total is worked out with couponAmount already back at 0.
        updateTotals();
    }

    /** Redeems the wallet's reward points against what is left to pay, up to the whole balance. */
    void redeemPoints() {
        binding.progressLoader.setVisibility(View.VISIBLE);
        // LOADING is skipped; an ERROR result, or a missing or empty total, counts as an empty
        // wallet.
        checkoutViewModel.doTotalWalletApi().observe(this, r -> {
            if (r.getStatus() == Status.LOADING) {
                return;
            }
            binding.progressLoader.setVisibility(View.GONE);
            CashBackResponse wallet = r.getData();
            walletAmount = r.getStatus() == Status.SUCCESS && wallet != null && wallet.getTotal() != null && !wallet.getTotal().isEmpty()
                    ? Double.parseDouble(wallet.getTotal()) : 0;
            // The coupon is taken off first. For example, wallet 200, subtotal 500 and coupon 100
            // give min(200, 400) = 200 points. An empty wallet gives 0, which shows the no-points
            // state.
            double points = Math.min(walletAmount, subtotal() - couponAmount);
            if (points <= 0) {
                new NoPointsRedeemUiCoroutine(this).run();
                return;
            }
            // Replaces any earlier redemption rather than adding to it.
            cashbackAmount = points;
            // The amount before cashback, 400 in the example above.
            cashbackDetails = subtotal() - couponAmount;
            CartRedeemUiUpdaterKt.cartRedeemUiUpdater(this, cashbackAmount);
            updateTotals();
        });
    }

    void clearRedeem() {
        // walletAmount and cashbackDetails keep their values; only the redemption is undone.
        cashbackAmount = 0;
        rewardCouponBinding.btnApplyCashback.setVisibility(View.VISIBLE);
        rewardCouponBinding.btnCashbackPoints.setVisibility(View.GONE);
        rewardCouponBinding.imgRewardClose.setVisibility(View.GONE);
        binding.redeemRow.setVisibility(View.GONE);
        updateTotals();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a COUPON extra the result is ignored.
        if (requestCode == REQUEST_COUPON && data != null && data.getStringExtra("COUPON") != null) {
            // Set on the card first, because refreshCoupon reads the code back from there.
            rewardCouponBinding.txtCoupon.setText(data.getStringExtra("COUPON"));
            refreshCoupon();
        }
    }

    /** A payment option was tapped: without a network the retry prompt shows, else checkout starts. */
    @Override
    public void onPaymentSelected(String paymentId, String paymentTitle) {
        // Stored before the network check, so startPayment can run again with the same choice.
        paymentMethod = paymentId;
        selectedTitle = paymentTitle;
        if (!StaticMethods.isNetworkAvailable(this)) {
            StaticMethods.retry(this, binding.retryView);
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, CheckoutActivity.class);
        // The amounts travel as strings, and TOTAL_AMOUNT is floored at 0 as on screen. For
        // example, subtotal 500, coupon 100 and cashback 200 send "200.0".
        intent.putExtra("TOTAL_AMOUNT", String.valueOf(Math.max(0, subtotal() - couponAmount - cashbackAmount)));
        intent.putExtra("WALLET_BALANCE", String.valueOf(walletAmount));
        intent.putExtra("CASHBACK_AMT", String.valueOf(cashbackAmount));
        // The language JSON is added only when it is non-empty.
        if (skuLanguageJson != null && !skuLanguageJson.isEmpty()) {
            intent.putExtra("SKULANGJSON", skuLanguageJson);
        }
        startActivity(intent);
        // startActivity returns at once, so the progress bar is hidden straight after being shown.
        binding.progressBar.setVisibility(View.GONE);
    }

    /** A gateway's failure or cancellation, reported back by PaytmActivity. */
    public void handlePaymentResult(String status, String transactionId) {
        binding.progressBar.setVisibility(View.GONE);
        // Only the first item's SKU is reported, and an empty cart sends "".
        String sku = cartItems.isEmpty() ? "" : cartItems.get(0).getProductSku();
        String price = String.valueOf(subtotal() - couponAmount - cashbackAmount);
        // Only the exact status userCancelled counts as a cancel; every other status is reported
        // as a failure.
        if (status.equals("userCancelled")) {
            checkoutViewModel.doPaymentUserCancelApi(paymentMethod, status, sku, price, cartArray);
            showError(getString(R.string.cart_payment_cancelled));
        } else {
            checkoutViewModel.doPaymentFailedApi(null, paymentMethod, status, sku, price, cartArray);
            showError(getString(R.string.cart_payment_failed));
        }
    }

    /** A paid order that ships goes to the address form first; it comes back in startCartPayment. */
    public void openShippingDetails(String response, String paymentGateway, String orderId) {
        // Starts from the first item's SKU, and any PCOL or PPOL item replaces it, the last one in
        // cart order winning. For example, A, PCOL, PPOL sends PPOL.
        String sku = cartItems.isEmpty() ? "" : cartItems.get(0).getProductSku();
        for (CartDataModel item : cartItems) {
            if (item.getProductSku().equals("PCOL") || item.getProductSku().equals("PPOL")) {
                sku = item.getProductSku();
            }
        }
        Intent intent = new Intent(this, ShippingDetailsActivity.class);
        intent.putExtra("sku", sku);
        intent.putExtra("orderid", orderId);
        intent.putExtra("pg", paymentGateway);
        intent.putExtra("transactionResponse", response);
        startActivity(intent);
    }

    /** The shipping address is in: reports the paid order with it and empties the cart. */
    public void startCartPayment(String transactionResponse, String orderId, String paymentGateway, String shipping, boolean hasShipping) {
        // The amount is computed from cartItems and the discounts as they are before the cart is
        // cleared.
        checkoutViewModel.doPaymentSuccessApi(String.valueOf(subtotal() - couponAmount - cashbackAmount), paymentGateway, orderId,
                transactionResponse, cartArray, hasShipping, shipping);
        // The stored cart is emptied only after the success call has been made, and then the
        // screen closes.
        checkoutRepository.clearCart();
        finish();
    }

    /** A coupon that can't be applied (404 unknown, 504 not for this cart, 505 under the minimum). */
    public void showCouponError(int code, String message, String sku) {
        showError(message);
    }

    /** The coupon handlers' name for showCouponError. */
    public void errorMessage(int code, String message, String sku) {
        showCouponError(code, message, sku);
    }

    /** A message from the server about the cart's coupon (code as in showCouponError). */
    public void showMessage(int code, String message, String sku) {
        showCouponError(code, message, sku);
    }

    public void showError(String message) {
        Snackbar.make(binding.parentLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the holder still points here, so a newer cart screen that has registered
        // itself is kept.
        if (CartActivityHolder.INSTANCE.getActivity() == this) {
            CartActivityHolder.INSTANCE.setActivity(null);
        }
        super.onDestroy();
    }

    /** Set while the card/net-banking (razorPay) option is the chosen one. */
    public boolean razorPayEnabled;
    /** When set, choosing razorPay first offers the other options in the retry dialog (once). */
    public boolean showPaymentDialog;

    /** Hands the cart to checkout with the chosen paymentMethod. */
    public void startPayment() {
        // Uses the last chosen option; if none was chosen, both values are empty strings.
        onPaymentSelected(paymentMethod, selectedTitle);
    }

    /** PayU goes to checkout like the other gateways. */
    public void startPayU() {
        startPayment();
    }

    /** The redeemed cashback, as the cashback API's deduction takes it. */
    public String getDeductReference() {
        // String.valueOf of the double, so 200 redeemed gives "200.0" and none gives "0.0".
        return String.valueOf(cashbackAmount);
    }
}
