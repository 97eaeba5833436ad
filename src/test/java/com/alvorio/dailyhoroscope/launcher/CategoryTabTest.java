/*
 * Hosts CategoryFragment inside a plain FragmentActivity and checks its tab count, its pager and
 * find-astrologer visibility, and tab selection through the static setSelectedTab. The selection
 * and displayMode are static, so each test sets the tab before showing the fragment, and that
 * value carries over to later tests.
 */
package com.alvorio.dailyhoroscope.launcher;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvorio.dailyhoroscope.view.prediction.fragment.CategoryFragment;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The category tab lists its categories; a tap or a deep link selects one and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CategoryTabTest {

    /**
     * The theme is set before the fragment inflates. commitNow attaches the fragment
     * synchronously, so requireView works as soon as this returns.
     */
    private CategoryFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CategoryFragment fragment = new CategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void tapOnCategoryShowsIt() {
        // Resets the static selection, which may still hold a value from an earlier test.
        CategoryFragment.setSelectedTab(0);
        CategoryFragment fragment = show();
        TabLayout tabs = fragment.requireView().findViewById(R.id.category_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.category_pager).getVisibility());
        // Selecting tab 1 sets displayMode to 1, hides the pager and shows the find-astrologer
        // view.
        tabs.getTabAt(1).select();
        assertEquals(1, CategoryFragment.displayMode);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.category_pager).getVisibility());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.category_findastro).getVisibility());
    }

    @Test
    public void deepLinkBeforeTheTabIsMadeSelectsIt() {
        // "27" (astrologer finder) routes as setSelectedTab(1) before the pager shows the tab.
        CategoryFragment.setSelectedTab(1);
        CategoryFragment fragment = show();
        TabLayout tabs = fragment.requireView().findViewById(R.id.category_tabs);
        assertEquals(1, tabs.getSelectedTabPosition());
        // Calling setSelectedTab on an already shown fragment moves the selection at once, and tab
        // 0 hides the find-astrologer view again.
        CategoryFragment.setSelectedTab(0);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.category_findastro).getVisibility());
    }
}
