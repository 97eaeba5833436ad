/*
 * Inflates the add/edit user form and collects its views into one holder. inflate looks up each
 * required child in a fixed order and stores fifteen of them with the root. Six others are checked
 * only for presence: the two gender radio buttons, the name and place icons, and their two rows.
 * The first missing id ends the chain and is reported in a NullPointerException by resource name.
 * On success every stored field is non-null.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.alvorio.horoscope.bengali.R;
import androidx.viewbinding.ViewBindings;

public final class UserAddEditBinding {
    /**
     * Set from the inflated view itself; inflate casts it to ConstraintLayout, so the layout's top
     * element must be one.
     */
    public final ConstraintLayout rootView;

    public final ImageView dateIcon;

    public final ConstraintLayout dobLayout;

    public final RadioGroup genderToggle;

    public final NestedScrollView nestedScrollView;

    public final ProgressBar placeLoadingProgress;
    
    public final ImageView timeIcon;

    public final ConstraintLayout tobLayout;

    public final TextView txtDob;

    public final TextView txtHeading;

    public final EditText txtName;

    public final AutoCompleteTextView txtPlace;

    public final TextView txtTime;

    public final TextView txtUserAction;

    public final ProgressBar userProgress;

    public final ConstraintLayout userActionLayout;

    /**
     * Parameters run in a different order from the fields: the two icons come first, then the
     * three ConstraintLayouts, and txtActionText is stored as txtUserAction.
     */
    public UserAddEditBinding(ConstraintLayout rootView, ImageView imgDate, ImageView imgTime, ConstraintLayout layoutDob, ConstraintLayout layoutTob, ConstraintLayout layoutUserAction, NestedScrollView nestedScroll, ProgressBar pbInputPlaceLoading, ProgressBar progressUser, RadioGroup toggleGender, TextView txtDob, TextView txtHeading, EditText txtName, AutoCompleteTextView txtPlace, TextView txtTime, TextView txtActionText) {
        this.rootView = rootView;
        this.dateIcon = imgDate;
        this.timeIcon = imgTime;
        this.dobLayout = layoutDob;
        this.tobLayout = layoutTob;
        this.userActionLayout = layoutUserAction;
        this.nestedScrollView = nestedScroll;
        this.placeLoadingProgress = pbInputPlaceLoading;
        this.userProgress = progressUser;
        this.genderToggle = toggleGender;
        this.txtDob = txtDob;
        this.txtHeading = txtHeading;
        this.txtName = txtName;
        this.txtPlace = txtPlace;
        this.txtTime = txtTime;
        this.txtUserAction = txtActionText;
    }

    public static UserAddEditBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller has to place rootView
        // itself, and the root's layout_ attributes have no parent to apply to.
        View view = inflater.inflate(R.layout.activity_useradd_edit, null, false);
        // i is set to each id just before its lookup, so at the throw it names the view whose
        // lookup returned null.
        int i = R.id.btn_female;
        RadioButton btnFemale = (RadioButton) ViewBindings.findChildViewById(view, i);
        // Both gender buttons must exist, but only their RadioGroup, found later, is stored.
        if (btnFemale != null) {
            i = R.id.btn_male;
            RadioButton btnMale = (RadioButton) ViewBindings.findChildViewById(view, i);
            if (btnMale != null) {
                // The cast comes after the two button checks, so a layout missing a button fails
                // with the NullPointerException below before the root type is ever checked.
                ConstraintLayout rootView = (ConstraintLayout) view;
                i = R.id.img_date;
                ImageView imgDate = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imgDate != null) {
                    i = R.id.img_name;
                    // The name icon, like the place icon next, is required only as a presence
                    // check, and no reference to it is kept.
                    if ((ImageView) ViewBindings.findChildViewById(view, i) != null) {
                        i = R.id.img_place;
                        if ((ImageView) ViewBindings.findChildViewById(view, i) != null) {
                            i = R.id.img_time;
                            ImageView imgTime = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imgTime != null) {
                                i = R.id.layout_dob;
                                ConstraintLayout layoutDob = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (layoutDob != null) {
                                    i = R.id.layout_name;
                                    // layout_name and layout_pob are LinearLayout rows checked for
                                    // presence only, while the dob, tob and user action layouts
                                    // are ConstraintLayouts and are kept.
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, i) != null) {
                                        i = R.id.layout_pob;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, i) != null) {
                                            i = R.id.layout_tob;
                                            ConstraintLayout layoutTob = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                            if (layoutTob != null) {
                                                i = R.id.layout_user_action;
                                                ConstraintLayout layoutUser = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (layoutUser != null) {
                                                    i = R.id.nested_scroll;
                                                    NestedScrollView nestScroll = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                    if (nestScroll != null) {
                                                        i = R.id.pb_input_place_loading;
                                                        // Two separate progress bars: this one is stored as
                                                        // placeLoadingProgress and the next as userProgress.
                                                        ProgressBar loadingProgPlace = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                        if (loadingProgPlace != null) {
                                                            i = R.id.progress_user;
                                                            ProgressBar progUser = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                            if (progUser != null) {
                                                                i = R.id.toggle_gender;
                                                                // toggle_gender is looked up well after both of its
                                                                // buttons, so a missing button is reported before a
                                                                // missing group.
                                                                RadioGroup radGpGender = (RadioGroup) ViewBindings.findChildViewById(view, i);
                                                                if (radGpGender != null) {
                                                                    i = R.id.txt_dob;
                                                                    // txt_dob, like txt_time, is a plain TextView rather
                                                                    // than an EditText, unlike txt_name below.
                                                                    TextView dob = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (dob != null) {
                                                                        i = R.id.txt_heading;
                                                                        TextView heading = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (heading != null) {
                                                                            i = R.id.txt_name;
                                                                            // The cast to EditText throws ClassCastException,
                                                                            // not the missing-view error, if the layout holds
                                                                            // another view type under this id.
                                                                            EditText name = (EditText) ViewBindings.findChildViewById(view, i);
                                                                            if (name != null) {
                                                                                i = R.id.txt_place;
                                                                                // Kept with its AutoCompleteTextView type, so
                                                                                // setAdapter and the other suggestion methods are
                                                                                // available without a cast.
                                                                                AutoCompleteTextView place = (AutoCompleteTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (place != null) {
                                                                                    i = R.id.txt_time;
                                                                                    TextView time = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (time != null) {
                                                                                        i = R.id.txt_user_action;
                                                                                        TextView action = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (action != null) {
                                                                                            // All twenty-one lookups succeeded; the fifteen kept
                                                                                            // views plus the root go to the constructor in its
                                                                                            // own parameter order.
                                                                                            return new UserAddEditBinding(rootView, imgDate, imgTime, layoutDob, layoutTob, layoutUser, nestScroll, loadingProgPlace, progUser, radGpGender, dob, heading, name, place, time, action);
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
        // Reached only after a lookup returned null; the inflated view is dropped, and
        // getResourceName gives the full resource name of that id for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
