// Stands in for the app's backend, which can't be had: its JSON API, POST {api}/open/open.do?ACID=n.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The request body is {requeststamp, data}; the reply is {code, message, data}, code "200" on
 * success. Some calls are read by the client from the whole reply rather than from data (the
 * login calls, user info, version check); those get their fields at the top level.
 */
final class OpenApi implements HttpHandler {

    /** Where the client looks for a call's fields. */
    enum Shape { NESTED, FLAT, BOTH }

    /** A refused call: its code and message go back in the reply. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Call {
        JsonObject handle(JsonObject data, HttpExchange ex) throws Refused;
    }

    private static final class Route {
        final Shape shape;
        final Call call;

        Route(Shape shape, Call call) {
            this.shape = shape;
            this.call = call;
        }
    }

    private static final int PAGE_SIZE = 20;

    private final Store store;
    private final StandInServer server;
    private final Map<Integer, Route> routes = new HashMap<>();

    OpenApi(Store store, StandInServer server) {
        this.store = store;
        this.server = server;
        // start-up
        on(2344, Shape.NESTED, (d, ex) -> server.urlsRecord());
        on(1091, Shape.FLAT, this::userConfig);
        on(1009, Shape.FLAT, this::versionCheck);
        on(2188, Shape.NESTED, this::startUpAd);
        // login, registration, password
        on(1002, Shape.FLAT, this::accountLogin);
        on(1040, Shape.FLAT, this::openIdLogin);
        on(2307, Shape.NESTED, this::sendSmsCode);
        on(2170, Shape.NESTED, this::sendSmsCode);
        on(2174, Shape.FLAT, this::smsLogin);
        on(2173, Shape.FLAT, this::registerPhone);
        on(2402, Shape.NESTED, this::retrievePassword);
        on(2171, Shape.NESTED, this::bindMobile);
        on(2314, Shape.FLAT, this::renewLogin);
        // a new user's random nickname (2428) and avatar (2431), which its submit (2429) makes its own
        on(2428, Shape.NESTED, (d, ex) -> {
            JsonObject o = new JsonObject();
            o.addProperty("nickname", store.offerNick(caller(d, ex, true)));
            return o;
        });
        on(2431, Shape.NESTED, (d, ex) -> {
            JsonObject o = new JsonObject();
            o.addProperty("avatarUrl", store.offerAvatar(caller(d, ex, true)));
            return o;
        });
        on(2429, Shape.NESTED, (d, ex) -> {
            if (!store.takeOfferedProfile(caller(d, ex, true))) throw new Refused(500, "请先获取随机昵称");
            return new JsonObject();
        });
        on(2409, Shape.NESTED, (d, ex) -> {
            throw new Refused(500, "本机号码一键登录不可用，请使用验证码登录");
        });
        // main screen
        on(2337, Shape.NESTED, this::liveList);
        on(2339, Shape.NESTED, this::liveList);
        on(2340, Shape.NESTED, this::liveList);
        on(2345, Shape.NESTED, this::liveList);
        on(2343, Shape.NESTED, this::focusSummary);
        on(2000, Shape.NESTED, this::search);
        on(2341, Shape.NESTED, this::followedHosts);
        // the follow page's rows after the followed hosts: the hosts whose mobile rooms the viewer watched
        on(2342, Shape.NESTED, this::watchedHosts);
        on(2370, Shape.NESTED, this::rank);
        // the Live tab's VIP notice (asked from the 25th): whether this month's recharge keeps the VIP level, else the
        // level that lapses; no good numbers are handed out nor recharge rebates run here, so goodnumVip and
        // hasRechargeRebate are not sent (the app reads 0)
        on(2199, Shape.NESTED, (d, ex) -> {
            Store.User u = caller(d, ex, true);
            JsonObject o = new JsonObject();
            o.addProperty("saveVipSucc", Store.vipKept(u) ? 1 : 0);
            o.addProperty("vip", u.vip);
            return o;
        });
        on(2198, Shape.NESTED, this::startLive);
        on(2193, Shape.NESTED, this::endLive);
        on(2194, Shape.NESTED, (d, ex) -> {
            caller(d, ex, true);
            return new JsonObject();
        });
        // the host's live management: the gifts received in a range of days
        on(2335, Shape.NESTED, this::receivedGifts);
        on(2334, Shape.NESTED, this::liveDuration);
        on(2336, Shape.NESTED, this::chargeRecord);
        on(2204, Shape.NESTED, (d, ex) -> {
            JsonObject o = new JsonObject();
            o.addProperty("isWebLive", 0);
            return o;
        });
        on(2412, Shape.NESTED, this::pkList);
        on(2165, Shape.NESTED, this::roomActivities);
        on(2315, Shape.BOTH, this::foundGifts);
        on(2316, Shape.NESTED, this::claimFoundGift);
        on(2349, Shape.BOTH, this::imConfig);
        on(2414, Shape.BOTH, this::teenagerMode);
        // the settings' switches: the billboard's lines and paying games with shells
        on(2387, Shape.NESTED, this::refuseSwitch);
        on(1020, Shape.NESTED, (d, ex) -> mineProfile(caller(d, ex, true)));
        on(1005, Shape.NESTED, this::otherProfile);
        // reports of the home socket's closing
        on(10000, Shape.NESTED, this::socketReport);
        on(1017, Shape.BOTH, this::followList);
        on(2185, Shape.NESTED, this::userCard);
        // reporting a user (the web room's 更多 → 举报, a private chat's 举报此人)
        on(2203, Shape.NESTED, this::report);
        on(2182, Shape.NESTED, this::hostFans);
        on(1033, Shape.FLAT, this::balance);
        // the cashier's pay ways (2313) and its VIP tip (2117)
        on(2313, Shape.NESTED, this::payTypes);
        on(2117, Shape.NESTED, this::vipTips);
        // room
        on(1004, Shape.NESTED, this::enterRoom);
        on(2362, Shape.NESTED, this::roomChat);
        // the user card's silence (2186), unsilence (2425), kick (2187) and seal (1099), which the room chat then tells
        // the room; the kicked viewer's room asks whether its kick stands (2205); a paid fly line (1098)
        on(2186, Shape.NESTED, (d, ex) -> silence(d, ex, true));
        on(2425, Shape.NESTED, (d, ex) -> silence(d, ex, false));
        on(2187, Shape.NESTED, this::kick);
        on(2205, Shape.NESTED, this::kickStands);
        on(1099, Shape.NESTED, this::seal);
        on(1098, Shape.NESTED, this::flyLine);
        on(1090, Shape.BOTH, this::giftList);
        on(1006, Shape.BOTH, this::sendGift);
        on(1025, Shape.FLAT, (d, ex) -> follow(d, ex, true));
        on(1026, Shape.FLAT, (d, ex) -> follow(d, ex, false));
        // the free gift's limit (2178 when its timer runs out, 2179 as the panel opens): no gift here is time-limited
        on(2178, Shape.NESTED, (d, ex) -> giftLimit(caller(d, ex, true)));
        on(2179, Shape.NESTED, (d, ex) -> giftLimit(caller(d, ex, true)));
        // guard a host (2109) and the room's guards (2110)
        on(2109, Shape.NESTED, this::buyGuard);
        on(2110, Shape.NESTED, this::guardList);
        // the rank screen's guard tab: a silver guard bought by months (2380), the guard's value and tasks (2378), a
        // gold guard's summon (2381)
        on(2380, Shape.NESTED, this::buySilverGuard);
        on(2378, Shape.NESTED, this::guardInfo);
        on(2381, Shape.NESTED, this::summonGuards);
        // the rooms' god-wealth countdown, which a god-wealth gift (8001-8004) starts: the seconds it has left
        on(2124, Shape.NESTED, (d, ex) -> {
            Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
            if (host == null) throw new Refused(500, "房间不存在");
            JsonObject o = new JsonObject();
            o.addProperty("userGodWealth", store.godWealthLeft(host));
            return o;
        });
        on(2195, Shape.NESTED, this::grabRedPacket);
        // the room's missions (the mission tab): the list, and a done mission's prize claimed once
        on(2371, Shape.NESTED, this::missions);
        on(2372, Shape.NESTED, this::claimMission);
        // the mission dialog's sprite tab: the phone-binding mission (missionType 6, as ACID 2324 claims it)
        on(2366, Shape.NESTED, this::spriteMissions);
        on(2367, Shape.NESTED, this::claimSpriteMission);
        // the room's common settings (the viewer's fans-club membership, the host's PK lock) and the host's PK
        on(2413, Shape.NESTED, this::roomCommonInfo);
        on(2393, Shape.NESTED, this::pkInfo);
        // the mobile room's 更多: the room activities' ids and update times (2165 gives their names, pages and icons)
        on(2181, Shape.NESTED, (d, ex) -> {
            JsonArray list = new JsonArray();
            for (Store.RoomItem item : store.roomActivities) {
                JsonObject o = new JsonObject();
                o.addProperty("id", item.id);
                o.addProperty("updateTime", String.valueOf(item.updateTime));
                list.add(o);
            }
            return listOf("activities", list);
        });
        on(2163, Shape.NESTED, this::taskInfo);
        // daily sign-in: seven days a round, shells as the prize
        on(2373, Shape.NESTED, this::signInStatus);
        on(2374, Shape.NESTED, this::signIn);
        // the festival's recharge tasks (2161) and claiming a task's shells (2162)
        on(2161, Shape.NESTED, this::festivalTasks);
        on(2162, Shape.NESTED, this::claimFestivalTask);
        // the Mine tab's achievements (2351, by kind) and skills (2355 list, 2356 activate), the personal skill's level
        // being the count of achievements reached
        on(2351, Shape.NESTED, this::achieveTasks);
        // the achievement summary (2352) and claiming the next level's shells (2353), the ranking by points (2404)
        on(2352, Shape.NESTED, this::achieveSummary);
        on(2353, Shape.NESTED, this::claimAchieveLevel);
        on(2404, Shape.NESTED, this::achieveRank);
        on(2355, Shape.NESTED, this::skills);
        on(2356, Shape.NESTED, this::activateSkill);
        // families: open to join, members check in once a day
        on(2141, Shape.NESTED, this::familyHome);
        on(2142, Shape.NESTED, this::userFamilies);
        on(2144, Shape.NESTED, this::joinFamily);
        on(2143, Shape.NESTED, this::familyCheckIn);
        // members give goods to their family; the rankings count members, gifts to its hosts and donations
        on(2147, Shape.NESTED, this::familyDonate);
        on(2148, Shape.NESTED, this::familyDonations);
        on(2140, Shape.NESTED, this::familyRanks);
        on(2152, Shape.NESTED, this::familySearch);
        // a family's details (2145) and leaving it (2146); its mall (2149), where members buy goods with gold (2150)
        on(2145, Shape.NESTED, this::familyDetail);
        on(2146, Shape.NESTED, this::leaveFamily);
        on(2149, Shape.NESTED, this::familyMall);
        on(2150, Shape.NESTED, this::buyFamilyGoods);
        // short videos: a user's uploads with the upload limits and a COS credential, saving and deleting one
        on(2437, Shape.NESTED, this::videoConfig);
        on(2438, Shape.NESTED, this::saveVideo);
        on(2440, Shape.NESTED, this::deleteVideo);
        // the fish game (捕鱼), an H5 page of the game server that knows the player by the key
        on(2363, Shape.NESTED, this::fishGame);
        // profile
        on(1008, Shape.NESTED, this::updateProfile);
        on(1063, Shape.NESTED, this::modifyPassword);
        on(2176, Shape.FLAT, this::setPassword);
        on(2135, Shape.NESTED, this::exchangeCode);
        on(2441, Shape.NESTED, this::feedback);
        on(2436, Shape.NESTED, this::gallery);
        // the garage, badges and invisibility; the mall itself is a web page
        on(2350, Shape.NESTED, this::garage);
        on(1097, Shape.NESTED, this::useCar);
        on(2183, Shape.NESTED, this::badgeKinds);
        on(2426, Shape.NESTED, this::toggleHide);
        // withdrawing the cash earned by inviting friends
        on(2397, Shape.NESTED, this::withdraw);
        on(2398, Shape.NESTED, this::withdrawals);
        // the same withdrawals in the live management's records
        on(2333, Shape.NESTED, this::withdrawRecords);
        // becoming a host: identity (step 1), bank card (step 2), then a review
        on(2328, Shape.NESTED, this::certificationState);
        on(2330, Shape.NESTED, this::certificationStep);
        on(2329, Shape.NESTED, this::certificationSubmit);
        on(2331, Shape.NESTED, this::provincesAndBanks);
        // balances
        on(2377, Shape.NESTED, this::currency);
        on(1102, Shape.BOTH, this::currencyOrClaim);
        // the shells exchange: gold for a pack of shells
        on(2376, Shape.NESTED, this::exchangeShells);
        // fans clubs: join or renew (2417), the clubs joined (2421), wear a club's badge (2422)
        on(2417, Shape.NESTED, this::buyLove);
        on(2421, Shape.NESTED, this::loveClubs);
        on(2422, Shape.NESTED, this::wearLove);
        // a club's panel in its room (2418), its members by intimacy (2419), the clubs ranked by intimacy (2420)
        on(2418, Shape.NESTED, this::loveInfo);
        on(2419, Shape.NESTED, this::loveMembers);
        on(2420, Shape.NESTED, this::loveRanking);
        // the backpack: treasures (none here), unopened packs and gifts kept
        on(1101, Shape.BOTH, (d, ex) -> backpack(caller(d, ex, true)));
        on(2375, Shape.NESTED, this::currency);
        on(2200, Shape.NESTED, this::firstChargeInfo);
        // a VIP level's upgrade pack claimed once (2201), its VIP pack bought once (2202)
        on(2201, Shape.NESTED, this::claimVipUpgrade);
        on(2202, Shape.NESTED, this::buyVipPack);
        // the new noble's tasks: recharge, bind a phone, follow a host; each reward claimed once
        on(2321, Shape.FLAT, this::newNobleTasks);
        on(2322, Shape.FLAT, this::claimNobleTask);
        // a mission's reward: missionType 6 is binding a phone (the bind and set-password screens claim it)
        on(2324, Shape.BOTH, this::claimMissionReward);
        // recharge: no payment channel exists here, so the order is made and stays unpaid
        on(2166, Shape.NESTED, this::recharge);
        on(2127, Shape.NESTED, this::recharge);
    }

    private void on(int acid, Shape shape, Call call) {
        routes.put(acid, new Route(shape, call));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            int acid = Http.integer(queryAsJson(ex), 0, "ACID");
            JsonObject body = Http.jsonBody(ex);
            JsonElement d = body.get("data");
            // A few calls send their parameters bare, without the {requeststamp, data} wrapper.
            JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : body;
            Route route = routes.get(acid);
            JsonObject reply;
            if (route == null) {
                reply = reply(404, "接口未开放: ACID " + acid, null, Shape.NESTED);
            } else {
                try {
                    JsonObject result;
                    synchronized (store) {
                        result = route.call.handle(data, ex);
                    }
                    reply = reply(200, "ok", result, route.shape);
                } catch (Refused r) {
                    reply = reply(r.code, r.getMessage(), null, route.shape);
                }
            }
            Http.send(ex, 200, reply);
        } catch (RuntimeException e) {
            JsonObject reply = reply(500, "系统错误", null, Shape.NESTED);
            Http.send(ex, 200, reply);
        }
    }

    private static JsonObject queryAsJson(HttpExchange ex) {
        JsonObject o = new JsonObject();
        Http.query(ex).forEach(o::addProperty);
        return o;
    }

    /**
     * The code goes out as a string: the client reads it with getString("code") as well as
     * getInt, and a number passed through its Gson Object mapping would come back as "200.0".
     */
    static JsonObject reply(int code, String message, JsonObject data, Shape shape) {
        JsonObject r = new JsonObject();
        r.addProperty("code", String.valueOf(code));
        r.addProperty("message", message);
        if (data != null) {
            if (data.has("message")) r.addProperty("message", data.get("message").getAsString());
            if (shape != Shape.FLAT) r.add("data", data);
            if (shape != Shape.NESTED) {
                for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                    if (!e.getKey().equals("code") && !e.getKey().equals("message")) r.add(e.getKey(), e.getValue());
                }
            }
        }
        return r;
    }

    // ---- callers ----

    /**
     * The signed-in user: by session id (data or header) when one is sent, else by uid. A session
     * id the server doesn't know is refused with 401, which the client answers by opening login.
     */
    Store.User caller(JsonObject data, HttpExchange ex, boolean required) throws Refused {
        String session = Http.str(data, "sessionId", "token");
        if (session.isEmpty() && ex != null) {
            String h = ex.getRequestHeaders().getFirst("sessionId");
            if (h != null) session = h;
        }
        Store.User u = null;
        if (!session.isEmpty()) {
            u = store.bySession(session);
            if (u == null && required) throw new Refused(401, "登录已过期，请重新登录");
        }
        if (u == null) {
            int uid = Http.integer(data, 0, "uid", "userId");
            if (uid > 0) u = store.user(uid);
        }
        if (u == null && required) throw new Refused(401, "请先登录");
        return u;
    }

    // ---- start-up ----

    private JsonObject userConfig(JsonObject d, HttpExchange ex) throws Refused {
        JsonObject o = new JsonObject();
        // Guests may not enter rooms of type 1: the client then sends them to login.
        o.addProperty("registerType", 1);
        o.addProperty("etpAuth", 0);
        // the noble certification's entry, offered to a signed-in user while the server has its page
        o.addProperty("isShowBigCustomerReg", caller(d, ex, false) != null && !store.bigCustomerUrl.isEmpty() ? 1 : 0);
        o.addProperty("bigCustomerUrl", store.bigCustomerUrl);
        o.add("lootActivityConfig", new JsonArray());
        o.addProperty("ndsdStatus", "0");
        o.addProperty("chiefAndIsOpen", store.norsatiaOpen ? 1 : 0);
        // the settings' switches as the user left them (ACID 2387)
        Store.User u = caller(d, ex, false);
        o.addProperty("gamePayType", u == null ? 0 : u.refuseGamePay);
        o.addProperty("billboardType", u == null ? 0 : u.refuseBillboard);
        o.addProperty("isShowBillboard", store.billboardOpen ? 1 : 0);
        return o;
    }

    /** The app's report that its home socket closed or failed, kept with its reason. */
    private JsonObject socketReport(JsonObject d, HttpExchange ex) {
        store.socketReports.add(new String[] {Http.str(d, "type"), Http.str(d, "reason")});
        return new JsonObject();
    }

    /** The start-up ad showing now: its picture's address, its page and its time; 201 when none shows. */
    private JsonObject startUpAd(JsonObject d, HttpExchange ex) throws Refused {
        Store.StartUpAd ad = store.startUpAd();
        if (ad == null) throw new Refused(201, "暂无广告");
        java.time.format.DateTimeFormatter time = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        JsonObject o = new JsonObject();
        o.addProperty("imgUrl", server.apiBase() + "ads/" + ad.id + ".png");
        o.addProperty("url", ad.link);
        o.addProperty("beginTime", ad.begin.format(time));
        o.addProperty("endTime", ad.end.format(time));
        return o;
    }

    /** "success" only when a newer version is known; the client shows the update dialog then. */
    private JsonObject versionCheck(JsonObject d, HttpExchange ex) {
        JsonObject o = new JsonObject();
        String version = Http.str(d, "version");
        if (store.latestVersion != null && compareVersions(store.latestVersion, version) > 0) {
            o.addProperty("message", "success");
            o.addProperty("show_version", store.latestVersion);
            o.addProperty("version_message", store.latestVersionMessage);
            o.addProperty("file_path", store.latestVersionFile);
            o.addProperty("is_update", store.forceUpdate);
        } else {
            o.addProperty("message", "已是最新版本");
        }
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- login and registration ----

    /** What the login calls return: the user's fields and a fresh session. */
    private JsonObject loginReply(Store.User u, boolean newer) {
        JsonObject o = profile(u, true);
        String session = store.openSession(u);
        o.addProperty("sessionId", session);
        o.addProperty("token", session);
        u.secretKey = java.util.UUID.randomUUID().toString();
        o.addProperty("userSecretKey", u.secretKey);
        o.addProperty("isNewer", newer ? 1 : 0);
        o.addProperty("shareEmceeId", "");
        return o;
    }

    /** A user's public fields, plus balance and phone for the user's own view. */
    JsonObject profile(Store.User u, boolean own) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("userId", u.uid);
        o.addProperty("nickName", u.nickName);
        o.addProperty("avatarUrl", u.avatarUrl);
        o.addProperty("level", u.level);
        o.addProperty("richLevel", u.richLevel);
        o.addProperty("vip", u.vip);
        o.addProperty("hide", u.hide);
        o.addProperty("goodnum", 0);
        o.addProperty("isAuthenticated", u.isAuthenticated);
        o.addProperty("mRoomId", u.roomId);
        o.addProperty("roomId", u.roomId);
        if (own) {
            o.addProperty("mobileNo", u.mobileNo);
            o.addProperty("virtualCurrency", u.virtualCurrency);
            o.addProperty("hasRecharged", u.hasRecharged);
            // where the settings upload a new avatar (POST {uploadUrl}/upload?type=1)
            o.addProperty("uploadUrl", server.apiBase() + "files");
        }
        return o;
    }

    private JsonObject accountLogin(JsonObject d, HttpExchange ex) throws Refused {
        String account = Http.str(d, "account", "upassport", "mobileNo");
        String password = Http.str(d, "password", "upass");
        Store.User u = store.findByAccount(account);
        if (u == null) throw new Refused(10021, "账号不存在");
        if (u.password.isEmpty() || !u.password.equals(password)) throw new Refused(10022, "密码错误");
        return loginReply(u, false);
    }

    /** A signed-in client renews its login: the user's fields again, with a fresh session. */
    private JsonObject renewLogin(JsonObject d, HttpExchange ex) throws Refused {
        String session = Http.str(d, "sessionId", "token");
        if (session.isEmpty() && ex.getRequestHeaders().getFirst("sessionId") != null) {
            session = ex.getRequestHeaders().getFirst("sessionId");
        }
        Store.User u = store.bySession(session);
        if (u == null) throw new Refused(401, "登录已过期，请重新登录");
        return loginReply(u, false);
    }

    private JsonObject openIdLogin(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = store.findByOpenId(Http.str(d, "openId"));
        if (u == null) throw new Refused(10021, "第三方账号未注册");
        return loginReply(u, false);
    }

    private static String mobile(JsonObject d) throws Refused {
        String m = Http.str(d, "mobileNo", "mobile", "phone", "account");
        if (!m.matches("1\\d{10}")) throw new Refused(500, "请输入正确的手机号");
        return m;
    }

    private JsonObject sendSmsCode(JsonObject d, HttpExchange ex) throws Refused {
        String m = mobile(d);
        store.issueSmsCode(m);
        JsonObject o = new JsonObject();
        o.addProperty("mobileNo", m);
        return o;
    }

    private String verifiedMobile(JsonObject d) throws Refused {
        String m = mobile(d);
        if (!store.checkSmsCode(m, Http.str(d, "verifyCode", "code", "checkCode"))) {
            throw new Refused(500, "验证码错误");
        }
        return m;
    }

    /** An unknown number is registered on the spot (isNewer 1). */
    private JsonObject smsLogin(JsonObject d, HttpExchange ex) throws Refused {
        String m = verifiedMobile(d);
        Store.User u = store.findByMobile(m);
        boolean newer = u == null;
        if (newer) u = store.register(m, "", "");
        return loginReply(u, newer);
    }

    private JsonObject registerPhone(JsonObject d, HttpExchange ex) throws Refused {
        String m = mobile(d);
        if (store.findByMobile(m) != null) throw new Refused(500, "该手机号已注册");
        m = verifiedMobile(d);
        Store.User u = store.register(m, Http.str(d, "password", "upass"), Http.str(d, "nickname", "nickName"));
        return loginReply(u, true);
    }

    private JsonObject retrievePassword(JsonObject d, HttpExchange ex) throws Refused {
        String m = mobile(d);
        Store.User u = store.findByMobile(m);
        if (u == null) throw new Refused(10021, "该手机号未注册");
        verifiedMobile(d);
        String password = Http.str(d, "password", "newPassword");
        if (password.isEmpty()) throw new Refused(500, "请输入新密码");
        u.password = password;
        store.closeSessions(u.uid);
        return new JsonObject();
    }

    private JsonObject bindMobile(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        String m = mobile(d);
        Store.User other = store.findByMobile(m);
        if (other != null && other != u) throw new Refused(500, "该手机号已绑定其他账号");
        verifiedMobile(d);
        u.mobileNo = m;
        JsonObject o = new JsonObject();
        o.addProperty("mobileNo", m);
        return o;
    }

    // ---- main screen ----

    JsonObject hostItem(Store.User h) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", String.valueOf(h.uid));
        o.addProperty("emceeId", String.valueOf(h.uid));
        o.addProperty("roomId", h.roomId);
        o.addProperty("nickName", h.nickName);
        o.addProperty("title", h.title);
        o.addProperty("city", h.city);
        o.addProperty("level", h.level);
        o.addProperty("imgUrl", h.avatarUrl);
        o.addProperty("mobileLiveAvatar", h.avatarUrl);
        o.addProperty("isLive", h.live ? 1 : 0);
        o.addProperty("roomPeople", store.audience(h.roomId));
        o.addProperty("roomType", h.roomType);
        o.addProperty("liveType", 0);
        o.addProperty("mediaUrl", "");
        o.addProperty("playUrl", "");
        o.addProperty("startTime", String.valueOf(h.liveSince));
        return o;
    }

    /** Live hosts, page by page (page counts from 1). */
    private JsonObject liveList(JsonObject d, HttpExchange ex) {
        int page = Math.max(1, Http.integer(d, 1, "page"));
        List<Store.User> hosts = store.liveHosts();
        JsonArray list = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(hosts.size(), from + PAGE_SIZE); i++) list.add(hostItem(hosts.get(i)));
        JsonObject o = new JsonObject();
        o.add("emceeList", list);
        o.addProperty("hasNextPage", hosts.size() > from + PAGE_SIZE);
        o.add("banner", banners(store.liveBanners));
        return o;
    }

    /** Banners as the lists read them (LiveBannerBean): type 1, an advertisement's picture and page. */
    private static JsonArray banners(List<Store.Banner> banners) {
        JsonArray list = new JsonArray();
        for (Store.Banner b : banners) {
            JsonObject ad = new JsonObject();
            ad.addProperty("imgUrl", b.imgUrl);
            ad.addProperty("url", b.url);
            JsonObject o = new JsonObject();
            o.addProperty("type", 1);
            o.add("advertisement", ad);
            list.add(o);
        }
        return list;
    }

    /** Hosts whose nickname holds the key, or whose uid or room id is the key. */
    private JsonObject search(JsonObject d, HttpExchange ex) {
        String key = Http.str(d, "key", "keyword").trim();
        JsonArray list = new JsonArray();
        if (!key.isEmpty()) {
            for (Store.User h : store.hosts()) {
                if (h.nickName.contains(key) || key.equals(String.valueOf(h.uid)) || key.equals(h.roomId)) {
                    list.add(hostItem(h));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("searchedList", list);
        return o;
    }

    /** The signed-in user's followed hosts that are live now. */
    private JsonObject focusSummary(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        JsonArray list = new JsonArray();
        if (u != null) {
            for (int id : u.follows) {
                Store.User h = store.user(id);
                if (h != null && h.host && h.live) list.add(hostItem(h));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount", list.size());
        o.add("list", list);
        return o;
    }

    /** The hosts the caller follows, live ones first, page by page. */
    private JsonObject followedHosts(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        int page = Math.max(1, Http.integer(d, 1, "page"));
        List<Store.User> followed = new java.util.ArrayList<>();
        // a guest follows no one
        for (int id : u == null ? java.util.Set.<Integer>of() : u.follows) {
            Store.User h = store.user(id);
            if (h != null && h.host) followed.add(h);
        }
        followed.sort((a, b) -> Boolean.compare(b.live, a.live));
        JsonArray list = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(followed.size(), from + PAGE_SIZE); i++) {
            JsonObject o = hostItem(followed.get(i));
            o.addProperty("isRecommend", 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isLiveAmount", followed.stream().filter(h -> h.live).count());
        o.addProperty("allAmount", followed.size());
        o.add("emceeList", list);
        o.addProperty("hasNextPage", followed.size() > from + PAGE_SIZE);
        return o;
    }

    /** The hosts the app saw watched (userKey: their uids, the latest first) that the caller doesn't follow. */
    private JsonObject watchedHosts(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        JsonArray list = new JsonArray();
        for (String id : Http.str(d, "userKey").split(",")) {
            Store.User h = id.matches("\\d+") ? store.user(Integer.parseInt(id)) : null;
            if (h != null && h.host && (u == null || !u.follows.contains(h.uid))) list.add(hostItem(h));
        }
        return listOf("emceeList", list);
    }

    /** Only a host (one with a room) may start a broadcast; the home WebSocket hears of it. */
    private JsonObject startLive(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!u.host) throw new Refused(500, "您还不是主播，请先申请认证");
        // the app's push screen broadcasts from the phone: the room is a mobile one
        u.roomType = 9;
        store.startLive(u);
        server.home().pushStatus(u);
        JsonObject o = new JsonObject();
        o.addProperty("roomId", u.roomId);
        return o;
    }

    /** The broadcast ends: how many came to watch and the gifts it brought. */
    private JsonObject endLive(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!u.host) throw new Refused(500, "您还不是主播");
        JsonObject o = new JsonObject();
        o.addProperty("viewers", u.viewers.size());
        o.addProperty("golds", u.received - u.receivedAtStart);
        if (u.live) {
            u.live = false;
            store.broadcasts.ended(u.uid, true, u.liveSince, System.currentTimeMillis());
            server.home().pushStatus(u);
        }
        return o;
    }

    /**
     * How long a host broadcast from startDate to endDate (days, both included), on the PC client and from the app.
     * The stand-in's rule: a day counts as valid with at least an hour of broadcasting of that kind, and the app's
     * valid time is its broadcasting on those days.
     */
    private JsonObject liveDuration(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!u.host) throw new Refused(500, "您还不是主播");
        long[] days = days(d);
        long[] all = new long[2];
        long mobileValid = 0;
        int[] validDays = new int[2];
        List<Broadcasts.Broadcast> broadcasts = store.broadcasts.of(u.uid);
        for (long day = days[0]; day < days[1]; day += TimeUnit.DAYS.toMillis(1)) {
            long[] onDay = new long[2];
            for (Broadcasts.Broadcast b : broadcasts) {
                long overlap = Math.min(b.end, day + TimeUnit.DAYS.toMillis(1)) - Math.max(b.start, day);
                if (overlap > 0) onDay[b.mobile ? 1 : 0] += overlap;
            }
            for (int k = 0; k < 2; k++) {
                all[k] += onDay[k];
                if (onDay[k] >= TimeUnit.HOURS.toMillis(1)) validDays[k]++;
            }
            if (onDay[1] >= TimeUnit.HOURS.toMillis(1)) mobileValid += onDay[1];
        }
        JsonObject o = new JsonObject();
        o.addProperty("pcAllTimeHour", TimeUnit.MILLISECONDS.toHours(all[0]));
        o.addProperty("pcAllTimeMinute", TimeUnit.MILLISECONDS.toMinutes(all[0]) % 60);
        o.addProperty("pcValidDay", validDays[0]);
        o.addProperty("mAllTimeHour", TimeUnit.MILLISECONDS.toHours(all[1]));
        o.addProperty("mAllTimeMinute", TimeUnit.MILLISECONDS.toMinutes(all[1]) % 60);
        o.addProperty("mValiedTimeHour", TimeUnit.MILLISECONDS.toHours(mobileValid));
        o.addProperty("mValiedTimeMinute", TimeUnit.MILLISECONDS.toMinutes(mobileValid) % 60);
        o.addProperty("mValidDay", validDays[1]);
        return o;
    }

    /** The start of startDate and the end of endDate (days, yyyy-MM-dd). */
    private static long[] days(JsonObject d) throws Refused {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            return new long[]{day.parse(Http.str(d, "startDate")).getTime(),
                    day.parse(Http.str(d, "endDate")).getTime() + TimeUnit.DAYS.toMillis(1)};
        } catch (ParseException e) {
            throw new Refused(500, "日期格式错误");
        }
    }

    /**
     * The recharges users made in a host's room from startDate to endDate (days, both included), a page at a time.
     * The stand-in's rule for the type (the record's icon): 1 under 100, 2 under 1000, 3 from 1000 on.
     */
    private JsonObject chargeRecord(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!u.host) throw new Refused(500, "您还不是主播");
        long[] days = days(d);
        List<Broadcasts.Charge> charges = store.broadcasts.charges(u.uid, days[0], days[1]);
        int from = (Math.max(1, Http.integer(d, 1, "page")) - 1) * PAGE_SIZE;
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(charges.size(), from + PAGE_SIZE); i++) {
            Broadcasts.Charge c = charges.get(i);
            Store.User payer = store.user(c.uid);
            JsonObject o = new JsonObject();
            o.addProperty("vipLevel", String.valueOf(payer.vip));
            o.addProperty("richLevel", payer.richLevel);
            o.addProperty("nickname", payer.nickName);
            o.addProperty("type", c.amount < 100 ? 1 : c.amount < 1000 ? 2 : 3);
            o.addProperty("addTime", time.format(new Date(c.time)));
            list.add(o);
        }
        return listOf("list", list);
    }

    /** The gifts a host received from startDate to endDate (days, yyyy-MM-dd, both included), a page at a time. */
    private JsonObject receivedGifts(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!u.host) throw new Refused(500, "您还不是主播");
        long[] days = days(d);
        List<Store.GiftRecord> records = store.giftsReceived(u.uid, days[0], days[1]);
        int from = (Math.max(1, Http.integer(d, 1, "page")) - 1) * PAGE_SIZE;
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(records.size(), from + PAGE_SIZE); i++) {
            Store.GiftRecord r = records.get(i);
            Store.User sender = store.user(r.from);
            JsonObject o = new JsonObject();
            // the levels go out as strings, which the client parses
            o.addProperty("vipLevel", String.valueOf(sender.vip));
            o.addProperty("richLevel", String.valueOf(sender.richLevel));
            o.addProperty("nickname", sender.nickName);
            o.addProperty("giftName", r.gift.name);
            o.addProperty("giftNum", r.count);
            o.addProperty("giftAcceptIntegral", r.value);
            o.addProperty("addTime", time.format(new Date(r.time)));
            list.add(o);
        }
        return listOf("list", list);
    }

    /** The running PKs for the Live tab: both hosts, their scores, and the pkId "sendRoom-recvRoom". */
    private JsonObject pkList(JsonObject d, HttpExchange ex) {
        JsonArray list = new JsonArray();
        for (Broadcasts.Pk pk : store.broadcasts.runningPks()) {
            JsonObject o = new JsonObject();
            o.add("sendInfo", pkSide(pk.send));
            o.add("recvInfo", pkSide(pk.recv));
            o.addProperty("sendScore", pk.sendScore());
            o.addProperty("recvScore", pk.recvScore());
            o.addProperty("pkId", pk.send.roomId + "-" + pk.recv.roomId);
            list.add(o);
        }
        JsonObject o = listOf("list", list);
        o.addProperty("result", 0);
        return o;
    }

    private static JsonObject pkSide(Store.User h) {
        JsonObject o = new JsonObject();
        o.addProperty("mobileLiveAvatar", h.avatarUrl);
        o.addProperty("phoneAvatar", h.avatarUrl);
        o.addProperty("roomName", h.nickName);
        o.addProperty("level", h.level);
        return o;
    }

    /**
     * Each period's board (today, this week, last week, this month) from the gifts sent in it: rankType 1 the rich
     * and 5 the gift senders rank viewers by the gold they gave, 2 the stars and 4 the week stars rank hosts by the
     * gold they received. Each row names the gift that made most of its gold, and how many of it.
     */
    private JsonObject rank(JsonObject d, HttpExchange ex) {
        int type = Http.integer(d, 1, "rankType");
        boolean senders = type == 1 || type == 5;
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
        java.time.LocalDate[][] periods = {{today, today.plusDays(1)}, {monday, monday.plusWeeks(1)},
                {monday.minusWeeks(1), monday}, {today.withDayOfMonth(1), today.withDayOfMonth(1).plusMonths(1)}};
        String[] keys = {"dayRankList", "weekRankList", "lastWeekRankList", "monthRankList"};
        JsonObject o = new JsonObject();
        for (int p = 0; p < periods.length; p++) {
            // by user: gold in all, and gold and count by gift
            Map<Integer, Long> gold = new HashMap<>();
            Map<Integer, Map<Store.Gift, long[]>> byGift = new HashMap<>();
            for (Store.GiftRecord r : store.giftRecords(periods[p][0].atStartOfDay(zone).toInstant().toEpochMilli(),
                    periods[p][1].atStartOfDay(zone).toInstant().toEpochMilli())) {
                // a red packet's beans go to those who grab it, not to the host
                if (!senders && r.gift.id == Store.RED_PACKET) continue;
                int who = senders ? r.from : r.to;
                gold.merge(who, r.value, Long::sum);
                long[] g = byGift.computeIfAbsent(who, k -> new HashMap<>()).computeIfAbsent(r.gift, k -> new long[2]);
                g[0] += r.value;
                g[1] += r.count;
            }
            List<Integer> ranked = new java.util.ArrayList<>(gold.keySet());
            ranked.sort((a, b) -> Long.compare(gold.get(b), gold.get(a)));
            JsonArray list = new JsonArray();
            for (int uid : ranked) {
                Store.User u = store.user(uid);
                Map.Entry<Store.Gift, long[]> top = java.util.Collections.max(byGift.get(uid).entrySet(),
                        (a, b) -> Long.compare(a.getValue()[0], b.getValue()[0]));
                JsonObject row = profile(u, false);
                row.addProperty("nickname", u.nickName);
                row.addProperty("imgUrl", u.avatarUrl);
                row.addProperty("isLive", u.live ? 1 : 0);
                row.addProperty("amount", gold.get(uid));
                row.addProperty("giftSn", top.getKey().id);
                row.addProperty("giftName", top.getKey().name);
                row.addProperty("giftNum", top.getValue()[1]);
                list.add(row);
            }
            o.add(keys[p], list);
        }
        o.add("banner", banners(store.rankBanners));
        return o;
    }

    /**
     * A host's fans ranked by the gold they gave it this hour, today, this week and this month (HonorResponseInfo):
     * the first 20 of each, and the caller's place: [place] in the top ten or past the 20th, [place, the place
     * above] from the 11th to the 20th (the screen's "sprint to" text), none when the caller gave nothing.
     */
    private JsonObject hostFans(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        Store.User host = store.user(Http.integer(d, 0, "hostId"));
        if (host == null) throw new Refused(500, "主播不存在");
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        java.time.LocalDateTime[] starts = {now.truncatedTo(java.time.temporal.ChronoUnit.HOURS),
                now.toLocalDate().atStartOfDay(), now.toLocalDate().with(java.time.DayOfWeek.MONDAY).atStartOfDay(),
                now.toLocalDate().withDayOfMonth(1).atStartOfDay()};
        String[] periods = {"hour", "day", "week", "month"};
        JsonObject o = new JsonObject();
        for (int p = 0; p < periods.length; p++) {
            Map<Integer, Long> gold = new HashMap<>();
            long since = starts[p].atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            for (Store.GiftRecord r : store.giftsReceived(host.uid, since, Long.MAX_VALUE)) gold.merge(r.from, r.value, Long::sum);
            List<Integer> ranked = new java.util.ArrayList<>(gold.keySet());
            ranked.sort((a, b) -> Long.compare(gold.get(b), gold.get(a)));
            JsonArray list = new JsonArray();
            for (int uid : ranked.subList(0, Math.min(20, ranked.size()))) {
                Store.User fan = store.user(uid);
                JsonObject row = new JsonObject();
                row.addProperty("userId", String.valueOf(fan.uid));
                row.addProperty("nickName", fan.nickName);
                row.addProperty("avatar", fan.avatarUrl);
                row.addProperty("level", fan.richLevel);
                row.addProperty("vip", fan.vip);
                row.addProperty("score", gold.get(uid));
                list.add(row);
            }
            o.add(periods[p] + "RankList", list);
            JsonArray mine = new JsonArray();
            int place = u == null ? 0 : ranked.indexOf(u.uid) + 1;
            if (place > 0) mine.add(place);
            if (place > 10 && place <= 20) mine.add(place - 1);
            o.add(periods[p] + "DataList", mine);
        }
        return o;
    }

    /** The Found tab's gift bags the caller may still claim (FoundGiftResponse reads result). */
    private JsonObject foundGifts(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonArray list = new JsonArray();
        for (Store.Packet p : store.unclaimedPackets(u)) {
            JsonObject o = new JsonObject();
            o.addProperty("packetId", p.id);
            o.addProperty("settleType", p.settleType);
            o.addProperty("packetName", p.name);
            o.addProperty("packetDesc", p.desc);
            list.add(o);
        }
        return listOf("result", list);
    }

    /** Claims a gift bag; the reply lists what it held: stuffType 1 currency, 2 shells. */
    private JsonObject claimFoundGift(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.Packet p = store.packets.get(Http.integer(d, 0, "packetId"));
        if (p == null || p.settleType != Http.integer(d, 0, "settleType")) throw new Refused(500, "礼包不存在");
        if (!store.claimPacket(u, p)) throw new Refused(500, "礼包已领取");
        JsonArray list = new JsonArray();
        list.add(stuff(1, "金币", p.currency));
        list.add(stuff(2, "贝壳", p.shells));
        return listOf("result", list);
    }

    private static JsonObject stuff(int type, String name, long nums) {
        JsonObject o = new JsonObject();
        o.addProperty("stuffType", type);
        o.addProperty("stuffName", name);
        o.addProperty("stuffNums", String.valueOf(nums));
        return o;
    }

    private JsonObject imConfig(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        o.addProperty("imKey", store.openSession(u));
        o.addProperty("rimIsOpen", 1);
        return o;
    }

    /**
     * Without a type: the mode's state (result 1 = offered, status 1 = on). Type 3 turns it on
     * with a password, type 2 turns it off with the same password.
     */
    private JsonObject teenagerMode(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        int type = Http.integer(d, 0, "type");
        if (type == 2 || type == 3) {
            if (u == null) throw new Refused(401, "请先登录");
            String password = Http.str(d, "password");
            if (password.isEmpty()) throw new Refused(500, "请输入密码");
            if (type == 3) {
                u.teenagerOn = true;
                u.teenagerPassword = password;
            } else {
                if (!password.equals(u.teenagerPassword)) throw new Refused(500, "密码错误");
                u.teenagerOn = false;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", u == null ? 0 : 1);
        o.addProperty("status", u != null && u.teenagerOn ? 1 : 0);
        return o;
    }

    /** A settings switch: type 1 the billboard's lines, type 0 paying games with shells; refuse 1 turns it off. */
    private JsonObject refuseSwitch(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int refuse = Http.integer(d, 0, "refuse") == 1 ? 1 : 0;
        switch (Http.integer(d, -1, "type")) {
            case 0: u.refuseGamePay = refuse; break;
            case 1: u.refuseBillboard = refuse; break;
            default: throw new Refused(500, "未知的设置");
        }
        return new JsonObject();
    }

    /** The Mine tab's view of the signed-in user. */
    private JsonObject mineProfile(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("nickname", u.nickName);
        o.addProperty("avatarUrl", u.avatarUrl);
        o.addProperty("isHost", u.host);
        o.addProperty("isLive", u.live);
        o.addProperty("mobileNo", u.mobileNo);
        o.addProperty("fansNum", store.fans(u.uid));
        o.addProperty("followNum", u.follows.size());
        o.addProperty("goodNum", 0);
        o.addProperty("level", u.level);
        o.addProperty("charmLevel", u.level);
        o.addProperty("richLevel", u.richLevel);
        o.addProperty("vip", u.vip);
        o.addProperty("virtualCurrency", u.virtualCurrency);
        o.addProperty("conchAmount", u.shells);
        o.addProperty("hostExp", u.received);
        JsonArray badges = new JsonArray();
        u.badges.forEach(badges::add);
        o.add("BadgeInfoList", badges);
        o.addProperty("nextHostExp", (u.received / 1000 + 1) * 1000);
        // the grade pages' progress: gold spent and recharged against the next level's floor (0 at the top level)
        o.addProperty("richExp", u.spent);
        o.addProperty("nextRichExp", u.richLevel < Store.RICH_TOP ? (long) u.richLevel * Store.RICH_STEP : 0);
        o.addProperty("vipExp", u.recharged);
        o.addProperty("nextVipExp", u.vip < Store.VIP_FLOORS.length ? Store.VIP_FLOORS[u.vip] : 0);
        return o;
    }

    private Store.User target(JsonObject d) throws Refused {
        Store.User u = store.user(Http.integer(d, 0, "zUserId", "toUid", "hostId", "targetId", "userId", "uid"));
        if (u == null) throw new Refused(500, "用户不存在");
        return u;
    }

    /** A user's fans (type 0) or followed users (type 1), a page from offset; isFollowed is the viewer's (lastUid). */
    private JsonObject followList(JsonObject d, HttpExchange ex) throws Refused {
        Store.User viewer = store.user(Http.integer(d, 0, "lastUid"));
        List<Store.User> all = store.followList(target(d).uid, Http.integer(d, 0, "type"));
        int from = Math.max(0, Http.integer(d, 0, "offset"));
        int count = Http.integer(d, PAGE_SIZE, "count");
        JsonArray list = new JsonArray();
        for (Store.User u : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + count))) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("nickName", u.nickName);
            o.addProperty("imageUrl", u.avatarUrl);
            o.addProperty("isAuthentication", u.host ? 1 : u.isAuthenticated);
            o.addProperty("isFollowed", viewer != null && viewer.follows.contains(u.uid) ? 1 : 0);
            o.addProperty("level", u.level);
            o.addProperty("richLevel", u.richLevel);
            o.addProperty("vip", u.vip);
            list.add(o);
        }
        return listOf("fansList", list);
    }

    /** Another user's profile page. */
    private JsonObject otherProfile(JsonObject d, HttpExchange ex) throws Refused {
        Store.User me = caller(d, ex, false);
        if (me == null) me = store.user(Http.integer(d, 0, "uId"));
        Store.User u = target(d);
        JsonObject o = new JsonObject();
        o.addProperty("zUserId", u.uid);
        o.addProperty("userNickname", u.nickName);
        o.addProperty("userAvatarUrl", u.avatarUrl);
        o.addProperty("isAuthenticated", u.host ? 1 : u.isAuthenticated);
        o.addProperty("isLive", u.live ? 1 : 0);
        o.addProperty("level", u.level);
        o.addProperty("richLevel", u.richLevel);
        o.addProperty("vip", u.vip);
        o.addProperty("goodnum", 0);
        o.addProperty("followedNum", store.fans(u.uid));
        o.addProperty("followingNum", u.follows.size());
        o.addProperty("isFollowingUser", me != null && me.follows.contains(u.uid) ? 1 : 0);
        o.add("familyRoleInfo", familyRole(u));
        o.add("car", cars(u));
        return o;
    }

    /** The small card shown for a user in a room. */
    private JsonObject userCard(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = target(d);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.uid);
        o.addProperty("nickName", u.nickName);
        o.addProperty("avatar", u.avatarUrl);
        o.addProperty("level", u.level);
        o.addProperty("vipLevel", u.vip);
        o.addProperty("goodnum", 0);
        // what the room's user card (LiveUserDialogFragment) reads besides: the asker's follow, the user's guard of
        // the room's host and presence in the room, and the worship counts (no worship is served: none, no button)
        Store.User asker = store.user(Http.integer(d, 0, "uid"));
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        Store.Guard guard = host == null ? null : host.guards.get(u.uid);
        o.addProperty("richLevel", u.richLevel);
        o.addProperty("follows", asker != null && asker.follows.contains(u.uid) ? 1 : 0);
        o.addProperty("guardType", guard == null ? 0 : guard.type);
        o.addProperty("atRoom", host != null && host.roomId.equals(store.roomOf(u.uid)) ? 1 : 0);
        // the car in use (0: none), whose icon opens the user's garage
        o.addProperty("car", u.usingCar);
        JsonObject worship = new JsonObject();
        worship.addProperty("worship", 0);
        worship.addProperty("hadNum", 0);
        worship.addProperty("surplus", 0);
        o.add("worship", worship);
        return o;
    }

    /**
     * A report: the room's dialog sends the reporter as reporterId and the reported user as userId (none in a web
     * room, where the report is of the room's host), a private chat sends selfId and targetId.
     */
    private JsonObject report(JsonObject d, HttpExchange ex) throws Refused {
        Store.User reporter = store.user(Http.integer(d, 0, "reporterId", "selfId"));
        if (reporter == null) throw new Refused(401, "请先登录");
        Store.User reported = store.user(Http.integer(d, 0, "userId", "targetId"));
        if (reported == null || reported == reporter) throw new Refused(500, "举报对象不存在");
        String reason = Http.str(d, "reason", "content");
        if (reason.isEmpty()) throw new Refused(500, "请选择举报原因");
        reported.reportedBy.put(reporter.uid, reason);
        return new JsonObject();
    }

    private JsonObject balance(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        o.addProperty("jdnumber", u.virtualCurrency);
        o.addProperty("shells", u.shells);
        // the promotion's extra gold on a recharge, in percent, and its limit (0: none)
        o.addProperty("amountAdditional", store.rechargeBonusPercent);
        o.addProperty("amountAdditionalLimit", store.rechargeBonusLimit);
        return o;
    }

    /** The pay ways the cashier offers, each "1" or "0" (ChargeTypeResponseBean). */
    private JsonObject payTypes(JsonObject d, HttpExchange ex) {
        JsonObject ways = new JsonObject();
        ways.addProperty("wxPay", store.wxPay ? "1" : "0");
        ways.addProperty("zfbPay", store.zfbPay ? "1" : "0");
        JsonArray list = new JsonArray();
        list.add(ways);
        return listOf("isDisplay", list);
    }

    /**
     * The cashier's VIP tip, in yuan (1000 gold): below the top level (tipsType 2) what is still to recharge for the
     * next, at the top (tipsType 1) what was recharged since reaching it.
     */
    private JsonObject vipTips(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        o.addProperty("currVipLevel", u.vip);
        if (u.vip < Store.VIP_FLOORS.length) {
            o.addProperty("tipsType", 2);
            o.addProperty("nextVipChargeAmt", (Math.max(0, Store.VIP_FLOORS[u.vip] - u.recharged) + 999) / 1000);
        } else {
            o.addProperty("tipsType", 1);
            o.addProperty("currVipChargeAmt", (u.recharged - Store.VIP_FLOORS[Store.VIP_FLOORS.length - 1]) / 1000);
        }
        return o;
    }

    // ---- room ----

    private JsonObject enterRoom(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        if (host == null) throw new Refused(500, "房间不存在");
        store.enterRoom(u.uid, host.roomId);
        JsonObject userMsg = new JsonObject();
        userMsg.addProperty("uid", u.uid);
        userMsg.addProperty("nickName", u.nickName);
        userMsg.addProperty("level", u.level);
        userMsg.addProperty("richLevel", u.richLevel);
        userMsg.addProperty("vip", u.vip);
        // what the room reads of it (EnterRoomData.UserMsgBean): the viewer's own enter notice
        userMsg.addProperty("fi", u.uid);
        userMsg.addProperty("fn", u.nickName);
        userMsg.addProperty("avatar", u.avatarUrl);
        userMsg.addProperty("msg", java.net.URLEncoder.encode(ChatServer.enterInfo(u), java.nio.charset.StandardCharsets.UTF_8));
        Store.Guard guard = host.guards.get(u.uid);
        userMsg.addProperty("watch", guard == null ? 0 : guard.type);
        JsonObject o = new JsonObject();
        o.addProperty("roomId", host.roomId);
        o.addProperty("hostId", host.uid);
        // the viewer: the room's gift sends go out under this uid
        o.addProperty("uid", u.uid);
        o.addProperty("zNickName", host.nickName);
        o.addProperty("zLevel", host.level);
        o.addProperty("hostAvatar", host.avatarUrl);
        o.addProperty("isLive", host.live ? 1 : 0);
        o.addProperty("isFollow", u.follows.contains(host.uid) ? 1 : 0);
        o.addProperty("amount", u.virtualCurrency);
        o.addProperty("messageFmsUrl", server.chatUrl());
        o.addProperty("verifyCode", server.chat().admit(u.uid, host.roomId));
        if (u.secretKey.isEmpty()) u.secretKey = java.util.UUID.randomUUID().toString();
        o.addProperty("userSecretKey", u.secretKey);
        o.add("userMsg", userMsg);
        o.addProperty("onlineNum", store.audience(host.roomId));
        // the mobile room asks this too (type 0): a new user gets its new-noble icon
        o.addProperty("isShowNewUserWelfare", newUser(u) ? 1 : 0);
        return o;
    }

    /** A chat line sent up over HTTP goes out to the room over the chat server. */
    private JsonObject roomChat(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        // the room's chat (SpeechChecker.sendChatRequest) sends the room as "toUid" and the addressee as "type"
        String roomId = store.room(Http.str(d, "roomId", "toUid"));
        if (roomId.isEmpty()) roomId = store.roomOf(u.uid);
        if (roomId == null || roomId.isEmpty()) throw new Refused(500, "不在房间内");
        String content = Http.str(d, "content", "msg");
        if (content.isEmpty()) throw new Refused(500, "消息不能为空");
        int to = Http.integer(d, 0, "ti", "type");
        // result 0 tells the speaker of a five-minute ban: one silenced in the room is not heard
        Store.User host = store.hostOfRoom(roomId);
        boolean silenced = host != null && host.silenced.contains(u.uid);
        // "isFly" carries the chat type: 2 to the room, 3 a private line
        if (!silenced) server.chat().sayInRoom(roomId, u, to, content, Http.integer(d, 2, "isFly"));
        JsonObject o = new JsonObject();
        o.addProperty("result", silenced ? 0 : 1);
        return o;
    }

    /** The room's host, and the user the card acts on ("userId"), whom the caller must be allowed to manage there. */
    private Store.User[] managed(JsonObject d, Store.User u) throws Refused {
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        Store.User target = store.user(Http.integer(d, 0, "userId"));
        if (host == null || target == null) throw new Refused(500, "用户或房间不存在");
        if (!store.manages(u, host, target)) throw new Refused(500, "您没有权限对该用户操作");
        return new Store.User[]{host, target};
    }

    /** Silences the user in the room (code 600: already silenced) or lets them speak again. */
    private JsonObject silence(JsonObject d, HttpExchange ex, boolean on) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User[] ht = managed(d, u);
        synchronized (store) {
            if (on && !ht[0].silenced.add(ht[1].uid)) throw new Refused(600, "该用户已被禁言");
            if (!on) ht[0].silenced.remove(ht[1].uid);
        }
        server.chat().roomEvent(ht[0].roomId, 3, on ? 0 : 1, u, ht[1], "");
        return new JsonObject();
    }

    /** Kicks a user who is in the room out of it. */
    private JsonObject kick(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User[] ht = managed(d, u);
        if (!ht[0].roomId.equals(store.roomOf(ht[1].uid))) throw new Refused(500, "用户当前不在房间中");
        synchronized (store) {
            ht[0].kicked.put(ht[1].uid, u.uid);
        }
        store.leaveRoom(ht[1].uid);
        server.chat().roomEvent(ht[0].roomId, 2, 1, u, ht[1], "");
        return new JsonObject();
    }

    /** result 1: "ti" was kicked out of the room by "fi". */
    private JsonObject kickStands(JsonObject d, HttpExchange ex) {
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        Integer by;
        synchronized (store) {
            by = host == null ? null : host.kicked.get(Http.integer(d, 0, "ti"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", by != null && by == Http.integer(d, 0, "fi") ? 1 : 0);
        return o;
    }

    /** A seal on a user in the room, paid by its price (10431: the balance can't); needs a VIP not below the user's. */
    private JsonObject seal(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        Store.User target = store.user(Http.integer(d, 0, "toUid"));
        int sealId = Http.integer(d, 0, "sealId");
        if (host == null || target == null || sealId <= 0) throw new Refused(500, "用户或印章不存在");
        if (u.vip < 1) throw new Refused(500, "盖章需要开通VIP");
        if (target.vip > u.vip) throw new Refused(500, "不能给等级比您高的用户盖章");
        if (!store.pay(u, sealId >= 4101 ? Store.SENIOR_SEAL_PRICE : Store.SEAL_PRICE)) throw new Refused(10431, "余额不足，请充值");
        server.chat().roomEvent(host.roomId, 26, 1, u, target, String.valueOf(sealId));
        JsonObject o = new JsonObject();
        o.addProperty("amount", u.virtualCurrency);
        return o;
    }

    /** A fly line, paid by its price (10431: the balance can't), which the room chat carries; the balance left. */
    private JsonObject flyLine(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        String message = Http.str(d, "message");
        if (host == null || message.isEmpty()) throw new Refused(500, "飞屏内容不能为空");
        if (host.silenced.contains(u.uid)) throw new Refused(500, "您已被禁言，5分钟内不能发言");
        if (!store.pay(u, Store.FLY_LINE_PRICE)) throw new Refused(10431, "余额不足，请充值");
        server.chat().flyInRoom(host.roomId, u, host, message);
        JsonObject o = new JsonObject();
        o.addProperty("amount", u.virtualCurrency);
        return o;
    }

    /** The gift list under data; the list's version and the caller's balance at the top. */
    private JsonObject giftList(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        JsonArray list = new JsonArray();
        for (Store.Gift g : store.gifts()) {
            JsonObject o = new JsonObject();
            o.addProperty("giftId", g.id);
            o.addProperty("giftName", g.name);
            o.addProperty("price", g.price);
            // the fields the room's gift loader (GiftRaw) reads
            o.addProperty("giftSn", String.valueOf(g.id));
            o.addProperty("giftSenderCurrency", g.price);
            o.addProperty("categoryId", g.category);
            // shown (not hidden) and shown in mobile rooms
            o.addProperty("displayType", 1);
            o.addProperty("mobileLiveShow", 1);
            for (String tips : new String[]{"prizeTips", "luxuryTips", "toolTips", "plainTips", "specialTips"}) {
                o.addProperty(tips, "");
            }
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("giftList", list);
        o.addProperty("version", "1");
        o.addProperty("amount", u == null ? 0 : u.virtualCurrency);
        o.addProperty("conchAmount", u == null ? 0 : u.shells);
        return o;
    }

    private JsonObject sendGift(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        String roomId = Http.str(d, "roomId");
        Store.User host = store.hostOfRoom(roomId.isEmpty() ? String.valueOf(store.roomOf(u.uid)) : roomId);
        Store.Gift gift = store.gift(Http.integer(d, 0, "giftId"));
        if (host == null || gift == null) throw new Refused(500, "礼物或房间不存在");
        // the room's send puts the count in "num" ("giftNum" carries the receiver); the web room names it in "toUid"
        int count = Http.integer(d, 1, "num");
        Store.User to = store.user(Http.integer(d, host.uid, "toUid"));
        if (to == null) to = host;
        // isLimited 1 (the web room's liansong): a gift kept in the backpack, not paid from the balance
        if (Http.integer(d, 0, "isLimited", "liansong") == 1) {
            if (!store.sendFromBackpack(u, to, gift, count)) throw new Refused(500, "背包礼物不足");
        } else if (!store.sendGift(u, to, gift, count)) throw new Refused(10062, "余额不足，请充值");
        server.chat().giftInRoom(host, u, to, gift, count);
        JsonObject o = new JsonObject();
        o.addProperty("jdnumber", u.virtualCurrency);
        o.addProperty("amount", u.virtualCurrency);
        // the web room's gift sender reads both balances
        o.addProperty("conchAmount", u.shells);
        return o;
    }

    /**
     * An order in fen: WeChat's request sends the amount in fen, Alipay's sends yuan as "6.00".
     * The reply carries the fields each payment SDK is handed; the stand-in SDKs answer unpaid.
     */
    private JsonObject recharge(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        long fen;
        String money = Http.str(d, "money");
        if (!money.isEmpty()) {
            try {
                fen = Math.round(Double.parseDouble(money) * 100);
            } catch (NumberFormatException e) {
                fen = 0;
            }
        } else {
            fen = Http.integer(d, 0, "amount");
        }
        if (fen <= 0) throw new Refused(500, "充值金额不正确");
        Store.Order order = store.createOrder(u, fen, money.isEmpty() ? "wechat" : "alipay");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", order.orderId);
        o.addProperty("status", order.status);
        // WeChat Pay's PayReq fields
        o.addProperty("appId", "standin");
        o.addProperty("partnerId", 1);
        o.addProperty("prepayId", order.orderId);
        o.addProperty("nonceStr", Integer.toHexString(order.orderId.hashCode()));
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        o.addProperty("packageValue", "Sign=WXPay");
        o.addProperty("sign", Integer.toHexString((order.orderId + fen).hashCode()));
        // Alipay's order string
        o.addProperty("orderInfo", java.net.URLEncoder.encode("out_trade_no=\"" + order.orderId
                + "\"&total_fee=\"" + (fen / 100.0) + "\"", java.nio.charset.StandardCharsets.UTF_8));
        o.addProperty("signType", "RSA");
        return o;
    }

    /** A share of a red packet; the room sends the packet's key as "giftId" (GiftDisplayManager.RobClickListener). */
    private JsonObject grabRedPacket(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        long share = store.grabRedPacket(u, Http.str(d, "giftId"));
        // 500 and 501 the room shows as "too late, all taken"
        if (share < 0) throw new Refused(501, "你已抢过此红包");
        if (share == 0) throw new Refused(500, "红包已被抢完");
        JsonObject o = new JsonObject();
        o.addProperty("amount", share);
        o.addProperty("jdnumber", u.virtualCurrency);
        return o;
    }

    /** The missions as the mission tab reads them (AlvoVanBean); status 1 shows the claim button. */
    private JsonObject missions(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonArray list = new JsonArray();
        for (String[] m : Store.MISSIONS) {
            int status = store.missionStatus(u, Integer.parseInt(m[0]));
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(m[0]));
            o.addProperty("name", m[1]);
            o.addProperty("icon", "");
            o.addProperty("prize", m[2] + "金豆");
            o.addProperty("process", status == 0 ? "(0/1)" : "(1/1)");
            o.addProperty("status", status);
            o.addProperty("guideId", Integer.parseInt(m[3]));
            o.addProperty("guideName", m[4]);
            list.add(o);
        }
        return listOf("list", list);
    }

    /** result 1 with the prize paid, result 0 with why not (ObtainGoddnessMissionResponse). */
    private JsonObject claimMission(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        long prize = store.claimMission(u, Http.integer(d, 0, "missionId"));
        JsonObject o = new JsonObject();
        o.addProperty("result", prize > 0 ? 1 : 0);
        o.addProperty("message", prize > 0 ? "领取成功，获得" + prize + "金豆" : "任务未完成或奖励已领取");
        return o;
    }

    /** The sprite tab's one mission, binding a phone: done once a phone is bound, its reward claimed once (with 2324). */
    private JsonObject spriteMissions(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int status = u.missionsClaimed.contains(MISSION_BIND_PHONE) ? 2 : u.mobileNo.isEmpty() ? 0 : 1;
        JsonObject o = new JsonObject();
        o.addProperty("id", MISSION_BIND_PHONE);
        o.addProperty("name", "绑定手机");
        o.addProperty("process", status == 0 ? "(0/1)" : "(1/1)");
        o.addProperty("status", status);
        JsonArray list = new JsonArray();
        list.add(o);
        return listOf("list", list);
    }

    private JsonObject claimSpriteMission(JsonObject d, HttpExchange ex) throws Refused {
        JsonObject o = new JsonObject();
        try {
            d.addProperty("missionType", Http.integer(d, 0, "missionId"));
            claimMissionReward(d, ex);
            o.addProperty("result", 1);
            o.addProperty("message", "领取成功");
        } catch (Refused r) {
            o.addProperty("result", 0);
            o.addProperty("message", r.getMessage());
        }
        return o;
    }

    /** The room's settings for the caller: the membership of the host's fans club, and the host's PK lock. */
    private JsonObject roomCommonInfo(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = roomHost(d);
        Store.Love love = u.loves.get(host.uid);
        boolean member = store.loveMembers(host).contains(u);
        long[] lock = store.broadcasts.pkLock(host);
        JsonObject pkHome = new JsonObject();
        pkHome.addProperty("pkLock", lock[1] > 0 ? 1 : 0);
        pkHome.addProperty("failNum", lock[0]);
        pkHome.addProperty("leftTimes", lock[1]);
        JsonObject o = new JsonObject();
        o.addProperty("loveOpen", member ? 1 : 0);
        o.addProperty("loveEndTime", love == null ? "" : love.endDate.toString());
        o.addProperty("loveName", host.loveName);
        o.add("pkHome", pkHome);
        return o;
    }

    /** The PK the room's host is in, seen from the host's side (score) against the other (otherScore); none: no pkId. */
    private JsonObject pkInfo(JsonObject d, HttpExchange ex) throws Refused {
        Store.User host = roomHost(d);
        Broadcasts.Pk pk = store.broadcasts.pkOf(host);
        JsonObject o = new JsonObject();
        if (pk == null) return o;
        boolean send = pk.send == host;
        Store.User other = send ? pk.recv : pk.send;
        // both hosts' ids: LivePkView.bindData tells the sides apart by them
        o.addProperty("pkId", pk.send.uid + "-" + pk.recv.uid);
        o.addProperty("score", send ? pk.sendScore() : pk.recvScore());
        o.addProperty("otherScore", send ? pk.recvScore() : pk.sendScore());
        o.addProperty("avatar", host.avatarUrl);
        o.addProperty("otherAvatar", other.avatarUrl);
        o.addProperty("otherName", other.nickName);
        o.addProperty("time", Math.max(0, (pk.end - System.currentTimeMillis()) / 1000));
        return o;
    }

    /** The room's activities (its banner pager) and games (its game list), as a run or test added them. */
    private JsonObject roomActivities(JsonObject d, HttpExchange ex) {
        JsonObject o = new JsonObject();
        o.addProperty("hasActivity", store.roomActivities.isEmpty() ? 0 : 1);
        o.add("activities", roomItems(store.roomActivities, true));
        o.add("games", roomItems(store.roomGames, false));
        return o;
    }

    private static JsonArray roomItems(List<Store.RoomItem> items, boolean activities) {
        JsonArray list = new JsonArray();
        for (Store.RoomItem item : items) {
            JsonObject o = new JsonObject();
            o.addProperty("type", item.type);
            o.addProperty("name", item.name);
            o.addProperty("url", item.url);
            if (activities) {
                // the web room's banner shows the icon; the mobile room's 更多 reads the activity under these names
                o.addProperty("icon", item.icon);
                o.addProperty("activityName", item.name);
                o.addProperty("activityUrl", item.url);
            }
            list.add(o);
        }
        return list;
    }

    private JsonObject follow(JsonObject d, HttpExchange ex, boolean on) throws Refused {
        Store.User u = caller(d, ex, true);
        int target = Http.integer(d, 0, "toUid", "hostId", "targetId");
        if (store.user(target) == null) throw new Refused(500, "用户不存在");
        if (on) store.follow(u, target);
        else store.unfollow(u, target);
        JsonObject o = new JsonObject();
        o.addProperty("isFollow", u.follows.contains(target) ? 1 : 0);
        o.addProperty("fansNum", store.fans(target));
        return o;
    }

    private static final int SIGN_IN_PRIZE = 10;

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** A finished round, or a missed day, starts a new round. */
    private static int daysInRound(Store.User u) {
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        if (u.lastSignDate.equals(today())) return u.signedDays;
        if (!u.lastSignDate.equals(yesterday) || u.signedDays >= 7) return 0;
        return u.signedDays;
    }

    /** The task assistant's counters: 0 marks a kind of task still open today. */
    private JsonObject taskInfo(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        JsonObject o = new JsonObject();
        o.addProperty("newUserTask", 1);
        o.addProperty("dayTask", 1);
        o.addProperty("signTask", u != null && u.lastSignDate.equals(today()) ? 1 : 0);
        o.addProperty("festivalTask", 1);
        o.addProperty("hasFestivalTask", store.festival == null ? 0 : 1);
        o.addProperty("festivalTaskName", store.festival == null ? "" : store.festival.name);
        o.addProperty("festivalTaskIcon", "");
        return o;
    }

    private JsonObject signInStatus(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        // a guest has signed no day
        int days = u == null ? 0 : daysInRound(u);
        JsonArray list = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject o = new JsonObject();
            o.addProperty("day", day);
            o.addProperty("status", day <= days ? 1 : 0);
            o.addProperty("prize", SIGN_IN_PRIZE * day);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", u != null && u.lastSignDate.equals(today()) ? 1 : 0);
        o.addProperty("day", days);
        o.add("list", list);
        return o;
    }

    /** result 1 with the day signed, 2 when no mobile number is bound, 0 when already signed today. */
    private JsonObject signIn(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        if (u.mobileNo.isEmpty()) {
            o.addProperty("result", 2);
            o.addProperty("message", "请先绑定手机号");
        } else if (u.lastSignDate.equals(today())) {
            o.addProperty("result", 0);
            o.addProperty("message", "今天已经签到过了");
        } else {
            u.signedDays = daysInRound(u) + 1;
            u.lastSignDate = today();
            u.shells += (long) SIGN_IN_PRIZE * u.signedDays;
            o.addProperty("result", 1);
            o.addProperty("day", u.signedDays);
            o.addProperty("message", "签到成功，获得" + SIGN_IN_PRIZE * u.signedDays + "贝壳");
        }
        return o;
    }

    private Store.Festival festival() throws Refused {
        if (store.festival == null) throw new Refused(404, "暂无节日活动");
        return store.festival;
    }

    private static final long FESTIVAL_PRIZE = 50;

    /** Status 0 in progress, 1 reached and claimable, 2 claimed. */
    private JsonObject festivalTasks(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        // no festival running: no tasks (taskNum 0), which the room missions' festival tab asks for all the same
        if (store.festival == null) return listOf("taskList", new JsonArray());
        Store.Festival f = festival();
        long recharged = f.recharged.getOrDefault(u.uid, 0L);
        JsonArray list = new JsonArray();
        for (int i = 0; i < f.floors.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("idx", i);
            t.addProperty("type", 1);
            t.addProperty("floorNum", f.floors[i]);
            t.addProperty("curNum", Math.min(recharged, f.floors[i]));
            t.addProperty("status", f.claimed.getOrDefault(u.uid, java.util.Set.of()).contains(i) ? 2 : recharged >= f.floors[i] ? 1 : 0);
            t.addProperty("taskDesc", "活动期间充值" + f.floors[i] + "金币");
            t.addProperty("rewardTips", "奖励" + FESTIVAL_PRIZE * (i + 1) + "贝壳");
            t.addProperty("icon", "");
            list.add(t);
        }
        JsonObject o = listOf("taskList", list);
        o.addProperty("taskNum", list.size());
        o.addProperty("taskId", f.id);
        o.addProperty("name", f.name);
        o.addProperty("activityUrl", "");
        o.addProperty("startTime", f.start);
        o.addProperty("endTime", f.end);
        return o;
    }

    private JsonObject claimFestivalTask(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.Festival f = festival();
        int i = Http.integer(d, -1, "taskIndex");
        if (Http.integer(d, 0, "taskId") != f.id || i < 0 || i >= f.floors.length) throw new Refused(404, "任务不存在");
        if (f.recharged.getOrDefault(u.uid, 0L) < f.floors[i]) throw new Refused(500, "任务未完成");
        if (!f.claimed.computeIfAbsent(u.uid, k -> new java.util.HashSet<>()).add(i)) throw new Refused(500, "奖励已领取");
        u.shells += FESTIVAL_PRIZE * (i + 1);
        return new JsonObject();
    }

    /** The daily achievements (kind 1): signing in today and following a host; none of the gift and game kinds here. */
    private static final String[][] DAILY_ACHIEVES = {{"每日签到", "完成一次每日签到"}, {"关注主播", "关注一位主播"}};

    private static boolean achieved(Store.User u, int i) {
        return i == 0 ? u.lastSignDate.equals(today()) : !u.follows.isEmpty();
    }

    private JsonObject achieveTasks(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonArray list = new JsonArray();
        for (int i = 0; Http.integer(d, 1, "type") == 1 && i < DAILY_ACHIEVES.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("achieveName", DAILY_ACHIEVES[i][0]);
            t.addProperty("achieveDesc", DAILY_ACHIEVES[i][1]);
            t.addProperty("achieveIcon", "");
            t.addProperty("achieveNum", 10);
            t.addProperty("achieveAward", 0);
            t.addProperty("extraPrize", "");
            t.addProperty("achieveStatus", achieved(u, i) ? 2 : 0);
            t.addProperty("achieveTime", achieved(u, i) ? today() : "");
            t.addProperty("progress", (achieved(u, i) ? 1 : 0) + "/1");
            list.add(t);
        }
        return listOf("list", list);
    }

    /** Each achievement reached is worth ACHIEVE_POINTS; level L needs L times that, and its prize is L times ACHIEVE_PRIZE shells. */
    private static final int ACHIEVE_POINTS = 10, ACHIEVE_PRIZE = 10;

    private static int achievePoints(Store.User u) {
        int points = 0;
        for (int i = 0; i < DAILY_ACHIEVES.length; i++) if (achieved(u, i)) points += ACHIEVE_POINTS;
        return points;
    }

    /** The level held (prizes claimed up to it), the next one's progress and prize, and the achievements reached. */
    private JsonObject achieveSummary(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int top = DAILY_ACHIEVES.length, next = Math.min(u.achieveLevel + 1, top), points = achievePoints(u);
        JsonArray list = new JsonArray();
        for (int i = 0; i < DAILY_ACHIEVES.length; i++) {
            if (!achieved(u, i)) continue;
            JsonObject a = new JsonObject();
            a.addProperty("achieveIcon", "");
            a.addProperty("achieveName", DAILY_ACHIEVES[i][0]);
            a.addProperty("achieveDesc", DAILY_ACHIEVES[i][1]);
            a.addProperty("addTime", today());
            list.add(a);
        }
        JsonObject o = listOf("list", list);
        o.addProperty("level", u.achieveLevel);
        o.addProperty("nextLevel", next);
        o.addProperty("topLevel", top);
        o.addProperty("total", points + "/" + next * ACHIEVE_POINTS);
        o.addProperty("nexLevelPropNum", next * ACHIEVE_PRIZE);
        o.addProperty("nextLevelPrizeDesc", "");
        o.addProperty("topLevelPrizeDesc", "已达到最高成就等级");
        o.addProperty("nextLevelPrizeStatus", u.achieveLevel < top && points >= next * ACHIEVE_POINTS ? 1 : 0);
        return o;
    }

    private JsonObject claimAchieveLevel(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int level = Http.integer(d, 0, "level");
        boolean ok = level == u.achieveLevel + 1 && level <= DAILY_ACHIEVES.length && achievePoints(u) >= level * ACHIEVE_POINTS;
        if (ok) {
            u.achieveLevel = level;
            u.shells += level * ACHIEVE_PRIZE;
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", ok ? 1 : 0);
        o.addProperty("message", ok ? "领取成功" : "未达到领取条件");
        return o;
    }

    /** The users with achievement points, most first, and the caller's points and place (0 without points). */
    private JsonObject achieveRank(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        List<Store.User> ranked = new java.util.ArrayList<>();
        for (Store.User x : store.usersByWealth()) if (achievePoints(x) > 0) ranked.add(x);
        ranked.sort((a, b) -> Integer.compare(achievePoints(b), achievePoints(a)));
        JsonArray list = new JsonArray();
        for (Store.User x : ranked) {
            JsonObject r = new JsonObject();
            r.addProperty("vip", x.vip);
            r.addProperty("level", x.richLevel);
            r.addProperty("nickName", x.nickName);
            r.addProperty("achievePoints", achievePoints(x));
            r.addProperty("achieveLv", x.achieveLevel);
            list.add(r);
        }
        JsonObject o = listOf("list", list);
        o.addProperty("score", achievePoints(u));
        o.addProperty("rank", ranked.indexOf(u) + 1);
        return o;
    }

    private int personalSkillLevel(Store.User u) {
        int level = 0;
        for (int i = 0; i < DAILY_ACHIEVES.length; i++) if (achieved(u, i)) level++;
        return level;
    }

    /** The personal skill (type 1): its level from the achievements reached, status 1 once activated. */
    private JsonObject skills(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject s = new JsonObject();
        s.addProperty("skillType", "1");
        s.addProperty("name", "个人技能");
        s.addProperty("desc", "成就等级越高，技能等级越高");
        s.addProperty("level", String.valueOf(personalSkillLevel(u)));
        s.addProperty("status", u.skillsActivated.contains("1") ? "1" : "0");
        s.addProperty("nextTime", 0);
        // its level comes from achievements, not gold: no next level's cost
        s.addProperty("nextLevelMoney", "");
        JsonArray list = new JsonArray();
        list.add(s);
        JsonObject o = listOf("list", list);
        o.addProperty("skillGiftOneNum", 0);
        return o;
    }

    private JsonObject activateSkill(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!Http.str(d, "skillType").equals("1")) throw new Refused(404, "技能不存在");
        if (personalSkillLevel(u) == 0) throw new Refused(500, "个人成就等级达到1级才能激活");
        u.skillsActivated.add("1");
        JsonObject o = new JsonObject();
        o.addProperty("message", "激活成功");
        return o;
    }

    private Store.Family family(JsonObject d) throws Refused {
        Store.Family f = store.families.get(Http.integer(d, 0, "familyId"));
        if (f == null) throw new Refused(404, "家族不存在");
        return f;
    }

    /** A family's home: its fields, signed hosts, and the caller's membership and check-in today. */
    private JsonObject familyHome(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, false);
        Store.Family f = family(d);
        JsonObject base = new JsonObject();
        base.addProperty("familyId", f.id);
        base.addProperty("familyName", f.name);
        base.addProperty("familyImgUrl", "");
        base.addProperty("familyLevel", f.level);
        JsonObject rank = new JsonObject();
        int place = new java.util.ArrayList<>(store.families.keySet()).indexOf(f.id) + 1;
        rank.addProperty("popularRank", place);
        rank.addProperty("consumeRank", place);
        rank.addProperty("fightRank", place);
        JsonArray emcees = new JsonArray();
        for (int uid : f.emcees) {
            Store.User h = store.user(uid);
            JsonObject e = profile(h, false);
            e.addProperty("imgUrl", h.avatarUrl);
            e.addProperty("isLive", h.live ? 1 : 0);
            e.addProperty("city", h.city);
            e.addProperty("roomPeople", store.audience(h.roomId));
            emcees.add(e);
        }
        boolean member = u != null && f.members.contains(u.uid);
        JsonObject o = new JsonObject();
        o.add("baseInfo", base);
        o.add("rankInfo", rank);
        // the home's news: the newest donations, of which the app shows three
        JsonArray log = new JsonArray();
        for (int i = f.donations.size() - 1; i >= 0 && log.size() < 3; i--) {
            Store.Donation n = f.donations.get(i);
            JsonObject line = new JsonObject();
            line.addProperty("log", store.user(n.uid).nickName + " 捐赠了" + n.num + "个" + FAMILY_GOODS_NAMES.get(n.giftSn) + "，增加" + n.point + "点贡献");
            log.add(line);
        }
        o.add("donateLog", log);
        o.add("familyEmcees", emcees);
        o.add("familyVips", new JsonArray());
        o.addProperty("isFamilyMember", member ? 1 : 0);
        o.addProperty("isSignedToday", member && today().equals(f.checkIns.get(u.uid)) ? 1 : 0);
        o.addProperty("receiveFamilyEmceeInvite", 0);
        o.addProperty("receiveVipEmceeInvite", 0);
        return o;
    }

    /** The families a user belongs to: the one whose host the user is, and those joined as a member. */
    private JsonObject userFamilies(JsonObject d, HttpExchange ex) throws Refused {
        return familyRole(caller(d, ex, true));
    }

    /** A user's families: the one whose host the user is (hasFamily), and those joined (gustFamilyIds). */
    private JsonObject familyRole(Store.User u) {
        JsonObject o = new JsonObject();
        JsonArray joined = new JsonArray();
        for (Store.Family f : store.families.values()) {
            if (f.emcees.contains(u.uid)) {
                o.addProperty("hasFamily", 1);
                o.addProperty("familyId", f.id);
                o.addProperty("familyBadgeWord", f.badgeWord());
                o.addProperty("isEmcee", 1);
            } else if (f.members.contains(u.uid)) {
                JsonObject g = new JsonObject();
                g.addProperty("familyId", f.id);
                g.addProperty("familyName", f.name);
                g.addProperty("familyBadgeWord", f.badgeWord());
                joined.add(g);
            }
        }
        o.add("gustFamilyIds", joined);
        return o;
    }

    private JsonObject joinFamily(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!family(d).members.add(u.uid)) throw new Refused(201, "已经是家族成员");
        return new JsonObject();
    }

    private JsonObject familyCheckIn(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.Family f = family(d);
        if (!f.members.contains(u.uid)) throw new Refused(201, "请先加入家族");
        if (today().equals(f.checkIns.put(u.uid, today()))) throw new Refused(201, "今天已经签到过了");
        return new JsonObject();
    }

    /** The family the user signed with as host or joined as a member. */
    private Store.Family familyOf(Store.User u) throws Refused {
        for (Store.Family f : store.families.values()) {
            if (f.emcees.contains(u.uid) || f.members.contains(u.uid)) return f;
        }
        throw new Refused(201, "请先加入家族");
    }

    private JsonObject familyDonate(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.Family f = familyOf(u);
        if (!store.donate(u, f, Http.integer(d, 0, "giftSn"), Http.integer(d, 0, "num"))) throw new Refused(201, "您的物品不足");
        JsonObject o = new JsonObject();
        o.addProperty("point", f.donations.get(f.donations.size() - 1).point);
        return o;
    }

    /** The family's donations, newest first, a page at a time. */
    private JsonObject familyDonations(JsonObject d, HttpExchange ex) throws Refused {
        List<Store.Donation> all = new java.util.ArrayList<>(family(d).donations);
        java.util.Collections.reverse(all);
        int size = Math.max(1, Http.integer(d, PAGE_SIZE, "pageSize"));
        int from = (Math.max(1, Http.integer(d, 1, "page")) - 1) * size;
        JsonArray list = new JsonArray();
        for (Store.Donation n : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("userNickname", store.user(n.uid).nickName);
            o.addProperty("giftSn", n.giftSn);
            o.addProperty("giftNum", n.num);
            o.addProperty("point", n.point);
            o.addProperty("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(n.time)));
            list.add(o);
        }
        return listOf("donateHistory", list);
    }

    /**
     * Each ranking by day, week and month, highest score first: popular counts members and hosts,
     * consume the donations' points in the period, fight the gifts the family's hosts received.
     */
    private JsonObject familyRanks(JsonObject d, HttpExchange ex) {
        long now = System.currentTimeMillis();
        String[] periods = {"day", "week", "month"};
        long[] spans = {java.util.concurrent.TimeUnit.DAYS.toMillis(1), java.util.concurrent.TimeUnit.DAYS.toMillis(7), java.util.concurrent.TimeUnit.DAYS.toMillis(30)};
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"popular", "consume", "fight"}) {
            JsonObject byPeriod = new JsonObject();
            for (int p = 0; p < periods.length; p++) {
                List<JsonObject> rows = new java.util.ArrayList<>();
                for (Store.Family f : store.families.values()) {
                    long span = spans[p];
                    long score = switch (kind) {
                        case "popular" -> f.members.size() + f.emcees.size();
                        case "consume" -> f.donations.stream().filter(n -> now - n.time < span).mapToLong(n -> n.point).sum();
                        default -> f.emcees.stream().mapToLong(uid -> store.user(uid).received).sum();
                    };
                    JsonObject row = familyRow(f);
                    row.addProperty("score", score);
                    rows.add(row);
                }
                rows.sort((a, b) -> Long.compare(b.get("score").getAsLong(), a.get("score").getAsLong()));
                JsonArray list = new JsonArray();
                rows.forEach(list::add);
                byPeriod.add(periods[p], list);
            }
            o.add(kind, byPeriod);
        }
        return o;
    }

    /** Families whose name holds the keyword, or whose id it is. */
    private JsonObject familySearch(JsonObject d, HttpExchange ex) {
        String keyword = Http.str(d, "keyword").trim();
        JsonArray list = new JsonArray();
        for (Store.Family f : store.families.values()) {
            if (!keyword.isEmpty() && (f.name.contains(keyword) || keyword.equals(String.valueOf(f.id)))) list.add(familyRow(f));
        }
        return listOf("list", list);
    }

    /** Its first signed host is the owner, the other hosts its deputies, then its members. */
    private JsonObject familyDetail(JsonObject d, HttpExchange ex) throws Refused {
        Store.Family f = family(d);
        JsonObject o = familyRow(f);
        o.addProperty("familyDesc", "");
        List<Integer> emcees = new java.util.ArrayList<>(f.emcees);
        o.add("owner", emcees.isEmpty() ? new JsonObject() : familyMember(store.user(emcees.get(0))));
        JsonArray deputies = new JsonArray();
        for (int uid : emcees.subList(Math.min(1, emcees.size()), emcees.size())) deputies.add(familyMember(store.user(uid)));
        JsonArray members = new JsonArray();
        for (int uid : f.members) members.add(familyMember(store.user(uid)));
        o.add("deputy", deputies);
        o.add("members", members);
        return o;
    }

    private static JsonObject familyMember(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.uid);
        o.addProperty("userNickname", u.nickName);
        o.addProperty("avatarUrl", u.avatarUrl);
        return o;
    }

    private JsonObject leaveFamily(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.Family f = family(d);
        if (!f.members.remove(u.uid)) throw new Refused(201, "您不是家族成员");
        f.checkIns.remove(u.uid);
        return new JsonObject();
    }

    private static final Map<Integer, String> FAMILY_GOODS_NAMES = Map.of(1810, "地契", 1811, "金币");

    /** The goods on sale, the caller's gold and the points its donations made in the family. */
    private JsonObject familyMall(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.Family f = family(d);
        JsonArray goods = new JsonArray();
        for (int sn : new java.util.TreeSet<>(Store.FAMILY_GOODS_PRICE.keySet())) {
            JsonObject g = new JsonObject();
            g.addProperty("giftSn", sn);
            g.addProperty("giftName", FAMILY_GOODS_NAMES.get(sn));
            g.addProperty("giftDesc", "捐赠给家族，每个增加" + Store.FAMILY_GOODS_POINTS.get(sn) + "点贡献");
            g.addProperty("giftImgUrl", "");
            g.addProperty("goldValue", Store.FAMILY_GOODS_PRICE.get(sn));
            g.addProperty("contributePoint", Store.FAMILY_GOODS_POINTS.get(sn));
            g.addProperty("buyRestrict", -1);
            goods.add(g);
        }
        JsonObject o = listOf("goods", goods);
        o.add("nextLevelGoods", new JsonArray());
        o.addProperty("amount", u.virtualCurrency);
        o.addProperty("userPoint", f.donations.stream().filter(n -> n.uid == u.uid).mapToInt(n -> n.point).sum());
        o.addProperty("familyLevel", f.level);
        o.addProperty("familyBadgeWord", f.badgeWord());
        return o;
    }

    private JsonObject buyFamilyGoods(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        family(d);
        if (!store.buyFamilyGoods(u, Http.integer(d, 0, "giftId"), Http.integer(d, 0, "num"))) throw new Refused(201, "金币不足");
        return new JsonObject();
    }

    private static JsonObject familyRow(Store.Family f) {
        JsonObject o = new JsonObject();
        o.addProperty("familyId", f.id);
        o.addProperty("familyName", f.name);
        o.addProperty("familyLevel", f.level);
        o.addProperty("familyImgUrl", "");
        return o;
    }

    private JsonObject fishGame(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (u.secretKey.isEmpty()) u.secretKey = java.util.UUID.randomUUID().toString();
        JsonObject o = new JsonObject();
        o.addProperty("token", u.secretKey);
        o.addProperty("h5Url", server.apiBase() + "buyu/?userId=" + u.uid + "&userSecretKey=" + u.secretKey);
        return o;
    }

    private static final int VIDEO_MAX_COUNT = 9;
    private static final int VIDEO_MAX_MB = 12;

    /** The caller's videos newest first, the limits, and a short-lived upload credential. */
    private JsonObject videoConfig(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonArray list = new JsonArray();
        for (int i = store.videos.size() - 1; i >= 0; i--) {
            Store.Video v = store.videos.get(i);
            if (v.uid != u.uid) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("userId", v.uid);
            o.addProperty("nickname", u.nickName);
            o.addProperty("videoUrl", v.url);
            o.addProperty("videoTime", v.seconds);
            o.addProperty("auditId", 0);
            o.addProperty("auditName", "");
            o.addProperty("auditStatus", v.auditStatus);
            o.addProperty("reason", "");
            o.addProperty("recomNum", v.recomNum);
            String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(v.addTime));
            o.addProperty("addTime", time);
            o.addProperty("updateTime", time);
            list.add(o);
        }
        // a temporary key of the COS stand-in, which takes only uploads signed with keys it handed out
        JsonObject credential = server.cos().issue(new JsonObject(), server.cosBase() + "/");
        JsonObject o = listOf("list", list);
        o.addProperty("topNum", VIDEO_MAX_COUNT);
        o.addProperty("size", VIDEO_MAX_MB);
        o.add("credential", credential);
        return o;
    }

    private JsonObject saveVideo(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        String url = Http.str(d, "videoUrl");
        if (url.isEmpty()) throw new Refused(500, "视频地址为空");
        if (store.videos.stream().filter(v -> v.uid == u.uid).count() >= VIDEO_MAX_COUNT) throw new Refused(201, "视频数量已达上限");
        store.addVideo(u.uid, url, Http.integer(d, 0, "videoTime"));
        return new JsonObject();
    }

    private JsonObject deleteVideo(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int id = Http.integer(d, 0, "id");
        if (!store.videos.removeIf(v -> v.id == id && v.uid == u.uid)) throw new Refused(404, "视频不存在");
        return new JsonObject();
    }

    /** Type 2 sets the gender; any other type the nickname. */
    private JsonObject updateProfile(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        if (Http.integer(d, 0, "type") == 2) {
            u.gender = Http.integer(d, 0, "gender");
            o.addProperty("gender", u.gender);
            return o;
        }
        String nick = Http.str(d, "nickname", "nickName").trim();
        if (nick.isEmpty() || nick.length() > 12) throw new Refused(10013, "昵称长度不正确");
        u.nickName = nick;
        o.addProperty("nickName", nick);
        return o;
    }

    private JsonObject modifyPassword(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!u.password.equals(Http.str(d, "oldPassword"))) throw new Refused(10022, "原密码错误");
        String password = Http.str(d, "newPassword", "password");
        if (password.isEmpty()) throw new Refused(500, "请输入新密码");
        u.password = password;
        return new JsonObject();
    }

    /** A first password, for an account made without one (SMS or third-party login). */
    private JsonObject setPassword(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!u.password.isEmpty()) throw new Refused(500, "已设置过密码");
        String password = Http.str(d, "newPassword", "password");
        if (password.isEmpty()) throw new Refused(500, "请输入密码");
        u.password = password;
        JsonObject o = profile(u, true);
        o.addProperty("account", u.account);
        return o;
    }

    private JsonObject exchangeCode(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int result = store.redeem(u, Http.str(d, "code").trim());
        if (result == 501) throw new Refused(501, "兑换码已使用过");
        if (result == 502) throw new Refused(502, "兑换码错误");
        JsonObject o = new JsonObject();
        o.addProperty("amount", u.virtualCurrency);
        return o;
    }

    /** A user's feedback from the settings, kept for whoever reads it. */
    private JsonObject feedback(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        String content = Http.str(d, "content").trim();
        if (content.isEmpty()) throw new Refused(500, "请输入反馈内容");
        u.feedback.add(content);
        return new JsonObject();
    }

    /** A host's photos, shown on the profile page; a photo is its own cover and has no duration. */
    private JsonObject gallery(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = store.user(Http.integer(d, 0, "emceeId"));
        if (u == null) throw new Refused(500, "用户不存在");
        JsonArray list = new JsonArray();
        for (String url : u.gallery) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.uid);
            o.addProperty("url", url);
            o.addProperty("time", 0);
            o.addProperty("addTime", 0);
            o.addProperty("faceUrl", url);
            list.add(o);
        }
        JsonObject o = listOf("list", list);
        o.addProperty("result", 0);
        o.addProperty("message", "");
        return o;
    }

    /** The cars in a user's garage; all of them usable, the one in use marked. */
    private JsonArray cars(Store.User u) {
        JsonArray list = new JsonArray();
        for (int id : u.cars) {
            Store.MallItem car = store.mallItem(id);
            JsonObject o = new JsonObject();
            o.addProperty("carSn", String.valueOf(id));
            o.addProperty("carName", car.name);
            o.addProperty("remark", "商城购买");
            o.addProperty("isUse", u.usingCar == id ? "1" : "0");
            o.addProperty("typeLevel", "1");
            o.addProperty("isLock", "1");
            list.add(o);
        }
        return list;
    }

    /** The new profile's tabs; the garage (tab 3) is the one served. */
    private JsonObject garage(JsonObject d, HttpExchange ex) throws Refused {
        if (Http.integer(d, 0, "tabId") != 3) throw new Refused(404, "暂无资料");
        JsonObject o = new JsonObject();
        o.add("carInfo", cars(target(d)));
        o.add("defaultCarList", new JsonArray());
        o.add("deamonCarInfo", new JsonArray());
        return o;
    }

    private JsonObject useCar(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int car = Http.integer(d, 0, "carId");
        if (!u.cars.contains(car)) throw new Refused(500, "未拥有该座驾");
        u.usingCar = car;
        return new JsonObject();
    }

    private JsonObject badgeKinds(JsonObject d, HttpExchange ex) {
        JsonArray list = new JsonArray();
        store.badgeKinds.forEach((id, kind) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", kind[0]);
            o.addProperty("desc", kind[1]);
            o.addProperty("getMethod", kind[1]);
            list.add(o);
        });
        return listOf("badgeInfos", list);
    }

    /** Hiding takes an invisibility card (501 without one); showing again is free. */
    private JsonObject toggleHide(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (u.hide == 1) {
            u.hide = 0;
        } else {
            if (u.hideCards == 0) throw new Refused(501, "没有隐身卡");
            u.hideCards--;
            u.hide = 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("hide", u.hide);
        return o;
    }

    /** The amount (yuan) leaves the invitation cash and is recorded; the one-yuan withdrawal only once. */
    private JsonObject withdraw(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int amount = Http.integer(d, 0, "amount");
        if (amount <= 0 || amount > u.shareCash) throw new Refused(500, "余额不足");
        if (amount == 1 && u.withdrawals.stream().anyMatch(w -> w[0] == 1)) throw new Refused(500, "一元提现每人仅限1次");
        u.shareCash -= amount;
        u.withdrawals.add(new long[]{amount, System.currentTimeMillis()});
        return new JsonObject();
    }

    private JsonObject withdrawals(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = withdrawalList(u, "depositNum");
        o.addProperty("totalNum", u.invited);
        o.addProperty("curAmount", u.shareCash);
        return o;
    }

    private JsonObject withdrawRecords(JsonObject d, HttpExchange ex) throws Refused {
        return withdrawalList(caller(d, ex, true), "amount");
    }

    /** The user's withdrawals as rows of their amount (under the key the screen reads) and time. */
    private static JsonObject withdrawalList(Store.User u, String amountKey) {
        JsonArray list = new JsonArray();
        for (long[] w : u.withdrawals) {
            JsonObject o = new JsonObject();
            o.addProperty(amountKey, w[0]);
            o.addProperty("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(w[1])));
            list.add(o);
        }
        return listOf("list", list);
    }

    private static final String[] STEP1 = {"realName", "qqNum", "idcardNum", "idPhotoHand", "idPhotoFace", "idPhotoCon"};
    private static final String[] STEP2 = {"depositBank", "bankLocation", "bankBranch", "bankAccount"};

    private JsonObject certificationState(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        o.addProperty("auditStatus", u.auditStatus);
        o.addProperty("message", u.auditStatus == 2 ? "审核未通过，请修改后重新提交" : "");
        return o;
    }

    /** What the applicant entered in a step so far; step 1 also gives where its photos are uploaded. */
    private JsonObject certificationStep(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        for (String key : Http.integer(d, 1, "step") == 1 ? STEP1 : STEP2) {
            o.addProperty(key, u.certification.getOrDefault(key, ""));
        }
        if (Http.integer(d, 1, "step") == 1) {
            o.addProperty("uploadUrl", server.apiBase() + "files");
            for (String photo : new String[]{"idPhotoHand", "idPhotoFace", "idPhotoCon"}) {
                String url = u.certification.getOrDefault(photo, "");
                o.addProperty(photo + "ShowUrl", url.isEmpty() ? "" : server.staticBase() + url);
            }
        }
        return o;
    }

    /** Step 1 (identity and ID photos) or step 2 (bank card); after step 2 the application is under review. */
    private JsonObject certificationSubmit(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (u.host || u.auditStatus == 0) throw new Refused(702, u.host ? "你已经是主播了" : "资料审核中");
        boolean bank = d.has("bankAccount");
        String[] keys = bank ? STEP2 : STEP1;
        if (bank && !u.certification.containsKey("realName")) throw new Refused(500, "请先填写身份信息");
        for (String key : keys) {
            if (Http.str(d, key).isEmpty()) throw new Refused(500, "资料不完整");
        }
        if (!bank && !Http.str(d, "idcardNum").matches("\\d{17}[\\dXx]")) throw new Refused(500, "身份证号不正确");
        for (String key : keys) u.certification.put(key, Http.str(d, key));
        if (bank) u.auditStatus = 0;
        return new JsonObject();
    }

    private JsonObject provincesAndBanks(JsonObject d, HttpExchange ex) {
        JsonArray provinces = new JsonArray();
        String[][][] cities = {{{"北京", "北京市", "110100"}}, {{"广东", "广州市", "440100"}, {"广东", "深圳市", "440300"}}};
        for (String[][] province : cities) {
            JsonObject p = new JsonObject();
            p.addProperty("name", province[0][0]);
            JsonArray list = new JsonArray();
            for (String[] city : province) {
                JsonObject c = new JsonObject();
                c.addProperty("name", city[1]);
                c.addProperty("code", Integer.parseInt(city[2]));
                list.add(c);
            }
            p.add("cityBeanList", list);
            provinces.add(p);
        }
        JsonArray banks = new JsonArray();
        for (String name : new String[]{"中国工商银行", "中国建设银行", "招商银行"}) {
            JsonObject b = new JsonObject();
            b.addProperty("name", name);
            banks.add(b);
        }
        JsonObject o = listOf("province", provinces);
        o.add("bank", banks);
        return o;
    }

    /**
     * The first-charge pack and the VIP packs: the pack's grade follows the first recharge (under 50,000 gold
     * the new king's, under 500,000 the super king's, else the supreme king's); status -1 before any recharge,
     * 0 claimable, 1 claimed. For each VIP level 1 to 11, its upgrade pack and its VIP pack: -1 above the user's
     * level, 0 to claim or buy, 1 claimed or bought; and the gold still to recharge for the next level.
     */
    private JsonObject firstChargeInfo(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        o.addProperty("hasRecharged", u.hasRecharged);
        o.addProperty("firstRechargePkgId", FIRST_PKG_ID);
        o.addProperty("firstRechargePkgCode", u.hasRecharged == 0 ? 0
                : u.firstRecharge < 50_000 ? 1 : u.firstRecharge < 500_000 ? 2 : 3);
        o.addProperty("firstRechargePkgStatus", u.hasRecharged == 0 ? -1 : u.firstPkgClaimed ? 1 : 0);
        o.addProperty("nextVip", u.vip + 1);
        long need = u.vip < Store.VIP_FLOORS.length ? Math.max(0, Store.VIP_FLOORS[u.vip] - u.recharged) : 0;
        o.addProperty("needRechargeGold", need);
        o.addProperty("saveVipGold", need);
        JsonObject upgrades = new JsonObject(), states = new JsonObject(), packs = new JsonObject();
        for (int level = 1; level <= Store.VIP_FLOORS.length; level++) {
            upgrades.addProperty(String.valueOf(level), u.vip < level ? -1 : u.vipUpgradesClaimed.contains(level) ? 1 : 0);
            states.addProperty(String.valueOf(level), u.vip < level ? -1 : u.vipPacksBought.contains(level) ? 1 : 0);
            JsonObject pack = new JsonObject();
            pack.addProperty("vipLevel", level);
            pack.addProperty("buyLimit", 1);
            pack.addProperty("version", "1");
            JsonArray images = new JsonArray();
            store.pack(Store.VIP_PACK + level).gifts.keySet().forEach(gift -> images.add(server.staticBase() + "images/gift_show_mobile/png/" + gift + ".png"));
            pack.add("imgResource", images);
            packs.add(String.valueOf(Store.VIP_PACK + level), pack);
        }
        o.add("vipUpgradePkgInfo", upgrades);
        o.add("vipCanBuyPkgInfo", states);
        o.add("vipCanBuyPkg", packs);
        o.add("list", new JsonArray());
        return o;
    }

    private JsonObject claimVipUpgrade(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        if (!store.claimVipUpgrade(u, Http.integer(d, 0, "vipLevel"))) throw new Refused(500, "未达到该VIP等级或已领取");
        return new JsonObject();
    }

    /** The VIP pack of the level sent, paid from the balance (ValuableChargeAdapter sends the package's level and id). */
    private JsonObject buyVipPack(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int level = Http.integer(d, 0, "vipLevel");
        if (Http.integer(d, 0, "packageId") != Store.VIP_PACK + level) throw new Refused(500, "礼包不存在");
        String refused = store.buyVipPack(u, level);
        if (refused != null) throw new Refused(500, refused);
        JsonObject o = new JsonObject();
        o.addProperty("amount", u.virtualCurrency);
        return o;
    }

    static final int FIRST_PKG_ID = 1;

    private static final String[][] NOBLE_TASKS = {{"首次充值", "完成任意金额的充值"}, {"绑定手机", "绑定手机号"},
            {"关注主播", "关注一位主播"}};

    /** How long the new noble's tasks run from the user's first look at them. */
    private static final long NOBLE_PERIOD = 7 * 86_400_000L;

    /** A new user, as the new noble's tasks count one: not a host, within their seven days, a reward not yet claimed. */
    private static boolean newUser(Store.User u) {
        return !u.host && u.nobleTasksClaimed.size() < NOBLE_TASKS.length
                && (u.nobleSince == 0 || System.currentTimeMillis() < u.nobleSince + NOBLE_PERIOD);
    }

    /** Task status: 0 not done, 1 done and claimable, 2 claimed. */
    private int nobleTaskStatus(Store.User u, int task) {
        if (u.nobleTasksClaimed.contains(task)) return 2;
        boolean done = task == 1 ? u.hasRecharged == 1 : task == 2 ? !u.mobileNo.isEmpty() : !u.follows.isEmpty();
        return done ? 1 : 0;
    }

    private JsonObject newNobleTasks(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        o.addProperty("hasBindPhone", u.mobileNo.isEmpty() ? 0 : 1);
        JsonArray tasks = new JsonArray();
        synchronized (store) {
            for (int i = 1; i <= NOBLE_TASKS.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("taskName", NOBLE_TASKS[i - 1][0]);
                t.addProperty("taskDesc", NOBLE_TASKS[i - 1][1]);
                t.addProperty("status", nobleTaskStatus(u, i));
                t.addProperty("imgUrl", "");
                tasks.add(t);
            }
        }
        o.add("task", tasks);
        // the tasks run for seven days from the user's first look at them
        if (u.nobleSince == 0) u.nobleSince = System.currentTimeMillis();
        o.addProperty("restTime", String.valueOf(Math.max(0, (u.nobleSince + NOBLE_PERIOD - System.currentTimeMillis()) / 1000)));
        return o;
    }

    private JsonObject claimNobleTask(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int task = Http.integer(d, 0, "taskId");
        synchronized (store) {
            if (task < 1 || task > NOBLE_TASKS.length) throw new Refused(500, "任务不存在");
            if (nobleTaskStatus(u, task) != 1) throw new Refused(500, "任务未完成或已领取");
            u.nobleTasksClaimed.add(task);
        }
        return new JsonObject();
    }

    private static final int MISSION_BIND_PHONE = 6;

    private JsonObject claimMissionReward(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        int mission = Http.integer(d, 0, "missionType");
        synchronized (store) {
            if (mission != MISSION_BIND_PHONE) throw new Refused(500, "任务不存在");
            if (u.mobileNo.isEmpty()) throw new Refused(500, "任务未完成");
            if (!u.missionsClaimed.add(mission)) throw new Refused(500, "奖励已领取");
        }
        return new JsonObject();
    }

    /** The balances; with a pkgId, claims the first-charge pack once after a recharge; with a packageId, opens a pack in the backpack. */
    private JsonObject currencyOrClaim(JsonObject d, HttpExchange ex) throws Refused {
        int packageId = Http.integer(d, 0, "packageId");
        if (packageId != 0) {
            Store.User u = caller(d, ex, true);
            if (!store.openPack(u, packageId)) throw new Refused(500, "礼包不存在");
            JsonObject o = backpack(u);
            o.addProperty("amount", u.virtualCurrency);
            o.addProperty("conchAmount", u.shells);
            return o;
        }
        int pkgId = Http.integer(d, 0, "pkgId");
        if (pkgId != 0) {
            Store.User u = caller(d, ex, true);
            synchronized (store) {
                if (pkgId != FIRST_PKG_ID) throw new Refused(500, "礼包不存在");
                if (u.hasRecharged == 0) throw new Refused(500, "未完成首充");
                if (u.firstPkgClaimed) throw new Refused(500, "已领取");
                u.firstPkgClaimed = true;
                u.packs.add(Store.FIRST_CHARGE_PACK);
            }
        }
        return currency(d, ex);
    }

    private JsonObject currency(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonObject o = new JsonObject();
        o.addProperty("amount", u.virtualCurrency);
        o.addProperty("conchAmount", u.shells);
        return o;
    }

    /** The shells exchange's packs (8003, 8004): their price in gold and the shells they give. */
    private static final Map<Integer, long[]> SHELL_PACKS = Map.of(8003, new long[]{500, 50_000}, 8004, new long[]{10_000, 1_000_000});

    /** Result 1 with the new balances, or 2 with the unchanged ones when the gold is short. */
    private JsonObject exchangeShells(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        long[] pack = SHELL_PACKS.get(Http.integer(d, 0, "id", "moneyId"));
        if (pack == null) throw new Refused(500, "兑换项不存在");
        JsonObject o = new JsonObject();
        if (!store.pay(u, pack[0])) {
            o.addProperty("result", 2);
            o.addProperty("message", "金豆余额不足");
            o.addProperty("amount", u.virtualCurrency);
            o.addProperty("conchAmount", u.shells);
            return o;
        }
        u.shells += pack[1];
        o.addProperty("result", 1);
        o.addProperty("message", "兑换成功");
        o.addProperty("amount", u.virtualCurrency);
        o.addProperty("conchAmount", u.shells);
        return o;
    }

    /** No free gifts won either ("amount" 0). */
    private JsonObject giftLimit(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("isLimited", 0);
        o.addProperty("amount", 0);
        return o;
    }

    private JsonObject buyGuard(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        if (host == null) throw new Refused(500, "房间不存在");
        // 501: the room offers a recharge
        Store.Guard g = store.buyGuard(u, host, Http.integer(d, 1, "time"));
        if (g == null) throw new Refused(501, "余额不足，请充值");
        JsonObject o = new JsonObject();
        o.addProperty("expireDate", g.endDate.toString());
        o.addProperty("type", g.type);
        return o;
    }

    /** The room's guards whose term has not ended, year guards first. */
    private JsonObject guardList(JsonObject d, HttpExchange ex) throws Refused {
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        if (host == null) throw new Refused(500, "房间不存在");
        JsonArray list = new JsonArray();
        java.time.LocalDate today = java.time.LocalDate.now();
        host.guards.entrySet().stream()
                .filter(e -> !e.getValue().endDate.isBefore(today))
                .sorted((a, b) -> b.getValue().type - a.getValue().type)
                .forEach(e -> {
                    Store.User g = store.user(e.getKey());
                    JsonObject o = new JsonObject();
                    o.addProperty("uid", g.uid);
                    o.addProperty("nickname", g.nickName);
                    o.addProperty("avatar", g.avatarUrl);
                    o.addProperty("type", store.guardType(g.uid, host));
                    list.add(o);
                });
        return listOf("list", list);
    }

    /** Result 1 and the new term, or 0 when the gold is short. */
    private JsonObject buySilverGuard(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        if (host == null) throw new Refused(500, "房间不存在");
        Store.Guard g = store.buySilverGuard(u, host, Http.integer(d, 1, "time"));
        JsonObject o = new JsonObject();
        o.addProperty("result", g == null ? 0 : 1);
        o.addProperty("message", g == null ? "金豆余额不足" : "守护成功，有效期至" + g.endDate);
        return o;
    }

    /** The caller's guard of the room's host: days left, its value and what gold lacks, today's task, the gifts that made the value. */
    private JsonObject guardInfo(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        if (host == null) throw new Refused(500, "房间不存在");
        Store.Guard g = host.guards.get(u.uid);
        if (g == null) throw new Refused(500, "您还不是守护");
        long value = store.guardValue(u.uid, host.uid);
        JsonObject o = new JsonObject();
        o.addProperty("silverDeamonDay", Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), g.endDate)));
        o.addProperty("silverDeamonVal", value);
        o.addProperty("upgradeToGoldDeamon", Math.max(0, Store.GOLD_GUARD_VALUE - value));
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Store.GiftRecord> given = store.giftsReceived(host.uid, 0, Long.MAX_VALUE);
        given.removeIf(r -> r.from != u.uid);
        JsonObject task = new JsonObject();
        task.addProperty("name", "今日为主播送礼");
        task.addProperty("prize", "每100金豆+1守护值");
        task.addProperty("status", given.stream().anyMatch(r -> r.time >= today) ? 1 : 0);
        JsonArray tasks = new JsonArray();
        tasks.add(task);
        JsonArray records = new JsonArray();
        for (Store.GiftRecord r : given) {
            if (r.value < 100) continue;
            JsonObject row = new JsonObject();
            row.addProperty("name", r.gift.name + "×" + r.count);
            row.addProperty("prize", "+" + r.value / 100 + "守护值");
            row.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(r.time)));
            records.add(row);
        }
        o.add("taskList", tasks);
        o.add("records", records);
        return o;
    }

    /** Only a gold guard of the room's host may summon; the app lets VIP 9 and up send it. */
    private JsonObject summonGuards(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        if (host == null) throw new Refused(500, "房间不存在");
        boolean gold = host.guards.containsKey(u.uid) && store.guardType(u.uid, host) == 3;
        JsonObject o = new JsonObject();
        o.addProperty("result", gold ? 1 : 0);
        o.addProperty("message", gold ? "召唤已发出" : "黄金守护才能召唤");
        return o;
    }

    private JsonObject buyLove(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = store.user(Http.integer(d, 0, "hostId"));
        if (host == null || !host.host) throw new Refused(500, "主播不存在");
        boolean renew = u.loves.containsKey(host.uid);
        Store.Love love = store.buyLove(u, host, Http.integer(d, 1, "months"));
        if (love == null) throw new Refused(501, "余额不足，请充值");
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("message", renew ? "续费成功" : "加入粉丝团成功");
        o.addProperty("endTime", love.endDate.toString());
        return o;
    }

    private JsonObject loveClubs(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        JsonArray list = new JsonArray();
        for (Store.Love love : u.loves.values()) {
            Store.User host = store.user(love.hostId);
            JsonObject o = new JsonObject();
            o.addProperty("emceeId", host.uid);
            o.addProperty("nickname", host.nickName);
            o.addProperty("avatar", host.avatarUrl);
            o.addProperty("loveName", host.loveName);
            o.addProperty("loveLv", loveLevel(love.loveNum));
            o.addProperty("loveNum", love.loveNum);
            o.addProperty("isWear", love.wear ? 1 : 0);
            o.addProperty("endTime", love.endDate.toString());
            list.add(o);
        }
        return listOf("list", list);
    }

    /** A club level from the intimacy: a level a thousand, 30 at most. */
    private static int loveLevel(long loveNum) {
        return 1 + (int) Math.min(29, loveNum / 1000);
    }

    private Store.User roomHost(JsonObject d) throws Refused {
        Store.User host = store.hostOfRoom(Http.str(d, "roomId"));
        if (host == null) throw new Refused(500, "房间不存在");
        return host;
    }

    /**
     * The club's panel in its room: its name, the caller's intimacy and level, the club's rank and members, and the
     * club's daily tasks (watch, speak, give a gift, share; 1 done): the server sees only the gifts given today.
     */
    private JsonObject loveInfo(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = roomHost(d);
        long value = store.loveValue(u, host, 2);
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        boolean gave = store.giftsReceived(host.uid, today, Long.MAX_VALUE).stream().anyMatch(r -> r.from == u.uid);
        JsonArray tasks = new JsonArray();
        for (int done : new int[]{0, 0, gave ? 1 : 0, 0}) tasks.add(done);
        JsonObject o = new JsonObject();
        o.addProperty("loveName", host.loveName);
        o.addProperty("loveNum", value);
        o.addProperty("loveLv", loveLevel(value));
        o.addProperty("loveRank", store.loveClubs().indexOf(host) + 1);
        o.addProperty("memberNum", store.loveMembers(host).size());
        o.add("taskValue", tasks);
        return o;
    }

    /** The club's members by their intimacy of the week (rankType 0), month (1) or all (2), and the caller's place. */
    private JsonObject loveMembers(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = roomHost(d);
        int type = Http.integer(d, 0, "rankType");
        List<Store.User> members = store.loveMembers(host);
        members.sort((a, b) -> Long.compare(store.loveValue(b, host, type), store.loveValue(a, host, type)));
        JsonArray list = new JsonArray();
        for (Store.User m : members) {
            JsonObject o = new JsonObject();
            o.addProperty("rank", String.valueOf(list.size() + 1));
            o.addProperty("avatar", m.avatarUrl);
            o.addProperty("nickname", m.nickName);
            o.addProperty("loveNum", store.loveValue(m, host, type));
            o.addProperty("richLevel", m.richLevel);
            o.addProperty("loveName", host.loveName);
            o.addProperty("loveLv", loveLevel(m.loves.get(host.uid).loveNum));
            list.add(o);
        }
        int place = members.indexOf(u);
        long mine = store.loveValue(u, host, type);
        long above = place > 0 ? store.loveValue(members.get(place - 1), host, type) : mine;
        JsonObject o = listOf("list", list);
        o.add("loveInfo", placeOf(u, place, mine, above));
        return o;
    }

    /** The hosts' clubs ranked by their members' intimacy, a page of PAGE_SIZE, and the place of the room's club. */
    private JsonObject loveRanking(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        Store.User host = roomHost(d);
        List<Store.User> clubs = store.loveClubs();
        int page = Math.max(1, Http.integer(d, 1, "pageNo"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(clubs.size(), page * PAGE_SIZE); i++) {
            Store.User h = clubs.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("emceeId", h.uid);
            o.addProperty("isFollow", u.follows.contains(h.uid) ? 1 : 0);
            o.addProperty("rank", String.valueOf(i + 1));
            o.addProperty("avatar", h.avatarUrl);
            o.addProperty("nickname", h.nickName);
            o.addProperty("loveNum", store.loveWorth(h));
            list.add(o);
        }
        int place = clubs.indexOf(host);
        JsonObject o = listOf("list", list);
        o.addProperty("total", clubs.size());
        o.add("loveInfo", placeOf(host, place, store.loveWorth(host), store.loveWorth(clubs.get(Math.max(0, place - 1)))));
        return o;
    }

    /** One's place in a ranking: the rank ("-" when unranked), the value, and how much is needed to pass the one above. */
    private static JsonObject placeOf(Store.User u, int place, long value, long above) {
        JsonObject o = new JsonObject();
        o.addProperty("rank", place < 0 ? "-" : String.valueOf(place + 1));
        o.addProperty("avatar", u.avatarUrl);
        o.addProperty("nickname", u.nickName);
        o.addProperty("loveNum", value);
        o.addProperty("needNum", Math.max(0, above - value));
        return o;
    }

    private JsonObject wearLove(JsonObject d, HttpExchange ex) throws Refused {
        Store.User u = caller(d, ex, true);
        boolean wear = Http.integer(d, 0, "wear") == 1;
        if (!store.wearLove(u, Http.integer(d, 0, "emceeId"), wear)) throw new Refused(500, "未加入该主播的粉丝团");
        JsonObject o = new JsonObject();
        o.addProperty("message", wear ? "佩戴成功" : "已取消佩戴");
        return o;
    }

    /** The backpack as the room's gift panel reads it (LiveRoomGiftUtil.parseGiftList). */
    private JsonObject backpack(Store.User u) {
        JsonArray packs = new JsonArray();
        for (int id : u.packs) {
            Store.Pack p = store.pack(id);
            JsonArray detail = new JsonArray();
            p.gifts.forEach((gift, count) -> {
                JsonObject g = new JsonObject();
                g.addProperty("stuffSn", gift);
                g.addProperty("stuffName", store.gift(gift).name);
                g.addProperty("stuffType", 1);
                g.addProperty("stuffNums", count);
                g.addProperty("packageType", 0);
                detail.add(g);
            });
            JsonObject o = new JsonObject();
            o.addProperty("packageId", p.id);
            o.addProperty("packageName", p.name);
            // use type 11: opened in the gift pack dialog; pack type 1: an ordinary gift pack
            o.addProperty("useType", 11);
            o.addProperty("packageType", 1);
            o.add("detail", detail);
            packs.add(o);
        }
        JsonArray kept = new JsonArray();
        u.backpack.forEach((gift, count) -> {
            JsonObject o = new JsonObject();
            o.addProperty("stuffSn", gift);
            o.addProperty("name", store.gift(gift).name);
            o.addProperty("stuffNums", count);
            // use type 0: sent in the room like any gift
            o.addProperty("useType", 0);
            kept.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("treasureList", new JsonArray());
        o.add("packageList", packs);
        o.add("stuffList", kept);
        return o;
    }

    private static JsonObject listOf(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add(key, list);
        return o;
    }
}
