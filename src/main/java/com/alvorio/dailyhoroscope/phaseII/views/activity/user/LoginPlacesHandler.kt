/*
 * Handles a fetched Places value for the login screen by first hiding the loader and then choosing
 * one of three outcomes. An error with no list opens the Places SDK autocomplete overlay and
 * launches LoginSetResultInternetError. An empty list without an error shows a snackbar and logs a
 * place-not-found event. A non-empty list refills the activity's placeResponses, placeSuggestions
 * and placeAdapter and shows the txtPlace drop-down.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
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

internal class LoginPlacesHandler(private val activity: LoginActivity) : (Places) -> Unit {
    override fun invoke(value: Places) {
        // The loader is hidden on the main thread whichever branch follows, since invoke itself
        // does not switch threads.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            hideLoginLoader(activity)
        }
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
                    block = LoginSetResultInternetError(activity))
        } else {
            // With no error, an empty or null list means the search found nothing.
            if (value.list.isNullOrEmpty()) {
                // The !! throws if layoutBinding is null.
                val scrollView = activity.layoutBinding?.nestedScroll!! as NestedScrollView
                val message = activity.getString(R.string.text_no_places)
                // An empty string resource skips the snackbar, but the tracking below still runs.
                if (message != "") {
                    // LENGTH_INDEFINITE keeps the message up until the user taps Ok, since
                    // Snackbar dismisses itself after any action click.
                    val snackbar = Snackbar.make(scrollView, message, Snackbar.LENGTH_INDEFINITE)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                    snackbar.setAction("Ok", EmptyClickListener(0))
                    (snackbar.view.findViewById(com.cyvazo.android.R.id.snackbar_text) as TextView).maxLines = 5
                    snackbar.show()
                }
                // The analytics calls run on the IO dispatcher so the main thread does not wait on
                // them.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    trackLoginPlaceNotFound(activity)
                }
            } else {
                // Suggestions are added in list order, so placeSuggestions[i] is the name of
                // placeResponses[i].
                activity.placeResponses = value.list as ArrayList<PlaceListResponse>
                // Both the adapter and the suggestions list are cleared first so that names from
                // an earlier search do not remain.
                activity.placeAdapter?.clear()
                activity.placeSuggestions.clear()
                value.list?.forEachIndexed { index, place ->
                    activity.placeSuggestions.add(
                            activity.userViewModel.getPlaceName(place))
                }
                activity.placeAdapter?.addAll(activity.placeSuggestions)
                // The adapter is set again and notified before showDropDown so the drop-down opens
                // with the new names.
                activity.detailsBinding?.txtPlace?.setAdapter(activity.placeAdapter)
                activity.placeAdapter?.notifyDataSetChanged()
                activity.detailsBinding?.txtPlace?.showDropDown()
            }

        }
    }
}
