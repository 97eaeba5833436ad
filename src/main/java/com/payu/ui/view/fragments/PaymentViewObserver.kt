/*
 * Turns each change of an observed value into one view update on an AddCardFragment that collects
 * card details. Each instance handles only the update its type code selects, and every emission of
 * that instance goes through the single when block to the same branch. Each branch casts the value
 * to the type it expects (Boolean, Int, String, Double, Bitmap, CardScheme or CardImageInfo), so a
 * type code paired with the wrong value type fails with ClassCastException. State passes through
 * fragment fields such as pendingCardSave and globalLayoutListener, and through
 * UiUtils.progressDialog, which branch 4 creates, reuses and clears.
 */
package com.payu.ui.view.fragments

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.text.InputFilter
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.payu.base.models.CardScheme
import com.payu.base.models.ImageParam
import com.payu.ui.DrawableRes
import com.payu.ui.ResourceStrings
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.models.CardImageInfo
import com.payu.ui.model.utils.GlobalLayoutListener
import com.payu.ui.model.utils.UiUtils
import kotlin.jvm.internal.Ref

/**
 * Applies one kind of update to [addCardFragmentInstance] whenever the observed value changes;
 * [type] selects which update.
 */
class PaymentViewObserver(
    val addCardFragmentInstance: AddCardFragment,
    val type: Int
) : Observer<Any?> {

    /**
     * The type is fixed at construction, so all calls to one instance run the same branch; any
     * type not matched by 0 through 23 takes the else branch.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // A null value throws here because the cast is to non-null Boolean; false does
                // nothing at all.
                if (t as Boolean) {
                    // Keyboard hiding is skipped when the fragment has no activity, or the
                    // activity is finishing or destroyed, but the CVV field still loses focus
                    // below.
                    addCardFragmentInstance.activity?.let { parentActivity ->
                        if (!parentActivity.isFinishing) {
                            if (!parentActivity.isDestroyed) {
                                val inputMethodManager =
                                    parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                // When no view has focus, a new View stands in so the token lookup
                                // cannot fail on a null currentFocus.
                                inputMethodManager.hideSoftInputFromWindow(
                                    (parentActivity.currentFocus ?: View(parentActivity)).windowToken,
                                    0
                                )
                            }
                        }
                    }
                    // cvvEditText is force-unwrapped, so this throws if the field is null even
                    // when the keyboard was hidden.
                    addCardFragmentInstance.cvvEditText!!.clearFocus()
                }
            }

            1 -> {
                if (t as Boolean) {
                    // Only true moves focus to the CVV field; false leaves focus where it is.
                    addCardFragmentInstance.cvvEditText!!.requestFocus()
                }
            }

            2 -> {
                // The Int becomes the CVV field's maximum length, for example 4 allows four
                // characters. Assigning a new filters array replaces any other filters on the
                // field, and existing text is not trimmed here, unlike the card-number branch 19.
                val newCvvLength = t as Int
                addCardFragmentInstance.cvvEditText?.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(newCvvLength))
            }

            3 -> {
                // true fades the name-on-card layout in; false fades it out only when it is
                // visible and no hide is already pending.
                val updateCardHolderNameField = t as Boolean
                if (updateCardHolderNameField) {
                    addCardFragmentInstance.nameOnCardLayout?.visibility = View.VISIBLE
                    val showAnimation = AlphaAnimation(0.0f, 1.0f)
                    showAnimation.interpolator = DecelerateInterpolator()
                    // The fade duration reuses debounceDelayMs, which is force-unwrapped and
                    // throws if null.
                    showAnimation.duration = addCardFragmentInstance.debounceDelayMs!!
                    addCardFragmentInstance.nameOnCardLayout?.animation = showAnimation
                } else {
                    if (addCardFragmentInstance.nameOnCardLayout?.visibility == View.VISIBLE) {
                        // pendingCardSave guards against repeated false emissions stacking close
                        // animations during the fade; it is set before the animation starts and
                        // nothing in this branch resets it.
                        if (!addCardFragmentInstance.pendingCardSave) {
                            addCardFragmentInstance.pendingCardSave = true
                            val closeAnimation = AlphaAnimation(1.0f, 0.0f)
                            closeAnimation.interpolator = AccelerateInterpolator()
                            closeAnimation.duration = addCardFragmentInstance.debounceDelayMs!!
                            addCardFragmentInstance.nameOnCardLayout?.animation = closeAnimation
                            // The layout is still VISIBLE at this point; HideAnimationListener,
                            // given the fragment, receives the fade's callbacks.
                            closeAnimation.setAnimationListener(HideAnimationListener(addCardFragmentInstance))
                        }
                    }
                }
            }

            4 -> {
                if (t as Boolean) {
                    // A single ProgressDialog is kept in UiUtils.progressDialog: the first true
                    // creates a non-cancelable one with the please-wait message, later trues show
                    // the stored one again. Without a context nothing is shown.
                    addCardFragmentInstance.context?.let { context ->
                        val currentDialog = UiUtils.progressDialog
                        if (currentDialog == null) {
                            val progressDialog = ProgressDialog(context)
                            UiUtils.progressDialog = progressDialog
                            progressDialog.setMessage(context.getString(ResourceStrings.payu_please_wait))
                            progressDialog.setCancelable(false)
                            progressDialog.show()
                        } else {
                            currentDialog.show()
                        }
                    }
                } else {
                    // false dismisses only a dialog that is currently showing and then clears the
                    // stored reference, so the next true builds a new one; a stored but hidden
                    // dialog stays stored.
                    val currentDialog = UiUtils.progressDialog
                    if (currentDialog != null && currentDialog.isShowing) {
                        currentDialog.dismiss()
                        UiUtils.progressDialog = null
                    }
                }
            }

            5 -> {
                // A null or empty footer text leaves the footer layout as it was instead of hiding
                // it.
                val nbFooterText = t as String?
                if (!nbFooterText.isNullOrEmpty()) {
                    addCardFragmentInstance.nbFooterTextLayout?.visibility = View.VISIBLE
                    addCardFragmentInstance.nbFooterText1?.text = nbFooterText
                }
            }

            6 -> {
                // true hides switchableLayout with GONE so it takes no space; false shows it.
                if (t as Boolean) {
                    addCardFragmentInstance.switchableLayout?.visibility = View.GONE
                } else {
                    addCardFragmentInstance.switchableLayout?.visibility = View.VISIBLE
                }
            }

            7 -> {
                val infoText = t as String?
                addCardFragmentInstance.infoTextView?.text = infoText
            }

            8 -> {
                // Same pattern as branch 6, applied to optionalLayout.
                if (t as Boolean) {
                    addCardFragmentInstance.optionalLayout?.visibility = View.GONE
                } else {
                    addCardFragmentInstance.optionalLayout?.visibility = View.VISIBLE
                }
            }

            9 -> {
                // The emitted Double is handed to the activity view model together with the
                // fragment's payableAmount and false; a null total is passed on as null.
                val totalAmount = t as Double?
                addCardFragmentInstance.activityViewModel?.updateTotalAmount(
                    addCardFragmentInstance.payableAmount,
                    totalAmount,
                    false
                )
            }

            10 -> {
                if (t as Boolean) {
                    // Only true clears the expiry text; filters and focus on the field are
                    // untouched.
                    addCardFragmentInstance.expiryEditText?.text?.clear()
                }
            }

            11 -> {
                if (t as Boolean) {
                    // true attaches a GlobalLayoutListener to parentLayout's tree observer, shows
                    // the overlay and blocks touches on both intercept views.
                    val layout = addCardFragmentInstance.parentLayout
                    val view = addCardFragmentInstance.overlayView
                    val viewTreeObserver = layout?.viewTreeObserver
                    // listenerRef starts null and is handed to GlobalLayoutListener; whatever it
                    // holds right after registration is stored on the fragment so the false branch
                    // can remove it.
                    val listenerRef = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>()
                    listenerRef.element = null
                    viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutListener(listenerRef, layout, view))
                    addCardFragmentInstance.globalLayoutListener = listenerRef.element
                    addCardFragmentInstance.overlayView?.visibility = View.VISIBLE
                    // Returning true consumes every touch event, so nothing under these views
                    // reacts while the overlay is up.
                    addCardFragmentInstance.touchInterceptView?.setOnTouchListener { _, _ -> true }
                    addCardFragmentInstance.secondaryTouchInterceptView?.setOnTouchListener { _, _ -> true }
                } else {
                    // false undoes the true branch: the listener is removed only when both a
                    // stored listener and the parent layout exist, then the overlay hides and the
                    // touch listeners are cleared so touches pass through again.
                    val listener = addCardFragmentInstance.globalLayoutListener
                    val view: View? = addCardFragmentInstance.parentLayout
                    if (listener != null && view != null) {
                        view.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                    }
                    addCardFragmentInstance.overlayView?.visibility = View.GONE
                    addCardFragmentInstance.touchInterceptView?.setOnTouchListener(null)
                    addCardFragmentInstance.secondaryTouchInterceptView?.setOnTouchListener(null)
                }
            }

            12 -> {
                // A null CardImageInfo leaves the expiry tooltip icon unchanged. Otherwise the
                // source is built from url and centreUrl and loaded only while the activity is
                // neither finishing nor destroyed; activity is force-unwrapped, so a detached
                // fragment throws.
                val tooltipUrl = t as CardImageInfo?
                if (null != tooltipUrl) {
                    val mActivity = addCardFragmentInstance.activity!!
                    val expiryToolTipIcon = addCardFragmentInstance.expiryToolTipIcon
                    if (!mActivity.isFinishing) {
                        if (!mActivity.isDestroyed) {
                            UiUtils.loadImage(
                                mActivity,
                                expiryToolTipIcon,
                                null,
                                UiUtils.buildAmountText(tooltipUrl.url, tooltipUrl.centreUrl, mActivity, false, null)
                            )
                        }
                    }
                }
            }

            13 -> {
                // A non-null scheme is written into the card BIN info of the view model's e0
                // first, so the image request built from e0 with the card placeholder sees it.
                val scheme = t as CardScheme?
                if (null != scheme) {
                    addCardFragmentInstance.viewModel?.e0?.let {
                        it.cardBinInfo?.setCardScheme(scheme)
                    }
                    val imageParam = ImageParam(
                        addCardFragmentInstance.viewModel?.e0,
                        true,
                        DrawableRes.payu_cards_placeholder
                    )
                    // Without an apiLayer no image is requested and the issuer image keeps its
                    // current content; the callback sets the returned bitmap and ignores its
                    // second argument.
                    SdkUiInitializer.apiLayer?.let { apiLayer ->
                        apiLayer.getImageForPaymentOption(
                            imageParam
                        ) { resultBitmap, _ ->
                            addCardFragmentInstance.issuerImageView?.setImageBitmap(resultBitmap)
                        }
                    }
                } else {
                    // A null scheme resets the issuer image to the card placeholder.
                    addCardFragmentInstance.issuerImageView?.setImageResource(DrawableRes.payu_cards_placeholder)
                }
            }

            14 -> {
                // Loads the CVV tooltip image from the given info; null leaves the icon unchanged.
                val tooltipUrl = t as CardImageInfo?
                if (null != tooltipUrl) {
                    UiUtils.loadCardImage(
                        addCardFragmentInstance.activity,
                        addCardFragmentInstance.cvvToolTipIcon,
                        null,
                        tooltipUrl
                    )
                }
            }

            15 -> {
                // Null or empty text keeps the current add-new-card label.
                val addNewCardText = t as String?
                if (!addNewCardText.isNullOrEmpty()) {
                    addCardFragmentInstance.addNewCardTextView?.text = addNewCardText
                }
            }

            16 -> {
                // true clears the EMI tenure selection by setting position -1; false does nothing.
                val index = t as Boolean
                if (index) {
                    addCardFragmentInstance.emiTenureAdapter?.selectedPosition = -1
                }
            }

            17 -> {
                val isBajaj = t as Boolean
                if (isBajaj) {
                    // true moves focus to the Bajaj card number field through the fragment's
                    // focusAndShowField.
                    addCardFragmentInstance.focusAndShowField(addCardFragmentInstance.bajajCardNumberEditText)
                }
            }
            18 -> {
                // A non-empty string shows the error layout with that text; null or empty hides
                // the layout.
                val otp = t as String?
                if (!otp.isNullOrEmpty()) {
                    addCardFragmentInstance.errorLayout?.visibility = View.VISIBLE
                    addCardFragmentInstance.textErrorView?.text = otp
                } else {
                    addCardFragmentInstance.errorLayout?.visibility = View.GONE
                }
            }
            19 -> {
                // Sets the card number's maximum length and, when the current text already reaches
                // it, cuts the text to that length and puts the cursor at the end; for example
                // length 16 with 19 digits typed keeps the first 16. A length of 0 only installs
                // the filter, and with a positive length a null field or text throws on the
                // force-unwrap.
                val newCardNumberLength = t as Int
                addCardFragmentInstance.cardNumberEditText?.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(newCardNumberLength))
                if (newCardNumberLength > 0 &&
                    addCardFragmentInstance.cardNumberEditText?.text?.length!! >= newCardNumberLength
                ) {
                    val curText = addCardFragmentInstance.cardNumberEditText?.text?.toString()
                    addCardFragmentInstance.cardNumberEditText?.setText(curText?.substring(0, newCardNumberLength))
                    addCardFragmentInstance.cardNumberEditText?.setSelection(newCardNumberLength)
                }
            }
            20 -> {
                // true swaps in the Bajaj card number field and hides the regular field and the
                // issuer image; false swaps back but leaves the issuer image's visibility as it
                // was.
                val isBajaj = t as Boolean
                if (isBajaj) {
                    addCardFragmentInstance.bajajCardNumberEditText?.visibility = View.VISIBLE
                    addCardFragmentInstance.cardNumberEditText?.visibility = View.GONE
                    addCardFragmentInstance.issuerImageView?.visibility = View.GONE
                } else {
                    addCardFragmentInstance.bajajCardNumberEditText?.visibility = View.GONE
                    addCardFragmentInstance.cardNumberEditText?.visibility = View.VISIBLE
                }
            }
            21 -> {
                val emiIcon = t as Bitmap?
                addCardFragmentInstance.emiIconView?.setImageBitmap(emiIcon)
            }
            22 -> {
                val emiText1 = t as String?
                addCardFragmentInstance.footerEmiNameText?.text = emiText1
            }
            23 -> {
                // true shows the EMI footer; false removes it with GONE.
                val emiVisibility = t as Boolean
                if (emiVisibility) {
                    addCardFragmentInstance.emiFooterLayout?.visibility = View.VISIBLE
                } else {
                    addCardFragmentInstance.emiFooterLayout?.visibility = View.GONE
                }
            }
            else -> {
                // Every type outside 0 to 23 lands here: true restyles the card number layout's
                // background and focuses the expiry field, which is force-unwrapped; false does
                // nothing.
                val cvvLayoutVisibility = t as Boolean
                if (cvvLayoutVisibility) {
                    addCardFragmentInstance.cardNumberLayout
                        ?.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext)
                    addCardFragmentInstance.expiryEditText!!.requestFocus()
                }
            }
        }
    }
}
