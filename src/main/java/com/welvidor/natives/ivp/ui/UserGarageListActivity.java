/*
 * Shows the cars in a user's garage. The intent gives the user id, which defaults to the current
 * user, and a nickname used for the title. initView creates an empty adapter, and loadGarage,
 * started from initEvent, fetches the list and appends the parsed items to it. The options menu
 * opens a garage guide and tells it whether the garage shown belongs to the current user.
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
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import ui.UserGarageAdapter;

import app.util2.SystemUtils;
import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

import app.api.ShowApi;

import api2.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某用户车库列表
 */
@Route(path = "/app/activity/user_garage_list")
public class UserGarageListActivity extends BaseActivity {

    public static final int REQUEST_CODE_GARAGE = 1002;

    @BindView(R.id.recycler_garage)
    public RecyclerView mRecyclerView;

    public int count;
    public boolean loading;
    public boolean refreshing;
    public int userId;
    public String nickname;
    public UserGarageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_garage_list;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        loadGarage();
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        // Without a userId extra, the current user's own garage is shown.
        userId = intent.getIntExtra("userId", getUid());
        nickname = intent.getStringExtra("nickname");
    }

    @Override
    public void initView() {
        super.initView();
        // Unlike the badge list, the title does not check the nickname against the current user's.
        if (TextUtils.isEmpty(nickname)) {
            setTitle(R.string.title_activity_garage_list);
        } else {
            String diaplayName = SystemUtils.shortenText(nickname);
            setTitle(String.format(Locale.getDefault(), "%1$s的车库", diaplayName));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserGarageAdapter(new ArrayList<GarageItemBean>());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Relies on the adapter from initView being set before a response arrives. The loading
     * indicator shows on subscribe and hides on terminate, which covers both success and error.
     */
    private void loadGarage() {
        HashMap<String, Object> params = RequestParams.garageListParams(getUid(), userId);
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, 1005)
                        .doOnSubscribe(o -> showLoading())
                        .doOnTerminate(this::hideLoading)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        try {
                            // The car field holds a JSON array as text, so it is parsed a second
                            // time; an empty array adds nothing.
                            JSONArray array = new JSONArray(object.getString("car"));
                            if (array.length() > 0) {
                                List<GarageItemBean> garageItemBeans = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    GarageItemBean bean = new GarageItemBean();
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    // carSn and typeLevel arrive as strings and are converted to
                                    // integers; isUse counts as in use only when it is exactly
                                    // "1".
                                    bean.setCarId(Integer.valueOf(jsonObject.optString("carSn")));
                                    bean.setName(jsonObject.getString("carName"));
                                    bean.setUsing(jsonObject.optString("isUse")
                                            .equals("1"));
                                    bean.setTypeLevel(Integer.valueOf(jsonObject.optString("typeLevel")));
                                    bean.setDesc(jsonObject.optString("remark"));
                                    garageItemBeans.add(bean);
                                }
                                // Items reach the adapter only after the whole array parses, so a
                                // JSONException on any entry drops every car built so far.
                                adapter.addAll(garageItemBeans);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.garage_guide, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.garage_guide) {
            ARouter.getInstance()
                    .build("/app/activity/garage_guide")
                    .withBoolean("guard_display", userId == getUid())
                    .navigation();
        }
        return super.onOptionsItemSelected(item);
    }
}
