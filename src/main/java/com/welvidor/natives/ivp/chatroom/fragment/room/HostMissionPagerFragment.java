/*
 * Shows one page of the host mission pager. The page holds either a list of daily missions or a
 * list of guard missions, depending on which argument list is present, plus an optional guard
 * description. The factory methods store the lists in the arguments Bundle, and onAttach copies
 * them into fields. initView then reads those fields to choose an adapter.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HostGuardMissionAdapter;
import adapter.HostMissionAdapter;

import base.BaseFragment;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.util.ArrayList;

import app.base.BaseListAdapter;

import app.core.Logger2;

public class HostMissionPagerFragment extends BaseFragment {
    /**
     * These are Bundle keys. Each factory writes only its own keys, and the unset ones read back
     * as null.
     */
    public static final String KEY_HOST_MISSIONS = "ARG_HOST_MISSIONS";
    public static final String KEY_HOST_MISSIONS_GUARD = "ARG_HOST_MISSIONS_GUARD";
    public static final String KEY_HOST_MISSIONS_GUARD_DESC = "ARG_HOST_MISSIONS_GUARD_DESC";
    @BindView(R2.id.recycler_host_mission_pager)
    public RecyclerView mRecycler;
    @BindView(R2.id.tv_host_mission_guard_desc)
    public TextView mTvGuardDesc;

    public ArrayList<HostMissionResponse.DatasBean> missions;
    public ArrayList<HostMissionResponse.SafeBean> guardMissions;
    public String guardDesc;

    /**
     * Leaves KEY_HOST_MISSIONS unset, so missions is null and initView takes the guard branch.
     */
    public static HostMissionPagerFragment newGuardInstance(ArrayList<HostMissionResponse.SafeBean> guardMission, String guardDesc) {
        HostMissionPagerFragment fragment = new HostMissionPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_HOST_MISSIONS_GUARD, guardMission);
        args.putString(KEY_HOST_MISSIONS_GUARD_DESC, guardDesc);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the missions list, so guardDesc stays null and the description view keeps the
     * state its layout gives it.
     */
    public static HostMissionPagerFragment newMissionInstance(ArrayList<HostMissionResponse.DatasBean> host_missions) {
        HostMissionPagerFragment fragment = new HostMissionPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_HOST_MISSIONS, host_missions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_host_mission_pager;
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(layoutManager);
        // The missions list takes priority over the guard list. If neither is present, no adapter
        // is attached and the list stays empty.
        if (missions != null) {
            // The adapter starts empty and is attached before addAll, so the items go into the
            // adapter the recycler already holds.
            BaseListAdapter<HostMissionResponse.DatasBean> adapter = new HostMissionAdapter(new ArrayList<HostMissionResponse.DatasBean>());
            mRecycler.setAdapter(adapter);
            adapter.addAll(missions);
            for (HostMissionResponse.DatasBean mission : missions) {
                Logger2.debug(mission.toString());
            }
        } else if (guardMissions != null) {
            BaseListAdapter<HostMissionResponse.SafeBean> adapter = new HostGuardMissionAdapter(new ArrayList<HostMissionResponse.SafeBean>());
            mRecycler.setAdapter(adapter);
            adapter.addAll(guardMissions);
        }
        // The description is only made visible when a text was passed. The mission pages never
        // show it.
        if (guardDesc != null) {
            mTvGuardDesc.setVisibility(View.VISIBLE);
            mTvGuardDesc.setText(guardDesc);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A key that was not set returns null, which is the case initView's null checks depend
            // on.
            missions = arguments.getParcelableArrayList(KEY_HOST_MISSIONS);
            guardMissions = arguments.getParcelableArrayList(KEY_HOST_MISSIONS_GUARD);
            guardDesc = arguments.getString(KEY_HOST_MISSIONS_GUARD_DESC);
        }
    }
}
