package app.rank;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mainpage.rank.RankTabFragment;
import com.smallmike.weimai.R;

import java.util.List;

import q1.k_2;
import q1.r_2;

public class RankTabPagerAdapter extends r_2 {

    public final String[] titles;
    public final List<RankTabFragment> fragments;

    public RankTabPagerAdapter(Context context, k_2 fragmentManager,
            List<RankTabFragment> fragments) {
        super(fragmentManager);
        // The page count follows this string array, not the fragment list. fragments needs at
        // least as many entries, or getItem throws IndexOutOfBoundsException.
        titles = context.getResources().getStringArray(R.array.tab_rank);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
