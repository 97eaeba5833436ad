/*
 * A clickable text span that opens YourOrdersActivity from the PremiumReportFragment it was built
 * with. It draws its text over a fixed background colour, with a fixed text colour and no
 * underline.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;

public final class ReportLinkSpan extends ClickableSpan {
    public final PremiumReportFragment fragment;

    public ReportLinkSpan(PremiumReportFragment premiumReportFragment) {
        this.fragment = premiumReportFragment;
    }

    @Override
    public final void onClick(View widget) {
        PremiumReportFragment fragment2 = this.fragment;
        // Uses the fragment's context field and startActivity, so a click is only handled while
        // the fragment is attached; otherwise Fragment.startActivity throws IllegalStateException.
        fragment2.startActivity(new Intent(fragment2.context, YourOrdersActivity.class));
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // The superclass sets the link colour and turns underlining on first; the three lines
        // after it override the background, the underline and the text colour.
        super.updateDrawState(ds);
        ds.bgColor = Color.parseColor("#FFEECF");
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#A8000000"));
    }
}
