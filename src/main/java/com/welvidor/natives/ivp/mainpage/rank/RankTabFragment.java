/*
 * Shows one ranking page. A radio group picks which list from a RankTabPageResponse to show: the
 * first three entries of that list go into three header views, the rest go into a RecyclerView
 * adapter, and a height for the whole list is posted on the EventBus as a RankHeightEvent.
 * setRankData must run after the views are bound. It stores the rank type and response, builds the
 * adapter, registers the fragment as the group's listener and loads the left tab once directly.
 * The last-week type hides the middle button and the top-three row, and maps the left and right
 * buttons to last week and this week.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import events.RankHeightEvent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Logger2;
import app.rank.RankTabItemBinder;

import base.BaseFragment;

import butterknife.BindView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RankTabFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    public static final int RANK_TYPE_DAY = 1;
    public static final int RANK_TYPE_WEEK = 2;
    /**
     * Only this value changes behaviour here; every other type gets the day, week and month layout
     * with the top-three row.
     */
    public static final int RANK_TYPE_LAST_WEEK = 4;
    public static final int RANK_TYPE_MONTH = 5;

    @BindView(R.id.rb_rank_tab_left) public RadioButton mRbLeft;
    @BindView(R.id.rb_rank_tab_middle) public RadioButton mRbMiddle;
    @BindView(R.id.rb_rank_tab_right) public RadioButton mRbRight;

    @BindView(R.id.rg_rank_tab) public RadioGroup mRadioGroup;

    @BindView(R.id.top_three_first) public IvpRankThreeTopItem mTopThreeFirst;
    @BindView(R.id.top_three_second) public IvpRankThreeTopItem mTopThreeSecond;
    @BindView(R.id.top_three_third) public IvpRankThreeTopItem mTopThreeThird;

    @BindView(R.id.ll_rank_tab_top_three) public LinearLayout mLlTopThree;
    @BindView(R.id.recycler_rank_tab) public RecyclerView mRecyclerView;

    /**
     * Read by onCheckedChanged and appendRankList to pick lists and layout, so it must be set
     * before either of them runs.
     */
    public int rankType;

    public RankTabPageResponse pageResponse;

    public RankTabItemBinder adapter;

    public void setRankData(final int rankType, RankTabPageResponse pageResponse) {
        Logger2.debug("rankType: " + rankType);
        this.rankType = rankType;

        this.pageResponse = pageResponse;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setNestedScrollingEnabled(false);

        // The adapter must exist before the direct onCheckedChanged call below, which adds rows to
        // it.
        adapter = new RankTabItemBinder(new ArrayList<RankTabBean>(), this.rankType);
        mRecyclerView.setAdapter(adapter);

        mRadioGroup.setOnCheckedChangeListener(this);

        // Called directly rather than through the group, so the left tab's list is loaded
        // whichever button is checked at this point; a null pageResponse would fail here.
        onCheckedChanged(mRadioGroup, R.id.rb_rank_tab_left);

        if (rankType == RANK_TYPE_LAST_WEEK) {
            mRbMiddle.setVisibility(View.GONE);
            mLlTopThree.setVisibility(View.GONE);
            mRbLeft.setText("上周");
            mRbRight.setText("本周");
        } else {
            mRbMiddle.setVisibility(View.VISIBLE);
            mLlTopThree.setVisibility(View.VISIBLE);
            mRbLeft.setText("日榜");
            mRbMiddle.setText("周榜");
            mRbRight.setText("月榜");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        Logger2.debug("checkedId: " + checkId);

        // The middle button always maps to the week list. The right button maps to the week list
        // in last-week mode and to the month list otherwise. Any other id does nothing.
        switch (checkId) {
            case R.id.rb_rank_tab_left:
                if (rankType == RANK_TYPE_LAST_WEEK) {
                    appendRankList(pageResponse.getLastWeekRankList());
                } else {
                    appendRankList(pageResponse.getDayRankList());
                }
                break;
            case R.id.rb_rank_tab_middle:
                appendRankList(pageResponse.getWeekRankList());
                break;
            case R.id.rb_rank_tab_right:
                if (rankType == RANK_TYPE_LAST_WEEK) {
                    appendRankList(pageResponse.getWeekRankList());
                } else {
                    appendRankList(pageResponse.getMonthRankList());
                }
                break;
            default:
                break;
        }
    }

    private void appendRankList(List<RankTabBean> list) {
        Logger2.debug(rankType + ", " + list.size());

        // Last-week mode puts every entry in the list. For example, 10 entries give height 10 *
        // 56 = 560.
        if (rankType == RANK_TYPE_LAST_WEEK) {
            adapter.addAll(list);

            RankHeightEvent rankHeightEvent = new RankHeightEvent();
            rankHeightEvent.setHeight(list.size() * 56);
            EventBus.getDefault().post(rankHeightEvent);
        } else {
            // With fewer than three entries the method returns here: nothing is bound, nothing is
            // added to the adapter and no height event is posted.
            if (list.size() < 3) {
                return;
            }

            // For example, 8 entries put entries 0 to 2 in the header views and entries 3 to 7 in
            // the adapter, and post a height of 8 * 56 = 448. That height counts the header
            // entries too.
            bindTopThree(list.subList(0, 3));
            adapter.addAll(list.subList(3, list.size()));

            RankHeightEvent rankHeightEvent = new RankHeightEvent();
            rankHeightEvent.setHeight(list.size() * 56);
            EventBus.getDefault().post(rankHeightEvent);

        }
    }

    private void bindTopThree(List<RankTabBean> list) {

        // Needs at least three entries, which appendRankList checks before calling this method.
        mTopThreeFirst.bind(context, list.get(0), rankType);
        mTopThreeSecond.bind(context, list.get(1), rankType);
        mTopThreeThird.bind(context, list.get(2), rankType);

    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_rank_tab;
    }
}
