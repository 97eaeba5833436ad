/*
 * Finishes the card's host only for action 6, and only when the view's context is itself an
 * Activity; any other context makes as? yield null, so nothing happens.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Activity
import android.view.View

/**
 * A click listener on a card view; the action code picks what it does. 6: the subscription
 * card's close button closes the screen that shows the card.
 */
class ViewClickListener(private val view: View, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 6) (view.context as? Activity)?.finish()
    }
}
