/*
 * Dialog with a two-digit minute and two-digit second countdown, a close button and a buy button.
 * OneYuanDrawDialogFragment_ViewBinding binds its views and delivers its clicks. Buying records an
 * analytics event through MobclickAgent, dismisses the dialog and asks the hosting
 * RoomLayoutInitActivity to start the payment.
 */
package com.welvidor.natives.ivp.common.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import carbon.widget.TextView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.umeng.analytics.MobclickAgent;

import base.BaseDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OneYuanDrawDialogFragment extends BaseDialogFragment {

    /**
     * R2 ids are used in the annotations, while the comparisons in onViewClicked use R ids.
     */
    @BindView(R2.id.tv_one_yuan_draw_minute0)
    TextView mTvMinute0;
    @BindView(R2.id.tv_one_yuan_draw_minute1)
    TextView mTvMinute1;
    @BindView(R2.id.tv_one_yuan_draw_second0)
    TextView mTvSecond0;
    @BindView(R2.id.tv_one_yuan_draw_second1)
    TextView mTvSecond1;

    /**
     * The host must be a RoomLayoutInitActivity, or the cast throws. A fragment with no activity
     * does nothing.
     */
    private void payOneYuan() {
        if (getActivity() != null) {
            ((RoomLayoutInitActivity) getActivity()).oneYuanPay();
        }
    }

    /**
     * The arguments bundle carries roomId under the key "roomId".
     */
    public static OneYuanDrawDialogFragment newInstance(String roomId, int type, String couponId) {
        OneYuanDrawDialogFragment fragment = new OneYuanDrawDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_one_yuan_draw;
    }

    /**
     * Must be called after the views are bound. The time is taken in whole seconds and capped at
     * 99:59 so minutes fit in two digits. For example, 125000 ms gives 125 s, formatted "0205" and
     * shown as 0, 2, 0, 5.
     */
    public void updateCountdown(long millis) {
        long totalSeconds = Math.min(millis / 1000, 99 * 60 + 59);
        // Locale.US keeps the digits ASCII, so each charAt picks out exactly one digit.
        String currentTime = String.format(Locale.US, "%02d%02d", totalSeconds / 60, totalSeconds % 60);
        mTvMinute0.setText(String.valueOf(currentTime.charAt(0)));
        mTvMinute1.setText(String.valueOf(currentTime.charAt(1)));
        mTvSecond0.setText(String.valueOf(currentTime.charAt(2)));
        mTvSecond1.setText(String.valueOf(currentTime.charAt(3)));
    }

    @OnClick({R2.id.iv_one_yuan_draw_close, R2.id.btn_one_yuan_draw_buy})
    public void onViewClicked(View view) {
        // Close only dismisses. Buy logs the event, dismisses, then calls payOneYuan.
        int id = view.getId();

        if (id == R.id.iv_one_yuan_draw_close) {
            dismissDialog();
        } else if (id == R.id.btn_one_yuan_draw_buy) {
            MobclickAgent.onEvent(context, "newuser_one_yuan_draw_click_buy");
            dismissDialog();
            payOneYuan();
        }
    }
}
