package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Called with the product details once a product is picked.
 */
public interface ProductDetailsCallback {
   void onProductSelected(ProductDetails productDetails);
}
