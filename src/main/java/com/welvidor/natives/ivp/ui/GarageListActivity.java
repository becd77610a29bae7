/*
 * Shows a user's cars as a list. initIntent chooses the user, with the signed-in user as default,
 * initView sets the title and an empty adapter, and initEvent requests the car list and registers
 * this activity for adapter actions. CarListObserver turns the response into list items, puts
 * usable cars first, appends chosen default cars by id range, and records the guard car used by
 * the guide screen that the options menu opens. Using a car sends a request and, on success, moves
 * the in-use mark to that car. Unlocking shows a charge dialog for the car's VIP type level.
 */
package com.welvidor.natives.ivp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.GarageItemBean;
import com.welvidor.natives.ivp.common.bean.response.CarInfoResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

import ui.GarageListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import http.RtHttpClient;

import app.api.ShowApi;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

import app.util.UserSession;

import app.util2.JsonUtils;
import app.util2.RechargeRouter;
import app.util2.SystemUtils;

import app.dialog.CustomAlertDialog;

/**
 * description：车库列表
 */
@Route(path = "/app/activity/garage_list")
public class GarageListActivity extends BaseActivity implements GarageListAdapter.OnGarageActionListener {

    @BindView(R.id.recycler_garage)
    public RecyclerView mRecyclerView;
    public GarageListAdapter adapter;
    /**
     * Makes sure only one default car from the 12 to 30 id range is added; it stays true for the
     * life of the activity.
     */
    public boolean defaultCarAdded;
    /**
     * Set from the first guard entry of the list response; it holds 0 and false until then, and
     * both values go to the guide screen.
     */
    public int guardCarId;
    public boolean guardCarUsing;
    public int userId;
    public String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_garage_list;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        // Falls back to the signed-in user's id when no userId extra is given.
        userId = intent.getIntExtra("userId", getUid());
        nickname = intent.getStringExtra("nickname");
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        unLightStatusBar();
        ImmersionBar.with(this).statusBarDarkFont(true).supportActionBar(true).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
    }

    @Override
    public void initView() {
        super.initView();

        // Uses the plain title for one's own garage or an empty nickname; otherwise the title is
        // the shortened nickname followed by "的车库".
        if (TextUtils.isEmpty(nickname) || getCurrentUser().getNickName().equals(nickname)) {
            setTitle(R.string.title_activity_garage_list);
        } else {
            String shortName = SystemUtils.shortenText(nickname);
            setTitle(String.format(Locale.getDefault(), "%1$s的车库", shortName));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GarageListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.garage_guide, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.garage_guide) {
            ARouter.getInstance().build("/app/activity/garage_guide")
                    .withInt(GarageGuideActivity.EXTRA_GUARD_CAR_ID, guardCarId)
                    .withBoolean(GarageGuideActivity.EXTRA_GUARD_CAR_USING, guardCarUsing)
                    .withBoolean(GarageGuideActivity.EXTRA_GUARD_DISPLAY, userId == getUid())
                    .navigation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Relies on the adapter already created in initView.
        loadCarList();
        adapter.setListener(this);
    }

    private void loadCarList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("tabId", 3);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 2350)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new CarListObserver());
    }

    /**
     * Default cars get only an id, a name, a description taken from the remark of their get
     * method, and the default flag; their in-use, usable and type fields are left unset.
     */
    private void addDefaultCar(List<GarageItemBean> list, CarInfoResponse.DefaultCarListBean defaultCarBean) {
        GarageItemBean itemBean = new GarageItemBean();
        itemBean.setCarId(defaultCarBean.getId());
        itemBean.setName(defaultCarBean.getName());
        itemBean.setDesc(defaultCarBean.getGetMethod().getRemark());
        itemBean.setDefault(true);
        list.add(itemBean);
    }

    @Override
    public void onUse(int carId) {
        useCar(carId);
    }

    private void useCar(final int carId) {
        HashMap<String, Object> map = RequestParams.buildUseCarParams(getUid(), carId);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(map, 1097)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Clears every previous in-use flag and sets it on the item whose id matches
                // carId.
                List<GarageItemBean> data = adapter.getData();
                for (GarageItemBean itemBean : data) {
                    if (itemBean.isUsing()) {
                        itemBean.setUsing(false);
                    }
                    if (itemBean.getCarId() == carId) {
                        itemBean.setUsing(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onUnlock(int limitTypeLevel) {
        showChargeDialog(limitTypeLevel);
    }

    /**
     * Only type levels 1 to 4 have a message; any other level returns without a dialog. For
     * example, level 3 shows the epic-type message.
     */
    private void showChargeDialog(int limitTypeLevel) {

        int titleResId;

        switch (limitTypeLevel) {
            case 1:
                titleResId = R.string.imi_garage_type_common_vip_limited;
                break;
            case 2:
                titleResId = R.string.imi_garage_type_tale_vip_limited;
                break;
            case 3:
                titleResId = R.string.imi_garage_type_epic_vip_limited;
                break;
            case 4:
                titleResId = R.string.imi_garage_type_limit_vip_limited;
                break;
            default:
                return; // not limited type level
        }

        new CustomAlertDialog.Builder(this)
                .setMessage(titleResId)
                .setPositiveButton(R.string.imi_garage_btn_go_charge, (dialog, which) -> {
                    RechargeRouter.openRechargePage();
                })
                .setNegativeButton(R.string.imi_garage_btn_cancel_charge, null)
                .create().show();
    }

    public class CarListObserver extends ErrorHandlingObserver<JSONObject> {

        @Override
        public void onNext(JSONObject jsonObject) {
            CarInfoResponse response = JsonUtils.fromJson(jsonObject.toString(), CarInfoResponse.class);

            List<GarageItemBean> result = new ArrayList<>();
            List<Integer> unlockedCarIds = new ArrayList<>();

            for (CarInfoResponse.CarInfoBean carInfoBean : response.getCarInfo()) {
                GarageItemBean itemBean = new GarageItemBean();
                // The serial and type level are parsed as ints, so non-numeric strings throw
                // NumberFormatException. In the flag fields, "1" means true.
                int carId = Integer.parseInt(carInfoBean.getCarSn());
                itemBean.setCarId(carId);
                itemBean.setName(carInfoBean.getCarName());
                itemBean.setDesc(carInfoBean.getRemark());
                itemBean.setUsing(carInfoBean.getIsUse().equals("1"));
                itemBean.setTypeLevel(Integer.parseInt(carInfoBean.getTypeLevel()));
                itemBean.setUsable(carInfoBean.getIsLock().equals("1"));
                result.add(itemBean);
                // Every car id from carInfo is collected here; in the last default-car branch, ids
                // in this list are skipped.
                unlockedCarIds.add(carId);
            }

            // 可用的座驾排在前面
            Collections.sort(result, (first, second) -> {
                if (first.isUsable() && !second.isUsable()) {
                    return -1;
                }
                if (!first.isUsable() && second.isUsable()) {
                    return 1;
                }
                return 0;
            });

            List<CarInfoResponse.DefaultCarListBean> defaultCarBeans = response.getDefaultCarList();
            int userRichLevel = getCurrentUser().getRichLevel();

            for (CarInfoResponse.DefaultCarListBean defaultCarBean : defaultCarBeans) {
                int id = defaultCarBean.getId();
                // With rich level 15 and default ids 14 then 20: 14 is skipped because 15 is not
                // below 12 and 14 ≤ 15. 20 is added because 20 > 15, and the flag then blocks any
                // later id in the range.
                if (id >= 12 && id <= 30) {
                    // ID 为 12~30 的默认车只添加一辆，且仅在财富等级低于 12 或车辆 ID 高于财富等级时添加
                    if (!defaultCarAdded) {
                        if (userRichLevel < 12 || id > userRichLevel) {
                            addDefaultCar(result, defaultCarBean);
                            defaultCarAdded = true;
                        }
                    }
                } else if (id >= 2001 && id <= 2003) {
                    // Ids 2001 to 2003 are added only for users who have not recharged.
                    if (!UserSession.hasRecharged()) {
                        addDefaultCar(result, defaultCarBean);
                    }
                } else {
                    // Any other default id is added only if the user's car list does not already
                    // contain that id.
                    if (!unlockedCarIds.contains(id)) {
                        addDefaultCar(result, defaultCarBean);
                    }
                }
            }

            // Default cars come after the sorted owned cars.
            adapter.addAll(result);

            List<CarInfoResponse.DeamonCarInfoBean> deamonCarInfoBeans = response.getDeamonCarInfo();
            // Only the first guard entry is read; with none, guardCarId and guardCarUsing keep
            // their earlier values.
            if (deamonCarInfoBeans.size() > 0) {
                CarInfoResponse.DeamonCarInfoBean deamonCarInfoBean = deamonCarInfoBeans.get(0);
                guardCarId = Integer.parseInt(deamonCarInfoBean.getCarSn());
                guardCarUsing = deamonCarInfoBean.getIsUse().equals("1");
            }
        }

    }
}
