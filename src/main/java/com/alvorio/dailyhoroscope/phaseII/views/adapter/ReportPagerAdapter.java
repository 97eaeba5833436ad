/*
 * Supplies a three-page pager: premium report, transit report and money saver, in that order. Each
 * page title formats a string resource with one of the three id values passed in. Each page is a
 * new fragment created when the pager asks for it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alvorio.dailyhoroscope.phaseII.views.fragment.ComboReportsFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.PremiumReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.TransitReportFragment;
import com.alvorio.horoscope.bengali.R;

public final class ReportPagerAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public final int premiumId, transitId, moneySaverId;

    public ReportPagerAdapter(FragmentManager fm, Context context, int premiumId, int transitId, int moneySaverId) {
        super(fm);
        this.context = context;
        this.premiumId = premiumId;
        this.transitId = transitId;
        this.moneySaverId = moneySaverId;
    }

    @Override
    public int getCount() {
        // Fixed at 3, and getPageTitle and getItem handle exactly positions 0 to 2.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        String title = null;
        switch (position) {
            case 0:
                // The resource is used as a format pattern and the id is passed as a string, so a
                // premiumId of 5 becomes the argument "5".
                title = String.format(context.getResources().getString(R.string.premium_report), String.valueOf(premiumId));
                break;
            case 1:
                title = String.format(context.getResources().getString(R.string.transit_report), String.valueOf(transitId));
                break;
            case 2:
                title = String.format(context.getResources().getString(R.string.money_saver), String.valueOf(moneySaverId));
                break;
        }
        return title;
    }

    @Override
    public Fragment getItem(final int position) {
        switch (position) {
            case 0:
                return new PremiumReportFragment();
            case 1:
                return new TransitReportFragment();
            case 2:
                return new ComboReportsFragment();
        }
        // Reached only for a position outside 0 to 2, which the count of 3 keeps the pager from
        // requesting.
        return null;
    }
}
