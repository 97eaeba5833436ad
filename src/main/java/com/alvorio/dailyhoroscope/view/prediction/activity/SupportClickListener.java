/*
 * Handles the two buttons of GetSupportActivity and reads the activity's public fields directly.
 * actionId 0 starts the gallery picker. Any other value checks the query field, logs a submit
 * event and builds a mail intent from the name, email, phone and query fields. The selected
 * screenshot is attached when selectedBitmap has been set from the picker's result.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.bengali.R;

/**
 * The support screen's clicks: 0 picks the screenshot to attach (read back in onActivityResult
 * request 1), 1 sends the query or feedback to the support address by mail.
 */
public final class SupportClickListener implements View.OnClickListener {
    public final GetSupportActivity activity;
    public final int actionId;

    public SupportClickListener(GetSupportActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                activity.startActivityForResult(pick, 1);
                return;
            // Every id other than 0 lands here, so a third button would need its own case above.
            default:
                String query = activity.queryInput.getText().toString().trim();
                // An empty query or feedback is refused on its field; nothing is sent.
                if (query.isEmpty()) {
                    activity.queryInput.setError(activity.getString(activity.feedbackMode ? R.string.pls_add_your_feedback : R.string.enter_query));
                    return;
                }
                activity.tracker.track(activity, FirebaseTracker.MCA_CLICK, "submit", "scr_support");
                Intent mail = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type keeps the chooser to apps that handle mail messages.
                mail.setType("message/rfc822");
                mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@starapp.example"});
                mail.putExtra(Intent.EXTRA_SUBJECT, activity.getString(activity.feedbackMode ? R.string.give_feedback : R.string.get_support));
                // The body holds name, email and phone on one line each, then a blank line, then
                // the trimmed query. An empty field leaves an empty line in its place.
                mail.putExtra(Intent.EXTRA_TEXT, activity.nameInput.getText() + "\n" + activity.emailInput.getText()
                        + "\n" + activity.phoneInput.getText() + "\n\n" + query);
                if (activity.selectedBitmap != null) {
                    // The picked screenshot goes along as an image in the gallery, which mail apps can read.
                    String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.selectedBitmap,
                            activity.imageName.getText().toString(), null);
                    // insertImage returns null when the image cannot be stored, and the mail then
                    // goes without an attachment.
                    if (image != null) {
                        mail.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
                    }
                }
                // The chooser lets the user pick the mail app on each send.
                activity.startActivity(Intent.createChooser(mail, activity.getString(R.string.get_support)));
                return;
        }
    }
}
