/*
 * Collects the view ids that the module's fragments and click listeners look up, each copied from
 * R.id when the class initializes. A field here and its R.id source always hold the same value, so
 * renaming or removing a view in a layout means updating the matching field too. The class has no
 * state or behaviour beyond these copies.
 */
package com.alvorio.module.findastro;

/** The view ids of the module's screens, as its fragments and click listeners look them up. */
public final class ViewIds {
    /**
     * Each field below is a plain copy of the R.id field of the same name.
     */
    public static final int frameLayoutfindastro = R.id.frameLayoutfindastro;
    public static final int signupbtn = R.id.signupbtn;
    public static final int btn_continue_login = R.id.btn_continue_login;
    public static final int phonenumberlogin = R.id.phonenumberlogin;
    public static final int loginprogressfindastro = R.id.loginprogressfindastro;
    public static final int loginnowtxt = R.id.loginnowtxt;
    public static final int btn_continue_signup = R.id.btn_continue_signup;
    public static final int phonenumbersignup = R.id.phonenumbersignup;
    public static final int termsandcondition = R.id.termsandcondition;
    public static final int checkboxterms = R.id.checkboxterms;
    public static final int regprogress = R.id.regprogress;
    public static final int termsprivacytext = R.id.termsprivacytext;
    public static final int termsprivacytext2 = R.id.termsprivacytext2;
    public static final int backbtntermsandprivacy = R.id.backbtntermsandprivacy;
    public static final int textterms = R.id.textterms;
    public static final int conditiontext = R.id.conditiontext;

    /**
     * The private constructor keeps this a holder of ids only.
     */
    private ViewIds() {
    }
}
