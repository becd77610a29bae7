/*
 * Explains the garage's car categories with styled text that mixes black text runs and category
 * icons. When the screen is opened with a positive guard car id and the display flag, it also
 * shows that car's large image and a checkbox that turns its use on or off. initIntent copies the
 * extras into fields that initView reads. A toggle sends the desired state to the server, and
 * guardCarUsing and the checkbox change only when the reply has result 1. The other clickable item
 * opens the mall activity.
 */
package com.welvidor.natives.ivp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

import app.api.ShowApi;

import api2.RequestParams;

import api2.UrlBuilder;

import app.dalnelin.BitmapHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * description：车库说明
 */
@Route(path = "/app/activity/garage_guide")
public class GarageGuideActivity extends BaseActivity {

    /**
     * Extra keys that GarageListActivity also uses when it routes here.
     */
    public static final String EXTRA_GUARD_CAR_ID = "guard_car_id";
    public static final String EXTRA_GUARD_CAR_USING = "guard_car_using";
    public static final String EXTRA_GUARD_DISPLAY = "guard_display";

    @BindView(R.id.cl_garage_guide_guard)
    public ConstraintLayout mClGuard;
    @BindView(R.id.cb_garage_guide)
    public CheckBox mCheckBox;
    @BindView(R.id.iv_garage_guide_guard)
    public ImageView mIvGuard;
    @BindView(R.id.tv_garage_guide_desc)
    public TextView mTvDesc;
    public int guardCarId;
    public boolean guardCarUsing;
    public boolean guardDisplay;

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        guardCarId = intent.getIntExtra(EXTRA_GUARD_CAR_ID, 0);
        guardCarUsing = intent.getBooleanExtra(EXTRA_GUARD_CAR_USING, false);
        guardDisplay = intent.getBooleanExtra(EXTRA_GUARD_DISPLAY, false);
    }

    @Override
    public void initView() {
        super.initView();

        // Both conditions must hold; an id of 0 is what a missing extra yields.
        if (guardCarId > 0 && guardDisplay) {
            mClGuard.setVisibility(View.VISIBLE);
            String url = UrlBuilder.getCarPngBigUrl(guardCarId);
            BitmapHelper.loadServerUrl(mContext, mIvGuard, url);
            mCheckBox.setChecked(guardCarUsing);
        } else {
            mClGuard.setVisibility(View.GONE);
        }

        // Text runs alternate with the icons for the four car types, giving one description built
        // once in initView.
        SpanUtils spanUtils = new SpanUtils()
                .append("所有的座驾获得后永久有效，同时根据效果分为")
                .setForegroundColor(Color.BLACK)
                .appendLine()
                .appendImage(R.drawable.garage_guide_ic_type1)
                .append("座驾，")
                .setForegroundColor(Color.BLACK)
                .appendImage(R.drawable.garage_guide_ic_type2)
                .append("座驾和")
                .setForegroundColor(Color.BLACK)
                .appendImage(R.drawable.garage_guide_ic_type3)
                .append("座驾，")
                .setForegroundColor(Color.BLACK)
                .appendImage(R.drawable.garage_guide_ic_type4)
                .append("座驾4类。")
                .setForegroundColor(Color.BLACK);
        mTvDesc.setText(spanUtils.create());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_garage_guide;
    }

    @OnClick({R.id.cb_garage_guide, R.id.tv_garage_guide_nav})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_garage_guide) {
            toggleGuardCarUsing();
        } else if (id == R.id.tv_garage_guide_nav) {
            IvpMallActivity.start(this, "2", "");
        }
    }

    private void toggleGuardCarUsing() {
        // using is the requested new state. The checkbox is reset at once because the click has
        // already flipped it. For example, with guardCarUsing false, a click checks the box, this
        // reset unchecks it, the request asks for 1, and on result 1 both the field and the box
        // become true.
        boolean using = !guardCarUsing;
        mCheckBox.setChecked(guardCarUsing);
        HashMap<String, Object> params = RequestParams.buildGuardUsingParams(using ? 1 : 0);

        // Loading is shown on subscribe and hidden when the call ends, whether it succeeds or
        // fails. The subscription is dropped when the activity is destroyed.
        RtHttpClient.getInstance().setObservable(ShowApi
                .fetchShowDetail(params, 2382)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // optInt gives 0 when result is missing, which counts as failure and leaves the
                // state unchanged.
                int result = jsonObject.optInt("result");
                if (result == 1) {
                    guardCarUsing = using;
                    mCheckBox.setChecked(guardCarUsing);
                }
            }
        });
    }


}
