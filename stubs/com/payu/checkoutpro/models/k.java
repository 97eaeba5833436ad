// Stand-in for a shrunk name of PayU CheckoutPro (not served by the registry): a payment-options model that
// databinding/TaggedPayload.java builds from a list.
package com.payu.checkoutpro.models;

import java.util.List;

public class k {
    public k(List list) {
    }
}
