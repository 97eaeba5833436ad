/*
 * Applies one LiveData emission to the card details fragment. The constructor's kind sets what the
 * value drives: 0 opens the phone number hint picker, 1 recolors the label, 2 hides or shows the
 * soft keyboard, 3 shows or removes the label, 4 replaces the input text, and any other kind sets
 * a maximum length. Each branch casts data to the type it expects, so a value of another type
 * throws ClassCastException. The fragment's view fields are read fresh on each emission, and null
 * views are skipped.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.content.IntentSender
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest

class CardInputObserver(
    val cardInputFragment: CardDetailsFragment,
    val kind: Int,
) : Observer<Any> {
    override fun onChanged(data: Any) {
        when (kind) {
            0 -> {
                val isRequested = data as Boolean
                val hintViewModel = cardInputFragment.hintViewModel
                // The picker opens at most once per hint view model. hintRequested is set only
                // after startIntentSenderForResult returns, so a SendIntentException leaves it
                // false and a later true emission tries again.
                if (isRequested && hintViewModel != null && !hintViewModel.hintRequested) {
                    cardInputFragment.context?.let {
                        val hintRequest =
                            HintRequest.Builder()
                                .setPhoneNumberIdentifierSupported(true)
                                .build()
                        val credentialsClient = Credentials.getClient(it, CredentialsOptions.Builder().forceEnableSaveDialog().build())
                        val intent = credentialsClient.getHintPickerIntent(hintRequest)
                        try {
                            // The picker result comes back to the fragment tagged with
                            // hintRequestCode. The null fill-in intent and the zero flags send the
                            // picker intent unchanged.
                            cardInputFragment.startIntentSenderForResult(
                                intent.intentSender,
                                cardInputFragment.hintRequestCode,
                                null,
                                0,
                                0,
                                0,
                                null,
                            )
                            cardInputFragment.hintViewModel?.hintRequested = true
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            1 -> {
                val colorId = data as Int
                cardInputFragment.labelText?.setTextColor(ContextCompat.getColor(cardInputFragment.context!!, colorId))
            }
            2 -> {
                val isHide = data as Boolean
                cardInputFragment.activity!!.apply {
                    // A finishing or destroyed activity is left untouched, so emissions that
                    // arrive during teardown have no effect.
                    if (!isFinishing && !isDestroyed) {
                        if (isHide) {
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(cardInputFragment.inputField?.windowToken, 0)
                        } else {
                            // Showing the keyboard toggles it with SHOW_FORCED rather than
                            // targeting the input field, unlike hiding, which uses the field's
                            // window token.
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                        }
                    }
                }
            }
            3 -> {
                val isVisible = data as Boolean

                if (isVisible) {
                    cardInputFragment.labelText?.visibility = View.VISIBLE
                } else {
                    cardInputFragment.labelText?.visibility = View.GONE
                }
            }
            4 -> {
                val text = data as String

                cardInputFragment.inputField?.apply {
                    setText(text)
                    // Moving the selection to text.length puts the cursor after the last
                    // character, so for "4111" the selection is 4.
                    setSelection(text.length)
                }
            }
            else -> {
                val maxLength = data as Int
                cardInputFragment.inputField?.apply {
                    // Assigning a new array replaces every earlier filter on the field with this
                    // single length limit, so a value of 16 caps input at 16 characters.
                    filters =
                        arrayOf(
                            InputFilter.LengthFilter(
                                maxLength,
                            ),
                        )
                }
            }
        }
    }
}
