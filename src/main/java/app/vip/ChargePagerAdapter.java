/*
 * Feeds a ViewPager from a fixed list of fragments: the list size sets the page count and its
 * order sets the page order. Titles come from string resources for positions 0 and 1, and every
 * other position gets an empty title, so the list order must match that title mapping.
 */
package app.vip;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.FragmentPagerAdapter;

public class ChargePagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final List<Fragment> fragments;

    public ChargePagerAdapter(Context context, androidx.fragment.app.FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.imi_grade_charge_pkg_text);
            case 1:
                return context.getString(R.string.imi_charge_pkg_text);
        }
        return "";
    }
}
