/*
 * Shows the user's badges in a RecyclerView through two requests that must run in order.
 * requestBadgeInfo fetches the obtained badge codes and the default badge ids into badgeIds and
 * defaultBadgeIds. Only then does it call requestBadgeList, which matches the full badge list
 * against both collections and adds the result to the adapter once. Both requests are bound to the
 * activity's DESTROY event. The adapter is created empty in initView.
 */
package com.welvidor.natives.ivp;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;

import butterknife.BindView;

import com.welvidor.natives.ivp.common.bean.BadgeItemBean;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.response.BadgeInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.BadgeListResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import ui.BadgeListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.api.LiveApi;

import app.api.ShowApi;

import api2.RequestParams;

import app.util2.JsonUtils;
import app.util2.CodeListParser;

import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

public class BadgeListActivity extends BaseActivity {

    /**
     * A missing extra gives level 0, which selects the first entry of primaryBadgeIds.
     */
    public static final String EXTRA_ACHIEVE_LEVEL = "achieve_level";

    @BindView(R.id.recycler_badge_list)
    public RecyclerView mRecyclerView;

    public BadgeListAdapter adapter;
    public int achieveLevel;
    /**
     * Filled only by requestBadgeInfo, which must finish before requestBadgeList filters against
     * it.
     */
    public List<Integer> badgeIds = new ArrayList<>();
    /**
     * Ids arrive as strings and are parsed during filtering; default badges the user already owns
     * have been removed.
     */
    public List<String> defaultBadgeIds = new ArrayList<>();
    /**
     * An id's index here is compared with achieveLevel, e.g. level 2 keeps only 12196, and a level
     * of 6 or more keeps none of these.
     */
    public int[] primaryBadgeIds = {12194, 12195, 12196, 12197, 12198, 12334};
    /**
     * These defaults are listed only while UserSession reports no recharge.
     */
    public int[] secondaryBadgeIds = {134, 135, 136};
    public boolean loaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_badge_list;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        requestBadgeInfo();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        achieveLevel = getIntent().getIntExtra(EXTRA_ACHIEVE_LEVEL, 0);
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BadgeListAdapter(new ArrayList<BadgeItemBean>());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Default entries use getGetMethod as their description rather than getDesc, and are flagged
     * default for the adapter.
     */
    private void appendDefaultBadge(List<BadgeItemBean> items, BadgeListResponse.BadgeInfosBean item) {
        BadgeItemBean itemBean = new BadgeItemBean();
        itemBean.setName(item.getName());
        itemBean.setDesc(item.getGetMethod());
        itemBean.setBadgeId(item.getId());
        itemBean.setDefault(true);
        items.add(itemBean);
    }

    private void requestBadgeList() {
        HashMap<String, Object> map = RequestParams.badgeListParams(getUid(), "0");
        RtHttpClient.getInstance().setObservable(LiveApi.fetchGiftCategory(map, 2183).compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<BadgeListResponse>() {
            @Override
            public void onNext(BadgeListResponse result) {
                List<BadgeItemBean> badgeItemBeans = new ArrayList<>();
                // The response's order is kept; an id repeated in badgeIds yields a repeated
                // entry, since the inner loop has no break.
                for (BadgeListResponse.BadgeInfosBean item : result.getBadgeInfos()) {
                    for (int id : badgeIds) {
                        if (id == item.getId()) {
                            BadgeItemBean itemBean = new BadgeItemBean();
                            itemBean.setName(item.getName());
                            itemBean.setDesc(item.getDesc());
                            itemBean.setBadgeId(item.getId());
                            badgeItemBeans.add(itemBean);
                        }
                    }
                }
                // Arrays are copied to lists so that contains and indexOf can be used below.
                List<Integer> primaryIds = new ArrayList<>();
                for (int id : primaryBadgeIds) {
                    primaryIds.add(id);
                }
                List<Integer> secondaryIds = new ArrayList<>();
                for (int id : secondaryBadgeIds) {
                    secondaryIds.add(id);
                }
                for (BadgeListResponse.BadgeInfosBean item : result.getBadgeInfos()) {
                    for (String id : defaultBadgeIds) {
                        // A non-numeric default id throws NumberFormatException here.
                        int badgeId = Integer.valueOf(id);
                        if (badgeId == item.getId()) {
                            if (primaryIds.contains(badgeId)) {
                                // 只加载序号与成就等级相同的那一个
                                int level = primaryIds.indexOf(badgeId);
                                if (level == achieveLevel) {
                                    appendDefaultBadge(badgeItemBeans, item);
                                }
                            } else if (secondaryIds.contains(badgeId)) {
                                if (!UserSession.hasRecharged()) {
                                    appendDefaultBadge(badgeItemBeans, item);
                                }
                            } else {
                                // Any default id outside both arrays is always shown.
                                appendDefaultBadge(badgeItemBeans, item);
                            }
                        }
                    }
                }

                // Obtained badges come first, followed by the filtered defaults.
                adapter.addAll(badgeItemBeans);
            }
        });
    }

    private void requestBadgeInfo() {
        ImiRequestMap map = RequestParams.badgeInfoParams(4);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(map, 2350).compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {

            @Override
            public void onNext(JSONObject result) {
                BadgeInfoResponse infoResponse = JsonUtils.fromJson(result.toString(), BadgeInfoResponse.class);
                int richLevel = getCurrentUser().getRichLevel();
                // codeList is the set of obtained badge codes derived from the badge info and the
                // user's rich level.
                ArrayList<Integer> codeList = CodeListParser.buildCodeList(infoResponse.getBadgeInfo(), richLevel);
                badgeIds.addAll(codeList);

                List<String> defaultInfo = infoResponse.getDefaultBadgeInfo();
                // An explicit iterator allows removal during the loop; removing through the list
                // inside a for-each would throw ConcurrentModificationException.
                Iterator<String> iterator = defaultInfo.iterator();
                ArrayList<String> removeCodes = new ArrayList<>();
                // 去掉已经获得的默认徽章
                while (iterator.hasNext()) {
                    int defaultCode = Integer.valueOf(iterator.next());
                    for (int obtainCode : codeList) {
                        if (obtainCode == defaultCode) {
                            iterator.remove();
                            // Stops after the first match, since a second iterator.remove() for
                            // the same element would throw IllegalStateException.
                            break;
                        }
                    }
                }
                // The response's own list, now trimmed in place, is copied into the field.
                defaultBadgeIds.addAll(defaultInfo);

                // Chained here so that both id collections are complete before the list is
                // filtered.
                requestBadgeList();
            }
        });
    }
}
