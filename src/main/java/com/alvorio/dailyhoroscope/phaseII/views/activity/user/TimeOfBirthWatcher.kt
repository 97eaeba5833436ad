package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar

/**
 * Watches the time-of-birth field for changes.
 * Shows an error snackbar if the field still holds the default hint, otherwise stores the entered time,
 * and clears the birth-place field when the activity reports that it has to be re-selected.
 */
class TimeOfBirthWatcher(private val activity: UserEditActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Read the current time string from the time input field
        val binding = activity.binding
        // The field is read on every change, so timeOfBirth holds the raw display text even when
        // it is still the hint.
        activity.timeOfBirth = binding.txtTime.text.toString()

        // If the field still shows the default hint, prompt the user to enter a valid time
        if (activity.timeOfBirth == activity.getString(R.string.time_of_birth)) {
            val scrollView = activity.binding.nestedScrollView
            val message = activity.getString(R.string.tob_error)
            // An empty message shows no snackbar at all.
            if (message != "") {
                val snackbar = Snackbar.make(scrollView, message, Snackbar.LENGTH_INDEFINITE)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                snackbar.setAction("Ok", EmptyClickListener(0))
                // Raises the line limit to five so a long error is not cut off.
                snackbar.view.findViewById<TextView>(com.cyvazo.android.R.id.snackbar_text).maxLines = 5
                snackbar.show()
            }
        } else {
            // Convert the time string to 24-hour format
            activity.userVarients.setUserTob(
                StaticMethods.timeString24HourFormat(activity.timeOfBirth)
            )
        }

        // Clear the place field when the activity reports that it has to be re-selected
        if (UserEditActivity.clearPlaceIfNotIndia(activity)) {
            activity.binding.txtPlace.setText("")
        }
    }
}
