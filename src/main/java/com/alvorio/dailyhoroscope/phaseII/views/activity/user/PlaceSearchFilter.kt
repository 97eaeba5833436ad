package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import android.widget.Filter
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Custom [Filter] attached to the place input in [UserEditActivity].
 * Each time the user types at least 3 characters of a valid search string, the filter shows the
 * loading spinner and passes a [PlacesRequest] to the place view model.
 */
class PlaceSearchFilter(private val activity: UserEditActivity) : Filter() {
    /**
     * Runs on the Filter's worker thread; the search result arrives through placeViewModel, not
     * through FilterResults.
     */
    override fun performFiltering(constraint: CharSequence?): FilterResults? {
        // Require at least 3 characters and a valid string before querying
        if (constraint != null && constraint.length >= 3 && StaticMethods.isValidPlaceSearchString(
                constraint.toString()
            )
        ) {
            // Show the loading spinner on the main thread
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding.placeLoadingProgress.visibility = View.VISIBLE
            }

            // Build the search request with the partial location string entered by the user
            val searchPlaceRequest = PlacesRequest(
                "none",
                "auto",
                constraint.toString(),
                0,
                "YOUR_PLACES_API_KEY",
                false
            )
            activity.placeViewModel.fetchPlaces(
                searchPlaceRequest
            )
        }

        // Returning null leaves publishResults with nothing to publish, so the adapter's list is
        // not changed from here.
        return null
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

    }

}
