/*
 * Holds nine parts of a horoscope item in Object fields, either as v objects or as real views.
 * bind looks up eight views by id under a root, stops at the first id that is missing, and builds
 * the binding with the root cast to ConstraintLayout. zza treats every field as a v: it resolves
 * eight of them with zza, hands the title to u.a and feeds all nine results into an m0. The two
 * constructors take their arguments in different orders, so arguments must be matched by type, not
 * by position.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.dailyhoroscope.data.components.CircleImageView;
import com.google.android.play.core.assetpacks.g1;
import com.google.android.play.core.assetpacks.i1;
import com.google.android.play.core.assetpacks.m1;
import com.google.android.play.core.assetpacks.o1;
import com.google.android.play.core.assetpacks.u1;

public final class HoroscopeItemBinding implements com.google.android.play.core.internal.v {

    /**
     * Typed Object so either constructor can fill it; the other fields follow the same rule.
     */
    @NonNull
    public final Object root;

    @NonNull
    public final Object titleText;

    @NonNull
    public final Object contentLayout;

    @NonNull
    public final Object nameText;

    @NonNull
    public final Object dateText;

    @NonNull
    public final Object card;

    @NonNull
    public final Object descriptionText;

    @NonNull
    public final Object avatarImage;

    @NonNull
    public final Object container;


    /**
     * Order: root, title, name, date, description, content layout, card, avatar, container. This
     * is also the order in which zza passes the resolved values on to m0.
     */
    public HoroscopeItemBinding(@NonNull com.google.android.play.core.internal.v root, @NonNull com.google.android.play.core.assetpacks.f0 titleText,
                                @NonNull com.google.android.play.core.internal.v nameText, @NonNull com.google.android.play.core.internal.v dateText,
                                @NonNull com.google.android.play.core.internal.v descriptionText, @NonNull com.google.android.play.core.internal.v contentLayout,
                                @NonNull com.google.android.play.core.internal.v card, @NonNull com.google.android.play.core.internal.v avatarImage,
                                @NonNull com.google.android.play.core.internal.v container) {
        this.root = root;
        this.titleText = titleText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.contentLayout = contentLayout;
        this.card = card;
        this.avatarImage = avatarImage;
        this.container = container;
    }

    @Override
    @NonNull
    public Object zza() {
        // Each field must hold a v, which only the constructor above stores. Each cast below must
        // match the type the m0 constructor expects at that position.
        Object rootValue = ((com.google.android.play.core.internal.v) root).zza();
        // The title alone is passed to u.a rather than resolved with zza, and m0 receives that t
        // as it is.
        com.google.android.play.core.internal.t titleLazy = com.google.android.play.core.internal.u.a((com.google.android.play.core.internal.v) titleText);
        Object nameValue = ((com.google.android.play.core.internal.v) nameText).zza();
        Object dateValue = ((com.google.android.play.core.internal.v) dateText).zza();
        Object descriptionValue = ((com.google.android.play.core.internal.v) descriptionText).zza();
        Object contentValue = ((com.google.android.play.core.internal.v) contentLayout).zza();
        Object cardValue = ((com.google.android.play.core.internal.v) card).zza();
        Object avatarValue = ((com.google.android.play.core.internal.v) avatarImage).zza();
        Object containerValue = ((com.google.android.play.core.internal.v) container).zza();
        return new com.google.android.play.core.assetpacks.m0((com.google.android.play.core.assetpacks.x0) rootValue, titleLazy,
                (com.google.android.play.core.assetpacks.h0) nameValue, (u1) dateValue, (g1) descriptionValue, (i1) contentValue,
                (m1) cardValue, (o1) avatarValue, (com.google.android.play.core.assetpacks.z0) containerValue);
    }

    /**
     * Order: root, title, content layout, name, date, card, description, avatar, container. After
     * the root, this matches bind's views array index by index from 0 to 7.
     */
    public HoroscopeItemBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
                                @NonNull LinearLayout contentLayout, @NonNull TextView nameText,
                                @NonNull TextView dateText, @NonNull CardView card,
                                @NonNull TextView descriptionText, @NonNull CircleImageView avatarImage,
                                @NonNull FrameLayout container) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.dateText = dateText;
        this.card = card;
        this.descriptionText = descriptionText;
        this.avatarImage = avatarImage;
        this.container = container;
    }

    /** Binds the partner card of the compatibility screen, whose views lie anywhere under rootView. */
    @NonNull
    public static HoroscopeItemBinding bind(@NonNull android.view.View rootView) {
        // The position of each id fixes which argument its view becomes. partner_time_text is the
        // title, partner_selected_layout the content layout, partner_name_text the name and
        // partner_date_text the date. girlprofileselect is the card, partner_place_text the
        // description, iv_add_girl the avatar and partner_add_layout the container.
        int[] ids = {com.alvorio.horoscope.bengali.R.id.partner_time_text, com.alvorio.horoscope.bengali.R.id.partner_selected_layout,
                com.alvorio.horoscope.bengali.R.id.partner_name_text, com.alvorio.horoscope.bengali.R.id.partner_date_text,
                com.alvorio.horoscope.bengali.R.id.girlprofileselect, com.alvorio.horoscope.bengali.R.id.partner_place_text,
                com.alvorio.horoscope.bengali.R.id.iv_add_girl, com.alvorio.horoscope.bengali.R.id.partner_add_layout};
        android.view.View[] views = new android.view.View[ids.length];
        // Example: if partner_name_text is absent, the loop throws at i = 2 before the later ids
        // are tried, and the message names that id.
        for (int i = 0; i < ids.length; i++) {
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // rootView itself is cast, so it must be a ConstraintLayout. Every other cast must match
        // the view class at that id, or this throws ClassCastException.
        return new HoroscopeItemBinding((ConstraintLayout) rootView, (TextView) views[0], (LinearLayout) views[1],
                (TextView) views[2], (TextView) views[3], (CardView) views[4], (TextView) views[5],
                (CircleImageView) views[6], (FrameLayout) views[7]);
    }
}
