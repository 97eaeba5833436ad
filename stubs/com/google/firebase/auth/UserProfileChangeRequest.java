// Stand-in for Firebase Auth (not served by the registry): a profile update; the flags say which fields
// are left null.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    public final String displayName;
    public final String photoUri;
    public final boolean displayNameNull;
    public final boolean photoUriNull;

    public UserProfileChangeRequest(String displayName, String photoUri, boolean displayNameNull, boolean photoUriNull) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.displayNameNull = displayNameNull;
        this.photoUriNull = photoUriNull;
    }
}
