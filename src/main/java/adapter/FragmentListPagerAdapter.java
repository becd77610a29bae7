/*
 * Pager adapter that serves fragments from the list given to its constructor, kept by reference.
 * The count and items follow that list's current contents, and a null list makes getCount throw.
 */
package adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        fragments = data;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
