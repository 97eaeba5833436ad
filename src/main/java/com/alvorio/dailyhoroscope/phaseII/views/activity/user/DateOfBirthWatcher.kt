/*
 * Logs a "Date of birth" analytics event on every edit to the watched field, and after each edit
 * clears the place field when its text lacks "India".
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DateOfBirthWatcher(private val loginActivity: LoginActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each change starts a separate coroutine on the IO dispatcher, scoped to the activity's
        // lifecycle.
        loginActivity.lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setFieldViewActionsForReg(loginActivity, "Login user add",
                "Date of birth", "NA")
        }
    }

    /**
     * The check looks at txtPlace rather than s. detailsBinding must be non-null by the time text
     * changes, or the !! throws.
     */
    override fun afterTextChanged(s: Editable?) {
        // Clears the place field unless it mentions India
        if (!loginActivity.detailsBinding!!.txtPlace.text.toString().contains("India")) {
            loginActivity.detailsBinding!!.txtPlace.setText("")
        }
    }
}
