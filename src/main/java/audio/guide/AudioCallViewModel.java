/*
 * Backs an audio call screen with pairs of LiveData fields. Each ...Data field is the
 * MutableLiveData the methods write, and the field without the suffix is the same object exposed
 * to observers. The check methods read the stored alias from AliasStore and the authenticated flag
 * from UserDao, then answer by setting one flag or the user id. Calls start through callUser or
 * callWithInfo. These either send at once when the hide_fee preference is on, or only publish the
 * target for observers. The network methods post through NetManager, unwrap the result with
 * ResponseDataMapper and report success or error codes back on the same LiveData pairs.
 */
package audio.guide;

import app.alias.AliasStore;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.AudioApi;
import app.net.mapper.ResponseDataMapper;
import app.network2.ErrorHandlingObserver;

import audio.binding.AudioCallMapper;

import app.util2.ActionThrottle;

import com.welvidor.ivp.core.api.model.AudioCallResponse;
import com.welvidor.ivp.core.api.model.AudioInviteResponse;
import com.welvidor.ivp.core.api.model.AudioRecommendResponse;
import com.welvidor.ivp.core.api.model.Recommend;
import com.welvidor.ivp.core.data.AliasInfo;
import com.welvidor.ivp.core.data.AudioCallInfo;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.audio.entry.AudioConnectStatus;
import com.welvidor.natives.ivp.common.http.ApiException;

import http.NetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.UserDao;

import app.core.Logger3;
import app.core.SharedPrefs;
import app.core.ToastUtil;

public final class AudioCallViewModel extends ViewModel {
    /**
     * Published by fetchAudioInvite on success; the constructor makes inviteResult and
     * inviteResultData one object, as it does for every pair below.
     */
    @NotNull
    public LiveData<AudioInviteResponse> inviteResult;
    public MutableLiveData<AudioInviteResponse> inviteResultData;
    /**
     * Set true by the alias checks when AliasStore has no alias; checkAliasMissingAndUser sets it
     * only when the user is also authenticated.
     */
    @NotNull
    public LiveData<Boolean> aliasMissing;
    public MutableLiveData<Boolean> aliasMissingData;
    @NotNull
    public LiveData<Boolean> aliasPresent;
    public MutableLiveData<Boolean> aliasPresentData;
    @NotNull
    public LiveData<Boolean> userAliasPresent;
    public MutableLiveData<Boolean> userAliasPresentData;
    @NotNull
    public LiveData<String> userId;
    public MutableLiveData<String> userIdData;
    @NotNull
    public LiveData<Boolean> notAuthenticated;
    public MutableLiveData<Boolean> notAuthenticatedData;
    /**
     * Set true by checkAliasMissingAndUser in every case except an authenticated user with no
     * alias, so it also fires when an alias exists.
     */
    @NotNull
    public LiveData<Boolean> aliasNotFound;
    public MutableLiveData<Boolean> aliasNotFoundData;
    /**
     * callInfo carries a call that was sent, from startAudioCall or sendCallInvite, while
     * callInfoEvent carries info that callWithInfo did not send because hide_fee is off.
     */
    @NotNull
    public LiveData<AudioCallInfo> callInfo;
    public MutableLiveData<AudioCallInfo> callInfoData;
    @NotNull
    public LiveData<AudioCallInfo> callInfoEvent;
    public MutableLiveData<AudioCallInfo> callInfoEventData;
    /**
     * Holds the target id that callUser did not call because hide_fee is off.
     */
    @NotNull
    public LiveData<String> targetId;
    public MutableLiveData<String> targetIdData;
    /**
     * Set true when a call or invite request fails with code 100311.
     */
    @NotNull
    public LiveData<Boolean> busy;
    public MutableLiveData<Boolean> busyData;
    /**
     * Filled by loadRecommendations with two or three online users.
     */
    @NotNull
    public LiveData<ArrayList<Recommend>> recommendList;
    public MutableLiveData<ArrayList<Recommend>> recommendListData;
    /**
     * Filled from UserDao by the constructor and again by each loadAuthState call.
     */
    @NotNull
    public LiveData<Boolean> authenticated;
    public MutableLiveData<Boolean> authenticatedData;

    /**
     * Gives one answer per call. If the user flag is not 1 it sets notAuthenticated. If the user
     * is authenticated without a stored alias it sets aliasMissing. Otherwise it puts the alias's
     * user id on userId.
     */
    public final void checkAuthAndAlias() {
        if (this.isAuthenticated()) {
            AliasInfo alias = AliasStore.INSTANCE.getAlias();
            if (null == alias) {
                this.aliasMissingData.setValue(true);
            } else {
                this.userIdData.setValue(alias.getUserId());
            }
        } else {
            this.notAuthenticatedData.setValue(true);
        }

    }

    /**
     * Unlike checkAuthAndAlias, it ignores authentication: an absent alias sets aliasMissing and a
     * present one sets aliasPresent.
     */
    public final void checkAliasPresentAndNotify() {
        AliasInfo alias = AliasStore.INSTANCE.getAlias();
        if (null == alias) {
            this.aliasMissingData.setValue(true);
        } else {
            this.aliasPresentData.setValue(true);
        }

    }

    /**
     * Example: an authenticated user with no alias sets aliasMissing. Not authenticated, or
     * authenticated with an alias, both set aliasNotFound, so its observer sees those two cases
     * alike.
     */
    public final void checkAliasMissingAndUser() {
        AliasInfo nullableAlias = AliasStore.INSTANCE.getAlias();
        if (this.isAuthenticated() && nullableAlias == null) {
            this.aliasMissingData.setValue(true);
        } else {
            this.aliasNotFoundData.setValue(true);
        }

    }

    /**
     * Same test as checkAliasPresentAndNotify, but a present alias is reported on userAliasPresent
     * instead of aliasPresent.
     */
    public final void checkAliasAndNotify() {
        AliasInfo alias = AliasStore.INSTANCE.getAlias();
        if (null == alias) {
            this.aliasMissingData.setValue(true);
        } else {
            this.userAliasPresentData.setValue(true);
        }

    }

    /**
     * Only a flag of exactly 1 counts; 0 or any other number reads as not authenticated. UserDao
     * is read on every call, so the result follows the current user.
     */
    public final boolean isAuthenticated() {
        User user = UserDao.getUser();
        return user.getIsAuthenticated() == 1;
    }

    @NotNull
    public final String getTargetType() {
        // Authenticated users are targeted by alias, all others by user.
        return this.isAuthenticated() ? "alias" : "user";
    }

    /**
     * When bit 2 of mask is set, showError is reset to false; the other bits and handler are
     * ignored. Example: mask 2 with showError true still calls callUser(targetId, false).
     */
    public static void callUserWithDefaults(AudioCallViewModel viewModel, String targetId, boolean showError, int mask, Object handler) {
        if ((mask & 2) != 0) {
            showError = false;
        }

        viewModel.callUser(targetId, showError);
    }

    /** Kotlin callers leave showError at its default, false. */
    public final void callUser(@NotNull String targetId) {
        callUser(targetId, false);
    }

    /**
     * With the hide_fee preference on, the call starts at once. Otherwise nothing is sent here,
     * and the id is only published on targetId for observers.
     */
    public final void callUser(@NotNull String targetId, boolean showError) {
        if (SharedPrefs.getDefault().getBoolean("hide_fee")) {
            this.startAudioCall(targetId, showError);
        } else {
            this.targetIdData.setValue(targetId);
        }

    }

    /**
     * Same mask handling as callUserWithDefaults, but it skips the hide_fee check and goes
     * straight to startAudioCall.
     */
    public static void startAudioCallWithDefaults(AudioCallViewModel viewModel, String targetId, boolean showError, int mask, Object handler) {
        if ((mask & 2) != 0) {
            showError = false;
        }

        viewModel.startAudioCall(targetId, showError);
    }

    /**
     * With showError false, a 100323 failure goes to the default error handling instead of
     * fetching recommendations.
     */
    public final void startAudioCall(@NotNull String targetId) {
        startAudioCall(targetId, false);
    }

    /**
     * The request runs only when ActionThrottle.checkThrottle() returns false; otherwise the call
     * is dropped with no callback and no LiveData update.
     */
    public final void startAudioCall(@NotNull String targetId, final boolean showError) {
        if (!ActionThrottle.checkThrottle()) {
            // Body for a fresh call: the literal sendType 2, the target as toUserId, and inviteId
            // "-1". sendCallInvite passes the info's own invite id instead.
            HashMap<String, Object> map = new HashMap<>();
            map.put("sendType", 2);
            map.put("toUserId", targetId);
            map.put("inviteId", "-1");
            NetManager.defaultApi().sendCall(NetManager.toAudioBody(map)).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioCallResponse>() {
                @Override
                public void onNext(@NotNull AudioCallResponse response) {
                    // Builds a new AudioCallInfo from the response and adds the stream and CDN
                    // URLs before publishing it on callInfo.
                    AudioCallInfo info = AudioCallMapper.toAudioCallInfo(response);
                    info.setPublishingStream(response.getAudioUrl());
                    info.setPublishCdnUrl(response.getCdnAudioUrl());
                    callInfoData.setValue(info);
                }

                @Override
                public void onResultError(@Nullable ApiException e) {
                    // A null exception gives a null code, which falls through to the default
                    // handler below.
                    Integer code;
                    if (e != null) {
                        code = e.getCode();
                    } else {
                        code = null;
                    }

                    // Code 100311 only raises busy. Code 100323 with showError fetches
                    // recommendations, passing the error's message; e is non-null there because
                    // the code came from it. Code 100323 without showError, like every other code,
                    // goes to the default handler.
                    if (null != code && code == 100311) {
                        busyData.setValue(true);
                    } else if (null != code && code == 100323) {
                        if (showError) {
                            loadRecommendations(e.getMessage());
                        } else {
                            super.onResultError(e);
                        }
                    } else {
                        super.onResultError(e);
                    }

                }
            });
        }
    }

    /**
     * Sends an empty body and publishes the response on inviteResult. Throttling and the 100311
     * busy case work as in startAudioCall.
     */
    public final void fetchAudioInvite() {
        if (!ActionThrottle.checkThrottle()) {
            HashMap<String, Object> map = new HashMap<>();
            AudioApi api = NetManager.defaultApi();
            api.getSentInvitesMore(NetManager.toAudioBody(map)).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioInviteResponse>() {
                @Override
                public void onNext(@NotNull AudioInviteResponse response) {
                    inviteResultData.setValue(response);
                }

                @Override
                public void onResultError(@Nullable ApiException e) {
                    if (e != null && e.getCode() == 100311) {
                        busyData.setValue(true);
                        return;
                    }

                    super.onResultError(e);
                }
            });
        }
    }

    /**
     * Calls for an existing invite, using the info's alias id as toUserId and its invite id. On
     * success the passed info object itself gets the stream and CDN URLs and is published, so
     * every holder of that object sees the change.
     */
    public final void sendCallInvite(@NotNull final AudioCallInfo info) {
        if (!ActionThrottle.checkThrottle()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("sendType", 2);
            map.put("toUserId", info.getAliasId());
            map.put("inviteId", info.getInviteId());
            NetManager.defaultApi().sendCall(NetManager.toAudioBody(map)).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioCallResponse>() {
                @Override
                public void onNext(@NotNull AudioCallResponse response) {
                    info.setPublishingStream(response.getAudioUrl());
                    info.setPublishCdnUrl(response.getCdnAudioUrl());
                    Logger3.i("publish: " + response.getAudioUrl());
                    callInfoData.setValue(info);
                }

                @Override
                public void onResultError(@Nullable ApiException e) {
                    if (e != null && e.getCode() == 100311) {
                        busyData.setValue(true);
                        return;
                    }

                    super.onResultError(e);
                }
            });
        }

    }

    /**
     * Same hide_fee branch as callUser, but for an existing invite: when on, it sends through
     * sendCallInvite; when off, it publishes the info on callInfoEvent.
     */
    public final void callWithInfo(@NotNull AudioCallInfo info) {
        if (SharedPrefs.getDefault().getBoolean("hide_fee")) {
            this.sendCallInvite(info);
        } else {
            this.callInfoEventData.setValue(info);
        }

    }

    /**
     * The constructor calls this, so authenticated has a value before the first observer attaches;
     * each later call re-reads UserDao.
     */
    public final void loadAuthState() {
        MutableLiveData<Boolean> authenticatedData = this.authenticatedData;
        User user = UserDao.getUser();
        authenticatedData.setValue(user.getIsAuthenticated() == 1);
    }

    // Offers up to three online users other than the current one; with fewer than two only the message is shown
    private final void loadRecommendations(final String errorMessage) {
        // Only the first page of recommendations is requested.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        AudioApi api = NetManager.defaultApi();
        api.getRecommendList(NetManager.toAudioBody(map)).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioRecommendResponse>() {
            @Override
            public void onNext(@NotNull AudioRecommendResponse response) {
                // Filters in two passes. The first drops the entry whose userId equals the current
                // uid turned into a string. The second keeps only entries whose liveStatus equals
                // the ONLINE value.
                Iterable<Recommend> recommends = response.getList();
                ArrayList<Recommend> others = new ArrayList<>();
                Iterator<Recommend> iterator = recommends.iterator();

                while (iterator.hasNext()) {
                    Recommend recommend = iterator.next();
                    String recommendUserId = recommend.getUserId();
                    if (!Intrinsics.areEqual(recommendUserId, String.valueOf(UserDao.getUidOrDefault()))) {
                        others.add(recommend);
                    }
                }

                ArrayList<Recommend> list = new ArrayList<>();
                iterator = others.iterator();

                while (iterator.hasNext()) {
                    Recommend recommend = iterator.next();
                    if (recommend.getLiveStatus() == AudioConnectStatus.ONLINE.getValue()) {
                        list.add(recommend);
                    }
                }

                // Example: one online entry shows the toast, two publishes both, and five
                // publishes the first three. A new ArrayList is posted each time, so observers
                // never hold the working list.
                if (list.size() < 2) {
                    if (null != errorMessage) {
                        ToastUtil.show(errorMessage);
                    }
                } else if (list.size() == 2) {
                    recommendListData.setValue(new ArrayList<>(list));
                } else {
                    recommendListData.setValue(new ArrayList<>(list.subList(0, 3)));
                }

            }

            // Any failure of this fetch shows the call's error message instead, when there is one.
            @Override
            public void onError(@NotNull Throwable e) {
                if (null != errorMessage) {
                    ToastUtil.show(errorMessage);
                }

            }
        });
    }

    // Returns whether the audio guide was already shown and marks it as shown
    public final boolean checkAndMarkAudioGuide() {
        // Example: on the first call the flag is false, true is stored, and false is returned;
        // every later call returns true.
        boolean shown = SharedPrefs.getDefault().getBoolean("audio_guide");
        if (!shown) {
            SharedPrefs.getDefault().put("audio_guide", true);
        }

        return shown;
    }

    @NotNull
    public final LiveData<AudioCallInfo> getCallInfo() {
        return this.callInfo;
    }

    @NotNull
    public final LiveData<Boolean> getUserAliasPresent() {
        return this.userAliasPresent;
    }

    @NotNull
    public final LiveData<Boolean> getAliasNotFound() {
        return this.aliasNotFound;
    }

    @NotNull
    public final LiveData<Boolean> getAliasPresent() {
        return this.aliasPresent;
    }

    @NotNull
    public final LiveData<String> getUserId() {
        return this.userId;
    }

    /**
     * These setters replace only the exposed LiveData. The methods keep writing to the matching
     * ...Data field, so a LiveData passed in here gets no updates from this class.
     */
    public final void setAuthenticated(@NotNull LiveData<Boolean> authenticated) {
        this.authenticated = authenticated;
    }

    public final void setCallInfo(@NotNull LiveData<AudioCallInfo> callInfo) {
        this.callInfo = callInfo;
    }

    public final void setUserAliasPresent(@NotNull LiveData<Boolean> userAliasPresent) {
        this.userAliasPresent = userAliasPresent;
    }

    public final void setAliasNotFound(@NotNull LiveData<Boolean> aliasNotFound) {
        this.aliasNotFound = aliasNotFound;
    }

    public final void setAliasPresent(@NotNull LiveData<Boolean> aliasPresent) {
        this.aliasPresent = aliasPresent;
    }

    public final void setUserId(@NotNull LiveData<String> userId) {
        this.userId = userId;
    }

    public final void setAliasMissing(@NotNull LiveData<Boolean> aliasMissing) {
        this.aliasMissing = aliasMissing;
    }

    public final void setNotAuthenticated(@NotNull LiveData<Boolean> notAuthenticated) {
        this.notAuthenticated = notAuthenticated;
    }

    public final void setRecommendList(@NotNull LiveData<ArrayList<Recommend>> recommendList) {
        this.recommendList = recommendList;
    }

    public final void setInviteResult(@NotNull LiveData<AudioInviteResponse> inviteResult) {
        this.inviteResult = inviteResult;
    }

    public final void setTargetId(@NotNull LiveData<String> targetId) {
        this.targetId = targetId;
    }

    public final void setBusy(@NotNull LiveData<Boolean> busy) {
        this.busy = busy;
    }

    public final void setCallInfoEvent(@NotNull LiveData<AudioCallInfo> callInfoEvent) {
        this.callInfoEvent = callInfoEvent;
    }

    @NotNull
    public final LiveData<Boolean> getAliasMissing() {
        return this.aliasMissing;
    }

    @NotNull
    public final LiveData<Boolean> getNotAuthenticated() {
        return this.notAuthenticated;
    }

    @NotNull
    public final LiveData<ArrayList<Recommend>> getRecommendList() {
        return this.recommendList;
    }

    @NotNull
    public final LiveData<AudioInviteResponse> getInviteResult() {
        return this.inviteResult;
    }

    @NotNull
    public final LiveData<String> getTargetId() {
        return this.targetId;
    }

    @NotNull
    public final LiveData<Boolean> getBusy() {
        return this.busy;
    }

    @NotNull
    public final LiveData<AudioCallInfo> getCallInfoEvent() {
        return this.callInfoEvent;
    }

    @NotNull
    public final LiveData<Boolean> getAuthenticated() {
        return this.authenticated;
    }

    /**
     * Each pair must be linked before loadAuthState runs, because it writes authenticatedData.
     */
    public AudioCallViewModel() {
        this.inviteResult = this.inviteResultData = new MutableLiveData<>();
        this.aliasMissing = this.aliasMissingData = new MutableLiveData<>();
        this.aliasPresent = this.aliasPresentData = new MutableLiveData<>();
        this.userAliasPresent = this.userAliasPresentData = new MutableLiveData<>();
        this.userId = this.userIdData = new MutableLiveData<>();
        this.notAuthenticated = this.notAuthenticatedData = new MutableLiveData<>();
        this.aliasNotFound = this.aliasNotFoundData = new MutableLiveData<>();
        this.callInfo = this.callInfoData = new MutableLiveData<>();
        this.callInfoEvent = this.callInfoEventData = new MutableLiveData<>();
        this.targetId = this.targetIdData = new MutableLiveData<>();
        this.busy = this.busyData = new MutableLiveData<>();
        this.recommendList = this.recommendListData = new MutableLiveData<>();
        this.authenticated = this.authenticatedData = new MutableLiveData<>();
        this.loadAuthState();
    }
}
