/*
 * Holds the state of one user's profile page and the network actions on it. setAlias loads the
 * profile, fills profile and followed, and fetches the gallery for hosts; canFollow is derived
 * from followed. Follow, unfollow and toggleShield each send a request and, on success, change the
 * current ProfileInfo in place, re-post it so observers redraw, and update FocusIdStore or
 * ShieldIdStore. The shielded LiveData is a signal to confirm an unfollow, separate from the
 * profile's shieldIm flag that isShielded reads. Until setAlias succeeds the profile is null, so
 * follow and updateImUser return without acting.
 */
package app.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welvidor.ivp.core.api.model.GalleryItem;
import com.welvidor.ivp.core.api.model.GalleryResponse;
import com.welvidor.ivp.core.api.model.IMResult;
import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.profile.GalleryUiModel;
import com.welvidor.rongim.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import api2.RequestParams;

import app.api.ShowApi;
import app.core.Logger3;
import app.core.ToastUtil;
import app.generated.IMShieldEvent;
import app.net.mapper.ObjectToJsonMapper;
import app.net.mapper.ResponseCodeMapper;
import app.network2.ErrorHandlingObserver;
import app.relation.FocusIdStore;
import app.relation.ShieldIdStore;
import app.util.UserDao;
import app.util2.RoomNavigator;

import http.ApiFactory;
import http.RtHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ProfileViewModel extends ViewModel {
    /**
     * Id of the profile's owner. It is sent with the follow, unfollow, shield, profile and room
     * requests, and its string form is the key in FocusIdStore and ShieldIdStore.
     */
    private final int targetUserId;

    /**
     * Each mutable field is written only by this class. The paired LiveData field is what a getter
     * returns and a setter replaces, so after a setter call, updates to the mutable field are no
     * longer seen through that getter.
     */
    private MutableLiveData<ProfileInfo> mutableProfile = new MutableLiveData<>();
    @NotNull
    private LiveData<ProfileInfo> profile = mutableProfile;

    private MutableLiveData<List<GalleryItem>> mutableGallery = new MutableLiveData<>();
    @NotNull
    private LiveData<List<GalleryItem>> gallery = mutableGallery;

    private MutableLiveData<Boolean> mutableFollowed = new MutableLiveData<>();
    /**
     * Set only in setAlias, from the profile's host flag, and used as the source of canFollow.
     */
    private LiveData<Boolean> followed = mutableFollowed;

    private MutableLiveData<IMUser> mutableImUser = new MutableLiveData<>();
    @NotNull
    private LiveData<IMUser> imUser = mutableImUser;

    private MutableLiveData<Boolean> mutableShielded = new MutableLiveData<>();
    @NotNull
    private LiveData<Boolean> shielded = mutableShielded;

    @NotNull
    private LiveData<Boolean> canFollow;

    public ProfileViewModel(int targetUserId) {
        this.targetUserId = targetUserId;

        LiveData<Boolean> isHost = followed;

        // Transformations.map re-runs the mapper each time followed changes while canFollow is
        // observed. The authentication check is read at that moment, not stored.
        canFollow = Transformations.map(isHost, new AuthenticatedHostMapper());
    }

    private void followUser() {
        int uid = UserDao.getUidOrDefault();
        HashMap<String, Object> paramsMap = RequestParams.getFollowParams(
                uid, targetUserId);

        // The follow request differs from unfollow only in this request code, 1025 against 1026,
        // with the same parameters.
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchRoomInfo(paramsMap, 1025))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject jsonObject) {
                        ToastUtil.show(R.string.imi_toast_attention_following_seccess);
                        // The same ProfileInfo object is changed and then passed to setValue so
                        // observers are notified. If no profile was loaded, null is re-posted.
                        ProfileInfo profileInfo = getProfile().getValue();
                        if (profileInfo != null) {
                            profileInfo.setHasFocus(true);
                        }
                        mutableProfile.setValue(profileInfo);
                        // Keeps FocusIdStore in step with the hasFocus flag just set.
                        FocusIdStore.addFocusId(String.valueOf(targetUserId));
                    }
                });
    }

    /**
     * Formats a duration given in seconds as minutes and seconds. For example, 75 becomes 75000 ms
     * and prints "01:15". Zero yields an empty string, so no label shows.
     */
    private String formatDuration(long duration) {
        String videoDuration;
        if (duration == 0) {
            videoDuration = "";
        } else {
            SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            // Using UTC keeps the device's zone offset out of the result. In a +05:30 zone, 75
            // seconds would otherwise print "31:15".
            durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            videoDuration = durationFormat.format(duration * 1000);
        }
        return videoDuration;
    }

    /**
     * Builds the chat-user object from the loaded profile. The host flag becomes 1 or 0, and the
     * trailing flags and counters are fixed at false or 0.
     */
    private IMUser toImUser(ProfileInfo profileInfo) {
        return new IMUser(
                profileInfo.getUserId(),
                profileInfo.getRichLevel(),
                profileInfo.getNickname(),
                profileInfo.getAvatar(),
                profileInfo.getVipLevel(),
                profileInfo.getGoodNum(),
                profileInfo.getRichLevel(),
                profileInfo.isHost() ? 1 : 0, false, 0, 0, false
        );
    }

    private void loadGallery(int emceeId) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("emceeId", emceeId);
        // The response passes through ResponseCodeMapper before the observer sees it. Only a zero
        // result replaces the gallery, so any other result keeps the previous list.
        ApiFactory.getSecureApi()
                .getGallery(2436, ApiFactory.buildRequestBody(paramsMap))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<GalleryResponse>() {
                    @Override
                    public void onNext(@NotNull GalleryResponse galleryResponse) {
                        if (galleryResponse.getResult() == 0) {
                            mutableGallery.setValue(galleryResponse.getList());
                        }
                    }
                });
    }

    public void follow() {
        // If the user is already followed, this raises shielded so the view can confirm an
        // unfollow, which clearShielded later resets. Otherwise it sends the follow request.
        ProfileInfo profileInfo = profile.getValue();
        if (profileInfo != null) {
            if (profileInfo.hasFocus()) {
                mutableShielded.setValue(true);
            } else {
                followUser();
            }
        }
    }

    /**
     * Clears shielded once the unfollow confirmation it asked for has been shown.
     */
    public void clearShielded() {
        mutableShielded.setValue(false);
    }

    public void unfollow() {
        int uid = UserDao.getUidOrDefault();
        HashMap<String, Object> paramsMap = RequestParams.getFollowParams(
                uid, targetUserId);

        // Sent without checking hasFocus, unlike follow, which checks it first.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(paramsMap, 1026)).subscribe(
                new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject jsonObject) {
                        ToastUtil.showText("已取消关注");
                        // Mirrors followUser: hasFocus is cleared in place, the profile is
                        // re-posted, and the id is dropped from FocusIdStore.
                        ProfileInfo profileInfo = getProfile().getValue();
                        if (profileInfo != null) {
                            profileInfo.setHasFocus(false);
                        }
                        mutableProfile.setValue(profileInfo);
                        FocusIdStore.removeFocusId(String.valueOf(targetUserId));
                    }
                });
    }

    @NotNull
    public List<String> padBadgeIds(@NotNull List<String> badgeIds) {
        // Always returns exactly MAX_BADGES entries. A shorter list is copied and filled with "0",
        // so 3 ids gain two "0" entries.
        if (badgeIds.size() < BadgeConstants.MAX_BADGES) {
            List<String> tmp = new ArrayList<>();
            tmp.addAll(badgeIds);
            // badgeIds is not changed inside the loop, so the bound stays fixed at the number of
            // missing slots.
            for (int i = 0; i < BadgeConstants.MAX_BADGES - badgeIds.size(); i++) {
                tmp.add("0");
            }
            return tmp;
        } else {
            // Five or more ids return a subList view of the first five, which shares storage with
            // the input list.
            return badgeIds.subList(0, BadgeConstants.MAX_BADGES);
        }
    }

    @NotNull
    public List<GalleryUiModel> toGalleryUiModels(@NotNull List<GalleryItem> list) {
        // Keeps the input order. Each duration goes through formatDuration, so items with zero
        // duration get an empty label.
        List<GalleryUiModel> uiModelList = new ArrayList<>();
        for (GalleryItem item : list) {
            uiModelList.add(new GalleryUiModel(item.getUrl(), formatDuration(item.getDuration()), item.getCover()));
        }
        return uiModelList;
    }

    public void trackPageView() {
        // Passes the target id as a string; no state in this view model changes.
        RoomNavigator.openRoomThrottled(String.valueOf(targetUserId));
    }

    @NotNull
    public LiveData<Boolean> getCanFollow() {
        return canFollow;
    }

    @NotNull
    public LiveData<List<GalleryItem>> getGallery() {
        return gallery;
    }

    @NotNull
    public LiveData<ProfileInfo> getProfile() {
        return profile;
    }

    @NotNull
    public LiveData<Boolean> getShielded() {
        return shielded;
    }

    @NotNull
    public LiveData<IMUser> getImUser() {
        return imUser;
    }

    public void setCanFollow(@NotNull LiveData<Boolean> canFollow) {
        // Replacing canFollow drops the mapping built in the constructor, so later changes to
        // followed no longer reach getCanFollow.
        this.canFollow = canFollow;
    }

    public void setGallery(@NotNull LiveData<List<GalleryItem>> gallery) {
        this.gallery = gallery;
    }

    public void setProfile(@NotNull LiveData<ProfileInfo> profile) {
        this.profile = profile;
    }

    public void setShielded(@NotNull LiveData<Boolean> shielded) {
        this.shielded = shielded;
    }

    public void setImUser(@NotNull LiveData<IMUser> imUser) {
        this.imUser = imUser;
    }

    public boolean isShielded() {
        // Reads the shieldIm flag of the loaded profile, not the shielded LiveData. A missing
        // profile counts as not shielded.
        ProfileInfo profileInfo = profile.getValue();
        boolean shielded = profileInfo != null && profileInfo.isShieldIm();
        Logger3.i("shielded: " + shielded);
        return shielded;
    }

    public void setAlias(boolean alias) {
        Logger3.i("alias: " + alias);

        // The alias argument is only logged. The method requests the target's profile with code
        // 1005 and sends appType 1 when the current user is authenticated, 0 otherwise.
        int uId = UserDao.getUidOrDefault();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uId", uId);
        map.put("zUserId", targetUserId);
        User user = UserDao.getUser();
        map.put("appType", (user.getIsAuthenticated() == 1) ? 1 : 0);
        ApiFactory.getSecureApi()
                .postOpenNull(1005, ApiFactory.buildRequestBody(map))
                .flatMap(new ResponseCodeMapper<>())
                .map(new ObjectToJsonMapper())
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject jsonObject) {
                        ProfileInfo profileInfo = ProfileParser.parseProfile(jsonObject);
                        // followed is posted before profile, so canFollow updates first. The
                        // gallery is fetched only for hosts, keyed by the parsed user id.
                        mutableFollowed.setValue(profileInfo.isHost());
                        if (profileInfo.isHost()) {
                            loadGallery(profileInfo.getUserId());
                        }
                        mutableProfile.setValue(profileInfo);
                    }
                });
    }

    public void toggleShield() {
        // The new state is the inverse of the current shieldIm flag, captured before the request,
        // so a missing profile means shielding. The action is "del" only when unshielding.
        boolean shield = !isShielded();
        String shieldAction = shield ? "" : "del";
        User user = UserDao.getUser();
        int isAuthenticated = user.getIsAuthenticated() == 1 ? 1 : 0;
        ApiFactory.getMcApi()
                .updateBlacklist(shieldAction, String.valueOf(targetUserId), isAuthenticated)
                .subscribe(new ErrorHandlingObserver<IMResult>() {
                    @Override
                    public void onNext(@NotNull IMResult response) {
                        // A nonzero result shows a failure toast only; the stores, the profile and
                        // the event are left unchanged.
                        if (response.getResult() != 0) {
                            ToastUtil.show(R.string.imi_im_defriend_fail);
                        } else {
                            if (shield) {
                                ShieldIdStore.addShieldId(String.valueOf(targetUserId));
                                ToastUtil.show(R.string.shield_success_toast);
                            } else {
                                ShieldIdStore.removeShieldId(String.valueOf(targetUserId));
                                ToastUtil.show(R.string.unshielded_success_toast);
                            }
                            ProfileInfo profileInfo = getProfile().getValue();
                            if (profileInfo != null) {
                                profileInfo.setShieldIm(shield);
                            }
                            mutableProfile.setValue(profileInfo);
                            // Posted on the default EventBus after the local state has changed,
                            // carrying the new shield value.
                            EventBus.getDefault().post(new IMShieldEvent(shield));
                        }
                    }
                });
    }

    public void updateImUser() {
        // Publishes an IMUser built from the loaded profile; it does nothing when no profile is
        // loaded.
        ProfileInfo profileInfo = profile.getValue();
        if (profileInfo != null) {
            mutableImUser.setValue(toImUser(profileInfo));
        }
    }

    // A host can be followed only when the current user is not authenticated.
    private static class AuthenticatedHostMapper implements Function<Boolean, Boolean> {
        @Override
        public Boolean apply(Boolean isHost) {
            return isHost && UserDao.getUser().getIsAuthenticated() == 0;
        }
    }
}
