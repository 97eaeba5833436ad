/*
 * Entry fragment that inflates its layout, copies the launch arguments into the "FindAstroModule"
 * preferences and then swaps a RegistrationFragment into the activity's frameLayoutfindastro
 * container. The strings parentAppPref, utm_client, utm_source and app_version go through
 * PreferenceHelper, and the parcelable "user" is stored as Gson JSON under "user". The same
 * argument Bundle is then handed on, with the static deepLinkUrl added when it holds a real value.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvorio.module.findastro.utilities.PreferenceHelper;
import com.alvorio.module.findastro.utilities.UserProfile;
import com.google.gson.Gson;

public class FindAstroHostFragment extends Fragment {
    /**
     * Static, so every instance reads the same value; it is read only in onViewCreated and never
     * cleared here.
     */
    public static String deepLinkUrl = "";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.findastro_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PreferenceHelper.save(requireContext(), "FindAstroModule", "parentAppPref", requireArguments().getString("parentAppPref"));
        PreferenceHelper.save(requireContext(), "FindAstroModule", "utm_client", requireArguments().getString("utm_client"));
        PreferenceHelper.save(requireContext(), "FindAstroModule", "utm_source", requireArguments().getString("utm_source"));
        PreferenceHelper.save(requireContext(), "FindAstroModule", "app_version", requireArguments().getString("app_version"));
        UserProfile userProfile = (UserProfile) requireArguments().getParcelable("user");
        SharedPreferences.Editor editor = requireContext().getSharedPreferences("FindAstroModule", 0).edit();
        editor.putString("user", new Gson().toJson(userProfile));
        editor.apply();
        try {
            RegistrationFragment registrationFragment = new RegistrationFragment();
            // The host's own Bundle object is reused, so the registration screen sees every launch
            // argument and the deep link lands in the host's arguments too.
            Bundle args = requireArguments();
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // Rejects null, empty and the literal strings "NULL" and "null"; other casings such as
            // "Null" still pass through.
            if (deepLinkUrl != null && !deepLinkUrl.equals("NULL") && !deepLinkUrl.isEmpty() && !deepLinkUrl.equals("null")) {
                args.putString("deepLinkUrl", deepLinkUrl);
            }
            registrationFragment.setArguments(args);
            fragmentTransaction.replace(ViewIds.frameLayoutfindastro, registrationFragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }
}
