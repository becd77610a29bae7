/*
 * One page of a member ranking for a room. newInstance passes roomId and rankType through the
 * arguments, and onAttach reads them back. loadData needs the adapter that initView creates; it
 * posts both values to the secure API and, on a response, fills the current user's info row and
 * then either shows the member list or the empty view. The request is dropped when the fragment's
 * view is destroyed, which matches the lifetime of the views it updates.
 */
package com.welvidor.natives.ivp.love;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.common.bean.response.LoveMemberResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import http.ApiFactory;

import app.net.mapper.ResponseCodeMapper;

import love.adapter.LoveTextHelper;
import love.adapter.LoveMemberAdapter;

import api2.RequestParams;
import app.dalnelin.BitmapHelper;
import app.network2.ErrorHandlingObserver;

public class LoveMemberFragment extends BaseFragment {

    /**
     * Chooses which ranking the server returns; LoveMemberActivity passes 0, 1 or 2.
     */
    public int rankType;
    /**
     * Starts as an empty string, but onAttach overwrites it from the arguments, and that gives
     * null if the key is absent.
     */
    public String roomId = "";

    @BindView(R2.id.recycler_love_member)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.ll_love_member_content)
    public LinearLayout mLlContent;
    @BindView(R2.id.root_empty)
    public ConstraintLayout mEmptyView;
    @BindView(R2.id.tv_empty_desc)
    public TextView mTvEmpty;
    @BindView(R2.id.cl_mine_info)
    public ConstraintLayout mClMineInfo;
    @BindView(R2.id.tv_mine_place_badge)
    public carbon.widget.TextView mTvMinePlace;
    @BindView(R2.id.iv_mine_avatar)
    public ImageView mIvMineAvatar;
    @BindView(R2.id.tv_mine_nickname)
    public TextView mTvMineNick;
    @BindView(R2.id.tv_mine_value)
    public TextView mTvMineValue;
    @BindView(R2.id.tv_mine_differ)
    public TextView mTvMineDiff;
    @BindView(R2.id.iv_mine_place_badge)
    public ImageView mIvMinePlace;

    public LoveMemberAdapter mAdapter;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_love_member;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new LoveMemberAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    public static LoveMemberFragment newInstance(String roomId, int rankType) {
        LoveMemberFragment fragment = new LoveMemberFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("rankType", rankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
            rankType = arguments.getInt("rankType");
        }
    }

    private void loadData() {
        HashMap<String, Object> params = RequestParams.loveMemberParams(roomId, rankType);

        ApiFactory.getSecureApi()
                .getLoveMember(2419, ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<LoveMemberResponse>() {
                    @Override
                    public void onNext(LoveMemberResponse response) {
                        // The user's own info row is bound before the list check, so it shows even
                        // when the member list is empty.
                        bindMineInfo(response.getLoveInfo());

                        List<LoveMemberResponse.ListBean> list = response.getList();
                        mAdapter.addAll(list);
                        // A null list and an empty list both show the empty view with a fixed
                        // invite message.
                        if (list != null && list.size() > 0) {
                            mLlContent.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mLlContent.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                            mTvEmpty.setText("成为她的第一个真爱粉丝吧!");
                        }
                    }
                });
    }

    private void bindMineInfo(LoveMemberResponse.LoveInfoBean info) {
        // The info row is made visible on every response, whatever the list holds.
        mClMineInfo.setVisibility(View.VISIBLE);
        String rank = info.getRank();

        // The same rank string drives both the place badge and, further down, the gap text, and
        // LoveTextHelper sets both.
        LoveTextHelper.setRankBadge(mTvMinePlace, mIvMinePlace, rank);
        BitmapHelper.loadUrl(context, mIvMineAvatar, info.getAvatar());
        mTvMineNick.setText(info.getNickname());
        // The love number is formatted into an HTML resource string so its markup is rendered.
        mTvMineValue.setText(Html.fromHtml(String.format(getString(R.string.love_value_format), info.getLoveNum())));
        LoveTextHelper.setLoveDiffText(context, mTvMineDiff, info.getNeedNum(), rank);
    }
}
