/*
 * Shows the user's growth summary: level icon and label, a progress bar, a reward or top-level
 * area, a claim button and a list of recent entries. initView loads a typed array of level icons,
 * sets up the list and requests the summary. The response handler fills every view and stores the
 * next level in level. Tapping the claim button sends that level to a second request; a result of
 * 1 reloads the summary. The icon array is obtained in initView and recycled in onDestroyView, so
 * it is valid only while the view exists.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.CommonResultResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SummaryResponse;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;

import http.RtHttpClient;

import app.achieve.adapter.AchieveSummaryAdapter;
import app.api.LiveApi;
import app.core.ToastUtil;
import api2.RequestParams;
import app.network2.ErrorHandlingObserver;

public class AchieveSummaryFragment extends BaseFragment {

    @BindView(R.id.iv_achieve_level) public ImageView mIvLevel;
    @BindView(R.id.tv_achieve_level) public TextView mTvLevel;
    @BindView(R.id.pb_total) public ProgressBar mPbTotal;
    @BindView(R.id.tv_progress_current) public TextView mTvProgressCurrent;
    @BindView(R.id.tv_progress_total) public TextView mTvProgressTotal;
    @BindView(R.id.tv_top_level) public TextView mTvTopLevel;
    @BindView(R.id.tv_achieve_skill) public TextView mTvRewardDesc;
    @BindView(R.id.ll_take_reward) public LinearLayout mLlTakeReward;
    @BindView(R.id.ll_reward) public LinearLayout mLlReward;
    @BindView(R.id.tv_achieve_reward_num) public TextView mTvRewardNum;
    @BindView(R.id.btn_take_reward) public Button mBtnTake;
    @BindView(R.id.recycler_achieve_summary) public RecyclerView mRvRecent;

    /**
     * Indexed by level minus one, so icon 0 belongs to level 1.
     */
    public TypedArray levelIcons;
    public AchieveSummaryAdapter recentAdapter;

    /**
     * Holds the next level from the latest summary. takeReward sends it, so a claim tapped before
     * any summary arrives sends 0.
     */
    public int level;

    private void loadSummary() {
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchUserBadge(RequestParams.create(), 2352)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<SummaryResponse>() {

                    @Override
                    public void onNext(SummaryResponse summaryResponse) {
                        level = summaryResponse.getNextLevel();
                        // Example: nextLevel 3 reads index 2, which happens only if the array has
                        // at least three entries. Otherwise the previous icon stays.
                        if (level - 1 < levelIcons.length()) {
                            int levelIconRes = levelIcons.getResourceId(level - 1, 0);
                            mIvLevel.setImageResource(levelIconRes);
                        }
                        mTvLevel.setText(String.format(Locale.getDefault(),
                                getString(R.string.imi_mine_achieve_level), level));

                        // The total must be "current/end" with two integers, for example "40/100",
                        // which gives max 100, progress 40 and the texts "40" and "100". A value
                        // without a slash, or with non-numeric parts, throws here.
                        String[] total = summaryResponse.getTotal().split("/");
                        int endProgress = Integer.valueOf(total[1]);
                        mPbTotal.setMax(endProgress);
                        int currentProgress = Integer.valueOf(total[0]);
                        mPbTotal.setProgress(currentProgress);
                        mTvProgressCurrent.setText(total[0]);
                        mTvProgressTotal.setText(total[1]);

                        // 领取区域
                        int nextReward = summaryResponse.getNexLevelPropNum();
                        String nextRewardDesc = summaryResponse.getNextLevelPrizeDesc();
                        // At the top level, the top-level description replaces the whole claim
                        // area. Otherwise the claim area shows and the description is hidden.
                        if (summaryResponse.getLevel() == summaryResponse.getTopLevel()) {
                            // 最高级了
                            mTvTopLevel.setText(summaryResponse.getTopLevelPrizeDesc());
                            mTvTopLevel.setVisibility(View.VISIBLE);
                            mLlTakeReward.setVisibility(View.GONE);
                        } else {
                            mTvTopLevel.setVisibility(View.GONE);
                            mLlTakeReward.setVisibility(View.VISIBLE);
                            // 显示奖励区域
                            if (nextRewardDesc.isEmpty()) {
                                mTvRewardDesc.setVisibility(View.GONE);
                                mLlReward.setVisibility(View.VISIBLE);
                                mTvRewardNum.setText(String.format(Locale.getDefault(),
                                        getString(R.string.imi_mine_achieve_reward_num), nextReward));
                            } else {
                                mTvRewardDesc.setVisibility(View.VISIBLE);
                                mLlReward.setVisibility(View.GONE);
                                mTvRewardDesc.setText(
                                        String.format(Locale.getDefault(), getString(R.string.imi_mine_achieve_reward_skill),
                                                nextRewardDesc));
                            }
                        }

                        int nextRewardStatus = summaryResponse.getNextLevelPrizeStatus();
                        // Only status 1 gets the claimable background, and 0 the other one. Any
                        // other value leaves whatever background was set before.
                        switch (nextRewardStatus) {
                            case 1:
                                // 可领取
                                mBtnTake.setBackgroundResource(
                                        R.drawable.ivp_common_btn_dialog_ok_selector);

                                break;
                            case 0:
                                // 不可领取
                                mBtnTake.setBackgroundResource(R.drawable.ivp_btn_achieve);
                                break;
                            default:
                                break;
                        }
                        // Recent entries go into the adapter that initRecent created.
                        recentAdapter.addAll(summaryResponse.getList());
                    }
                });
    }

    private void initRecent() {
        mRvRecent.setLayoutManager(new LinearLayoutManager(context));
        recentAdapter = new AchieveSummaryAdapter(new ArrayList<>());
        mRvRecent.setAdapter(recentAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        // This must be loaded before loadSummary, whose handler reads it. It is recycled in
        // onDestroyView, so each new view obtains a fresh array.
        levelIcons = getResources().obtainTypedArray(R.array.achieve_level);
        initRecent();
        loadSummary();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        levelIcons.recycle();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_achieve_summary;
    }

    @OnClick(R.id.btn_take_reward)
    public void onViewClicked() {
        // 领取
        takeReward();
    }

    private void takeReward() {
        RtHttpClient.getInstance()
                .setObservable(
                        LiveApi.fetchRoomBackground(RequestParams.of(getUid2(), level), 2353)
                                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<CommonResultResponse>() {
                    @Override
                    public void onNext(CommonResultResponse commonResultResponse) {
                        // 领取结果
                        ToastUtil.show(context, commonResultResponse.getMessage());
                        // The server message is shown in every case, but only a result of 1
                        // reloads the summary, which refreshes the level, progress and button
                        // state.
                        if (commonResultResponse.getResult() == 1) {
                            // 重新请求成长经历数据
                            loadSummary();
                        }
                    }
                });
    }
}
