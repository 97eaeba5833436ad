/*
 * Holds string constants that the host app and the finder module share; the class cannot be
 * instantiated.
 */
package com.alvorio.module.findastro;

/** Names the host app shares with the module. */
public final class FindAstroConstants {
    /** The argument key under which a deep link reaches the module's fragments. */
    public static final String INTENT_DATA = "deepLinkUrl";
    /** The support number the web pages dial (FindastroWebViewClient's tel: link). */
    public static final String phoneUri = "tel:+910000000000";

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private FindAstroConstants() {
    }
}
