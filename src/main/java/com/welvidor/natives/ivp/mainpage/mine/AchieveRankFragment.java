/*
 * Shows the user's score and rank and a ranked list. initView first attaches an empty adapter to
 * the RecyclerView, then starts one network request. The response sets both text views and passes
 * its list to that adapter.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.response.AchieveRankResponse;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;

import java.util.ArrayList;

import http.RtHttpClient;

import app.achieve.adapter.AchieveRankAdapter;
import app.api.LiveApi;
import api2.RequestParams;
import app.network2.ErrorHandlingObserver;

public class AchieveRankFragment extends BaseFragment {

    @BindView(R.id.tv_achieve_rank_rank) public TextView mTvRank;
    @BindView(R.id.tv_achieve_rank_num) public TextView mTvNum;
    @BindView(R.id.recycler_achieve_rank) public RecyclerView mRecycler;

    public AchieveRankAdapter adapter;

    /**
     * The request is composed with bindUntilEvent(DESTROY_VIEW), so onNext is not delivered once
     * the fragment's view is destroyed and the bound views are gone.
     */
    private void requestRank() {
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchUserCard(RequestParams.create(), 2404)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<AchieveRankResponse>() {

                    @Override
                    public void onNext(AchieveRankResponse achieveRankResponse) {
                        showRank(achieveRankResponse);
                    }
                });
    }

    /**
     * This must run before requestRank, because showRank writes into the adapter created here.
     */
    private void initList() {
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AchieveRankAdapter(context, new ArrayList<>());
        mRecycler.setAdapter(adapter);
    }

    private void showRank(AchieveRankResponse response) {
        mTvNum.setText(String.valueOf(response.getScore()));
        mTvRank.setText(String.valueOf(response.getRank()));
        // The response list goes into the adapter created in initList, not a new one.
        adapter.addAll(response.getList());
    }

    @Override
    public void initView() {
        super.initView();
        initList();
        requestRank();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_achieve_rank;
    }
}
