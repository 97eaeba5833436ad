/*
 * View binding for a product detail layout with cart and buy buttons, language and profile
 * selectors and a set of feature labels. bind finds each required child of the root by ID in a
 * fixed order. It stops at the first one that is absent and throws NullPointerException naming it;
 * otherwise it passes fourteen of the views, plus the root, to the constructor. Eleven other IDs,
 * such as badgelayout and four of the icons, must exist for bind to succeed but are not kept in
 * any field.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.horoscope.bengali.R;
import com.google.android.material.button.MaterialButton;

public final class ProductDetailBinding {

    /**
     * From btnaddcart; bind casts it to MaterialButton, so a plain Button under that ID fails with
     * ClassCastException.
     */
    public final MaterialButton btnAddCart;

    /**
     * From btnbuynow, cast the same way as btnAddCart.
     */
    public final MaterialButton btnBuyNow;

    /**
     * From btnchangelanguage; any Button subclass passes the cast, as for btnChangeProfile below.
     */
    public final Button btnChangeLanguage;

    public final Button btnChangeProfile;

    /**
     * From imgvedic, the only one of the five icon images that bind keeps; imgauthentic, imgpages,
     * imgpdf and imgremedies are only checked for presence.
     */
    public final ImageView imgVedic;

    /**
     * From layout_pages, which must be a LinearLayout.
     */
    public final LinearLayout layoutPages;

    /**
     * From profilelayout; bind fetches it without a cast, so any kind of view satisfies this ID.
     */
    public final View profileLayout;

    /**
     * Typed as View, yet always the ConstraintLayout given to the constructor.
     */
    public final View rootView;

    /**
     * From txtauthentic; like the other text fields it must be a TextView or a subclass.
     */
    public final TextView txtAuthentic;

    /**
     * From txtlanguagename, not from txtlanguage, which bind checks but does not store.
     */
    public final TextView txtLanguageName;

    public final TextView txtPages;

    public final TextView txtPdf;

    /**
     * From txtprofilename; the similarly named txtprofile is checked but not stored.
     */
    public final TextView txtProfileName;

    public final TextView txtRemedies;

    public final TextView txtVedic;

    /**
     * Stores the references without checks, so code calling this directly skips the presence
     * checks that bind performs and may leave fields null.
     */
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
     * Looks up 25 IDs in all, and the nested ifs mean each lookup runs only if every earlier one
     * succeeded.
     */
    public static ProductDetailBinding bind(ConstraintLayout rootView) {
        // i always holds the ID being looked up and is assigned before each find, so when a lookup
        // yields null, control falls out of the nested ifs with i naming that view for the message
        // at the end.
        int i = R.id.badgelayout;
        // badgelayout is required but not kept; if it is missing, the first test fails at once and
        // the message names it.
        ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.badgelayout);
        if (constraintLayout != null) {
            i = R.id.btnaddcart;
            // The cast happens before the null test, so a view of the wrong class here throws
            // ClassCastException rather than the missing-view error.
            MaterialButton materialButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnaddcart);
            if (materialButton != null) {
                i = R.id.btnbuynow;
                MaterialButton materialButton2 = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnbuynow);
                if (materialButton2 != null) {
                    i = R.id.btnchangelanguage;
                    Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnchangelanguage);
                    if (button != null) {
                        i = R.id.btnchangeprofile;
                        Button button2 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnchangeprofile);
                        if (button2 != null) {
                            i = R.id.img_recycleview;
                            // img_recycleview must exist as a LinearLayout but is not stored.
                            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_recycleview);
                            if (linearLayout != null) {
                                i = R.id.imgauthentic;
                                // This icon and the next three are presence checks only.
                                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgauthentic);
                                if (imageView != null) {
                                    i = R.id.imgpages;
                                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgpages);
                                    if (imageView2 != null) {
                                        i = R.id.imgpdf;
                                        ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgpdf);
                                        if (imageView3 != null) {
                                            i = R.id.imgremedies;
                                            ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgremedies);
                                            if (imageView4 != null) {
                                                i = R.id.imgvedic;
                                                // imgvedic is the one icon that reaches a field.
                                                ImageView imageView5 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgvedic);
                                                if (imageView5 != null) {
                                                    i = R.id.layout_pages;
                                                    LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_pages);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.ll_language;
                                                        // ll_language and ll_profile, the next lookup, are
                                                        // required containers that are not stored.
                                                        LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_language);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.ll_profile;
                                                            LinearLayout linearLayout4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_profile);
                                                            if (linearLayout4 != null) {
                                                                i = R.id.profilelayout;
                                                                // No cast is made, so profilelayout only has to
                                                                // exist.
                                                                View profileLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.profilelayout);
                                                                if (profileLayoutView != null) {
                                                                    i = R.id.profileview;
                                                                    // profileview is another required view that bind
                                                                    // drops.
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.profileview);
                                                                    if (constraintLayout2 != null) {
                                                                        i = R.id.txtauthentic;
                                                                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtauthentic);
                                                                        if (textView != null) {
                                                                            i = R.id.txtlanguage;
                                                                            // txtlanguage is checked, but txtlanguagename below
                                                                            // is the view stored as txtLanguageName.
                                                                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtlanguage);
                                                                            if (textView2 != null) {
                                                                                i = R.id.txtlanguagename;
                                                                                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtlanguagename);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.txtpages;
                                                                                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtpages);
                                                                                    if (textView4 != null) {
                                                                                        i = R.id.txtpdf;
                                                                                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtpdf);
                                                                                        if (textView5 != null) {
                                                                                            i = R.id.txtprofile;
                                                                                            // txtprofile is likewise checked and dropped, while
                                                                                            // txtprofilename next is kept.
                                                                                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtprofile);
                                                                                            if (textView6 != null) {
                                                                                                i = R.id.txtprofilename;
                                                                                                TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtprofilename);
                                                                                                if (textView7 != null) {
                                                                                                    i = R.id.txtremedies;
                                                                                                    TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtremedies);
                                                                                                    if (textView8 != null) {
                                                                                                        i = R.id.txtvedic;
                                                                                                        TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txtvedic);
                                                                                                        if (textView9 != null) {
                                                                                                            // Arguments go by position and skip the dropped
                                                                                                            // views: imageView5 (imgvedic) fills imgVedic,
                                                                                                            // linearLayout2 (layout_pages) fills layoutPages,
                                                                                                            // textView3 (txtlanguagename) fills txtLanguageName
                                                                                                            // and textView7 (txtprofilename) fills
                                                                                                            // txtProfileName. Adding or reordering a lookup
                                                                                                            // means checking this list.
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
        // Reached only after a failed lookup; getResourceName turns i into a package:id/name
        // string, so a missing txtvedic yields a message ending in id/txtvedic.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
