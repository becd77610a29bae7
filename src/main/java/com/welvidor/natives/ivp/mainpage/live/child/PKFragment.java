/*
 * Shows the PK list. initView installs the refresh header and an empty adapter, then loadPkList
 * fetches the list and either fills the adapter or replaces the list with an empty-state text.
 * Pull-to-refresh and the main-page refresh event both call loadPkList again. The request is bound
 * to the fragment's DESTROY_VIEW event, so its subscription is disposed once the views are
 * released.
 */
package com.welvidor.natives.ivp.mainpage.live.child;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.mainpage.live.adapter.PKAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import http.RtHttpClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.Logger3;

import app.network2.ErrorHandlingObserver;

import app.api.LiveApi;
import api2.RequestParams;

/**
 * PK
 *
 */
public class PKFragment extends BaseFragment {
    @BindView(R.id.srl_pk)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_pk)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_pk_empty)
    public TextView mTvEmpty;

    public PKAdapter adapter;

    private void loadPkList() {
        RtHttpClient.getInstance()
                .setObservable(LiveApi.getPkList(RequestParams.getDefaultParams(),
                        2412).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<PkListResponse>() {
                    @Override
                    public void onNext(PkListResponse pkListResponse) {
                        // Refreshing is ended before the result check, so the header stops even
                        // when the server reports a non-zero result. Such a result leaves the
                        // current list and empty text as they were.
                        mRefreshLayout.finishRefresh();
                        if (pkListResponse.getResult() != 0) {
                            return;
                        }
                        List<PkListResponse.ListBean> list = pkListResponse.getList();
                        if (list.size() > 0) {
                            // The new items replace whatever the adapter held before.
                            adapter.addAll(list);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTvEmpty.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null-checked since unbinding clears the view fields.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(context));
        // Each pull re-runs the whole request; this screen keeps no page state.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadPkList());

        adapter = new PKAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // Called after setAdapter because onNext writes into adapter.
        loadPkList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefresh(MainPageRefreshEvent event) {
        Logger3.i(event.toString());
        loadPkList();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_pk;
    }
}
