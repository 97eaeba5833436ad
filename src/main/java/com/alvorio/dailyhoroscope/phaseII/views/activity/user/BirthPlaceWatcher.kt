/*
 * Logs an analytics event for every edit to the watched field, and after each edit keeps the place
 * field only if its text contains "India". Every text change starts its own background logging
 * coroutine, and the place check follows in afterTextChanged.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BirthPlaceWatcher(private val loginActivity: LoginActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on the IO dispatcher in the activity's lifecycleScope, so each keystroke logs one
        // "Time of birth" event. Any launch still pending is cancelled when the activity is
        // destroyed.
        loginActivity.lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setFieldViewActionsForReg(loginActivity, "Login user add",
                "Time of birth", "NA")
        }
    }

    /**
     * The check reads txtPlace, not the edited text s. detailsBinding must be set before the first
     * edit, or the !! throws.
     */
    override fun afterTextChanged(s: Editable?) {
        // Clears the place field unless it mentions India
        if (!loginActivity.detailsBinding!!.txtPlace.text
                .toString().contains("India")) {
            loginActivity.detailsBinding!!.txtPlace.setText("")
        }
    }
}
