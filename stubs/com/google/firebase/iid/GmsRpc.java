// Stand-in for Firebase Instance ID's GmsRpc (firebase-iid is not in the build): the fields the token request that
// R8 merged into the app's TestimonialVideoDialogBinding reads. The app never reaches it; no token is ever had here:
// a request fails.
package com.google.firebase.iid;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

public class GmsRpc {
    public FirebaseApp app;
    public Metadata metadata;
    public Rpc rpc;
    public Provider<UserAgentPublisher> userAgentPublisher;
    public Provider<HeartBeatInfo> heartbeatInfo;
    public FirebaseInstallationsApi firebaseInstallations;
}
