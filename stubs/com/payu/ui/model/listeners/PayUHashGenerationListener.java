// Stand-in for PayU Checkout Pro's hash callback (in.payu:payu-checkout-pro-ui is not served by the registry).
package com.payu.ui.model.listeners;

import java.util.HashMap;

public interface PayUHashGenerationListener {
    void onHashGenerated(HashMap<String, String> map);
}
