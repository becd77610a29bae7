/*
 * Pairs tab titles from the tab_rank string array with a caller-supplied list of rank tab
 * fragments. Position N gets title N and fragment N.
 */
package app.rank;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mainpage.rank.RankTabFragment;
import com.smallmike.weimai.R;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class RankTabPagerAdapter extends FragmentStatePagerAdapter {

    public final String[] titles;
    public final List<RankTabFragment> fragments;

    public RankTabPagerAdapter(Context context, FragmentManager fragmentManager,
            List<RankTabFragment> fragments) {
        super(fragmentManager);
        // Titles are read once here, so the page count is set by this resource array rather than
        // by the list.
        titles = context.getResources().getStringArray(R.array.tab_rank);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The fragment list needs at least as many entries as the title array, or getItem throws
        // IndexOutOfBoundsException for the missing positions.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance for this position, held by reference from the list
        // passed in.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
