/*
 * Supplies gift-panel pages to a ViewPager, pairing each fragment with the tab at the same index
 * and pushing that tab's gift list into the fragment whenever the page is instantiated. updateData
 * replaces both lists, and because getItemPosition reports every page as gone, the pager then
 * rebuilds all pages from the new lists.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.chatroom.fragment.GiftFragment;
import com.welvidor.natives.ivp.chatroom.ui.GiftView;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 各个分页礼物信息ViewPager的adapter.
 */
public class GiftPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<GiftView.GiftPage> tabs;

    public GiftPagerAdapter(Context context, FragmentManager dialogManager, List<Fragment> fragments, List<GiftView.GiftPage> tabs) {
        // only the current fragment is resumed
        super(dialogManager, 1);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    public void updateData(List<GiftView.GiftPage> tabs, List<Fragment> fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null || fragments.size() == 0 ? null : fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Every fragment must be a GiftFragment, and tabs needs at least as many entries as
        // fragments, since the same position indexes both. super.instantiateItem can return an
        // already attached fragment, so the gift list is set again on reuse as well.
        GiftFragment fragment = (GiftFragment) super.instantiateItem(container, position);
        fragment.setGiftList(tabs.get(position).getGifts());
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop every page after notifyDataSetChanged, so the lists
        // passed to updateData are shown instead of stale pages.
        return POSITION_NONE;
    }
}
