/*
 * Holds the five parts of the congratulations dialog in Object fields, filled either from objects
 * of type v or from real views. inflate builds the layout, then looks up the message, read button,
 * scroll view and title in that order, and fails on the first one missing. zza instead casts each
 * field to v, resolves three of them with zza, passes the other two to u.a and builds an o1 from
 * the results, so it needs an instance made with the v constructor.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.alvorio.horoscope.bengali.R;
import com.google.android.play.core.assetpacks.o1;

public final class CongratulationsDialogBinding implements com.google.android.play.core.internal.v {
    /**
     * Typed Object so that both constructors can store into the same members: one takes v objects
     * and the other takes views.
     */
    @NonNull
    public final Object root;
    @NonNull
    public final Object messageText;
    @NonNull
    public final Object titleText;
    @NonNull
    public final Object readButton;
    @NonNull
    public final Object scrollView;

    /**
     * Parameter order here is root, message, title, read button, scroll view. The view constructor
     * below takes the read button and scroll view before the title, so callers must match
     * arguments by type, not by position.
     */
    public CongratulationsDialogBinding(@NonNull final com.google.android.play.core.internal.v root, @NonNull final com.google.android.play.core.assetpacks.f0 messageText, @NonNull final com.google.android.play.core.internal.v titleText, @NonNull final com.google.android.play.core.internal.v readButton, @NonNull final com.google.android.play.core.internal.v scrollView) {
        this.root = root;
        this.messageText = messageText;
        this.titleText = titleText;
        this.readButton = readButton;
        this.scrollView = scrollView;
    }

    @NonNull
    public static CongratulationsDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root view unattached and
        // without layout parameters from a parent.
        final View view = inflater.inflate(R.layout.congratulations_dialog, null, false);
        // id always holds the id of the lookup about to run, so a failed lookup is named in the
        // exception. For example, a missing read_btn leaves id at R.id.read_btn when control falls
        // out of the nested checks.
        int id = R.id.message;
        // The message and title ids are the layout's own (the shrunk build had merged them into
        // the razorpay R class).
        final TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.message);
        if (messageText != null) {
            id = R.id.read_btn;
            final AppCompatButton readButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.read_btn);
            if (readButton != null) {
                id = R.id.svTextFields;
                final ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.svTextFields);
                if (scrollView != null) {
                    id = R.id.title;
                    final TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                    if (titleText != null) {
                        // The inflated root is cast to LinearLayout, so the layout's root must be
                        // one or this throws ClassCastException.
                        return new CongratulationsDialogBinding((LinearLayout) view, messageText, readButton, scrollView, titleText);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns that id
        // into its full resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw nullPointerException;
    }

    @NonNull
    @Override
    public Object zza() {
        // Root, title and scroll view are resolved now through zza, while message and read button
        // go to u.a and are handed to o1 as t. Each cast below must match the type o1 expects at
        // that position.
        Object rootValue = ((com.google.android.play.core.internal.v) root).zza();
        com.google.android.play.core.internal.t messageLazy = com.google.android.play.core.internal.u.a((com.google.android.play.core.internal.v) messageText);
        Object titleValue = ((com.google.android.play.core.internal.v) titleText).zza();
        com.google.android.play.core.internal.t readButtonLazy = com.google.android.play.core.internal.u.a((com.google.android.play.core.internal.v) readButton);
        Object scrollValue = ((com.google.android.play.core.internal.v) scrollView).zza();
        return new o1((com.google.android.play.core.assetpacks.s) rootValue, messageLazy, (com.google.android.play.core.assetpacks.x0) titleValue,
                readButtonLazy, (com.google.android.play.core.assetpacks.o0) scrollValue);
    }

    /**
     * Used by inflate to store the four found views and the root.
     */
    public CongratulationsDialogBinding(@NonNull final LinearLayout root, @NonNull final TextView messageText, @NonNull final AppCompatButton readButton, @NonNull final ScrollView scrollView, @NonNull final TextView titleText) {
        this.root = root;
        this.messageText = messageText;
        this.readButton = readButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }


}
