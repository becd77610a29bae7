/*
 * Shows the current user's withdrawal records in a list. initView hides the root and attaches an
 * empty adapter, and initEvent starts one request with a loading indicator tied to subscription
 * and termination. On a response, the adapter receives the items and the root becomes visible,
 * with an empty-state text replacing the list when there are no items. Responses arriving after
 * DESTROY are not delivered.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.WithdrawBean;
import com.welvidor.natives.ivp.common.bean.WithdrawResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import adapter.ClassBasedAdapter;

import ui.WithdrawItem;

import java.util.HashMap;

import app.api.LiveApi;
import app.core.Logger2;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import http.RtHttpClient;

public class IvpWithdrawActivity extends BaseActivity {

  public ListView listView;
  public LinearLayout rootLayout;
  public TextView emptyView;

  public ClassBasedAdapter<WithdrawBean> adapter;

  @Override
  public int getLayoutId() {
    return R.layout.ivp_common_activity_profile_live_manager_withdraw;
  }

  @Override
  public void initView() {
    rootLayout = (LinearLayout) findViewById(R.id.ll_root_withdraw);
    // Kept invisible until the first response, so the user never sees an empty list before data
    // arrives. After a failed request it stays hidden.
    rootLayout.setVisibility(View.INVISIBLE);
    emptyView = (TextView) findViewById(R.id.tv_empty_withdraw);
    listView = (ListView) findViewById(R.id.list);
    adapter = new ClassBasedAdapter<>(WithdrawItem.class);
    listView.setAdapter(adapter);
  }

  @Override
  public void initEvent() {
    requestWithdrawList();
  }

  private void requestWithdrawList() {
    HashMap<String, Object> map = RequestParams.withdrawListParams(getUid());
    RtHttpClient.getInstance()
        .setObservable(LiveApi.fetchRoomRules(map, 2333)
            .doOnSubscribe(o -> showLoading())
            .doOnTerminate(this::hideLoading)
            .compose(bindUntilEvent(ActivityEvent.DESTROY)))
            .subscribe(new ErrorHandlingObserver<WithdrawResponse>() {
              @Override
              public void onNext(WithdrawResponse withdrawResponse) {
                Logger2.debug(withdrawResponse.toString());
                // Only the empty case changes visibility; a non-empty response leaves the list as
                // the layout defines it.
                if(withdrawResponse.getList().size() == 0){
                  listView.setVisibility(View.GONE);
                  emptyView.setVisibility(View.VISIBLE);
                }
                // The items are set even when the list is empty, so the adapter always reflects
                // the last response.
                adapter.setItems(withdrawResponse.getList());
                rootLayout.setVisibility(View.VISIBLE);
              }
            });
  }
}
