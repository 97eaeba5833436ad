package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.horoscope.bengali.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the product detail screen. Only a subset of the views it looks up is kept.
 */
public final class ProductDetailBinding {

    public final MaterialButton btnAddCart;

    public final MaterialButton btnBuyNow;

    public final Button btnChangeLanguage;

    public final Button btnChangeProfile;

    public final ImageView imgVedic;

    public final LinearLayout layoutPages;

    public final View profileLayout;

    public final View rootView;

    public final TextView txtAuthentic;

    public final TextView txtLanguageName;

    public final TextView txtPages;

    public final TextView txtPdf;

    public final TextView txtProfileName;

    public final TextView txtRemedies;

    public final TextView txtVedic;

    public ProductDetailBinding(ConstraintLayout rootView, MaterialButton btnAddCart, MaterialButton btnBuyNow, Button btnChangeLanguage, Button btnChangeProfile, ImageView imgVedic, LinearLayout layoutPages, View profileLayout, TextView txtAuthentic, TextView txtLanguageName, TextView txtPages, TextView txtPdf, TextView txtProfileName, TextView txtRemedies, TextView txtVedic) {
        this.rootView = rootView;
        this.btnAddCart = btnAddCart;
        this.btnBuyNow = btnBuyNow;
        this.btnChangeLanguage = btnChangeLanguage;
        this.btnChangeProfile = btnChangeProfile;
        this.imgVedic = imgVedic;
        this.layoutPages = layoutPages;
        this.profileLayout = profileLayout;
        this.txtAuthentic = txtAuthentic;
        this.txtLanguageName = txtLanguageName;
        this.txtPages = txtPages;
        this.txtPdf = txtPdf;
        this.txtProfileName = txtProfileName;
        this.txtRemedies = txtRemedies;
        this.txtVedic = txtVedic;
    }

    /**
     * Every id below must be present even when its view is not stored. Badgelayout,
     * img_recycleview, several icons, ll_language, ll_profile, profileview, txtlanguage and
     * txtprofile are only checked. Removing one from the layout makes bind throw. i always holds
     * the id being looked up, so the exception names the first missing view.
     */
    public static ProductDetailBinding bind(ConstraintLayout rootView) {
        int i = R.id.badgelayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) com.payu.socketverification.util.a_2.E(R.id.badgelayout, rootView);
        if (constraintLayout != null) {
            i = R.id.btnaddcart;
            MaterialButton materialButton = (MaterialButton) com.payu.socketverification.util.a_2.E(R.id.btnaddcart, rootView);
            if (materialButton != null) {
                i = R.id.btnbuynow;
                MaterialButton materialButton2 = (MaterialButton) com.payu.socketverification.util.a_2.E(R.id.btnbuynow, rootView);
                if (materialButton2 != null) {
                    i = R.id.btnchangelanguage;
                    Button button = (Button) com.payu.socketverification.util.a_2.E(R.id.btnchangelanguage, rootView);
                    if (button != null) {
                        i = R.id.btnchangeprofile;
                        Button button2 = (Button) com.payu.socketverification.util.a_2.E(R.id.btnchangeprofile, rootView);
                        if (button2 != null) {
                            i = R.id.img_recycleview;
                            LinearLayout linearLayout = (LinearLayout) com.payu.socketverification.util.a_2.E(R.id.img_recycleview, rootView);
                            if (linearLayout != null) {
                                i = R.id.imgauthentic;
                                ImageView imageView = (ImageView) com.payu.socketverification.util.a_2.E(R.id.imgauthentic, rootView);
                                if (imageView != null) {
                                    i = R.id.imgpages;
                                    ImageView imageView2 = (ImageView) com.payu.socketverification.util.a_2.E(R.id.imgpages, rootView);
                                    if (imageView2 != null) {
                                        i = R.id.imgpdf;
                                        ImageView imageView3 = (ImageView) com.payu.socketverification.util.a_2.E(R.id.imgpdf, rootView);
                                        if (imageView3 != null) {
                                            i = R.id.imgremedies;
                                            ImageView imageView4 = (ImageView) com.payu.socketverification.util.a_2.E(R.id.imgremedies, rootView);
                                            if (imageView4 != null) {
                                                i = R.id.imgvedic;
                                                ImageView imageView5 = (ImageView) com.payu.socketverification.util.a_2.E(R.id.imgvedic, rootView);
                                                if (imageView5 != null) {
                                                    i = R.id.layout_pages;
                                                    LinearLayout linearLayout2 = (LinearLayout) com.payu.socketverification.util.a_2.E(R.id.layout_pages, rootView);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.ll_language;
                                                        LinearLayout linearLayout3 = (LinearLayout) com.payu.socketverification.util.a_2.E(R.id.ll_language, rootView);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.ll_profile;
                                                            LinearLayout linearLayout4 = (LinearLayout) com.payu.socketverification.util.a_2.E(R.id.ll_profile, rootView);
                                                            if (linearLayout4 != null) {
                                                                i = R.id.profilelayout;
                                                                // Kept as a plain View, so any view type may carry
                                                                // this id.
                                                                View profileLayoutView = com.payu.socketverification.util.a_2.E(R.id.profilelayout, rootView);
                                                                if (profileLayoutView != null) {
                                                                    i = R.id.profileview;
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) com.payu.socketverification.util.a_2.E(R.id.profileview, rootView);
                                                                    if (constraintLayout2 != null) {
                                                                        i = R.id.txtauthentic;
                                                                        TextView textView = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtauthentic, rootView);
                                                                        if (textView != null) {
                                                                            i = R.id.txtlanguage;
                                                                            TextView textView2 = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtlanguage, rootView);
                                                                            if (textView2 != null) {
                                                                                i = R.id.txtlanguagename;
                                                                                TextView textView3 = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtlanguagename, rootView);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.txtpages;
                                                                                    TextView textView4 = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtpages, rootView);
                                                                                    if (textView4 != null) {
                                                                                        i = R.id.txtpdf;
                                                                                        TextView textView5 = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtpdf, rootView);
                                                                                        if (textView5 != null) {
                                                                                            i = R.id.txtprofile;
                                                                                            TextView textView6 = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtprofile, rootView);
                                                                                            if (textView6 != null) {
                                                                                                i = R.id.txtprofilename;
                                                                                                TextView textView7 = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtprofilename, rootView);
                                                                                                if (textView7 != null) {
                                                                                                    i = R.id.txtremedies;
                                                                                                    TextView textView8 = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtremedies, rootView);
                                                                                                    if (textView8 != null) {
                                                                                                        i = R.id.txtvedic;
                                                                                                        TextView textView9 = (TextView) com.payu.socketverification.util.a_2.E(R.id.txtvedic, rootView);
                                                                                                        if (textView9 != null) {
                                                                                                            // imageView5 is the view with id imgvedic, textView3
                                                                                                            // is txtlanguagename and textView7 is
                                                                                                            // txtprofilename. The argument order must follow the
                                                                                                            // constructor parameters.
                                                                                                            return new ProductDetailBinding(rootView, materialButton, materialButton2, button, button2, imageView5, linearLayout2, profileLayoutView, textView, textView3, textView4, textView5, textView7, textView8, textView9);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
