/*
 * Drives one audio call identified by inviteId. It logs in to and out of the Zego room, starts
 * streams, and posts inviteId-keyed requests to AudioApi endpoints, turning each response into a
 * LiveData update for the UI. Every network call builds a map, wraps it with
 * NetManager.toAudioBody and subscribes with no scheduler applied, then calls setValue on success,
 * so emissions must arrive on the main thread. Each MutableLiveData is exposed through a read-only
 * LiveData field that points at the same object. The button label is first set at construction
 * from a per-user preference.
 */
package audio.calling.ui;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;

import app.util.UserSession;

import com.welvidor.ivp.core.api.model.AudioAnswerResponse;
import com.welvidor.ivp.core.api.model.AudioHangUpResponse;
import com.welvidor.ivp.core.api.model.AudioUserBehavior;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.rongim.message.OrderState;
import com.smallmike.weimai.R;

import org.greenrobot.eventbus.EventBus;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.HashMap;

import audio.binding.RechargeExchangeEvent;

import http.NetManager;

import app.common.Resource;

import okhttp3.RequestBody;

import app.net.mapper.ResponseDataMapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import chat.AudioOrderManager;

import app.api.AudioApi;

import app.core.Logger3;
import app.core.SharedPrefs;
import app.core.ToastUtil;

import androidx.arch.core.util.Function;

import app.network2.ErrorHandlingObserver;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * 语聊通话页面封装
 */
public final class AudioCallViewModel extends ViewModel {
    /**
     * Used only to resolve the two label strings in the buttonText mapping.
     */
    public final Resources resources;
    /**
     * Sent as inviteId in every request body, and used as the room ID when hangUpCall leaves the
     * room, so it must equal the ID passed to joinRoom.
     */
    public final String inviteId;
    /**
     * Set to TRUE by acceptCall when the call is declined (receive false) and the request
     * succeeds.
     */
    public MutableLiveData<Resource<Boolean>> currencyStateMutable;
    @NotNull
    public LiveData<Resource<Boolean>> currencyState;
    /**
     * Carries the server's answer when acceptCall(true) succeeds.
     */
    public MutableLiveData<Resource<AudioAnswerResponse>> answerResultMutable;
    @NotNull
    public LiveData<Resource<AudioAnswerResponse>> answerResult;
    /**
     * Set to TRUE by two paths: acceptCall failing with code 100336, and toggleCall(true)
     * succeeding. Observers cannot tell which path fired.
     */
    public MutableLiveData<Resource<Boolean>> confirmMutable;
    @NotNull
    public LiveData<Resource<Boolean>> confirm;
    /**
     * Holds the hang-up data, or a Resource wrapping null after code 100328. In either case the
     * room has already been left.
     */
    public MutableLiveData<Resource<AudioHangUpResponse>> hangUpMutable;
    @NotNull
    public LiveData<Resource<AudioHangUpResponse>> hangUp;
    /**
     * Set to TRUE once confirmInvite's request succeeds.
     */
    public MutableLiveData<Resource<Boolean>> flagMutable;
    @NotNull
    public LiveData<Resource<Boolean>> flagState;
    /**
     * Holds the latest result from fetchUserBehavior and stays unset if the uid was null.
     */
    public MutableLiveData<AudioUserBehavior> behaviorMutable;
    @NotNull
    public LiveData<AudioUserBehavior> behavior;
    /**
     * Input of the buttonText mapping: true selects im_exchange and false selects im_pay. A null
     * value would fail the non-null check inside the mapping.
     */
    public final MutableLiveData<Boolean> useCurrencyMutable;
    @NotNull
    public final LiveData<String> buttonText;

    @NotNull
    public final LiveData<String> getButtonText() {
        return this.buttonText;
    }

    /**
     * Builds the key from audio_currency followed by the session uid, so uid 42 gives
     * audio_currency42. A missing key counts as true.
     */
    private final boolean isCurrencyEnabled() {
        StringBuilder key = (new StringBuilder()).append("audio_currency");
        return SharedPrefs.getDefault().getBoolean(key.append(UserSession.getUidOrDefault()).toString(), true);
    }

    @NotNull
    public final LiveData<Resource<Boolean>> getCurrencyState() {
        return this.currencyState;
    }

    /**
     * Replacing the exposed LiveData does not replace currencyStateMutable, so later updates from
     * acceptCall reach only the old object. The same holds for every setter below.
     */
    public final void setCurrencyState(@NotNull LiveData<Resource<Boolean>> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.currencyState = liveData;
    }

    @NotNull
    public final LiveData<Resource<AudioAnswerResponse>> getAnswerResult() {
        return this.answerResult;
    }

    public final void setAnswerResult(@NotNull LiveData<Resource<AudioAnswerResponse>> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.answerResult = liveData;
    }

    @NotNull
    public final LiveData<Resource<Boolean>> getConfirm() {
        return this.confirm;
    }

    public final void setConfirm(@NotNull LiveData<Resource<Boolean>> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.confirm = liveData;
    }

    @NotNull
    public final LiveData<Resource<AudioHangUpResponse>> getHangUp() {
        return this.hangUp;
    }

    public final void setHangUp(@NotNull LiveData<Resource<AudioHangUpResponse>> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.hangUp = liveData;
    }

    @NotNull
    public final LiveData<Resource<Boolean>> getFlagState() {
        return this.flagState;
    }

    public final void setFlagState(@NotNull LiveData<Resource<Boolean>> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.flagState = liveData;
    }

    @NotNull
    public final LiveData<AudioUserBehavior> getBehavior() {
        return this.behavior;
    }

    public final void setBehavior(@NotNull LiveData<AudioUserBehavior> liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "<set-?>");
        this.behavior = liveData;
    }

    /**
     * The engine may be null, and every caller checks for that and then does nothing.
     */
    private final ZegoExpressEngine getEngine() {
        return ZegoExpressEngine.getEngine();
    }

    /**
     * Logs in to the room named by inviteId as userId. isUserStatusNotify asks Zego to report
     * other users joining and leaving the room. Without an engine, the log line is still written
     * but no login happens.
     */
    public final void joinRoom(@NotNull String inviteId, @NotNull String userId) {
        Intrinsics.checkParameterIsNotNull(inviteId, "inviteId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        StringBuilder message = (new StringBuilder()).append("Zego ");
        Logger3.info(message.append(userId).append(" login room").toString());
        ZegoUser user = new ZegoUser(userId);
        ZegoRoomConfig config = new ZegoRoomConfig();
        config.isUserStatusNotify = true;
        ZegoExpressEngine engine = this.getEngine();
        if (engine != null) {
            engine.loginRoom(inviteId, user, config);
        }

    }

    public final void leaveRoom(@NotNull String inviteId) {
        Intrinsics.checkParameterIsNotNull(inviteId, "inviteId");
        ZegoExpressEngine engine = this.getEngine();
        if (engine != null) {
            engine.logoutRoom(inviteId);
        }

    }

    /**
     * Posts inviteId to startTalk. After ResponseDataMapper, any emitted value sets flagState to
     * TRUE, and the value's content is ignored.
     */
    public final void confirmInvite() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteId", this.inviteId);
        AudioApi api = NetManager.defaultApi();
        RequestBody body = NetManager.toAudioBody(map);
        Intrinsics.checkExpressionValueIsNotNull(body, "NetManager.toAudioBody(map)");
        api.startTalk(body).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onNext(@NotNull Object t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                AudioCallViewModel.this.flagMutable.setValue(new Resource<>(Boolean.TRUE));
            }
        });
    }

    /**
     * Starts publishing the local stream before playing the remote one. Both IDs come from the
     * caller.
     */
    public final void startStreams(@NotNull String publishingStream, @NotNull String playingStream) {
        Intrinsics.checkParameterIsNotNull(publishingStream, "publishingStream");
        Intrinsics.checkParameterIsNotNull(playingStream, "playingStream");
        ZegoExpressEngine engine = this.getEngine();
        if (engine != null) {
            engine.startPublishingStream(publishingStream);
            engine.startPlayingStream(playingStream);
        }

    }

    /**
     * Marks the order RECEIVED in AudioOrderManager before the request is sent, so the local state
     * changes even if the request fails. receive maps to recvType 1, otherwise to 0.
     */
    public final void acceptCall(boolean receive) {
        AudioOrderManager.INSTANCE.updateOrderState(this.inviteId, OrderState.RECEIVED.getValue());
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteId", this.inviteId);
        map.put("recvType", receive ? 1 : 0);
        AudioApi api = NetManager.defaultApi();
        RequestBody body = NetManager.toAudioBody(map);
        Intrinsics.checkExpressionValueIsNotNull(body, "NetManager.toAudioBody(map)");
        api.getReceivedJoinOne(body).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioAnswerResponse>() {
            @Override
            public void onNext(@NotNull AudioAnswerResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // Accepting publishes the answer, while declining only signals currencyState.
                if (receive) {
                    AudioCallViewModel.this.answerResultMutable.setValue(new Resource<>(response));
                } else {
                    AudioCallViewModel.this.currencyStateMutable.setValue(new Resource<>(Boolean.TRUE));
                }

            }

            // Runs the base handling first. A null exception counts as code 0, so only a real
            // error with code 100336 sets confirm.
            @Override
            public void onResultError(@Nullable ApiException e) {
                super.onResultError(e);
                int result;
                if (e != null) {
                    result = e.getCode();
                } else {
                    result = 0;
                }

                if (result == 100336) {
                    AudioCallViewModel.this.confirmMutable.setValue(new Resource<>(Boolean.TRUE));
                }

            }
        });
    }

    /**
     * Sends inviteId to the keepLive endpoint and discards the outcome, errors included, through
     * SilentObserver.
     */
    public final void cancelCall() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteId", this.inviteId);
        AudioApi api = NetManager.defaultApi();
        RequestBody body = NetManager.toAudioBody(map);
        Intrinsics.checkExpressionValueIsNotNull(body, "NetManager.toAudioBody(map)");
        api.keepLive(body).flatMap(new ResponseDataMapper<>()).subscribe(new SilentObserver());
    }

    /**
     * Sends type 2 with the inviteId. No ResponseDataMapper is applied, so onNext gets the raw
     * ResponseInfo and branches on its code.
     */
    public final void hangUpCall() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteId", this.inviteId);
        map.put("type", 2);
        AudioApi api = NetManager.defaultApi();
        RequestBody body = NetManager.toAudioBody(map);
        Intrinsics.checkExpressionValueIsNotNull(body, "NetManager.toAudioBody(map)");
        api.hangUp(body).subscribe(new ErrorHandlingObserver<ResponseInfo<AudioHangUpResponse>>() {
            @Override
            public void onNext(@NotNull ResponseInfo<AudioHangUpResponse> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // Only codes 100000 and 100328 leave the room and update hangUp. Any other code
                // does nothing, so the room stays joined and observers get no update.
                switch(response.getCode()) {
                    case 100000:
                        AudioCallViewModel.this.leaveRoom(AudioCallViewModel.this.inviteId);
                        AudioCallViewModel.this.hangUpMutable.setValue(new Resource<>(response.getData()));
                        break;
                    case 100328:
                        ToastUtil.show("对方已挂断");
                        AudioCallViewModel.this.leaveRoom(AudioCallViewModel.this.inviteId);
                        AudioCallViewModel.this.hangUpMutable.setValue(new Resource<>(null));
                }

            }
        });
    }

    /**
     * type is the negation of cancel: cancel true sends 0 and false sends 1. Only the cancel path
     * reports success, through confirm.
     */
    public final void toggleCall(final boolean cancel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inviteId", this.inviteId);
        map.put("type", cancel ^ true ? 1 : 0);
        AudioApi api = NetManager.defaultApi();
        RequestBody body = NetManager.toAudioBody(map);
        Intrinsics.checkExpressionValueIsNotNull(body, "NetManager.toAudioBody(map)");
        api.cancelCall(body).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onNext(@NotNull Object t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                if (cancel) {
                    AudioCallViewModel.this.confirmMutable.setValue(new Resource<>(Boolean.TRUE));
                }

            }
        });
    }

    /**
     * A null uid returns before any request, leaving behavior unchanged.
     */
    public final void fetchUserBehavior(@Nullable String uid) {
        if (uid == null) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", uid);
        AudioApi api = NetManager.defaultApi();
        RequestBody body = NetManager.toAudioBody(map);
        Intrinsics.checkExpressionValueIsNotNull(body, "NetManager.toAudioBody(map)");
        api.getUserInviteHistory(body).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioUserBehavior>() {
            @Override
            public void onNext(@NotNull AudioUserBehavior response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                AudioCallViewModel.this.behaviorMutable.setValue(response);
            }
        });
    }

    /**
     * The mapping gives, for example, 0 to 1, 2 to 3, 3 to 5 and 4 to 6, so report id 4 is never
     * sent. imageUrl is always empty, and success shows a toast via ReportSuccessObserver.
     */
    public final void reportUser(@NotNull String targetId, int reason) {
        Intrinsics.checkParameterIsNotNull(targetId, "targetId");
        // 将选项下标换算为举报类型 id
        int reportId = reason != 3 && reason != 4 ? reason + 1 : reason + 2;
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", targetId);
        map.put("reportId", reportId);
        map.put("imageUrl", "");
        AudioApi api = NetManager.defaultApi();
        RequestBody body = NetManager.toAudioBody(map);
        Intrinsics.checkExpressionValueIsNotNull(body, "NetManager.toAudioBody(map)");
        api.reportSetup(body).flatMap(new ResponseDataMapper<>()).subscribe(new ReportSuccessObserver());
    }

    /**
     * Posts a new RechargeExchangeEvent on the default EventBus for any registered subscriber. The
     * ViewModel keeps no state for it.
     */
    public final void postRefreshEvent() {
        EventBus.getDefault().post(new RechargeExchangeEvent());
    }

    /**
     * Must run on the main thread, because its last step calls setValue. Each read-only field
     * aliases its MutableLiveData, and the label mapping is attached before the preference value
     * is written.
     */
    public AudioCallViewModel(@NotNull Resources resources, @NotNull String inviteId) {
        super();
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        Intrinsics.checkParameterIsNotNull(inviteId, "inviteId");
        this.resources = resources;
        this.inviteId = inviteId;
        this.currencyStateMutable = new MutableLiveData<>();
        this.currencyState = this.currencyStateMutable;
        this.answerResultMutable = new MutableLiveData<>();
        this.answerResult = this.answerResultMutable;
        this.confirmMutable = new MutableLiveData<>();
        this.confirm = this.confirmMutable;
        this.hangUpMutable = new MutableLiveData<>();
        this.hangUp = this.hangUpMutable;
        this.flagMutable = new MutableLiveData<>();
        this.flagState = this.flagMutable;
        this.behaviorMutable = new MutableLiveData<>();
        this.behavior = this.behaviorMutable;
        this.useCurrencyMutable = new MutableLiveData<>();
        // The mapping is lazy: the label is computed only while buttonText has an active observer,
        // and then from the latest value.
        LiveData<String> mapped = Transformations.map(this.useCurrencyMutable, new Function<Boolean, String>() {
            @NotNull
            @Override
            public final String apply(Boolean it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                return it ?
                AudioCallViewModel.this.resources.getString(R.string.im_exchange)
                : AudioCallViewModel.this.resources.getString(R.string.im_pay);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(mapped, "Transformations.map(useC…ng(R.string.im_pay)\n    }");
        this.buttonText = mapped;
        this.useCurrencyMutable.setValue(this.isCurrencyEnabled());
    }
}
