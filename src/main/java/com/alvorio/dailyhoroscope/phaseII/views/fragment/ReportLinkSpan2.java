/*
 * Clickable span for TransitReportFragment, styled as a non-underlined label on a pale fill, that
 * opens YourOrdersActivity on tap.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;

public final class ReportLinkSpan2 extends ClickableSpan {
    public final TransitReportFragment fragment;

    public ReportLinkSpan2(TransitReportFragment transitReportFragment) {
        this.fragment = transitReportFragment;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The fill and text colours are parsed from hex strings on every draw call.
        textPaint.bgColor = Color.parseColor("#FFEECF");
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.parseColor("#A8000000"));
    }

    @Override
    public final void onClick(View view) {
        // The intent is built from the fragment's context field, not from getContext().
        this.fragment.startActivity(new Intent(this.fragment.context, YourOrdersActivity.class));
    }
}
