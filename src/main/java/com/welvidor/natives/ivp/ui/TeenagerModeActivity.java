/*
 * Shows whether teenager mode is on and lets the user switch it, or, when locked, use an exit
 * button. initIntent reads the lock and mode flags from the launching intent, and initView picks
 * the open or closed display state. Clicks either open the password screen or post exit events.
 * While locked, the activity ignores key input, and onExit finishes it when an ExitActivityEvent
 * names this class.
 */
package com.welvidor.natives.ivp.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import carbon.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.ExitActivityEvent;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import app.util2.RoomNavigator;

/**
 * ARouter maps this path to the activity. Callers starting it this way supply the teenager_lock
 * and teenager_mode extras, which default to false.
 */
@Route(path = "/app/activity/teenager_mode")
public class TeenagerModeActivity extends BaseActivity {

    @BindView(R.id.iv_teenager_mode_status)
    public ImageView mIvStatus;
    @BindView(R.id.tv_teenager_mode_status)
    public TextView mTvStatus;
    @BindView(R.id.btn_teenager_mode_switcher)
    public Button mBtnSwitcher;
    @BindView(R.id.btn_teenager_mode_exit)
    public Button mBtnExit;
    @BindView(R.id.iv_teenager_mode_dot2)
    public ImageView mIvDot2;
    @BindView(R.id.tv_teenager_mode_tip2)
    public TextView mTvTip2;

    public boolean locked;
    public boolean teenagerMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager_mode;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        locked = intent.getBooleanExtra("teenager_lock", false);
        teenagerMode = intent.getBooleanExtra("teenager_mode", false);
    }

    @Override
    public void initView() {
        super.initView();
        // A locked screen removes the up arrow and shows the exit button, since key input, back
        // included, is blocked in dispatchKeyEvent.
        if (locked) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            mBtnExit.setVisibility(View.VISIBLE);
        }

        if (teenagerMode) {
            showOpenState();
        } else {
            showClosedState();
        }
    }

    private void showClosedState() {
        mIvStatus.setImageResource(R.drawable.teenager_mode_closed);
        mTvStatus.setText("青少年模式未开启！");
        mBtnSwitcher.setText("开启");
        mIvDot2.setVisibility(View.VISIBLE);
        mTvTip2.setVisibility(View.VISIBLE);
    }

    private void showOpenState() {
        mIvStatus.setImageResource(R.drawable.teenager_mode_open);
        mTvStatus.setText(R.string.teenager_mode_open);

        mBtnSwitcher.setText(R.string.teenager_mode_close);
        mIvDot2.setVisibility(View.GONE);
        mTvTip2.setVisibility(View.GONE);
    }

    @Override
    public boolean useEventBus() {
        // Returns true so the base activity treats this screen as an event subscriber; onExit
        // depends on that.
        return true;
    }

    @OnClick({R.id.btn_teenager_mode_exit, R.id.btn_teenager_mode_switcher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_teenager_mode_switcher:
                // Passes the current mode to the password screen. An unlocked screen finishes at
                // once; a locked one stays open, and onExit is the path that finishes it.
                RoomNavigator.openTeenagerPassword(teenagerMode);
                if (!locked) {
                    finish();
                }
                break;
            case R.id.btn_teenager_mode_exit:
                // Finishes itself first, then posts an event naming IvpMainActivity, so that
                // screen can finish too if it subscribes the way onExit does here.
                finish();
                ExitActivityEvent event = new ExitActivityEvent();
                event.setClazz(IvpMainActivity.class);
                EventBus.getDefault().post(event);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onExit(ExitActivityEvent e) {
        // Compares the class object exactly, so events naming any other activity, IvpMainActivity
        // included, are ignored here.
        if (e.getClazz() == TeenagerModeActivity.class) {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While locked, all key events (including back) are swallowed
        if (locked) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
