/*
 * Holds integer resource ids. chartstyles is set in the static block, so unlike the other three it
 * is not inlined as a constant.
 */
package com.alvorio.module.findastro;

public final class ResourceIds {
    public static final int chartstyles;
    public static final int com_google_android_gms_fonts_certs = 2130903052;
    public static final int com_google_android_gms_fonts_certs_dev = 2130903053;
    public static final int com_google_android_gms_fonts_certs_prod = 2130903054;

    static {
        chartstyles = 2130903051;
    }
}
