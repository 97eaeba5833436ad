package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends an analytics event on each edit of the birth-date field and clears the place unless it
 * mentions India.
 */
class BirthDateFieldWatcher(private val addActivity: UserAddActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fire analytics event on every change in the birth-date field
        addActivity.lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setFieldViewActionsForReg(
                addActivity,
                "User Add screen",
                "Date of birth", "NA"
            )
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // After the birth-date field changes, clear the place field if it does not contain "India"
        if (!addActivity.binding.txtPlace.text.toString().contains("India")) {
            addActivity.binding.txtPlace.setText("")
        }
    }
}
