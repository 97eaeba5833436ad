// Stand-in for PayU Checkout Pro's error answer (in.payu:payu-checkout-pro is not served by the registry).
package com.payu.base.models;

public class ErrorResponse {
    private final String errorMessage;

    public ErrorResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
