/*
 * Declares Retrofit endpoints that all post a caller-built RequestBody to the single open/open.do
 * path and choose the operation by the integer ACID query parameter. The methods differ only in
 * name and in the type that the ResponseInfo envelope is deserialized into. Most return an RxJava
 * Observable, one is a Kotlin suspend-style method taking a Continuation, and one returns a
 * Retrofit Call. No state is held here: a Retrofit instance supplies the implementation, and
 * LiveApi and ShowApi build OpenApi2 services rather than this interface.
 */
package app.api;

import com.welvidor.ivp.core.api.model.GalleryResponse;
import com.welvidor.ivp.core.api.model.RoomPrivateChatConditionResponse;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMission;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.CaldeLinRaw;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveResponseBean;
import com.welvidor.natives.ivp.common.bean.mainpage.VideoConfigRaw;
import com.welvidor.natives.ivp.common.bean.response.BuyLoveResponse;
import com.welvidor.natives.ivp.common.bean.response.GodDescentResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveHostResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveMemberResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveRankingResponse;
import com.welvidor.natives.ivp.common.bean.response.LoveWearResponse;
import com.welvidor.natives.ivp.common.bean.response.MysteryResponse;
import com.welvidor.natives.ivp.common.bean.response.RandomAvatarResponse;
import com.welvidor.natives.ivp.common.bean.response.RandomNickResponse;

import retrofit2.Call;

import kotlin.coroutines.Continuation;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Requests posted to the "open/open.do" endpoint, each selected by its ACID.
 */
public interface OpenApi {
    /**
     * Every method posts to the same relative path and differs only in the ACID query value and
     * the declared response type. Retrofit appends the int as text, so acid 1234 gives
     * open/open.do?ACID=1234. The path has no leading slash, so it resolves under the base URL's
     * path, which must end in '/'. Observable is not a Retrofit Call, so the Retrofit instance
     * needs a call adapter that produces it.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<RandomAvatarResponse>> getRandomAvatar(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    /**
     * ResponseInfo<Object> gives the converter no concrete target for the payload, so the data
     * field arrives in the converter's generic form, and callers have to inspect or cast it
     * themselves. When Retrofit's RxJava adapter is used, each subscription sends its own POST, so
     * subscribing twice posts the body twice.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenNull(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    /**
     * The payload is deserialized into LiveResponseBean inside the ResponseInfo envelope. How data
     * that does not fit that bean is handled depends on the converter installed on the Retrofit
     * instance.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<LiveResponseBean>> getLiveInfo(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    /**
     * Same signature as postOpenNull and postOpenEmptyB through postOpenEmptyH. Since the
     * operation is chosen by acid alone, any of them sends an identical request for the same acid
     * and body.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenEmpty(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<GodDescentResponse>> getGodDescent(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenEmptyB(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<LoveHostResponse>> getLoveHost(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    /**
     * The trailing Continuation parameter is how a Kotlin suspend function appears from Java, and
     * Retrofit treats such a method as suspending. It must be called from a coroutine, and the
     * Object return carries either the ResponseInfo result or the coroutine suspension marker.
     * Unlike the Observable methods, it needs no RxJava call adapter.
     */
    @POST("open/open.do")
    Object postOpenSuspend(
            @Query(value = "ACID") int acid,
            @Body RequestBody body,
            Continuation<? super ResponseInfo<Object>> continuation
    );

    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenEmptyC(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenEmptyD(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<MysteryResponse>> getMystery(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<BuyLoveResponse>> buyLove(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<LoveWearResponse>> getLoveWear(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenEmptyE(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<LoveRankingResponse>> getLoveRanking(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenEmptyF(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<GalleryResponse>> getGallery(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<RoomPrivateChatConditionResponse>> getPrivateChatCondition(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<LoveInfoResponse>> getLoveInfo(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<CaldeLinRaw>> getCaldeLin(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<RandomNickResponse>> getRandomNick(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<LoveMemberResponse>> getLoveMember(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<VideoConfigRaw>> getVideoConfig(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenEmptyG(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<FestivalMission>> getFestivalMission(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postOpenEmptyH(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );

    /**
     * Returns a Call instead of an Observable, so the request runs only when the caller
     * executes or enqueues it.
     */
    @POST("open/open.do")
    Call<ResponseInfo<Object>> postOpenCall(
            @Query(value = "ACID") int acid,
            @Body RequestBody body
    );
}
