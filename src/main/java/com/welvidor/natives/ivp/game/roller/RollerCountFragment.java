/*
 * Shows how many roller prizes the user can open, together with a filtered list of awards. It asks
 * the server for the count when the view is built and again when an enabled FlagHolder event
 * arrives. Tapping an award sends an open request. A successful reply updates the count label,
 * posts the count to EventBus as a ValueHolder, and fills the adapter. A reply of -1000 instead
 * offers to bind a mobile number.
 */
package com.welvidor.natives.ivp.game.roller;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.natives.ivp.common.bean.RollerCountResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.roller.RollerCountAdapter;
import app.roller.ValueHolder;
import app.roller.FlagHolder;
import app.roller.RollerDialog;
import app.core.Logger2;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.net.mapper.StringToJsonMapper;
import app.util2.JsonUtils;
import app.util2.LevelFormatter;
import api2.UrlBuilder;
import app.util.UserSession;
import base.BaseFragment;
import http.ApiFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RollerCountFragment extends BaseFragment implements RollerCountAdapter.OnAwardClickListener {
    @BindView(R2.id.tv_roller_count_num)
    public TextView mTvNum;
    @BindView(R2.id.recycler_roller_count)
    public RecyclerView mRecycler;
    public RollerCountAdapter rollerAdapter;
    /**
     * Set in initIntent and sent with every request; extraParam is always empty here.
     */
    public String userId;
    public String extraParam;
    public String sessionId;

    private void initAdapter() {
        // Starts empty; renderRollerCount fills it later.
        rollerAdapter = new RollerCountAdapter(context, new ArrayList<>());
        mRecycler.setAdapter(rollerAdapter);
    }

    public static RollerCountFragment newInstance() {
        return new RollerCountFragment();
    }

    private void requestPrizeTime() {
        String url = UrlBuilder.getGameRollerBaseUrl() + "prize/gettime";

        // Replies are mapped from text to JSON and dropped once the view is destroyed; any result
        // other than 1 is ignored without feedback.
        ApiFactory.getPlainApi().getPrizeTime(url, userId, extraParam, sessionId)
                .map(new StringToJsonMapper())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        RollerCountResponse response = JsonUtils.fromJson(jsonObject.toString(), RollerCountResponse.class);
                        if (response.getResult() == 1) {
                            renderRollerCount(response);
                        }
                    }
                });
    }

    /**
     * canOpenCount and rollerType come from the adapter's award click and are sent as they are.
     */
    private void requestOpenPrize(final int canOpenCount, int rollerType) {
        String url = UrlBuilder.getGameRollerBaseUrl() + "prize/getonetime";

        ApiFactory.getPlainApi().getOnePrizeTime(url, userId, extraParam, sessionId, canOpenCount, rollerType)
                .map(new StringToJsonMapper())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        RollerCountResponse response = JsonUtils.fromJson(jsonObject.toString(), RollerCountResponse.class);
                        // 1 refreshes the count and list, -1000 asks for a mobile number, and any
                        // other code shows a failure toast.
                        switch (response.getResult()) {
                            case 1:
                                renderRollerCount(response);
                                break;
                            case -1000:
                                showBindMobileDialog();
                                break;
                            default:
                                ToastUtil.showToast(R.string.imi_roller_get_failed);

                        }
                    }
                });
    }

    private void renderRollerCount(RollerCountResponse response) {
        int canOpenCount = response.getData().getCanOpenCount();
        mTvNum.setText(getString(R.string.roller_count_num, canOpenCount));
        ValueHolder valueHolder = new ValueHolder();
        valueHolder.setValue(canOpenCount);
        // Other components can get the new count from EventBus through ValueHolder, without
        // needing a reference to this fragment.
        EventBus.getDefault().post(valueHolder);
        List<RollerCountResponse.DataBean.ListBean> list = response.getData().getList();
        // An explicit Iterator is needed because entries are removed while walking the list;
        // removing through the list itself would throw ConcurrentModificationException.
        Iterator<RollerCountResponse.DataBean.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            RollerCountResponse.DataBean.ListBean bean = iterator.next();
            int status = bean.getStatus();
            int awardType = bean.getAwardType();
            int nextValue = bean.getNextValue();
            // Removes status 2 entries, and type-2 awards whose nextValue is above the current
            // level minus one. Example: at level 5 the limit is 4, so nextValue 5 is removed and
            // nextValue 4 is kept.
            if (status == 2) {
                iterator.remove();
                continue;
            } else if (awardType == 2 && nextValue > LevelFormatter.getLevel() - 1) {
                iterator.remove();
                continue;
            }
        }
        rollerAdapter.addAll(list);
    }

    private void showBindMobileDialog() {
        new RollerDialog.Builder(context)
                .setMessage(R.string.imi_roller_need_bind_mobileNo)
                .setPositiveButton(R.string.imi_bind_mobileNo_immediately, (dialog, which) -> {
                    dialog.dismiss();
                    // Only the positive button navigates, to the bind-mobile route; the negative
                    // button has no listener.
                    ARouter.getInstance().build("/app/activity/bind_mobile").navigation();
                })
                .setNegativeButton(R.string.imi_bind_mobileNo_later, null)
                .create().show();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        userId = String.valueOf(getUid2());
        extraParam = "";
        sessionId = UserSession.getUserSecretKey2();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // rollerAdapter must already exist here, and initView creates it through initAdapter.
        rollerAdapter.setAwardListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is created before the first request, because renderRollerCount writes into
        // it.
        initAdapter();
        requestPrizeTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouldUpdate(FlagHolder flag) {
        boolean isUpdate = flag.isEnabled();
        Logger2.debug(BaseFragment.fragmentName, "" + isUpdate);
        if (isUpdate) {
            requestPrizeTime();
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_roller_count;
    }

    @Override
    public void onAwardClick(int canOpenCount, int rollerType) {
        requestOpenPrize(canOpenCount, rollerType);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
