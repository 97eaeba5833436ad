/*
 * Shows the about layout and fills its version line with the version name of the app's own
 * package. The close button finishes the screen.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.alvorio.horoscope.bengali.R;

/** About the app: its about text and its version. */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Starts empty so the version line still formats, with a blank version, if the package
        // lookup throws.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found.
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
        findViewById(R.id.about_close).setOnClickListener(v -> finish());
    }
}
