/*
 * Shows a bottom-anchored dialog fragment with a message from another user and, in grab mode, lets
 * the signed-in user accept it with one server request. newInstance packs the sender name, gift
 * id, message, runway serial, room id and two flags into the fragment arguments. onActivityCreated
 * reads them back, fills the views and then either wires the accept button (grab mode) or loads
 * the gift picture and starts a ten-second auto-dismiss. Both the success and error paths of the
 * request close the dialog and, when changeRoom is set, ask the hosting room activity to re-enter
 * the room. The stopped flag, set in onStop and cleared in onResume, keeps the timed dismiss from
 * running while the fragment is stopped.
 */
package app.chatroom.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.UserSession;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import http.RtHttpClient;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.core.Logger2;
import app.core.ScreenUtil;
import app.core.ToastUtil;

import app.network2.ErrorHandlingObserver;

import api2.RequestParams;
import api2.UrlBuilder;

import app.api.ShowApi;

import app.dalnelin.BitmapHelper;

public class AcceptGuardDialog extends DialogFragment implements View.OnClickListener {

	public final static String TAG = "AcceptGuardDialog";
	public Context context;
	public String fromName;
	public String guardMsg;
	public String runwaySn;
	/**
	 * Filled from the userId argument of newInstance and handed to reEnterRoom after an accept
	 * attempt.
	 */
	public String roomId;
	/**
	 * Used only outside grab mode, to build the image URL loaded into bgImage.
	 */
	public int giftId;

	public View rootView;
	public Button acceptButton;
	/**
	 * Created lazily in readArguments on the thread running onActivityCreated, so the delayed
	 * dismiss is delivered there; its pending callbacks are cleared when the view is destroyed.
	 */
	public Handler handler;
	public ImageView bgImage;

	/**
	 * Stays true unless the arguments say otherwise; readArguments also falls back to true when
	 * the key is absent.
	 */
	public boolean changeRoom = true;
	/**
	 * Chooses between the two layouts in initViews and decides whether bindButtonState shows the
	 * accept button.
	 */
	public boolean isGrab;
	public boolean stopped;

	public static final String KEY_FROM_NAME = "bundle_from_name";
	public static final String KEY_GUARD_MSG = "bundle_guard_msg";
	public static final String KEY_RUNWAY_SN = "bundle_runwaysn";
	public static final String KEY_GIFT_ID = "bundle_gift_id";
	public static final String KEY_ROOM_ID = "bundle_room_id";
	public static final String KEY_CHANGE_ROOM = "bundle_change_room";
	public static final String KEY_IS_GRAB = "bundle_isgrab";

	@Override
	public void show(@NotNull FragmentManager mgr, String tag){
        // On SDK 17 and above, returns without calling super when mgr.isStateSaved() is true. Any exception
        // from super.P is printed and swallowed.
        if (Integer.valueOf(Build.VERSION.SDK) > 16 && mgr.isStateSaved()) return;
		try {
			super.show(mgr, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Returns a new dialog with every value stored in the argument bundle, so the fragment can
	 * read them back after being recreated; userId is stored under KEY_ROOM_ID.
	 */
	public static AcceptGuardDialog newInstance(String fromName, int giftId,
			String guardMsg, String runwaySn, String userId,
			boolean changeRoom, boolean isGrab) {
		AcceptGuardDialog dialog = new AcceptGuardDialog();

		Bundle args = new Bundle();
		args.putString(KEY_FROM_NAME, fromName);
		args.putInt(KEY_GIFT_ID, giftId);
		args.putString(KEY_GUARD_MSG, guardMsg);
		args.putString(KEY_RUNWAY_SN, runwaySn);
		args.putString(KEY_ROOM_ID, userId);
		args.putBoolean(KEY_IS_GRAB, isGrab);
		args.putBoolean(KEY_CHANGE_ROOM, changeRoom);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept as the hosting Activity: scheduleAutoDismiss casts it to Activity and
		// dismissAndReenter checks it against RoomLayoutInitActivity.
		context = activity;
	}

	@Override
	public void onCreate(@Nullable Bundle icicle) {
		super.onCreate(icicle);
		setStyle(STYLE_NO_TITLE,
				R.style.NoBackgroundDimDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		// The window is set up before inflating: the no-title feature must be requested before
		// content is added, and the transparent background leaves only the layout's own background
		// visible.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
		rootView = inflater.inflate(R.layout.ivp_accept_guard_dialog, container);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger2.debug(TAG, "onActivityCreated()");

		// Order matters: readArguments creates the handler and sets isGrab and the texts that
		// initViews and bindButtonState read, and initViews may start the auto-dismiss timer,
		// which needs the handler.
		readArguments();
		initViews();
		bindButtonState();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.accept_guard_btn) {
			acceptGuard();
		}
	}

	/**
	 * 接受守护
	 */
	private void acceptGuard() {
		// A uid of zero or below counts as not logged in: the login prompt is shown and no request
		// is sent.
		int uid = UserSession.getUidOrDefault();
        if (uid <= 0) {
            ToastUtil.show(context, R.string.imi_login_prompt_dlg_msg);
            return;
        }

        RtHttpClient.getInstance()
                .request(ShowApi.fetchShowDetail(
                        RequestParams.buildRunwayParams(uid, runwaySn),
                        2196))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // Error code 501 gets its own failure toast; any other code goes to the
                        // observer's default handling. Either way the dialog then closes.
                        if (e.getCode() == 501) {
                            ToastUtil.show(context, R.string.imi_runway_gift_fail);
                        } else {
                            super.onResultError(e);
                        }
                        dismissAndReenter();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // optInt yields 0 for a missing key, so a response lacking awardType
                        // counts as type 0 and shows the reward toast, with a prize of 0 if prize
                        // is missing too.
                        int prize = jsonObject.optInt("prize");
                        int awardType = jsonObject.optInt("awardType");// 0: 金币
                        if (awardType == 0) {
                            // 提示获取金币奖励
                            ToastUtil.showText(context, context.getString(R.string.imi_runway_gold_reward, String.valueOf(prize)));
                        }
                        dismissAndReenter();
                    }
                });
	}

    private void scheduleAutoDismiss() {
		// Dropping earlier posts first leaves at most one pending timer; the delay is 10 * 1000
		// ms, which is ten seconds.
		handler.removeCallbacksAndMessages(null);
		((Activity) context).runOnUiThread(new Thread(() -> handler.postDelayed(() -> {
			Logger2.debug(TAG, "dismissHandler dimiss()");
			// dismiss() commits without allowing state loss, so it is skipped while the fragment
			// is stopped; a skipped dismiss is not posted again by this class.
			if (!stopped) {
				dismiss();
			}
		}, 10 * 1000)));
	}

	private void dismissAndReenter() {
		// Allows state loss because the server reply can arrive after the host has saved its
		// state.
		dismissAllowingStateLoss();
		// Room re-entry happens only when changeRoom is set and the host is a
		// RoomLayoutInitActivity; otherwise the dialog just closes.
		if (changeRoom) {
			// 通知房间界面重新进入房间
			if (context instanceof RoomLayoutInitActivity) {
				((RoomLayoutInitActivity) context).reEnterRoom(roomId);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes a pending auto-dismiss so it cannot run after the view is gone.
		handler.removeCallbacksAndMessages(null);
	}

	private void readArguments() {
		if (handler == null) {
			handler = new Handler();
		}
		Bundle bundle = getArguments();
		fromName = bundle.getString(KEY_FROM_NAME);
		guardMsg = bundle.getString(KEY_GUARD_MSG);
		runwaySn = bundle.getString(KEY_RUNWAY_SN);
		giftId = bundle.getInt(KEY_GIFT_ID);
		roomId = bundle.getString(KEY_ROOM_ID);
		// Missing keys give defaults: changeRoom true, isGrab false, giftId 0 and null strings.
		changeRoom = bundle.getBoolean(KEY_CHANGE_ROOM, true);
		isGrab = bundle.getBoolean(KEY_IS_GRAB, false);
	}

	public void initViews() {
        acceptButton = (Button) rootView.findViewById(R.id.accept_guard_btn);
        TextView nameTv = (TextView) rootView.findViewById(R.id.accept_guard_tv_name);
		bgImage = (ImageView) rootView.findViewById(R.id.ivp_accept_iv_bg);
        View parent = rootView.findViewById(R.id.parent);
        TextView contentTv = (TextView) rootView.findViewById(R.id.accept_guard_tv_content);
        TextView beanTv = (TextView) rootView.findViewById(R.id.accept_guard_tv_bean);

        final int screenWidth = ScreenUtil.getScreenWidth(context);
		// 长宽比定死为16:9
        final int screenHeight = screenWidth * 9 / 16;
        nameTv.setText("来自" + fromName + "的召唤");
        contentTv.setText(guardMsg);
        // Outside grab mode the name and bean texts are hidden but still take space, the gift
        // image replaces the drawn background, and the dialog closes itself after ten seconds.
        if (!isGrab) {
            nameTv.setVisibility(View.INVISIBLE);
            beanTv.setVisibility(View.INVISIBLE);
            bgImage.setVisibility(View.VISIBLE);
            ScreenUtil.setMargins(nameTv,
                    15,
                    (int) (screenHeight*0.25),
                    15,
                    0);
            parent.setBackgroundResource(R.color.imi_transparent);
            scheduleAutoDismiss();
        } else {
            // In grab mode the name starts 31% across the width, for example (int) (1080 * 0.31) =
            // 334 pixels.
            ScreenUtil.setMargins(nameTv,
                    (int) (screenWidth*0.31),
                    (int) (screenHeight*0.25),
                    0,
                    0);
            bgImage.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            beanTv.setVisibility(View.VISIBLE);
            parent.setBackgroundResource(R.drawable.ivp_accept_guard_bg);
        }
	}

	public void bindButtonState() {
		// Only grab mode shows a clickable accept button; otherwise the button is removed from
		// layout and the runway picture for giftId is loaded into bgImage, passing a white color
		// resource to the loader.
		if (isGrab) {
            acceptButton.setVisibility(View.VISIBLE);
            acceptButton.setOnClickListener(this);
        } else {
            acceptButton.setVisibility(View.GONE);
            BitmapHelper.loadUrlSizedSafe(context, bgImage, UrlBuilder.getRunwayPngUrl(giftId), R.color.imi_white);
        }
	}

	@Override
	public void onResume() {
		WindowManager.LayoutParams params = getDialog().getWindow()
				.getAttributes();
        // The window is made full width and 16:9 in height with the same formula as initViews, so
        // the margins computed there match the window; this is applied before super.onResume.
        final int screenWidth = ScreenUtil.getScreenWidth(context);
		// 长宽比定死为16:9
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = screenWidth * 9 / 16;
		getDialog().getWindow().setAttributes(params);
		super.onResume();

		// Cleared so a pending auto-dismiss may close the dialog again.
		stopped = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}
}
