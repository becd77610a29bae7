/*
 * Declares the Retrofit HTTP endpoints for user-level IM calls: gifts, chat, auto-reply,
 * blacklist, follow relations, token, storage credential and live status. Every method is a GET,
 * and its arguments become URL-encoded query parameters, so message text, gift serials and user
 * ids all travel in the URL. Each method returns an RxJava Observable of its response model, and
 * callers subscribe to it.
 */
package api;

import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.ivp.core.api.model.IMAutoReplyListResponse;
import com.welvidor.ivp.core.api.model.IMBlackListResponse;
import com.welvidor.ivp.core.api.model.IMFocusIdListResponse;
import com.welvidor.ivp.core.api.model.IMFocusListResponse;
import com.welvidor.ivp.core.api.model.IMNearbyListResponse;
import com.welvidor.ivp.core.api.model.IMQueryFocusResponse;
import com.welvidor.ivp.core.api.model.IMResult;
import com.welvidor.ivp.core.api.model.IMSendGiftResponse;
import com.welvidor.ivp.core.api.model.IMSendMessageResponse;
import com.welvidor.ivp.core.api.model.IMTokenResponse;
import com.welvidor.ivp.core.api.model.LiveStatusResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Some endpoints take the user id as a String and others as an int, so callers must convert the id
 * to suit each method.
 */
public interface UserApi {

    @GET("user/gift/send")
    @NotNull
    Observable<IMSendGiftResponse> sendGift(
            @Query("uid") @NotNull String uid,
            @Query("giftSn") @NotNull String giftSn,
            @Query("appType") int appType
    );

    @GET("user/gift/recv")
    @NotNull
    Observable<IMResult> receiveGift(
            @Query("usn") @NotNull String usn,
            @Query("appType") int appType
    );

    /**
     * The Java parameter names differ from the wire names: uid is sent as toUserId and content as
     * msg, while durationInSeconds goes out as duration.
     */
    @GET("user/chat")
    @NotNull
    Observable<IMSendMessageResponse> sendMessage(
            @Query("toUserId") @NotNull String uid,
            @Query("msg") @NotNull String content,
            @Query("roomId") @NotNull String roomId,
            @Query("type") int type,
            @Query("duration") int durationInSeconds,
            @Query("appType") int appType
    );

    /**
     * Uses the same toUserId and msg parameters as sendMessage but sends no appType.
     */
    @GET("user/autoreply")
    @NotNull
    Observable<IMResult> setAutoReply(
            @Query("toUserId") @NotNull String uid,
            @Query("msg") @NotNull String content
    );

    @GET("user/nearby")
    @NotNull
    Observable<IMNearbyListResponse> getNearbyList();

    @GET("user/blacklist")
    @NotNull
    Observable<IMBlackListResponse> getBlacklist(
            @Query("appType") int appType
    );

    @GET("user/token")
    @NotNull
    Observable<IMTokenResponse> getImToken();

    @GET("user/fsids")
    @NotNull
    Observable<IMFocusIdListResponse> getFocusIds();

    @GET("user/conversation")
    @NotNull
    Observable<IMAutoReplyListResponse> getConversationList();

    /**
     * Unlike the String ids elsewhere, the user id here is an int.
     */
    @GET("user/f")
    @NotNull
    Observable<IMResult> follow(
            @Query("uid") int uid
    );

    @GET("user/uf")
    @NotNull
    Observable<IMResult> unfollow(
            @Query("uid") int uid
    );

    /**
     * The int argument goes out as the query parameter flag, whatever its Java name.
     */
    @GET("user/setNoRecord")
    @NotNull
    Observable<IMResult> setNoRecord(
            @Query("flag") int uid
    );

    /**
     * As with setNoRecord, the argument is sent as flag.
     */
    @GET("user/setConchPay")
    @NotNull
    Observable<IMResult> setConchPay(
            @Query("flag") int uid
    );

    /**
     * action is passed through as given, and the target user id is sent under the name black.
     */
    @GET("user/blacklist/do")
    @NotNull
    Observable<IMResult> updateBlacklist(
            @Query("action") @NotNull String action,
            @Query("black") @NotNull String uid,
            @Query("appType") int appType
    );

    /**
     * The user id is sent as targetId.
     */
    @GET("user/chat/del")
    @NotNull
    Observable<IMResult> deleteChat(
            @Query("targetId") @NotNull String uid
    );

    @GET("user/fs")
    @NotNull
    Observable<IMFocusListResponse> getFocusList();

    @GET("user/hf")
    @NotNull
    Observable<IMQueryFocusResponse> queryFollowing(
            @Query("uid") int uid
    );

    @GET("user/if")
    @NotNull
    Observable<IMQueryFocusResponse> queryFollowedBy(
            @Query("uid") int uid
    );

    @GET("user/cos/secret")
    @NotNull
    Observable<Credential> getCredential();

    /**
     * The user id is sent as emceeId.
     */
    @GET("user/live/check")
    @NotNull
    Observable<LiveStatusResponse> checkLiveStatus(
            @Query("emceeId") @NotNull String uid
    );

}
