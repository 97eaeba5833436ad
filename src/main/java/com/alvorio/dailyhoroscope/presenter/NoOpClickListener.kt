/*
 * Click listener whose handler does nothing on any click.
 */
package com.alvorio.dailyhoroscope.presenter

import android.view.View

class NoOpClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        // No OP
    }

}
