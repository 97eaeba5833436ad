/*
 * Polls a push service over HTTP to learn the final status of a UPI payment and hands the decoded
 * result to a callback. postStatus builds a JSON POST carrying the payment reference id and sends
 * it to either the verify or the finish endpoint on the thread pool, tagging the request with that
 * status. The reply comes back through onPayuNetworkAsyncTaskResponse with the same tag. A pending
 * or missing result reposts verifyRunnable on verifyHandler after the poll interval, which calls
 * postStatus again. A final result is Base64-decoded for verifyCallback, after which
 * cancelCallbacks clears the handlers so nothing more can be scheduled.
 */
package com.payu.socketverification.polling;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.bean.SocketEventHolder;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.interfaces.PayuNetworkAsyncTaskInterface;
import com.payu.socketverification.socket.SocketPaymentResponse;
import com.payu.socketverification.socket.SocketVerificationBase;
import com.payu.socketverification.socket.SocketVerifyCallback;
import com.payu.socketverification.util.AnalyticsUtils;
import com.payu.socketverification.util.PayUNetworkConstant;
import com.payu.socketverification.util.SocketLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpiVerifyPoller extends SocketVerificationBase implements PayuNetworkAsyncTaskInterface {

    /**
     * Callers must set these before polls can be rescheduled, because the response handler only
     * posts when both verifyHandler and verifyRunnable are non-null, and cancelCallbacks sets each
     * to null.
     */
    public Handler finishHandler, verifyHandler;
    // Sends the finish flag so the backend knows the front end got the response
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            postStatus("FINISH");
        }
    };
    // Polls the verify API again
    public Runnable verifyRunnable = new Runnable() {
        @Override
        public void run() {
            SocketLogger.e("Post Delayed... ");
            postStatus("VERIFY");
        }
    };
    /**
     * Every forceCountNeeded-th verify request sends force true. With 3: forceCount 1 sends false
     * and becomes 2, then 2 sends false and becomes 3, then 3 sends true and resets to 1. With the
     * default of -1 the counter starts at 1 and only climbs, so force stays false.
     */
    public int forceCountNeeded = -1;
    public int forceCount = 1;
    /**
     * Static, so every instance shares one response. It supplies the reference id, the push
     * service base URL and the poll interval in seconds, and it must be set before postStatus
     * runs.
     */
    public static SocketPaymentResponse paymentResponse;
    public Activity activity;
    public PayUAnalytics analytics;
    public SocketVerifyCallback verifyCallback;
    /**
     * Passed to every PayUNetworkAsyncTask as its listener, so replies reach this instance's
     * onPayuNetworkAsyncTaskResponse only when it is set.
     */
    public UpiVerifyPoller verifyTask;
    public String merchantKey;
    public String txnId;

    /**
     * After this runs, both handlers and runnables are null, so later replies fail the null checks
     * and stop rescheduling. A second call is harmless because of the same checks.
     */
    public final void cancelCallbacks() {
        if (finishHandler != null && finishRunnable != null) {
            finishHandler.removeCallbacks(finishRunnable);
            finishHandler = null;
            finishRunnable = null;
        }

        if (verifyHandler != null && verifyRunnable != null) {
            verifyHandler.removeCallbacks(verifyRunnable);
            verifyHandler = null;
            verifyRunnable = null;
        }
    }

    /**
     * "VERIFY" targets /upi/verify and adds the force flag. Any other status targets /upi/finish
     * and logs a finish_using_http analytics event.
     */
    public final void postStatus(String status) {
        PayUNetworkAsyncTaskData payUNetworkAsyncTaskData = new PayUNetworkAsyncTaskData();
        payUNetworkAsyncTaskData.setHttpMethod("POST");

        JSONObject jsonObject = new JSONObject();

        try {
            // On failure the code reports error 1003 and cancels scheduled polls, but execution
            // continues and the request below is still built and sent.
            jsonObject.put("payuId", paymentResponse.getReferenceId());
        } catch (JSONException e) {
            SocketLogger.e(e.getMessage());
            if (SocketEventHolder.SINGLETON.listener != null)
                SocketEventHolder.SINGLETON.listener.errorReceived(1003, "Parsing " + e.getMessage());

            cancelCallbacks();
            e.printStackTrace();
        }

        if (status.equals("VERIFY")) {
            payUNetworkAsyncTaskData.setUrl(paymentResponse.getPushServiceUrl() + "/upi/verify");

            SocketLogger.e("Force Count Needed " + forceCountNeeded);
            SocketLogger.e("Force Count current " + forceCount);
            // When the counter reaches the target it resets, so the forced request starts a new
            // cycle of unforced ones.
            if (forceCount == forceCountNeeded) {
                forceCount = 1;
                try {
                    jsonObject.put("force", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (SocketEventHolder.SINGLETON.listener != null)
                        SocketEventHolder.SINGLETON.listener.errorReceived(1003, "Verify Polling " + e.getMessage());
                    cancelCallbacks();
                }
            } else {
                try {
                    jsonObject.put("force", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                forceCount++;
            }
        } else {
            // The analytics event is logged only while the activity is alive. The finish URL is
            // set either way.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                analytics.log(AnalyticsUtils.buildEventJson(activity.getApplicationContext(), "finish_using_http", merchantKey, txnId));
            }

            payUNetworkAsyncTaskData.setUrl(paymentResponse.getPushServiceUrl() + "/upi/finish");
        }

        payUNetworkAsyncTaskData.setPostData(String.valueOf(jsonObject));
        payUNetworkAsyncTaskData.setContentType("application/json");

        // The status is passed as the tag so the reply can be routed to the matching case in the
        // response handler.
        new PayUNetworkAsyncTask(verifyTask,
                status).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payUNetworkAsyncTaskData);
    }

    @Override
    public void onPayuNetworkAsyncTaskResponse(String response, String tag) {
        // Without a verifyCallback, every reply is ignored and nothing is rescheduled.
        if (verifyCallback != null) {
            switch (tag) {
                case "FINISH":
                    // Resetting here means the next verify cycle counts from 1 again before a
                    // forced request.
                    forceCount = 1;
                    SocketLogger.e("Finish response " + response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("result")) {
                            String status = jsonObject.getString("result").toLowerCase();
                            // If status is pending, poll again to get the correct result.
                            if (PayUNetworkConstant.PENDING_STATUS_LIST.contains(status)) {
                                // The break skips the cancel and activity finish below, so the
                                // screen stays open while polling resumes. If the handler was
                                // already cleared, control falls through to cancel and finish
                                // instead.
                                if (verifyRunnable != null && verifyHandler != null) {
                                    // The interval is read as whole seconds, so "5" gives a 5000
                                    // ms delay.
                                    verifyHandler.postDelayed(verifyRunnable, Long.parseLong(paymentResponse.getUpiServicePollInterval()) * 1000);
                                    break;
                                }

                            } else {

                                // Give the response to the Client App
                                if (verifyCallback != null) {
                                    String res = jsonObject.get("result").toString();
                                    // The result field holds Base64 text. It is decoded and turned
                                    // into a String with the platform default charset.
                                    verifyCallback.getVerifyResponse(true, new String(Base64.decode(res, Base64.DEFAULT)));
                                    cancelCallbacks();
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // After a parse error, control still reaches the cancel and activity
                        // finish below.
                        if (SocketEventHolder.SINGLETON.listener != null)
                            SocketEventHolder.SINGLETON.listener.errorReceived(1003, "Server Error while finishing");

                        e.printStackTrace();
                    }

                    // Unless a pending finish response scheduled another verify poll above, this
                    // runs after handling it, and then the activity is closed.
                    cancelCallbacks();

                    // finish is called only on a live activity, so a screen already closing or
                    // destroyed is left alone.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                    break;

                case "VERIFY":
                    // A null reply schedules nothing, so polling ends here without a callback.
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A reply without a result key is treated like a pending one and
                            // polled again after the interval.
                            if (jsonObject.has("result")) {
                                String status = jsonObject.getString("result").toLowerCase();
                                if (PayUNetworkConstant.PENDING_STATUS_LIST.contains(status)) {
                                    if (verifyRunnable != null && verifyHandler != null)
                                        verifyHandler.postDelayed(verifyRunnable, Long.parseLong(paymentResponse.getUpiServicePollInterval()) * 1000);

                                } else {

                                    // Give the response to the client
                                    if (verifyCallback != null) {
                                        String res = jsonObject.get("result").toString();
                                        verifyCallback.getVerifyResponse(true, new String(Base64.decode(res, Base64.DEFAULT)));
                                        cancelCallbacks();
                                    }
                                }
                            } else {
                                // Post Delay for Verify
                                if (verifyRunnable != null && verifyHandler != null)
                                    verifyHandler.postDelayed(verifyRunnable, Long.parseLong(paymentResponse.getUpiServicePollInterval()) * 1000);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (SocketEventHolder.SINGLETON.listener != null)
                                SocketEventHolder.SINGLETON.listener.errorReceived(1003, e.getMessage());
                            SocketLogger.e("Jsonexception " + e.getMessage());
                            // A malformed verify reply stops polling entirely after reporting
                            // error 1003.
                            cancelCallbacks();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onTranscationCancelled() {
        // Scheduled polls are dropped before the listener is told, so no verify or finish request
        // fires after cancellation.
        cancelCallbacks();
        if (SocketEventHolder.SINGLETON.listener != null)
            SocketEventHolder.SINGLETON.listener.transactionCancelled();

    }
}
