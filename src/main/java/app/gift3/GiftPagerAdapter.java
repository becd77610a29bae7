/*
 * Splits a gift list into pages of PAGE_SIZE and creates one list fragment per page. The page
 * count and each page's slice are both derived from the same list.
 */
package app.gift3;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welvidor.rongim.gift.IMGiftItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.core.Logger3;

public final class GiftPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<IMGiftItem> gifts;

    public GiftPagerAdapter(@NotNull Fragment fragment, @NotNull ArrayList<IMGiftItem> gifts) {
        super(fragment);
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        // pageSize
        int numPerPage = GiftPageConfig.PAGE_SIZE;
        // 总页数 = (总条目数 + 每页条数 - 1) / 每页条数
        int size = (gifts.size() + numPerPage - 1) / numPerPage;
        // For example, 23 gifts give (23 + 9) / 10 = 3 pages, and an empty list gives 0.
        Logger3.i("page size: " + size);
        return size;
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        // With 23 gifts, page 2 takes subList(20, 23), so the last page may hold fewer than 10;
        // the slice is copied so the fragment gets its own list rather than a view over gifts.
        List<IMGiftItem> currentGifts = gifts.subList(position * GiftPageConfig.PAGE_SIZE,
                Math.min(gifts.size(), (position + 1) * GiftPageConfig.PAGE_SIZE));
        return ImGiftListFragment.Companion.newInstance(new ArrayList<>(currentGifts));
    }
}
