/*
 * Shows a streamer's honor page as one scrolling list, filled by a pull-to-refresh request for
 * emceeId. Each response is parsed with Gson and replaces the list contents. Position 0 is a
 * header and position 1 is a single badge-row item holding badgeItems. Then, for each non-empty
 * hour, day, week and month ranking, there is a title followed by its fan entries. The per-period
 * data arrays feed a description line, which is set after loading and again while scrolling
 * whenever the first fan of a ranking becomes the last visible row. Tapping the show label posts
 * that description on the EventBus, and tapping a fan row posts the fan's user id.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvidor.natives.ivp.chatroom.adapter.HonorAdapter;
import com.welvidor.natives.ivp.chatroom.entity.BadgeResponse;
import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorItem;
import com.welvidor.natives.ivp.chatroom.entity.HonorResponseInfo;
import com.welvidor.natives.ivp.common.bean.event.HonorItemClickEvent;
import com.welvidor.natives.ivp.common.bean.event.HonorShowEvent;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.api.ShowApi;
import app.core.Logger2;
import app.network2.ErrorHandlingObserver;
import app.util2.SystemUtils;
import api2.RequestParams;
import base.BaseFragment;
import http.RtHttpClient;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 荣耀界面RecyclerView展示
 */
public class HonorRvFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The same constants serve two purposes: they tag badge kinds in addBadges and addFirstBadge,
     * and values 0 to 3 select the ranking period in addRankItems and getDataByType.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;

    public Unbinder unbinder;

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;


    @BindView(R.id.tv_show)
    public TextView mTvShow;

    @BindView(R.id.tv_show_desc)
    public TextView mTvShowDesc;

    public HonorAdapter adapter;
    public ArrayList<HonorItem> honorItems;
    public List<HonorBadgeResponseInfo> badgeItems;

    /**
     * Read from the arguments in onAttach and sent with each honor request.
     */
    public int emceeId;

    /**
     * Stays null until a load or a scroll finds a ranking with data; onViewClicked posts it only
     * when it is non-empty.
     */
    public SpannableStringBuilder description;//显示在title那块的信息

    /**
     * Each load replaces these; getDataByType picks one of them by period constant.
     */
    public int[] hourData;
    public int[] dayData;
    public int[] weekData;
    public int[] monthData;

    public static HonorRvFragment newInstance(int emceeId) {
        HonorRvFragment fragment = new HonorRvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("emceeId", emceeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null or empty list adds nothing; otherwise only element 0 is tagged TYPE_0 and added.
     */
    private void addFirstBadge(List<HonorBadgeResponseInfo> guardInfoList) {
        if (guardInfoList == null || guardInfoList.size() <= 0) {
            return;
        }

        HonorBadgeResponseInfo badgeResponseInfo = guardInfoList.get(0); // 只取第一个，其他的不要
        badgeResponseInfo.setType(TYPE_0);
        badgeItems.add(badgeResponseInfo);
    }

    /**
     * Appends badges after the first one in a fixed order: biao, spirit, lover, car, guard, angel.
     * A null response or a null part adds nothing for that part.
     */
    private void addBadges(BadgeResponse info) {
        if (info != null) {
            if (info.getBiaoInfo() != null) {
                HonorBadgeResponseInfo biaoInfo = info.getBiaoInfo();
                biaoInfo.setType(TYPE_7);
                // A car category other than 1 to 3 still adds the item as TYPE_7, but with no name
                // or icons set here.
                switch (biaoInfo.getCarCategoryType()) {
                    case 1:
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_biao_gold));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_biao_gold);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_gold_small);
                        break;
                    case 2:
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_biao_silver));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_biao_silver);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_silver_small);
                        break;
                    case 3:
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_biao_copper));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_biao_copper);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_biao_copper_small);
                        break;
                }
                badgeItems.add(biaoInfo);
            }

            if (info.getSpiritInfo() != null) {
                HonorBadgeResponseInfo biaoInfo = info.getSpiritInfo();
                // An empty room attribute gives TYPE_5 with no small icon; an attribute matching
                // no case is still added, with no type, name or icon set here.
                switch (biaoInfo.getRoomAttr()) {
                    case "":
                        biaoInfo.setType(TYPE_5);
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_undefined));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_undefined);
                        break;
                    case "1944": // 风
                        biaoInfo.setType(TYPE_6);
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_wind));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_wind);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_wind_small);
                        break;
                    case "1947": // 月
                        biaoInfo.setType(TYPE_6);
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_moon));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_moon);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_moon_small);
                        break;
                    case "1946": // 雪
                        biaoInfo.setType(TYPE_6);
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_snow));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_snow);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_snow_small);
                        break;
                    case "1945": // 花
                        biaoInfo.setType(TYPE_6);
                        biaoInfo.setBadgeName(getString(R.string.imi_host_achievebadge_spirit_flower));
                        biaoInfo.setIcon(R.drawable.ivp_chatroom_honor_spirit_flower);
                        biaoInfo.setSmallIcon(R.drawable.ivp_chatroom_honor_spirit_flower_small);
                        break;
                }

                badgeItems.add(biaoInfo);

            }

            // 恋人处理
            if (info.getLoverInfo() != null) {
                HonorBadgeResponseInfo loverItem = info.getLoverInfo();
                loverItem.setType(TYPE_3);
                loverItem.setBadgeName(getString(R.string.imi_host_achievebadge_lover));
                loverItem.setIcon(R.drawable.ivp_chatroom_honor_lover);
                badgeItems.add(loverItem);

            }

            // 座驾处理
            if (info.getCarInfo() != null) {
                HonorBadgeResponseInfo carItem = info.getCarInfo();
                carItem.setType(TYPE_4);
                carItem.setBadgeName(getString(R.string.imi_host_achievebadge_car));
                carItem.setIcon(R.drawable.ivp_chatroom_honor_car);
                badgeItems.add(carItem);
            }

            // 守护处理
            if (info.getGuardInfo() != null) {
                HonorBadgeResponseInfo guardInfo = info.getGuardInfo();
                guardInfo.setType(TYPE_1);
                guardInfo.setBadgeName(getString(R.string.imi_host_achievebadge_guard));
                guardInfo.setIcon(R.drawable.ivp_chatroom_honor_guard);
                badgeItems.add(guardInfo);
            }

            // 天使处理
            if (info.getAngelInfo() != null) {
                HonorBadgeResponseInfo angelInfo = info.getAngelInfo();
                angelInfo.setType(TYPE_2);
                angelInfo.setBadgeName(getString(R.string.imi_host_achievebadge_angel));
                angelInfo.setIcon(R.drawable.ivp_chatroom_honor_angel);
                badgeItems.add(angelInfo);
            }
        }
    }

    /**
     * Adds a title, then one item per fan, tagging each fan with its 0-based rank and period so
     * the scroll listener can find the matching data array. For example, three day-ranking fans
     * add a day title and items with ranks 0, 1 and 2, and rank 2 is flagged as last. A null or
     * empty list adds no title either.
     */
    private void addRankItems(List<FansRankResponseInfo> fansList, int type) {
        if (fansList == null || fansList.size() == 0) {
            return;
        }
        int titleResId = 0;
        int icResId = 0;
        switch (type) {
            case TYPE_0:
                titleResId = R.string.imi_chatroom_honor_hour;
                icResId = R.drawable.ivp_chatroom_honor_hour;
                break;
            case TYPE_1:
                titleResId = R.string.imi_chatroom_honor_day;
                icResId = R.drawable.ivp_chatroom_honor_day;
                break;
            case TYPE_2:
                titleResId = R.string.imi_chatroom_honor_week;
                icResId = R.drawable.ivp_chatroom_honor_week;
                break;
            case TYPE_3:
                titleResId = R.string.imi_chatroom_honor_month;
                icResId = R.drawable.ivp_chatroom_honor_month;
                break;
        }

        // 增加title标题
        honorItems.add(new HonorItem(true, getString(titleResId), icResId));

        // 增加排行item，并关联对应数据
        for (int i = 0; i < fansList.size(); i++) {
            FansRankResponseInfo entity = fansList.get(i);
            entity.setRankIndex(i);
            entity.setType(type);

            if (i == fansList.size() - 1) {
                entity.setLast(true);
            }

            honorItems.add(new HonorItem(2, entity));
        }
    }

    /**
     * Any type outside 0 to 3 returns null, and callers check for that before building text.
     */
    private int[] getDataByType(int type) {
        int[] data = null;
        switch (type) {
            case TYPE_0:
                data = hourData;
                break;
            case TYPE_1:
                data = dayData;
                break;
            case TYPE_2:
                data = weekData;
                break;
            case TYPE_3:
                data = monthData;
                break;
        }

        return data;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_honor;
    }

    @Override
    public void initView() {
        super.initView();

        // The adapter wraps honorItems itself, and each load refills that same list.
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        honorItems = new ArrayList<>();
        adapter = new HonorAdapter(R.layout.item_honor_section_header, honorItems);
        mRecycler.setAdapter(adapter);

        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(context)); // 设置头部样式
        // Pulling to refresh, or the autoRefresh in finishRefresh, starts a load.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadHonorData()); // 刷新动作
    }

    @Override
    public void initEvent() {
        super.initEvent();

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int perLastPos = layoutManager.findLastVisibleItemPosition(); // 获取当前屏幕含有的item的index
                    // Positions 0 and 1 are the header and the badge row, so only later rows are
                    // checked; the upper bound guards against a position past the current list.
                    if (perLastPos > 1 && perLastPos < honorItems.size()) { // 忽略第一个和header且合法化
                        HonorItem tv = honorItems.get(perLastPos);
                        FansRankResponseInfo fansInfo = tv.getFansInfo();
                        // Only a ranking's first fan (rank 0) switches the description, so
                        // scrolling until the week list's first fan is the last visible row shows
                        // the week text.
                        if (fansInfo != null && fansInfo.getRankIndex() == 0) {
                            int[] data = getDataByType(fansInfo.getType());
                            if (data != null) {
                                description = SystemUtils.buildHonorText(context, fansInfo.getType(), data);
                                mTvShowDesc.setText(description);
                            }
                        }
                    }
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();
        if (args != null) {
            emceeId = args.getInt("emceeId");
        }
    }

    private void loadHonorData() {
        HashMap<String, Object> params = RequestParams.buildHonorParams(getUid2(), emceeId);
        // The result is dropped once the view is destroyed, so onNext never reaches views that are
        // gone.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 2182)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(final JSONObject jsonObject) {
                        // The refresh spinner stops as soon as a response arrives, before parsing.
                        mRefreshLayout.finishRefresh();
                        HonorResponseInfo info = new Gson().fromJson(jsonObject.toString(), HonorResponseInfo.class);

                        // badgeItems gets a new list for each load, while honorItems is cleared in
                        // place because the adapter holds that same list.
                        badgeItems = new ArrayList<>();

                        honorItems.clear();

                        // header
                        honorItems.add(new HonorItem(true, getString(R.string.imi_chatroom_host_honor), R.drawable.ivp_chatroom_honor_star));
                        // 只存放第一个数据
                        addFirstBadge(info.getHonorBadgeInfoList());
                        // 其他徽章处理
                        addBadges(info.getBadgeResponse());

                        // 徽章
                        honorItems.add(new HonorItem(1, badgeItems));

                        // 每小时排行处理
                        addRankItems(info.getHourRankList(), TYPE_0);
                        // 日排行处理
                        addRankItems(info.getDayRankList(), TYPE_1);
                        // 周排行处理
                        addRankItems(info.getWeekRankList(), TYPE_2);
                        // 月排行处理
                        addRankItems(info.getMonthRankList(), TYPE_3);

                        adapter.setNewData(honorItems);

                        // The arrays must be assigned before the description is built below, since
                        // getDataByType reads them.
                        hourData = info.getHourDataList();
                        dayData = info.getDayDataList();
                        weekData = info.getWeekDataList();
                        monthData = info.getMonthDataList();

                        // Index 3 is the first fan of the first non-empty ranking: header 0, badge
                        // row 1, title 2, fan 3. With no rankings the list has 2 items, so no
                        // description is set.
                        HonorItem item = honorItems.size() > 3 ? honorItems.get(3) : null;
                        if (item != null && item.getFansInfo() != null) {
                            int type = item.getFansInfo().getType();
                            description = SystemUtils.buildHonorText(context, type, getDataByType(type));
                            mTvShowDesc.setText(description);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_show)
    public void onViewClicked() {
        // isEmpty also treats a null description as empty, so nothing is posted before the first
        // load.
        if (!TextUtils.isEmpty(description)) {
            HonorShowEvent event = new HonorShowEvent();
            event.setShowText(description.toString());

            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item_honor_root:
                HonorItem item = (HonorItem) adapter.getData().get(position);
                Logger2.debug(item.getFansInfo().toString());
                HonorItemClickEvent event = new HonorItemClickEvent();
                // The user id is stored as a string; a non-numeric value throws
                // NumberFormatException here.
                event.setUserId(Integer.parseInt(item.getFansInfo().getUserId()));
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * Starts an automatic refresh, which runs the refresh listener and so loadHonorData; it does
     * nothing if the views are not bound.
     */
    public void finishRefresh() {
        if(mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }
}
