/*
 * One observer type serves many LiveData streams of the options fragment. Each instance is bound
 * to one fragment and a fixed caseId. Every value it receives is cast to the type that case
 * expects (Int, Boolean, String or Bitmap) and applied to one view. Views are read through
 * nullable fragment properties, so updates that arrive before those views exist are skipped. Cases
 * 3 (non-null text), 4 and 10 instead require an attached context or activity.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.payu.ui.ColorRes

// Forwards LiveData updates to the fragment's views; caseId selects which update is handled.
class FragmentObserver(val fragment: OptionsFragment, val caseId: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            // Case 0 and the else branch both open a bottom sheet through showSheet and differ
            // only in the tag passed.
            0 -> OptionsFragment.showSheet(fragment, it as Int?, "AccountType_Bottom_Sheet_Tag")
            // A null value makes the Boolean cast throw.
            1 -> if (it as Boolean) {
                fragment.proceedButton?.apply {
                    alpha = 1f
                    isEnabled = true
                }
            } else {
                fragment.proceedButton?.apply {
                    alpha = .5f
                    isEnabled = false
                }
            }
            // Only true dismisses; false leaves the sheet as it is.
            2 -> if (it as Boolean) fragment.bottomSheetDialog?.dismiss()
            3 -> {
                // Case 4 writes to the same messageView with another colour, so whichever case
                // fires last decides the text and colour.
                val errorText = it as String?
                if (errorText != null) {
                    fragment.messageView?.text = errorText
                    fragment.messageView?.setTextColor(ContextCompat.getColor(fragment.context!!, ColorRes.payu_color_de350b))
                    fragment.messageView?.visibility = View.VISIBLE
                } else {
                    fragment.messageView?.visibility = View.GONE
                }
            }
            4 -> {
                fragment.messageView?.text = it as String?
                fragment.messageView?.setTextColor(ContextCompat.getColor(fragment.context!!, ColorRes.payu_color_0065ff))
                fragment.messageView?.visibility = View.VISIBLE
            }
            5 -> fragment.titleView?.text = it as String?
            6 -> (it as String?)?.let {
                if (!it.isEmpty()) {
                    fragment.bannerView?.visibility = View.VISIBLE
                    fragment.bannerText?.text = it
                }
            }
            7 -> fragment.subtitleView?.text = it as String?
            8 -> fragment.imageView?.setImageBitmap(it as Bitmap?)
            9 -> if (it as Boolean) fragment.progressView?.visibility = View.VISIBLE
            else fragment.progressView?.visibility = View.GONE
            10 -> {
                val activity: Activity = fragment.activity!!
                // True forces the soft keyboard to toggle; false hides it.
                if (!activity.isFinishing && !activity.isDestroyed) if (it as Boolean) {
                    val imm: InputMethodManager? =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                } else {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // When nothing has focus, the token is taken from a new, unattached View.
                    imm.hideSoftInputFromWindow(
                        (activity.currentFocus ?: View(activity)).windowToken, 0
                    )
                }
            }
            // The Int is used as a drawable resource id; null throws on the cast.
            11 -> fragment.backgroundView?.setBackgroundResource(it as Int)
            else -> OptionsFragment.showSheet(fragment, it as Int?, "VerificationMode_Bottom_Sheet_Tag")
        }
    }
}
