/*
 * A bottom dialog for renewing membership in a host's group. newInstance stores host avatar,
 * nickname, expiry time and room id as arguments; onAttach copies them into fields, and initView
 * shows the host header, then fetches the group info. The response fills the group name, value,
 * level, rank, member count and the mission list, which is built by pairing a status array from
 * the server with two string-array resources. The renew button passes expireTime to the listener
 * set through setListener and closes the dialog; the rank and member rows open other screens, and
 * a failed fetch also closes the dialog.
 */
package com.welvidor.natives.ivp.love;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.BottomDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.common.bean.response.LoveInfoResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import api2.RequestParams;

import app.dalnelin.BitmapHelper;

import app.net.mapper.ResponseCodeMapper;

import app.network2.ErrorHandlingObserver;

import app.util2.RoomNavigator;

import http.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import love.adapter.LoveMission;
import love.adapter.LoveMissionAdapter;

import love.adapter.LoveTextHelper;

import org.jetbrains.annotations.NotNull;

public class LoveRenewDialogFragment extends BottomDialogFragment {

    /**
     * Same key for writing in newInstance and reading in onAttach.
     */
    public static final String EXPIRE_TIME_KEY = "expireTime";

    @BindView(R2.id.iv_love_renew_host_avatar)
    public ImageView mIvHostAvatar;
    @BindView(R2.id.tv_love_renew_host_nick)
    public TextView mTvHostNick;
    @BindView(R2.id.tv_love_renew_host_group)
    public TextView mTvHostGroup;
    @BindView(R2.id.btn_love_renew)
    public MaterialButton mBtn;
    @BindView(R2.id.tv_love_renew_value)
    public TextView mTvValue;
    @BindView(R2.id.tv_love_renew_level)
    public TextView mTvLevel;
    @BindView(R2.id.ll_love_renew_rank)
    public LinearLayout mLlRank;
    @BindView(R2.id.tv_love_renew_rank)
    public TextView mTvRank;
    @BindView(R2.id.ll_love_renew_member)
    public LinearLayout mLlMember;
    @BindView(R2.id.tv_love_renew_member)
    public TextView mTvMember;
    @BindView(R2.id.recycler_love_renew_mission)
    public RecyclerView mRecycler;

    /**
     * Empty until onAttach; Bundle.getString returns null for a missing key, so these fields can
     * become null there.
     */
    public String avatarUrl = "";
    public String nickname = "";
    public String roomId = "";

    public LoveMissionAdapter adapter;

    /**
     * May stay null; onViewClicked checks before calling it.
     */
    public OnRenewListener listener;

    public String expireTime;

    /**
     * Values go into the arguments bundle so the fragment can read them back in onAttach.
     */
    public static LoveRenewDialogFragment newInstance(String avatarUrl, String nickname, String expireTime, String roomId) {
        LoveRenewDialogFragment fragment = new LoveRenewDialogFragment();
        Bundle args = new Bundle();
        args.putString("avatarUrl", avatarUrl);
        args.putString("nickname", nickname);
        args.putString(EXPIRE_TIME_KEY, expireTime);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_love_renew;
    }

    @Override
    public void initView() {
        super.initView();

        // Reads the fields filled in onAttach, so that copy must have happened before the view is
        // set up.
        BitmapHelper.loadUrl(context, mIvHostAvatar, avatarUrl);
        mTvHostNick.setText(nickname);
        adapter = new LoveMissionAdapter(new ArrayList<>());
        mRecycler.setAdapter(adapter);

        // Called after the adapter exists, because bindLoveInfo adds missions to it.
        loadLoveInfo();
    }

    public void setListener(OnRenewListener listener) {
        this.listener = listener;
    }

    /**
     * A loading indicator is shown first and hidden on both success and failure.
     */
    private void loadLoveInfo() {
        showLoading();
        HashMap<String, Object> params = RequestParams.loveInfoParams(getUid(), roomId);
        ApiFactory.getSecureApi()
                .getLoveInfo(2418, ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<LoveInfoResponse>() {
                    @Override
                    public void onNext(@NonNull LoveInfoResponse response) {
                        hideLoading();
                        bindLoveInfo(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        hideLoading();

                        // On failure the dialog closes rather than showing empty fields.
                        dismissDialog();
                    }
                });
    }

    private void bindLoveInfo(LoveInfoResponse response) {
        String loveName = response.getLoveName();
        LoveTextHelper.setGroupNameView(mTvHostGroup, loveName);
        mTvValue.setText(String.valueOf(response.getLoveNum()));
        LoveTextHelper.setLoveNameAndLevel(context, mTvLevel, loveName, response.getLoveLv());
        // Prefixes the rank with fixed text; the rank is inserted as the server sent it.
        mTvRank.setText(String.format(Locale.getDefault(), "团排名%s", response.getLoveRank()));
        mTvMember.setText(String.format(Locale.getDefault(), "团成员%d", response.getMemberNum()));

        int[] missionValues = response.getTaskValue();
        String[] missionDescriptions = getResources().getStringArray(R.array.love_mission_desc);
        String[] missionValueDefault = getResources().getStringArray(R.array.love_mission_value);
        // Example: taskValue [1, 0, 2] and four descriptions give three missions numbered 1 to 3,
        // with description i, a default value parsed from love_mission_value[i], and status
        // taskValue[i]; entries beyond the shorter of the two arrays are dropped.
        int fixedLength = Math.min(missionValues.length, missionDescriptions.length);
        List<LoveMission> missions = new ArrayList<>();
        for (int i = 0; i < fixedLength; i++) {
            LoveMission mission = new LoveMission();
            mission.setNumber(i + 1);
            mission.setDesc(missionDescriptions[i]);
            // Integer.parseInt throws NumberFormatException if the resource entry is not a whole
            // number.
            mission.setValue(Integer.parseInt(missionValueDefault[i]));
            mission.setStatus(missionValues[i]);
            missions.add(mission);
        }
        // Appends to whatever the adapter already holds.
        adapter.addAll(missions);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // With no arguments the fields keep their empty-string defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            avatarUrl = bundle.getString("avatarUrl");
            nickname = bundle.getString("nickname");
            expireTime = bundle.getString(EXPIRE_TIME_KEY);
            roomId = bundle.getString("roomId");
        }
    }

    /**
     * One handler serves three views and branches on the clicked view's id.
     */
    @OnClick({R2.id.btn_love_renew, R2.id.ll_love_renew_rank, R2.id.ll_love_renew_member})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_love_renew) {
            if (listener != null) {
                // The listener gets the expiry time from the arguments unchanged; the dialog
                // closes whether or not a listener was set.
                listener.onRenew(expireTime);
            }
            dismissDialog();
        } else if (id == R.id.ll_love_renew_rank) {
            // Navigating from the rank or member row leaves the dialog open.
            RoomNavigator.openLoveRanking(roomId);
        } else if (id == R.id.ll_love_renew_member) {
            RoomNavigator.openLoveMember(roomId, nickname);
        }
    }

    public interface OnRenewListener {
        void onRenew(String expireTime);
    }

}
