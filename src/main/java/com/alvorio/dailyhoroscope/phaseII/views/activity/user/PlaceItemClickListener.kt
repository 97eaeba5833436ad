package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity
import com.alvorio.dailyhoroscope.view.prediction.fragment.PlacesFragment
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar
import com.razorpay.internal.OpinionatedSoln
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles item clicks in the place-suggestion dropdowns.
 * [type] selects the host: 0 for [LoginActivity], 1 for [UserAddActivity], 2 for [PlacesFragment];
 * any other value forwards the click to [OpinionatedSoln].
 */
class PlaceItemClickListener(private val activity: Any, private val type: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Each branch casts activity to the host that its type stands for; a type that does not
        // match its host throws ClassCastException.
        when (type) {
            1 -> {
                val addActivity = activity as UserAddActivity
                // position indexes the host's result list, which must still match the list the
                // dropdown showed when it was clicked.
                val placeResponse = addActivity.placeResults[position]
                var place: String
                // Lat/lng string; empty if geometry data is missing
                var coordinates = ""

                // Extract latitude and longitude from the selected place's geometry
                placeResponse.geometry?.location?.let { location ->
                    val lat = location.lat
                    val lng = location.lng
                    // Both values must be present; a partial location leaves coordinates empty, so
                    // the place is applied with empty coordinates.
                    if (lat != null && lng != null) {
                        // Example: lat 22.57 and lng 88.36 give "22.57,88.36".
                        coordinates = "$lat,$lng"
                    }
                }

                // Build a readable place name
                place = addActivity.userViewModel.getPlaceName(placeResponse)
                // An empty name is the failure signal: the place is not applied and the failure is
                // tracked.
                if (place != "") {
                    // Place name resolved — apply it to the form field
                    addActivity.applyPlaceSelection(place, coordinates)
                    addActivity.lifecycleScope.launch(Dispatchers.IO) {
                        trackUserAddPlaceSuccess(addActivity)
                    }
                } else {
                    // Place name could not be resolved — show an error snackbar
                    val errorMsg = addActivity.userViewModel.getErrorMessage(5, addActivity)
                    val scrollView = addActivity.binding.nestedScrollView
                    // An empty error message skips the snackbar, but the failure is still tracked
                    // below.
                    if (errorMsg != "") {
                        val snackbar = Snackbar.make(scrollView, errorMsg, Snackbar.LENGTH_INDEFINITE)
                        snackbar.setActionTextColor(ContextCompat.getColor(addActivity, R.color.white))
                        snackbar.setAction("Ok", EmptyClickListener(0))
                        snackbar.view.findViewById<TextView>(com.cyvazo.android.R.id.snackbar_text).maxLines = 5
                        snackbar.show()
                    }
                    addActivity.lifecycleScope.launch(Dispatchers.IO) {
                        trackUserAddPlaceFailure(addActivity)
                    }
                }
            }

            // Unlike the other hosts, this branch never checks for an empty name and always
            // returns a result.
            2 -> {
                val fragment = activity as PlacesFragment
                val placeResponse = fragment.placeResponses[position]
                var coordinates = ""

                // Extract latitude and longitude for display alongside the place name
                placeResponse.geometry?.location?.let { location ->
                    val lat = location.lat
                    val lng = location.lng
                    if (lat != null && lng != null) {
                        coordinates = "$lat,$lng"
                    }
                }
                // Pass the formatted address and coordinates back to the hosting activity
                var intent = Intent()
                intent.putExtra(
                    "ADDRESS",
                    fragment.formatPlaceName(placeResponse)
                )
                // LAT_LNG may be an empty string when the place has no complete location.
                intent.putExtra("LAT_LNG", coordinates)
                (fragment.requireActivity() as SolarPlacesActivity).setResult(4, intent)
                (fragment.requireActivity() as SolarPlacesActivity).finish()
            }

            0 -> {
                val loginActivity = activity as LoginActivity
                val placeResponse = loginActivity.placeResponses[position]
                var place: String
                // Lat/lng string; empty if geometry data is missing
                var coordinates = ""

                // Extract latitude and longitude from the selected place's geometry
                placeResponse.geometry?.location?.let { location ->
                    val lat = location.lat
                    val lng = location.lng
                    if (lat != null && lng != null) {
                        coordinates = "$lat,$lng"
                    }
                }

                // Build a readable place name
                place = loginActivity.userViewModel.getPlaceName(placeResponse)
                // Same rule as the UserAddActivity branch: an empty name means the selection
                // failed.
                if (place != "") {

                    // Place name resolved — apply it
                    loginActivity.updatePlace(place, coordinates)
                    loginActivity.lifecycleScope.launch(Dispatchers.IO) {
                        com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginCreateIntentSuccess(loginActivity)(this)
                    }
                } else {
                    // Place name could not be resolved — show an error snackbar

                    val errorMsg = loginActivity.userViewModel.getErrorMessage(5, loginActivity)
                    val scrollView = loginActivity.layoutBinding.nestedScroll as NestedScrollView
                    if (errorMsg != "") {
                        val snackbar = Snackbar.make(scrollView, errorMsg, Snackbar.LENGTH_INDEFINITE)
                        snackbar.setActionTextColor(ContextCompat.getColor(loginActivity, R.color.white))
                        snackbar.setAction("Ok", EmptyClickListener(0))
                        snackbar.view.findViewById<TextView>(com.cyvazo.android.R.id.snackbar_text).maxLines = 5
                        snackbar.show()
                    }

                    loginActivity.lifecycleScope.launch(Dispatchers.IO) {
                        LoginCreateIntentPlaceError(loginActivity)(this)
                    }
                }
            }

            else -> OpinionatedSoln.b(activity as Activity, parent, view, position, id)
        }
    }
}
