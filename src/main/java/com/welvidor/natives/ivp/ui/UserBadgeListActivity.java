/*
 * Shows the badges a user holds. The intent supplies the nickname and the ids of the held badges,
 * and the title is built from the nickname. loadBadges fetches badge details and keeps only the
 * badges whose id is in that list. The filtered items are appended to an adapter that starts
 * empty.
 */
package com.welvidor.natives.ivp.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.BadgeItemBean;
import com.welvidor.natives.ivp.common.bean.response.BadgeListResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import ui.BadgeListAdapter;

import app.util2.SystemUtils;
import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

import app.api.LiveApi;

import api2.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 某用户获得的徽章列表
 */
@Route(path = "/app/activity/user_badge_list")
public class UserBadgeListActivity extends BaseActivity {

    @BindView(R.id.recycler_badge_list)
    public RecyclerView mRecyclerView;
    public String nickname;
    public BadgeListAdapter adapter;
    /**
     * Ids of the badges to show, from the intent extra user_badge_list.
     */
    public ArrayList<Integer> badgeIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_badge_list;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        badgeIds = intent.getIntegerArrayListExtra("user_badge_list");
    }

    @Override
    public void initView() {
        super.initView();
        // The plain title is used when no nickname came in or it matches the current user's own.
        // Otherwise the title is the shortened nickname followed by 的徽章 ('s badges).
        if (TextUtils.isEmpty(nickname) || getCurrentUser().getNickName().equals(nickname)) {
            setTitle(R.string.title_activity_badge_list);
        } else {
            String diaplayName = SystemUtils.shortenText(nickname);
            setTitle(String.format(Locale.getDefault(), "%1$s的徽章", diaplayName));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BadgeListAdapter(new ArrayList<BadgeItemBean>());
        mRecyclerView.setAdapter(adapter);
        // Runs last, so the adapter exists before any response reaches onNext.
        loadBadges();
    }

    private void loadBadges() {
        HashMap<String, Object> params = RequestParams.badgeListParams(
                0,
                "0"
        );
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchGiftCategory(params, 2183)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<BadgeListResponse>() {
                    @Override
                    public void onNext(BadgeListResponse response) {
                        List<BadgeItemBean> badgeItemBeans = new ArrayList<>();
                        // Every id in badgeIds is checked against each badge in the response, so
                        // the output follows response order and a repeated id adds the badge
                        // again. Example: response ids 5, 7, 9 with badgeIds [9, 5] yield items 5
                        // then 9.
                        for (BadgeListResponse.BadgeInfosBean info : response.getBadgeInfos()) {
                            for (int id : badgeIds) {
                                if (id == info.getId()) {
                                    BadgeItemBean itemBean = new BadgeItemBean();
                                    itemBean.setName(info.getName());
                                    itemBean.setDesc(info.getDesc());
                                    itemBean.setBadgeId(info.getId());
                                    badgeItemBeans.add(itemBean);
                                }
                            }
                        }
                        adapter.addAll(badgeItemBeans);
                    }
                });
    }
}
