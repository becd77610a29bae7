/*
 * Keeps a horizontal strip of numbered mission tabs in step with a ViewPager. bindViewPager
 * registers this view as the pager's page listener, reads the page count and builds one tab per
 * page except the last; the last page is reached through the guard button instead. Every page
 * change, whether from swiping or from a click routed through setPage, comes back through
 * onPageSelected to onTabChosen. That method either marks one tab current or, on the last page,
 * moves the highlight to the guard background. mCurrentIndex and mUseProgress decide which tabs
 * show as done or locked, and bindViewPager must run after the pager has its adapter.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.MissionTabBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.base.ItemClickListener;

import app.core.Logger;

import adapter.MissionTabAdapter;

public class MissionTabLayout extends FrameLayout implements ItemClickListener, ViewPager.OnPageChangeListener {

    @BindView(4822)
    public View mBgTabStar;
    @BindView(4821)
    public View mBgTabGuard;
    @BindView(5873)
    public ProgressBar mProgressBar;
    @BindView(5942)
    public RecyclerView mRecyclerView;

    /**
     * Status values written into each MissionTabBean: locked, done, or current for the tab that
     * matches the page being shown.
     */
    public static final int STATUS_LOCKED = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_CURRENT = 2;

    public final Context mContext;
    public MissionTabAdapter mAdapter;
    public ViewPager mViewPager;

    /**
     * Index of the furthest page reached; in progress mode, tabs below it show as done.
     */
    public int mCurrentIndex;
    /**
     * When false, every tab shows as done and mCurrentIndex only chooses the starting page.
     */
    public boolean mUseProgress;
    /**
     * 真正的List不包括Final Tab.
     */
    public List<MissionTabBean> mTabs;
    /**
     * Page count of the pager; the last page has no tab, so mTabs holds mPageCount - 1 entries.
     */
    public int mPageCount;
    public int mSelectedColor;
    public int mUnselectedColor;
    /**
     * Set to -1 while the final page is shown.
     */
    public int mSelectedPosition;
    /**
     * True while a regular tab is shown and false on the final page; it gates both re-clicks on a
     * tab and the guard button.
     */
    public boolean mGuardEnabled = true;

    private void loadTabColors(Context context) {
        mSelectedColor = ContextCompat.getColor(context, R.color.mission_tab_selected);
        mUnselectedColor = ContextCompat.getColor(context, R.color.mission_tab_unselected);
    }

    private void inflateLayout(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_mission_tab, this);
        ButterKnife.bind(this, rootView);
    }

    public MissionTabLayout(Context context) {
        this(context, null);
    }

    public MissionTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        loadTabColors(context);
        inflateLayout(context);
    }

    @Override
    public void onPageSelected(int position) {
        onTabChosen(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The listener is added before the adapter check, so with no adapter it stays registered but
     * no tabs are built and mPageCount stays unset.
     */
    public void bindViewPager(ViewPager viewPager, int currentIndex, boolean useProgress) {
        mViewPager = viewPager;
        mCurrentIndex = currentIndex;
        mUseProgress = useProgress;
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            Logger.error("should set adapter first.");
            return;
        }
        setViews(adapter.getCount());
    }

    private void setPage(int i) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(i);
        }
    }

    private void setViews(int count) {
        mPageCount = count;
        // With 5 pages the max is 3, which is the index of the last regular tab, and progress is
        // mCurrentIndex.
        mProgressBar.setMax(mPageCount - 2);
        mProgressBar.setProgress(mCurrentIndex);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mTabs = new ArrayList<>();
        for (int i = 0; i < mPageCount - 1; i++) {
            MissionTabBean vo = new MissionTabBean();
            // base on 1.
            vo.setNumber(i + 1);
            // Example with progress on, mCurrentIndex 2 and 5 pages: tabs 1 and 2 are done, tab 3
            // is current, and tab 4 gets no status here.
            if (mUseProgress) {
                if (i < mCurrentIndex) {
                    vo.setStatus(STATUS_DONE);
                } else if (i == mCurrentIndex) {
                    vo.setStatus(STATUS_CURRENT);
                }
            } else {
                vo.setStatus(STATUS_DONE);
            }
            mTabs.add(vo);
        }
        mAdapter = new MissionTabAdapter(mTabs);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Moving the pager lets onPageSelected apply the full tab states through onTabChosen.
        setPage(mCurrentIndex);
    }

    /**
     * 选中Tab. (包括扩展Tab)
     *
     * @param position base on 0.
     */
    private void onTabChosen(int position) {
        // Index mPageCount - 1 is the page that has no tab.
        if (position == mPageCount - 1) {
            // 达成目标.
            applyFinalState();
        } else {
            selectTab(position);
        }
    }

    private void selectTab(int position) {
        mBgTabStar.setBackgroundColor(mSelectedColor);
        mBgTabGuard.setBackgroundColor(mUnselectedColor);

        mGuardEnabled = true;
        mSelectedPosition = position;
        // Each tab is reset first and then the chosen one is overridden, so a locked tab can show
        // as current; with mCurrentIndex 2 and position 3 the result is done, done, locked,
        // current.
        for (int i = 0; i < mPageCount - 1; i++) {
            // base on 0.
            if (mUseProgress) {
                if (i < mCurrentIndex) {
                    mTabs.get(i).setStatus(STATUS_DONE);
                } else {
                    mTabs.get(i).setStatus(STATUS_LOCKED);
                }
            } else {
                mTabs.get(i).setStatus(STATUS_DONE);
            }
            if (position == i) {
                mTabs.get(i).setStatus(STATUS_CURRENT);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void applyFinalState() {
        mBgTabStar.setBackgroundColor(mUnselectedColor);
        mBgTabGuard.setBackgroundColor(mSelectedColor);

        mGuardEnabled = false;
        // mTabs.size() equals mPageCount - 1, so this covers the same tabs as selectTab.
        for (int i = 0; i < mTabs.size(); i++) {
            if (mUseProgress) {
                // base on 0.
                if (i < mCurrentIndex) {
                    mTabs.get(i).setStatus(STATUS_DONE);
                } else {
                    mTabs.get(i).setStatus(STATUS_LOCKED);
                }
            } else {
                mTabs.get(i).setStatus(STATUS_DONE);
            }
        }
        mAdapter.notifyDataSetChanged();
        // reset;
        mSelectedPosition = -1;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public void onItemClick(View item, int position) {
        // A click on the tab already shown is ignored; after the final state every click
        // navigates.
        if (!mGuardEnabled || position != mSelectedPosition) {
            setPage(position);
        }
    }

    @OnClick(5455)
    public void onViewClicked() {
        // The guard jumps to the final page only when it is not already there.
        if (mGuardEnabled) {
            setPage(mPageCount - 1);
        }
    }
}
