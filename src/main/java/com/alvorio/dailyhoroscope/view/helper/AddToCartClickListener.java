/*
 * Hands every click, with its view, to the static AddtoCartListener.handleViewClick.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.view.View;

public final class AddToCartClickListener implements View.OnClickListener {


    @Override
    public final void onClick(View view) {
        AddtoCartListener.handleViewClick(view);
    }
}
