/*
 * Shows the privacy policy text, stored as an HTML string resource and rendered into the
 * terms_services layout's text view. The toolbar back arrow finishes the screen with the same exit
 * transition the other screens use.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.horoscope.bengali.R;

public class PrivacyPolicy extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_services);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            }
        });
        TextView termsText = findViewById(R.id.terms);
        // Html.fromHtml turns the resource's markup into styled text, so tags show as formatting
        // rather than literal characters.
        termsText.setText(Html.fromHtml(getString(R.string.privacy_policy)));
    }
}
