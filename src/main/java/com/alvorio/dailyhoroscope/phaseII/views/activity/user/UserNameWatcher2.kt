/*
 * Logs a "User name" analytics event on the "Login user add" screen for every change to the
 * watched text; the before and after callbacks do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserNameWatcher2(val loginActivity: LoginActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


        // Each change starts its own coroutine on the IO dispatcher, tied to the activity's
        // lifecycleScope, so one event is sent per edit.
        loginActivity.lifecycleScope.launch(Dispatchers.IO) {
            MoEngageEventTracker.setFieldViewActionsForReg(
                loginActivity,
                "Login user add",
                "User name",
                "NA"
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }


}
