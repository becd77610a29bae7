/*
 * Offers a choice after the worship request fails with code 400: the give-up button only
 * dismisses, while the recharge button dismisses and then calls the host activity's onRecharge
 * with 31. The room id is read from the arguments under the key roomId.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class WorshipRechargeDialogFragment extends BaseDialogFragment {

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_worship_recharge;
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    /**
     * Stays empty only when there are no arguments; if the Bundle lacks roomId, getString returns
     * null and overwrites it.
     */
    public String roomId = "";

    public static WorshipRechargeDialogFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        WorshipRechargeDialogFragment fragment = new WorshipRechargeDialogFragment();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();

        if (arguments != null) {

            roomId = arguments.getString("roomId");
        }
    }

    @OnClick({R2.id.btn_worship_recharge_give_up, R2.id.btn_worship_recharge})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_worship_recharge_give_up) {
            dismiss();
        } else if (id == R.id.btn_worship_recharge) {
            dismiss();
            // The cast requires the host to be a RoomLayoutInitActivity; getActivity is null once
            // the fragment is detached, hence the check.
            if (getActivity()!= null)
            {
                ((RoomLayoutInitActivity)getActivity()).onRecharge(31);
            }
        }
    }
}
