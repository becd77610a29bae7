// Stands in for the app's backend, which can't be had: the audio-call API, POST {audio}/v1/..., success code 100000.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Voice hosts, the caller's alias, do-not-disturb, gifts and call invitations. The body is the
 * plain parameter JSON; the reply is {code, message, data}, code 100000 on success. No voice
 * engine exists here, so an invitation is recorded and can be cancelled or hung up, never talked.
 */
final class AudioApi implements HttpHandler {
    static final int OK = 100000;

    private static final class Invite {
        final String id;
        final int from;
        final int to;
        final long time = System.currentTimeMillis();
        String state = "calling";
        long talkSince;
        long seconds;
        /** The gold of the gifts the caller sent in the call (v1/gift/send with its inviteId). */
        long gifts;

        Invite(String id, int from, int to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    private final Store store;
    private final Map<Integer, JsonObject> aliases = new LinkedHashMap<>();
    /** Per user: setting type (1 pay calls with conch first, 2 anonymous) to on/off, as v1/disturb/user/setUp sets them; 0 the do-not-disturb mode. */
    private final Map<Integer, Map<Integer, Integer>> settings = new LinkedHashMap<>();
    private final List<Invite> invites = new ArrayList<>();
    /** The impressions a caller may give after a call, by commentId. */
    private static final String[] IMPRESSIONS = {"声音好听", "温柔体贴", "幽默风趣", "很会聊天"};
    /** Per host: the satisfactions callers gave, and how often each impression was chosen. */
    private final Map<Integer, List<Integer>> ratings = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, Integer>> impressions = new LinkedHashMap<>();
    /** Gifts sent by voice (v1/gift/send), by [sender, receiver]: how many, and the dearest one's price. */
    private final Map<List<Integer>, long[]> callGifts = new LinkedHashMap<>();
    /** Per alias: the users it greeted (v1/invite/greet), who leave its list of users to greet. */
    private final Map<Integer, Set<Integer>> greeted = new LinkedHashMap<>();

    AudioApi(Store store) {
        this(store, null, "");
    }

    /** The COS stand-in the app's uploads (an alias's voice introduction) go to, and its address. */
    private CosStore cos;
    private String cosBase;
    /** Where the gifts' pictures are served ({static}images/gift_show_mobile/png/), the gift list's giftShowPath. */
    String giftPictures = "";

    AudioApi(Store store, CosStore cos, String cosBase) {
        this.store = store;
        this.cos = cos;
        this.cosBase = cosBase;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        // v1/upload sends its file as a multipart form, every other call a JSON body
        byte[] upload = path.equals("v1/upload") ? ex.getRequestBody().readAllBytes() : null;
        JsonObject body = upload != null ? new JsonObject() : Http.jsonBody(ex);
        Store.User me = caller(ex, body);
        JsonElement data;
        int code = OK;
        String message = "success";
        synchronized (this) {
            if (me == null) {
                code = 401;
                message = "请先登录";
                data = null;
            } else {
                data = upload != null ? upload(upload, me) : route(path, body, me);
                if (data == null) {
                    code = 404;
                    message = "接口未开放: " + path;
                } else if (data.isJsonPrimitive()) {
                    code = 500;
                    message = data.getAsString();
                    data = null;
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        if (data != null) r.add("data", data);
        Http.send(ex, 200, r);
    }

    /** The reply's data, a string for a refusal, or null for an unknown path. */
    private JsonElement route(String path, JsonObject b, Store.User me) {
        JsonObject o = new JsonObject();
        switch (path) {
            case "v1/index/recom/list": {
                JsonArray list = new JsonArray();
                for (Store.User h : store.hosts()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("userId", String.valueOf(h.uid));
                    r.addProperty("nickName", h.nickName);
                    r.addProperty("avatar", h.avatarUrl);
                    r.addProperty("sign", h.title);
                    r.addProperty("local", h.city);
                    r.addProperty("liveStatus", h.live ? 1 : 0);
                    // the voice introduction of the host's alias, and the impressions callers gave
                    JsonObject a = aliases.getOrDefault(h.uid, new JsonObject());
                    r.addProperty("audioTime", a.has("audioTime") ? a.get("audioTime").getAsInt() : 0);
                    r.addProperty("audioUrl", a.has("audioAddress") ? a.get("audioAddress").getAsString() : "");
                    r.add("impress", impress(h));
                    r.addProperty("isAuth", 1);
                    list.add(r);
                }
                o.addProperty("count", list.size());
                o.add("list", list);
                return o;
            }
            case "v1/disturb/get":
                o.addProperty("disturb", me.disturbOpen ? settings.getOrDefault(me.uid, Map.of()).getOrDefault(0, 1) : 0);
                o.addProperty("anonymity", settings.getOrDefault(me.uid, Map.of()).getOrDefault(2, 0));
                o.addProperty("firstConch", payWithConch(me) ? 1 : 0);
                return o;
            case "v1/disturb/user/setUp": {
                int type = Http.integer(b, 0, "type");
                if (type != 1 && type != 2) return new JsonPrimitive("未知的设置");
                settings.computeIfAbsent(me.uid, k -> new LinkedHashMap<>()).put(type, Http.integer(b, 0, "isOpen") == 1 ? 1 : 0);
                return o;
            }
            case "v1/setup/report":
                return o;
            case "v1/disturb/openSet":
                // the app sends its mode as isOpen: 0 takes calls, 1 and 2 are its two do-not-disturb modes
                int mode = Http.integer(b, me.disturbOpen ? 0 : 1, "isOpen", "disturb", "open", "status");
                me.disturbOpen = mode != 0;
                settings.computeIfAbsent(me.uid, k -> new LinkedHashMap<>()).put(0, mode);
                o.addProperty("disturb", mode);
                return o;
            case "v1/alias/mine": {
                JsonObject a = aliases.get(me.uid);
                if (a == null) return new JsonPrimitive("还没有设置别名");
                // the alias's IM token: the app keeps the alias only with one, and connects the IM client with it
                JsonObject mine = a.deepCopy();
                mine.addProperty("token", store.openSession(me));
                return mine;
            }
            case "v1/alias/create":
            case "v1/alias/update": {
                String nick = Http.str(b, "nickName", "nickname");
                if (nick.isEmpty()) return new JsonPrimitive("昵称不能为空");
                JsonObject a = aliases.computeIfAbsent(me.uid, k -> new JsonObject());
                a.addProperty("id", me.uid);
                a.addProperty("userId", String.valueOf(me.uid));
                a.addProperty("nickName", nick);
                a.addProperty("signature", Http.str(b, "signature", "sign"));
                // with no avatar of its own uploaded, the alias takes the suggested one (v1/alias/randomAvatar)
                String avatar = Http.str(b, "avatar");
                a.addProperty("avatar", avatar.isEmpty() ? Http.str(b, "defaultAvatar") : avatar);
                a.addProperty("audioAddress", Http.str(b, "audioAddress", "audioUrl"));
                a.addProperty("audioTime", Http.integer(b, 0, "audioTime"));
                a.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
                return o;
            }
            case "v1/alias/randomAvatar": {
                // a suggested avatar for a new alias: one of the voice hosts' pictures
                List<Store.User> hosts = store.hosts();
                o.addProperty("avatar", hosts.isEmpty() ? "" : hosts.get((int) (Math.random() * hosts.size())).avatarUrl);
                return o;
            }
            case "v1/cos/token": {
                // a temporary COS key for uploads (an alias's voice introduction), read as Credential
                if (cos == null) return null;
                cos.issue(o, cosBase);
                return o;
            }
            case "v1/invite/greetList": {
                // an alias greets listeners: the richest first, each until greeted once
                if (!aliases.containsKey(me.uid)) return new JsonPrimitive("还没有设置别名");
                JsonArray list = new JsonArray();
                for (Store.User u : greetable(me)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("userId", String.valueOf(u.uid));
                    r.addProperty("nickName", u.nickName);
                    r.addProperty("avatar", u.avatarUrl);
                    list.add(r);
                }
                o.add("list", list);
                return o;
            }
            case "v1/invite/greet": {
                // the greeting (type 0 text, 1 a voice's address) goes to the user as a private message; toUserId -1
                // (the app's 群发助手) greets everyone on the alias's list
                if (!aliases.containsKey(me.uid)) return new JsonPrimitive("还没有设置别名");
                int to = Http.integer(b, 0, "toUserId");
                List<Store.User> targets = to == -1 ? greetable(me) : new ArrayList<>();
                if (to != -1 && store.user(to) != null) targets.add(store.user(to));
                if (targets.isEmpty()) return new JsonPrimitive(to == -1 ? "暂时没有可以打招呼的用户" : "用户不存在");
                for (Store.User u : targets) {
                    store.addMessage(me.uid, u.uid, Http.str(b, "msg"), Http.integer(b, 0, "type"));
                    greeted.computeIfAbsent(me.uid, k -> new HashSet<>()).add(u.uid);
                }
                return o;
            }
            case "v1/alias/mine/auditStatus":
                // 0: the alias's last change passed review, so it may be edited (1 is under review); none is held for review here
                o.addProperty("status", 0);
                return o;
            case "v1/gift/giftList": {
                JsonArray list = new JsonArray();
                for (Store.Gift g : store.gifts()) {
                    // the fields of the app's VelneRo
                    JsonObject r = new JsonObject();
                    r.addProperty("id", g.id);
                    r.addProperty("giftSn", g.id);
                    r.addProperty("giftName", g.name);
                    r.addProperty("giftSendCur", g.price);
                    r.addProperty("giftType", 0);
                    r.addProperty("enable", 1);
                    list.add(r);
                }
                o.add("giftList", list);
                o.addProperty("giftPlayPath", "");
                o.addProperty("giftShowPath", giftPictures);
                o.addProperty("version", 1);
                return o;
            }
            case "v1/gift/send": {
                Store.User to = store.user(Http.integer(b, 0, "toUserId", "emceeId", "userId"));
                Store.Gift g = store.gift(Http.integer(b, 0, "giftId", "id"));
                if (to == null || g == null) return new JsonPrimitive("礼物或用户不存在");
                int num = Http.integer(b, 1, "num", "giftNum");
                // paid in the currency the caller's calls pay with (firstConch): shells, or gold through the store
                boolean conch = payWithConch(me);
                if (conch ? num <= 0 || me.shells < g.price * num : !store.sendGift(me, to, g, num)) {
                    return new JsonPrimitive("余额不足，请充值");
                }
                if (conch) me.shells -= g.price * num;
                // nobody grabs a red packet in a call (Store.sendGift keeps it for a room's grabbers): the host receives it
                if (conch || g.id == Store.RED_PACKET) to.received += g.price * num;
                Invite call = invite(Http.str(b, "inviteId"), me);
                if (call != null) call.gifts += g.price * num;
                long[] sent = callGifts.computeIfAbsent(List.of(me.uid, to.uid), k -> new long[2]);
                sent[0] += num;
                sent[1] = Math.max(sent[1], g.price);
                o.addProperty("amount", conch ? me.shells : me.virtualCurrency);
                return o;
            }
            case "v1/userinfo/emcee": {
                Store.User h = store.user(Http.integer(b, 0, "toUserId", "emceeId", "userId", "uid"));
                if (h == null) return new JsonPrimitive("用户不存在");
                // the voice alias profile: the alias's own name, picture, words and greeting once the user made one
                JsonObject a = aliases.getOrDefault(h.uid, new JsonObject());
                o.addProperty("userId", String.valueOf(h.uid));
                o.addProperty("nickName", a.has("nickName") ? a.get("nickName").getAsString() : h.nickName);
                o.addProperty("avatar", a.has("avatar") ? a.get("avatar").getAsString() : h.avatarUrl);
                o.addProperty("sign", a.has("signature") ? a.get("signature").getAsString() : h.title);
                o.addProperty("audioUrl", a.has("audioAddress") ? a.get("audioAddress").getAsString() : "");
                o.addProperty("audioTime", a.has("audioTime") ? a.get("audioTime").getAsInt() : 0);
                o.addProperty("starNum", ratings.getOrDefault(h.uid, List.of()).stream().mapToInt(Integer::intValue).average().orElse(0));
                o.add("impress", impress(h));
                o.addProperty("local", h.city);
                o.addProperty("liveStatus", h.live ? 1 : 0);
                o.addProperty("isFollow", me.follows.contains(h.uid) ? 1 : 0);
                return o;
            }
            case "v1/invite/sent/one": {
                Store.User to = store.user(Http.integer(b, 0, "emceeId", "toUserId", "userId"));
                if (to == null) return new JsonPrimitive("用户不存在");
                if (to.disturbOpen) return new JsonPrimitive("对方开启了免打扰");
                Invite inv = new Invite(UUID.randomUUID().toString(), me.uid, to.uid);
                invites.add(inv);
                JsonObject call = signal(inv, 11, me);
                call.addProperty("startTime", inv.time / 1000);
                call.addProperty("expireTime", inv.time / 1000 + 30);
                call.addProperty("audioUrl", "s" + inv.to + inv.id);
                call.addProperty("otherAudioUrl", "s" + inv.from + inv.id);
                send(inv.to, me, call);
                // the other party of the call: the app takes it as the call's alias (title, report, impression)
                JsonObject from = new JsonObject();
                from.addProperty("addTime", String.valueOf(inv.time));
                from.addProperty("avatar", to.avatarUrl);
                from.addProperty("nickName", to.nickName);
                from.addProperty("richLevel", to.richLevel);
                from.addProperty("userId", String.valueOf(to.uid));
                o.addProperty("inviteId", inv.id);
                o.addProperty("audioUrl", "s" + inv.from + inv.id);
                o.addProperty("cdnAudioUrl", "");
                o.add("from", from);
                return o;
            }
            case "v1/invite/sent/more": {
                // a random match: every voice host taking calls is offered the order (MATCHING, 1) and may sign up
                Invite inv = new Invite(UUID.randomUUID().toString(), me.uid, 0);
                inv.state = "matching";
                invites.add(inv);
                for (Store.User h : store.hosts()) {
                    if (h.uid == me.uid || h.disturbOpen) continue;
                    JsonObject order = signal(inv, 1, me);
                    order.addProperty("startTime", inv.time / 1000);
                    order.addProperty("expireTime", inv.time / 1000 + 60);
                    send(h.uid, me, order);
                }
                o.addProperty("inviteId", inv.id);
                return o;
            }
            case "v1/invite/recvJoin/more": {
                // a host signs up for a match order; the caller hears of it (SIGN_UP, 3) and chooses among those who did
                Invite inv = null;
                for (Invite i : invites) if (i.id.equals(Http.str(b, "inviteId", "id"))) inv = i;
                if (inv == null || !inv.state.equals("matching")) return new JsonPrimitive("匹配已结束");
                JsonObject signUp = signal(inv, 3, me);
                JsonObject a = aliases.get(me.uid);
                signUp.getAsJsonObject("from").addProperty("sign", a != null ? a.get("signature").getAsString() : me.title);
                send(inv.from, me, signUp);
                return o;
            }
            case "v1/invite/recvJoin/one": {
                // the called party answers (recvType 1) or refuses; the caller hears of it by signal
                Invite inv = invite(Http.str(b, "inviteId", "id"), me);
                if (inv == null || inv.to != me.uid || !inv.state.equals("calling")) return new JsonPrimitive("通话已结束");
                boolean answer = Http.integer(b, 0, "recvType") == 1;
                if (!answer) inv.state = "ended";
                JsonObject reply = signal(inv, answer ? 13 : 14, me);
                reply.addProperty("otherAudioUrl", "s" + inv.to + inv.id);
                send(inv.from, me, reply);
                o.addProperty("audioUrl", "s" + inv.to + inv.id);
                o.addProperty("otherAudioUrl", "s" + inv.from + inv.id);
                o.addProperty("cdnAudioUrl", "");
                return o;
            }
            case "v1/invite/commentList": {
                JsonArray list = new JsonArray();
                for (int i = 0; i < IMPRESSIONS.length; i++) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", i + 1);
                    a.addProperty("commentId", i + 1);
                    a.addProperty("commentContent", IMPRESSIONS[i]);
                    list.add(a);
                }
                o.add("list", list);
                return o;
            }
            case "v1/invite/comment": {
                // a caller rates the other party of a call it made
                int to = Http.integer(b, 0, "toUserId");
                boolean called = invites.stream().anyMatch(inv -> inv.from == me.uid && inv.to == to);
                if (!called) return new JsonPrimitive("没有与对方的通话");
                ratings.computeIfAbsent(to, k -> new ArrayList<>()).add(Math.max(0, Math.min(5, Http.integer(b, 5, "satisfaction"))));
                if (b.has("commentIds") && b.get("commentIds").isJsonArray()) {
                    for (JsonElement id : b.getAsJsonArray("commentIds")) {
                        int c = id.getAsInt();
                        if (c >= 1 && c <= IMPRESSIONS.length) impressions.computeIfAbsent(to, k -> new LinkedHashMap<>()).merge(c, 1, Integer::sum);
                    }
                }
                return o;
            }
            case "v1/invite/talkStart":
            case "v1/invite/keepLive": {
                Invite inv = invite(Http.str(b, "inviteId", "id"), me);
                if (inv == null || inv.state.equals("ended")) return new JsonPrimitive("通话已结束");
                if (inv.state.equals("calling")) {
                    inv.state = "talking";
                    inv.talkSince = System.currentTimeMillis();
                }
                // the caller's balance in the currency its calls pay with (UPDATE_BALANCE, 19, its "money"): the call's gift panel shows it
                Store.User caller = store.user(inv.from);
                JsonObject balance = signal(inv, 19, caller);
                balance.addProperty("money", String.valueOf(payWithConch(caller) ? caller.shells : caller.virtualCurrency));
                send(inv.from, caller, balance);
                return o;
            }
            case "v1/invite/cancel":
            case "v1/invite/callCancel":
            case "v1/invite/hangup": {
                Invite inv = invite(Http.str(b, "inviteId", "id"), me);
                long seconds = 0;
                if (inv != null) {
                    if (inv.state.equals("talking")) seconds = (System.currentTimeMillis() - inv.talkSince) / 1000;
                    if (!inv.state.equals("ended")) {
                        JsonObject end = signal(inv, path.endsWith("hangup") ? 15 : 12, me);
                        end.addProperty("talkTime", String.format("%02d:%02d", seconds / 60, seconds % 60));
                        end.addProperty("money", inv.gifts);
                        send(inv.from == me.uid ? inv.to : inv.from, me, end);
                    }
                    inv.state = "ended";
                    inv.seconds = seconds;
                }
                // what the call came to, the caller's cost and the host's earnings: the gifts sent in it (no minute
                // price is set up here)
                o.addProperty("money", inv == null ? 0 : inv.gifts);
                o.addProperty("time", String.format("%02d:%02d", seconds / 60, seconds % 60));
                return o;
            }
            case "v1/invite/user/history": {
                // the called party's record with a caller (toUserId): the gifts the caller sent, the dearest one, the time talked
                int other = Http.integer(b, 0, "toUserId");
                long[] sent = callGifts.getOrDefault(List.of(other, me.uid), new long[2]);
                long seconds = 0;
                for (Invite inv : invites) {
                    if (inv.from == other && inv.to == me.uid || inv.from == me.uid && inv.to == other) seconds += inv.seconds;
                }
                o.addProperty("giftNum", sent[0]);
                o.addProperty("expensive", sent[1]);
                o.addProperty("times", String.format("%02d:%02d", seconds / 60, seconds % 60));
                return o;
            }
            case "v1/invite/history": {
                JsonArray list = new JsonArray();
                for (Invite inv : invites) {
                    if (inv.from != me.uid && inv.to != me.uid) continue;
                    Store.User other = store.user(inv.from == me.uid ? inv.to : inv.from);
                    JsonObject h = new JsonObject();
                    h.addProperty("addTime", inv.time);
                    h.addProperty("avatar", other.avatarUrl);
                    h.addProperty("nickName", other.nickName);
                    h.addProperty("times", String.valueOf(inv.seconds));
                    h.addProperty("userId", other.uid);
                    h.addProperty("anonymity", 0);
                    list.add(h);
                }
                o.add("list", list);
                return o;
            }
            default:
                return null;
        }
    }

    /** The three impressions callers gave a host most often. */
    private JsonArray impress(Store.User h) {
        JsonArray impress = new JsonArray();
        impressions.getOrDefault(h.uid, Map.of()).entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).limit(3)
                .forEach(e -> impress.add(IMPRESSIONS[e.getKey() - 1]));
        return impress;
    }

    /** The listeners an alias may greet: users who are not hosts, richest first, not yet greeted by it. */
    private List<Store.User> greetable(Store.User me) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.usersByWealth()) {
            if (u != me && !greeted.getOrDefault(me.uid, Set.of()).contains(u.uid)) list.add(u);
        }
        return list;
    }

    /** An uploaded picture (an alias's avatar): the form's file kept in the COS stand-in, read as AudioUploadImageResponse. */
    private JsonElement upload(byte[] form, Store.User me) {
        if (cos == null) return null;
        String text = new String(form, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        int start = text.indexOf("\r\n\r\n");
        int end = lineEnd < 0 ? -1 : text.lastIndexOf("\r\n" + text.substring(0, lineEnd));
        if (start < 0 || end < start + 4) return new JsonPrimitive("没有上传的文件");
        String path = "upload/" + me.uid + "/" + UUID.randomUUID() + ".jpg";
        cos.put("/" + path, Arrays.copyOfRange(form, start + 4, end));
        JsonObject o = new JsonObject();
        o.addProperty("showUrl", cosBase + path);
        o.addProperty("saveUrl", path);
        return o;
    }

    /** Whether the user's calls pay with conch (shells): its own setting (v1/disturb/user/setUp type 1), else whether it held shells when first asked, then kept. */
    private boolean payWithConch(Store.User u) {
        return settings.computeIfAbsent(u.uid, k -> new LinkedHashMap<>()).computeIfAbsent(1, k -> u.shells > 0 ? 1 : 0) == 1;
    }

    /** A call signal about the invitation, as the app's AudioMessageConverter reads it: {inviteId, actionType, from}. */
    private static JsonObject signal(Invite inv, int actionType, Store.User from) {
        JsonObject s = new JsonObject();
        s.addProperty("inviteId", inv.id);
        s.addProperty("actionType", actionType);
        JsonObject f = new JsonObject();
        f.addProperty("userId", String.valueOf(from.uid));
        f.addProperty("nickName", from.nickName);
        f.addProperty("avatar", from.avatarUrl);
        s.add("from", f);
        return s;
    }

    /** Sends a signal through the IM relay: a six-character command prefix, then the JSON. */
    private void send(int to, Store.User from, JsonObject signal) {
        store.addMessage(from.uid, to, "[call]" + signal, RongRelay.SIGNAL);
    }

    private Invite invite(String id, Store.User me) {
        for (Invite inv : invites) {
            if (inv.id.equals(id) && (inv.from == me.uid || inv.to == me.uid)) return inv;
        }
        return null;
    }

    private Store.User caller(HttpExchange ex, JsonObject body) {
        String session = ex.getRequestHeaders().getFirst("sessionId");
        if (session == null) session = Http.str(body, "sessionId", "token");
        Store.User u = store.bySession(session);
        if (u == null) {
            String uid = ex.getRequestHeaders().getFirst("userId");
            int id = uid != null ? parse(uid) : Http.integer(body, 0, "uid", "userId");
            u = store.user(id);
        }
        return u;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
