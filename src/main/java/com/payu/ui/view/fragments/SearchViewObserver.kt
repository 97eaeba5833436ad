/*
 * Turns each change of an observed value into one view update on a CurrencySearchFragment that
 * lists currencies to pay in. Each instance handles only the update its type code selects and
 * casts the value to that branch's type, so a mismatched type code and value fail with
 * ClassCastException. Branches 4 and 5 install different adapters on the same
 * currencyRecyclerView, so the one emitted last decides which list is shown. The adapter from
 * branch 4 is also kept on the fragment, which is how branch 1 reaches it to clear the selection.
 */
package com.payu.ui.view.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.payu.ui.DimenRes
import com.payu.ui.DrawableRes
import com.payu.ui.ResourceStrings
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.adapters.CurrencyAdapter
import com.payu.ui.model.adapters.CurrencyListAdapter
import com.paytm.pgsdk.f
import java.util.ArrayList

/**
 * Applies one kind of update to [currencySearchFragmentInstance] whenever the observed value changes;
 * [type] selects which update.
 */
class SearchViewObserver(
    val currencySearchFragmentInstance: CurrencySearchFragment,
    val type: Int
) : Observer<Any?>{

    /**
     * Types 0 to 11 have their own branches; any other value takes the else branch.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // Writes the width in pixels straight into the search view's existing layout
                // params.
                val width = t as Int
                currencySearchFragmentInstance.searchView?.let {
                    it.layoutParams.width = width
                }
            }
            1 -> {
                val index = t as Boolean
                if (index) {
                    val adapter: CurrencyAdapter? = currencySearchFragmentInstance.currencyAdapter
                    adapter?.let {
                        // The old position is captured before it is replaced by NO_POSITION, so
                        // that one row is redrawn without its selection.
                        it.selectedPosition.let { position ->
                            it.selectedPosition = RecyclerView.NO_POSITION
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
            2 -> {
                if (t as Boolean) {
                    currencySearchFragmentInstance.clearIcon?.visibility = View.VISIBLE
                } else {
                    currencySearchFragmentInstance.clearIcon?.visibility = View.GONE
                }
            }
            3 -> {
                if (t as Boolean) {
                    // The order amount string from the payment params is parsed and amountOffset
                    // is added, for example "100.00" with offset 5.0 gives 105.0; a missing or
                    // unparsable amount leaves equivalentAmount null, and its string form goes
                    // through f.d into the equivalent-to text.
                    val orderAmount =
                        SdkUiInitializer.apiLayer?.payUPaymentParams?.amount?.toDoubleOrNull()
                    val equivalentAmount =
                        if (orderAmount != null) orderAmount + currencySearchFragmentInstance.amountOffset else null
                    // true puts the header into the all-currencies state: choose-currency text,
                    // equivalent amount, all-currencies icon and no arrow; false only hides the
                    // equivalent layout and leaves the other views as they were.
                    currencySearchFragmentInstance.equivalentLayout?.visibility = View.VISIBLE
                    currencySearchFragmentInstance.chooseCurrencyText?.text =
                        currencySearchFragmentInstance.context?.getString(
                            ResourceStrings.payu_choose_currency_to_pay
                        )
                    currencySearchFragmentInstance.equivalentText?.text =
                        currencySearchFragmentInstance.context?.getString(
                            ResourceStrings.payu_equivalent_to_amount,
                            f.d(equivalentAmount?.toString())
                        )
                    currencySearchFragmentInstance.equivalentText?.visibility = View.VISIBLE
                    currencySearchFragmentInstance.currencyIcon?.setImageResource(DrawableRes.payu_all_currencies)
                    currencySearchFragmentInstance.currencyArrow?.visibility = View.GONE
                } else {
                    currencySearchFragmentInstance.equivalentLayout?.visibility = View.GONE
                }
            }
            4 -> {
                // A null list keeps the current adapter. Otherwise a new CurrencyAdapter is built
                // with the fragment's listener and currencyCode, and it is stored on the fragment
                // before being attached.
                val currencyList = t as ArrayList<CurrencyInfo>?
                currencyList?.let {
                    val adapter = CurrencyAdapter(
                        currencySearchFragmentInstance.activity,
                        currencySearchFragmentInstance,
                        currencySearchFragmentInstance.adapterListener,
                        currencyList,
                        currencySearchFragmentInstance.currencyCode)
                    currencySearchFragmentInstance.currencyAdapter = adapter
                    currencySearchFragmentInstance.currencyRecyclerView?.adapter = adapter
                }
            }
            5 -> {
                // Builds a CurrencyListAdapter from the list and attaches it, replacing whatever
                // adapter branch 4 put on the recycler view.
                val currencyList = t as ArrayList<CurrencyInfo>?
                currencyList?.let {
                    currencySearchFragmentInstance.currencyListAdapter = CurrencyListAdapter(
                        currencySearchFragmentInstance.activity,
                        currencySearchFragmentInstance,
                        currencyList
                    )
                    currencySearchFragmentInstance.currencyRecyclerView?.adapter =
                        currencySearchFragmentInstance.currencyListAdapter
                }
            }
            6 -> {
                val index = t as Boolean
                if (index) {
                    currencySearchFragmentInstance.searchView?.visibility = View.GONE
                } else {
                    currencySearchFragmentInstance.searchView?.visibility = View.VISIBLE
                }
            }
            7 -> {
                // true means loading is over and hides the loading view; false shows it.
                val index = t as Boolean
                if (index) {
                    currencySearchFragmentInstance.loadingView?.visibility = View.GONE
                } else {
                    currencySearchFragmentInstance.loadingView?.visibility = View.VISIBLE
                }
            }
            8 -> {
                // Only a non-empty message shows the error layout; a null or empty one does not
                // hide it again.
                val errorMessage = t as String?
                if (!errorMessage.isNullOrEmpty()) {
                    currencySearchFragmentInstance.errorLayout?.visibility = View.VISIBLE
                    currencySearchFragmentInstance.errorText?.text = errorMessage
                }
            }
            9 -> {
                val hint = t as String?
                currencySearchFragmentInstance.searchHintText?.text = hint
            }
            10 ->{
                val isConified = t as Boolean
                // Passes the Boolean straight to isIconified: true collapses the search view to
                // its icon, false expands it.
                currencySearchFragmentInstance.searchView?.isIconified = isConified
            }
            11 -> {
                val index = t as Boolean
                // Hides the soft keyboard using searchHintText's window token, only while the
                // activity is neither finishing nor destroyed.
                currencySearchFragmentInstance.activity?.let {
                    if (!it.isFinishing) {
                        if (!it.isDestroyed) {
                            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                currencySearchFragmentInstance.searchHintText?.windowToken,
                                0
                            )
                        }
                    }
                }
            }
            else -> {
                // true places the search hint drawable at the start of searchHintText with 8dp of
                // padding, truncated to whole pixels; activity is force-unwrapped here, and false
                // leaves the text view unchanged.
                if (t as Boolean) {
                    currencySearchFragmentInstance.searchHintText?.let {
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            DrawableRes.payu_search_hint,
                            0,
                            0,
                            0
                        )
                        it.compoundDrawablePadding =
                                currencySearchFragmentInstance.activity!!.resources.getDimension(DimenRes.payu_dimen_8dp).toInt()
                    }
                }
            }
        }
    }

}
