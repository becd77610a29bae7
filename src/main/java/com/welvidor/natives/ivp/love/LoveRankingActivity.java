/*
 * Shows a room's ranking screen. initEvent requests page 1, and the first page's loveInfo fills
 * the viewer's own header row. Each accepted page is appended to the adapter, and the next page is
 * requested while the reported total still exceeds the adapter's item count. Pull-to-refresh goes
 * through reloadRanking, which bumps loadGeneration, resets page and clears the list before
 * restarting, so responses from the earlier chain are dropped; page and loadGeneration are the
 * state shared by these callbacks. Tapping follow on a row sends a follow request, and on success
 * marks the row followed and records the emcee id in FocusIdStore.
 */
package com.welvidor.natives.ivp.love;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.common.bean.response.LoveRankingResponse;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.ActivityEvent;

import api2.RequestParams;

import app.api.ShowApi;

import app.dalnelin.BitmapHelper;

import app.network2.ErrorHandlingObserver;

import app.net.mapper.ResponseCodeMapper;

import app.relation.FocusIdStore;

import http.ApiFactory;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import love.adapter.LoveRankAdapter;

import love.adapter.LoveTextHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.util.StatusBarUtils;

/**
 * Registered under this ARouter path; callers supply the room id as the "roomId" string extra,
 * which initIntent reads.
 */
@Route(path = "/sdk/activity/love_ranking")
public class LoveRankingActivity extends BaseActivity {

    @BindView(R2.id.recycler_love_rank)
    public RecyclerView mRecycler;
    @BindView(R2.id.refreshLayout_love_rank)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R2.id.iv_love_rank_mine_place)
    public ImageView mIvMinePlace;
    @BindView(R2.id.tv_love_rank_mine_place)
    public carbon.widget.TextView mTvMinePlace;
    @BindView(R2.id.iv_love_rank_mine_avatar)
    public ImageView mIvMineAvatar;
    @BindView(R2.id.tv_love_rank_mine_nick)
    public android.widget.TextView mTvMineNick;
    @BindView(R2.id.tv_love_rank_mine_value)
    public android.widget.TextView mTvMineValue;
    @BindView(R2.id.tv_love_rank_mine_diff)
    public android.widget.TextView mTvMineDiff;

    /**
     * Null when the extra is absent, and passed as-is into every ranking request.
     */
    public String roomId;
    public LoveRankAdapter adapter;
    /**
     * Number of the next page to request: 1 at start, incremented after each accepted response,
     * and set back to 1 by reloadRanking.
     */
    public int page = 1;
    /**
     * Bumped by reloadRanking so responses from an earlier page chain are ignored.
     */
    private int loadGeneration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_ranking;
    }

    @Override
    public void initIntent() {
        super.initIntent();

        Intent intent = getIntent();
        roomId = intent.getStringExtra("roomId");
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    @Override
    public void initView() {
        super.initView();

        // Starts empty; loadRanking appends each page through add, and initEvent later attaches
        // the follow listener to this same instance.
        adapter = new LoveRankAdapter(new ArrayList<>());
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // 网络请求
        loadRanking(1);
        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(mContext));
        // Refresh goes through reloadRanking rather than loadRanking so the generation and page
        // counter are reset and the old list is cleared first.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reloadRanking());

        // The adapter reports the tapped row's position, which followEmcee uses to index the
        // adapter's current data.
        adapter.setListener(this::followEmcee);
    }

    /**
     * Pages are fetched one after another: each accepted response triggers the request for the
     * next page from inside onNext, so only one request of a chain is in flight at a time.
     */
    private void loadRanking(final int pageNo) {
        // Snapshot taken when the request is made; onNext compares it to the live counter to tell
        // whether a refresh happened meanwhile.
        final int generation = loadGeneration;
        HashMap<String, Object> params = RequestParams.loveRankingParams(roomId, pageNo);

        ApiFactory.getSecureApi()
                .getLoveRanking(2420, ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<LoveRankingResponse>() {
                    @Override
                    public void onNext(@NonNull LoveRankingResponse response) {
                        // Stale page from before a refresh: dropping it keeps old rows out of the
                        // freshly cleared adapter and stops the old chain.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Only page 1 updates the header row, and a null loveInfo leaves the
                        // header as it was.
                        if (pageNo == 1) {
                            if (response.getLoveInfo() != null) {
                                showMineInfo(response.getLoveInfo());
                            }
                        }
                        finishRefreshing();
                        // Incremented before the next request so the recursive call asks for the
                        // following page.
                        page++;
                        adapter.add(response.getList());

                        // keep requesting until every ranking entry is loaded
                        if (response.getTotal() > adapter.getItemCount()) {
                            // Example: total 45 with 20 rows per page gives 20, then 40 rows
                            // loaded (both below 45), so pages 2 and 3 are requested; after page 3
                            // the count reaches 45 and the chain stops.
                            loadRanking(page);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);

                        // Ends the refresh spinner so a failed pull-to-refresh does not hang; no
                        // further page is requested, so the chain stops here.
                        finishRefreshing();
                    }
                });
    }

    /**
     * Null check needed because the view binding's unbind sets mRefreshLayout to null, and a late
     * callback could arrive after that.
     */
    private void finishRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * The item is taken from the adapter's data at tap time and changed in place once the request
     * succeeds.
     */
    private void followEmcee(int position) {
        LoveRankingResponse.ListBean item = adapter.getData().get(position);
        HashMap<String, Object> params = RequestParams.followParams(getUid(), item.getEmceeId());
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(params, 1025))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject response) {
                        // Runs only on success, so a failed follow leaves the row's follow state
                        // unchanged.
                        item.setIsFollow(1);
                        adapter.change(position, item);
                        // Stores the emcee id as a string.
                        FocusIdStore.addFocusId(String.valueOf(item.getEmceeId()));
                    }
                });
    }

    /**
     * The rank string drives both the badge and the difference text, so both stay consistent for
     * the same rank value.
     */
    private void showMineInfo(LoveRankingResponse.LoveInfoBean loveInfoBean) {
        String rank = loveInfoBean.getRank();
        LoveTextHelper.setRankBadge(mTvMinePlace, mIvMinePlace, rank);

        BitmapHelper.loadUrl(mContext, mIvMineAvatar, loveInfoBean.getAvatar());
        mTvMineNick.setText(String.format("%s的真爱团", loveInfoBean.getNickname()));
        // The love_value_format resource is filled with loveNum and parsed as HTML, so markup
        // inside the resource styles the number.
        mTvMineValue.setText(Html.fromHtml(String.format(getString(R.string.love_value_format), loveInfoBean.getLoveNum())));
        LoveTextHelper.setLoveDiffText(mContext, mTvMineDiff, loveInfoBean.getNeedNum(), rank);
    }

    private void reloadRanking() {
        // Bumped first so any response already in flight from the old chain fails the generation
        // check in onNext.
        loadGeneration++;
        page = 1;
        // Cleared before loading so the item count restarts from zero for the total comparison.
        adapter.clear();
        loadRanking(page);
    }

    @OnClick(R2.id.iv_love_rank_back)
    public void onViewClicked() {
        finish();
    }

}
