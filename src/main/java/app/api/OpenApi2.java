/*
 * Declares the Retrofit service that ApiFactory builds. Each method's annotations give the HTTP
 * verb and path, and Retrofit turns a call into a request against the client's base URL. Nearly
 * every method posts to open/open.do: the ACID query value picks the server operation, the
 * RequestBody carries its arguments, and the reply is read as ResponseInfo wrapping a
 * method-specific type. A few methods build the path from caller strings and return the raw body
 * as a String. ApiFactory.requestPath chooses among fetchDefault, postAction, postGroupAction and
 * postPathThree by segment count, and fetchUserList uses getUserList. Paths starting with "/"
 * replace the base URL's path instead of extending it.
 */
package app.api;

import com.welvidor.natives.ivp.chatroom.entity.AllMoneyRemainResponse;
import com.welvidor.natives.ivp.chatroom.entity.FastFansListResponse;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.AlvoVanResponse;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionStatusResponse;
import com.welvidor.natives.ivp.chatroom.entity.LiveBadgeResponse;
import com.welvidor.natives.ivp.chatroom.entity.ObtainGoddnessMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.RedEnvelopeStateResponse;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.common.bean.BuyGuardResponse;
import com.welvidor.natives.ivp.common.bean.ChargeRecordResponse;
import com.welvidor.natives.ivp.common.bean.LiveDurationResponse;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.common.bean.ReceivedGiftsResponse;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.UploadImgResponse;
import com.welvidor.natives.ivp.common.bean.UrlResponse;
import com.welvidor.natives.ivp.common.bean.WithdrawResponse;
import com.welvidor.natives.ivp.common.bean.certification.CertificationStateResponse;
import com.welvidor.natives.ivp.common.bean.certification.ProvinceBankResponse;
import com.welvidor.natives.ivp.common.bean.certification.Step1RequestBean;
import com.welvidor.natives.ivp.common.bean.certification.Step2RequestBean;
import com.welvidor.natives.ivp.common.bean.certification.Step3RequestBean;
import com.welvidor.natives.ivp.common.bean.mainpage.AchieveTaskResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.CollectionResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.CommonResultResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.FocusResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.FollowResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftDetailResponseBean;
import com.welvidor.natives.ivp.common.bean.mainpage.GirlResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.HostOtherBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveResponseBean;
import com.welvidor.natives.ivp.common.bean.mainpage.NewMissionResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.RankGiftResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillActionResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillListResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.StarTypeRankResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.SummaryResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WatchedResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WeekResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WizardBeanResponse;
import com.welvidor.natives.ivp.common.bean.response.AchieveRankResponse;
import com.welvidor.natives.ivp.common.bean.response.BadgeListResponse;
import com.welvidor.natives.ivp.common.bean.response.CarListResponse;
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean;
import com.welvidor.natives.ivp.common.bean.response.CollectRebate;
import com.welvidor.natives.ivp.common.bean.response.FastMessageResponse;
import com.welvidor.natives.ivp.common.bean.response.GetAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.GuardInfo;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.bean.response.OneKeyLoginResponse;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryGameTokenResponse;
import com.welvidor.natives.ivp.common.bean.response.RebateInfo;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.ShareWithdrawInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.SignInPrizeResponse;
import com.welvidor.natives.ivp.common.bean.response.SignInStatusResponse;
import com.welvidor.natives.ivp.common.bean.response.SystemBroadcastPriceResponse;
import com.welvidor.natives.ivp.common.bean.response.TeenagerModeResponse;
import com.welvidor.natives.ivp.common.bean.response.WorshipResponse;

import java.util.List;

import retrofit2.Call;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds each request only from a method's annotations and arguments. Methods with
 * identical signatures, such as postAck through postAck7, therefore send the same request shape,
 * and the acid argument decides what the server does. uploadImage's part name embeds quotes, so
 * the multipart header reads name="pic"; filename="image.png" and the part carries a file name.
 */
public interface OpenApi2 {

    // 获取URL
    @GET("lsvdm")
    Call<UrlResponse> getUrl();

    // 提现
    @POST("open/open.do")
    Observable<ResponseInfo<WithdrawResponse>> withdraw(@Query("ACID") int acid, @Body RequestBody requestBody);

    // 直播间通用配置
    @POST("open/open.do")
    Observable<ResponseInfo<RoomCommonInfoResponse>> getRoomCommonInfo(@Query("ACID") int acid, @Body RequestBody requestBody);

    /**
     * Reply data is bound to CommonResultResponse. As with the other open.do posts, the caller
     * builds the RequestBody, including its media type.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<CommonResultResponse>> submitCommonResult(@Query("ACID") int acid, @Body RequestBody requestBody);

    // 获取排行榜礼物列表
    @POST("open/open.do")
    Observable<ResponseInfo<RankGiftResponse>> getRankGifts(@Query("ACID") int acid, @Body RequestBody requestBody);

    // 获取充值记录列表
    @POST("open/open.do")
    Observable<ResponseInfo<ChargeRecordResponse>> getChargeRecords(@Query("ACID") int acid, @Body RequestBody requestBody);

    //查询游戏token
    @POST("open/open.do")
    Observable<ResponseInfo<QueryGameTokenResponse>> getGameToken(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Week data comes back wrapped in ResponseInfo as WeekResponse. Nothing in the path tells it
     * apart from its neighbours; only the acid argument does.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<WeekResponse>> getWeekInfo(@Query("ACID") int acid, @Body RequestBody body);

    //查询签到状态
    @POST("open/open.do")
    Observable<ResponseInfo<SignInStatusResponse>> getSignInStatus(@Query("ACID") int acid, @Body RequestBody body);

    //一键登录接口
    @POST("open/open.do")
    Observable<ResponseInfo<OneKeyLoginResponse>> oneKeyLogin(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to a single WatchedResponse inside ResponseInfo rather than to a bare
     * list.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<WatchedResponse>> getWatchedList(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Returns WizardBeanResponse inside the usual ResponseInfo envelope. The acid argument alone
     * selects this operation on the shared path.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<WizardBeanResponse>> getWizardInfo(@Query("ACID") int acid, @Body RequestBody body);

    //膜拜
    @POST("open/open.do")
    Observable<ResponseInfo<WorshipResponse>> getWorship(@Query("ACID") int acid, @Body RequestBody body);

    //获取红包状态
    @POST("open/open.do")
    Observable<ResponseInfo<RedEnvelopeStateResponse>> getRedEnvelopeState(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Typed as Observable<Object> rather than ResponseInfo, so the body is not bound to the
     * envelope. The caller gets whatever the converter produces.
     */
    @POST("open/open.do")
    Observable<Object> submitVoid(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Binds the reply data to FoundGiftDetailResponseBean. Request arguments go in the body, since
     * ACID is the only query parameter.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<FoundGiftDetailResponseBean>> getFoundGiftDetail(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to FastFansListResponse under the same acid-and-body contract.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<FastFansListResponse>> getFastFansList(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Raw ResponseInfo with no type argument, so its payload comes back untyped. postAck2 through
     * postAck7 share this exact signature and path.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postAck(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * 购买守护
     */
    @POST("open/open.do")
    Observable<ResponseInfo<BuyGuardResponse>> buyGuard(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * 获取排行数据
     */
    @POST("open/open.do")
    Observable<ResponseInfo<RankTabPageResponse>> getRankTabPage(@Query("ACID") int acid, @Body RequestBody body);

    //主播认证第三步提交
    @POST("open/open.do")
    Observable<ResponseInfo<Step3RequestBean>> certificationStep3(@Query("ACID") int acid, @Body RequestBody body);

    // 获取女神任务
    @POST("open/open.do")
    Observable<ResponseInfo<AlvoVanResponse>> getAlvoVan(@Query("ACID") int acid, @Body RequestBody body);

    // 获取全站剩余
    @POST("open/open.do")
    Observable<ResponseInfo<AllMoneyRemainResponse>> getAllMoneyRemain(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to ChargeTypeResponseBean inside ResponseInfo. getChargeRecords posts to
     * the same path but reads ChargeRecordResponse.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<ChargeTypeResponseBean>> getChargeTypes(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Both segments are substituted into {group}/{action} and, being unencoded path values, are
     * URL-encoded by Retrofit. A "/" inside a segment is therefore escaped rather than adding a
     * level. No body argument is taken, and the reply is read as a String.
     */
    @POST("{group}/{action}")
    Observable<String> postGroupAction(@Path(value = "group") String group, @Path(value = "action") String action);

    /**
     * Reply data is bound to GirlResponse inside ResponseInfo.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<GirlResponse>> getGirlList(@Query("ACID") int acid, @Body RequestBody body);

    //主播认证第一步提交
    @POST("open/open.do")
    Observable<ResponseInfo<Step1RequestBean>> certificationStep1(@Query("ACID") int acid, @Body RequestBody body);

    // 获取直播时长
    @POST("open/open.do")
    Observable<ResponseInfo<LiveDurationResponse>> getLiveDuration(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Same shape as submitVoid: Observable<Object>, no envelope, same path. Only the acid value
     * separates the two requests.
     */
    @POST("open/open.do")
    Observable<Object> reportVoid(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * 获取用户返利信息
     */
    @POST("open/open.do")
    Observable<ResponseInfo<RebateInfo>> getRebateInfo(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * ResponseInfo<Object> keeps the envelope but leaves its payload untyped. confirmAction has
     * the identical signature.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Object>> postPlain(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to GuardInfo. buyGuard posts to the same path but reads
     * BuyGuardResponse.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<GuardInfo>> getGuardInfo(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to LiveResponseBean inside ResponseInfo.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<LiveResponseBean>> getLiveInfo(@Query("ACID") int acid, @Body RequestBody body);

    // 获取主播任务状态
    @POST("open/open.do")
    Observable<ResponseInfo<HostMissionStatusResponse>> getHostMissionStatus(@Query("ACID") int acid, @Body RequestBody body);

    //主播认证第二步提交
    @POST("open/open.do")
    Observable<ResponseInfo<Step2RequestBean>> certificationStep2(@Query("ACID") int acid, @Body RequestBody body);

    // 获取快捷消息列表
    @POST("open/open.do")
    Observable<ResponseInfo<FastMessageResponse>> getFastMessages(@Query("ACID") int acid, @Body RequestBody body);

    //获取系统广播价格
    @POST("open/open.do")
    Observable<ResponseInfo<SystemBroadcastPriceResponse>> getBroadcastPrice(@Query("ACID") int acid, @Body RequestBody body);

    //获取推广提现详情
    @POST("open/open.do")
    Observable<ResponseInfo<ShareWithdrawInfoResponse>> getShareWithdrawInfo(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to SkillActionResponse. getSkillList reads SkillListResponse from the
     * same path.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<SkillActionResponse>> getSkillAction(@Query("ACID") int acid, @Body RequestBody body);

    //摇一摇
    @POST("open/open.do")
    Observable<ResponseInfo<ShakeResponse>> shake(@Query("ACID") int acid, @Body RequestBody body);

    //获取PK列表
    @POST("open/open.do")
    Observable<ResponseInfo<PkListResponse>> getPkList(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to GetAnnualTicketResponse. getAnnualTicketStatus uses the same path but
     * reads QueryAnnualTicketResponse.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<GetAnnualTicketResponse>> getAnnualTicket(@Query("ACID") int acid, @Body RequestBody body);

    //获取最新任务
    @POST("open/open.do")
    Observable<ResponseInfo<NewMissionResponse>> getNewMissions(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to SummaryResponse inside ResponseInfo.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<SummaryResponse>> getSummary(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * The only open.do method that uses GET. It sends just the ACID query with no body, and the
     * reply is an untyped Object.
     */
    @GET("open/open.do")
    Observable<Object> get(@Query("ACID") int acid);

    //获取勋章列表
    @POST("open/open.do")
    Observable<ResponseInfo<BadgeListResponse>> getBadgeList(@Query("ACID") int acid, @Body RequestBody body);

    // 获取省份银行信息
    @POST("open/open.do")
    Observable<ResponseInfo<ProvinceBankResponse>> getProvinceBanks(@Query("ACID") int acid, @Body RequestBody body);

    //获取成就排行
    @POST("open/open.do")
    Observable<ResponseInfo<AchieveRankResponse>> getAchieveRank(@Query("ACID") int acid, @Body RequestBody body);

    // 领取返利
    @POST("open/open.do")
    Observable<ResponseInfo<CollectRebate>> collectRebate(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Same signature as postPlain: an enveloped reply whose payload stays untyped.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<Object>> confirmAction(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to CollectionResponse inside ResponseInfo.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<CollectionResponse>> getCollections(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Three-segment form of postGroupAction, used by requestPath when the split path has exactly
     * three parts. Each segment is encoded on its own; no body is sent and the reply is a String.
     */
    @POST("{group}/{action}/{act}")
    Observable<String> postPathThree(@Path(value = "group") String group,
                                        @Path(value = "action") String action,
                                        @Path(value = "act") String act);


    /**
     * Identical in shape to postAck: untyped ResponseInfo from the same path.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postAck2(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Another copy of the postAck signature. Given the same arguments, Retrofit builds the same
     * request for any of them.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postAck3(@Query("ACID") int acid, @Body RequestBody body);

    // 获得女神任务奖励
    @POST("open/open.do")
    Observable<ResponseInfo<ObtainGoddnessMissionResponse>> obtainAlvoVan(@Query("ACID") int acid, @Body RequestBody body);

    // 获取PK信息
    @POST("open/open.do")
    Observable<ResponseInfo<PkInfoResponse>> getPkInfo(@Query("ACID") int acid, @Body RequestBody body);

    // 上传图片
    @POST("/uploadservlet")
    @Multipart
    Observable<UploadImgResponse> uploadImage(
            @Query("type") int type,
            @Part("fileName") String fileName,
            @Part("pic\"; filename=\"image.png") RequestBody pic);

    /**
     * Same request shape as postAck, with an untyped ResponseInfo reply.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postAck4(@Query("ACID") int acid, @Body RequestBody body);

    // 获取用户列表
    @POST("mobile/userlist/{roomId}/{type}/{batchCount}/{randomNum}")
    Observable<String> getUserList(
            @Path("roomId") String roomId,
            @Path("type") int type,
            @Path("batchCount") int batchCount,
            @Path("randomNum") String randomNum);

    // 获取成就任务列表
    @POST("open/open.do")
    Observable<ResponseInfo<AchieveTaskResponse>> getAchieveTasks(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to FestivalMissionResponse inside ResponseInfo.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<FestivalMissionResponse>> getFestivalMission(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Same request shape as postAck. The reply's payload stays untyped.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postAck5(@Query("ACID") int acid, @Body RequestBody body);

    // 获取技能列表
    @POST("open/open.do")
    Observable<ResponseInfo<SkillListResponse>> getSkillList(@Query("ACID") int acid, @Body RequestBody body);

    // 重新提交第一步
    @POST("open/open.do")
    Observable<ResponseInfo<Step1RequestBean>> resubmitStep1(@Query("ACID") int acid, @Body RequestBody body);

    // 获取主播任务列表
    @POST("open/open.do")
    Observable<ResponseInfo<HostMissionResponse>> getHostMissions(@Query("ACID") int acid, @Body RequestBody body);

    // 获取青少年模式状态
    @POST("open/open.do")
    Observable<ResponseInfo<TeenagerModeResponse>> getTeenagerMode(@Query("ACID") int acid, @Body RequestBody body);

    // 查询货币信息
    @POST("open/open.do")
    Observable<ResponseInfo<QueryCurrencyResponse>> getCurrency(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * One-segment form used by requestPath. Since the value is encoded, a single segment cannot
     * add extra path levels. No body is sent and the reply is a String.
     */
    @POST("{action}")
    Observable<String> postAction(@Path(value = "action") String action);

    // 获取关注主播信息列表
    @POST("open/open.do")
    Observable<ResponseInfo<FocusResponse>> getFocusList(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Same request shape as postAck.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postAck6(@Query("ACID") int acid, @Body RequestBody body);


    //获取签到礼物列表
    @POST("open/open.do")
    Observable<ResponseInfo<SignInPrizeResponse>> getSignInPrize(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * The only open.do method whose payload is a list, here of String, inside the ResponseInfo
     * envelope.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<List<String>>> getStringList(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * The absolute path "/" discards any path on the base URL and posts to the host root with no
     * body. requestPath uses it when the split path is empty, for example for "/".
     */
    @POST("/")
    Observable<String> fetchDefault();

    /**
     * Same request shape as postAck.
     */
    @POST("open/open.do")
    Observable<ResponseInfo> postAck7(@Query("ACID") int acid, @Body RequestBody body);

    //获取主播认证状态
    @POST("open/open.do")
    Observable<ResponseInfo<CertificationStateResponse>> getCertificationState(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to LuckySpotResponse inside ResponseInfo.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<LuckySpotResponse>> getLuckySpot(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reads QueryAnnualTicketResponse from the same path that getAnnualTicket uses. The acid
     * argument decides which reply the server sends.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<QueryAnnualTicketResponse>> getAnnualTicketStatus(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to FollowResponse. getFocusList reads FocusResponse from the same path.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<FollowResponse>> getFollowList(@Query("ACID") int acid, @Body RequestBody body);

    // 获取明星排行榜信息
    @POST("open/open.do")
    Observable<ResponseInfo<StarTypeRankResponse>> getStarTypeRank(@Query("ACID") int acid, @Body RequestBody body);

    // 获取收到的礼物
    @POST("open/open.do")
    Observable<ResponseInfo<ReceivedGiftsResponse>> getReceivedGifts(@Query("ACID") int acid, @Body RequestBody body);

    //获取直播勋章
    @POST("open/open.do")
    Observable<ResponseInfo<LiveBadgeResponse>> getLiveBadge(@Query("ACID") int acid, @Body RequestBody body);

    /**
     * Reply data is bound to HostOtherBean inside ResponseInfo.
     */
    @POST("open/open.do")
    Observable<ResponseInfo<HostOtherBean>> getHostOther(@Query("ACID") int acid, @Body RequestBody body);

    // 获取座驾列表
    @POST("open/open.do")
    Observable<ResponseInfo<CarListResponse>> getCarList(@Query("ACID") int acid, @Body RequestBody body);


    /**
     * Multipart upload of one file (avatars, certification photos, voice clips) to the upload
     * address the caller gives; type says what the file is for.
     */
    @Multipart
    @POST("upload")
    Observable<UploadImgResponse> upload(@Query("type") int type, @Query("duration") String duration,
                                         @Part("file") RequestBody file);
}
