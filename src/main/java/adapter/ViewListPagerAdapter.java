/*
 * Shows a fixed list of ready-made views as ViewPager pages, adding each view to the container
 * when its page is instantiated and removing it when the page is destroyed. Each page's key object
 * is the view itself, which is why isViewFromObject compares by identity.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 用于加载多个View列表的ViewPager
 */
public class ViewListPagerAdapter extends PagerAdapter {
    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        super();
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, 
                            int position, @NonNull Object object) {
        // Removing the view here lets the same view be added again later, since a view that still
        // has a parent cannot be added to another container.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

}
