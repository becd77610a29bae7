/*
 * Fetches a list of hosts from a secure API and lets the user flip each host's wear state or renew
 * through a pay dialog. loadHostList fills the adapter and makes this activity its action
 * listener, or shows the empty view when there are no rows. Adapter clicks come back through
 * onWearClick, which posts the flipped state and reloads the list on success, and onRenewClick,
 * which opens the dialog and patches one row's end time when the dialog reports back. Each request
 * is dropped once the activity is destroyed.
 */
package com.welvidor.natives.ivp.love;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import app.util2.RoomNavigator;
import base.BaseActivity;
import http.ApiFactory;
import app.net.mapper.ResponseCodeMapper;
import love.adapter.LoveHostAdapter;

import com.welvidor.natives.ivp.common.bean.response.LoveHostResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveWearResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoveHostActivity extends BaseActivity implements LoveHostAdapter.HostActionListener {

    @BindView(R2.id.recycler_love_host)
    public RecyclerView mRecycler;
    @BindView(R2.id.root_empty)
    public ConstraintLayout mEmptyView;
    @BindView(R2.id.tv_empty_desc)
    public TextView mTvEmpty;
    @BindView(R2.id.cl_love_host_content)
    public ConstraintLayout mClContent;

    /**
     * Starts empty and gets rows only from successful host-list responses; both click handlers
     * index into its data by adapter position.
     */
    public LoveHostAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_host;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        loadHostList();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new LoveHostAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onWearClick(int position, int state) {
        // The position must still index mAdapter's data, and the row's emcee id is what the wear
        // request sends.
        int emceeId = mAdapter.getData().get(position).getEmceeId();
        setWearState(emceeId, state);
    }

    private void setWearState(int emceeId, int state) {
        // The loading indicator is hidden both on success and on error.
        showLoading();
        // requests the opposite of the current wear state
        HashMap<String, Object> params = RequestParams.loveWearParams(emceeId, state == 1 ? 0 : 1);
        // Binding to DESTROY drops the response if the activity is destroyed first, and the
        // flatMap step runs each response through ResponseCodeMapper before onNext sees it.
        ApiFactory.getSecureApi()
                .getLoveWear(2422, ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<LoveWearResponse>() {
                    @Override
                    public void onNext(LoveWearResponse response) {
                        ToastUtil.show(response.getMessage());
                        hideLoading();
                        // Reloading fetches the list again so the rows match the wear state the
                        // server now holds.
                        loadHostList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    @Override
    public void onRenewClick(int position) {
        showPayLightDialog(position);
    }

    /**
     * Reads and writes mAdapter, so initView must have created it first; no loading indicator is
     * shown for this request.
     */
    private void loadHostList() {
        HashMap<String, Object> params = RequestParams.loveHostParams();
        ApiFactory.getSecureApi()
                .getLoveHost(2421, ApiFactory.buildRequestBody(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<LoveHostResponse>() {
                    @Override
                    public void onNext(LoveHostResponse response) {
                        List<LoveHostResponse.ListBean> list = response.getList();

                        // A null list and an empty list both lead to the empty view.
                        if (list != null && list.size() > 0) {
                            mClContent.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mAdapter.addAll(list);
                            // The activity becomes the adapter's listener only when rows exist, so
                            // clicks reach onWearClick and onRenewClick.
                            mAdapter.setListener(LoveHostActivity.this);
                        } else {
                            mClContent.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                            mTvEmpty.setText(getString(R.string.love_host_empty_hint));
                        }
                    }
                });
    }

    private void showPayLightDialog(int position) {
        LoveHostResponse.ListBean data = mAdapter.getData().get(position);
        LovePayLightDialogFragment dialog = LovePayLightDialogFragment.newInstance(data.getAvatar(), data.getEndTime(), data.getEmceeId());
        // The callback edits the same ListBean in place and refreshes only that row instead of
        // reloading the list; the position is the one captured when the dialog opened.
        dialog.setListener(endTime -> {
            data.setEndTime(endTime);
            mAdapter.change(position, data);
        });
        dialog.show(getSupportFragmentManager(), LovePayLightDialogFragment.class.getSimpleName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.love_host, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.love_host_help) {
            // The help item opens a web view tab, and the event is still passed to the superclass.
            RoomNavigator.openWebViewTab(0);
        }
        return super.onOptionsItemSelected(item);
    }
}
