/*
 * A bottom dialog that hosts RoomGuardPayFragment for the room and user read from its arguments in
 * onAttach. It closes itself after any purchase response or when the user opens the more link.
 */
package com.welvidor.natives.ivp.guard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;

import base.BottomDialogFragment;
import app.guard.GuardBoughtEvent;
import app.util2.RoomNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class RoomGuardPayDialog extends BottomDialogFragment {

    public static final String ORIGIN_GUARD_TYPE_KEY = "KEY_GUARD_ORIGIN_GUARD_TYPE";

    public int userId;
    public String roomId;

    public static RoomGuardPayDialog newInstance(String roomId, int userId, int originGuardType) {
        RoomGuardPayDialog dialog = new RoomGuardPayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("userId", userId);
        bundle.putInt(ORIGIN_GUARD_TYPE_KEY, originGuardType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_room_guard_pay_dialog;
    }

    @Override
    public void initView() {
        // onAttach runs before the view is built, so roomId and userId are filled here and the
        // child fragment receives them as its own arguments.
        RoomGuardPayFragment payFragment = RoomGuardPayFragment.newInstance(roomId, userId);
        getChildFragmentManager().beginTransaction().add(R.id.fl_guard_container, payFragment).commit();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId");
            roomId = bundle.getString("roomId");
        }
    }

    @OnClick(R.id.room_guard_pay_tv_more)
    public void onClick(View view) {
        // Only the more link acts; the dialog closes before RoomNavigator opens the web view tab.
        if (view.getId() == R.id.room_guard_pay_tv_more) {
            dismiss();
            RoomNavigator.openWebViewTab(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyGuardian(GuardBoughtEvent event) {
        dismiss();
    }
}
