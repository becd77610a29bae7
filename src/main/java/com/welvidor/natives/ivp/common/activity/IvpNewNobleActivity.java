/*
 * Shows a new-member task screen with a phone-binding button, three reward tasks and a countdown
 * clock. Data is fetched on every onResume and again on each date-change broadcast, then parsed
 * into NewNobleInfo and bound to the views. Tasks 2 and 3 get fixed click handlers in initEvent,
 * while task 1's handler depends on its status. Claiming a reward posts the task id and, on
 * success, marks that button as collected. When the clock reaches zero, onTimeUp closes the
 * screen. The receiver registered in initEvent is unregistered in onDestroy.
 */
package com.welvidor.natives.ivp.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.NewNobleInfo;
import com.welvidor.natives.ivp.common.util.CustomDigitalClock;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import api2.RequestParams;
import app.api.ShowApi;
import app.core.Logger2;
import app.core.ToastUtil;
import app.dalnelin.BitmapHelper;
import app.network2.ErrorHandlingObserver;
import app.util2.JsonBeanParser;
import app.util2.RechargeRouter;
import base.BaseActivity;
import http.RtHttpClient;
import app.util.StatusBarHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IvpNewNobleActivity extends BaseActivity implements View.OnClickListener, CustomDigitalClock
        .OnClockListener {

    public static final String TAG = "IvpNewNobleActivity";
    /**
     * Registered for ACTION_DATE_CHANGED in initEvent so that the task list refreshes when the day
     * rolls over.
     */
    public DateChangeReceiver dateReceiver;

    public RelativeLayout dataLayout;
    public ImageView closeButton;
    public Button bindButton;
    public TextView task1Name;
    public TextView task1Desc;
    public Button task1Button;

    public ImageView task2Icon;
    public TextView task2Name;
    public TextView task2Desc;
    public Button task2Button;

    public ImageView task3Icon;
    public TextView task3Name;
    public TextView task3Desc;
    public Button task3Button;

    public TextView timeHint;
    public CustomDigitalClock clock;

    /**
     * 1 means the phone is bound; any other value shows the bind button enabled.
     */
    public int hasBindPhone;

    public NewNobleInfo newNobleInfo;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_pay_activity_new_noble;
    }

    @Override
    public void initView() {
        dataLayout = (RelativeLayout) findViewById(R.id.rl_data);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        bindButton = (Button) findViewById(R.id.btn_bind);

        task1Name = (TextView) findViewById(R.id.tv_task1_taskName);
        task1Desc = (TextView) findViewById(R.id.tv_task1_taskDesc);
        task1Button = (Button) findViewById(R.id.btn_task1);

        task2Icon = (ImageView) findViewById(R.id.iv_task2_icon);
        task2Name = (TextView) findViewById(R.id.tv_task2_taskName);
        task2Desc = (TextView) findViewById(R.id.tv_task2_taskDesc);
        task2Button = (Button) findViewById(R.id.btn_task2);

        task3Icon = (ImageView) findViewById(R.id.iv_task3_icon);
        task3Name = (TextView) findViewById(R.id.tv_task3_taskName);
        task3Desc = (TextView) findViewById(R.id.tv_task3_taskDesc);
        task3Button = (Button) findViewById(R.id.btn_task3);

        timeHint = (TextView) findViewById(R.id.tv_time_hint);
        clock = (CustomDigitalClock) findViewById(R.id.tv_clock);
    }

    @Override
    public void initEvent() {
        // Task 1 gets no listener here, because bindTask1 chooses between opening recharge and
        // claiming, based on its status.
        closeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        task2Button.setOnClickListener(this);
        task3Button.setOnClickListener(this);

        registerDateChangeReceiver();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_bind) {
            // Opens the phone-binding screen by class name. The bind state refreshes when onResume
            // reloads after the user comes back.
            startActivityFromIvp("com.welvidor.natives.ivp.IvpBindMobileActivity");
        } else if (id == R.id.btn_task2) {
            receiveReward(2, task2Button);
        } else if (id == R.id.btn_task3) {
            receiveReward(3, task3Button);
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    private void loadNobleInfo() {
        HashMap<String, String> params = RequestParams.buildParams(getUid());
        // Request type 2321 loads the task data with a loading indicator shown around the call.
        // bindUntilEvent stops delivery after DESTROY.
        RtHttpClient.getInstance()
                    .setObservable(ShowApi.fetchRoomInfo(params, 2321)
                    .doOnSubscribe(disposable -> showLoading())
                    .doOnTerminate(this::hideLoading)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object response) {
                            Logger2.debug(TAG, response.toString());
                            // The response is turned back into a string and parsed again, so the
                            // code check and the bean parsing both work from the same text.
                            parseNobleInfo(response.toString());
                        }
                    });
    }

    private void receiveReward(int taskId, final Button taskButton) {
        // Request type 2322, sent with the task id, claims that task's reward.
        HashMap<String, String> params = RequestParams.buildParams(getUid(), taskId);
        RtHttpClient.getInstance()
                    .setObservable(ShowApi.fetchRoomInfo(params, 2322)
                    .doOnSubscribe(disposable -> showLoading())
                    .doOnTerminate(this::hideLoading)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject response) {
                            // Only code 200 changes the button to collected and disabled; other
                            // codes leave the button unchanged.
                            if (response.optInt("code") == 200) {
                                taskButton.setText(getString(R.string.imi_new_noble_got));
                                disableButton(taskButton);
                                ToastUtil.show(IvpNewNobleActivity.this, getString(R.string.imi_new_noble_reward_got));
                            }
                        }
                    });
    }

    private void parseNobleInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            // Any code other than 200 is only logged, and the data layout keeps its previous
            // visibility.
            if (code == 200) {
                dataLayout.setVisibility(View.VISIBLE);
                newNobleInfo = JsonBeanParser.parseObject(json, NewNobleInfo.class);
                hasBindPhone = newNobleInfo.getHasBindPhone();
                bindBindState();
                bindTask1();
                // Tasks are read by position: index 0 is task 1, index 1 is task 2 and index 2 is
                // task 3, so the list needs at least three entries.
                bindTask2(newNobleInfo.getTask().get(1));
                bindTask3(newNobleInfo.getTask().get(2));

                timeHint.setText(Html.fromHtml(getString(R.string.imi_new_noble_time_hint)));

                // restTime is in seconds and the clock takes milliseconds; for example, "3600"
                // gives 3600000, one hour.
                clock.setRemainTime(Long.parseLong(newNobleInfo.getRestTime()) * 1000);
                // Each reload resets the remaining time, so the countdown follows the server's
                // value.
                clock.setClockListener(this);
            } else {
                Logger2.error(TAG, "newnoble error" + code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindBindState() {
        if (hasBindPhone == 1) {
            bindButton.setText(getString(R.string.imi_new_noble_bound));
            disableButton(bindButton);
        } else {
            bindButton.setText(getString(R.string.imi_new_noble_bind));
            enableButton(bindButton);
        }
    }

    private void bindTask1() {
        NewNobleInfo.TaskBean taskBean = newNobleInfo.getTask().get(0);
        task1Name.setText(taskBean.getTaskName());
        task1Desc.setText(taskBean.getTaskDesc());
        // Status -1 leaves the button's text, state and listener as they were. Status 0 sends the
        // user to recharge, 1 claims the reward, and 2 shows the reward as collected and disables
        // the button.
        switch (taskBean.getStatus()) {
            case -1: // 已过期
                break;
            case 0:
                task1Button.setText(getString(R.string.imi_new_noble_not_recharge));
                enableButton(task1Button);
                task1Button.setOnClickListener(v -> {
                    RechargeRouter.openRechargePage();
                });
                break;
            case 1:
                task1Button.setText(getString(R.string.collect));
                enableButton(task1Button);
                task1Button.setOnClickListener(v ->
                        receiveReward(1, task1Button)
                );
                break;
            case 2:
                task1Button.setText(getString(R.string.imi_new_noble_got));
                disableButton(task1Button);
                break;
        }
    }

    private void bindTask2(NewNobleInfo.TaskBean bean) {
        BitmapHelper.loadUrlSafe(this, task2Icon, bean.getImgUrl());
        task2Name.setText(bean.getTaskName());
        task2Desc.setText(bean.getTaskDesc());
        applyStatus(task2Button, bean.getStatus());
    }

    private void bindTask3(NewNobleInfo.TaskBean bean) {
        BitmapHelper.loadUrlSafe(this, task3Icon, bean.getImgUrl());
        task3Name.setText(bean.getTaskName());
        task3Desc.setText(bean.getTaskDesc());
        applyStatus(task3Button, bean.getStatus());
    }

    /**
     * Shared by tasks 2 and 3, whose click listeners are fixed. Status 0 shows the claim label but
     * keeps the button disabled, while -1 shows the lapsed label. Any other status leaves the
     * button unchanged.
     */
    private void applyStatus(Button taskButton, int status) {
        switch (status) {
            case -1:
                taskButton.setText(getString(R.string.imi_new_noble_lapse));
                disableButton(taskButton);
                break;
            case 0:
                taskButton.setText(getString(R.string.collect));
                disableButton(taskButton);
                break;
            case 1:
                taskButton.setText(getString(R.string.collect));
                enableButton(taskButton);
                break;
            case 2:
                taskButton.setText(getString(R.string.imi_new_noble_got));
                disableButton(taskButton);
                break;
        }
    }

    /**
     * Enabled and selected are always set to opposite values, so a button is selected exactly when
     * it is disabled.
     */
    private void disableButton(Button btn) {
        btn.setEnabled(false);
        btn.setSelected(true);
    }

    private void enableButton(Button btn) {
        btn.setEnabled(true);
        btn.setSelected(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver is registered, and clears the field so that a later
        // call does nothing.
        if (dateReceiver != null) {
            unregisterReceiver(dateReceiver);
            dateReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume");
        // Reloads on every resume, so returning from the binding or recharge screens shows the
        // updated states.
        loadNobleInfo();
    }

    @Override
    public void onTimeUp() {
        finish();
    }

    public class DateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Refetches when the system date changes, because task statuses and the remaining time
            // come from the server.
            if (action.equals(Intent.ACTION_DATE_CHANGED)) {
                Logger2.debug(TAG, "received ACTION_DATE_CHANGED");
                loadNobleInfo();
            }
        }
    }

    private void registerDateChangeReceiver() {
        dateReceiver = new DateChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(dateReceiver, intentFilter);
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarHelper.applyStatusBar(mContext, true);
    }
}
