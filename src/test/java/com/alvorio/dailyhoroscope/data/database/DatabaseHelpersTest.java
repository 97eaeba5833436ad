/*
 * Tests the two database helper singletons directly. @Before nulls each instance so that
 * getInstance opens both helpers again with the test's context. The profile test covers insert,
 * read by id, update, and both calls on an id that no row has. The cart test writes rows straight
 * into cartDataTable, then applies a discount and a malformed offer. The purchase test saves a
 * full record and a two-field one. addCartItem and purchase build rows in the column order the
 * helpers expect.
 */
package com.alvorio.dailyhoroscope.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local tables that every screen reads: profiles, the cart and the purchase history. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {
    private Context context;
    private HoroscopeDatabaseHelper horoscope;
    private PurchaseDatabaseHelper purchases;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        // Both instances are static; without nulling them, getInstance would return helpers opened
        // with an earlier test's context.
        HoroscopeDatabaseHelper.instance = null;
        PurchaseDatabaseHelper.instance = null;
        horoscope = HoroscopeDatabaseHelper.getInstance(context);
        purchases = PurchaseDatabaseHelper.getInstance(context);
    }

    /**
     * Sets every profile field, so the read-back can check the name, the place and the horoscope
     * style.
     */
    private static UserVarients profile(String name) {
        UserVarients user = new UserVarients();
        user.setUserName(name);
        user.setUserDob("12-05-1990");
        user.setUserTob("10:30");
        user.setUserGender("male");
        user.setUserLang("BEN");
        user.setUserPob("Kolkata");
        user.setUserPlaceJson("{\"place_name\":\"Kolkata\"}");
        user.setHoroscopeStyle("2");
        return user;
    }

    @Test
    public void profileIsStoredReadBackAndUpdated() {
        long id = horoscope.insertUser(profile("Asha"));
        UserVarients read = horoscope.getUserById(id);
        assertEquals("Asha", read.getUserName());
        assertEquals("Kolkata", read.getUserPob());
        assertEquals("2", read.getHoroscopeStyle());
        assertEquals(1, horoscope.getAllUsers().size());

        // updateUser returns the number of rows changed: 1 for the stored id, and 0 below for an
        // id that no row has.
        assertEquals(1, horoscope.updateUser(profile("Asha Roy"), id));
        assertEquals("Asha Roy", ((UserVarients) horoscope.getAllUsers().get(0)).getUserName());
        // An unknown id changes nothing and reads back as an empty profile carrying that id.
        assertEquals(0, horoscope.updateUser(profile("Nobody"), id + 1));
        // getUserById does not return null for an unknown id: it returns a profile carrying that
        // id and no name.
        UserVarients missing = horoscope.getUserById(id + 1);
        assertEquals(id + 1, missing.getUserId());
        assertEquals(null, missing.getUserName());
    }

    private void addCartItem(String sku, String amount) {
        ContentValues row = new ContentValues();
        row.put("productName", sku + " report");
        row.put("productSku", sku);
        row.put("amount", amount);
        row.put("consultationData", "");
        // nanoTime gives rows added one after another different timeStamp values.
        row.put("timeStamp", String.valueOf(System.nanoTime()));
        // Rows are inserted through the writable database with only the listed columns.
        horoscope.getWritableDatabase().insert("cartDataTable", null, row);
    }

    @Test
    public void cartDiscountsAreSharedOverTheItemsAndABadOfferChangesNothing() {
        assertTrue(horoscope.isCartEmpty());
        addCartItem("PR", "300");
        addCartItem("PCOL", "200");
        assertEquals(2, horoscope.getCartItems().size());

        // 100 off a 1000 cart, then the 90 surcharge shared over 900: 300 becomes 297; PCOL keeps its price
        // but takes its share of the surcharge.
        horoscope.applyDiscount(100.0, 1000, true, 90, 0);
        assertEquals(297.0, Double.parseDouble(amountOf("PR")), 1e-9);
        assertEquals(220.0, Double.parseDouble(amountOf("PCOL")), 1e-9);

        // An offervalue that is not a number makes applyOfferCoupon return 0, and the amounts stay
        // as the discount left them.
        assertEquals(0, horoscope.applyOfferCoupon("{\"offervalue\":\"ten\"}", new ArrayList<>(), 0.0, 1000, 900, false, 0, 0));
        assertEquals(297.0, Double.parseDouble(amountOf("PR")), 1e-9);
        horoscope.clearCart();
        assertTrue(horoscope.isCartEmpty());
    }

    private String amountOf(String sku) {
        // The element is cast because the list from getCartItemsBySku is not typed as
        // CartDataModel.
        return ((CartDataModel) horoscope.getCartItemsBySku(sku).get(0)).getAmount();
    }

    private static ArrayList<String> purchase(String orderId, String currency) {
        // user_id, profile_name, dob, report_path, order_id, product_type, currencyValue, status,
        // display date, SKU, sortable date, profile, language, currency: the order the builders use.
        return new ArrayList<>(Arrays.asList("7", "Asha", "12-05-1990", "", orderId, "PR", "499", "Delivered",
                "03 Jun 2024", "Premium report", "2024-06-03 17:07", "{}", "BEN", currency));
    }

    @Test
    public void purchaseKeepsItsCurrencyAndAShortRecordIsNotSaved() {
        purchases.savePurchase(purchase("ORD1", "INR"));
        List<PurchaseModel> all = purchases.getAllPurchases();
        assertEquals(1, all.size());
        assertEquals("ORD1", all.get(0).getOrderId());
        assertEquals("499", all.get(0).getPrice());
        assertEquals("INR", all.get(0).getCurrency());
        // The record's report path is empty, and it is the one purchase getPurchasesWithoutReport
        // returns.
        assertEquals(1, purchases.getPurchasesWithoutReport().size());

        // A record with only two fields is not saved, so the count stays at 1.
        purchases.savePurchase(new ArrayList<>(Arrays.asList("7", "Asha")));
        assertEquals(1, purchases.getPurchaseCount());
    }
}
