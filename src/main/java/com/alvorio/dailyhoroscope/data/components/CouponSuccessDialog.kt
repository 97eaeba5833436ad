/*
 * Builds its whole layout in code at construction: a vertical column with 16 dp padding that holds
 * an optional title, the message and the button.
 */
package com.alvorio.dailyhoroscope.data.components

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The dialog that tells a coupon or a purchase went through: a title, the message, and one button
 * ([activateButton]) that closes it. The button's and the message's texts can be replaced after
 * it is shown.
 */
class CouponSuccessDialog @JvmOverloads constructor(
    context: Context,
    message: String,
    title: String = ""
) : Dialog(context) {

    private val messageView = TextView(context)
    val activateButton: TextView? = TextView(context)

    init {
        // Converts 16 dp to pixels. On a density-2 screen this is 32; toInt truncates toward zero.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        // An empty title, which is the default, adds no title view at all.
        if (title != "") {
            val titleView = TextView(context)
            titleView.text = title
            layout.addView(titleView)
        }
        messageView.text = message
        layout.addView(messageView)
        // The button always exists from its declaration. It gets no text until setOkText is
        // called, and tapping it only dismisses the dialog.
        activateButton!!.gravity = Gravity.END
        activateButton.setPadding(0, padding, 0, 0)
        activateButton.setOnClickListener { dismiss() }
        layout.addView(activateButton)
        setContentView(layout)
    }

    fun setText(text: String) {
        messageView.text = text
    }

    fun setOkText(text: String) {
        activateButton!!.text = text
    }
}
