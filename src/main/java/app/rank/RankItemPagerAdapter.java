package app.rank;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mainpage.rank.RankItemFragment;

import java.util.List;

import q1.k_2;
import q1.r_2;

public class RankItemPagerAdapter extends r_2 {

    public final List<RankItemFragment> fragments;

    public RankItemPagerAdapter(k_2 fragmentManager,
            List<RankItemFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count tracks the list's size. The list is kept by reference, so its current
        // contents decide the pages.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
