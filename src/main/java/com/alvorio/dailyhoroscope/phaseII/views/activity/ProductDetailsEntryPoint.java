/*
 * The implementing component receives a ProductDetails activity in attach and fills in its
 * members.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that injects a ProductDetails activity.
 */
public interface ProductDetailsEntryPoint {
   void attach(ProductDetails productDetails);
}
