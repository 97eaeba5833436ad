/*
 * Holds the views of the brand detail screen, looked up once from an existing ConstraintLayout
 * root. bind finds each required child by id in a fixed order and stops at the first one missing.
 * It then throws a NullPointerException that names that id's resource. Two checked views, the
 * brand image layout and the review layout, are required but not stored; getReviewLayout looks the
 * review layout up again on demand.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.horoscope.bengali.R;
import androidx.viewbinding.ViewBindings;

public final class BrandDetailBinding {
    /**
     * Typed as View, although the constructor and bind only ever pass a ConstraintLayout.
     */
    public final View rootView;

    public final HorizontalScrollView brandRecyclerView;

    public final HorizontalScrollView featuredListView;

    public final LinearLayout imgBrandRow1;

    public final LinearLayout imgBrandRow2;

    public final LinearLayout imgFeaturedUrl;

    public final RecyclerView reviewRecyclerView;

    /**
     * Filled from the constructor's reviewHeading argument, which bind takes from the
     * txtreviewheading view.
     */
    public final TextView reviewTitle;

    public final RecyclerView testmonialRecyclerView;

    public final TextView txtAddReview;

    public final TextView txtAlsoFeatureHeading;

    public final TextView txtBrandDescription;

    public final TextView txtBrandHeading;

    public final TextView txtTestmonialHeading;

    /**
     * Arguments follow a different order from the fields: the two RecyclerViews come before the
     * TextViews, and reviewHeading, the thirteenth, is the one stored as reviewTitle.
     */
    public BrandDetailBinding(ConstraintLayout rootView, HorizontalScrollView brandRecyclerView,
            HorizontalScrollView featuredListView, LinearLayout imgBrandRow1, LinearLayout imgBrandRow2,
            LinearLayout imgFeaturedUrl, RecyclerView reviewRecyclerView, RecyclerView testmonialRecyclerView,
            TextView txtAddReview, TextView txtAlsoFeatureHeading, TextView txtBrandDescription,
            TextView txtBrandHeading, TextView reviewHeading, TextView txtTestmonialHeading) {
       this.rootView = rootView;
       this.brandRecyclerView = brandRecyclerView;
       this.featuredListView = featuredListView;
       this.imgBrandRow1 = imgBrandRow1;
       this.imgBrandRow2 = imgBrandRow2;
       this.imgFeaturedUrl = imgFeaturedUrl;
       this.reviewRecyclerView = reviewRecyclerView;
       this.testmonialRecyclerView = testmonialRecyclerView;
       this.txtAddReview = txtAddReview;
       this.txtAlsoFeatureHeading = txtAlsoFeatureHeading;
       this.txtBrandDescription = txtBrandDescription;
       this.txtBrandHeading = txtBrandHeading;
       this.reviewTitle = reviewHeading;
       this.txtTestmonialHeading = txtTestmonialHeading;
    }

    public static BrandDetailBinding bind(ConstraintLayout rootView) {
        // i always holds the id of the view being looked up, so when a lookup returns null the
        // code after the nested ifs reports exactly that id.
        int i = R.id.brand_recycler_view;
        // findChildViewById searches the root's descendants; a null here, or at any later step,
        // skips past every remaining lookup straight to the throw.
        HorizontalScrollView brandRecyclerView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.brand_recycler_view);
        if (brandRecyclerView != null) {
            i = R.id.featured_list_view;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.featured_list_view);
            if (horizontalScrollView != null) {
                i = R.id.img_brand_layout;
                // img_brand_layout must exist for bind to succeed, but the result serves only as a
                // presence check and is not passed to the constructor.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.img_brand_layout);
                if (linearLayout != null) {
                    i = R.id.img_brand_row1;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.img_brand_row1);
                    if (linearLayout2 != null) {
                        i = R.id.img_brand_row2;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.img_brand_row2);
                        if (linearLayout3 != null) {
                            i = R.id.img_featured_url;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.img_featured_url);
                            if (linearLayout4 != null) {
                                i = R.id.review_recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.review_recycler_view);
                                if (recyclerView != null) {
                                    i = R.id.reviewlayout;
                                    // reviewlayout is handled the same way: it is required here,
                                    // yet getReviewLayout fetches it again rather than this result
                                    // being kept.
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.reviewlayout);
                                    if (linearLayout5 != null) {
                                        i = R.id.testmonial_recycler_view;
                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.testmonial_recycler_view);
                                        if (recyclerView2 != null) {
                                            i = R.id.txtaddreview;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtaddreview);
                                            if (textView2 != null) {
                                                i = R.id.txtalsofeatureheading;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtalsofeatureheading);
                                                if (textView3 != null) {
                                                    i = R.id.txtbranddescription;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtbranddescription);
                                                    if (textView4 != null) {
                                                        i = R.id.txtbrandheading;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtbrandheading);
                                                        if (textView5 != null) {
                                                            i = R.id.txtreviewheading;
                                                            // Looked up after txtbrandheading but passed
                                                            // thirteenth, so it becomes reviewTitle; lookup
                                                            // order decides which missing id gets reported, not
                                                            // where a view is stored.
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtreviewheading);
                                                            if (textView != null) {
                                                                i = R.id.txttestmonialheading;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txttestmonialheading);
                                                                if (textView6 != null) {
                                                                    // All fifteen lookups have succeeded here; the two
                                                                    // presence-only results are dropped and the other
                                                                    // thirteen, plus the root, are mapped by position to
                                                                    // the constructor.
                                                                    return new BrandDetailBinding(rootView, brandRecyclerView, horizontalScrollView, linearLayout2, linearLayout3, linearLayout4, recyclerView, recyclerView2, textView2, textView3, textView4, textView5, textView, textView6);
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
        // Reached only when a lookup failed; getResourceName turns the numeric id into its full
        // resource name for the message, and would itself throw Resources.NotFoundException for an
        // unknown id.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The reviews block, which bind checks but keeps no field for. */
    public LinearLayout getReviewLayout() {
        // Runs a new search of rootView on each call, so it returns null if the view is no longer
        // under the root.
        return (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.reviewlayout);
    }
}
