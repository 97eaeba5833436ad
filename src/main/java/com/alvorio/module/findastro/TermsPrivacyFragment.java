/*
 * Renders the terms or privacy screen. onCreateView inflates the layout, and onViewCreated binds
 * its views into LoginState, installs a back handler tied to the view's lifecycle, picks the texts
 * from the termsprivacy argument and wires the back button. The terms branch fills the title,
 * condition and both body views; the privacy branch fills the title, condition and only the first
 * body view. The body texts go through Html.fromHtml, while the title and condition are set from
 * ids directly.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alvorio.dailyhoroscope.phaseII.views.activity.DispatchingClickListener;

/**
 * Shows either the terms or the privacy text, depending on the "termsprivacy" argument. Its view
 * references are stored in static fields of LoginState, so only one instance can be bound at a time.
 */
public final class TermsPrivacyFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is stored statically. It is left unchanged when the context is not an
        // AppCompatActivity.
        if (context instanceof AppCompatActivity) LoginState.termsActivity = (AppCompatActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.terms_and_privacy_findastro_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound on every view creation, so after a configuration change these statics point at the
        // new view hierarchy.
        LoginState.termsBodyText = view.findViewById(ViewIds.termsprivacytext);
        LoginState.termsBodyText2 = view.findViewById(ViewIds.termsprivacytext2);
        LoginState.termsBackButton = view.findViewById(ViewIds.backbtntermsandprivacy);
        LoginState.termsTitleText = view.findViewById(ViewIds.textterms);
        LoginState.termsConditionText = view.findViewById(ViewIds.conditiontext);
        final ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // The fragment's view lifecycle owner is the lifecycle owner, so the callback lives as long as
                // the fragment's view.
                onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public final void handleOnBackPressed() {
                        // Disabling first matters: onBackPressed goes back through the dispatcher,
                        // and while this callback is enabled it would be chosen again and loop.
                        // Once it is disabled, the press falls through to the next callback or to
                        // the activity's default back handling. The callback stays disabled
                        // afterwards.
                        setEnabled(false);
                        ComponentActivity currentActivity = TermsPrivacyFragment.this.getActivity();
                        if (currentActivity != null) {
                            currentActivity.onBackPressed();
                        }
                    }
                });
            }
        }
        Bundle arguments = getArguments();
        // Case-sensitive match (ignoreCase false): only exactly terms picks the terms texts. Null
        // arguments, a missing key or any other string fall to the privacy branch.
        if (kotlin.text.StringsKt.equals(arguments != null ? arguments.getString("termsprivacy") : null, "terms", false)) {
            TextView titleView = LoginState.termsTitleText;
            if (titleView == null) {
                titleView = null;
            }
            titleView.setText(FindastroStrings.termstext);
            TextView conditionView = LoginState.termsConditionText;
            if (conditionView == null) {
                conditionView = null;
            }
            conditionView.setText(FindastroStrings.conditions);
            TextView bodyView = LoginState.termsBodyText;
            if (bodyView == null) {
                bodyView = null;
            }
            bodyView.setText(Html.fromHtml(getString(FindastroStrings.termsfindastro)));
            TextView secondBodyView = LoginState.termsBodyText2;
            if (secondBodyView == null) {
                secondBodyView = null;
            }
            secondBodyView.setText(Html.fromHtml(getString(FindastroStrings.termsfindastro2)));
        } else {
            TextView titleView = LoginState.termsTitleText;
            if (titleView == null) {
                titleView = null;
            }
            titleView.setText(FindastroStrings.privacytext);
            TextView conditionView = LoginState.termsConditionText;
            if (conditionView == null) {
                conditionView = null;
            }
            conditionView.setText(FindastroStrings.policytext);
            TextView bodyView = LoginState.termsBodyText;
            if (bodyView == null) {
                bodyView = null;
            }
            bodyView.setText(Html.fromHtml(getString(FindastroStrings.privacyfindastro)));
        }
        ImageView backButton = LoginState.termsBackButton;
        (backButton != null ? backButton : null).setOnClickListener(new DispatchingClickListener(this, 11));
    }

    /**
     * Adds nothing to outState; on recreation the screen is rebuilt from the fragment's arguments,
     * which the fragment manager keeps separately.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }
}
