/*
 * Handles a tap on a place suggestion in the user edit screen. The tapped entry is read from the
 * activity's placeResults by position, turned into a name and an optional "lat,lng" string, and
 * passed to applyPlace; when no name comes back, an indefinite Snackbar shows an error message
 * instead.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar

internal class UserEditPlaceItemClick(private val activity: UserEditActivity) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // Assumes placeResults is non-null and lines up with the adapter positions.
        val result = activity.placeResults!![i]
        var latlng = ""
        // Any missing link leaves latlng empty, but a named place is still applied; lat 22.5 and
        // lng 88.3 give "22.5,88.3".
        if (result.geometry != null && result.geometry!!.location != null && result.geometry!!.location!!.lat != null && result.geometry!!.location!!.lng != null) {
            latlng = result.geometry!!.location!!.lat.toString() + "," + result.geometry!!.location!!.lng
        }
        val name = activity.userViewModel.getPlaceName(result)
        if (name != null && name != "") {
            activity.applyPlace(name, latlng)
        } else {
            val thirdName: String =
                activity.userViewModel.getErrorMessage(5, activity)
            // An empty message shows nothing, so the tap then has no visible effect.
            if (thirdName != "") {
                val snackbar: Snackbar = Snackbar
                    .make(
                        activity.binding!!.nestedScrollView,
                        thirdName,
                        Snackbar.LENGTH_INDEFINITE
                    )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                snackbar.setAction("Ok", EmptyClickListener(0))
                val snackBarView: View = snackbar.view
                val textView =
                    snackBarView.findViewById<TextView>(com.cyvazo.android.R.id.snackbar_text)
                textView.maxLines = 5 //set max lines to suit
                snackbar.show()
            }
        }
    }
}
