/*
 * Keeps the activity's date of birth in step with the date field after each edit. It shows a
 * warning while the field still holds its placeholder, and clears the place field when the
 * activity's check says so.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.horoscope.bengali.R
import com.google.android.material.snackbar.Snackbar
import com.alvorio.dailyhoroscope.phaseII.utils.EmptyClickListener

class DobTextWatcher(
    private val activity: UserEditActivity,
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Reads txtDob from the binding rather than the passed Editable, so the value always comes
        // from that field.
        activity.dateOfBirth = activity.binding.txtDob.text.toString()
        // The placeholder text means no date has been picked yet
        if (activity.dateOfBirth == activity.getString(R.string.date_of_birth)) {
            // The stored userDob keeps its previous value in this case; only dateOfBirth is
            // emptied.
            activity.dateOfBirth = ""
            activity.binding.nestedScrollView.let {
                val key = activity.getString(R.string.dob_error)
                // No snackbar is shown when the error string resource is empty.
                if (key != "") {
                    Snackbar.make(it, key, -2)
                        .apply {
                            setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                            setAction("Ok", EmptyClickListener(0))
                            view.findViewById<TextView>(com.cyvazo.android.R.id.snackbar_text).maxLines = 5
                        }.show()
                }
            }
        } else {
            activity.userVarients.userDob = activity.dateOfBirth
        }
        // Runs after either branch, so the place field may be cleared even when the date was
        // rejected.
        if (UserEditActivity.clearPlaceIfNotIndia(activity)) {
            activity.binding.txtPlace.setText("")
        }
    }
}
