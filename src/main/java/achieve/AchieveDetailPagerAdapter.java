/*
 * Turns a list of task kinds into pager pages. Each position's entry supplies the fragment class
 * to create, its task type, passed in a Bundle under AchieveTaskFragment.ARG_TYPE, and its tab
 * title.
 */
package achieve;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvidor.natives.ivp.mainpage.mine.AchieveDetailFragment;

import java.util.List;

/**
 * Pages of "my achievements", one per task kind (daily, gift, game): each page is the kind's
 * fragment class, told its task type through the arguments.
 */
public class AchieveDetailPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<AchieveDetailFragment.AchievesTask> tasks;

    public AchieveDetailPagerAdapter(Context context, FragmentManager fm, List<AchieveDetailFragment.AchievesTask> tasks) {
        // Only the page on screen is moved to the resumed state; neighbouring pages stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        AchieveDetailFragment.AchievesTask task = tasks.get(position);
        Bundle args = new Bundle();
        args.putInt(AchieveTaskFragment.ARG_TYPE, task.type);
        // The fragment is built from its class name through its no-argument constructor, with args
        // attached as its arguments.
        return Fragment.instantiate(context, task.clazz.getName(), args);
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tasks.get(position).title;
    }
}
