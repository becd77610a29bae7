/*
 * Plays a single host's video stream inside the live-room screen and wires up the gift panel,
 * light-heart taps and the finish screen around it. initEvent adds the IjkVideoView, starts
 * playback and arms a 30-second countdown; if rendering has not started by then, onLiveFinished
 * tears the room down. handleChatMessage routes numbered messages to the gift panel, balance and
 * payment calls, and drives a 5-per-tick progress counter that timerHandler pushes to the
 * registered mediaController through dispatchProgress. The gift-number dialog hands its value back
 * through onEditDown and onGiftNumDialogDismiss.
 */
package com.welvidor.natives.ivp.mobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvidor.natives.ivp.chatroom.ui.IjkVideoView;
import com.welvidor.natives.ivp.mobile.bean.TalkToBean;
import com.welvidor.natives.ivp.mobile.util.CleanSenseUtil;
import com.welvidor.natives.ivp.sdk.R;

import app.callback.GiftNumDialogListener;
import chat.callback.GiftSelectListener;
import app.chatroom.mob.GiftNumInputDialog;
import app.chatroom.mob.LiveRoomGiftPanel;
import app.core.Logger2;
import app.util2.LiveRoomTracker;

/**
 * 单人视频播放页面
 */
public class IvpUserMediaPlayActivity extends IvpBaseLiveRoomActivity
		implements GiftNumDialogListener {

	/**视频播放view*/
	public IjkVideoView videoView;
	public ScreenStateReceiver screenStateReceiver;
	/**
	 * -1 means no progress is running; timerHandler raises it by 5 per tick from 0 up to 100.
	 */
	public int progress = -1;
	/**礼物面板2*/
	public LiveRoomGiftPanel giftPanel2;
	public GiftSelectListener mediaController;
	public boolean giftEnabled;

	/**
	 * Chosen once at random by the first light-heart tap and reused for every later tap.
	 */
	public int heartDrawableIndex;
	/** Set once the first light-heart message has picked this viewer's heart drawable. */
	public boolean isInitialized;
	public GiftNumInputDialog giftNumDialog;
	/**
	 * Count typed in the gift-number dialog, clamped by onEditDown and reset to 0 each time the
	 * dialog opens.
	 */
	public int giftNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LiveRoomTracker.saveFocusItem(this, mHostId);
	}

	/**
	 * 启动视频播放页面
	 *
	 * @param liveRoomId 直播间id
	 */
	public static void launch(Context context, int hostId, String liveRoomId, String url) {
		Intent intent = new Intent();
		intent.setClass(context, IvpUserMediaPlayActivity.class);
		intent.putExtra("hostId", hostId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("roomId", liveRoomId);
		intent.putExtra("mediaUrl", url);
		context.startActivity(intent);
	}

	/**
	 * With a null intent a new one is built and started; otherwise the given intent is only filled
	 * in and tagged with "from" = "notification", and nothing is started here.
	 */
	public static void launchWithIntent(Context context, int hostId, String liveRoomId, String url, Intent intent) {
		if (intent == null) {
			Intent in = new Intent();
			in.setClass(context, IvpUserMediaPlayActivity.class);
			in.putExtra("hostId", hostId);
			in.putExtra("roomId", liveRoomId);
			in.putExtra("mediaUrl", url);
			context.startActivity(in);
		} else {
			intent.setClass(context, IvpUserMediaPlayActivity.class);
			intent.putExtra("hostId", hostId);
			intent.putExtra("roomId", liveRoomId);
			intent.putExtra("mediaUrl", url);
			intent.putExtra("from", "notification");
		}
	}

	@Override
	public void slideOutPrepareView() {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Moves the prepare view one full screen width to the left over 100 ms with an
		// accelerating curve.
		leftSlideAnimator = ObjectAnimator.ofFloat(userPrepareView, "translationX", 0, -screenWidth);
		leftSlideAnimator.setDuration(100).setInterpolator(new AccelerateInterpolator());
		leftSlideAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				userPrepareView.setVisibility(View.GONE);//必须将其设置为gone
				hideLoading();
				showTouchTipIfNeeded();
			}
		});
		leftSlideAnimator.start();
	}

	@Override
	public void handleChatMessage(Message msg) {
		switch (msg.what) {
			case 1014:
				if (giftPanel2 != null) {
					giftPanel2.onSendMsg(msg);
				}
				break;
			case 1010:
				//更新余额
				updateAmount(mEnterRoomData.getAmount());
				break;
			case 1019:
				if (giftPanel2 != null) {
					giftPanel2.startGodWealthTimer(msg.arg1);
				}
				break;
			case 1005:
				//余额不足
				showBalancePromtDlg(mRoomId);
				break;
			case 1006:
				doPay(mContext, mRoomId, 2336);
				break;
			case 1007:
			case 1008:
				//允许送礼
				giftEnabled = true;
				break;
			case 1009:
				if (giftPanel2 != null) {
					giftPanel2.refreshGiftView();
				}
				break;
			case 1029:
				requestBalance();
				break;
			case 1030:
				// Hides the bottom bar only while no gift-number dialog is open, so the bar stays
				// for the dialog's dismiss handling.
				if (giftNumDialog == null) {
					setBottomBarVisible(false);
				}
				break;
			case 1033:
				//视频控制面板事件分发
				if (msg.arg1 == 1) {
					// arg1 == 1 stops the timer and sends -1 to the controller; any other value
					// restarts counting from 0, with the first tick after 9 seconds.
					timerHandler.removeCallbacksAndMessages(null);
					progress = -1;
					dispatchProgress(-1, -1);
				} else {
					timerHandler.removeCallbacksAndMessages(null);
					progress = 0;
					timerHandler.sendEmptyMessageDelayed(0, 9000);
				}
				break;
			case 1032:
				//注册视频控制面板
				mediaController = (GiftSelectListener) msg.obj;
				dispatchProgress(progress, -1);
				break;
			case 1034:
				dispatchProgress(progress, msg.arg1);
				break;
			case 1031:
				giftPanel.openGiftPackage(msg.arg1);
				break;
			case 1035:
				giftNumDialog = new GiftNumInputDialog();
				giftNumDialog.show(getSupportFragmentManager(), "giftNum");
				// Reset so a dialog closed without any edit hands 0 to the gift panel.
				giftNum = 0;
				break;
		}

	}

	@Override
	public void clearGiftTrack() {
		Logger2.info("IvpBaseLiveRoomActivity", "onHostLiveEnd");
		onLiveFinished();//视频播放结束
	}

	@Override
	public void updateAmount(final long amount) {
		super.updateAmount(amount);
		// The balance may arrive off the main thread, so the panel update is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (giftPanel2 != null) {
					giftPanel2.updateBalance(amount);
				}
			}
		});
	}

	/**
	 * 直播或视频播放结束
	 */
	public void onLiveFinished() {
		// Runs entirely on the UI thread because it is called from the countdown, from chat
		// messages and from onRoomReady.
		runOnUiThread(() -> {
			// 关闭弹窗
			if (giftPanel2 != null) {
				giftPanel2.dismiss();
			}
			liveRoomContainer.setVisibility(View.GONE);

			// 隐藏键盘
			if (isInputShowing) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(talkInput.getWindowToken(), 0);
				}
			}
			hideAllPanels();
			CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.FINISH);//视频播放停止

			finishBroadcastLayout.setVisibility(View.VISIBLE);//显示直播结束
			disconnectChat();
			if (null != videoView) {
				videoView.release();
			}
			if (hostDialog != null) {
				hostDialog.dismiss();
			}
			if (userDialog != null) {
				userDialog.dismiss();
			}
			mRoomC2dxUtils.stopEngine();
			hideLoading();
		});
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void initEvent() {
		super.initEvent();
		liveRoomContainer.setVisibility(View.VISIBLE);
		cameraBtn.setVisibility(View.GONE);
		coinsTv.setVisibility(View.GONE);
		giftBtn.setOnClickListener(this);
		initGiftPlayListener();
		// Must run before startPlayback, which calls setVideoUrl on the videoView created here.
		addVideoSurface();
		// 开始播放
		startPlayback();

		talkRecycler.setOnTouchListener((v, event) -> {
			//点击屏幕轻触发送
			if (isInputShowing) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(talkInput.getWindowToken(), 0);
			} else {
				// Only ACTION_DOWN sends a heart, so one touch sends at most one, and only while
				// the live state is active.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (CleanSenseUtil.getInstance().isLiving()) {
						sendLightHeart();
					}
				}
			}
			// Returning false leaves the touch to the recycler so the chat list still scrolls.
			return false;
		});
	}

	@Override
	public void initView() {
		super.initView();
		ViewStub userPrepareClient = (ViewStub) findViewById(R.id.ivp_live_prepare_user_stub);
		prepareUserStub = userPrepareClient;
		if (userPrepareClient != null) {
			userPrepareView = userPrepareClient.inflate();
			loadingIv = (ImageView) userPrepareView.findViewById(R.id.iv_loading);
			roomBgIv = (ImageView) userPrepareView.findViewById(R.id.live_room_user_prepare_iv);
		}

		// The loading indicator stays up until slideOutPrepareView or onLiveFinished calls
		// hideLoading.
		showLoading();
	}

	/**添加视频播放view*/
	private void addVideoSurface() {
		// init player
		videoView = new IjkVideoView(this);
		int screenWidth;
		int screenHeight;
		Rect rect = new Rect();
		// The visible frame size is only logged; the player itself is laid out MATCH_PARENT and
		// centered.
		playMediaFrame.getWindowVisibleDisplayFrame(rect);
		screenWidth = Math.abs(rect.width());
		screenHeight = Math.abs(rect.height());

		Logger2.debug("IvpBaseLiveRoomActivity", "==> screen_width = " + screenWidth);
		Logger2.debug("IvpBaseLiveRoomActivity", "==> screen_height = " + screenHeight);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		playMediaFrame.setLayoutParams(layoutParams);
		videoView.setLayoutParams(layoutParams);
		playMediaFrame.addView(videoView);

		// startLive is called when the first frame renders; the countdown checks isLiveStarted to
		// decide whether to give up.
		videoView.setRenderingStartListener(new IjkVideoView.RenderingStartListener() {
			@Override
			public void onRenderingStart() {
				startLive();
			}
		});
	}

	/**播放视频*/
	public void startPlayback() {
		String path = mMediaUrl;

		String host = "http";
		String _host = "rtmp";
		path = path.replace(host, _host).replace(".flv", "");

		Logger2.debug("media", "==> " + path);
		videoView.setVideoUrl(path);
		startCountdown();
	}

	private void startCountdown() {
		// 启动倒计时，30秒后没播放成功，则停止。
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Ticks once per second for 30 seconds; a tick cancels the timer once the live has
				// started or the activity is finishing, and then onFinish does not run.
				new CountDownTimer(30
						* 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						if (isLiveStarted || isFinishing()) {
							cancel();
							return;
						}
					}

					@Override
					public void onFinish() {
						// When the 30 seconds run out and no frame has rendered, the room is shown
						// as finished.
						if (!isLiveStarted) {
							onLiveFinished();// 视频播放结束
						}
					}
				}.start();
			}
		});
	}

	/**
	 * 注册锁屏广播
	 */
	public void registerScreenReceiver() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		screenStateReceiver = new ScreenStateReceiver();
		// Registered in onResume and removed in onPause, so the receiver is active only while the
		// screen is in the foreground.
		registerReceiver(screenStateReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_focus) {
			changeFollow(mHostId);
		} else if (id == R.id.gift_btn) {
			if (giftEnabled) {
				// The panel is created on first use and reused after that; tapping the button does
				// nothing until message 1007 or 1008 has set giftEnabled.
				if (giftPanel2 == null) {
					giftPanel2 = new LiveRoomGiftPanel();
				}
				giftPanel2.show(getSupportFragmentManager(), "giftPanel");
				setBottomBarVisible(true);
				giftPanel.queryGiftLimitStatus();
			}
		} else if (id == R.id.play_media_frame_layout) {
			if (CleanSenseUtil.getInstance().isLiving()) {
				sendLightHeart();
			}
		} else if (id == R.id.iv_mob_exit) {
			finish();
		}
	}

	public Handler timerHandler =
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						case 0:
							// At 9 seconds per tick, 20 ticks take progress from 0 to 100, about 3
							// minutes; at 100 the limit is queried and progress goes back to 0.
							progress += 5;
							dispatchProgress(progress, -1);
							if (progress >= 100) {
								giftPanel.queryGiftLimit();
								progress = 0;
								// Message 1 sends the reset value of 0 one second after 100 has
								// been shown.
								timerHandler.sendEmptyMessageDelayed(1, 1000);
							}
							// The next tick is scheduled every time, so the cycle repeats until
							// message 1033 or onDestroy clears the queue.
							timerHandler.sendEmptyMessageDelayed(0, 9 * 1000);
							break;
						case 1:
							dispatchProgress(progress, -1);
							break;
					}
				}
			};

	@Override
	public void onPause() {
		super.onPause();
		unregisterScreenReceiver();
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		registerScreenReceiver();
		if (videoView != null) {
			videoView.resume();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (videoView != null) {
			videoView.release();
		}
		// Queued ticks are cleared before the field is nulled, so no pending message runs against
		// a destroyed activity.
		timerHandler.removeCallbacksAndMessages(null);
		timerHandler = null;
	}

	/** 锁屏广播类 */
	public class ScreenStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) { // 开屏
				Logger2.error("IvpBaseLiveRoomActivity", "==> onScreenOn()");
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) { // 锁屏
				Logger2.error("IvpBaseLiveRoomActivity", "==> onScreenOff()");
			} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) { // 解锁
				Logger2.error("IvpBaseLiveRoomActivity", "==> onUserPresent()");
			}
		}
	}

	/**
	 * 取消注册锁屏广播
	 */
	public void unregisterScreenReceiver() {
		if (screenStateReceiver != null) {
			unregisterReceiver(screenStateReceiver);
			// Nulling the field makes a second call a no-op; unregisterReceiver throws for a
			// receiver that is not registered.
			screenStateReceiver = null;
		}
	}

	private void dispatchProgress(int progress, int index) {
		if (mediaController != null) {
			// progress -1 tells the controller nothing is running; index is -1 except for message
			// 1034, which passes its arg1.
			mediaController.onCancelGift(progress, index, true);
		}
	}

	@Override
	public void onRoomReady() {
		// isLive == 1 starts the connection through connectHandler; any other value skips playback
		// and shows the finish layout.
		if (mEnterRoomData.getIsLive() == 1) {
			if (connectHandler != null) connectHandler.sendEmptyMessage(0);
		} else {
			userPrepareView.setVisibility(View.GONE);
			onLiveFinished(); // 显示直播结束
		}
	}

	//发送轻触点亮
	private void sendLightHeart() {
		//未连接上CHAT
		if (!isChatConnected) {
			showToast(getString(R.string.imi_toast_common_connecting_server));
		} else {
			if (!isInputShowing) {
				// A delay of 0 posts the work to the view's queue so it runs after the current
				// touch or click has been handled.
				heartAnimLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						//在没有获取heartDrawableIndex之前处于未初始化状态
						if (!isInitialized) {

							// The first tap picks the drawable and sends it to the server as a
							// public chat message, the split string followed by the index, e.g.
							// index 3 gives the string then "3"; later taps only animate a heart
							// locally.
							heartDrawableIndex = heartAnimLayout.getRandomDrawableIndex();
							isInitialized = true;

							String msg = getString(R.string.imi_live_room_light_heart_split)
									+ heartDrawableIndex;
							isPrivateChat = false;
							doSendMsgToServer(msg, new TalkToBean(0, "", 0));

						} else {
							heartAnimLayout.addHeart(heartDrawableIndex);
						}
					}
				}, 0);
			}
		}
	}

	@Override
	public boolean canShowGuardPrivilege() {
		return true;
	}

	@Override
	public void onGiftNumDialogDismiss() {
		// Clearing the reference lets message 1030 hide the bottom bar again.
		giftNumDialog = null;
		//显示礼物面板
		if (giftPanel2 != null && giftPanel2.getDialog() != null) {
			// The panel's dialog is shown again with the typed count; with no panel dialog the
			// bottom bar is hidden instead.
			giftPanel2.setSelectedGiftNum(giftNum);
			giftPanel2.getDialog().show();
		} else {
			setBottomBarVisible(false);
		}
	}

	@Override
	public void onEditDown(int num) {
		// Caps the count at 3344, so 5000 becomes 3344 and 12 stays 12; values at or below the
		// cap, including 0 and negatives, pass through unchanged.
		giftNum = num > 3344 ? 3344 : num;
	}
}
