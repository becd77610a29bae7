/*
 * Dialog with a close button and a confirm button; confirming dismisses it and opens web recharge
 * with lottery for the room. roomId travels from newInstance through the arguments bundle and is
 * read back in onAttach, so it is in place before any click.
 * OneYuanSuccessDialogFragment_ViewBinding wires the clicks.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

import app.util2.RechargeRouter;

public class OneYuanSuccessDialogFragment extends BaseDialogFragment {

    /**
     * Holds "" until onAttach. It becomes null if the arguments lack "roomId", since
     * Bundle.getString returns null for a missing key.
     */
    private String roomId = "";

    /**
     * The host must be a RoomLayoutInitActivity, or the cast throws; nothing happens when
     * detached.
     */
    private void payOneYuan() {
        if (getActivity() != null) {
            ((RoomLayoutInitActivity) getActivity()).oneYuanPay();
        }
    }

    /**
     * Builds two text segments at font size 15: the first in color #fee240, the second in white.
     */
    private SpanUtils buildSpanText() {
        return new SpanUtils()
                .append("一小时内")
                .setFontSize(15, true)
                .setForegroundColor(Color.parseColor("#fee240"))
                .append("购买还可以抽现金")
                .setFontSize(15, true)
                .setForegroundColor(Color.WHITE);
    }

    /**
     * Arguments must be set here, before the fragment is attached, so onAttach can find roomId.
     */
    public static OneYuanSuccessDialogFragment newInstance(String roomId) {
        OneYuanSuccessDialogFragment fragment = new OneYuanSuccessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_one_yuan_success;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @OnClick({R2.id.iv_one_yuan_success_close, R2.id.btn_one_yuan_success})
    public void onViewClicked(View view) {
        // Close only dismisses. Confirm dismisses, then passes roomId and the fixed value 1 to
        // openWebRechargeWithLottery.
        int id = view.getId();

        if (id == R.id.iv_one_yuan_success_close) {
            dismissDialog();
        } else if (id == R.id.btn_one_yuan_success) {
            dismissDialog();
            RechargeRouter.openWebRechargeWithLottery(roomId, 1);
        }
    }

    /**
     * onAttach runs before the view exists and before any click, so roomId is ready by the time
     * onViewClicked needs it.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
        }
    }
}
