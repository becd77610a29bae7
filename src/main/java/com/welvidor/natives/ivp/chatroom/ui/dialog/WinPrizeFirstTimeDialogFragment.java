/*
 * Shows a centred, untitled dialog announcing that a sent gift won a prize. newInstance packs the
 * gift id and prize amount into the arguments, and onAttach copies them into fields. initView
 * loads the gift image with Glide and, once it arrives, builds a styled message with the icon
 * inline and the amount in its own colour. The single button dismisses the dialog, and the
 * matching binding class injects mTvContent and may null it again on unbind.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

import app.core.ScreenUtil;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import androidx.core.content.ContextCompat;

import api2.UrlBuilder;

public class WinPrizeFirstTimeDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys shared by newInstance and onAttach; both sides must use the same key.
     */
    public static final String ARG_GIFT_ID = "gift_id";
    public static final String ARG_PRIZE_AMOUNT = "prize_amount";
    @BindView(R2.id.tv_win_prize_content)
    public TextView mTvContent;

    // arguments
    public int giftId;
    public int prizeAmount;

    /**
     * Values travel in the arguments Bundle, which the platform restores when it recreates the
     * fragment, so create instances here rather than through the constructor.
     */
    public static WinPrizeFirstTimeDialogFragment newInstance(int giftId, int prizeAmount) {
        WinPrizeFirstTimeDialogFragment fragment = new WinPrizeFirstTimeDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GIFT_ID, giftId);
        args.putInt(ARG_PRIZE_AMOUNT, prizeAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_win_prize_first_time;
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        // Window features are accepted only before content is set, so the no-title request must
        // run in this pre-view hook.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(context, R.color.imi_translucent)));
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // getArguments is null only when no Bundle was set; giftId and prizeAmount then keep their
        // default 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            giftId = arguments.getInt(ARG_GIFT_ID);
            prizeAmount = arguments.getInt(ARG_PRIZE_AMOUNT);
        }
    }

    @Override
    public void initView() {
        super.initView();
        String giftPngUrl = UrlBuilder.getGiftPngUrl(giftId);
        int iconSize = ScreenUtil.dip2px(context, 25.0F);
        // The message is built only in onResourceReady, so nothing is written to mTvContent until
        // the gift image has loaded.
        Glide.with(context)
                .load(giftPngUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        // The fixed wording is black while the prize amount uses the
                        // win_prize_first_time_prize colour; with prizeAmount 50 the string 50
                        // appears in that colour.
                        SpanUtils spanUtils = new SpanUtils()
                                .append("恭喜你，送出的幸运礼物 ")
                                .setForegroundColor(Color.BLACK)
                                .appendImage(resource, iconSize, iconSize)
                                .applyImage()
                                .append("中奖了，获得")
                                .setForegroundColor(Color.BLACK)
                                .append(
                                        String.valueOf(prizeAmount))
                                .setForegroundColor(ContextCompat.getColor(context,
                                        R.color.win_prize_first_time_prize))
                                .append("金豆的奖励！").setForegroundColor(Color.BLACK);
                        // The image can arrive after unbind has cleared mTvContent, so the check
                        // avoids writing to a released view.
                        if (mTvContent != null) {
                            mTvContent.setText(spanUtils.create());
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * The annotation takes the R2 id, a compile-time constant, while the body compares against R,
     * so both must name the same button.
     */
    @OnClick(R2.id.btn_win_prize_known)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_win_prize_known) {
            dismiss();
        }
    }
}
