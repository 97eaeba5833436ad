package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Watches a text field and hides the place loading progress bar the moment the field becomes empty.
 */
class EmptyFieldWatcher(private val addActivity: UserAddActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed during text changes
    }

    /**
     * Only an empty field acts here; any other text leaves the progress bar as it is.
     */
    override fun afterTextChanged(editable: Editable?) {
        // Check whether the field is now empty
        if (editable != null && editable.toString().isEmpty()) {
            // Hide the progress bar when there is no text to search for
            addActivity.lifecycleScope.launch(Dispatchers.Main) {
                addActivity.binding.placeLoadingProgress.visibility = View.GONE
            }
        }
    }
}
