// Stand-in for the field that R8 exposed as FirebaseMessaging.d (private in the served library): the messaging
// instance's application context, read through the package's own getApplicationContext().
package com.google.firebase.messaging;

import android.content.Context;

public final class MessagingContext {
    public static Context of(FirebaseMessaging messaging) {
        return messaging.getApplicationContext();
    }
}
