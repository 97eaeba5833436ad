/*
 * Links a Google account to the app's Firebase user in two steps joined by the screen's activity
 * result. getGoogleAccount shows a progress dialog and starts the Google picker. The screen then
 * hands the picked account to linkWithCredentials, which makes sure a Firebase user exists and
 * passes the account to GoogleSync. The same progress dialog can be passed to both methods; this
 * class closes it only when the anonymous sign-in fails.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Turns an anonymous user into a Google one: getGoogleAccount opens the account picker (its result
 * comes back to the screen's onActivityResult as request 9001), and linkWithCredentials links the
 * picked account to the Firebase user, signing in anonymously first when there is none yet.
 */
public class HandleAnonymousLogin {
    /**
     * Used only when getGoogleAccount is handed a context that is not an Activity.
     */
    private Context context;

    public HandleAnonymousLogin() {
    }

    public HandleAnonymousLogin(Context context) {
        this.context = context;
    }

    /** Opens the Google account picker; the progress dialog shows until the sign-in result is handled. */
    public void getGoogleAccount(Context context, ProgressDialog progressDialog) {
        // A fragment may hand its application context; the picker needs the screen.
        Activity activity = (Activity) (context instanceof Activity ? context : this.context);
        // The cast above needs either the given context or the constructor's context to be an
        // Activity. The options ask for an ID token for the app's client id and for the email.
        GoogleSignInClient client = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_auth_client_id)).requestEmail().build());
        // Signing out first makes the picker ask for an account instead of reusing the last one.
        client.signOut();
        // Skipped when the dialog is already showing or the screen is finishing.
        if (progressDialog != null && !activity.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // 9001 is the code the screen's onActivityResult must match to pass the account on to
        // linkWithCredentials.
        activity.startActivityForResult(client.getSignInIntent(), 9001);
    }

    /**
     * Links the Google account to the Firebase user and registers its email with the server
     * (GoogleSync). A consultation purchase goes on once that is done.
     */
    public void linkWithCredentials(GoogleSignInAccount account, AppCompatActivity activity, String source,
                                    String productSku, String reportLanguage, ProgressDialog progressDialog) {
        // The callback starts the consultation purchase only for the source
        // "consultancy_purchase"; for any other source it does nothing.
        GoogleSync googleSync = new GoogleSync(message -> {
            if ("consultancy_purchase".equals(source)) {
                StartConsultation.startPurchase(activity);
            }
        }, activity);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // An existing user, anonymous or not, is linked right away.
        if (auth.getCurrentUser() != null) {
            googleSync.linkWithCredentials(account, progressDialog);
        } else {
            // The listener is bound to the activity, so it is removed if the screen stops before
            // the sign-in completes.
            auth.signInAnonymously().addOnCompleteListener(activity, task -> {
                if (task.isSuccessful()) {
                    googleSync.linkWithCredentials(account, progressDialog);
                } else if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            });
        }
    }
}
