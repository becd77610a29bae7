/*
 * Dialog shown after a first recharge. newInstance packs the room id, recharge type and amount
 * into the fragment arguments, onAttach unpacks them into fields, and initView picks a gift image
 * by amount. The close button only dismisses; the main button dismisses, finishes the host
 * activity and opens the web recharge page for the same room and type.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

import app.util2.RechargeRouter;

public class FirstRechargeSuccessDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.iv_first_recharge_success_gifts)
    public ImageView mIvGifts;
    public String roomId;
    public int rechargeType;
    public int money;

    public static FirstRechargeSuccessDialogFragment newInstance(String roomId, int type, int money) {
        FirstRechargeSuccessDialogFragment firstRechargeSuccessDialogFragment = new FirstRechargeSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString("roomId",roomId);
        args.putInt("type",type);
        args.putInt("money",money);
        firstRechargeSuccessDialogFragment.setArguments(args);
        return firstRechargeSuccessDialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_recharge_success;
    }

    @Override
    public void initView() {
        super.initView();
        updateGiftImage();
    }

    /**
     * 根据money显示对应礼物图片
     */
    private void updateGiftImage() {
        // Tiers by money are below 30, 30 to 67, 68 to 99, and 100 and up; for example, money 50
        // fails the first test and shows the second image.
        if (money < 30) {
            mIvGifts.setImageResource(R.drawable.first_recharge_gifts1);
        } else if (money < 68) {
            mIvGifts.setImageResource(R.drawable.first_recharge_gifts2);
        } else if (money < 100) {
            mIvGifts.setImageResource(R.drawable.first_recharge_gifts3);
        } else {
            mIvGifts.setImageResource(R.drawable.first_recharge_gifts4);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: zero for the numbers, and null for
        // roomId until the check below.
        if (args != null) {
            roomId = args.getString("roomId");
            rechargeType =args.getInt("type");
            money = args.getInt("money");
        }
        if (roomId == null) {
            // This way RechargeRouter gets an empty string rather than null when no room id was
            // passed.
            roomId = "";
        }
    }

    @OnClick({R2.id.iv_first_recharge_success_close, R2.id.btn_first_recharge_success})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_first_recharge_success_close) {

            dismissDialog();

        } else if (view.getId() == R.id.btn_first_recharge_success) {

            dismissDialog();
            if (getActivity() != null) {
                getActivity().finish();
            }
            // Runs after the activity was told to finish; the router call uses only the stored
            // fields.
            RechargeRouter.openWebRechargeWithLottery(roomId, rechargeType);
        }
    }
}
