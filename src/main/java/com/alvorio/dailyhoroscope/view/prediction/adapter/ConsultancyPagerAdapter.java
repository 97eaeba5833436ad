/*
 * Backs a pager with exactly one page: position 0 is titled with the "consultancy" string and
 * shows a new ConsultancyFragment. Any other position returns a null title and a null fragment,
 * but getCount keeps the pager from asking for one.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alvorio.dailyhoroscope.view.prediction.fragment.ConsultancyFragment;
import com.alvorio.horoscope.bengali.R;

public final class ConsultancyPagerAdapter extends FragmentStatePagerAdapter {

    public final Context context;

    public ConsultancyPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.context.getResources().getString(R.string.consultancy);
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ConsultancyFragment();
            default:
                return null;
        }
    }
}
