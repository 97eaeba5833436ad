/*
 * Branches on the screen's runtime type. ProductDetails and ComboProductDetails each attach an
 * observer to the profiles LiveData from getUsers(), with the screen as lifecycle owner, and each
 * hands updates to that screen's own observer class. Any other AppCompatActivity leads to no
 * action.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.appcompat.app.AppCompatActivity
import com.alvorio.dailyhoroscope.data.network.GoogleSync

/**
 * GoogleSync's callback on the two product details screens: once the anonymous user is linked to
 * a Google account, the profiles are read again and the action that waited for the link
 * (pendingAction) runs through the screen's profiles observer.
 */
class ProductLinkListener(private val activity: AppCompatActivity) : GoogleSync.LoginResponseListener {
    override fun onLoginComplete(message: String?) {
        val details = activity
        if (details is ProductDetails) {
            // Each completed login attaches another observer, and it lasts for the screen's
            // lifecycle.
            details.viewModel.getUsers().observe(details) { ProductDetails.ResourceStatusObserver(details)(it) }
        } else if (details is ComboProductDetails) {
            details.viewModel.getUsers().observe(details) { ComboProductDetails.ResourceObserver(details)(it) }
        }
    }
}
