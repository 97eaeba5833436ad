/*
 * Receives a chosen subscription's SKU and a second string value.
 */
package com.alvorio.dailyhoroscope.view.subscription;

public interface MyInterface {
    void setSubscriptionItem(String sku, String orderId);
}
