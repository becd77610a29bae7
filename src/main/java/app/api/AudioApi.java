/*
 * Declares the voice-chat service's POST endpoints as a Retrofit interface, so each method only
 * states a path, a body and a result type. Every method returns an RxJava Observable of
 * ResponseInfo wrapping a model, or Object where no reply model is declared, and nothing is sent
 * until that Observable is subscribed. All methods but uploadImage take one ready-made JSON
 * RequestBody, such as the envelope AudioHttpClient.buildRequestBody produces, so field names and
 * the request stamp come from the caller. uploadImage instead sends a multipart body, with the
 * upload type as a query parameter and the file as a single part.
 */
package app.api;

import com.welvidor.ivp.core.api.model.AudioAliasResponse;
import com.welvidor.ivp.core.api.model.AudioAnswerResponse;
import com.welvidor.ivp.core.api.model.AudioAppraiseListResponse;
import com.welvidor.ivp.core.api.model.AudioAuditStatusResponse;
import com.welvidor.ivp.core.api.model.AudioCallHistoryResponse;
import com.welvidor.ivp.core.api.model.AudioCallResponse;
import com.welvidor.ivp.core.api.model.AudioConfigResponse;
import com.welvidor.ivp.core.api.model.VelneRoListResponse;
import com.welvidor.ivp.core.api.model.TorlaZaListResponse;
import com.welvidor.ivp.core.api.model.AudioHangUpResponse;
import com.welvidor.ivp.core.api.model.AudioInviteResponse;
import com.welvidor.ivp.core.api.model.AudioProfileResponse;
import com.welvidor.ivp.core.api.model.AudioRandomAvatarResponse;
import com.welvidor.ivp.core.api.model.AudioRecommendResponse;
import com.welvidor.ivp.core.api.model.AudioSendGiftResponse;
import com.welvidor.ivp.core.api.model.AudioUploadImageResponse;
import com.welvidor.ivp.core.api.model.AudioUserBehavior;
import com.welvidor.ivp.core.api.model.Credential;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Function :* 语音约聊模块接口
 */

public interface AudioApi {

    /**
     * 请求首页推荐列表
     */
    @POST( "v1/index/recom/list")
    @NotNull
    Observable<ResponseInfo<AudioRecommendResponse>> getRecommendList(@NotNull @Body RequestBody params);

    /**
     * 取消邀约
     */
    @POST( "v1/invite/cancel")
    @NotNull
    Observable<ResponseInfo<Object>> cancelInvite(@NotNull @Body RequestBody params);

    /**
     * 申请COS临时密钥
     */
    @NotNull
    @POST("v1/cos/token")
    Observable<ResponseInfo<Credential>> getCosToken(@Body @NotNull RequestBody params);

    /**
     * 上传文件
     * @param type 上传类型
     * @param file 要上传的文件
     */
    @Multipart
    @POST("v1/upload")
    @NotNull
    Observable<ResponseInfo<AudioUploadImageResponse>> uploadImage(
            @Query("type") int type,
            @Part @NotNull MultipartBody.Part file
    );

    /**
     * 提交别名
     */
    @POST("v1/alias/create")
    @NotNull
    Observable<ResponseInfo<Object>> createAlias(@NotNull @Body RequestBody params);

    /**
     * 修改别名
     */
    @POST("v1/alias/update")
    @NotNull
    Observable<ResponseInfo<Object>> updateAlias(@NotNull @Body RequestBody params);

    /**
     * 获取别名
     */
    @POST("v1/alias/mine")
    @NotNull
    Observable<ResponseInfo<AudioAliasResponse>> getAlias(@NotNull @Body RequestBody params);


    /**
     * 获取随机头像
     */
    @POST("v1/alias/randomAvatar")
    @NotNull
    Observable<ResponseInfo<AudioRandomAvatarResponse>> getRandomAvatar(@NotNull @Body RequestBody params);

    /**
     * 查询别名审核状态
     */
    @POST("v1/alias/mine/auditStatus")
    @NotNull
    Observable<ResponseInfo<AudioAuditStatusResponse>> getAliasAuditStatus(@NotNull @Body RequestBody params);

    /**
     * 获取礼物列表
     */
    @POST("v1/gift/giftList")
    @NotNull
    Observable<ResponseInfo<VelneRoListResponse>> getGiftList(@NotNull @Body RequestBody params);


    /**
     * 发送礼物
     */
    @POST("v1/gift/send")
    @NotNull
    Observable<ResponseInfo<AudioSendGiftResponse>> sendGift(@NotNull @Body RequestBody params);

    /**
     * 查询主播资料
     */
    @POST("v1/userinfo/emcee")
    @NotNull
    Observable<ResponseInfo<AudioProfileResponse>> getEmceeProfile(@NotNull @Body RequestBody params);

    /**
     * 查询通话记录
     */
    @POST("v1/invite/history")
    @NotNull
    Observable<ResponseInfo<AudioCallHistoryResponse>> getCallHistory(@NotNull @Body RequestBody params);

    /**
     * 获取打招呼列表
     */
    @POST("v1/invite/greetList")
    @NotNull
    Observable<ResponseInfo<TorlaZaListResponse>> getGreetList(@NotNull @Body RequestBody params);

    /**
     * 获取历史评价
     */
    @POST("v1/invite/commentList")
    @NotNull
    Observable<ResponseInfo<AudioAppraiseListResponse>> getCommentList(@NotNull @Body RequestBody params);

    /**
     * 上传评价
     */
    @POST("v1/invite/comment")
    @NotNull
    Observable<ResponseInfo<Object>> submitComment(@NotNull @Body RequestBody params);

    /**
     * 批量邀约
     */
    @POST("v1/invite/sent/more")
    @NotNull
    Observable<ResponseInfo<AudioInviteResponse>> getSentInvitesMore(@NotNull @Body RequestBody params);

    /**
     * 单个应答
     */
    @POST("v1/invite/recvJoin/one")
    @NotNull
    Observable<ResponseInfo<AudioAnswerResponse>> getReceivedJoinOne(@NotNull @Body RequestBody params);

    /**
     * 上报
     */
    @POST("v1/setup/report")
    @NotNull
    Observable<ResponseInfo<Object>> reportSetup(@NotNull @Body RequestBody params);

    /**
     * 批量应答
     */
    @POST("v1/invite/recvJoin/more")
    @NotNull
    Observable<ResponseInfo<Object>> getReceivedJoinMore(@NotNull @Body RequestBody params);

    /**
     * 打招呼
     */
    @POST("v1/invite/greet")
    @NotNull
    Observable<ResponseInfo<Object>> greet(@NotNull @Body RequestBody params);

    /**
     * 发起呼叫
     */
    @POST("v1/invite/sent/one")
    @NotNull
    Observable<ResponseInfo<AudioCallResponse>> sendCall(@NotNull @Body RequestBody params);

    /**
     * 挂断通话
     */
    @POST("v1/invite/hangup")
    @NotNull
    Observable<ResponseInfo<AudioHangUpResponse>> hangUp(@NotNull @Body RequestBody params);

    /**
     * 通话开始上报
     */
    @POST("v1/invite/talkStart")
    @NotNull
    Observable<ResponseInfo<Object>> startTalk(@NotNull @Body RequestBody params);

    /**
     * Posts to v1/invite/user/history and yields an AudioUserBehavior inside ResponseInfo; as with
     * the other body-based calls, every request field comes from the RequestBody the caller
     * builds.
     */
    @POST("v1/invite/user/history")
    @NotNull
    Observable<ResponseInfo<AudioUserBehavior>> getUserInviteHistory(@NotNull @Body RequestBody params);

    /**
     * Posts the disturb open setting to v1/disturb/openSet; no model class is declared for the
     * reply payload, which is typed only as Object.
     */
    @POST("v1/disturb/openSet")
    @NotNull
    Observable<ResponseInfo<Object>> setDisturbOpen(@NotNull @Body RequestBody params);

    /**
     * Reads the disturb settings from v1/disturb/get as an AudioConfigResponse, next to the two
     * write calls under the same v1/disturb prefix.
     */
    @POST("v1/disturb/get")
    @NotNull
    Observable<ResponseInfo<AudioConfigResponse>> getDisturbConfig(@NotNull @Body RequestBody params);

    /**
     * Posts a per-user disturb setting to v1/disturb/user/setUp, a separate path from the open
     * switch at v1/disturb/openSet; the reply payload is untyped.
     */
    @POST("v1/disturb/user/setUp")
    @NotNull
    Observable<ResponseInfo<Object>> setUserDisturb(@NotNull @Body RequestBody params);

    /**
     * 保活
     */
    @POST("v1/invite/keepLive")
    @NotNull
    Observable<ResponseInfo<Object>> keepLive(@NotNull @Body RequestBody params);

    /**
     * Posts to v1/invite/callCancel, a different path from cancelInvite's v1/invite/cancel, so the
     * two methods are not interchangeable; the reply payload is untyped.
     */
    @POST("v1/invite/callCancel")
    @NotNull
    Observable<ResponseInfo<Object>> cancelCall(@NotNull @Body RequestBody params);
}
