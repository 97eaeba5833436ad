/*
 * Connects a Google sign-in account to Firebase and then to the app's own server. googleSignIn and
 * linkWithCredentials each build a GoogleAuthCredential from the account's ID token and hand the
 * resulting task to SignInListener or LinkCredentialsListener, and those listeners call back into
 * this class. updateUserEmail posts a USER-UPDATE request, while mergeWithAccounts leads to
 * mergeUserEmail, which posts USER-MERGE and then rebuilds the local User_table through ParseJson.
 * The ProgressDialog is passed along each step as a parameter and closed through dismissProgress
 * on failure paths, and a finished login is reported through LoginResponseListener. The server
 * user id, the email id and the reward_points preference are the shared state these steps write.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.DefaultProfileSender.DefaultProfileListener;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.k;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleSync {

    /**
     * Receives the login result; the listener classes in this package read this field directly to
     * report completion.
     */
    final LoginResponseListener loginResponse;
    /**
     * Host for the Firebase task listeners and the web requests; Task listeners registered with an
     * activity are removed when that activity stops.
     */
    final AppCompatActivity mActivity;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    /**
     * Used by ParseJson to log a google_signin event carrying the server user id.
     */
    FirebaseTracker firebaseTracker = new FirebaseTracker();
    private ProgressDialog progressDialog;

    public GoogleSync(LoginResponseListener loginResponse, AppCompatActivity googleSignInActivity) {
        this.mActivity = googleSignInActivity;
        this.loginResponse = loginResponse;
    }

    /**
     * Any exception while building or submitting the link is printed and swallowed. This includes
     * the NullPointerException from requireNonNull when currentUser is null. In that case no
     * listener is attached, and nothing here dismisses progressDialog.
     */
    public void googleSignIn(final GoogleSignInAccount acct, ProgressDialog progressDialog) {
        try {
            String idToken = acct.getIdToken();
            final GoogleAuthCredential firebaseCredential = new GoogleAuthCredential(idToken, null);

            // Link the Google credential to the current Firebase user
            FirebaseUser currentUser = FirebaseAuth.getInstance().f;
            Objects.requireNonNull(currentUser);
            Preconditions.checkNotNull(firebaseCredential);
            FirebaseAuth userAuth = FirebaseAuth.getInstance(currentUser.S0());
            Preconditions.checkNotNull(firebaseCredential);
            Preconditions.checkNotNull(currentUser);
            AuthCredential linkCredential = firebaseCredential.t0();
            k linkCallback = new k(userAuth);
            // Completion goes to SignInListener, which updates the Firebase profile on success and
            // falls back to FirebaseAuth.c with the same credential on failure.
            userAuth.e_3.zzn(userAuth.a, currentUser, linkCredential, linkCallback)
                    .addOnCompleteListener(mActivity, new SignInListener(this, acct, progressDialog, firebaseCredential));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the local profile table from a server reply whose error is 0. Each entry of the
     * profiles array is a JSON string holding name, dob, tob, place_name, gender and chartStyle,
     * and the raw string is also stored as the user's place JSON. Any parse or database exception
     * is printed, and the method returns without reporting it.
     */
    private void ParseJson(String response, Context context) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            int error = jsonObject.getInt("error");
            if (error == 0) {

                String userId = jsonObject.getString("userid");

                // Stores the server id again; mergeUserEmail has already stored it from the same
                // reply before calling here.
                StaticMethods.SetServerUserId(context, userId);

                firebaseTracker.track(context, FirebaseTracker.MCA_GENERAL, new String[]{"google_signin", "api", "email_id", userId});

                if (jsonObject.has("profiles") && (!jsonObject.getString("profiles").equals("null") &&
                        !jsonObject.getString("profiles").isEmpty() || jsonObject.getString("profiles").equals(""))) {
                    JSONArray jsonArray = jsonObject.getJSONArray("profiles");

                    HoroscopeDatabaseHelper horoscopeDbHelper = HoroscopeDatabaseHelper.getInstance(context);
                    SQLiteDatabase db = horoscopeDbHelper.getWritableDatabase();

                    // The delete and the inserts share one transaction, so a failure partway
                    // through the loop leaves the existing profiles in place.
                    db.beginTransaction();
                    try {
                    db.execSQL("delete from User_table");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonArray.length();
                        // The cast requires each array element to be a JSON string rather than a
                        // nested object. A non-string element throws ClassCastException, which is
                        // caught by the outer handler after the transaction rolls back.
                        String profileJson = (String) jsonArray.get(i);


                        // Profiles take the app's current language code, not a value from the
                        // server.
                        String language = CurrentSelectedStaticVariables.languageCode;
                        JSONObject jsonObject3 = new JSONObject(profileJson);

                        String dob = jsonObject3.getString("dob");
                        String tob = jsonObject3.getString("tob");

                        UserVarients user1 = new UserVarients();

                        user1.setUserName(jsonObject3.getString("name"));
                        user1.setUserDob(dob);
                        user1.setUserPob(jsonObject3.getString("place_name"));
                        user1.setUserTob(tob);
                        user1.setUserLang(language);
                        user1.setUserGender(jsonObject3.getString("gender"));
                        user1.setHoroscopeStyle(jsonObject3.getString("chartStyle"));
                        user1.setUserPlaceJson(profileJson);
                        // A non-zero key counts as inserted. setAsDefaultProfile runs for each
                        // such row in array order, so with three inserted rows it is called three
                        // times, the last call being for the third row.
                        long userKey = horoscopeDbHelper.insertUser(user1);
                        if (userKey != 0) {
                            user1.setUserId(userKey);
                            StaticMethods.setAsDefaultProfile(context, user1);
                        }
                    }
                    // Marks the delete and all inserts for commit; this is reached only when the
                    // loop finishes without an exception.
                    db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog only if it exists and is showing, and swallows any exception from dismiss.
     * It is package-private so the listener classes can call it on their failure paths.
     */
    final void dismissProgress(ProgressDialog progressDialog) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the email locally, then posts it with the registration token and rt set to
     * StaticMethods.md5 of USER-UPDATE. Locally stored reward points travel as daily_redeem only
     * when they are non-empty.
     */
    final void updateUserEmail(final String email, final ProgressDialog progressDialog) {
        StaticMethods.SetEmailId(mActivity, email);
        HashMap<String, String> postData = new HashMap<>();
        postData.put("email", email);
        postData.put("registration_token", StaticMethods.getCurrentToken(mActivity));
        postData.put("rt", StaticMethods.md5("USER-UPDATE"));
        String preRewardPoints = SharedPreferenceMethods.getFromSharedPreference(mActivity, "reward_points");
        if (preRewardPoints != null && !preRewardPoints.equals("")) {
            postData.put("daily_redeem", preRewardPoints);
        }

        WebServiceListener webServiceListener = new WebServiceListener(new WebServiceListener.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int error = jsonObject.getInt("error");

                        // On error 0 the dialog closes first. The server user id and any
                        // redeempoints then replace the stored values, the default profile is sent
                        // and purchase history is fetched; onLoginComplete comes last.
                        if (error == 0) {

                            dismissProgress(progressDialog);

                            String serverUserId = jsonObject.getString("userid");

                            StaticMethods.SetServerUserId(mActivity, serverUserId);

                            if (jsonObject.has("redeempoints")) {
                                SharedPreferenceMethods.setToSharedPreference(mActivity, "reward_points", jsonObject.get("redeempoints").toString());
                            }
                            sendDefaultProfile(mActivity);
                            MoEngageEventTracker.updateUniqueId(mActivity,serverUserId);
                            StaticMethods.getPurchaseHistoryFromServer(mActivity, false);

                            loginResponse.onLoginComplete("Success");
                        } else {
                            dismissProgress(progressDialog);
                        }

                    } catch (Exception e) {
                        // A malformed reply lands here, including one missing the error or userid
                        // key, and only the dialog is closed.
                        e.printStackTrace();
                        dismissProgress(progressDialog);
                    }
                } else {
                    // A null response re-sends the same update when a network is reported;
                    // otherwise this callback does nothing more.
                    if (StaticMethods.isNetworkAvailable(mActivity)) {
                        updateUserEmail(email, progressDialog);
                    }
                }
            }

            @Override
            public void onFailure(Exception exc) {
                dismissProgress(progressDialog);
            }
        }, mActivity);

        webServiceListener.setPostRequest(mActivity, postData);
    }

    /**
     * Called when linking fails. It runs FirebaseAuth.c on the credential and, on success, passes
     * the value read through W().e_3.i to mergeUserEmail as the email; on failure only the dialog
     * is closed.
     */
    final void mergeWithAccounts(AuthCredential credential, final ProgressDialog progressDialog) {
        FirebaseAuth.getInstance().c(credential)
                .addOnCompleteListener(mActivity, new OnCompleteListener<AuthResult>() {

                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            String email = task.getResult().W().e_3.i;
                            mergeUserEmail(email, mActivity, progressDialog);

                        } else {
                            dismissProgress(progressDialog);
                        }
                    }
                });
    }

    /**
     * Posts the current default user's place JSON and the stored email, with rt set to
     * StaticMethods.md5 of GET_DEFUALT_PROFILE; DefaultProfileListener handles the reply. The
     * values are read when this runs. A null default user makes getUserPlaceJson throw, and that
     * exception reaches the caller because nothing here catches it.
     */
    public static void sendDefaultProfile(Context context) {
        HashMap<String, String> postData = new HashMap<>();
        UserVarients defaultUser = StaticMethods.getDefaultUser(context);

        postData.put("rt", StaticMethods.md5("GET_DEFUALT_PROFILE"));
        postData.put("userProfile", defaultUser.getUserPlaceJson());
        postData.put("email", StaticMethods.getEmailId(context));

        WebServiceListener webServiceListener = new WebServiceListener(new DefaultProfileListener(), context);
        webServiceListener.setPostRequest(context, postData);
    }

    /**
     * Receives a login message: Success from the server paths, or an email from the sign-in
     * listeners.
     */
    public interface LoginResponseListener {
        void onLoginComplete(String message);
    }

    /**
     * Builds the same request shape as updateUserEmail but with rt from USER-MERGE, and also feeds
     * the reply to ParseJson to replace the local profiles.
     */
    private void mergeUserEmail(final String email, final Context context, final ProgressDialog progressDialog) {
        StaticMethods.SetEmailId(context, email);
        HashMap<String, String> postData = new HashMap<>();
        postData.put("email", email);
        postData.put("registration_token", StaticMethods.getCurrentToken(context));
        postData.put("rt", StaticMethods.md5("USER-MERGE"));
        String preRewardPoints = SharedPreferenceMethods.getFromSharedPreference(context, "reward_points");
        if (preRewardPoints != null && !preRewardPoints.equals("")) {
            postData.put("daily_redeem", preRewardPoints);
        }

        WebServiceListener webServiceListener = new WebServiceListener(new WebServiceListener.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int error = jsonObject.getInt("error");
                        if (error == 0) {
                            String serverUserId = jsonObject.getString("userid");
                            StaticMethods.SetServerUserId(context, serverUserId);
                            // Read back right after being stored; MoEngage gets updateUniqueId
                            // only when the two ids differ.
                            String iniPrefferedId = StaticMethods.GetServerUserId(context);
                            if (jsonObject.has("redeempoints")) {
                                SharedPreferenceMethods.setToSharedPreference(mActivity, "reward_points", jsonObject.get("redeempoints").toString());
                            }
                            // Runs before ParseJson, so the default profile sent is the one stored
                            // before the table is replaced. If it throws, ParseJson is skipped and
                            // the catch below only closes the dialog.
                            sendDefaultProfile(context);
                            ParseJson(response, context);

                            dismissProgress(progressDialog);
                            MoEngageEventTracker.setUserAttributeLogin(context, StaticMethods.isSignedUser());
                            if (!serverUserId.equals(iniPrefferedId)) {
                                MoEngageEventTracker.updateUniqueId(context, serverUserId);
                            }
                            StaticMethods.getPurchaseHistoryFromServer(mActivity, false);
                            loginResponse.onLoginComplete("Success");

                        } else {
                            dismissProgress(progressDialog);
                        }

                    } catch (Exception e) {
                        // The exception is dropped without printing; only the dialog closes.
                        dismissProgress(progressDialog);
                    }
                } else {
                    // A null reply re-sends the merge when a network is reported, as in
                    // updateUserEmail.
                    if (StaticMethods.isNetworkAvailable(context)) {
                        mergeUserEmail(email, context, progressDialog);
                    }
                }
            }

            @Override
            public void onFailure(Exception exc) {
                dismissProgress(progressDialog);
            }
        }, mActivity);

        webServiceListener.setPostRequest(mActivity, postData);
    }


    /**
     * Makes the same link call as googleSignIn, but without a try block, so a null currentUser or
     * a failure while building the call propagates to the caller. Completion goes to
     * LinkCredentialsListener, whose failure path leads to mergeWithAccounts.
     */
    public void linkWithCredentials(GoogleSignInAccount account, ProgressDialog progressDialog) {
        String idToken = account.getIdToken();
        final GoogleAuthCredential firebaseCredential = new GoogleAuthCredential(idToken, null);
        // Link the Google credential to the current Firebase user
        FirebaseUser currentUser = FirebaseAuth.getInstance().f;
        Objects.requireNonNull(currentUser);
        Preconditions.checkNotNull(firebaseCredential);
        FirebaseAuth userAuth = FirebaseAuth.getInstance(currentUser.S0());
        Preconditions.checkNotNull(firebaseCredential);
        Preconditions.checkNotNull(currentUser);
        AuthCredential linkCredential = firebaseCredential.t0();
        k linkCallback = new k(userAuth);
        userAuth.e_3.zzn(userAuth.a, currentUser, linkCredential, linkCallback)
                .addOnCompleteListener(mActivity, new LinkCredentialsListener(this, account, progressDialog, firebaseCredential));
        
    }
}
