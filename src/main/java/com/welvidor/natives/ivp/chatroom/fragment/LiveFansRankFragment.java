/*
 * Shows one period's fan ranking from the list that LiveFansFragment put in the arguments, or an
 * empty-state panel when the list is missing or empty. onAttach reads the list and room id before
 * initView decides which of the two to show. Tapping a row opens a user dialog for that row's user
 * in the same room.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseFragment;

import java.util.ArrayList;

import adapter.FansRankAdapter;

public class LiveFansRankFragment extends BaseFragment {

    /**
     * Argument key shared with LiveFansFragment, which writes the rank list under this name.
     */
    public static final String RANK_LIST_KEY = "fans_rank_list";

    @BindView(R2.id.recycler_live_fans_rank)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.root_empty)
    public ConstraintLayout mEmpty;
    @BindView(R2.id.tv_empty_desc)
    public TextView mTvEmpty;

    /**
     * Null when there are no arguments or nothing stored under RANK_LIST_KEY; initView treats that
     * the same as an empty list.
     */
    public ArrayList<FansRankResponseInfo> rankList;
    public String roomId;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_live_fans_rank;
    }

    @Override
    public void initView() {
        super.initView();

        // The empty-state text is set in every case, even when the list is shown instead.
        mTvEmpty.setText("还没有人给主播送礼哦！\n快来送礼占领榜单吧~");

        if (rankList == null || rankList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            FansRankAdapter adapter = new FansRankAdapter(new ArrayList<>());
            mRecyclerView.setAdapter(adapter);
            // The adapter starts empty and receives rankList in order, so click positions index
            // straight into rankList.
            adapter.addAll(rankList);
            adapter.setOnItemClickListener((view, position) -> {
                LiveUserDialogFragment userDialog = LiveUserDialogFragment.newInstance(
                        Integer.parseInt(rankList.get(position).getUserId()), roomId);
                userDialog.show(getChildFragmentManager(), null);
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs before the view is created, so initView sees the rank list and room id already set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankList = bundle.getParcelableArrayList(RANK_LIST_KEY);
            roomId = bundle.getString("roomId");
        }
    }
}
