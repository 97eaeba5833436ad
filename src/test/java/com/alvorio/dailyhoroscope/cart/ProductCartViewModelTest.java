/*
 * Checks ProductCartViewModel's cart reads, item removal, coupon arithmetic and discount reset
 * directly against cartDataTable. model(email) builds the view model with an AuthRepository that
 * gives the same email for both email getters and an empty token. Rows are added with addRow, and
 * each result is awaited on its LiveData as a Resource, so every assertion sees the model's
 * finished work.
 */
package com.alvorio.dailyhoroscope.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository;
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.DeleteCartProductCoroutine;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The new cart's model over HoroscopeDatabaseHelper's cart table and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProductCartViewModelTest {
    private Context context;
    private HoroscopeDatabaseHelper db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = HoroscopeDatabaseHelper.getInstance(context);
        // Each test starts with an empty cart table.
        db.getWritableDatabase().delete("cartDataTable", null, null);
    }

    private ProductCartViewModel model(String email) {
        return new ProductCartViewModel(context, new AuthRepository() {
            public String getEmail() { return email; }
            public String getUserEmail() { return email; }
            public String getAuthToken() { return ""; }
        });
    }

    /**
     * amount is stored as the base minus the default discount: 500 − 100 gives "400.0", since
     * String.valueOf is applied to a double. The timeStamp argument sets the order in which rows
     * come back.
     */
    private long addRow(String sku, String name, String base, String defaultDiscount, String timeStamp) {
        ContentValues v = new ContentValues();
        v.put("productName", name);
        v.put("productSku", sku);
        v.put("amount", String.valueOf(Double.parseDouble(base) - Double.parseDouble(defaultDiscount)));
        v.put("userProfile", "{\"name\":\"Asha\"}");
        v.put("poruthamData", "");
        v.put("reportLanguage", "BEN");
        v.put("basePrice", base);
        v.put("defaultDiscount", defaultDiscount);
        v.put("appDiscount", "0");
        v.put("subscriptionDiscount", "0");
        v.put("couponDiscount", "0");
        v.put("couponCode", "");
        v.put("profileIndex", "1");
        v.put("partnerProfileIndex", "");
        v.put("consultationData", "");
        v.put("timeStamp", timeStamp);
        return db.getWritableDatabase().insert("cartDataTable", null, v);
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        assertTrue(StandIn.await(() -> live.getValue() != null));
        return live.getValue();
    }

    /**
     * Builds a coupon with the code "SAVE" from the given type, SKU list, offer value and minimum
     * amount.
     */
    private static ActiveCouponResponse coupon(String ctype, String sku, String offer, String min) {
        return new ActiveCouponResponse("SAVE", ctype, "app", "Cart", min, offer, sku, true, "", "01-01-2020");
    }

    @Test
    public void cartItemsComeFromTheCartTableWithTheirPrices() throws Exception {
        // Of these two rows, the one with timeStamp "2" is returned first.
        addRow("CR", "Career report", "500", "100", "2");
        addRow("WR", "Wealth report", "300", "0", "1");
        Resource<List<CartDataModel>> items = await(model("").getCartItems());
        assertEquals(Status.SUCCESS, items.getStatus());
        assertEquals(2, items.getData().size());
        assertEquals("Career report", items.getData().get(0).getProductName());
        // The career report's amount is 500 − 100 = 400.
        assertEquals(400.0, Double.parseDouble(items.getData().get(0).getAmount()), 0.001);
        // The cart value sums the amounts: 400 + 300 = 700.
        assertEquals(700.0, ProductCartViewModel.getCartValue(model(""), items.getData()), 0.001);
        // The currency symbol is the rupee sign.
        assertEquals("₹", model("").getCurrencySymbol());
    }

    @Test
    public void anEmptyCartIsAnError() throws Exception {
        // With no rows, the read gives ERROR rather than an empty list.
        assertEquals(Status.ERROR, await(model("").getCartItems()).getStatus());
    }

    @Test
    public void aRemovedItemLeavesTheCartTable() throws Exception {
        long id = addRow("CR", "Career report", "500", "0", "1");
        addRow("WR", "Wealth report", "300", "0", "2");
        ProductCartViewModel vm = model("");
        // The coroutine is given the row id and the SKU to remove, and run() is called directly.
        new DeleteCartProductCoroutine(vm, String.valueOf(id), "CR").run();
        List<CartDataModel> left = await(vm.getCartItems()).getData();
        assertEquals(1, left.size());
        // Only the wealth report remains.
        assertEquals("WR", left.get(0).getProductSku());
    }

    @Test
    public void couponDiscountFollowsItsTypeAndSkus() throws Exception {
        ProductCartViewModel vm = model("");
        List<CartDataModel> items = Arrays.asList(new CartDataModel("1", "CR", "500"));
        // The SKU set holds only CR. The results come back as text: the percentage coupon gives
        // "40.0", a flat coupon returns its offer string "50" unchanged, and a coupon that matches
        // no SKU gives "".
        HashSet<String> skus = new HashSet<>(Arrays.asList("CR"));
        // A percentage coupon takes its share of the total less the reward discount: 10 % of 400.
        assertEquals("40.0", await(vm.calculateCouponDiscount(coupon("Percentage", "ALL", "10", "0"), "Percentage", items, skus, 500, 100)).getData());
        // A flat discount is its offer value.
        assertEquals("50", await(vm.calculateCouponDiscount(coupon("Discount", "CR,WR", "50", "0"), "Discount", items, skus, 500, 0)).getData());
        // A coupon for SKUs the cart doesn't hold gives nothing.
        assertEquals("", await(vm.calculateCouponDiscount(coupon("Discount", "WR", "50", "0"), "Discount", items, skus, 500, 0)).getData());
    }

    @Test
    public void couponMinimumAmountIsCheckedAgainstTheItems() throws Exception {
        ProductCartViewModel vm = model("");
        List<CartDataModel> items = Arrays.asList(new CartDataModel("1", "CR", "500"));
        HashSet<String> skus = new HashSet<>(Arrays.asList("CR"));
        // The item total must exceed the minimum: 500 passes a minimum of 499 but not a minimum of
        // 500.
        assertTrue(await(vm.validateCouponSkus("ALL", "499", items, skus)).getData());
        assertEquals(false, await(vm.validateCouponSkus("ALL", "500", items, skus)).getData());
    }

    @Test
    public void resettingDiscountsPutsTheAmountBackToTheBasePriceLessItsDiscounts() throws Exception {
        long id = addRow("CR", "Career report", "500", "100", "1");
        ContentValues v = new ContentValues();
        v.put("couponDiscount", "50");
        v.put("amount", "350");
        // The row is made to look coupon-discounted: 50 off, leaving an amount of 350.
        db.getWritableDatabase().update("cartDataTable", v, "id = ?", new String[]{String.valueOf(id)});
        ProductCartViewModel vm = model("");
        vm.resetCartDiscounts();
        // The table is polled until the reset shows: 500 − 100 = 400.0, with the coupon's 50
        // dropped and couponDiscount back to "0".
        assertTrue(StandIn.await(() -> "400.0".equals(db.getCartItems().get(0).getAmount())));
        assertEquals("0", db.getCartItems().get(0).getCouponDiscount());
    }

    @Test
    public void withoutASignedInEmailThereIsNoWalletToAskFor() throws Exception {
        // A balance, or none at zero, is the cart's to show (CartScreensTest).
        assertEquals(Status.ERROR, await(model("").getCartDetails()).getStatus());
    }
}
