// Stand-in for MoEngage (not served by the registry): the user's gender (UserGender).
package com.moengage.core.model;

public enum f {
    MALE, FEMALE
}
