/*
 * Shows a dialog saying the host is locked out of PK, with a live countdown of the lock time and a
 * button to pay for early release. The lock time arrives through the fragment arguments and is
 * read into remainingTime on attach. initView then renders the text and starts a one-second timer
 * that rewrites it on each tick. The dialog dismisses itself when the timer ends, and a rescue tap
 * dismisses it and then notifies the listener.
 */
package com.welvidor.natives.ivp.pk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.Logger3;
import app.util2.TimeFormatter;

import base.BaseDialogFragment;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

public class PkLockDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_pk_lock_content)
    public TextView mTvContent;
    /**
     * Lock time left in seconds; it is multiplied by 1000 for the timer.
     */
    public long remainingTime;
    public CountDownTimer countDownTimer;
    public AudioHostCallingViewModel rescueListener;

    /**
     * Stores the lock time under lockTime so it survives fragment re-creation; onAttach reads it
     * back.
     */
    public static PkLockDialogFragment newInstance(long remainingTime){
        PkLockDialogFragment dialogFragment = new PkLockDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lockTime",remainingTime);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Builds the message with the formatted remaining time and a fixed rescue cost of 60000 in
     * their own colors, and the rest in white.
     */
    private SpanUtils buildLockMessage(long time){
        String content = TimeFormatter.formatDuration(time);

        return new SpanUtils()
                .append("主播被关入小黑屋，暂时无法PK!\n剩余时间 ").setForegroundColor(Color.WHITE)
                .append(content +"\n").setForegroundColor(Color.parseColor("#fbe201"))
                .append("花费").setForegroundColor(Color.WHITE)
                .append("60000").setForegroundColor(Color.parseColor("#fc45a9"))
                .append("金豆购买“通行证”\n可提前解救。").setForegroundColor(Color.WHITE);
    }

    private void updateContent(){
        mTvContent.setText(buildLockMessage(remainingTime).create());
    }

    private void startCountDown(){
        // Seconds become milliseconds, e.g. 90 gives 90000 ms with a tick every 1000 ms. Each tick
        // sets remainingTime from the timer's time left, so the text follows the timer.
        countDownTimer = new CountDownTimer(remainingTime * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so 89001 ms gives 90 and exactly 89000 gives 89, and
                // the shown time is never below what remains.
                remainingTime = (millisUntilFinished + 999) / 1000;
                updateContent();
            }

            @Override
            public void onFinish() {
               dismissDialog();
            }
        };
        countDownTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_lock;
    }

    @Override
    public void initView() {
        super.initView();
        updateContent();
        startCountDown();
    }

    public void setRescueListener(AudioHostCallingViewModel rescueListener) {
        this.rescueListener = rescueListener;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Without arguments remainingTime stays 0, so the timer is started with zero length.
            remainingTime = bundle.getLong("lockTime");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger3.i("destroy pk lock dialog");
        // Stops ticks from updating a text view that is no longer on screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_pk_lock_close,R.id.btn_pk_lock_rescue})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_pk_lock_close){
           dismissDialog();
        } else if (viewId == R.id.btn_pk_lock_rescue){
            // Closes the dialog before notifying, and the listener is optional.
            dismissDialog();
            if (rescueListener != null){
                rescueListener.onRescue();
            }
        }
    }

    /**
     * Called when the rescue button is tapped, after the dialog has been dismissed.
     */
    public interface AudioHostCallingViewModel{
        void onRescue();
    }
}
