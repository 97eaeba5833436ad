/*
 * Hides the place-loading spinner whenever the watched field is edited down to empty text; a
 * non-empty edit or a null Editable leaves the spinner as it is.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserEditTextWatcher(
    private val activity: UserEditActivity,
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            if (it.toString().isEmpty()) {
                activity.lifecycleScope.launch(Dispatchers.Main) { UserEditHideProgressAction(activity)() }
            }
        }
    }
}
