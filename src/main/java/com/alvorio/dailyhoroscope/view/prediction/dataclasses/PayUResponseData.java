/*
 * A mutable holder: whatever is written to paymentResponse comes back as the same map from
 * getResponseMap, or null if nothing was written.
 */
package com.alvorio.dailyhoroscope.view.prediction.dataclasses;

import java.util.HashMap;

/**
 * What PayU Checkout Pro answered for the current payment: the success or failure map ("payuResponse"
 * holds the transaction JSON, "merchantResponse" the merchant's), null until one comes.
 */
public class PayUResponseData {
    public HashMap<String, String> paymentResponse;

    public HashMap<String, String> getResponseMap() {
        return paymentResponse;
    }
}
