/*
 * Shows a host's fan ranking as three pager pages for day, week and month, with matching tab
 * labels and a description line. onAttach reads hostId and roomId, initEvent makes pager swipes
 * drive selectTab, and onLazyLoad highlights the first tab and then requests the honor data. The
 * response is parsed into HonorResponseInfo, which fills the three LiveFansRankFragment pages and
 * the per-period arrays that getDataForType feeds into the description. Tapping the honor-show
 * view posts the current description on EventBus and closes the host activity.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.HonorResponseInfo;
import com.welvidor.natives.ivp.common.bean.event.HonorShowEvent;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.common.LazyLoadFragment;

import adapter.FragmentListPagerAdapter2;

import api2.RequestParams;

import app.api.ShowApi;

import app.network2.ErrorHandlingObserver;

import app.util2.SystemUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 主播排行榜和贡献值页面
 */
public class LiveFansFragment extends LazyLoadFragment implements ViewPager.OnPageChangeListener {

    @BindView(R2.id.tv_live_fans_daily)
    public TextView mTvDaily;
    @BindView(R2.id.tv_live_fans_weekly)
    public TextView mTvWeekly;
    @BindView(R2.id.tv_live_fans_monthly)
    public TextView mTvMonthly;
    @BindView(R2.id.pager_live_fans)
    public ViewPager mPager;
    @BindView(R2.id.tv_honor_show_desc)
    public TextView mTvShowDesc;

    /**
     * Per-period figures from the honor response; they stay null until loadHonorInfo succeeds.
     */
    public int[] dayData;
    public int[] weekData;
    public int[] monthData;

    /**
     * Filled in onAttach from the arguments; hostId selects whose honor data is requested.
     */
    public int hostId;
    public String roomId;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_live_fans;
    }

    public static LiveFansFragment newInstance(int hostId, String roomId) {
        LiveFansFragment fragment = new LiveFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hostId", hostId);
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Registering here makes swipes go through onPageSelected, which keeps the tab highlight
        // and the description in step with the page.
        mPager.addOnPageChangeListener(this);
    }

    @Override
    public void onLazyLoad(View root) {
        // The first tab is selected before the request returns, so the first description is built
        // with null data; the response handler rebuilds it.
        selectTab(0);
        loadHonorInfo(hostId);
    }

    private void loadHonorInfo(int hostId) {
        HashMap<String, Object> params = RequestParams.buildHonorParams(getUid2(), hostId);
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, 2182)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        Gson parser = new Gson();
                        // The JSONObject is serialized back to text so Gson can map it onto
                        // HonorResponseInfo.
                        HonorResponseInfo info = parser.fromJson(data.toString(), HonorResponseInfo.class);

                        // Pages are added in the fixed order day, week, month, so pager positions
                        // 0, 1 and 2 line up with the tabs in selectTab and with types 1, 2 and 3
                        // in getDataForType.
                        List<Fragment> fragments = new ArrayList<>();
                        Fragment dayRank = new LiveFansRankFragment();
                        Bundle dayArgs = new Bundle();
                        // putParcelableArrayList needs an ArrayList of Parcelable items, so the
                        // cast only succeeds if the parsed list really is an ArrayList.
                        dayArgs.putParcelableArrayList(LiveFansRankFragment.RANK_LIST_KEY,
                                (ArrayList<? extends Parcelable>)info.getDayRankList());
                        dayArgs.putString("roomId", roomId);
                        dayRank.setArguments(dayArgs);
                        fragments.add(dayRank);
                        Fragment weekRank = new LiveFansRankFragment();
                        Bundle weekArgs = new Bundle();
                        weekArgs.putParcelableArrayList(LiveFansRankFragment.RANK_LIST_KEY,
                                (ArrayList<? extends Parcelable>)info.getWeekRankList());
                        weekArgs.putString("roomId", roomId);
                        weekRank.setArguments(weekArgs);
                        fragments.add(weekRank);
                        Fragment monthRank = new LiveFansRankFragment();
                        Bundle monthArgs = new Bundle();
                        monthArgs.putParcelableArrayList(LiveFansRankFragment.RANK_LIST_KEY,
                                (ArrayList<? extends Parcelable>)info.getMonthRankList());
                        monthArgs.putString("roomId", roomId);
                        monthRank.setArguments(monthArgs);
                        fragments.add(monthRank);
                        FragmentListPagerAdapter2 pagerAdapter = new FragmentListPagerAdapter2(getChildFragmentManager(), fragments);
                        mPager.setAdapter(pagerAdapter);

                        dayData = info.getDayDataList();
                        weekData = info.getWeekDataList();
                        monthData = info.getMonthDataList();
                        // Type 1 is the day data, which matches the tab that onLazyLoad selected
                        // first.
                        SpannableStringBuilder text = SystemUtils.buildHonorText(context, 1, getDataForType(1));
                        mTvShowDesc.setText(text);
                    }
                });
    }

    /**
     * Maps a 1-based period type to its array: 1 gives dayData, 2 weekData and 3 monthData; any
     * other value gives null.
     */
    private int[] getDataForType(int type) {
        switch (type) {
            case 1:
                return dayData;
            case 2:
                return weekData;
            case 3:
                return monthData;
            default:
                return null;
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Positions outside 0 to 2 change no tab highlight but still rebuild the description, with
     * null data.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                mTvDaily.setSelected(true);
                mTvWeekly.setSelected(false);
                mTvMonthly.setSelected(false);
                break;
            case 1:
                mTvDaily.setSelected(false);
                mTvWeekly.setSelected(true);
                mTvMonthly.setSelected(false);
                break;
            case 2:
                mTvDaily.setSelected(false);
                mTvWeekly.setSelected(false);
                mTvMonthly.setSelected(true);
                break;
        }

        // Pager positions are 0-based and types are 1-based, so position 2 becomes type 3 and
        // selects monthData.
        SpannableStringBuilder text = SystemUtils.buildHonorText(context, position + 1, getDataForType(position + 1));
        mTvShowDesc.setText(text);
    }

    @OnClick({R2.id.tv_live_fans_daily, R2.id.tv_live_fans_weekly, R2.id.tv_live_fans_monthly,
            R2.id.tv_honor_show})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_live_fans_daily) {
            // Moving the pager to a different page triggers onPageSelected, which then updates the
            // tab highlight and the description.
            mPager.setCurrentItem(0);
        } else if (id == R.id.tv_live_fans_weekly) {
            mPager.setCurrentItem(1);
        } else if (id == R.id.tv_live_fans_monthly) {
            mPager.setCurrentItem(2);
        } else if (id == R.id.tv_honor_show) {
            // The text is trimmed first, so a blank description posts no event.
            String str = mTvShowDesc.getText().toString().trim();
            if (!TextUtils.isEmpty(str)) {
                HonorShowEvent event = new HonorShowEvent();
                event.setShowText(str);
                EventBus.getDefault().post(event);
            }

            // The activity is closed whether or not an event was posted.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs before the view is created, so hostId and roomId are ready when onLazyLoad sends
        // the request and builds the page arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            hostId = bundle.getInt("hostId");
            roomId = bundle.getString("roomId");
        }
    }
}
