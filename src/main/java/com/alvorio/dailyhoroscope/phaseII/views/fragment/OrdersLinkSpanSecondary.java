/*
 * Clickable span for ComboReportsFragment, drawn as a non-underlined label on a pale fill, that
 * opens YourOrdersActivity when tapped.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;

public final class OrdersLinkSpanSecondary extends ClickableSpan {
    public final ComboReportsFragment fragment;

    public OrdersLinkSpanSecondary(ComboReportsFragment comboReportsFragment) {
        this.fragment = comboReportsFragment;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super first applies ClickableSpan's link colour and underline, which the following lines
        // override.
        super.updateDrawState(textPaint);
        textPaint.bgColor = Color.parseColor("#FFEECF");
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.parseColor("#A8000000"));
    }

    @Override
    public final void onClick(View view) {
        // The intent is built with the fragment's getMContext() as its context.
        this.fragment.startActivity(new Intent(this.fragment.getMContext(), YourOrdersActivity.class));
    }
}
