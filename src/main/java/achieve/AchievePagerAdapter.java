package achieve;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvidor.natives.ivp.mainpage.mine.IvpAchieveActivity;

import java.util.List;

/**
 * Pages of the achievement screen, one per Achieves constant: the page's fragment class is
 * created on demand and the constant's title is the tab text.
 */
public class AchievePagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<IvpAchieveActivity.Achieves> achieves;

    public AchievePagerAdapter(Context context, FragmentManager fm, List<IvpAchieveActivity.Achieves> achieves) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.achieves = achieves;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(context, achieves.get(position).clazz.getName());
    }

    @Override
    public int getCount() {
        return achieves.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return achieves.get(position).title;
    }
}
