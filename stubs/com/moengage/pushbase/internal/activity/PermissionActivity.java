// Stand-in for MoEngage's notification-permission screen (not served by the registry); nothing more of it is
// used than what an Activity has.
package com.moengage.pushbase.internal.activity;

import android.app.Activity;

/**
 * Unlike MoEngage's screen, this one never asks for the notification permission.
 */
public class PermissionActivity extends Activity {
}
