/*
 * Splits a gift list into fixed-size pages for a ViewPager2, with one fragment built per page from
 * a copy of that page's gifts.
 */
package app.velnero;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welvidor.natives.ivp.audio.gift.VelneRoModel;

import java.util.ArrayList;
import java.util.List;

import app.gift3.GiftPageConfig;

/**
 * Pages of the call gift panel: the gifts split into pages of GiftPageConfig.PAGE_SIZE, each shown by
 * an ImGiftFragment.
 */
public final class GiftPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<VelneRoModel> gifts;

    public GiftPagerAdapter(@NonNull Fragment fragment, @NonNull ArrayList<VelneRoModel> gifts) {
        super(fragment);
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        int numPerPage = GiftPageConfig.PAGE_SIZE;
        // Ceiling division: with a page size of 8, 17 gifts give (17 + 7) / 8 = 3 pages, the last
        // holding one gift; an empty list gives 0 pages.
        return (gifts.size() + numPerPage - 1) / numPerPage;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The end index is clamped to the list size, so the last page may be shorter.
        List<VelneRoModel> page = gifts.subList(position * GiftPageConfig.PAGE_SIZE,
                Math.min(gifts.size(), (position + 1) * GiftPageConfig.PAGE_SIZE));
        // subList is a view of gifts, so the page is copied before it goes to the fragment.
        return ImGiftFragment.Companion.newInstance(new ArrayList<>(page));
    }
}
