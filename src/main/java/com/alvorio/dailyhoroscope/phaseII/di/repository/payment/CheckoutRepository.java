/*
 * Contract for checkout. It covers storing, removing, listing and clearing cart entries, and
 * supplying a payment token and order id. It also turns an order id plus cart entries into
 * order-item JSON, SKU lists and payment parameters, validates a payment by order id, and resets
 * the checkout.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository.payment;

import com.alvorio.dailyhoroscope.model.CartDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public interface CheckoutRepository {

    String getPaymentToken();

    String getOrderId();

    void saveCartItems(List<? extends CartDataModel> cartDataList);

    void removeCartItems(List<? extends CartDataModel> cartDataModels);

    ArrayList getCartItems();

    void clearCart();


    JSONArray buildOrderItems(String orderId, List<? extends CartDataModel> cartItems);

    ArrayList<String> getProductSkus(String orderId, List<? extends CartDataModel> cartItems);

    boolean validatePayment(String orderId);

    void resetCheckout();

    HashMap<String, String> buildPaymentParams(String orderId, List<? extends CartDataModel> cartItems);
}
