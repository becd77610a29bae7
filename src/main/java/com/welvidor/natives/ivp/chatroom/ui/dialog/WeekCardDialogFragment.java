/*
 * Shows the outcome of a week card action in a dialog. The two factories store a status plus
 * either a recharge amount or reward and remaining counts. onAttach reads all four keys, and
 * Bundle.getInt yields 0 for any key that was not set. initView picks the icon and text from the
 * status, and the confirm button dismisses the dialog.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class WeekCardDialogFragment extends BaseDialogFragment {

    /**
     * The two statuses initView handles. Any other status leaves the views as the layout defines
     * them.
     */
    public static final int STATUS_ACTIVATED = 0;       // 已开通
    public static final int STATUS_REWARD_CLAIMED = 1;  // 周卡已领取

    /**
     * Shared by both factories and by onAttach.
     */
    public static final String CARD_STATUS_KEY = "card_status";

    @BindView(R2.id.iv_week_card_gift)
    public ImageView mIvGift;
    @BindView(R2.id.tv_week_card_content)
    public TextView mTvContent;

    public int cardStatus;
    public int remainTimes;
    public int rechargeAmount;
    public int rewardNum;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_week_card;
    }

    /**
     * The amount matters only for STATUS_ACTIVATED, where buildActivatedText maps 28 to 50 and any
     * other value to 25.
     */
    public static WeekCardDialogFragment newInstanceWithAmount(int status, int amount) {
        WeekCardDialogFragment fragment = new WeekCardDialogFragment();
        Bundle args = new Bundle();
        args.putInt(CARD_STATUS_KEY, status);
        args.putInt("rechargeAmount", amount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "remain_times" and "rewardNum" must match the keys onAttach reads.
     */
    public static WeekCardDialogFragment newInstanceWithRewards(int status, int rewards, int remain) {
        WeekCardDialogFragment fragment = new WeekCardDialogFragment();
        Bundle args = new Bundle();
        args.putInt(CARD_STATUS_KEY, status);
        args.putInt("remain_times", remain);
        args.putInt("rewardNum", rewards);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();

        // Runs after onAttach has filled the fields from the arguments.
        switch (cardStatus) {
            case STATUS_ACTIVATED:
                mIvGift.setVisibility(View.GONE);
                mTvContent.setText(buildActivatedText().create());
                break;
            case STATUS_REWARD_CLAIMED:
                mIvGift.setVisibility(View.VISIBLE);
                int giftDrawableId;
                // A rewardNum of 10 shows the 10 icon, and every other value, including 0, shows
                // the 5 icon.
                if (rewardNum == 10) {
                    giftDrawableId = R.drawable.week_card_gift_10_icon;
                } else {
                    giftDrawableId = R.drawable.week_card_gift_5_icon;
                }
                mIvGift.setImageResource(giftDrawableId);

                SpanUtils spanUtils;
                // Positive remaining counts show how many claims are left, while 0 or less shows
                // the all-claimed text.
                if (remainTimes > 0) {
                    spanUtils = buildRemainingText(remainTimes);
                } else {
                    spanUtils = buildRewardClaimedText();
                }
                mTvContent.setText(spanUtils.create());
                break;
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            cardStatus = arguments.getInt(CARD_STATUS_KEY);
            // Keys absent from the arguments read as 0, so the amount factory leaves remainTimes
            // and rewardNum at 0 and the reward factory leaves rechargeAmount at 0.
            remainTimes = arguments.getInt("remain_times");
            rechargeAmount = arguments.getInt("rechargeAmount");
            rewardNum = arguments.getInt("rewardNum");
        }
    }

    private SpanUtils buildRemainingText(int remain) {
        // Each builder also sets mTvContent's line spacing, so it must run after binding. These
        // two use 5 and the activated text uses 10.
        mTvContent.setLineSpacing(5, 1);
        return new SpanUtils()
                .append("成功领取今日周卡礼物")
                .setFontSize(14, true)
                .setForegroundColor(Color.WHITE)
                .appendLine()
                .append("剩余")
                .setFontSize(12, true)
                .setForegroundColor(Color.WHITE)
                .append(String.valueOf(remain))
                .setForegroundColor(Color.parseColor("#00ffff"))
                .setFontSize(12, true)
                .append("次领取机会")
                .setFontSize(12, true)
                .setForegroundColor(Color.WHITE);
    }

    private SpanUtils buildActivatedText() {
        mTvContent.setLineSpacing(10, 1);
        // For example, a rechargeAmount of 28 gives "50个…" and 0 or any other amount gives "25个…".
        int count = rechargeAmount == 28 ? 50 : 25;
        return new SpanUtils()
                .append("开通成功！")
                .setFontSize(17, true)
                .setForegroundColor(Color.WHITE)
                .appendLine()
                .append(count + "个宠爱已放入你的仓库中")
                .setFontSize(14, true);
    }

    private SpanUtils buildRewardClaimedText() {
        mTvContent.setLineSpacing(5, 1);
        return new SpanUtils()
                .append("成功领取今日周卡礼物")
                .setFontSize(14, true)
                .setForegroundColor(Color.WHITE)
                .appendLine()
                .append("周卡已经全部领取完毕")
                .setFontSize(12, true)
                .setForegroundColor(Color.WHITE);
    }

    @OnClick(R2.id.btn_week_card_confirm)
    public void onViewClicked() {
        dismissDialog();
    }
}
