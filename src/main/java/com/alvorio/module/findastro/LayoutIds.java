/*
 * Gathers the module's layout resource ids in one class, so screens refer to them through
 * LayoutIds and not through R directly.
 */
package com.alvorio.module.findastro;

/** The layouts of the module's screens. */
public final class LayoutIds {
    public static final int findastro_fragment = R.layout.findastro_fragment;
    public static final int fragment_login_find_astro = R.layout.fragment_login_find_astro;
    public static final int findastro_reg_fragment = R.layout.findastro_reg_fragment;
    public static final int terms_and_privacy_findastro_layout = R.layout.terms_and_privacy_findastro_layout;

    /**
     * The private constructor keeps this a holder of ids only.
     */
    private LayoutIds() {
    }
}
