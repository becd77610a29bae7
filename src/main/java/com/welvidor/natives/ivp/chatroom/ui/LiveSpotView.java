/*
 * Shows one gift spotlight entry in the live room. bindSpot fills the text, gift image, avatar art
 * and number tag from a SpotMessage, and remembers the area, price and host ID for later taps. A
 * tap on the avatar slides the content panel in or out. A tap on the panel either asks the server
 * about a lucky draw, when the current time falls in the window kept in CommonData or no window is
 * known, or opens an info dialog. The owner learns of outcomes through SpotListener, and lifecycle
 * callbacks hide the panel on resume and clear the handler on destroy.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.analytics.EventTracker;
import app.api.LiveApi;
import app.chatroom.popup.LiveSpotHideListener;
import app.chatroom.popup.LiveSpotShowListener;
import app.core.Logger2;
import app.core.ToastUtil;
import app.dalnelin.BitmapHelper;
import app.network2.ErrorHandlingObserver;
import app.util2.AppConfig;
import app.util2.DateUtil;
import app.util2.UnicodeUtils;

import base.CommonData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

import http.RtHttpClient;

import app.gift.GiftLifecycleObserver;

public class LiveSpotView extends FrameLayout implements GiftLifecycleObserver {

    /**
     * Filled by ButterKnife.bind in initView; every bound view is required, so these are non-null
     * once construction finishes.
     */
    @BindView(R2.id.tv_layout_live_spot_content)
    public TextView mTvContent;

    @BindView(R2.id.iv_layout_live_spot_gift)
    public ImageView mIvGift;

    @BindView(R2.id.iv_live_spot_avatar)
    public ImageView mIvSpotAvatar;

    @BindView(R2.id.iv_live_spot_foreground)
    public ImageView mIvSpotForeground;

    @BindView(R2.id.iv_live_spot_effect)
    public ImageView mIvSpotEffect;

    @BindView(R2.id.iv_live_spot_gift)
    public ImageView mIvSpotGift;

    @BindView(R2.id.cl_live_spot_content)
    public View mClContent;

    @BindView(R2.id.fl_live_spot_avatar)
    public FrameLayout mFLAvatar;

    @BindView(R2.id.tv_live_spot_tag)
    public TextView mTvTag;

    /**
     * Latest bound message; the info dialog and the lucky-draw result read it, so bindSpot must
     * have run before the panel is tapped.
     */
    public SpotMessage spotMessage;

    /**
     * Host of the room being watched, compared with the spot's host to decide whether the dialog
     * offers navigation.
     */
    public String currentHostId;

    public int totalPrice;

    /**
     * True until the first bindSpot, which only reveals the avatar; later binds also slide the
     * content panel in.
     */
    public boolean firstFill = true;

    public SpotListener listener;

    /**
     * Colour for the fixed label words in the spot text, read from resources in initView before
     * any binding.
     */
    public int darkColor;

    /**
     * Zone of the spot: 1 picks the first set of icons, effects and dialog title, and any other
     * value picks the second; also compared with AppConfig.getDivideType before navigating.
     */
    public int area;

    /**
     * Its pending callbacks and messages are removed on destroy.
     */
    public Handler handler = new Handler();

    public Context context;

    public LiveSpotView(Context context) {
        this(context, null);
    }

    public LiveSpotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and binding happen once per instance
     * whether the view is created in code or from XML.
     */
    public LiveSpotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public View getContentView() {
        return mClContent;
    }

    public void setListener(SpotListener listener) {
        this.listener = listener;
    }

    public void bindSpot(SpotMessage spot, String hostId) {
        Logger2.debug("spot: fill " + spot);
        this.spotMessage = spot;
        this.currentHostId = hostId;

        // Example: curNo 3 with isLuck 1 shows "3" on the lucky tag over the lucky background;
        // curNo 0 uses the normal background and hides the tag, whatever isLuck is.
        boolean isLuckySpot = spot.getIsLuck() == 1;
        int curNo = spot.getCurNo();
        if (curNo > 0) {
            mClContent.setBackgroundResource(R.drawable.spot_bg_lucky);
            mTvTag.setVisibility(View.VISIBLE);
            mTvTag.setText(String.valueOf(curNo));
            mTvTag.setBackgroundResource(isLuckySpot ? R.drawable.spot_lucky_tag : R.drawable.spot_normal_tag);
        } else {
            mClContent.setBackgroundResource(R.drawable.spot_bg_normal);
            mTvTag.setVisibility(View.GONE);
        }
        // area must be set before setAvatar, which picks the zone artwork from it.
        area = spot.getArea();
        totalPrice = spot.getTotalPrice();

        SpanUtils message = buildSpotText(spot);
        mTvContent.setText(message.create());
        BitmapHelper.loadServerUrl(context, mIvGift, spot.getGiftSn());
        setAvatar(spot.getAvatar());

        // showContent returns early when the panel is already visible, so a bind while it is shown
        // only refreshes its contents.
        if (firstFill) {
            mFLAvatar.setVisibility(View.VISIBLE);
        } else {
            showContent();
        }
        firstFill = false;
    }

    /**
     * Alternates fixed label words in darkColor with message values in white: timestamp, sender,
     * recipient, total price, gift count and gift name. Escaped Unicode sequences in both names
     * are unescaped, and each name goes through appendLimited with a limit of 6.
     */
    private SpanUtils buildSpotText(SpotMessage spot) {
        return new SpanUtils()
                .append(spot.getTimestamp() + " ")
                .setForegroundColor(darkColor)
                .appendLimited(UnicodeUtils.unescapeUnicodeSequences(spot.getFn()), 6)
                .setForegroundColor(Color.WHITE)
                .append("送给了").setForegroundColor(darkColor)
                .appendLimited(UnicodeUtils.unescapeUnicodeSequences(spot.getTn()), 6)
                .setForegroundColor(Color.WHITE)
                .append("价值").setForegroundColor(darkColor)
                .append(String.valueOf(spot.getTotalPrice())).setForegroundColor(Color.WHITE)
                .append("金豆的").setForegroundColor(darkColor)
                .append(String.valueOf(spot.getGiftNum())).setForegroundColor(Color.WHITE)
                .append("个").setForegroundColor(darkColor)
                .append(spot.getGiftName()).setForegroundColor(Color.WHITE);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the attached root returns this view, so ButterKnife binds against
        // the view itself.
        View content = inflater.inflate(R.layout.layout_live_spot, this);
        ButterKnife.bind(this, content);
        darkColor = ContextCompat.getColor(context, R.color.live_spot_dark);
    }

    private void setAvatar(String avatar) {
        if (!avatar.contains("http")) {
            avatar = "https:" + avatar;
        }
        BitmapHelper.loadUrl(context, mIvSpotAvatar, avatar);
        mIvSpotForeground.setImageResource(area == 1 ? R.drawable.icon_live_spot_zone1 : R.drawable.icon_live_spot_zone2);
        mIvSpotEffect.setImageResource(area == 1 ? R.drawable.anim_live_spot_effect_zone1 : R.drawable.anim_live_spot_effect_zone2);
        // The cast holds only if both effect resources set above load as an AnimationDrawable; the
        // animation restarts on every bind.
        AnimationDrawable animDrawable = (AnimationDrawable) mIvSpotEffect.getDrawable();
        animDrawable.start();
        mIvSpotGift.setImageResource(area == 1 ? R.drawable.icon_live_spot_gift_zone1 : R.drawable.icon_live_spot_gift_zone2);
    }

    @OnClick({R2.id.iv_live_spot_avatar, R2.id.cl_live_spot_content})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_live_spot_avatar) {
            EventTracker.trackEvent(context, "entry_live_focus");
            // isShown also checks ancestors, so a panel inside a hidden parent counts as hidden
            // and the tap slides it in.
            if (mClContent.isShown()) {
                hideContent();
            } else {
                showContent();
            }
        } else if (id == R.id.cl_live_spot_content) {
            // Inside the lucky window, or when no window is known yet, the tap asks the server;
            // otherwise it only shows the info dialog.
            if (isLuckyPeriod()) {
                requestLuckySpot();
            } else {
                showSpotInfoDialog();
            }
        }
    }

    private void requestLuckySpot() {
        RtHttpClient.getInstance().setObservable(LiveApi.fetchUserLevel(null, 2410))
                .subscribe(new ErrorHandlingObserver<LuckySpotResponse>() {
                    @Override
                    public void onNext(LuckySpotResponse response) {
                        // The response's start and end times go into the shared static CommonData
                        // fields that isLuckyPeriod reads, so the window learned here governs
                        // later panel taps.
                        CommonData.baseUrl = response.getStartTime();
                        CommonData.serverUrl = response.getEndTime();
                        // Result 0 hands the response and current message to the listener, so
                        // setListener must have been called before a panel tap; any other result
                        // falls back to the info dialog.
                        if (response.getResult() == 0) {
                            listener.onLuckySpotResult(response, spotMessage);
                        } else {
                            showSpotInfoDialog();
                        }
                    }
                });
    }

    private boolean isLuckyPeriod() {
        Logger2.debug(CommonData.baseUrl + ", " + CommonData.serverUrl);
        // With both times set, the answer is whether now lies between them per
        // DateUtil.isNowBetween; if either is empty it returns true, so a first tap still fetches
        // the window from the server.
        if (!TextUtils.isEmpty(CommonData.baseUrl) && !TextUtils.isEmpty(CommonData.serverUrl)) {
            return DateUtil.isNowBetween(CommonData.baseUrl, CommonData.serverUrl);
        }
        return true;
    }

    public void hideContent() {
        if (mClContent.getVisibility() != View.VISIBLE) {
            return;
        }
        // Posted so the width is read after layout; the panel slides right by its own width, from
        // offset 0 to width, over 300 ms.
        post(() -> {
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mClContent, "translationX", 0.0f, mClContent.getWidth());
            hideAnimator.setDuration(300);
            hideAnimator.addListener(new LiveSpotHideListener(this));
            hideAnimator.start();
        });
    }

    public void showContent() {
        if (mClContent.getVisibility() == View.VISIBLE) {
            return;
        }
        post(() -> {
            // Starts one full width to the right and slides back to offset 0 over 300 ms; the
            // visibility guard above stops it replaying on a panel that is already shown.
            int width = mClContent.getWidth();
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(mClContent, "translationX", width, 0.0f);
            showAnimator.setDuration(300);
            showAnimator.addListener(new LiveSpotShowListener(this));
            showAnimator.start();
        });
    }

    public void showSpotInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View contentView = View.inflate(context, R.layout.dialog_live_spot_info, null);
        TextView spotTitle = (TextView) contentView.findViewById(R.id.tv_dialog_spot_title);
        ImageView spotZone = (ImageView) contentView.findViewById(R.id.iv_dialog_spot_zone);
        TextView spotContent = (TextView) contentView.findViewById(R.id.tv_dialog_spot_content);
        // The spot's total price fills the placeholder in the dialog_spot_content string.
        spotContent.setText(context.getString(R.string.dialog_spot_content, totalPrice));
        spotTitle.setText(area == 1 ? "本条焦点属于：花样年华" : "本条焦点属于：青葱岁月");
        spotZone.setImageResource(area == 1 ? R.drawable.icon_dialog_spot_zone1 : R.drawable.icon_dialog_spot_zone2);

        AlertDialog alertDialog = builder
                .setView(contentView)
                .create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View navToHost = contentView.findViewById(R.id.btn_dialog_spot_nav);
        String hostId = spotMessage.getHostId();
        // For a spot from the host being watched, the navigate button and its divider are both
        // hidden, leaving only the dismiss button.
        navToHost.setVisibility(spotMessage.getHostId().equals(currentHostId) ? GONE : VISIBLE);
        contentView.findViewById(R.id.line_live_spot_dialog_buttons).setVisibility(hostId.equals(currentHostId) ? GONE : VISIBLE);
        navToHost.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Navigation is refused with a toast when the app's divide type differs from the
            // spot's area; otherwise the listener, if one is set, receives the host ID.
            if (AppConfig.getDivideType() != area) {
                ToastUtil.show("不是本区主播无法围观哦~");
            } else {
                if (listener != null) {
                    listener.onWatchHost(hostId);
                }
            }
        });
        contentView.findViewById(R.id.btn_dialog_spot_known)
                .setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Slides the panel away whenever the owning lifecycle resumes while it is open.
        if (mClContent.getVisibility() == VISIBLE) {
            hideContent();
        }
    }

    /**
     * Implemented by the owner to switch to a spotlit host and to act on a won lucky draw.
     */
    public interface SpotListener {

        void onWatchHost(String hostId);

        void onLuckySpotResult(LuckySpotResponse response, SpotMessage spotMessage);
    }
}
