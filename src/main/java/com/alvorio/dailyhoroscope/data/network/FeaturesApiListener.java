package com.alvorio.dailyhoroscope.data.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.view.prediction.activity.ConfirmProfileActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.LanguageListLoader;

import java.util.HashMap;

/**
 * Extends CartMenuActivity but is built directly with a listener and an activity; it only posts a
 * request and routes the result back through the listener.
 */
public class FeaturesApiListener extends CartMenuActivity{

    private ResponseListener responseListener;
    private Activity mActivity;
    private Context context;
    public FeaturesApiListener(ResponseListener responseListener,Activity mActivity){
        this.responseListener=responseListener;
        this.mActivity=mActivity;
    }

    /**
     * The listener must be a LanguageListLoader: both callbacks cast it, so any other
     * ResponseListener throws ClassCastException.
     */
    public void setPostRequest(Context context, HashMap<String, String> map){
        this.context=context;
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                // A failure inside onResponse, including the cast, is caught and printed and never
                // reaches the error path.
                try {
                    ((LanguageListLoader)responseListener).onResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnErrorReturned(VolleyError volleyError) throws Exception {
                // Hide the loading view of the profile screen when the request fails
                ConfirmProfileActivity activity = ((LanguageListLoader)responseListener).activity;
                View loadingView = activity.loadingView;
                // Only a visible loading view is hidden; a null view is skipped, but a null
                // activity would throw out of this callback.
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    try {
                        activity.loadingView.setVisibility(View.GONE);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).getData(context, "https://apps.horoscope.example/horo/appcontroller.php", map);
    }

    /**
     * Takes the features response; the callbacks cast it to LanguageListLoader.
     */
    public interface ResponseListener{
        void onResponse(String response);

    }
}
