// Stand-in for MoEngage (not served by the registry): whether the app was installed or updated (AppStatus).
package com.moengage.core.model;

public enum b_2 {
    INSTALL, UPDATE
}
