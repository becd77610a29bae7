/*
 * Declares Retrofit calls whose address is passed per call through @Url, which replaces the
 * client's base URL when it is absolute, so one method can reach any host. Most calls are GETs
 * that send user id, room id and a secret key as query parameters. Under the StringConverter
 * annotation they return the raw body as a String for the caller to parse. getMiniConfig and
 * getUrlInfo lack that annotation and return typed beans.
 */
package app.api;

import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.UrlResponse;
import com.welvidor.natives.ivp.common.bean.response.ShareMiniConfigResponse;
import com.welvidor.natives.ivp.common.http.factory.StringConverter;

import java.util.HashMap;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ShareWebApi {
    /**
     * Every String-returning method here carries StringConverter. The secret key is sent as a
     * plain query parameter, so it appears in the request URL.
     */
    @StringConverter
    @GET
    Observable<String> getShareUser(@Url String url, @Query("userId") String userId,
                                      @Query("userSecretKey") String userSecretKey);
    /**
     * Takes the same three query parameters as getShareRoomInfo, getShareStatus, drawRollerPrize
     * and refreshRollerPrizes. Only the url argument tells them apart.
     */
    @StringConverter
    @GET
    Observable<String> getShareRoom(@Url String url, @Query("userId") String userId,
                                       @Query("roomId") String roomId,
                                       @Query("userSecretKey") String userSecretKey);
    /**
     * Sends a GET despite the name. Each map entry becomes one query parameter in HashMap
     * iteration order, which is unspecified, and a null key or value makes Retrofit throw.
     */
    @StringConverter
    @GET
    Observable<String> postShareMap(@Url String url, @QueryMap HashMap<String, String> map);
    @StringConverter
    @GET
    Observable<String> getShareRoomInfo(@Url String url, @Query("userId") String userId,
                                       @Query("roomId") String roomId,
                                       @Query("userSecretKey") String userSecretKey);
    @StringConverter
    @GET
    Observable<String> getShareStatus(@Url String url, @Query("userId") String userId,
                                           @Query("roomId") String roomId,
                                           @Query("userSecretKey") String userSecretKey);
    /**
     * Has no StringConverter, so the body goes through the client's regular converter into
     * ShareMiniConfigResponse.
     */
    @GET
    Observable<ShareMiniConfigResponse> getMiniConfig(@Url String url);

    /**
     * Reply is read as ResponseInfo<UrlResponse>, the same envelope the open.do calls use.
     */
    @GET
    Observable<ResponseInfo<UrlResponse>> getUrlInfo(@Url String url);

    /**
     * awardType and nextValue are sent as decimal query strings alongside the user, room and key
     * values. getOnePrizeTime takes the same six arguments.
     */
    @StringConverter
    @GET
    Observable<String> getShareAward(@Url String url, @Query("userId") String userId,
                                         @Query("roomId") String roomId,
                                         @Query("userSecretKey") String userSecretKey,
                                         @Query("awardType") int type, @Query("nextValue") int value);

    /**
     * Lucky wheel (roller): the open chances the user has and the awards that give more.
     */
    @StringConverter
    @GET
    Observable<String> getPrizeTime(@Url String url, @Query("userId") String userId,
                                    @Query("roomId") String roomId,
                                    @Query("userSecretKey") String userSecretKey);

    /**
     * Claims the chance of one finished award, named by its awardType and nextValue.
     */
    @StringConverter
    @GET
    Observable<String> getOnePrizeTime(@Url String url, @Query("userId") String userId,
                                       @Query("roomId") String roomId,
                                       @Query("userSecretKey") String userSecretKey,
                                       @Query("awardType") int type, @Query("nextValue") int value);

    /**
     * Sends the user, room and key values to the caller's url and returns the body unparsed as a
     * string.
     */
    @StringConverter
    @GET
    Observable<String> drawRollerPrize(@Url String url, @Query("userId") String userId,
                                       @Query("roomId") String roomId,
                                       @Query("userSecretKey") String userSecretKey);

    /**
     * Unlike the other roller calls it takes no roomId, only the user id and key.
     */
    @StringConverter
    @GET
    Observable<String> loadRollerInfo(@Url String url, @Query("userId") String userId,
                                      @Query("userSecretKey") String userSecretKey);

    /**
     * Same parameters as drawRollerPrize; the two differ only in the url the caller passes.
     */
    @StringConverter
    @GET
    Observable<String> refreshRollerPrizes(@Url String url, @Query("userId") String userId,
                                           @Query("roomId") String roomId,
                                           @Query("userSecretKey") String userSecretKey);

    /**
     * Form POST of the given fields to a game address (the Norsatia fruit game's calls).
     */
    @StringConverter
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap HashMap<String, String> params);
}
