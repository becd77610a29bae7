/*
 * Shows a bottom-anchored, undimmed popup that announces a finished achievement with an icon
 * loaded from a URL, the title and a colored congratulation line. newInstance packs the icon and
 * title into the argument Bundle, onAttach copies them into fields, and initView binds them after
 * starting a 3-second timer that closes the dialog. The timer's task checks the paused flag, which
 * onPause sets and onResume clears. The timer is cancelled on close-icon clicks and in
 * onDestroyView. Tapping the root layout opens the achievement page through ARouter without
 * closing the dialog.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

import app.dalnelin.BitmapHelper;

import org.jetbrains.annotations.NotNull;

public class AchieveDialogFragment extends BaseDialogFragment {

    public static final String ARG_ICON = "achieve_icon";
    public static final String ARG_TITLE = "achieve_title";

    @BindView(R2.id.cl_achieve_dialog)
    public ConstraintLayout mClRoot;
    @BindView(R2.id.iv_achieve_dialog_icon)
    public ImageView mIvIcon;
    @BindView(R2.id.tv_achieve_dialog_title)
    public TextView mTvTitle;
    @BindView(R2.id.tv_achieve_dialog_desc)
    public TextView mTvDesc;
    @BindView(R2.id.iv_achieve_dialog_close)
    public ImageView mIvClose;

    /**
     * Icon URL and achievement title, copied from the arguments in onAttach; bindContent reads
     * them, so they stay null if the fragment was built without newInstance's arguments.
     */
    public String icon;
    public String title;

    /**
     * Timer for the auto-dismiss; null until startDismissTimer runs and null again after
     * cancelDismissTimer.
     */
    public Timer timer;
    /**
     * True between onPause and onResume; while it is set, the scheduled dismiss task does nothing.
     */
    public boolean paused;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_achievement;
    }

    @Override
    public void initView() {
        super.initView();
        // The timer starts before the views are filled, so the 3-second delay counts from here,
        // not from when the content appears.
        startDismissTimer();
        bindContent();
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Drops the title bar; the transparent background lets the layout's own shape show, and
        // BOTTOM puts the window at the lower edge of the screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            icon = arguments.getString(ARG_ICON);
            title = arguments.getString(ARG_TITLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelDismissTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * One handler serves both bound views and branches on the clicked id. Close cancels the timer
     * before dismissing, so the pending task cannot fire on a dismissed fragment. The root opens
     * the achievement route and leaves both the dialog and its timer running.
     */
    @OnClick({R2.id.iv_achieve_dialog_close, R2.id.cl_achieve_dialog})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_achieve_dialog_close) {
            cancelDismissTimer();
            dismiss();
        } else if (view.getId() == R.id.cl_achieve_dialog) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/achieve")
                    .navigation();
        }
    }

    /**
     * Schedules a single run 3000 ms from now on the Timer's own thread. If the fragment is paused
     * at that moment, the task skips the dismiss and is not rescheduled, so the dialog stays open
     * until it is closed by hand. dismissAllowingStateLoss avoids the exception a plain dismiss
     * throws once state has been saved.
     */
    private void startDismissTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!paused) {
                    dismissAllowingStateLoss();
                }
            }
        }, 3_000);
    }

    /**
     * Can be called repeatedly: the first call cancels and clears the timer, and later calls find
     * null and do nothing. Both the close click and onDestroyView call it.
     */
    private void cancelDismissTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 绑定信息
     */
    private void bindContent() {
        BitmapHelper.loadUrlSafe(context, mIvIcon, icon);
        mTvTitle.setText(title);
        // Builds a three-part description: white lead-in text, then the title in the
        // achieve_yellow color, then a white ending. Each color call follows the piece of text it
        // colors.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("恭喜你完成个人成就")
                .setForegroundColor(Color.WHITE)
                .append(title)
                .setForegroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.achieve_yellow))
                .append("，可喜可贺！")
                .setForegroundColor(Color.WHITE);
        mTvDesc.setText(spanUtils.create());
    }

    /**
     * Stores the icon and title in the argument Bundle so they survive fragment recreation and
     * reach onAttach.
     */
    public static AchieveDialogFragment newInstance(String icon, String title) {
        AchieveDialogFragment fragment = new AchieveDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARG_ICON, icon);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same bottom gravity as the window gravity set in beforeCreateView.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
