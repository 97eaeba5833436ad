/*
 * Runs a support or feedback form screen. onCreate reads the FEEDBACK_MODE extra once and uses it
 * to pick the visible layout, the toolbar title and which EditText becomes queryInput. It then
 * fills the name and email fields from the stored default user and attaches click listeners, each
 * built with this activity and a numeric code. When a pick with request code 1 returns,
 * onActivityResult decodes the chosen content into selectedBitmap, shows a derived file name and
 * reveals the close icon. The public fields are the state shared with those listener objects, and
 * hideProgress lets the spinner be turned off from outside.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActionClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.DispatchingClickListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.bengali.R;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class GetSupportActivity extends BaseActivity {

    public TextView imageName;
    public ImageView closeImage;
    public RelativeLayout imageLayout;
    public EditText emailInput, queryInput, nameInput, phoneInput;
    /**
     * Stays null until a result with request code 1 decodes an image. A failed open leaves the
     * previous value in place.
     */
    public Bitmap selectedBitmap = null;
    public Button submitButton;
    public ProgressBar progressBar;
    public View feedbackLayout, queryLayout;
    /**
     * Set only in onCreate from the intent extra, and false when the extra is absent. It selects
     * both the visible layout and the input bound to queryInput.
     */
    public boolean feedbackMode = false;
    public final FirebaseTracker tracker = new FirebaseTracker();

    public final static int defaultCode = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled pick leaves the bitmap, the name text
        // and the close icon as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        Uri uri = data.getData();
                        String filename = uri.toString();
                        InputStream inputStream = getContentResolver().openInputStream(uri);
                        // BitmapFactory.decodeStream returns null for content it cannot decode.
                        // The name and close icon are still shown in that case.
                        selectedBitmap = BitmapFactory.decodeStream(inputStream);
                        filename = filename.substring(filename.lastIndexOf("/") + 1, filename.length());
                        filename = filename + ".jpg"; // Extension is always .jpg
                        imageName.setText(filename);
                        closeImage.setVisibility(View.VISIBLE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(GetSupportActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:

            }
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so the closing transition uses these animations instead of the
        // default ones.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_support_activity);

        // Keeps the keyboard closed when the screen opens, even though the form has EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Intent i = getIntent();
        feedbackMode = i.getBooleanExtra("FEEDBACK_MODE", false);
        queryLayout = findViewById(R.id.iquery);
        feedbackLayout = findViewById(R.id.ifeed);
        // Only feedback mode changes visibility. Query mode relies on the visibilities set in the
        // layout.
        if (feedbackMode) {
            queryLayout.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.VISIBLE);
        }
        closeImage = findViewById(R.id.close_img);
        imageLayout = findViewById(R.id.image_rl);
        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        // In feedback mode this points at the feedback text box, so code that reads queryInput
        // always reads the box the user can see.
        queryInput = findViewById((feedbackMode) ? R.id.feed : R.id.query);
        phoneInput = findViewById(R.id.phone);
        submitButton = findViewById(R.id.btn_submit);
        progressBar = findViewById(R.id.supportactivity_progress);
        imageName = findViewById(R.id.img_name);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle((feedbackMode) ? getString(R.string.give_feedback) : getString(R.string.get_support));
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backarrow); //Change the icon for back button here

        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 5));

        imageName.setOnClickListener(new SupportClickListener(this, 0));
        closeImage.setOnClickListener(new DispatchingClickListener(this, 6));


        UserVarients userVarients = StaticMethods.getDefaultUser(this);
        emailInput.setText(StaticMethods.getEmailId(this));
        nameInput.setText(userVarients.getUserName());

        // The thread is created but never started
        new Thread(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        phoneInput.setText(StaticMethods.getPhoneNumber(GetSupportActivity.this));
                    }
                });
            }
        });

        // The submit listener gets this activity with code 1. The image-name listener above gets
        // code 0.
        submitButton.setOnClickListener(new SupportClickListener(this, 1));


    }

    /**
     * Does nothing when the bar is missing or already hidden, so extra calls have no effect.
     */
    public final void hideProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
