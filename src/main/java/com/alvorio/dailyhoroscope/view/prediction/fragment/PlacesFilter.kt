/*
 * Turns typed text into a place search: queries of three or more characters that pass validation
 * start a fetch on the fragment's view model, and results reach the screen through the view
 * model's observer, not through this filter.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment

import android.widget.Filter
import android.widget.Toast
import android.view.View
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest
import com.alvorio.horoscope.bengali.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlacesFilter(private val fragment : PlacesFragment) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults? {
        if ( constraint != null && constraint.length >= 3) {
            if (StaticMethods.isValidPlaceSearchString(constraint.toString())) {
                // performFiltering runs off the main thread, so the progress bar is shown by
                // posting to the main dispatcher.
                GlobalScope.launch(Dispatchers.Main) { fragment.progressBar.visibility = View.VISIBLE }
                fragment.viewModel.fetchPlaces(
                    PlacesRequest("none","auto",constraint.toString(),0,
                        "YOUR_APP_ID", false)
                )
            } else {
                Toast.makeText(
                    fragment.requireContext(), fragment.getString(R.string.text_invalid_place_input),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Returns no results, which is why publishResults has nothing to do.
        return null
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
    }


}
