/*
 * Supplies a caller-built list of LoveMemberFragment pages to a view pager, using the
 * resume-only-current-fragment behavior so only the page being shown reaches the resumed state.
 */
package love.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvidor.natives.ivp.love.LoveMemberFragment;

import java.util.List;

public class LoveMemberPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list by reference; its size is the page count.
     */
    public List<LoveMemberFragment> fragments;

    public LoveMemberPagerAdapter(@NonNull FragmentManager fragmentManager, List<LoveMemberFragment> fragments) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the existing fragment at that position rather than creating a new one.
        return fragments.get(position);
    }
}
