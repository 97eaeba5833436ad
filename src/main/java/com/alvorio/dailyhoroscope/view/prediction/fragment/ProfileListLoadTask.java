/*
 * Background task that loads every stored user, narrows the list by filterMode, and shows the
 * result in a bottom sheet on CouplesMatchingFragment. onPreExecute shows the fragment's loader.
 * doInBackground reads and filters the users away from the UI thread and writes them into the
 * fragment's fields. onPostExecute hides the loader and builds the sheet, showing either a
 * ProfileAdapter list or an empty-state layout, with an add button wired to
 * ProfileAddClickListener.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.prediction.adapter.ProfileAdapter;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public final class ProfileListLoadTask extends AsyncTask {
    public final CouplesMatchingFragment fragment;
    /**
     * 0 keeps all users, 1 keeps "Male" and 2 keeps "Female". Any other value leaves
     * fragment.profiles as it was, and that older list is what gets returned.
     */
    public final int filterMode;

    public ProfileListLoadTask(CouplesMatchingFragment couplesMatchingFragment, int filterMode) {
        super();
        this.fragment = couplesMatchingFragment;
        this.filterMode = filterMode;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        CouplesMatchingFragment couplesMatchingFragment = this.fragment;
        ArrayList list = couplesMatchingFragment.database.getAllUsers();
        // The full unfiltered list goes into a static field shared by all fragment instances,
        // while the filtered one goes into the instance's profiles.
        CouplesMatchingFragment.allProfiles = list;
        int mode = this.filterMode;
        if (mode == 0) {
            couplesMatchingFragment.profiles = list;
        } else if (mode == 1) {
            couplesMatchingFragment.profiles = CouplesMatchingFragment.filterByGender(couplesMatchingFragment, list, "Male");
        } else if (mode == 2) {
            couplesMatchingFragment.profiles = CouplesMatchingFragment.filterByGender(couplesMatchingFragment, list, "Female");
        }
        return couplesMatchingFragment.profiles;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        List<UserVarients> list = (List) result;
        super.onPostExecute(list);
        CouplesMatchingFragment couplesMatchingFragment = this.fragment;
        couplesMatchingFragment.hideLoader();
        try {
            // The sheet is built only if the fragment is still visible when loading finishes. Any
            // exception while building it is swallowed, so the sheet simply does not appear.
            if (couplesMatchingFragment.isVisibleToUser()) {
                BottomSheetDialog dialog = new BottomSheetDialog(couplesMatchingFragment.hostContext, R.style.BottomSheetDialogTheme);
                View inflate = LayoutInflater.from(couplesMatchingFragment.hostContext).inflate(R.layout.profilelist_layout, null);
                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.nodataLayout);
                Button button = (Button) inflate.findViewById(R.id.addnew);
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_profile);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(couplesMatchingFragment.hostContext);
                recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
                // The add button is wired in both the empty and non-empty cases. It receives this
                // task so the listener can read filterMode and the fragment.
                button.setOnClickListener(new ProfileAddClickListener(this, dialog));
                // With no users, nodataLayout is shown and the recycler hidden. The adapter is
                // only created when there is at least one profile.
                if (list.size() == 0) {
                    frameLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter also receives the dialog and filterMode, so a row choice can act
                    // on the sheet and on the side being picked.
                    recyclerView.setAdapter(new ProfileAdapter(list, couplesMatchingFragment, dialog, this.filterMode));
                }
                dialog.setContentView(inflate);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        CouplesMatchingFragment couplesMatchingFragment = this.fragment;
        // The loader is made visible only when the fragment is visible to the user.
        if (couplesMatchingFragment.isVisibleToUser() && couplesMatchingFragment.isVisibleToUser()) {
            couplesMatchingFragment.getLoader().setVisibility(View.VISIBLE);
        }
    }
}
