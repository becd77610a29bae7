package room.audience;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The page count comes from the title array. fragments needs at least as many entries as
 * norsatia_tab_titles, or getItem throws IndexOutOfBoundsException.
 */
public class NorsatiaPagerAdapter extends FragmentPagerAdapter {

    public String[] titles;
    public List<Fragment> fragments;

    public NorsatiaPagerAdapter(FragmentManager manager, Context context, List<Fragment> fragments) {
        super(manager);
        this.titles = context.getResources().getStringArray(R.array.norsatia_tab_titles);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
