/*
 * Shows a full-width panel at the bottom of a chatroom activity announcing a runway gift, slides
 * it in from below, and hides it after ten seconds unless the user acts first. Pressing its reward
 * button sends a claim for the stored reward key and reports the outcome as a toast plus a private
 * chat line through the message listener. The panel closes as soon as the claim is sent. show and
 * hide share rootView, the shown flag and hideHandler, whose delayed message 0 is the auto-hide
 * timer; a new show replaces any panel still displayed.
 */
package app.chat;

import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.js.JavaScriptHelper;
import app.fruit.RoomMessageHandler;

import app.util.UserSession;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import app.dalnelin.BitmapHelper;

import http.RtHttpClient;

import org.json.JSONObject;

import app.api.ShowApi;

import app.core.ToastUtil;

import api2.UrlBuilder;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

public class RunwayGiftPopup implements View.OnClickListener {

    private RoomMessageHandler.RoomMessageListener messageView;

    private BaseChatroomActivity activity;
    private RelativeLayout rootView;
    /**
     * Key from the latest show call, sent with the claim request when the button is pressed.
     */
    private String rewardKey;
    /**
     * Tracks the last show or hide call, not whether a view is attached; isViewVisible answers
     * that.
     */
    private boolean shown = true;

    /**
     * Any message it receives closes the panel; show posts one with a ten-second delay.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hide();
        }
    };

    public RunwayGiftPopup(BaseChatroomActivity activity, RoomMessageHandler.RoomMessageListener messageView) {
        this.activity = activity;
        this.messageView = messageView;
    }

    /**
     * Clears the flag even when no panel exists; when one does, it is detached and every pending
     * message is dropped, so an old timer cannot close a later panel.
     */
    public void hide() {
        shown = false;
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            rootView = null;
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isViewVisible() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public void show(int type, Spanned content, String rewardKey) {

        // The old panel is removed before rootView is reassigned; otherwise it would stay attached
        // with no reference left to remove it.
        if (rootView != null) {
            hideHandler.removeMessages(0);
            hide();
        }

        this.rewardKey = rewardKey;

        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.ivp_common_room_runway_gift_view, null);
        // Taps on the panel body also reach onClick, but only the reward button's id is acted on
        // there.
        rootView.setOnClickListener(this);

        TextView tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
        tvMsg.setText(content);

        // Type 1973 uses built-in engagement artwork and button text; every other type loads a
        // per-type image, falling back to the default drawable.
        if (type == 1973) {
            ((Button) rootView.findViewById(R.id.btn_get_reward)).setText(R.string.imi_runway_gift_engagement_bless_get);
            ((ImageView) rootView.findViewById(R.id.iv_bg)).setImageResource(R.drawable.ivp_common_runway_engagement);
        } else {
            BitmapHelper.loadUrlSizedSafe(activity,
                    (ImageView) rootView.findViewById(R.id.iv_bg),
                    UrlBuilder.getRunwayPngUrl(type),
                    R.drawable.ivp_common_runway_defualt);
        }

        rootView.findViewById(R.id.btn_get_reward).setOnClickListener(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (202 * CommonData.screenDensity)));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(rootView, layoutParams);

        shown = true;

        // Starts the panel one full height below its final place and slides it up; at density 2
        // that is 404 px over 500 ms.
        TranslateAnimation ta = new TranslateAnimation(
                0F, 0F,
                202 * CommonData.screenDensity, 0F
        );
        ta.setInterpolator(new LinearInterpolator());
        ta.setDuration(500L);
        rootView.setId(rootView.hashCode());
        rootView.startAnimation(ta);

        hideHandler.sendEmptyMessageDelayed(0, 10000L);
    }

    @Override
    public void onClick(View v) {

        // Stops the auto-hide so it cannot fire while the claim is being set up; hide below
        // removes the panel anyway.
        if (v.getId() == R.id.btn_get_reward) {
            hideHandler.removeMessages(0);

            int uid = UserSession.getUidOrDefault();
            // A positive uid means a logged-in user; otherwise a login prompt replaces the
            // request.
            if (uid > 0) {
                RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(
                        RequestParams.runwayRequest(uid, rewardKey), 2196)).subscribe(
                        new ErrorHandlingObserver<JSONObject>() {

                            @Override
                            public void onResultError(ApiException e) {
                                // Code 501 is reported as a failed claim in both toast and chat;
                                // other errors get the observer's default handling.
                                if (e.getCode() == 501) {
                                    ToastUtil.showError(R.string.imi_runway_gift_fail);
                                    messageView.onPrivate(activity.getString(R.string.imi_runway_gift_fail), false);
                                } else {
                                    super.onResultError(e);
                                }
                            }

                            @Override
                            public void onNext(JSONObject json) {
                                // Missing fields read as 0, so a response without awardType is
                                // treated as a gold reward.
                                int prize = json.optInt("prize");
                                int awardType = json.optInt("awardType");
                                if (awardType == 0) {
                                    ToastUtil.showMessage(activity.getString(R.string.imi_runway_gold_reward, String.valueOf(prize)));
                                    // The chat line passes the amount through
                                    // JavaScriptHelper.wrapNumber, while the toast uses the plain
                                    // number.
                                    messageView.onPrivate(activity.getString(R.string.imi_runway_gold_reward, JavaScriptHelper.wrapNumber(String.valueOf(prize))), false);
                                } else if (awardType == 1) {
                                    // Gift rewards show as name, "x" and count, e.g. "Rose" with
                                    // prize 3 gives "Rosex3"; any other awardType shows nothing.
                                    String smallGiftName = json.optString("smallGiftName");
                                    int smallGiftSn = json.optInt("smallGiftSn");
                                    String runwayInfo = smallGiftName + "x" + prize;
                                    ToastUtil.showMessage(activity.getString(R.string.imi_runway_gift_reward, runwayInfo));
                                    messageView.onPrivate(activity.getString(R.string.imi_runway_gift_reward, JavaScriptHelper.wrapNumber(runwayInfo)), false);
                                }
                            }
                        });
            } else {
                activity.showLiveLoginPromptDlg(2333);
            }
            // Runs right after the request starts, not after its reply; the callbacks use only
            // activity and messageView, so they still work with the panel gone.
            hide();
        }
    }

}
