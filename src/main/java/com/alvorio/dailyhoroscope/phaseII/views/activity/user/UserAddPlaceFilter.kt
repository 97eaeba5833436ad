/*
 * Turns typed place text on the user add screen into a place lookup. Text of three or more
 * characters that passes the validity check shows placeLoadingProgress and asks placesViewModel to
 * fetch places; anything else is ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.widget.Filter
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UserAddPlaceFilter(private val activity: UserAddActivity) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults? {
        if (constraint != null) {
            // Example: a two-character input returns here with no fetch, while a three-character
            // input goes on to the validity check.
            if (constraint.length < 3) return null
            if (StaticMethods.isValidPlaceSearchString(constraint.toString())) {
                // performFiltering runs on the Filter's worker thread, so the loader is shown from
                // a coroutine on the main thread.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    showUserAddLoader(activity)
                }
                activity.placesViewModel?.fetchPlaces(
                        PlacesRequest(
                                "none",
                                "auto",
                                constraint.toString(),
                                0,
                                "YOUR_PLACES_API_KEY",
                                false
                        )
                )
            }
        }
        // No FilterResults are ever built, so publishResults gets null and does nothing.
        return null
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
    }
}
