/*
 * Handles a fetched Places value for the user add screen by first running HideAddLoaderTask on the
 * main thread and then choosing one of three outcomes. An error with no list opens the Places SDK
 * autocomplete overlay and launches UserAddSetResultError. An empty list without an error shows a
 * snackbar and runs PlaceOfBirthErrorEventTask. A non-empty list refills placeResults, placeNames
 * and placesAdapter and opens the txtPlace drop-down.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.phaseII.model.PlaceListResponse
import com.alvorio.dailyhoroscope.phaseII.model.Places
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener
import com.alvorio.horoscope.bengali.R
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserAddPlacesHandler internal constructor(private val activity: UserAddActivity) : (Places) -> Unit {
    override fun invoke(value: Places) {
        activity.lifecycleScope.launch(
                Dispatchers.Main,
                block = HideAddLoaderTask(activity))
        // Only an empty or null list together with isError reaches this branch; the autocomplete
        // result returns to the activity under request code 11.
        if (value.list.isNullOrEmpty() && value.isError) {
            val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
            activity.startActivityForResult(
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                            .build(activity),
                    11
            )
            activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = UserAddSetResultError(activity))
        } else {
            if (value.list.isNullOrEmpty()) {
                // The !! throws if the binding or its nestedScrollView is null.
                val scrollView = activity.binding?.nestedScrollView!!
                val message = activity.getString(R.string.text_no_places)
                // An empty string resource skips the snackbar, but the event task still runs.
                if (message != "") {
                    // LENGTH_INDEFINITE keeps the message up until Ok is tapped, since Snackbar
                    // dismisses itself after any action click.
                    val snackbar = Snackbar.make(scrollView, message, Snackbar.LENGTH_INDEFINITE)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                    snackbar.setAction("Ok", EmptyClickListener(0))
                    (snackbar.view.findViewById(com.cyvazo.android.R.id.snackbar_text) as TextView).maxLines = 5
                    snackbar.show()
                }
                activity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = PlaceOfBirthErrorEventTask(activity))
            } else {
                // Names are added in list order, so placeNames[i] is the name of placeResults[i].
                activity.placeResults = value.list as ArrayList<PlaceListResponse>
                // Both the adapter and the names list are cleared first so that names from an
                // earlier search do not remain.
                activity.placesAdapter?.clear()
                activity.placeNames.clear()
                value.list?.forEachIndexed { index, place ->
                    activity.placeNames.add(
                            activity.userViewModel.getPlaceName(place))
                }
                activity.placesAdapter?.addAll(activity.placeNames)
                // The adapter is set again and notified before showDropDown so the drop-down opens
                // with the new names.
                activity.binding?.txtPlace?.setAdapter(activity.placesAdapter)
                activity.placesAdapter?.notifyDataSetChanged()
                activity.binding?.txtPlace?.showDropDown()
            }

        }
    }
}
