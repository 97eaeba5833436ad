/*
 * Serves two roles through the same five Object fields. inflate loads dialog_testimonial_video,
 * checks four child ids and stores the CardView root, header layout, close image, YouTube player
 * and title. The five-Object constructor instead stores a FirebaseInstanceId, an app id, a sender
 * id, a scope and a cached token in those fields, and requestToken casts them back. requestToken
 * therefore works only on instances built that way. It assembles a Bundle of request parameters,
 * sends it through the instance's GmsRpc and returns the chained Task.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.GmsRpc;
import com.google.firebase.iid.Metadata;
import com.google.firebase.iid.Store;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.platforminfo.UserAgentPublisher;
import androidx.viewbinding.ViewBindings;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;

public final class TestimonialVideoDialogBinding {
  @NonNull
  public final Object rootView;

  @NonNull
  public final Object headview;

  @NonNull
  public final Object imgClose;

  @NonNull
  public final Object testimonialVideo;

  @NonNull
  public final Object txttitle;

  /**
   * Argument order is headview, rootView, imgClose, txttitle, testimonialVideo, which requestToken
   * reads as instance, app id, sender id, scope and cached token.
   */
  public TestimonialVideoDialogBinding(Object headview, Object rootView, Object imgClose,
      Object txttitle, Object testimonialVideo) {
    this.headview = headview;
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txttitle = txttitle;
    this.testimonialVideo = testimonialVideo;
  }

  /**
   * The constructor inflate uses; fields hold views, so calling requestToken on such an instance
   * throws ClassCastException at the first cast.
   */
  public TestimonialVideoDialogBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout headview, @NonNull ImageView imgClose,
      @NonNull YouTubePlayerView testimonialVideo, @NonNull TextView txttitle) {
    this.rootView = rootView;
    this.headview = headview;
    this.imgClose = imgClose;
    this.testimonialVideo = testimonialVideo;
    this.txttitle = txttitle;
  }

  @NonNull
  public static TestimonialVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the dialog showing it must attach the root.
    View rootView = inflater.inflate(R.layout.dialog_testimonial_video, null, false);
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.headview;
      ConstraintLayout headview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headview == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.testimonial_video;
      YouTubePlayerView testimonialVideo = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (testimonialVideo == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }

      return new TestimonialVideoDialogBinding((CardView) rootView, headview, imgClose,
          testimonialVideo, txttitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Sends a token request for the stored sender and scope and returns the pending result.
  public final Task requestToken() {
    // Each cast needs the matching object in the field; any other type throws ClassCastException
    // before anything is sent.
    FirebaseInstanceId instanceId = (FirebaseInstanceId) headview;
    String appId = (String) rootView;
    String senderId = (String) imgClose;
    String scope = (String) txttitle;
    Store.Token cachedToken = (Store.Token) testimonialVideo;
    GmsRpc gmsRpc = instanceId.rpc;
    Bundle bundle = new Bundle();
    bundle.putString("scope", scope);
    bundle.putString("sender", senderId);
    // The sender id is sent under both the sender and subtype keys.
    bundle.putString("subtype", senderId);
    bundle.putString("appid", appId);
    FirebaseApp app = gmsRpc.app;
    bundle.putString("gmp_app_id", app.getOptions().getApplicationId());
    Metadata metadata = gmsRpc.metadata;
    int gmsVersionCode;
    // The shared Metadata is locked so the lazy lookup of the Google Play services version code
    // cannot run on two threads at once. If the package info is unavailable, the code stays 0, 0
    // is sent as gmsv, and the lookup is tried again on the next call.
    synchronized (metadata) {
      if (metadata.gmsVersionCode == 0) {
        PackageInfo info = metadata.getPackageInfo("com.google.android.gms");
        if (info != null) {
          metadata.gmsVersionCode = info.versionCode;
        }
      }
      gmsVersionCode = metadata.gmsVersionCode;
    }
    bundle.putString("gmsv", Integer.toString(gmsVersionCode));
    bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
    bundle.putString("app_ver", gmsRpc.metadata.getAppVersionCode());
    bundle.putString("app_ver_name", gmsRpc.metadata.getAppVersionName());
    FirebaseApp namedApp = gmsRpc.app;
    String appName = namedApp.getName();
    // This value is sent when SHA-1 is unavailable. Otherwise the SHA-1 digest of the app name's
    // bytes is Base64-encoded with the given flags.
    String appNameHash = "[HASH-ERROR]";
    try {
      appNameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
    } catch (NoSuchAlgorithmException e) {}
    bundle.putString("firebase-app-name-hash", appNameHash);
    // Tasks.await blocks the calling thread until the installation token arrives. An empty token
    // or a failed or interrupted wait is only logged, and the request still goes out without the
    // auth entry.
    fetchAuthToken: {
      Exception error;
      try {
        String authToken = ((InstallationTokenResult) Tasks.await(gmsRpc.firebaseInstallations.getToken(false))).getToken();
        if (!TextUtils.isEmpty(authToken)) {
          bundle.putString("Goog-Firebase-Installations-Auth", authToken);
          break fetchAuthToken;
        }
        Log.w("FirebaseInstanceId", "FIS auth token is empty");
        break fetchAuthToken;
      } catch (ExecutionException e) {
        error = e;
      } catch (InterruptedException e) {
        error = e;
      }
      Log.e("FirebaseInstanceId", "Failed to get FIS auth token", error);
    }
    bundle.putString("cliv", "fiid-21.1.0");
    // The two client-log entries are added only when both providers return a value and the
    // fire-iid heartbeat is not NONE.
    HeartBeatInfo heartBeatInfo = gmsRpc.heartbeatInfo.get();
    UserAgentPublisher userAgentPublisher = gmsRpc.userAgentPublisher.get();
    if (heartBeatInfo != null && userAgentPublisher != null) {
      HeartBeatInfo.HeartBeat heartBeat = heartBeatInfo.getHeartBeatCode("fire-iid");
      if (heartBeat != HeartBeatInfo.HeartBeat.NONE) {
        bundle.putString("Firebase-Client-Log-Type", Integer.toString(heartBeat.getCode()));
        bundle.putString("Firebase-Client", userAgentPublisher.getUserAgent());
      }
    }
    // The send task is chained three times: a continuation on one executor; then onSuccessTask on
    // instanceId.fileIoExecutor, built with the sender id, scope and app id; then a success
    // listener built with the instance and cachedToken. The caller receives the task returned by
    // that last call.
    return gmsRpc.rpc.send(bundle).continueWith(com.google.firebase.iid.a_2.d, new androidx.transition.s(gmsRpc, 7))
        .onSuccessTask(instanceId.fileIoExecutor, new androidx.coordinatorlayout.widget.a_2(instanceId, senderId, scope, appId))
        .addOnSuccessListener(com.google.firebase.iid.d.d, new androidx.appcompat.widget.i(10, instanceId, cachedToken));
  }
}
