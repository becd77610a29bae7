/*
 * Holds the state for viewing, creating and editing an audio alias profile. Each request method
 * builds a field map, sends it through NetManager.defaultApi(), unwraps the reply with
 * ResponseDataMapper, and reports the outcome by setting one of several MutableLiveData fields
 * that screens observe through their paired LiveData fields. The constructor derives isSelf from
 * the target user id at once, so observers can pick an own-profile or other-profile layout before
 * any request returns. fetchProfile caches the latest profile, which getAliasInfo and getIMUser
 * convert through AudioProfileMapperKt. The update and create flows share field names and both
 * route server code 100233 to nameConflict instead of the general error path.
 */
package app.audioprofile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.alias.AliasStore;
import app.api.AudioApi;
import app.core.Logger3;
import app.core.ToastUtil;
import http.NetManager;
import app.net.mapper.ResponseDataMapper;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;

import com.welvidor.ivp.core.api.model.AudioAuditStatusResponse;
import com.welvidor.ivp.core.api.model.AudioProfileResponse;
import com.welvidor.ivp.core.api.model.AudioRandomAvatarResponse;
import com.welvidor.ivp.core.data.AliasInfo;
import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.natives.ivp.common.http.ApiException;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioAliasViewModel extends ViewModel {
    @NotNull
    public LiveData<Boolean> auditPassed;
    /**
     * Each ...Data field is the writable side; its LiveData partner is assigned the same object in
     * the constructor, so setValue here reaches observers of the public field.
     */
    public MutableLiveData<Boolean> auditPassedData;
    @NotNull
    public LiveData<String> avatar;
    public MutableLiveData<String> avatarData;
    @NotNull
    public LiveData<Boolean> finished;
    public MutableLiveData<Boolean> finishedData;
    @NotNull
    public LiveData<Boolean> isSelf;
    public MutableLiveData<Boolean> isSelfData;
    @NotNull
    public LiveData<Boolean> modifySuccess;
    public MutableLiveData<Boolean> modifySuccessData;
    @NotNull
    public LiveData<Boolean> nameConflict;
    public MutableLiveData<Boolean> nameConflictData;
    @NotNull
    public LiveData<AudioProfileResponse> profile;
    public MutableLiveData<AudioProfileResponse> profileData;
    /**
     * Id of the profile owner; it is empty when the no-argument constructor is used, and
     * updateSelfState treats empty as the logged-in user.
     */
    @NotNull
    public final String targetId;
    @NotNull
    public LiveData<Boolean> updateSuccess;
    public MutableLiveData<Boolean> updateSuccessData;

    /**
     * Delegates to the synthetic constructor with mask 1, which turns the null into an empty
     * targetId, so isSelf comes out true.
     */
    public AudioAliasViewModel() {
        this(null, 1, null);
    }

    public AudioAliasViewModel(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "targetId");
        this.targetId = str;
        this.isSelfData = new MutableLiveData<>();
        this.isSelf = this.isSelfData;
        this.avatarData = new MutableLiveData<>();
        this.avatar = this.avatarData;
        this.profileData = new MutableLiveData<>();
        this.profile = this.profileData;
        this.updateSuccessData = new MutableLiveData<>();
        this.updateSuccess = this.updateSuccessData;
        this.modifySuccessData = new MutableLiveData<>();
        this.modifySuccess = this.modifySuccessData;
        this.nameConflictData = new MutableLiveData<>();
        this.nameConflict = this.nameConflictData;
        this.auditPassedData = new MutableLiveData<>();
        this.auditPassed = this.auditPassedData;
        this.finishedData = new MutableLiveData<>();
        this.finished = this.finishedData;
        // Runs after every LiveData field exists. LiveData.setValue must be called on the main
        // thread, so this ViewModel has to be constructed there.
        updateSelfState(this.targetId);
    }

    /**
     * Kotlin default-argument bridge: bit 0 of the mask means str was omitted, so mask 1 gives
     * targetId "" and mask 0 keeps str.
     */
    public /* synthetic */ AudioAliasViewModel(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str);
    }

    /**
     * Called from both onNext and onError of fetchAuditStatus, so a waiting screen is released
     * after a success or a failed request.
     */
    private final void signalFinished() {
        this.finishedData.setValue(Boolean.TRUE);
    }

    // An empty id or the logged-in user's own id means the profile is the user's own
    private final void updateSelfState(String id) {
        // The uid is compared as its decimal string. Example: with uid 42, id "42" gives true, id
        // "7" gives false, and "" gives true.
        boolean self = id.length() == 0 || Intrinsics.areEqual(id, String.valueOf(UserSession.getUidOrDefault()));
        this.isSelfData.setValue(self);
    }

    /**
     * Sends an update only when some value differs from aliasInfo. On success it stores the new
     * values in AliasStore and sets modifySuccess.
     */
    public final void updateAlias(@NotNull AliasInfo aliasInfo, @NotNull final String nickname, @NotNull final String avatarUrl, @NotNull final String signature, @NotNull final String audioUrl, final int audioDuration) {
        Intrinsics.checkNotNullParameter(aliasInfo, "aliasInfo");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");
        // All five values match the current alias: the request is skipped and success is reported
        // at once, so the caller's success path still runs.
        if (Intrinsics.areEqual(aliasInfo.getAvatar(), avatarUrl) && Intrinsics.areEqual(aliasInfo.getNickname(), nickname) && Intrinsics.areEqual(aliasInfo.getSignature(), signature) && Intrinsics.areEqual(aliasInfo.getAudioUrl(), audioUrl) && aliasInfo.getAudioDuration() == audioDuration) {
            this.modifySuccessData.setValue(Boolean.TRUE);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Server field names; saveAudioProfile sends the same five keys and adds defaultAvatar.
        map.put("nickName", nickname);
        map.put("avatar", avatarUrl);
        map.put("signature", signature);
        map.put("audioAddress", audioUrl);
        map.put("audioTime", audioDuration);
        AudioApi defaultApi = NetManager.defaultApi();
        RequestBody audioBody = NetManager.toAudioBody(map);
        Intrinsics.checkNotNullExpressionValue(audioBody, "NetManager.toAudioBody(map)");
        // The payload passed to onNext is not read; only its arrival counts as success.
        defaultApi.updateAlias(audioBody).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onNext(@NotNull Object result) {
                Intrinsics.checkNotNullParameter(result, "result");
                ToastUtil.showToast("\u4fee\u6539\u6210\u529f");
                // Stores the submitted values, not anything from the reply, and does so before
                // modifySuccess fires, so observers reading AliasStore see the new alias.
                AliasStore.INSTANCE.saveAlias(nickname, avatarUrl, signature, audioUrl, audioDuration);
                modifySuccessData.setValue(Boolean.TRUE);
            }

            @Override
            public void onResultError(@Nullable ApiException exception) {
                // Code 100233 only sets nameConflict and skips the base handler and the log. Any
                // other code, or a null exception, gets the default handling and a log such as
                // "500, msg" or "null, null".
                if (exception != null && exception.getCode() == 100233) {
                    nameConflictData.setValue(Boolean.TRUE);
                    return;
                }
                super.onResultError(exception);
                Logger3.error((exception != null ? Integer.valueOf(exception.getCode()) : null) + ", " + (exception != null ? exception.getMessage() : null));
            }
        });
    }

    @Nullable
    public final AliasInfo getAliasInfo() {
        // Null until fetchProfile has delivered a response; after that, each call maps the cached
        // profile to a new AliasInfo.
        if (this.profile.getValue() == null) {
            return null;
        }
        AudioProfileResponse value = this.profile.getValue();
        if (value != null) {
            Intrinsics.checkNotNullExpressionValue(value, "profile.value!!");
            return AudioProfileMapperKt.toAliasInfo(value);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @NotNull
    public final LiveData<Boolean> getAuditPassed() {
        return this.auditPassed;
    }

    @NotNull
    public final LiveData<String> getAvatar() {
        return this.avatar;
    }

    @NotNull
    public final LiveData<Boolean> getFinished() {
        return this.finished;
    }

    @Nullable
    public final IMUser getIMUser() {
        // Null until a profile is loaded. toIMUser parses the user id as a long, so a non-numeric
        // id throws NumberFormatException here.
        if (this.profile.getValue() == null) {
            return null;
        }
        AudioProfileResponse value = this.profile.getValue();
        if (value != null) {
            Intrinsics.checkNotNullExpressionValue(value, "profile.value!!");
            return AudioProfileMapperKt.toIMUser(value);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @NotNull
    public final LiveData<Boolean> getIsSelf() {
        return this.isSelf;
    }

    @NotNull
    public final LiveData<Boolean> getModifySuccess() {
        return this.modifySuccess;
    }

    @NotNull
    public final LiveData<Boolean> getNameConflict() {
        return this.nameConflict;
    }

    @NotNull
    public final LiveData<AudioProfileResponse> getProfile() {
        return this.profile;
    }

    @NotNull
    public final String getTargetId() {
        return this.targetId;
    }

    @NotNull
    public final LiveData<Boolean> getUpdateSuccess() {
        return this.updateSuccess;
    }

    /**
     * Returns View.GONE (8) when isSelf is true and View.VISIBLE (0) otherwise; a null isSelf
     * counts as not self.
     */
    public final int getVisibilityIfNotSelf() {
        Logger3.info("isSelf: " + this.isSelf.getValue());
        return Intrinsics.areEqual(this.isSelf.getValue(), Boolean.TRUE) ? 8 : 0;
    }

    /**
     * Inverse of getVisibilityIfNotSelf: VISIBLE only when isSelf is exactly true.
     */
    public final int getVisibilityIfSelf() {
        return Intrinsics.areEqual(this.isSelf.getValue(), Boolean.TRUE) ? 0 : 8;
    }

    /**
     * These setters replace only the exposed LiveData reference; the ...Data fields that the
     * request callbacks write stay the same objects.
     */
    public final void setAuditPassed(@NotNull LiveData<Boolean> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.auditPassed = liveData;
    }

    public final void setAvatar(@NotNull LiveData<String> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.avatar = liveData;
    }

    public final void setFinished(@NotNull LiveData<Boolean> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.finished = liveData;
    }

    public final void setIsSelf(@NotNull LiveData<Boolean> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.isSelf = liveData;
    }

    public final void setModifySuccess(@NotNull LiveData<Boolean> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.modifySuccess = liveData;
    }

    public final void setNameConflict(@NotNull LiveData<Boolean> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.nameConflict = liveData;
    }

    public final void setProfile(@NotNull LiveData<AudioProfileResponse> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.profile = liveData;
    }

    public final void setUpdateSuccess(@NotNull LiveData<Boolean> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<set-?>");
        this.updateSuccess = liveData;
    }

    public final void fetchAuditStatus() {
        AudioApi defaultApi = NetManager.defaultApi();
        // The audit-status request sends an empty map as its body.
        RequestBody audioBody = NetManager.toAudioBody(new HashMap<>());
        Intrinsics.checkNotNullExpressionValue(audioBody, "NetManager.toAudioBody(hashMapOf())");
        defaultApi.getAliasAuditStatus(audioBody).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioAuditStatusResponse>() {
            @Override
            public void onNext(@NotNull AudioAuditStatusResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                int status = response.getStatus();
                // Status 0 sets auditPassed, status 1 shows a toast, and any other status changes
                // nothing. In all three cases finished is still signalled.
                if (status != 0) {
                    if (status == 1) {
                        ToastUtil.showToast("\u8d44\u6599\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u7f16\u8f91");
                    }
                } else {
                    auditPassedData.setValue(Boolean.TRUE);
                }
                signalFinished();
            }

            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                super.onError(e);
                signalFinished();
            }
        });
    }

    /**
     * Sends the id as toUserId and caches the reply in profile. A failure takes
     * ErrorHandlingObserver's default handling and leaves the previous profile in place.
     */
    public final void fetchProfile(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "targetId");
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", str);
        AudioApi defaultApi = NetManager.defaultApi();
        RequestBody audioBody = NetManager.toAudioBody(map);
        Intrinsics.checkNotNullExpressionValue(audioBody, "NetManager.toAudioBody(map)");
        defaultApi.getEmceeProfile(audioBody).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioProfileResponse>() {
            @Override
            public void onNext(@NotNull AudioProfileResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                profileData.setValue(response);
            }
        });
    }

    public final void fetchRandomAvatar() {
        HashMap<String, Object> map = new HashMap<>();
        AudioApi defaultApi = NetManager.defaultApi();
        RequestBody audioBody = NetManager.toAudioBody(map);
        Intrinsics.checkNotNullExpressionValue(audioBody, "NetManager.toAudioBody(map)");
        defaultApi.getRandomAvatar(audioBody).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioRandomAvatarResponse>() {
            @Override
            public void onNext(@NotNull AudioRandomAvatarResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                String randomAvatar = response.getAvatar();
                // An empty avatar string is ignored, so avatar keeps whatever value it held
                // before.
                if (randomAvatar.length() > 0) {
                    avatarData.setValue(randomAvatar);
                }
            }
        });
    }

    /**
     * Creates an alias rather than updating one. It takes the same five values plus defaultAvatar,
     * has no unchanged-input shortcut, and on success sets updateSuccess without writing
     * AliasStore.
     */
    public final void saveAudioProfile(@NotNull String nickname, @NotNull String avatarUrl, @NotNull String signature, @NotNull String audioUrl, int audioDuration, @NotNull String defaultAvatar) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");
        Intrinsics.checkNotNullParameter(defaultAvatar, "defaultAvatar");
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickName", nickname);
        map.put("avatar", avatarUrl);
        map.put("signature", signature);
        map.put("audioAddress", audioUrl);
        map.put("audioTime", audioDuration);
        map.put("defaultAvatar", defaultAvatar);
        AudioApi defaultApi = NetManager.defaultApi();
        RequestBody audioBody = NetManager.toAudioBody(map);
        Intrinsics.checkNotNullExpressionValue(audioBody, "NetManager.toAudioBody(map)");
        defaultApi.createAlias(audioBody).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onNext(@NotNull Object result) {
                Intrinsics.checkNotNullParameter(result, "result");
                updateSuccessData.setValue(Boolean.TRUE);
            }

            @Override
            public void onResultError(@Nullable ApiException exception) {
                // Same name-conflict branch as in updateAlias: 100233 sets nameConflict and
                // bypasses the default handling and the log.
                if (exception != null && exception.getCode() == 100233) {
                    nameConflictData.setValue(Boolean.TRUE);
                    return;
                }
                super.onResultError(exception);
                Logger3.error((exception != null ? Integer.valueOf(exception.getCode()) : null) + ", " + (exception != null ? exception.getMessage() : null));
            }
        });
    }
}
