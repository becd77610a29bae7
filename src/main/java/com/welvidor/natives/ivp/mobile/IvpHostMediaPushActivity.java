/*
 * Runs the host side of a mobile live broadcast, from the prepare screen through the push itself
 * to the finish screen. Tapping go sends a start-live request, then a web-live check, and only
 * then calls startPush. startPush tests the microphone, starts the StreamPublisher, swaps the
 * prepare view for the live layout, starts a 3-2-1 countdown and calls beginPush, which announces
 * the stream to the chat server and schedules heartbeats. The exit button, an answered phone call
 * and the crash handler all end the live by the same three calls in order: stopVideoCommand,
 * stopPush, finishLive. The flags streamCreated, pushing and inForeground are shared by these
 * steps and by the lifecycle callbacks.
 */
package com.welvidor.natives.ivp.mobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.UserSession;

import com.welvidor.natives.ivp.mobile.bean.MobStatisticBean;
import com.welvidor.natives.ivp.mobile.util.CleanSenseUtil;
import com.welvidor.natives.ivp.sdk.R;

import app.live.msg.StreamPublisher;

import java.io.IOException;
import java.util.HashMap;

import http.RtHttpClient;

import org.json.JSONObject;

import app.core.Logger;
import app.core.ScreenUtil;
import app.core.ToastUtil;

import api2.UrlBuilder;
import api2.RequestParams;

import app.util2.SystemUtils;

import app.api.ShowApi;

import app.network2.ErrorHandlingObserver;

import com.google.gson.Gson;

import callback.SuccessCallback;

import app.dalnelin.DalneLinInternal;
import base.BaseDialogFragment;

import aldaza.CameraMenuPopup;

import stream.StreamEvents;

public class IvpHostMediaPushActivity extends IvpBaseLiveRoomActivity {
    public static String LOG_TAG = "IvpHostMediaPushActivity";
    public ImageView wechatButton;
    public ImageView qqButton;
    public ImageView qzoneButton;

    public EditText titleEdit;
    public Button goButton;
    public StreamPublisher pusher;
    public SurfaceView surfaceView;
    public ImageView closeButton;
    public ImageView circleButton;
    public TextView viewersText;
    public TextView goldsText;

    /**
     * Only toggled by menu clicks and passed to CameraMenuPopup, so the menu can show their
     * current state.
     */
    public boolean beautyOn;
    public boolean thinOn;

    /**
     * The default handler that installCrashHandler replaced; exceptions it does not handle go on
     * to it, and onDestroy puts it back.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler;
    /**
     * Reset to false on a camera switch and whenever onStop finds the app in the background.
     */
    public boolean flashOn;
    /**
     * True once startBroad has been sent. stopVideoCommand sends stopBroad only while it is true
     * and then clears it, so each startBroad gets at most one stopBroad.
     */
    public boolean streamCreated;
    /**
     * Set in beginPush and cleared in stopPush; it decides whether the camera is reopened or
     * closed in onResume and onPause, and whether reportRoomStatus sends anything.
     */
    public boolean pushing;
    /**
     * The trimmed title read in startPush; it goes out with startBroad and with every heartbeat.
     */
    public String streamTitle;
    /**
     * Starts true; onStop clears it when the app leaves the foreground or the screen is off, and
     * onResume sets it back and reports the change.
     */
    public boolean inForeground = true;
    /** The host's prepare screen (title, share, go), inflated from its stub in initView. */
    public ViewStub prepareStub;
    /**
     * Hidden by startPush and finishLive; initEvent pads its top by the status bar height.
     */
    public View prepareView;
    public RelativeLayout prepareKeyboardLayout;
    /** The room dialogs open over the live; finishLive closes them. */
    public BaseDialogFragment menuDialog;
    public BaseDialogFragment detailDialog;

    /**
     * Registered for call-state changes in initEvent and unregistered in onDestroy.
     */
    public TelephonyManager telephonyManager;
    /**
     * Only the off-hook state, a call being answered or placed, acts: it ends the live with the
     * same three calls, in the same order, as the exit button. Idle and ringing are only logged.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.d(getTag(), "onCallStateChanged ,CALL_STATE_IDLE");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    requestStopVideo(IvpHostMediaPushActivity.this);
                    requestStopPush(IvpHostMediaPushActivity.this);
                    requestFinishLive(IvpHostMediaPushActivity.this);
                    Logger.d(getTag(), "onCallStateChanged ,CALL_STATE_OFFHOOK");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger.d(getTag(), "onCallStateChanged ,CALL_STATE_RINGING");
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    public static String getTag() {
        return LOG_TAG;
    }

    /**
     * Created when the activity is built, so it posts to the main thread's looper; it runs both
     * the heartbeat and the delayed start of the countdown.
     */
    public Handler handler = new Handler();
    public Runnable heartbeatTask = new Runnable() {

        @Override
        public void run() {
            sendHeartbeat();

            // The task re-posts itself, so heartbeats repeat every 10 seconds until stopPush
            // removes the callback.
            handler.postDelayed(this, 10 * 1000);
        }
    };

    /**
     * Posted 500 ms after startPush and removed in onDestroy, so a countdown cannot begin after
     * the activity is gone.
     */
    private final Runnable countdownStartTask = () -> playCountdownStep();

    /**
     * Counts down from 3. Each step decrements it before indexing digitResIds, so the digits shown
     * are the drawables at indices 2, 1 and 0, in that order.
     */
    public int countdown = 3;
    public AnimatorSet digitAnimator;
    public ImageView countdownDigitView;

    /**
     * Index is the digit minus one: digit 3 is at index 2.
     */
    public int[] digitResIds = new int[]{
            R.drawable.ivp_live_room_start_push_digit_1,
            R.drawable.ivp_live_room_start_push_digit_2,
            R.drawable.ivp_live_room_start_push_digit_3
    };

    /**
     * Static forwarders such as this one give the listeners and anonymous classes in this class a
     * way to reach the private members through the activity instance.
     */
    public static void requestStopVideo(IvpHostMediaPushActivity activity) {
        activity.stopVideoCommand();
    }

    /**
     * Sends stopBroad with the uid and an empty title, then clears the flag, so repeated calls
     * (exit, crash, a finishing onStop) send it once.
     */
    private void stopVideoCommand() {
        if (streamCreated) {
            Logger.d(LOG_TAG, "StopVideoCmd!!!!");
            reportBroadcast(false, String.valueOf(getUid()), "");
            streamCreated = false;
        }
    }

    public static void requestStopPush(IvpHostMediaPushActivity activity) {
        activity.stopPush();
    }

    /**
     * Clears pushing, cancels the pending heartbeat and releases the publisher. It needs pusher to
     * be set, which happens in initPusher from initEvent. onDestroy also calls it, so after the
     * exit button it runs a second time.
     */
    private void stopPush() {
        Logger.d(LOG_TAG, "StopPush");
        pushing = false;
        handler.removeCallbacks(heartbeatTask);
        pusher.release();
    }

    public static void requestFinishLive(IvpHostMediaPushActivity activity) {
        activity.finishLive();
    }

    public static void requestCheckWebLive(IvpHostMediaPushActivity activiry, Context context, SuccessCallback callback) {
        activiry.checkWebLive(context, callback);
    }

    public static void requestShowStatistics(IvpHostMediaPushActivity activity, MobStatisticBean bean) {
        activity.showFinishStats(bean);
    }

    public static ImageView getCountdownView(IvpHostMediaPushActivity activity){
        return activity.countdownDigitView;
    }

    public static void continueCountdown(IvpHostMediaPushActivity activity){
        activity.playCountdownStep();
    }

    public static int getCountdown(IvpHostMediaPushActivity activity){
        return activity.countdown;
    }

    public static Handler getHandler(IvpHostMediaPushActivity activity){
        return activity.handler;
    }

    /**
     * Marks the live as finished, closes any open room dialogs, releases mRoomC2dxUtils and swaps
     * the prepare view for the finish layout. It then requests the statistics for this uid and
     * room; the reply is parsed with Gson into a MobStatisticBean and shown by showFinishStats. On
     * a failed request the observer's error path runs and the numbers are never filled in.
     */
    private void finishLive() {
        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.FINISH);
        if (menuDialog != null) {
            menuDialog.dismissDialog();
        }
        if (detailDialog != null) {
            detailDialog.dismissDialog();
        }
        mRoomC2dxUtils.release();

        prepareView.setVisibility(View.GONE);
        finishBroadcastLayout.setVisibility(View.VISIBLE);

        HashMap<String, Object> params = RequestParams.statisticParams(getUid(), UserSession.getMobileRoomId2()
        );
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, 2193))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        MobStatisticBean mobStatisticBean = new Gson().fromJson(jsonObject.toString(), MobStatisticBean.class);
                        requestShowStatistics(IvpHostMediaPushActivity.this, mobStatisticBean);
                    }
                });

    }

    /**
     * Colours only the number in each line red. With 128 viewers the text becomes 128 followed by
     * the suffix, and the span covers 0 to 3, the three digits. With 45 golds the number follows a
     * two-character prefix, so the span covers 2 to 4.
     */
    private void showFinishStats(MobStatisticBean mobStatisticBean) {
        SpannableString viewersSpan = new SpannableString(mobStatisticBean.getViewers() + "人看过");
        viewersSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, ("" + mobStatisticBean.getViewers()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewersText.setText(viewersSpan);
        SpannableString goldsSpan = new SpannableString("收获" + mobStatisticBean.getGolds() + "金豆");
        goldsSpan.setSpan(new ForegroundColorSpan(Color.RED), 2, ("" + mobStatisticBean.getGolds()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goldsText.setText(goldsSpan);
    }

    /**
     * First server step after go: a start-live request for the mobile room. Only a successful
     * reply moves on to checkWebLive with the same callback; on an error the callback never runs
     * and the push does not start.
     */
    public void requestStartPush(final Context context, final SuccessCallback callback) {
        HashMap<String, Object> params = RequestParams.startLiveParams(UserSession.getMobileRoomId2()
        );

        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, 2198))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        requestCheckWebLive(IvpHostMediaPushActivity.this, context, callback);
                    }
                });
    }

    /**
     * Does nothing when the uid is not positive. Before pushing it tests the microphone by
     * building an AudioRecord at 44100 Hz, stereo, 16-bit, with twice the minimum buffer. If that
     * record stays uninitialised it shows a toast and returns before the publisher starts. The
     * record is released at once on both paths; it is only a test.
     */
    private void startPush() {
        int uid = getUid();
        if (uid <= 0) {
            return;
        }

        streamTitle = titleEdit.getText().toString().trim();
        int minBufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            showToast(R.string.imi_live_mic_not_support);
            audioRecord.release();
            return;
        }
        audioRecord.release();
        // mMediaUrl is the push address used by the publisher; the same value is logged on the
        // next line.
        pusher.start3(mMediaUrl);
        Logger.d(LOG_TAG, "==> push to mMediaUrl: " + mMediaUrl);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
        }

        // Shows the live controls that initEvent hid and hides the prepare screen.
        liveRoomContainer.setVisibility(View.VISIBLE);
        actionControlLayout.setVisibility(View.VISIBLE);
        initGiftPlayListener();
        prepareView.setVisibility(View.GONE);
        // 去掉软键盘
        if (keyBoardBean.isShowKeyBoard) {
            skipNextKeyboardToggle = true;
        }

        // The countdown starts half a second later, while beginPush runs at once, so the push and
        // the heartbeat schedule do not wait for the animation.
        handler.postDelayed(countdownStartTask, 500);

        beginPush();
    }

    /**
     * Each call shows the next digit and plays an 800 ms scale animation, and the animation's end
     * calls this method again, which chains the steps. Trace: countdown goes 3 to 2 (digit 3), 2
     * to 1 (digit 2), 1 to 0 (digit 1). The fourth call finds 0, hides the view and calls
     * onCountdownFinished. That is about 2.4 s of animation after the 500 ms delay.
     */
    private void playCountdownStep() {
        if (countdown > 0) {
            countdownDigitView.setImageResource(digitResIds[--countdown]);
            digitAnimator = new AnimatorSet();
            // Both axes pass through 1.5, 0.6, 1.0 and 0.8 times the view's size, so each digit
            // shrinks in with a small bounce.
            digitAnimator.playTogether(
                    ObjectAnimator.ofFloat(countdownDigitView, "scaleX", 1.5f, 0.6f, 1.0f, 0.8f),
                    ObjectAnimator.ofFloat(countdownDigitView, "scaleY", 1.5f, 0.6f, 1.0f, 0.8f));
            digitAnimator.setDuration(800L);
            digitAnimator.setInterpolator(new DecelerateInterpolator());
            digitAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The digit view first appears when the first animation starts.
                    getCountdownView(IvpHostMediaPushActivity.this).setVisibility(View.VISIBLE);
                    Logger.d(getTag(), "onAnimationStart() returned: " + "onAnimationStart()");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    continueCountdown(IvpHostMediaPushActivity.this);
                    // This check runs after the chained call, so it sees the value that call left.
                    // The value is 0 both once the last digit has started and once the countdown
                    // has ended, so the invalidate runs twice.
                    if(getCountdown(IvpHostMediaPushActivity.this)==0){
                        getCountdownView(IvpHostMediaPushActivity.this).invalidate();
                    }

                }
            });
            digitAnimator.start();
        } else {
            countdownDigitView.setVisibility(View.GONE);
            onCountdownFinished();
        }
    }

    /**
     * startBroad goes out here only when the chat client is connected and no stream has been
     * created yet; otherwise no stream is created at this point. The first heartbeat runs 10 s
     * after this call.
     */
    public void beginPush() {
        Logger.d(LOG_TAG, "start push:" + mMediaUrl);
        pushing = true;
        if (isChatConnected) {
            if (!streamCreated) {
                startStream();
            }
        }
        handler.postDelayed(heartbeatTask, 10 * 1000);
    }

    /**
     * Sends startBroad with the uid and the title, then the host's uid and nickname, and only then
     * sets streamCreated.
     */
    private void startStream() {
        Logger.d(LOG_TAG, "startAndCreateStream!!!!");
        reportBroadcast(true, String.valueOf(getUid()), streamTitle);
        reportUserInfo(String.valueOf(getUid()), getCurrentUser().getNickName());
        streamCreated = true;
    }

    private void reportUserInfo(String uid, String nickName) {
        chatClient.sendUserInfo(uid, nickName);
    }

    /**
     * The uid string goes out as the command's code; only the command name depends on isPub.
     */
    private void reportBroadcast(boolean isPub, String code, String title) {
        String url = null;
        if (isPub) {
            url = "startBroad";
        } else {
            url = "stopBroad";
        }
        chatClient.sendCommand(code, url, title);
    }

    /**
     * 崩溃处理
     */
    private void installCrashHandler() {
        // Kept so other exceptions can be passed on to it, and so onDestroy can restore it.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {

            Logger.i(ex.getMessage());
            ex.printStackTrace();

            // An exception whose message contains this text is only logged: there is no teardown
            // and it is not passed to the previous handler.
            if (ex.getMessage() != null && ex.getMessage().contains("Network is weak")) {
                return;
            }

            // IO, illegal-state and null-pointer exceptions end the live on the UI thread; off the
            // main thread they don't reach the previous handler. The isFinishing check skips
            // teardown once the activity is already closing.
            if (ex instanceof IOException || ex instanceof IllegalStateException) {
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        showToast(R.string.imi_live_net_disconnect_tip);
                        stopVideoCommand();
                        stopPush();
                        finishLive();
                    }
                });
            } else if (ex instanceof NullPointerException) {
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        showToast(R.string.imi_live_error_tip);
                        stopVideoCommand();
                        stopPush();
                        finishLive();
                    }
                });
            } else {
                // Any other exception type skips the teardown and goes to the previous handler, if
                // there is one.
                if (previousExceptionHandler != null) {
                    previousExceptionHandler.uncaughtException(thread, ex);
                }
                return;
            }
            // On the main thread runOnUiThread has run the teardown at once, but that thread's
            // looper has ended with the exception, so the previous handler ends the app rather
            // than leave it frozen.
            if (thread == getMainLooper().getThread() && previousExceptionHandler != null) {
                previousExceptionHandler.uncaughtException(thread, ex);
            }
        });
    }

    /**
     * Sets the camera preview to 1280x720 and the encoder frame to 368x640, and draws the preview
     * on surfaceView, so initView must already have inflated it. The status callbacks only log, so
     * the connection state changes no flags here. The crash handler is installed last, so it is
     * active from initEvent onward.
     */
    private void initPusher() {
        pusher = new StreamPublisher();
        //推流视频的分辨率
        pusher.setPreviewSize(1280, 720);
        //传过来的视频宽高
        pusher.setEncoderParams(368, 640);
        pusher.attachPreview(surfaceView);

        pusher.setStatusListener(new StreamEvents.StatusListener() {
            @Override
            public void onRtmpConnecting(String msg) {
            }

            @Override
            public void onConnectResult(String msg) {
                Logger.i(getTag(), " onConnectResult");
            }

            @Override
            public void onChatServiceConnecting(String msg) {
                Logger.i(getTag(), " onChatServiceConnecting");
            }

            @Override
            public void onNetworkWeak(double networkWeak) {
            }

            @Override
            public void onRtmpConnected(String msg) {
            }

            @Override
            public void onRtmpStopped(String msg) {
                Logger.i(getTag(), " onRtmpStopped");
            }

            @Override
            public void onRtmpDisconnected(String msg) {
                Logger.i(getTag(), " onRtmpDisconnected");
            }
        });
        installCrashHandler();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        cameraBtn.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        titleEdit.setOnClickListener(this);
        goButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        if (SystemUtils.isVariantInList()) {
            findViewById(R.id.share_ll).setVisibility(View.INVISIBLE);
        }

        liveRoomContainer.setVisibility(View.GONE);
        actionControlLayout.setVisibility(View.GONE);
        ScreenUtil.setMargins(prepareView, 0,
                ScreenUtil.getStatusBarHeight(this));

        giftBtn.setVisibility(View.GONE);
        firstChargeIv.setVisibility(View.GONE);
        newNobleIv.setVisibility(View.GONE);
        playMediaFrame.setVisibility(View.GONE);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        initPusher();
    }

    @Override
    public void clearGiftTrack() {

    }

    @Override
    public void initView() {
        super.initView();
        prepareStub = (ViewStub) findViewById(R.id.live_room_host_prepare_stub);
        prepareView= prepareStub.inflate();
        prepareKeyboardLayout=(RelativeLayout)prepareView.findViewById(R.id.ivp_live_prepare_keybord);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        wechatButton = (ImageView) findViewById(R.id.share_wechat);
        qqButton = (ImageView) findViewById(R.id.share_qq);
        qzoneButton = (ImageView) findViewById(R.id.share_qzone);
        circleButton = (ImageView) findViewById(R.id.share_circle);
        titleEdit = (EditText) findViewById(R.id.start_broadcast_title_edt);
        goButton = (Button) findViewById(R.id.ivp_live_btn_go);
        viewersText = (TextView) findViewById(R.id.ivp_live_finish_person);
        goldsText = (TextView) findViewById(R.id.ivp_live_finish_beans);
        countdownDigitView = (ImageView) findViewById(R.id.iv_start_push_digit);

        ViewStub stub = (ViewStub)findViewById(R.id.vs_mob_live);
        ViewStub surfaceStub = (ViewStub) findViewById(R.id.vs_mob_surface);
        surfaceView = (SurfaceView) surfaceStub.inflate().findViewById(R.id.glsv_mob_live);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.camera_btn) {
            setInputSwitcherVisible(true);
            // The popup gets the camera count and the current toggles, and this activity as its
            // click listener, so its items come back here. The input switcher is shown while it is
            // open and hidden again when it is dismissed.
            final PopupWindow menu = new CameraMenuPopup(this, Camera.getNumberOfCameras(),
                    flashOn, beautyOn, thinOn, this);
            menu.setOnDismissListener(() -> setInputSwitcherVisible(false));
            menu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.menu_live_flash) {
            // On the front camera a flash tap is ignored and flashOn is left as it was.
            if (pusher.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return;
            }
            flashOn = !flashOn;
            pusher.setFlashEnabled(flashOn);
        } else if (id == R.id.menu_live_camera_toggle) {
            int nCam = pusher.getCameraCount();
            if (nCam > 0) {
                // Moves to the next camera id, wrapping around: with 2 cameras, id 1 becomes (1 +
                // 1) % 2 = 0. flashOn is cleared after the switch.
                pusher.switchCamera((pusher.getCameraId() + 1) % nCam);
                flashOn = false;
            }
        } else if (id == R.id.menu_live_beauty) {
            // Beauty and thin return early, so super.onClick does not see these taps.
            beautyOn = !beautyOn;
            return;
        } else if (id == R.id.menu_live_thin) {
            thinOn = !thinOn;
            return;
        } else if (id == R.id.share_wechat) {
            // The four share buttons make the same launchBind call and differ only in the last
            // number: 2 for wechat, 3 for circle, 0 for qq and 1 for qzone.
            DalneLinInternal.getInstance().launchBind(this,
                    UrlBuilder.getMobileDownloadUrl(),
                    getString(R.string.imi_live_room_share_title, getCurrentUser().getNickName()),
                    getString(R.string.imi_live_room_share_des),
                    getCurrentUser().getAvatarUrl(),
                    2);
        } else if (id == R.id.share_circle) {
            DalneLinInternal.getInstance().launchBind(this,
                    UrlBuilder.getMobileDownloadUrl(),
                    getString(R.string.imi_live_room_share_title, getCurrentUser().getNickName()),
                    getString(R.string.imi_live_room_share_des),
                    getCurrentUser().getAvatarUrl(),
                    3);

        } else if (id == R.id.share_qq) {
            DalneLinInternal.getInstance().launchBind(this,
                    UrlBuilder.getMobileDownloadUrl(),
                    getString(R.string.imi_live_room_share_title, getCurrentUser().getNickName()),
                    getString(R.string.imi_live_room_share_des),
                    getCurrentUser().getAvatarUrl(),
                    0);

        } else if (id == R.id.share_qzone) {
            DalneLinInternal.getInstance().launchBind(this,
                    UrlBuilder.getMobileDownloadUrl(),
                    getString(R.string.imi_live_room_share_title, getCurrentUser().getNickName()),
                    getString(R.string.imi_live_room_share_des),
                    getCurrentUser().getAvatarUrl(),
                    1);
        } else if (id == R.id.ivp_live_btn_go){
            // startPush is passed as the callback, so it runs only after both the start-live
            // request and the web-live check succeed.
            requestStartPush(this, this::startPush);
        }else if (id == R.id.iv_mob_exit) {
            // Same teardown order as the phone-call and crash paths: stopBroad while the stream
            // flag is still set, then stop the push, then show the finish screen.
            stopVideoCommand();
            stopPush();
            finishLive();
        }
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler);
        handler.removeCallbacks(heartbeatTask);
        handler.removeCallbacks(countdownStartTask);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
        stopPush();
        if (digitAnimator != null) {
            digitAnimator.removeAllListeners();
            digitAnimator.cancel();
            digitAnimator = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!inForeground) {
            inForeground = true;
            reportRoomStatus();
        }
        if (pushing) {
            pusher.openCamera();
        }
    }

    /**
     * Sends the room id with 2 when in the foreground and 1 when not; the reply is ignored.
     */
    private void reportRoomStatus() {        // 已开始推流时才上报
        if (pushing) {
            HashMap<String, Object> params = RequestParams.roomStatusParams(mRoomId, inForeground ? 2 : 1
            );
            RtHttpClient.getInstance()
                    .setObservable(ShowApi.fetchShowDetail(params, 2194))
                    .subscribe(new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            stopVideoCommand();
        } else {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean screenOn = pm != null ? pm.isScreenOn() : false;
            if (!SystemUtils.isAppInForeground(this) || !screenOn) {
                inForeground = false;
                flashOn = false;

                reportRoomStatus();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pushing) {
            pusher.closeCamera();
        }
    }

    @Override
    public void onRoomReady() {
        connectHandler.sendEmptyMessage(0);
    }

    /**
     * An isWebLive of 1 means the user is already live, so it shows a toast and stops. Any other
     * value, including a missing field, which optInt reads as 0, goes on. The flow then calls the
     * callback, or starts this activity with the session's room, uid and media URL when there is
     * none.
     */
    private void checkWebLive(final Context context, final SuccessCallback callback) {
        HashMap<String, Object> params = RequestParams.webLiveParams(UserSession.getUidOrDefault());
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 2204)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject obj) {
                int isWebLive = obj.optInt("isWebLive");
                if (isWebLive == 1) {
                    ToastUtil.show(context, R.string.imi_live_mobile);
                } else {
                    if (callback != null) {
                        callback.success();
                    } else {
                        launchActivity(context, UserSession.getMobileRoomId2(), UserSession.getUidOrDefault(), UserSession.getMediaUpUrl2());
                    }
                }
            }
        });
    }

    @Override
    public void updateAmount(final long amount) {
        super.updateAmount(amount);
        runOnUiThread(() -> coinsTv.setText(String.valueOf(amount)));
    }

    @Override
    public boolean canShowGuardPrivilege() {
        return false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it. The room, the host
     * uid and the push URL travel as the extras roomId, hostId and mediaUrl.
     */
    public static void launchActivity(Context context, String roomId, int uid, String mediaUrl) {

        Intent intent = new Intent(context, IvpHostMediaPushActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("roomId", roomId);
        intent.putExtra("hostId", uid);
        intent.putExtra("mediaUrl", mediaUrl);
        context.startActivity(intent);

    }

    /**
     * Tells the room's chat server every 10 s, while pushing, that the host's stream is still up.
     */
    private void sendHeartbeat() {
        // Uses the same sendCommand path as startBroad and stopBroad, with the command name
        // heartbeat and the title read in startPush.
        chatClient.sendCommand(String.valueOf(getUid()), "heartbeat", streamTitle);
    }

    /**
     * The 3-2-1 countdown is over: the host is live, and the touch tip shows once (else the room
     * goes straight to its living state).
     */
    private void onCountdownFinished() {
        isLiveStarted = true;
        showTouchTipIfNeeded();
    }
}
