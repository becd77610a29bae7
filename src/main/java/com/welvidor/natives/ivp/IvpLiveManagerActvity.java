/*
 * Hub screen for live management: four rows each open a separate screen (withdrawal, duration
 * query, received gifts, charge records) with no extras passed.
 */
package com.welvidor.natives.ivp;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;

public class IvpLiveManagerActvity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        findViewById(R.id.rl_withdraw).setOnClickListener(this);
        findViewById(R.id.rl_duration).setOnClickListener(this);
        findViewById(R.id.rl_gift).setOnClickListener(this);
        findViewById(R.id.rl_charge).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile_live_manager;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and are ignored.
        switch (v.getId()) {
            case R.id.rl_withdraw:
                openActivity(IvpWithdrawActivity.class);
                break;
            case R.id.rl_duration:
                openActivity(IvpLiveDurationSetActivity.class);
                break;
            case R.id.rl_gift:
                openActivity(IvpReceivedGiftsActivity.class);
                break;
            case R.id.rl_charge:
                openActivity(IvpChargeRecordActivity.class);
                break;
        }
    }

    /**
     * Plain explicit intent; the target screen receives nothing beyond its class.
     */
    private void openActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }
}
