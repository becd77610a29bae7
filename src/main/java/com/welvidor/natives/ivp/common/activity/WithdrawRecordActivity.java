/*
 * Shows the user's withdrawal records: two summary numbers and a list. initView gives the list a
 * vertical layout and an empty adapter. initEvent then fires a single request whose response fills
 * both text views and appends its items to the adapter. The request is tied to the activity's
 * lifecycle and dropped on destroy, and failures are left to ErrorHandlingObserver.
 */
package com.welvidor.natives.ivp.common.activity;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.common.bean.response.ShareWithdrawInfoResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import app.vip.WithdrawRecordAdapter;

import java.util.ArrayList;

import http.RtHttpClient;

import app.api.LiveApi;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

public class WithdrawRecordActivity extends BaseActivity {
    @BindView(R2.id.tv_withdraw_record_people)
    TextView mTvPeople;
    @BindView(R2.id.tv_withdraw_record_reward)
    TextView mTvReward;
    @BindView(R2.id.recycler_withdraw_record)
    RecyclerView mRecycler;

    private WithdrawRecordAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WithdrawRecordAdapter(new ArrayList<>());
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        // Called once here, so the adapter holds a single copy of the records.
        requestRecords();
    }

    private void requestRecords() {
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchAvatarFrame(RequestParams.withdrawRecordParams(), 2398).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<ShareWithdrawInfoResponse>() {
                    @Override
                    public void onNext(ShareWithdrawInfoResponse response) {
                        // Both totals are shown as plain String.valueOf text, with no formatting.
                        mTvPeople.setText(String.valueOf(response.getTotalNum()));
                        mTvReward.setText(String.valueOf(response.getCurAmount()));
                        // addAll appends to the adapter's data rather than replacing it.
                        adapter.addAll(response.getList());
                    }
                });
    }
}
