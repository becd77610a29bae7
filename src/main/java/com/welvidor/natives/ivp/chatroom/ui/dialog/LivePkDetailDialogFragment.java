/*
 * Bottom dialog that shows one player's PK details: avatar, nick, power, current streak, rank and
 * a reward line. newInstance stores the PkInfoResponse parcelable in the arguments, onAttach reads
 * it into info, and initView fills every view from it. The reward icon, required total, size word
 * and remaining count all come from victoryType and the streak numbers, and are then formatted
 * into an HTML string resource. The check link opens the PK web page.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import app.dalnelin.BitmapHelper;

import org.jetbrains.annotations.NotNull;

import api2.UrlBuilder;

public class LivePkDetailDialogFragment extends BaseDialogFragment {

    public static final String ARG_DETAIL = "pk_detail";

    @BindView(R2.id.iv_pk_detail_avatar)
    public ImageView mIvAvatar;
    @BindView(R2.id.tv_pk_detail_nick)
    public TextView mTvNick;
    @BindView(R2.id.tv_pk_detail_score)
    public TextView mTvScore;
    @BindView(R2.id.tv_pk_detail_current)
    public TextView mTvCurrent;
    @BindView(R2.id.tv_pk_detail_total)
    public TextView mTvTotal;
    @BindView(R2.id.iv_pk_detail_reward)
    public ImageView mIvReward;
    @BindView(R2.id.tv_pk_detail_reward)
    public TextView mTvReward;

    /**
     * initView reads every value from this object, so it must be non-null by then; newInstance is
     * the path that supplies it.
     */
    public PkInfoResponse info;

    public static LivePkDetailDialogFragment newInstance(PkInfoResponse info) {
        LivePkDetailDialogFragment dialog = new LivePkDetailDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_DETAIL, info);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_pk_detail;
    }

    @Override
    public void initView() {
        super.initView();
        BitmapHelper.loadUrlSizedNoFade(context,
                mIvAvatar,
                info.getAvatar(),
                R.drawable.ivp_common_default_avatar_80);
        mTvNick.setText(info.getNick());
        // Numbers go through String.valueOf because setText(int) would treat the int as a string
        // resource id.
        mTvScore.setText(String.valueOf(info.getPower()));
        mTvCurrent.setText(String.valueOf(info.getCvictory()));
        mTvTotal.setText(info.getRank());

        int victoryType = info.getVictoryType();
        // victoryType 3 picks the small streak icon, 5000 and the word 小; any other value picks
        // the big icon, 20000 and 大.
        int rewardImageRes = victoryType == 3 ?
                R.drawable.live_pk_ic_winning_streak_small : R.drawable.live_pk_ic_winning_streak_big;
        mIvReward.setImageResource(rewardImageRes);
        int needVictory = victoryType == 3 ? 5000 : 20000;
        String level = victoryType == 3 ? "小" : "大";
        // Remaining wins to the next threshold: a nextVictory of 10 and a cvictory of 7 give 3.
        int needTimes = info.getNextVictory() - info.getCvictory();
        // The arguments fill the format in this order: remaining count, size word, victoryType,
        // required total. Html.fromHtml then applies any markup in the resource text.
        mTvReward.setText(Html.fromHtml(getString(R.string.live_pk_detail_reward_desc,
                needTimes,
                level,
                victoryType,
                needVictory)));
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            info = arguments.getParcelable(ARG_DETAIL);
        }
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick(R2.id.tv_pk_detail_check)
    public void onViewClicked() {
        IvpWebViewActivity.launch(context, UrlBuilder.getPkUrl(), "", null);
    }
}
