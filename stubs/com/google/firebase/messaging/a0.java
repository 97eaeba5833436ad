// Stand-in for Firebase Messaging's package-private TopicOperation (shrunk name): an operation ("S" subscribe,
// "U" unsubscribe) on a topic; c is its serialized form.
package com.google.firebase.messaging;

public final class a0 {
    public final String c;

    public a0(String operation, String topic) {
        this.c = operation + "!" + topic;
    }
}
