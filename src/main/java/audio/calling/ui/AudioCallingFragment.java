/*
 * Drives the caller's side of a one-to-one audio call screen. It rings while waiting, switches to
 * the in-call layout when the other side answers, and ends on hang-up, refusal or a 30-second
 * unanswered timeout. Call data arrives as a parcelable in the fragment arguments and is read in
 * onAttach. After that it is updated by event-bus messages (answer, refuse, hang-up, low balance)
 * and by LiveData results from an activity-scoped AudioCallViewModel. The callState field, changed
 * through applyCallState, decides what the hang-up button and background taps do, and
 * findCachedView memoises view lookups for the current view hierarchy.
 */
package audio.calling.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.audio.list.CallSuccessEvent;
import app.velnero.VelneRoDialog;
import app.core.Logger3;
import app.core.ToastUtil;
import app.common.Resource;
import app.databinding2.FragmentAudioUserCallingBinding;
import app.dialog.CustomAlertDialog;
import app.gift2.GiftPlayUtil;
import app.dalnelin.BitmapHelper;
import app.util.UserSession;
import app.util2.ActionThrottle;
import app.util2.TimeFormatter;

import audio.binding.AudioCallConfig;
import audio.binding.ExchangeSuccessEvent;

import chat.AudioEvent;

import com.welvidor.ivp.core.api.model.AudioHangUpResponse;
import com.welvidor.ivp.core.data.AudioCallInfo;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.audio.callend.AudioUserImpressionActivity;
import com.welvidor.natives.ivp.audio.calling.BaseCallingFragment;
import com.welvidor.natives.ivp.audio.calling.UserCallState;
import com.welvidor.natives.ivp.audio.widget.AudioLoading;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.rongim.message.AudioMessageConverter;
import com.smallmike.weimai.R;

import im.zego.zegoexpress.ZegoExpressEngine;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通话界面
 */
public final class AudioCallingFragment extends BaseCallingFragment {
    /**
     * Shared factory instance; the static newInstance below delegates to it to build a fragment
     * with its arguments bundle.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Seconds left in the low-balance countdown; startInsufficientCountdown seeds it, and each
     * timer tick shows it and then decrements it.
     */
    public int remainingSeconds;
    /**
     * Call being placed, read from the arguments in onAttach. It later gets the answerer's playing
     * stream and the final cost and duration. It stays null if the fragment was created without
     * arguments.
     */
    public AudioCallInfo callInfo;
    public AudioCallViewModel viewModel;
    /**
     * Starts in CALLING, so the hang-up button cancels the invite instead of asking for
     * confirmation, and background taps do nothing.
     */
    public UserCallState callState = UserCallState.CALLING;

    /**
     * True while the gift panel is shown; toggleGiftPanel flips it after applying the matching
     * state.
     */
    public boolean giftOpened;

    public FragmentAudioUserCallingBinding binding;

    /**
     * Carries the 30-second unanswered-call timeout; an answer event or onDestroy removes all of
     * its pending callbacks.
     */
    public Handler timeoutHandler = new Handler();

    /**
     * Low-balance countdown, replaced on each new INSUFFICIENT event and cancelled after a
     * recharge, an exchange or onDestroy.
     */
    public CountDownTimer insufficientTimer;

    /**
     * Ringing tone started in onCreate; it stops when the call turns to CHATTING and is released
     * in onDestroy.
     */
    public ToneGenerator toneGenerator;

    /**
     * Lazily created map from view id to the looked-up view, emptied whenever the view hierarchy
     * is destroyed.
     */
    public HashMap viewCache;


    /**
     * Opening the panel only reveals the gift container through SEND_GIFT. Closing it goes back
     * through the full CHATTING branch, so setControllerReady, scheduleTick and the other CHATTING
     * steps run again each time the panel closes.
     */
    private void toggleGiftPanel() {
        if (giftOpened) {
            ((ImageView) findCachedView(com.welvidor.natives.ivp.R.id.gift)).setImageResource(R.drawable.audio_gift_closed);
            applyCallState(UserCallState.CHATTING);
        } else {
            ((ImageView) findCachedView(com.welvidor.natives.ivp.R.id.gift)).setImageResource(R.drawable.audio_gift_opened);
            applyCallState(UserCallState.SEND_GIFT);
        }
        // The flag flips after the state is applied, so the branch above reads the old value:
        // false means the panel is being opened now.
        giftOpened = !giftOpened;
    }

    private void applyCallState(UserCallState state) {
        // The field is stored before any view changes, so listeners reading callState see the new
        // state. States other than CHATTING and SEND_GIFT only change this field.
        callState = state;
        switch (state) {
            case CHATTING:
                // Leaving CALLING: the spinner and ringing tone stop, the duration, status,
                // speaker and gift controls become visible, and the gift container is hidden.
                setControllerReady(true);
                scheduleTick();
                hideLoading((AudioLoading) findCachedView(com.welvidor.natives.ivp.R.id.calling_loading));
                if (toneGenerator != null) {
                    toneGenerator.stopTone();
                }
                TextView textView = (TextView) findCachedView(com.welvidor.natives.ivp.R.id.call_duration);
                Intrinsics.checkExpressionValueIsNotNull(textView, "call_duration");
                textView.setVisibility(View.VISIBLE);
                textView = (TextView) findCachedView(com.welvidor.natives.ivp.R.id.calling_status);
                Intrinsics.checkExpressionValueIsNotNull(textView, "calling_status");
                textView.setText("通话中");
                ImageView imageView = (ImageView) findCachedView(com.welvidor.natives.ivp.R.id.speaker);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "speaker");
                imageView.setVisibility(View.VISIBLE);
                imageView = (ImageView) findCachedView(com.welvidor.natives.ivp.R.id.gift);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "gift");
                imageView.setVisibility(View.VISIBLE);
                FrameLayout frameLayout = (FrameLayout) findCachedView(com.welvidor.natives.ivp.R.id.gift_container);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "gift_container");
                frameLayout.setVisibility(View.GONE);
                break;
            // Only reveals the gift container; the other controls keep what CHATTING set.
            case SEND_GIFT:
                frameLayout = (FrameLayout) findCachedView(com.welvidor.natives.ivp.R.id.gift_container);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "gift_container");
                frameLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts a gift dialog built from this call's data into gift_container, replacing any earlier
     * child there.
     */
    private void addGiftFragment(AudioCallInfo audioCallInfo) {
        VelneRoDialog velneRoFragment = VelneRoDialog.Companion.newInstance(audioCallInfo);
        getChildFragmentManager().beginTransaction().replace(R.id.gift_container, velneRoFragment).commit();
    }

    /**
     * Attaches three observers bound to the view lifecycle, so they stop when the view is
     * destroyed. Each one checks whether the result's data is null before acting on it.
     */
    private void observeViewModel() {
        viewModel.getConfirm().observe(getViewLifecycleOwner(), new Observer() {
            public final void handleConfirm(Resource resource) {
                Boolean result = (Boolean) resource.getData();
                // Any non-null result closes the screen, whether it is true or false.
                if (result != null) {
                    result.booleanValue();
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleConfirm((Resource) obj);
            }
        });
        viewModel.getHangUp().observe(getViewLifecycleOwner(), new Observer() {
            public final void handleHangUp(Resource resource) {
                AudioHangUpResponse hangUpResult = (AudioHangUpResponse) resource.getData();
                // Copies the server's cost and duration into callInfo and opens the impression
                // screen with it. The activity finishes even when the response data is null.
                if (hangUpResult != null) {
                    AudioCallInfo callInfo = getCallInfo(AudioCallingFragment.this);
                    if (callInfo != null) {
                        callInfo.setCost(hangUpResult.getCost());
                        callInfo.setDuration(hangUpResult.getDuration());
                        AudioUserImpressionActivity.Companion companion = AudioUserImpressionActivity.Companion;
                        Context context = requireContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                        companion.start(context, callInfo);
                    }
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleHangUp((Resource) obj);
            }
        });
        viewModel.getFlagState().observe(getViewLifecycleOwner(), new Observer() {
            public final void handleFlag(Resource resource) {
                Boolean flag = (Boolean) resource.getData();
                // Any non-null flag, true or false, connects the call. The inherited closeActivity
                // runs first, then the CHATTING state and the inherited timer start, and the media
                // streams start only when callInfo exists.
                if (flag != null) {
                    flag.booleanValue();
                    AudioCallingFragment.this.closeActivity();
                    applyCallState(UserCallState.CHATTING);
                    AudioCallingFragment.this.startTimer();
                    AudioCallInfo callInfo = getCallInfo(AudioCallingFragment.this);
                    if (callInfo != null) {
                        getViewModel(AudioCallingFragment.this).startStreams(callInfo.getPublishingStream(), callInfo.getPlayingStream());
                    }
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleFlag((Resource) obj);
            }
        });
    }

    /**
     * An unanswered call ends after 30000 ms: the spinner hides, the busy dialog appears and
     * toggleCall(false) goes to the view model. An answer event removes this callback before it
     * fires.
     */
    private void scheduleCallTimeout() {
        timeoutHandler.postDelayed(new Runnable() {
            public final void run() {
                hideLoading((AudioLoading) findCachedView(com.welvidor.natives.ivp.R.id.calling_loading));
                triggerBusyDialog(AudioCallingFragment.this);
                getViewModel(AudioCallingFragment.this).toggleCall(false);
            }
        }, 30000L);
    }

    /**
     * Hides the low-balance banner and stops its countdown after a recharge or exchange; a missing
     * view is skipped.
     */
    private void hideInsufficientLayout() {
        ConstraintLayout layout = (ConstraintLayout) findCachedView(com.welvidor.natives.ivp.R.id.insufficient_layout);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        if (insufficientTimer != null) {
            insufficientTimer.cancel();
        }
    }

    /**
     * Worked example: duration 5 gives a 5000 ms timer with 1000 ms ticks. The first tick shows 5
     * and the field drops to 4, and so on. Any earlier countdown is cancelled first, so only one
     * timer writes the hint.
     */
    private void startInsufficientCountdown(int duration) {
        remainingSeconds = duration;
        if (insufficientTimer != null) {
            insufficientTimer.cancel();
        }
        insufficientTimer = new CountDownTimer(duration * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger3.i("tick: " + millisUntilFinished);
                TextView textView = (TextView) findCachedView(com.welvidor.natives.ivp.R.id.insufficient_hint);
                if (textView != null) {
                    // Compact mode: block elements are separated by single line breaks.
                    textView.setText(HtmlCompat.fromHtml(getString(R.string.audio_insufficient_hint, getRemainingSeconds(AudioCallingFragment.this)), HtmlCompat.FROM_HTML_MODE_COMPACT));
                }
                // The decrement comes after the display, so each tick shows the value left by the
                // previous one. onFinish does nothing, so the banner stays visible when time runs
                // out.
                setRemainingSeconds(AudioCallingFragment.this,getRemainingSeconds(AudioCallingFragment.this) - 1);
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Needs the fragment's view to exist, because every lookup goes through findCachedView. The
     * title, avatars and gift panel are set only when callInfo is present, but the click listeners
     * are always attached.
     */
    private void initCallViews() {
        AudioCallInfo callInfo = this.callInfo;
        if (callInfo != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setTitle(callInfo.getNickname());
            }
            BitmapHelper.loadUrl(getContext(), (ImageView) findCachedView(com.welvidor.natives.ivp.R.id.host_avatar), callInfo.getAvatar());
            Context context = getContext();
            ImageView imageView = (ImageView) findCachedView(com.welvidor.natives.ivp.R.id.mine_avatar);
            User user = UserSession.getUser();
            // The logged-in user must be available; a null user fails this check.
            Intrinsics.checkExpressionValueIsNotNull(user, "UserDao.getUser()");
            BitmapHelper.loadUrl(context, imageView, user.getAvatarUrl());
            addGiftFragment(callInfo);
        }
        ((ImageView) findCachedView(com.welvidor.natives.ivp.R.id.speaker)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AudioCallingFragment audioCallingFragment = AudioCallingFragment.this;
                ImageView imageView = (ImageView) audioCallingFragment.findCachedView(com.welvidor.natives.ivp.R.id.speaker);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "speaker");
                audioCallingFragment.toggleSpeaker(imageView);
            }
        });
        ((ImageView) findCachedView(com.welvidor.natives.ivp.R.id.hangup)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Clicks for which ActionThrottle.checkThrottle() returns true are dropped. While
                // still CALLING, the invite is cancelled through toggleCall(true); once connected,
                // hanging up first asks for confirmation.
                if (!ActionThrottle.checkThrottle()) {
                    if (getCallState(AudioCallingFragment.this) == UserCallState.CALLING) {
                        getViewModel(AudioCallingFragment.this).toggleCall(true);
                    } else {
                        AudioCallingFragment.this.showHangUpConfirm();
                    }
                }
            }
        });
        ((ImageView) findCachedView(com.welvidor.natives.ivp.R.id.gift)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                toggleGiftPanelOf(AudioCallingFragment.this);
            }
        });
        ((ConstraintLayout) findCachedView(com.welvidor.natives.ivp.R.id.root)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Tapping the background closes an open gift panel, but only after the call has
                // left CALLING.
                if (getCallState(AudioCallingFragment.this) != UserCallState.CALLING && isGiftOpened(AudioCallingFragment.this)) {
                    toggleGiftPanelOf(AudioCallingFragment.this);
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which finishes the activity.
     */
    private void showBusyDialog() {
        new CustomAlertDialog.Builder(getContext()).setCancelable(false).setMessage("对方正忙，暂时无法接通！").setPositiveButton(R.string.imi_common_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Activity activity = AudioCallingFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }).create().show();
    }

    @Override
    public void hangUp() {
        // The result comes back through the hangUp observer, which shows the impression screen and
        // finishes.
        viewModel.hangUpCall();
    }

    @Override
    public void initViews() {
        // Creates the gift-play controller for this activity and starts its engine inside
        // cocos_container. A null controller right after setting it throws a NullPointerException.
        setController(new GiftPlayUtil(requireActivity(), true));
        GiftPlayUtil controller = getController();
        if (controller == null) {
            Intrinsics.throwNpe();
        }
        controller.startEngine((FrameLayout) findCachedView(com.welvidor.natives.ivp.R.id.cocos_container));
    }

    @Override
    public void onPublishRequested(@Nullable String streamId) {
        Logger3.i("Zego publish cdn: " + (this.callInfo != null ? this.callInfo.getPublishCdnUrl() : null) + ", stream: " + streamId);
        AudioCallInfo callInfo = this.callInfo;
        if (callInfo != null) {
            String publishingStream = callInfo.getPublishingStream();
            // Only the stream this side publishes gets the CDN URL; other stream ids, or a missing
            // callInfo, are ignored. PublishCdnCallback logs the outcome.
            if (publishingStream != null && Intrinsics.areEqual(publishingStream, streamId)) {
                ZegoExpressEngine engine = getZegoEngine();
                if (engine != null) {
                    AudioCallInfo callInfo2 = this.callInfo;
                    engine.addPublishCdnUrl(streamId, callInfo2 == null ? null : callInfo2.getPublishCdnUrl(), PublishCdnCallback.INSTANCE);
                }
            }
        }
    }

    @Override
    public void onKeepAliveTick() {
        // Keep-alive ticks from the base class are forwarded to cancelCall on the view model.
        viewModel.cancelCall();
    }

    @Override
    public void onSecondElapsed() {
        // Shows the base class's elapsed seconds formatted by TimeFormatter, and skips this when
        // the view is gone.
        TextView callDuration = (TextView) findCachedView(com.welvidor.natives.ivp.R.id.call_duration);
        if (callDuration != null) {
            callDuration.setText(TimeFormatter.formatDuration(getElapsedSeconds()));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters here. The observers are attached before joinRoom starts the call, and the
        // views are wired while getView is available. The timeout is posted last, so it counts
        // from after the join. callInfo must be non-null at this point or this throws.
        super.onActivityCreated(savedInstanceState);
        onCallReset();
        initEngine();
        observeViewModel();
        initCallViews();
        AudioCallViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        AudioCallInfo callInfo = this.callInfo;
        if (callInfo == null) {
            Intrinsics.throwNpe();
        }
        viewModel.joinRoom(callInfo.getInviteId(), String.valueOf(UserSession.getUidOrDefault()));
        initViews();
        scheduleCallTimeout();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Reads the parcelable that Factory.newInstance stored under the same key; without
        // arguments, callInfo stays null.
        this.callInfo = arguments != null ? (AudioCallInfo) arguments.getParcelable(AudioCallConfig.getCallInfoKey()) : null;
        Logger3.i("publish: " + (this.callInfo != null ? this.callInfo.getPublishingStream() : null) + ", play: " + (this.callInfo != null ? this.callInfo.getPlayingStream() : null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume 100 is the top of ToneGenerator's 0 to 100 range. The tone plays on the
        // voice-call stream until CHATTING or onDestroy stops it.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 100);
        if (toneGenerator == null) {
            Intrinsics.throwNpe();
        }
        toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        setHasOptionsMenu(true);
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_audio_user_calling, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(
                inflated, "DataBindingUtil.inflate(…ontainer, false\n        )");
        this.binding = (FragmentAudioUserCallingBinding) inflated;
        // The view model is scoped to the activity, so other fragments of that activity get the
        // same instance, and its LiveData outlives this fragment's view.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(AudioCallViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(requir…ingViewModel::class.java)");
        this.viewModel = (AudioCallViewModel) viewModel;
        FragmentAudioUserCallingBinding fragmentAudioUserCallingBinding = this.binding;
        if (fragmentAudioUserCallingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        AudioCallViewModel audioCallViewModel = this.viewModel;
        if (audioCallViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Binds the view model into the layout as userInfo and lets LiveData in the binding follow
        // this fragment's lifecycle.
        fragmentAudioUserCallingBinding.setUserInfo(audioCallViewModel);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        viewDataBinding.setLifecycleOwner(this);
        fragmentAudioUserCallingBinding = this.binding;
        if (fragmentAudioUserCallingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The binding's rootLayout becomes the fragment view that findCachedView later searches
        // through getView.
        return fragmentAudioUserCallingBinding.rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so the busy dialog cannot appear after the fragment is gone.
        // The countdown and tone are then stopped, and the tone's native resources are released.
        timeoutHandler.removeCallbacksAndMessages(null);
        hideLoading((AudioLoading) findCachedView(com.welvidor.natives.ivp.R.id.calling_loading));
        if (insufficientTimer != null) {
            insufficientTimer.cancel();
        }
        if (toneGenerator != null) {
            toneGenerator.stopTone();
        }
        if (toneGenerator != null) {
            toneGenerator.release();
        }
    }

    /**
     * Event-bus handlers run on the main thread so they can change views. Both an exchange and a
     * recharge hide the low-balance banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onExchangeSuccess(@NotNull ExchangeSuccessEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        hideInsufficientLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRechargeSuccess(@Nullable RechargeEvent event) {
        hideInsufficientLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserReceiveCallInfo(@NotNull AudioEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        AudioCallInfo audioCallInfo = event.getAudioCallInfo();
        if (audioCallInfo.getActionType() == AudioMessageConverter.AudioType.HOST_REFUSE.getValue()) {
            if (Intrinsics.areEqual(audioCallInfo.getInviteId(), this.callInfo != null ? this.callInfo.getInviteId() : null)) {
                ToastUtil.showToast("对方拒绝了你的通话请求");
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (audioCallInfo.getActionType() == AudioMessageConverter.AudioType.HOST_ANSWER.getValue()) {
            if (Intrinsics.areEqual(audioCallInfo.getInviteId(), this.callInfo != null ? this.callInfo.getInviteId() : null)) {
                // Stops the unanswered timeout, takes the answerer's playing stream, confirms the
                // invite through the view model and tells other subscribers that the call
                // succeeded.
                timeoutHandler.removeCallbacksAndMessages(null);
                AudioCallInfo callInfo = this.callInfo;
                if (callInfo != null) {
                    callInfo.setPlayingStream(audioCallInfo.getPlayingStream());
                }
                Logger3.i("publish: " + (this.callInfo != null ? this.callInfo.getPublishingStream() : null) + ", play: " + (this.callInfo != null ? this.callInfo.getPlayingStream() : null));
                AudioCallViewModel audioCallViewModel = this.viewModel;
                if (audioCallViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }
                audioCallViewModel.confirmInvite();
                EventBus.getDefault().post(new CallSuccessEvent());
            }
        } else if (audioCallInfo.getActionType() == AudioMessageConverter.AudioType.HANG_UP.getValue()) {
            Logger3.i("duration: " + audioCallInfo.getDuration() + ", cost: " + audioCallInfo.getCost());
            // Hang-ups whose aliasId equals this user's uid are skipped here. For any other
            // hang-up, the message's cost and duration go to the impression screen before the
            // activity finishes.
            if (!Intrinsics.areEqual(audioCallInfo.getAliasId(), String.valueOf(UserSession.getUidOrDefault()))) {
                AudioCallInfo callInfo = this.callInfo;
                if (callInfo != null) {
                    callInfo.setCost(audioCallInfo.getCost());
                    callInfo.setDuration(audioCallInfo.getDuration());
                    AudioUserImpressionActivity.Companion companion = AudioUserImpressionActivity.Companion;
                    Context context = requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                    companion.start(context, callInfo);
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (audioCallInfo.getActionType() == AudioMessageConverter.AudioType.INSUFFICIENT.getValue()) {
            ConstraintLayout layout = (ConstraintLayout) findCachedView(com.welvidor.natives.ivp.R.id.insufficient_layout);
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            // The countdown length, in seconds, comes from the message.
            startInsufficientCountdown(audioCallInfo.getInsufficientDuration());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views from the destroyed hierarchy must not be returned by later lookups, so the cache
        // is emptied.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) viewCache.get(id);
        if (findViewById == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            findViewById = view.findViewById(id);
            viewCache.put(id, findViewById);
        }
        return findViewById;
    }

    /**
     * The static accessors from here down are what the anonymous listeners and observers use to
     * reach fields and private methods.
     */
    public static final AudioCallInfo getCallInfo(AudioCallingFragment audioCallingFragment) {
        return audioCallingFragment.callInfo;
    }

    public static final UserCallState getCallState(AudioCallingFragment audioCallingFragment) {
        return audioCallingFragment.callState;
    }

    public static final boolean isGiftOpened(AudioCallingFragment audioCallingFragment) {
        return audioCallingFragment.giftOpened;
    }

    public static final int getRemainingSeconds(AudioCallingFragment audioCallingFragment) {
        return audioCallingFragment.remainingSeconds;
    }

    /**
     * Throws if called before onCreateView has set the view model.
     */
    public static final AudioCallViewModel getViewModel(AudioCallingFragment audioCallingFragment) {
        AudioCallViewModel audioCallViewModel = audioCallingFragment.viewModel;
        if (audioCallViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return audioCallViewModel;
    }

    public static final void setCallInfo(AudioCallingFragment audioCallingFragment, AudioCallInfo audioCallInfo) {
        audioCallingFragment.callInfo = audioCallInfo;
    }

    public static final void setCallState(AudioCallingFragment audioCallingFragment, UserCallState userCallState) {
        audioCallingFragment.callState = userCallState;
    }

    public static final void setGiftOpened(AudioCallingFragment audioCallingFragment, boolean opened) {
        audioCallingFragment.giftOpened = opened;
    }

    public static final void setRemainingSeconds(AudioCallingFragment audioCallingFragment, int seconds) {
        audioCallingFragment.remainingSeconds = seconds;
    }

    public static final void setViewModel(AudioCallingFragment audioCallingFragment, AudioCallViewModel audioCallViewModel) {
        audioCallingFragment.viewModel = audioCallViewModel;
    }

    public static final void triggerBusyDialog(AudioCallingFragment audioCallingFragment) {
        audioCallingFragment.showBusyDialog();
    }

    public static final void toggleGiftPanelOf(AudioCallingFragment audioCallingFragment) {
        audioCallingFragment.toggleGiftPanel();
    }

    public static final void applyCallStateOf(AudioCallingFragment audioCallingFragment, UserCallState userCallState) {
        audioCallingFragment.applyCallState(userCallState);
    }

    /** Static form of FACTORY.newInstance, for Kotlin callers. */
    public static @NotNull AudioCallingFragment newInstance(@NotNull AudioCallInfo callInfo) {
        return FACTORY.newInstance(callInfo);
    }

    /**
     * Builds fragments that carry the call data in their arguments; the marker constructor only
     * delegates to the plain one.
     */
    public static final class Factory {
        public Factory() {
        }

        public final @NotNull AudioCallingFragment newInstance(@NotNull AudioCallInfo callInfo) {
            Intrinsics.checkParameterIsNotNull(callInfo, "callInfo");
            AudioCallingFragment fragment = new AudioCallingFragment();
            Bundle bundle = new Bundle();
            // This key must match the one onAttach reads.
            bundle.putParcelable(AudioCallConfig.getCallInfoKey(), callInfo);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
