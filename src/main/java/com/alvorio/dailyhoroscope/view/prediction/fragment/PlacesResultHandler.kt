/*
 * Applies one places result from the view model to the fragment's screen: it hides the progress
 * bar, then either ends the activity on an error with no places, reports an empty search, or fills
 * and opens the suggestion dropdown.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment

import android.view.View
import android.widget.Toast
import com.alvorio.dailyhoroscope.phaseII.model.PlaceListResponse
import com.alvorio.dailyhoroscope.phaseII.model.Places
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity
import com.alvorio.horoscope.bengali.R

class PlacesResultHandler(private val fragment: PlacesFragment) : (Places) -> Unit {
    override fun invoke(it: Places) {

        fragment.progressBar.visibility = View.GONE
        // An error with no places closes the activity with result code 7 and no data.
        if(it.list.isNullOrEmpty() && it.isError){
            (fragment.requireActivity() as SolarPlacesActivity).setResult(7,null)
            (fragment.requireActivity() as SolarPlacesActivity).finish()
        }
        else if(it.list.isNullOrEmpty()){
            Toast.makeText(
                fragment.requireContext(),fragment.getString(R.string.text_no_places),
                Toast.LENGTH_SHORT
            ).show()
            fragment.emptyText.visibility = View.VISIBLE
        }
        else {
            fragment.emptyText.visibility = View.GONE
            fragment.placeResponses = it.list as ArrayList<PlaceListResponse>
            // Adapter and names are cleared first so a new search replaces the previous
            // suggestions instead of appending to them.
            fragment.adapter.clear()
            fragment.placeNames.clear()
            it.list?.forEach { place->
                fragment.placeNames.add(fragment.formatPlaceName(place))
            }
            fragment.adapter.addAll(fragment.placeNames)
            fragment.placeInput.setAdapter(fragment.adapter)
            fragment.adapter.notifyDataSetChanged()
            fragment.placeInput.showDropDown()
        }

    }
}
