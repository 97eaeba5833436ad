/*
 * Applies one LiveData emission to the saved cards fragment, with kind choosing the effect. The
 * effects are error display, layout listener registration, the title, the loading and empty views,
 * which list the options adapter shows, button enabling or a switch to the add card screen, the
 * tooltip, bottom sheet dismissal, a shared progress dialog, and, for any other kind, committing
 * the selected card. That last branch copies the view model's selectedPosition to the fragment and
 * UiUtils, drops the layout listener, refreshes the title and custom note LiveData, and then calls
 * setSelectedCard. The progressDialog, selectedCardIndex and selectedSavedIndex fields live in
 * UiUtils rather than in the fragment.
 */
package com.payu.ui.view.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.payu.base.models.CustomNote
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentType
import com.payu.ui.DrawableRes
import com.payu.ui.ResourceStrings
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.models.FragmentSwitch
import com.payu.ui.model.utils.UiUtils

class CardsFragmentObserver(
    val savedCardsFragment: SavedCardsFragment,
    val kind: Int,
) : Observer<Any> {
    override fun onChanged(data: Any) {
        when (kind) {
            0 -> {
                val errorResponse = data as ErrorResponse
                val activity = savedCardsFragment.activity
                // The call below runs only while an activity exists and is not finishing.
                // showErrorMessage runs either way and receives the activity as it is, which may
                // be null.
                if (activity != null) {
                    if (!activity.isFinishing) {
                        com.google.android.play.core.appupdate.d.g(
                            activity.applicationContext,
                            errorResponse.errorMessage,
                        )
                    }
                }

                UiUtils.showErrorMessage(
                    errorResponse.errorMessage,
                    DrawableRes.payu_cards,
                    savedCardsFragment.activity,
                )
            }

            1 -> {
                val isVisible = data as Boolean
                // Only true adds a listener. False leaves any listener that was added earlier in
                // place.
                if (isVisible) {
                    savedCardsFragment.contentView?.apply {
                        viewTreeObserver?.addOnGlobalLayoutListener(
                            FragmentLayoutListener(
                                savedCardsFragment,
                            ),
                        )
                    }
                }
            }

            2 -> {
                val title = data as String?
                savedCardsFragment.titleText?.text = title
            }

            3 -> {
                val isVisible = data as Boolean
                if (isVisible) {
                    savedCardsFragment.loadingView?.visibility = View.VISIBLE
                } else {
                    savedCardsFragment.loadingView?.visibility = View.GONE
                }
            }

            4 -> {
                val isVisible = data as Boolean

                // The flag is inverted for this view: true hides the empty view and false shows
                // it.
                if (isVisible) {
                    savedCardsFragment.emptyView?.visibility = View.GONE
                } else {
                    savedCardsFragment.emptyView?.visibility = View.VISIBLE
                }
            }

            5 -> {
                val showSaved = data as Boolean
                if (showSaved) {
                    // The adapter's items, its showingSaved flag and a full refresh always change
                    // together: true uses savedCardList and false uses cardList.
                    savedCardsFragment.optionsAdapter?.items = savedCardsFragment.cardsViewModel?.savedCardList
                    savedCardsFragment.optionsAdapter?.showingSaved = true
                    savedCardsFragment.optionsAdapter?.notifyDataSetChanged()
                } else {
                    savedCardsFragment.optionsAdapter?.items = savedCardsFragment.cardsViewModel?.cardList
                    savedCardsFragment.optionsAdapter?.showingSaved = false
                    savedCardsFragment.optionsAdapter?.notifyDataSetChanged()
                }
            }

            6 -> {
                val list = data as ArrayList<PaymentMode>
                val amountViewModel = savedCardsFragment.amountViewModel
                val context = savedCardsFragment.context
                // The list reaches the adapter only when both amountViewModel and context exist;
                // otherwise the emission is dropped.
                if (amountViewModel != null && context != null) {
                    savedCardsFragment.optionsAdapter?.items = list
                    savedCardsFragment.optionsAdapter?.notifyDataSetChanged()
                }
            }

            7 -> {
                val isSaved = data as Boolean
                // For the saved option the button is enabled whatever the value. Otherwise true
                // enables the button and replaces this screen with AddCardFragment without a back
                // stack entry, and false does nothing.
                if (savedCardsFragment.isSavedOption) {
                    savedCardsFragment.amountViewModel?.buttonEnabled?.value = true
                    savedCardsFragment.amountViewModel?.buttonEnabled?.value = true
                } else if (isSaved) {
                    savedCardsFragment.amountViewModel?.buttonEnabled?.value = true
                    savedCardsFragment.amountViewModel?.switchFragment?.let {
                        it.value =
                            FragmentSwitch().apply {
                                fragment =
                                    AddCardFragment().apply {
                                        arguments =
                                            Bundle().apply {
                                                // The fragment's initiatedFrom value is passed on
                                                // under the key initiated_from.
                                                putSerializable("initiated_from", savedCardsFragment.initiatedFrom)
                                            }
                                    }
                                addToBackStack = false
                                tag = "ReplacedFragment"
                            }
                    }
                }
            }

            8 -> {
                val tooltipText = data as String?
                if (!tooltipText.isNullOrEmpty() && !savedCardsFragment.isEditing) {
                    savedCardsFragment.tooltipContainer?.visibility = View.VISIBLE
                    savedCardsFragment.tooltipText?.text = tooltipText
                }
            }

            9 -> {
                val isSuccess = data as Boolean
                if (isSuccess) {
                    savedCardsFragment.bottomSheet?.dismiss()
                }
            }

            10 -> {
                val isVisible = data as Boolean
                if (isVisible) {
                    savedCardsFragment.context?.let { context ->
                        if (UiUtils.progressDialog == null) {
                            UiUtils.progressDialog =
                                ProgressDialog(context).apply {
                                    setMessage(context.getString(ResourceStrings.payu_please_wait))
                                    setCancelable(false)
                                    show()
                                }
                        } else {
                            UiUtils.progressDialog?.show()
                        }
                    }
                } else {
                    // Only a showing dialog is dismissed and cleared. One that exists but is not
                    // showing stays stored and is shown again on the next true.
                    if (UiUtils.progressDialog != null) {
                        if (UiUtils.progressDialog?.isShowing == true) {
                            UiUtils.progressDialog?.dismiss()
                            UiUtils.progressDialog = null
                        }
                    }
                }
            }

            else -> {
                val isValid = data as Boolean
                if (isValid) {
                    val selectedCardPosition = savedCardsFragment.cardsViewModel?.selectedPosition
                    savedCardsFragment.selectedIndex = selectedCardPosition

                    // The index goes to selectedCardIndex for the saved option or while editing,
                    // and to selectedSavedIndex otherwise. A null selectedPosition is stored as
                    // null.
                    if (savedCardsFragment.isSavedOption || savedCardsFragment.isEditing)
                        UiUtils.selectedCardIndex = selectedCardPosition
                    else
                        UiUtils.selectedSavedIndex = selectedCardPosition

                    // This removes the fragment's layoutListener from the content view once a
                    // valid selection is committed, so it gets no further layout callbacks.
                    savedCardsFragment
                        .contentView
                        ?.viewTreeObserver
                        ?.removeOnGlobalLayoutListener(savedCardsFragment.layoutListener)

                    savedCardsFragment.cardsViewModel?.apply {
                        val isSavedOption = savedCardsFragment.isSavedOption
                        val initiatedFrom = savedCardsFragment.initiatedFrom
                        if (isSavedOption) {
                            titleLiveData.value = context.getString(ResourceStrings.payu_saved_option)
                        } else {
                            titleLiveData.value = context.getString(ResourceStrings.payu_saved_card)
                        }
                        val paymentType =
                            when (initiatedFrom) {
                                "Sodexo" -> PaymentType.SODEXO
                                else -> PaymentType.CARD
                            }
                        val customNoteDetails: ArrayList<CustomNote>? =
                            SdkUiInitializer.apiLayer?.config?.customNoteDetails
                        // An empty note list clears the note; otherwise the last note for this payment type wins.
                        var customNote: String? = null
                        // Worked cases: with customNoteDetails null the note becomes ""; with an
                        // empty list it stays null. With two notes that both list CARD, the second
                        // note's custom_note is posted, and if no note matches, "" is posted.
                        if (customNoteDetails == null || customNoteDetails.isNotEmpty()) {
                            customNote = ""
                            if (customNoteDetails != null) {
                                for (note in customNoteDetails) {
                                    if (note.custom_note_category != null) {
                                        val categories = note.custom_note_category
                                        if (categories != null && categories.contains(paymentType)) {
                                            customNote = note.custom_note
                                        }
                                    }
                                }
                            }
                        }
                        customNoteLiveData.value = customNote
                    }

                    // setSelectedCard receives the index just copied from selectedPosition, and it
                    // runs only after the title and custom note have been posted.
                    savedCardsFragment.cardsViewModel?.setSelectedCard(
                        savedCardsFragment.selectedIndex,
                        savedCardsFragment.initiatedFrom,
                    )
                }
            }
        }
    }
}
