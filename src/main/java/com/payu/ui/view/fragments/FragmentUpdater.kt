/*
 * Applies values observed from LiveData to the views and state of an AddCardFragment. Each
 * instance is bound to one event type at construction, and onChanged picks the matching branch to
 * cast the value and update visibility, backgrounds, texts, the pay button, the view model's card
 * BIN info, or the EMI tenure dialog. Event types 0 to 18 each have their own branch, and any
 * other number hides the soft keyboard. View fields are reached through safe calls, so an update
 * to a null view does nothing.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.payu.base.models.CardBinInfo
import com.payu.base.models.CardType
import com.payu.ui.ColorRes
import com.payu.ui.DrawableRes
import com.payu.ui.model.widgets.EmiTenureSelector

/**
 * eventType selects the branch in onChanged, so an instance should observe only a stream whose
 * values have the type that branch casts to.
 */
class FragmentUpdater(
    private val fragment: AddCardFragment,
    private val eventType: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (eventType) {
            // card type from the BIN lookup
            1 -> {
                (data as? CardType)?.let {
                    // The BIN info object is created on demand, so the type and category branches
                    // fill the same object whichever arrives first; nothing happens if viewModel
                    // or paymentOption is null.
                    fragment.viewModel?.paymentOption?.cardBinInfo?: let {
                        fragment.viewModel?.paymentOption?.cardBinInfo = CardBinInfo()
                    }
                    fragment.viewModel?.paymentOption?.cardBinInfo?.cardType = it
                }
            }
            // card category from the BIN lookup
            0 -> {
                (data as? String)?.let {
                    fragment.viewModel?.paymentOption?.cardBinInfo?: let {
                        fragment.viewModel?.paymentOption?.cardBinInfo = CardBinInfo()
                    }
                    fragment.viewModel?.paymentOption?.cardBinInfo?.cardCategory = it
                }
            }
            // network warning visibility
            2 -> {
                (data as Boolean).let {
                    // The flag is stored as well as shown, so the fragment can read the current
                    // warning state later.
                    fragment.showNetworkWarning = it
                    if(it) {
                        fragment.networkWarningView?.visibility = View.VISIBLE
                    } else {
                        fragment.networkWarningView?.visibility = View.GONE
                    }
                }
            }
            // CVV error text, null clears the error
            3 -> {
                (data as String?).let {
                    // null restores the normal border and hides the error; any string turns the
                    // border red and shows that string as the message.
                    if (it == null) {
                        fragment.cvvLayout?.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext)
                        fragment.cvvErrorText?.visibility = View.GONE
                    } else {
                        fragment.cvvLayout?.setBackgroundResource(DrawableRes.payu_rounded_corner_image_red)
                        fragment.cvvErrorText?.visibility = View.VISIBLE
                        fragment.cvvErrorText?.text = it
                    }
                }
            }
            // mobile number field visibility
            4 -> {
                (data as Boolean).let {
                    if (it) {
                        fragment.mobileNumberLabel?.visibility = View.VISIBLE
                        fragment.mobileNumberLayout?.visibility = View.VISIBLE
                    } else {
                        fragment.mobileNumberLabel?.visibility = View.GONE
                        fragment.mobileNumberLayout?.visibility = View.GONE
                    }
                }
            }
            // card number field highlight
            5 -> {
                (data as Boolean).let {
                    // Only true changes anything here, and false leaves the current background in
                    // place; the expiry, CVV and installment highlights behave the same way.
                    if (it) {
                        fragment.cardNumberLayout?.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext_highlighted)
                    }
                }
            }
            // expiry field highlight
            6 -> {
                (data as Boolean).let {
                    if (it) {
                        fragment.expiryLayout?.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext_highlighted)
                        // Highlighting the expiry field also hides its error text.
                        fragment.expiryErrorText?.visibility = View.GONE
                    }
                }
            }
            // CVV field highlight
            7 -> {
                (data as Boolean).let {
                    if (it) {
                        fragment.cvvLayout?.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext_highlighted)
                        fragment.cvvErrorText?.visibility = View.GONE
                    }
                }
            }
            // pay button enabled state
            8 -> {
                (data as Boolean).let {
                    if (it) {
                        fragment.payButton?.setAlpha(1f)
                        fragment.payButton?.setEnabled(true)
                    } else {
                        // A disabled pay button is drawn at half opacity.
                        fragment.payButton?.setAlpha(0.5f)
                        fragment.payButton?.setEnabled(false)
                    }
                }
            }
            // mobile number field background
            9 -> {
                // The observed value is used directly as a drawable resource id.
                fragment.mobileNumberLayout?.setBackgroundResource(data as Int)
            }
            // EMI tenures visibility
            10 -> {
                (data as Boolean).let {
                    if (it) {
                        fragment.emiTenuresLayout?.visibility = View.VISIBLE
                    } else {
                        fragment.emiTenuresLayout?.visibility = View.GONE
                    }

                }
            }
            // card number label text
            11 -> {
                fragment.cardNumberLabel?.text = data as String?
            }
            // show the EMI tenure selector with the given layout
            12 -> {
                (data as Int).let {
                    // The dialog is shown only while the activity exists and is neither finishing
                    // nor destroyed.
                    if (fragment.activity != null && !fragment.activity!!.isFinishing
                        && !fragment.activity!!.isDestroyed
                    ) {
                        val selector = EmiTenureSelector()
                        val bundle = Bundle()
                        // The observed layout id reaches the selector through its arguments, under
                        // the key "layoutId".
                        bundle.putInt("layoutId", it)
                        selector.arguments = bundle
                        fragment.emiTenureSelector = selector
                        selector.show(fragment.activity!!.supportFragmentManager, fragment.emiTenureSelector?.tag)
                        // The fragment becomes the selector's listener after show is called,
                        // through the instance stored in emiTenureSelector.
                        fragment.emiTenureSelector?.listener = fragment
                    }
                }
            }
            // dismiss the EMI tenure selector
            13 -> {
                (data as Boolean).let {
                    if (it) {
                        // Dismissal goes through the selector stored on the fragment, and nothing
                        // happens if none has been stored.
                        fragment.emiTenureSelector?.dismiss()
                    }
                }
            }
            // installment selection text
            14 -> {
                fragment.selectInstallmentText?.text = data as String?
            }
            // EMI interest text visibility
            15 -> {
                (data as Boolean).let {
                    if (it) {
                        fragment.emiInterestText?.visibility = View.VISIBLE
                    } else {
                        fragment.emiInterestText?.visibility = View.GONE
                    }
                }
            }
            // EMI interest text
            16 -> {
                fragment.emiInterestText?.text = data as String?
            }
            // EMI installment field highlight
            17 -> {
                (data as Boolean).let {
                    if (it) {
                        fragment.emiInstallmentLayout?.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext_highlighted)
                        if (fragment.context != null) {
                            // The text color changes only while the fragment has a context.
                            fragment.selectInstallmentText?.setTextColor(
                                ContextCompat.getColor(fragment.context!!, ColorRes.payu_color_0d1b2e)
                            )
                        }
                    }
                }
            }
            // payable amount
            18 -> {
                // A null value is stored as well, clearing the payable amount.
                fragment.payableAmount = data as Double?
            }
            // hide the soft keyboard
            else -> {
                (data as Boolean).let {
                    if (it) {
                        // Returns without action when the fragment has no activity, or when the
                        // activity is finishing or destroyed.
                        val context = fragment.activity ?: return
                        if (context.isFinishing || context.isDestroyed) {
                            return
                        }

                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // When nothing has focus, the window token comes from a new View built on
                        // the activity.
                        imm.hideSoftInputFromWindow(
                            (context.currentFocus ?: View(context)).windowToken, 0
                        )
                    }
                }
            }

        }
    }

}
