// Stand-in for Firebase Auth (not served by the registry): a sign-in's result; W() is its user.
package com.google.firebase.auth;

import com.google.firebase.auth.internal.zzx;

public interface AuthResult {
    zzx W();
}
