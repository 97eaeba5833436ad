// Stand-in for PayU Checkout Pro's UI settings (in.payu:payu-checkout-pro is not served by the registry):
// only the setters the app's PayU gateways call.
package com.payu.checkoutpro.models;

public class PayUCheckoutProConfig {
    public String merchantName;
    public int merchantLogo;
    public boolean autoApprove;
    public int merchantResponseTimeout;

    public void setMerchantName(String merchantName) { this.merchantName = merchantName; }
    public void setMerchantLogo(int merchantLogo) { this.merchantLogo = merchantLogo; }
    public void setAutoApprove(boolean autoApprove) { this.autoApprove = autoApprove; }
    public void setMerchantResponseTimeout(int timeout) { this.merchantResponseTimeout = timeout; }
}
