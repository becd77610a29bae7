/*
 * Shows the recharge options page inside RechargeActivity and forwards the user's choices.
 * onAttach reads the room id and type from the arguments. initView hooks a listener onto
 * RechargeView that starts payment through the host activity, opens web recharge for the banner,
 * or opens an amount input dialog whose submitted value is selected back in the view.
 */
package com.welvidor.natives.ivp.common.pay;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseFragment;

import app.util2.RechargeRouter;

import app.recharge.RechargeInputDialog;

import app.core.Logger2;

public class RechargeFragment extends BaseFragment {

    @BindView(R2.id.recharge_view)
    public RechargeView mRechargeView;

    public String roomId;
    public int type;

    public static RechargeFragment newInstance(String roomId, int type) {
        RechargeFragment fragment = new RechargeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initView() {
        super.initView();

        mRechargeView.setListener(new RechargeView.OnRechargeListener() {
            @Override
            public void onRecharge(int payWay, int amount) {
                // The cast requires the host to be RechargeActivity; any other host throws
                // ClassCastException.
                RechargeActivity activity = (RechargeActivity) getActivity();
                if (activity != null) {
                    activity.recharge(payWay, amount);
                }
            }

            @Override
            public void onBannerClick() {
                RechargeRouter.openWebRecharge(roomId, type);
            }

            @Override
            public void onPayWaySelected(int payWay) {
                // The dialog's submitted amount is handed to the view as a custom amount rather
                // than paid directly.
                RechargeInputDialog dialog = RechargeInputDialog.Companion.create(payWay, false);
                dialog.setRechargeListener(new RechargeInputDialog.RechargeInputListener() {
                    @Override
                    public void onRechargeSubmit(int amount) {
                        mRechargeView.selectCustomAmount(amount);
                    }

                    @Override
                    public void onToggleInput(boolean isToggle) {

                    }
                });
                // Shown with the child fragment manager, so the dialog is tied to this fragment.
                dialog.show(getChildFragmentManager(), null);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default gives an empty room id when the key is absent or maps to null; with no
            // arguments at all, roomId stays null and type stays 0.
            roomId = bundle.getString("roomId", "");
            type = bundle.getInt("type");
        }

        Logger2.debug("roomId: " + roomId);

    }
}
