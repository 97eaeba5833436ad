package com.payu.custombrowser;

/**
 * Stand-in for PayU's custom-browser Bank (com.payu:payu-custom-browser, which the registry doesn't
 * serve), under the name app code uses. r(Bank) is its click hook; with no payment browser here it
 * does nothing. Only what the callers use.
 */
public class Bank {
    public static void r(Bank bank) {
    }
}
