/*
 * Wraps many OpenApi2 endpoints as static methods. Each method turns a parameter map into a
 * request body, calls one service method with the given acid and that body, and passes the
 * resulting Observable through cacheCall. The service instance and the server id it was built for
 * are kept in static fields. defaultService and serviceFor resolve the server, point UrlBuilder at
 * it, and rebuild the service only when the requested id differs from the cached one. cacheCall
 * adds RequestBuilder's auth option and stores the wrapped Observable in lastCall, so lastCall
 * refers to the most recent call built by any wrapper here.
 */
package app.api;

import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean;
import com.welvidor.natives.ivp.common.bean.response.GetAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryGameTokenResponse;
import com.welvidor.natives.ivp.common.bean.response.SystemBroadcastPriceResponse;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import java.util.HashMap;

import api2.UrlBuilder;

import app.util2.AppConfig;

import http.RtHttpClient;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Static wrappers around the open API service.
 *
 * Each call builds the request body from a HashMap and passes the
 * resulting call through the shared request builder.
 */
public class LiveApi extends AudioHttpClient {
    /**
     * Shared by every wrapper in this class. It is replaced whenever serviceFor is asked for a
     * server id other than serverId, so a reference obtained earlier can belong to a previous
     * server.
     */
    public static OpenApi2 service;

    /**
     * Overwritten by every cacheCall, so it holds only the Observable built most recently. It is
     * the same wrapped instance that was returned to that caller.
     */
    public static Observable lastCall;

    /**
     * Builds the service unconditionally against whatever base URL UrlBuilder currently reports,
     * without calling UrlBuilder.initUrls first, so the URL is whatever UrlBuilder was last
     * initialised with. Setting serverId here lets a later defaultService call with the same
     * divide type keep this instance instead of rebuilding it.
     */
    public static void initService() {
        serverId = AppConfig.getDivideType();

        service = new RtHttpClient
                .RequestBuilder(okHttpClient)
                .enableLog()
                .setBaseUrl(UrlBuilder.getApiBaseUrl())
                .enableCache()
                .build();
    }

    /**
     * Reads the divide type on every call, so a change in AppConfig takes effect on the next
     * wrapper call, which rebuilds the service inside serviceFor.
     */
    public static OpenApi2 defaultService() {
        return serviceFor(AppConfig.getDivideType());
    }

    /**
     * Server id the current service was built for; it is 0 until initService or serviceFor sets
     * it. Because service starts as null, the first serviceFor call builds a service whatever this
     * value is.
     */
    public static int serverId = 0;
    /**
     * Returns the shared service for server id sid, creating or replacing it as needed. For
     * example, with serverId 1 and a cached service, serviceFor(1) returns that service unchanged.
     * serviceFor(2) builds a new one and sets serverId to 2, so the next defaultService call for
     * divide type 1 rebuilds again.
     */
    public static OpenApi2 serviceFor(int sid) {
        Server server = Server.getCurrentServer(sid);
        // Runs before the null and id check on every call, so UrlBuilder is pointed at sid's
        // server even when the cached service is reused. The getApiBaseUrl call in the rebuild
        // below depends on this having run first.
        UrlBuilder.initUrls(server);

        // Rebuild the service when none exists yet or the server changed
        if (service == null || serverId != sid) {
            // Recorded before the build so the cache key matches the server whose URLs initUrls
            // just loaded.
            serverId = sid;

            service = new RtHttpClient
                    .RequestBuilder(okHttpClient)
                    .enableLog()
                    .setBaseUrl(UrlBuilder.getApiBaseUrl())
                    .enableCache()
                    .build();
        }
        return service;
    }

    /**
     * Every wrapper in this class funnels through here, so each request built by LiveApi gets the
     * auth option. ShowApi's cacheCall applies logging instead, and its other helpers combine
     * these options differently.
     */
    public static Observable cacheCall(Observable call) {
        return lastCall = new RequestBuilder(call).withAuth().build();
    }

    /**
     * Pattern for the wrappers that follow: params become the body before the service is resolved,
     * so if buildRequestBody throws, the service and serverId are left untouched. The acid value
     * is passed through unchanged.
     */
    public static Observable fetchRoomState(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        // defaultService is evaluated per call, after the body is built, so this request uses
        // whichever service matches the divide type at that moment.
        return cacheCall(defaultService().getPkInfo(acid, body));
    }

    public static Observable fetchRoomMembers(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getRankTabPage(acid, body));
    }

    public static Observable fetchRoomNotice(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().postAck4(acid, body));
    }

    /**
     * cacheCall returns a raw Observable, so the ShakeResponse type argument is an unchecked
     * conversion. The compiler does not check it against what shake actually emits.
     */
    public static Observable<ShakeResponse> getShakeResult(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().shake(acid, body));
    }

    public static Observable fetchGiftList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getSignInPrize(acid, body));
    }

    public static Observable fetchGiftHistory(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getSignInStatus(acid, body));
    }

    public static Observable fetchSeatState(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getSkillList(acid, body));
    }

    public static Observable fetchUserBadge(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getSummary(acid, body));
    }

    public static Observable fetchFansRank(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getWatchedList(acid, body));
    }

    public static Observable fetchVipStatus(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getHostMissions(acid, body));
    }

    public static Observable fetchMicQueue(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getHostMissionStatus(acid, body));
    }

    public static Observable fetchBannerList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getNewMissions(acid, body));
    }

    public static Observable fetchEventEntry(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        // Uses obtainAlvoVan; fetchRoomAnnounce further down uses the separate getAlvoVan service
        // method.
        return cacheCall(defaultService().obtainAlvoVan(acid, body));
    }

    /**
     * The only wrapper in this class that takes an explicit server id. serviceFor(sid) replaces
     * the shared service when sid differs from serverId. The other wrappers resolve through
     * defaultService, so the next of them rebuilds the service for the divide type again, and
     * alternating between the two kinds costs a rebuild each time.
     */
    public static Observable fetchPkStateOnServer(HashMap params, int acid, int sid) {
        RequestBody body = buildRequestBody(params);

        // Passing a sid equal to the current divide type reuses the cached service; any other
        // value triggers the rebuild traced at serviceFor.
        return cacheCall(serviceFor(sid).oneKeyLogin(acid, body));
    }

    /**
     * Like the other get and query wrappers that declare a response type, this one gets its type
     * argument from an unchecked conversion of cacheCall's raw result. A mismatch therefore
     * surfaces only as a ClassCastException at the point where an emitted item is used as
     * PkListResponse.
     */
    public static Observable<PkListResponse> getPkList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getPkList(acid, body));
    }

    public static Observable fetchProvinceBanks(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getProvinceBanks(acid, body));
    }

    /**
     * Reaches getAnnualTicketStatus; getAnnualTicket below reaches the separate getAnnualTicket
     * service method and declares a different response type.
     */
    public static Observable<QueryAnnualTicketResponse> queryAnnualTicket(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getAnnualTicketStatus(acid, body));
    }

    public static Observable fetchTicketDetail(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getChargeRecords(acid, body));
    }

    public static Observable<QueryCurrencyResponse> queryCurrency(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getCurrency(acid, body));
    }

    public static Observable<QueryGameTokenResponse> queryGameToken(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getGameToken(acid, body));
    }

    public static Observable fetchSeatOrder(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getLiveDuration(acid, body));
    }

    public static Observable fetchSeatInfo(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getReceivedGifts(acid, body));
    }

    public static Observable fetchRoomRules(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().withdraw(acid, body));
    }

    public static Observable fetchRoomTags(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getCollections(acid, body));
    }

    public static Observable fetchGuardList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getRankGifts(acid, body));
    }

    public static Observable fetchHostProfile(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getGirlList(acid, body));
    }

    public static Observable fetchRedPacket(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getStarTypeRank(acid, body));
    }

    public static Observable fetchUserCard(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getAchieveRank(acid, body));
    }

    public static Observable fetchTaskProgress(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getWeekInfo(acid, body));
    }

    /**
     * Uses postAck, one of several numbered postAck service methods reached from this class
     * (postAck2 through postAck5 and postAck7 appear elsewhere here). Of these, postAck6 is used
     * only by ShowApi.fetchShowSettings.
     */
    public static Observable fetchSignInStatus(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().postAck(acid, body));
    }

    public static Observable fetchShakeConfig(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getRebateInfo(acid, body));
    }

    public static Observable fetchWalletBalance(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().buyGuard(acid, body));
    }

    public static Observable fetchMedalList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getRedEnvelopeState(acid, body));
    }

    public static Observable fetchFollowState(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().collectRebate(acid, body));
    }

    public static Observable fetchRoomPrice(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getHostOther(acid, body));
    }

    public static Observable fetchOnlineUsers(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getFastMessages(acid, body));
    }

    public static Observable fetchRoomBanner(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getLiveInfo(acid, body));
    }

    public static Observable fetchPropList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getStringList(acid, body));
    }

    public static Observable fetchNobleInfo(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().resubmitStep1(acid, body));
    }

    public static Observable fetchAnchorLevel(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getFoundGiftDetail(acid, body));
    }

    public static Observable fetchRoomNoticeBoard(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().certificationStep2(acid, body));
    }

    public static Observable fetchChatHistory(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getAchieveTasks(acid, body));
    }

    public static Observable fetchRoomRank(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().certificationStep3(acid, body));
    }

    public static Observable fetchSendGiftResult(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getAllMoneyRemain(acid, body));
    }

    /**
     * postPlain is also reached by ShowApi.fetchShowDetail, which wraps it with both auth and
     * logging. Here it gets only the auth option from cacheCall.
     */
    public static Observable fetchLuckyBag(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().postPlain(acid, body));
    }

    /**
     * Distinct from queryAnnualTicket, which reaches getAnnualTicketStatus. This wrapper calls
     * getAnnualTicket and declares GetAnnualTicketResponse.
     */
    public static Observable<GetAnnualTicketResponse> getAnnualTicket(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getAnnualTicket(acid, body));
    }

    public static Observable fetchCoinRecord(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().postAck5(acid, body));
    }

    public static Observable fetchGiftCategory(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getBadgeList(acid, body));
    }

    public static Observable fetchEmoticons(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().submitCommonResult(acid, body));
    }

    public static Observable fetchAudienceList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getCarList(acid, body));
    }

    public static Observable fetchRoomSettings(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().postAck2(acid, body));
    }

    public static Observable fetchCarList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getCertificationState(acid, body));
    }

    public static Observable fetchContributionRank(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().postAck3(acid, body));
    }

    public static Observable<ChargeTypeResponseBean> getChargeType(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getChargeTypes(acid, body));
    }

    public static Observable fetchAvatarFrame(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getShareWithdrawInfo(acid, body));
    }

    /**
     * Same call as fetchEmoticons: both go to submitCommonResult through cacheCall, so only the
     * params and acid their callers pass tell the two requests apart.
     */
    public static Observable fetchRoomBackground(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().submitCommonResult(acid, body));
    }

    public static Observable fetchFollowList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getSkillAction(acid, body));
    }

    public static Observable fetchGuestList(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getFastFansList(acid, body));
    }

    public static Observable fetchRoomCover(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getWizardInfo(acid, body));
    }

    public static Observable fetchHotTopics(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getFestivalMission(acid, body));
    }

    public static Observable fetchUserLevel(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getLuckySpot(acid, body));
    }

    public static Observable fetchAdPopup(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getFocusList(acid, body));
    }

    public static Observable<SystemBroadcastPriceResponse> getSystemBroadcastPrice(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getBroadcastPrice(acid, body));
    }

    /**
     * This is the wrapper that reaches getFollowList; fetchFollowList goes to getSkillAction
     * instead.
     */
    public static Observable fetchTreasureBox(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getFollowList(acid, body));
    }

    public static Observable fetchChatBubble(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getTeenagerMode(acid, body));
    }

    public static Observable fetchRoomAnnounce(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getAlvoVan(acid, body));
    }

    public static Observable fetchVoteStatus(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().postAck7(acid, body));
    }

    public static Observable fetchRoomMenu(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getGuardInfo(acid, body));
    }

    public static Observable fetchTopUsers(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getLiveBadge(acid, body));
    }

    public static Observable fetchStarStatus(HashMap params, int acid) {
        RequestBody body = buildRequestBody(params);

        return cacheCall(defaultService().getWorship(acid, body));
    }
}
