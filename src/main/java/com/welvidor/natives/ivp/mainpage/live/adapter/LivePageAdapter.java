/*
 * Supplies the fragments for the live section's tabbed pager, with titles and page count taken
 * from the string array imi_main_page_live. Pages 0 to 2 each get their own fragment setup, and
 * every index from 3 up gets a host list with tab id 7 and protocol 2340.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.live.child.PKFragment;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.live.select.HostListFragment;
import app.live.select.LiveRefreshFragment;

public class LivePageAdapter extends FragmentStatePagerAdapter {

    public String[] titles;

    public LivePageAdapter(FragmentManager fm, Context context) {
        super(fm);
        Resources res = context.getResources();
        titles = res.getStringArray(R.array.imi_main_page_live);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * FragmentStatePagerAdapter calls this whenever a page must be created again after its state
     * was dropped, so each call builds a new fragment with fresh arguments.
     */
    @NotNull
    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new LiveRefreshFragment();
        } else if (i == 1) {
            Fragment hostListFragment = new PKFragment();
            Bundle bundle = new Bundle();
            // Tab id -1 with protocol 2339 is shared by pages 1 and 2, which differ only in
            // fragment class.
            bundle.putInt("KEY_BUNDLE_TABID", -1);
            bundle.putInt("KEY_BUNDLE_PROTOCOLID", 2339);
            hostListFragment.setArguments(bundle);
            return hostListFragment;
        } else if (i == 2) {
            Fragment hostListFragment = new HostListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_BUNDLE_TABID", -1);
            bundle.putInt("KEY_BUNDLE_PROTOCOLID", 2339);
            hostListFragment.setArguments(bundle);
            return hostListFragment;
        } else {
            Fragment hostListFragment = new HostListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_BUNDLE_TABID", 7);
            bundle.putInt("KEY_BUNDLE_PROTOCOLID", 2340);
            hostListFragment.setArguments(bundle);
            return hostListFragment;
        }
    }


}
