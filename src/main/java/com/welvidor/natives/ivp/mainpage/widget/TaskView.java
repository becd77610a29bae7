/*
 * Floating task assistant on the home screen. The constructor inflates the view, wires clicks and,
 * on a background thread, fetches task flags and, at most once a day, the sign-in status. The task
 * response decides whether the assistant animates and which task entries exist; updateVisibility
 * then rebuilds the show and hide animator sets, and tapping the assistant plays one or the other
 * to slide the entries out or back. The stopped flag, driven by lifecycle events, makes network
 * callbacks drop their results while the screen is stopped, and a sign-in response opens a dialog
 * fragment whose callback shows a prize hint.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.UserSession;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.response.SignInStatusResponse;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.dalnelin.BitmapHelper;

import http.RtHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.LiveApi;
import app.api.ShowApi;

import api2.RequestParams;

import ivp.dialog.FestivalDialogFragment;
import ivp.dialog.SignInDialogFragment;

import androidx.lifecycle.LifecycleObserver;

import app.util2.ActionThrottle;
import app.util2.DensityUtil;
import app.util2.PrefUtils;

import app.dialog.CustomAlertDialog;

import app.network2.ErrorHandlingObserver;

import base.BaseActivity;

import app.core.Logger2;

/**
 * home view -> navigate to tasks
 */
public class TaskView extends FrameLayout implements View.OnClickListener, LifecycleObserver {

    public static final String TAG = "TaskView";

    /**
     * Used as a BaseActivity to show dialog fragments and as an IvpMainActivity to prompt login,
     * so it must be both where those paths run.
     */
    public Context context;
    // View
    public ImageView assistantIv;
    public AnimationDrawable assistantAnim;
    public View dailyView;
    public View festivalView;
    public TextView festivalTv;
    public ImageView festivalIconIv;

    // signin dialog
    public CustomAlertDialog signInDialog;
    // assistant icon
    public boolean expanded;
    // task visibility
    public int hasFestivalTask = 0;
    /**
     * Filled from the task response and passed to the festival dialog; it stays empty until a
     * response arrives.
     */
    public String festivalTaskName = "";
    public String festivalTaskIcon = "";
    /**
     * Number of entries added by the last updateVisibility, from 0 to 2; each entry's slide
     * distance is derived from it.
     */
    public int visibleTaskCount = 0;

    // view animator
    public AnimatorSet showAnimSet;
    /**
     * Both sets are replaced on every updateVisibility and stay null until the first task response
     * has been handled.
     */
    public AnimatorSet hideAnimSet;

    /**
     * Set by refresh when today's sign-in check is due, and cleared by showPendingSignIn after it
     * requests the status.
     */
    public boolean shouldCheckSignIn;
    /**
     * True between ON_STOP and the next ON_RESUME; network callbacks return early while it is set.
     */
    public boolean stopped;

    public TaskView(@NonNull Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        bindListeners();
    }

    private void updateVisibility() {
        // The count is reset and both sets are replaced, so entries from an earlier response are
        // not animated again.
        visibleTaskCount = 0;

        showAnimSet = new AnimatorSet();
        hideAnimSet = new AnimatorSet();

        // The daily entry appears for any user whose authenticated flag is not 1.
        if (isNotAuthenticated()) {
            visibleTaskCount++;
            animateItemIn(dailyView);
        }

        if (hasFestivalTask == 1) {
            visibleTaskCount++;
            animateItemIn(festivalView);
        }

        // With no entries the whole view is GONE, and the assistant icon inside it disappears too.
        setVisibility((visibleTaskCount > 0) ? View.VISIBLE : View.GONE);
    }

    private void bindListeners() {
        assistantIv.setOnClickListener(this);
        dailyView.setOnClickListener(this);
        festivalView.setOnClickListener(this);

        // Both requests start off the main thread. shouldRequestDailyTask checks and also records
        // today's date, so a second construction on the same day skips the sign-in request.
        new Thread(() ->{
            requestTaskInfo();
            if (shouldRequestDailyTask()) {
                requestSignInStatus();
            }
        }).start();
    }

    private void initView() {
        View mainView = LayoutInflater.from(context).inflate(R.layout.ivp_fragment_live_task, this);

        assistantIv = mainView.findViewById(R.id.iv_assistant);
        dailyView = mainView.findViewById(R.id.ll_daily);

        festivalView = mainView.findViewById(R.id.ll_festival_task);
        festivalTv = (TextView) mainView.findViewById(R.id.tv_festival_task);
        festivalIconIv = (ImageView) mainView.findViewById(R.id.iv_festival_task);
    }

    private boolean isNotAuthenticated() {
        return UserSession.getUser().getIsAuthenticated() != 1;
    }

    private void requestTaskInfo() {
        HashMap<String, Object> map = RequestParams.buildUidParams(UserSession.getUidOrDefault());
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(map, 2163))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Results that arrive after ON_STOP are dropped.
                        if (stopped) return;
                        try {
                            // Each getInt or getString throws JSONException for a missing key, and
                            // the catch skips the rest, so one absent field leaves the assistant
                            // image and the visibility unchanged.
                            int newUserTask = jsonObject.getInt("newUserTask");
                            int dayTask = jsonObject.getInt("dayTask");
                            int signTask = jsonObject.getInt("signTask");
                            int festivalTask = jsonObject.getInt("festivalTask");

                            festivalTaskName = jsonObject.getString("festivalTaskName");
                            festivalTaskIcon = jsonObject.getString("festivalTaskIcon");
                            hasFestivalTask = jsonObject.getInt("hasFestivalTask");

                            // A task flag equal to 0 starts the assistant animation, and only when
                            // all four are non-zero is the image cleared; for example newUserTask
                            // 1, dayTask 0, signTask 1, festivalTask 1 animates.
                            if (newUserTask == 0 || dayTask == 0 || festivalTask == 0 || signTask == 0) {
                                assistantIv.setImageResource(R.drawable.ivp_common_assistant_anim);
                                assistantAnim = (AnimationDrawable) assistantIv.getDrawable();
                                assistantAnim.start();
                            } else {
                                assistantIv.setImageResource(0);
                            }

                            // The festival name and icon are filled only when the flag is 1,
                            // matching the check in updateVisibility.
                            if (hasFestivalTask == 1) {
                                festivalTv.setText(festivalTaskName);
                                BitmapHelper.loadUrl(context, festivalIconIv, festivalTaskIcon);
                            }

                            updateVisibility();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void refresh() {
        // expanded becomes true only through toggleTaskPanel, which onClick reaches only after a
        // response made visibleTaskCount positive, so the hide set exists here.
        if (expanded) {
            hideAnimSet.start();
            expanded = false;
        }

        // Computed now but acted on only when showPendingSignIn runs; the call itself stores
        // today's date.
        shouldCheckSignIn = shouldRequestDailyTask();
        requestTaskInfo();
    }

    public void showPendingSignIn() {
        // The flag is consumed, so at most one request follows each refresh.
        if (shouldCheckSignIn) {
            requestSignInStatus();
            shouldCheckSignIn = false;
        }
    }

    private void requestSignInStatus() {
        HashMap<String, Object> params = RequestParams.buildUidParams(getUid());
        // The response is parcelled into the dialog fragment's arguments; when the fragment calls
        // back, the prize hint dialog is shown.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchGiftHistory(params, 2373))
                .subscribe(new ErrorHandlingObserver<SignInStatusResponse>() {
                    @Override
                    public void onNext(SignInStatusResponse data) {
                        if (stopped) return;
                        SignInDialogFragment signInFragment = new SignInDialogFragment();

                        Bundle args = new Bundle();
                        args.putParcelable("sign_in_response", data);

                        signInFragment.setArguments(args);
                        signInFragment.show(((BaseActivity) context).getSupportFragmentManager(), "SignInDialogFragment");
                        signInFragment.setCallback(() -> showSignInDialog());
                    }
                });
    }

    private void showSignInDialog() {
        // The alert is built once and reused for later sign-ins.
        if (signInDialog == null) {
            signInDialog = new CustomAlertDialog.Builder(context)
                    .setStyle(R.style.imi_dialog_anim)
                    .setTitle(getResources().getString(R.string.imi_const_tip_tip))
                    .setMessage(context.getString(R.string.imi_sign_in_prize_hint))
                    .setPositiveButton(context.getString(R.string.imi_common_button_ok),
                            (dialog, which) -> dialog.dismiss())
                    .create();
        }

        signInDialog.show();
    }

    public AnimationDrawable getAnim() {
        return assistantAnim;
    }

    private void animateItemIn(View view) {
        // Each entry gets a show animator and a hide animator, one added to each set.
        ObjectAnimator animator = showAnimator(view);
        showAnimSet.play(animator);
        animator = hideAnimator(view);
        hideAnimSet.play(animator);
    }

    private void toggleTaskPanel() {
        if (expanded) {
            hideAnimSet.start();
            expanded = false;
        } else {
            showAnimSet.start();
            expanded = true;
        }
    }

    private ObjectAnimator showAnimator(View view) {
        // The distance uses the count at the moment the entry is added, so entries stack: with
        // both tasks, daily slides to 60dp and festival to 120dp, while a festival entry on its
        // own slides to 60dp.
        float showDistance = DensityUtil.dpToPx(context, visibleTaskCount * 60);
        ObjectAnimator animator = translationAnimator(view, showDistance);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The entry becomes visible as soon as the slide starts, so it can be seen while
                // moving out.
                view.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    private ObjectAnimator hideAnimator(View view) {
        // The entry slides back to translationX 0 and is hidden only after the slide ends.
        ObjectAnimator animator = translationAnimator(view, 0);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        return animator;
    }

    @NonNull
    private ObjectAnimator translationAnimator(View view, float distance) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", distance);
        animator.setDuration(250);
        return animator;
    }

    private int getUid() {
        return UserSession.getUidOrDefault();
    }

    private boolean shouldRequestDailyTask() {
        // Only users with a uid above 0 who are not authenticated and have a mobile number
        // qualify; everyone else gets false without the stored date being touched.
        if (getUid() > 0 && isNotAuthenticated() && !UserSession.getMobileNo2().isEmpty()) {
            // 获取当前系统时间
            Calendar ca = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = formatter.format(ca.getTime());
            // The key includes the uid, so each account has its own daily check.
            String lastDate = PrefUtils.getString2("showDailyTaskEachDay-" + getUid());

            Logger2.debug(TAG, "date =" + currentDate + ",last request date ="
                    + lastDate);

            boolean sameDay = currentDate.equals(lastDate);
            // The first call on a new day stores the date and returns true; later calls that day
            // return false, whether or not a dialog was shown.
            if (!sameDay) {
                PrefUtils.putString("showDailyTaskEachDay-" + getUid(), currentDate);
            }
            return !sameDay;
        }
        return false;
    }

    private boolean checkLoginOrPrompt() {
        // A uid of 0 or less counts as logged out and starts login through the activity instead.
        if (getUid() > 0) {
            return true;
        } else {
            ((IvpMainActivity) context).doLogin();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_assistant) {
            // The tap is ignored when no entry is visible.
            if (visibleTaskCount > 0) {
                toggleTaskPanel();
            }
        } else if (id == R.id.ll_daily) {
            // Sign-in is requested only when the user is logged in and
            // ActionThrottle.checkThrottle returns false.
            if (checkLoginOrPrompt() && !ActionThrottle.checkThrottle()) {
                requestSignInStatus();
            }
        } else if (id == R.id.ll_festival_task) {
            FestivalDialogFragment festivalFragment = new FestivalDialogFragment();
            Bundle args = new Bundle();
            args.putString("festival_name", festivalTaskName);
            festivalFragment.setArguments(args);
            festivalFragment.show(
                    ((BaseActivity) context).getSupportFragmentManager(),
                    context.getString(R.string.imi_festival_dialog_tag));
            // When the festival dialog calls back, the task info is reloaded, which refreshes the
            // assistant and the entries.
            festivalFragment.setCallback(() -> requestTaskInfo());
        }
    }

    /**
     * These handlers run only once the view has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        stopped = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        stopped = true;
    }
}
