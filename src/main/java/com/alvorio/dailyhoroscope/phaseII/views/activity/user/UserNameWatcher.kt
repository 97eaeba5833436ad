package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Watches the username field for text changes and fires a MoEngage analytics event on every change.
 */
class UserNameWatcher(private val addActivity: UserAddActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each keystroke launches its own coroutine, so one analytics event is sent per change,
        // including deletions.
        addActivity.lifecycleScope.launch(Dispatchers.IO) {
            // Log that the user interacted with the username field on the Add User screen
            MoEngageEventTracker.setFieldViewActionsForReg(
                addActivity,
                "User Add screen",
                "User name",
                "NA"
            )
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // No action needed here — tracking is done in onTextChanged
    }
}
