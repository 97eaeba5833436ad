/*
 * Click listener for the offline snackbar's action button. Its onClick is empty.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity

import android.view.View

class SnackbarActionListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
