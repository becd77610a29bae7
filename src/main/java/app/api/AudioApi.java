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

import kj.z_2;

import ln.e0_2;
import ln.i0_2;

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
    z_2<ResponseInfo<AudioRecommendResponse>> getRecommendList(@NotNull @Body i0_2 params);

    /**
     * 取消邀约
     */
    @POST( "v1/invite/cancel")
    @NotNull
    z_2<ResponseInfo<Object>> cancelInvite(@NotNull @Body i0_2 params);

    /**
     * 申请COS临时密钥
     */
    @NotNull
    @POST("v1/cos/token")
    z_2<ResponseInfo<Credential>> getCosToken(@Body @NotNull i0_2 params);

    /**
     * 上传文件
     * @param type 上传类型
     * @param file 要上传的文件
     */
    @Multipart
    @POST("v1/upload")
    @NotNull
    z_2<ResponseInfo<AudioUploadImageResponse>> uploadImage(
            @Query("type") int type,
            @Part @NotNull e0_2.b_2 file
    );

    /**
     * 提交别名
     */
    @POST("v1/alias/create")
    @NotNull
    z_2<ResponseInfo<Object>> createAlias(@NotNull @Body i0_2 params);

    /**
     * 修改别名
     */
    @POST("v1/alias/update")
    @NotNull
    z_2<ResponseInfo<Object>> updateAlias(@NotNull @Body i0_2 params);

    /**
     * 获取别名
     */
    @POST("v1/alias/mine")
    @NotNull
    z_2<ResponseInfo<AudioAliasResponse>> getAlias(@NotNull @Body i0_2 params);


    /**
     * 获取随机头像
     */
    @POST("v1/alias/randomAvatar")
    @NotNull
    z_2<ResponseInfo<AudioRandomAvatarResponse>> getRandomAvatar(@NotNull @Body i0_2 params);

    /**
     * 查询别名审核状态
     */
    @POST("v1/alias/mine/auditStatus")
    @NotNull
    z_2<ResponseInfo<AudioAuditStatusResponse>> getAliasAuditStatus(@NotNull @Body i0_2 params);

    /**
     * 获取礼物列表
     */
    @POST("v1/gift/giftList")
    @NotNull
    z_2<ResponseInfo<VelneRoListResponse>> getGiftList(@NotNull @Body i0_2 params);


    /**
     * 发送礼物
     */
    @POST("v1/gift/send")
    @NotNull
    z_2<ResponseInfo<AudioSendGiftResponse>> sendGift(@NotNull @Body i0_2 params);

    /**
     * 查询主播资料
     */
    @POST("v1/userinfo/emcee")
    @NotNull
    z_2<ResponseInfo<AudioProfileResponse>> getEmceeProfile(@NotNull @Body i0_2 params);

    /**
     * 查询通话记录
     */
    @POST("v1/invite/history")
    @NotNull
    z_2<ResponseInfo<AudioCallHistoryResponse>> getCallHistory(@NotNull @Body i0_2 params);

    /**
     * 获取打招呼列表
     */
    @POST("v1/invite/greetList")
    @NotNull
    z_2<ResponseInfo<TorlaZaListResponse>> getGreetList(@NotNull @Body i0_2 params);

    /**
     * 获取历史评价
     */
    @POST("v1/invite/commentList")
    @NotNull
    z_2<ResponseInfo<AudioAppraiseListResponse>> getCommentList(@NotNull @Body i0_2 params);

    /**
     * 上传评价
     */
    @POST("v1/invite/comment")
    @NotNull
    z_2<ResponseInfo<Object>> submitComment(@NotNull @Body i0_2 params);

    /**
     * 批量邀约
     */
    @POST("v1/invite/sent/more")
    @NotNull
    z_2<ResponseInfo<AudioInviteResponse>> getSentInvitesMore(@NotNull @Body i0_2 params);

    /**
     * 单个应答
     */
    @POST("v1/invite/recvJoin/one")
    @NotNull
    z_2<ResponseInfo<AudioAnswerResponse>> getReceivedJoinOne(@NotNull @Body i0_2 params);

    /**
     * 上报
     */
    @POST("v1/setup/report")
    @NotNull
    z_2<ResponseInfo<Object>> reportSetup(@NotNull @Body i0_2 params);

    /**
     * 批量应答
     */
    @POST("v1/invite/recvJoin/more")
    @NotNull
    z_2<ResponseInfo<Object>> getReceivedJoinMore(@NotNull @Body i0_2 params);

    /**
     * 打招呼
     */
    @POST("v1/invite/greet")
    @NotNull
    z_2<ResponseInfo<Object>> greet(@NotNull @Body i0_2 params);

    /**
     * 发起呼叫
     */
    @POST("v1/invite/sent/one")
    @NotNull
    z_2<ResponseInfo<AudioCallResponse>> sendCall(@NotNull @Body i0_2 params);

    /**
     * 挂断通话
     */
    @POST("v1/invite/hangup")
    @NotNull
    z_2<ResponseInfo<AudioHangUpResponse>> hangUp(@NotNull @Body i0_2 params);

    /**
     * 通话开始上报
     */
    @POST("v1/invite/talkStart")
    @NotNull
    z_2<ResponseInfo<Object>> startTalk(@NotNull @Body i0_2 params);

    /**
     * The path has no leading slash, so it is resolved against the base URL, and the base URL must
     * end in "/" or its last segment is replaced. Nothing is sent until the returned stream is
     * subscribed.
     */
    @POST("v1/invite/user/history")
    @NotNull
    z_2<ResponseInfo<AudioUserBehavior>> getUserInviteHistory(@NotNull @Body i0_2 params);

    /**
     * Like the other calls typed ResponseInfo<Object>, this gives callers only the wrapper fields,
     * with no typed result data. Parameters go as one JSON body, as with every endpoint except
     * uploadImage.
     */
    @POST("v1/disturb/openSet")
    @NotNull
    z_2<ResponseInfo<Object>> setDisturbOpen(@NotNull @Body i0_2 params);

    /**
     * Reads the disturb settings as AudioConfigResponse. A body from buildRequestBody(HashMap)
     * carries the parameters under data, next to a fresh request stamp.
     */
    @POST("v1/disturb/get")
    @NotNull
    z_2<ResponseInfo<AudioConfigResponse>> getDisturbConfig(@NotNull @Body i0_2 params);

    /**
     * This path is separate from v1/disturb/openSet, and each call must use the path that matches
     * the setting being changed.
     */
    @POST("v1/disturb/user/setUp")
    @NotNull
    z_2<ResponseInfo<Object>> setUserDisturb(@NotNull @Body i0_2 params);

    /**
     * 保活
     */
    @POST("v1/invite/keepLive")
    @NotNull
    z_2<ResponseInfo<Object>> keepLive(@NotNull @Body i0_2 params);

    /**
     * v1/invite/callCancel, v1/invite/cancel and v1/invite/hangup are three separate paths, and
     * one cannot stand in for another.
     */
    @POST("v1/invite/callCancel")
    @NotNull
    z_2<ResponseInfo<Object>> cancelCall(@NotNull @Body i0_2 params);
}
