/*
 * Feeds a ViewPager with gift grid fragments and pairs each fragment with the page at the same
 * index in pageData.
 */
package app.gift;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.mobile.ui.MobGiftView;

import java.util.List;

import app.chatroom.mob.GiftGridFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class GiftPagerAdapter extends FragmentPagerAdapter {
    public List<MobGiftView.GiftPage> pageData;
    public List<Fragment> fragments;
    public String TAG = "GiftPageAdapter";

    public GiftPagerAdapter(
            FragmentManager fm, List<Fragment> fragments, List<MobGiftView.GiftPage> pageData
    ) {
        super(fm);
        this.fragments = fragments;
        this.pageData = pageData;
    }

    public void updatePages(List<MobGiftView.GiftPage> pageData, List<Fragment> fragments) {
        this.pageData = pageData;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager already holds, so the page's gifts are
        // pushed on every instantiation. The fragments must be GiftGridFragment, and pageData must
        // be at least as long as fragments.
        GiftGridFragment fragment = (GiftGridFragment) super.instantiateItem(container, position);
        fragment.setGifts(pageData.get(position).getGifts());
        return fragment;
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
        // which is how updatePages refreshes the gift lists.
        return POSITION_NONE;
    }
}
