/*
 * Shows the live room host's card: avatar, nickname with level icon, good number or user id, a
 * follow button or love icon, and PK lock or PK loss marks. bindHost must run first, because it
 * inflates the layout into this view and binds the fields through ButterKnife; any setter called
 * before it would reach unbound fields. Tapping follow sends a follow request, and only a
 * successful response switches the card to the followed state. The other taps are handed to
 * ActionListener.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import api2.RequestParams;

import app.analytics.EventTracker;
import app.api.ShowApi;
import app.core.ScreenUtil;
import app.core.ToastUtil;
import app.dalnelin.BitmapHelper;
import app.dalnelin.LogRouter;
import app.network2.ErrorHandlingObserver;
import app.relation.FocusIdStore;
import app.util.UserSession;
import app.util2.LevelFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.LiveHostBean;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import http.RtHttpClient;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveHostView extends ConstraintLayout {
    public final Context context;

    public @BindView(R2.id.iv_live_host_avatar) ImageView mIvAvatar;
    public @BindView(R2.id.tv_live_host_nick) TextView mTvNick;
    public @BindView(R2.id.tv_live_host_id) TextView mTvId;
    public @BindView(R2.id.btn_live_host_follow) Button mButFollow;
    public @BindView(R2.id.iv_live_host_love) ImageView mLoveView;
    public @BindView(R2.id.ll_live_host_pk_fail) LinearLayout mLlPkFail;
    public @BindView(R2.id.iv_live_host_pk_fail_two) ImageView mIvPkFailTwo;
    public @BindView(R2.id.fl_live_host_pk_lock) FrameLayout mFlLock;

    /**
     * Mirrors whether the host is followed; setFollowed keeps it in step with the button and love
     * icon.
     */
    public boolean followed;
    public ActionListener listener;
    /**
     * Host last passed to bindHost; the follow button reads its user id.
     */
    public LiveHostBean hostBean;

    public LiveHostView(Context context) {
        this(context, null);
    }

    public LiveHostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Runs after a successful follow response: it logs the id, switches to the followed state,
     * shows a toast and adds the id to FocusIdStore.
     */
    private void onFollowed(int userId) {
        LogRouter.notifyInfo(String.valueOf(userId));
        setFollowed(true);
        ToastUtil.showToast("成功关注了主播");
        FocusIdStore.addFocusId(String.valueOf(userId));
    }

    /**
     * The follow button and love icon are exclusive: exactly one of them is visible.
     */
    private void setFollowButtonVisibility(boolean followed) {
        mButFollow.setVisibility(followed ? GONE : VISIBLE);
        mLoveView.setVisibility(followed ? VISIBLE : GONE);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void bindHost(LiveHostBean liveHost) {
        this.hostBean = liveHost;

        // Inflating with this as the root attaches the layout here and returns this view, which
        // ButterKnife then binds.
        ButterKnife.bind(this, LayoutInflater.from(context)
                .inflate(R.layout.view_live_host, this));

        BitmapHelper.loadUrl(context, mIvAvatar, liveHost.getAvatar());
        int level = liveHost.getLevel();
        int levelRes = LevelFormatter.getLevelIconRes(level);
        // setCompoundDrawables draws each icon with its own bounds, so every icon is sized to 12
        // dp square before use.
        Drawable drawable = getResources().getDrawable(levelRes);
        int iconSize = ScreenUtil.dp2px(context, 12);
        drawable.setBounds(0, 0, iconSize, iconSize);
        mTvNick.setCompoundDrawables(drawable, null, null, null);
        mTvNick.setText(liveHost.getNickname());

        // if there is a good number, display it, otherwise display user id
        int goodNum = liveHost.getGoodNum();
        // Example: goodNum 888 shows the zunnum icon and 12345 shows the goodnum icon; a value of
        // 0 or below falls back to the plain user id.
        if (goodNum > 0) {
            int drawableId = goodNum < 10000 ? R.drawable.ivp_common_zunnum : R.drawable
                    .ivp_common_goodnum;
            drawable = getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, iconSize, iconSize);
            mTvId.setCompoundDrawables(drawable, null, null, null);
            mTvId.setText(String.valueOf(goodNum));
        } else {
            mTvId.setText(String.valueOf(liveHost.getUserId()));
        }

        // Assigns the field and updates visibility in one step, using the host's own followed
        // flag.
        setFollowButtonVisibility(followed = liveHost.isFollowed());
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        setFollowButtonVisibility(followed);
    }

    /**
     * When lockState is 1, the lock shows and the loss row hides. Otherwise the row shows for any
     * pkFailNum above zero, and its second icon only for exactly 2, so 3 shows the row with the
     * second icon hidden.
     */
    public void setPkLockState(int lockState, int pkFailNum) {
        if (lockState == 1) {
            // pk已上锁
            mFlLock.setVisibility(VISIBLE);
            mLlPkFail.setVisibility(GONE);
        } else {
            mFlLock.setVisibility(GONE);
            if (pkFailNum > 0) {
                // >0就显示
                mLlPkFail.setVisibility(VISIBLE);
                if (pkFailNum == 2) {
                    // 2时显示第二个图标
                    mIvPkFailTwo.setVisibility(VISIBLE);
                } else {
                    mIvPkFailTwo.setVisibility(GONE);
                }
            } else {
                // pk未上锁
                mLlPkFail.setVisibility(GONE);
            }
        }
    }

    public void follow(int userId) {
        requestFollow(userId, false);
    }

    /**
     * Sends the follow request for the current user, or its default, and userId. onNext is the
     * only handler overridden here, so a failed request leaves followed unchanged. When
     * clickLoveView is true, the love icon is clicked programmatically after success, which runs
     * whatever click handler it has.
     */
    public void requestFollow(int userId, boolean clickLoveView) {
        HashMap<String, Object> params = RequestParams.getFollowParams(UserSession.getUidOrDefault(), userId);

        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchRoomInfo(params, 1025))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        onFollowed(userId);
                        if (clickLoveView) {
                            mLoveView.performClick();
                        }
                    }
                });
    }

    public ImageView getLoveView() {
        return mLoveView;
    }

    /**
     * The generated LiveHostView_ViewBinding wires these clicks. The annotation uses R2 ids while
     * the comparisons below use R ids, as ButterKnife requires in library modules, where R ids are
     * not constants.
     */
    @OnClick({
            R2.id.iv_live_host_avatar,
            R2.id.ll_live_host_middle,
            R2.id.btn_live_host_follow,
            R2.id.fl_live_host_pk_lock
    })
    public void onViewClicked(View view) {
        int viewId = view.getId();

        // Avatar, middle area and PK lock taps go to the listener and are ignored when no listener
        // is set.
        if (viewId == R.id.iv_live_host_avatar) {
            if (listener != null) {
                listener.onAvatarClick();
            }
        } else if (viewId == R.id.ll_live_host_middle) {
            if (listener != null) {
                listener.onMiddleClick();
            }
        } else if (viewId == R.id.btn_live_host_follow) {
            // Following needs hostBean from bindHost; the tap is tracked before the request is
            // sent.
            EventTracker.trackFollowButton(context);
            follow(hostBean.getUserId());
        } else if (viewId == R.id.fl_live_host_pk_lock) {
            if (listener != null) {
                listener.onPkLockClick();
            }
        }
    }

    /**
     * Callbacks for the taps this view does not handle itself.
     */
    public interface ActionListener {
        void onAvatarClick();

        void onMiddleClick();

        void onPkLockClick();
    }
}
