/*
 * Dialog that shows a fixed background image with a close button and a buy button. Buying
 * dismisses it and calls oneYuanPay on the hosting RoomLayoutInitActivity. The other methods
 * override BaseDialogFragment hooks for layout, theme, centred gravity and window setup.
 * OneYuanPackageDialogFragment_ViewBinding supplies mIvBg and the click handling.
 */
package com.welvidor.natives.ivp.common.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

public class OneYuanPackageDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.iv_one_yuan_bg)
    ImageView mIvBg;

    /**
     * The host must be a RoomLayoutInitActivity, or the cast throws; without an activity nothing
     * happens.
     */
    private void payOneYuan() {
        if (getActivity() != null) {
            ((RoomLayoutInitActivity) getActivity()).oneYuanPay();
        }
    }

    /**
     * roomId is stored in the arguments bundle under "roomId".
     */
    public static OneYuanPackageDialogFragment newInstance(String roomId) {
        OneYuanPackageDialogFragment fragment = new OneYuanPackageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_one_yuan_package;
    }

    @Override
    public void initView() {
        super.initView();

        // Sets the image from code, overriding any image the layout declares.
        mIvBg.setImageResource(R.drawable.bg_one_yuan_package_type2);
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        // Window features can only be requested before content is added to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // getWindow can return null, in which case the window background is left as it is.
        if (window != null) {
            window.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(context, R.color.imi_translucent)));
        }
    }

    @OnClick({R2.id.iv_one_yuan_close, R2.id.btn_one_yuan_buy})
    public void onViewClicked(View view) {
        // Close only dismisses. Buy dismisses, then starts the payment.
        int id = view.getId();

        if (id == R.id.iv_one_yuan_close) {
            dismissDialog();
        } else if (id == R.id.btn_one_yuan_buy) {
            dismissDialog();
            payOneYuan();
        }
    }
}
