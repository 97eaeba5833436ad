// Stand-in for PayU Checkout Pro's payment params (in.payu:payu-checkout-pro is not served by the registry):
// the builder setters and getters the app's PayU gateways use, nothing more.
package com.payu.base.models;

import java.util.HashMap;

public class PayUPaymentParams {
    private final Builder b;

    private PayUPaymentParams(Builder b) {
        this.b = b;
    }

    public String getKey() { return b.key; }
    public String getAmount() { return b.amount; }
    public String getTransactionId() { return b.transactionId; }
    public String getEmail() { return b.email; }
    public String getPhone() { return b.phone; }
    public String getProductInfo() { return b.productInfo; }
    public String getFirstName() { return b.firstName; }
    public String getSurl() { return b.surl; }
    public String getFurl() { return b.furl; }
    public HashMap<String, Object> getAdditionalParams() { return b.additionalParams; }

    public static class Builder {
        String key, amount, transactionId, email, phone, productInfo, firstName, surl, furl, userCredential;
        boolean isProduction;
        HashMap<String, Object> additionalParams = new HashMap<>();

        public Builder setKey(String v) { key = v; return this; }
        public Builder setAmount(String v) { amount = v; return this; }
        public Builder setTransactionId(String v) { transactionId = v; return this; }
        public Builder setEmail(String v) { email = v; return this; }
        public Builder setPhone(String v) { phone = v; return this; }
        public Builder setProductInfo(String v) { productInfo = v; return this; }
        public Builder setFirstName(String v) { firstName = v; return this; }
        public Builder setSurl(String v) { surl = v; return this; }
        public Builder setFurl(String v) { furl = v; return this; }
        public Builder setIsProduction(boolean v) { isProduction = v; return this; }
        public Builder setUserCredential(String v) { userCredential = v; return this; }
        public Builder setAdditionalParams(HashMap<String, Object> v) { additionalParams = v; return this; }

        /** Like the SDK, refuses params without the fields every payment needs. */
        public PayUPaymentParams build() {
            if (key == null || amount == null || transactionId == null) {
                throw new RuntimeException("Mandatory param missing");
            }
            return new PayUPaymentParams(this);
        }
    }
}
