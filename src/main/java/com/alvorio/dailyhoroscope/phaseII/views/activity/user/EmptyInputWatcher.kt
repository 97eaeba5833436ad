/*
 * Hides the user photo whenever the watched text becomes empty; nothing here ever makes the photo
 * visible again.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmptyInputWatcher(val loginActivity: LoginActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable gives a null length, which is not 0, so only an actually empty text
        // hides the photo.
        if (s?.toString()?.length == 0) {
            // The Main dispatcher is used because view visibility must be changed on the UI
            // thread.
            loginActivity.lifecycleScope.launch(Dispatchers.Main) {
                loginActivity.detailsBinding!!.imgUserPhoto.visibility = View.GONE
            }
        }
    }


}
