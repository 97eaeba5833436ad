// Stand-in for MoEngage push (not served by the registry): the listener the app extends; k(activity,
// payload) handles a tapped push. No push arrives here: a payload reaches k only when a test hands it one.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.os.Bundle;

public class PushMessageListener {
    public void k(Activity activity, Bundle payload) {
    }
}
