/*
 * Handles a place search result on the edit screen in one of three ways. An error with no results
 * opens the Places autocomplete overlay. No results without an error shows a snackbar and logs the
 * miss. A non-empty list refills the dropdown under the place field. The loading spinner is hidden
 * in every case.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.phaseII.model.PlaceListResponse
import com.alvorio.dailyhoroscope.phaseII.model.Places
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import com.alvorio.horoscope.bengali.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserEditPlacesCallback(
    private val activity: UserEditActivity,
) : Function1<Places, Unit> {
    override fun invoke(places: Places) {
        // Dispatchers.Main posts this rather than running it inline, so the spinner is hidden
        // after this call returns.
        activity.lifecycleScope.launch(Dispatchers.Main) { UserEditHideProgressAction(activity)() }

        // No results because of an error: fall back to the Places autocomplete screen
        if (places.list.isNullOrEmpty() && places.isError) {
            // A null list counts as empty here too. The overlay returns the place ID, name,
            // address and coordinates, and the activity receives the result under request code 11.
            Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY,
                listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG),
            ).build(activity).let { activity.startActivityForResult(it, 11) }
        } else if (places.list.isNullOrEmpty()) {
            val uiManager = activity.binding.nestedScrollView
            val key = activity.getString(R.string.text_no_places)
            if (key != "") {
                Snackbar.make(uiManager, key, -2)
                    .apply {
                        setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                        setAction("Ok", EmptyClickListener(0))
                        view.findViewById<TextView>(com.cyvazo.android.R.id.snackbar_text).maxLines = 5
                    }.show()
            }
            activity.lifecycleScope.launch(Dispatchers.IO) { UserEditPlaceErrorAction(activity)() }
        } else {
            activity.apply {
                // The list must be an ArrayList at runtime, or this cast throws.
                placeResults = places.list as ArrayList<PlaceListResponse>
                placeAdapter.clear()
                placeNames.clear()
                // Names are built in the same order as placeResults, so index i in placeNames and
                // in placeResults refer to the same place; three results give three dropdown
                // entries.
                places.list?.let { list ->
                    list.forEach { placeNames.add(getUserViewModel().formatPlaceName(it)) }
                }
                placeAdapter.addAll(placeNames)
                binding.txtPlace.setAdapter(placeAdapter)
                placeAdapter.notifyDataSetChanged()
                binding.txtPlace.showDropDown()
            }
        }
    }
}
