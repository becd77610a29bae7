// Stands in for the app's backend, which can't be had: the IM companion API, GET {im}/user/....
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Follows, blacklist, private messages, auto-reply and live checks. Every reply carries
 * result 0 on success; the caller is found by its session id (header or query) or userId.
 */
final class ImApi implements HttpHandler {
    private final Store store;
    /** Gifts sent in private chat, by serial number, until the receiver takes them. */
    private final Map<String, int[]> pendingGifts = new java.util.LinkedHashMap<>();

    private final CosStore cos;
    /** Where uploaded objects are read back: the credential's baseUrl. */
    private final String cosBase;

    ImApi(Store store, CosStore cos, String cosBase) {
        this.store = store;
        this.cos = cos;
        this.cosBase = cosBase;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = Http.query(ex);
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject r = new JsonObject();
        Store.User me = caller(ex, q);
        if (me == null) {
            r.addProperty("result", 401);
            Http.send(ex, 200, r);
            return;
        }
        r.addProperty("result", 0);
        synchronized (store) {
            answer(path, q, me, r);
        }
        Http.send(ex, 200, r);
    }

    private void answer(String path, Map<String, String> q, Store.User me, JsonObject r) {
        switch (path) {
            case "user/token":
                r.addProperty("rongToken", store.openSession(me));
                r.addProperty("payType", me.imPayConch);
                r.addProperty("noRecord", me.noRecord);
                break;
            case "user/chat": {
                Store.User to = store.user(num(q, "toUserId"));
                if (to == null) {
                    r.addProperty("result", 1);
                } else if (to.blacklist.contains(me.uid)) {
                    r.addProperty("status", 1);
                } else {
                    store.addMessage(me.uid, to.uid, q.getOrDefault("msg", ""), num(q, "type"));
                    r.addProperty("status", 0);
                    if (!to.autoReply.isEmpty()) store.addMessage(to.uid, me.uid, to.autoReply, 0);
                }
                break;
            }
            case "user/chat/del":
                break;
            case "user/gift/send": {
                Store.User to = store.user(num(q, "uid"));
                Store.Gift g = store.gift(num(q, "giftSn"));
                // result 1 the chat's gift panel reads as a balance too short, 3 as shielded by the receiver (ImGiftViewModel.sendGift)
                if (to == null || g == null) {
                    r.addProperty("result", 404);
                } else if (to.blacklist.contains(me.uid)) {
                    r.addProperty("result", 3);
                } else if ((me.imPayConch == 1 ? me.shells : me.virtualCurrency) < g.price) {
                    r.addProperty("result", 1);
                } else {
                    if (me.imPayConch == 1) me.shells -= g.price;
                    else me.virtualCurrency -= g.price;
                    String usn = java.util.UUID.randomUUID().toString();
                    pendingGifts.put(usn, new int[] {me.uid, to.uid, g.id});
                    // the gift key the sender's chat shows too (GiftKeyCodec): id|name|serial number
                    store.addMessage(me.uid, to.uid, g.id + "|" + g.name + "|" + usn, 2);
                    r.addProperty("currency", me.imPayConch == 1 ? me.shells : me.virtualCurrency);
                    r.addProperty("usn", usn);
                }
                break;
            }
            case "user/gift/recv": {
                int[] gift = pendingGifts.get(q.getOrDefault("usn", ""));
                if (gift == null || gift[1] != me.uid) {
                    r.addProperty("result", 1);
                } else {
                    pendingGifts.remove(q.get("usn"));
                    me.received += store.gift(gift[2]).price;
                }
                break;
            }
            case "user/autoreply": {
                // a chat's auto-reply question was tapped (msg): the chat's other side answers it
                Store.User to = store.user(num(q, "toUserId"));
                String answer = store.autoReplies.get(q.getOrDefault("msg", ""));
                if (to == null || answer == null) {
                    r.addProperty("result", 1);
                } else {
                    store.addMessage(to.uid, me.uid, answer, 0);
                }
                break;
            }
            case "user/conversation": {
                // the auto-reply questions and answers a chat offers, read as IMAutoReplyListResponse
                JsonArray list = new JsonArray();
                store.autoReplies.forEach((question, answer) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("question", question);
                    o.addProperty("answer", answer);
                    list.add(o);
                });
                r.add("data", list);
                break;
            }
            case "user/nearby": {
                JsonArray list = new JsonArray();
                int distance = 100;
                for (Store.User h : store.hosts()) {
                    if (h == me) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", h.uid);
                    o.addProperty("nickname", h.nickName);
                    o.addProperty("avatar", h.avatarUrl);
                    o.addProperty("level", h.level);
                    o.addProperty("live", h.live ? 1 : 0);
                    o.addProperty("distance", distance);
                    distance += 350;
                    list.add(o);
                }
                r.add("data", list);
                break;
            }
            case "user/blacklist": {
                JsonArray list = new JsonArray();
                me.blacklist.forEach(list::add);
                r.add("data", list);
                break;
            }
            case "user/blacklist/do": {
                int black = num(q, "black");
                // the profile's shield sends action "" to add and "del" to remove
                if ("del".equals(q.get("action"))) me.blacklist.remove(black);
                else me.blacklist.add(black);
                break;
            }
            case "user/fsids": {
                JsonArray list = new JsonArray();
                for (int id : me.follows) list.add(String.valueOf(id));
                r.add("data", list);
                break;
            }
            case "user/fs": {
                JsonArray list = new JsonArray();
                for (int id : me.follows) {
                    Store.User u = store.user(id);
                    if (u == null) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", u.uid);
                    o.addProperty("nickname", u.nickName);
                    o.addProperty("avatar", u.avatarUrl);
                    o.addProperty("level", u.level);
                    o.addProperty("richlevel", u.richLevel);
                    o.addProperty("authentication", u.isAuthenticated);
                    o.addProperty("goodnum", 0);
                    o.addProperty("vip", u.vip);
                    list.add(o);
                }
                r.add("data", list);
                break;
            }
            case "user/f":
                store.follow(me, num(q, "uid"));
                break;
            case "user/uf":
                store.unfollow(me, num(q, "uid"));
                break;
            case "user/hf":
                r.addProperty("isFollow", me.follows.contains(num(q, "uid")));
                break;
            case "user/if": {
                Store.User other = store.user(num(q, "uid"));
                r.addProperty("isFollow", other != null && other.follows.contains(me.uid));
                break;
            }
            case "user/setNoRecord":
                me.noRecord = num(q, "flag");
                break;
            case "user/setConchPay":
                me.imPayConch = num(q, "flag") == 1 ? 1 : 0;
                break;
            case "user/cos/secret": {
                // a temporary COS key for uploads (the chat's voice messages), read as Credential
                cos.issue(r, cosBase);
                break;
            }
            case "user/live/check": {
                Store.User h = store.user(num(q, "emceeId"));
                r.addProperty("live", h != null && h.live ? 1 : 0);
                r.addProperty("roomId", h == null ? "" : h.roomId);
                break;
            }
            default:
                r.addProperty("result", 404);
                break;
        }
    }

    private Store.User caller(HttpExchange ex, Map<String, String> q) {
        String session = ex.getRequestHeaders().getFirst("sessionId");
        if (session == null) session = q.getOrDefault("sessionId", q.get("token"));
        Store.User u = store.bySession(session);
        if (u == null) u = store.user(num(q, "userId"));
        if (u == null) {
            // the caller's id as a header, where the client's interceptor puts it there
            String id = ex.getRequestHeaders().getFirst("userId");
            if (id == null) id = ex.getRequestHeaders().getFirst("uid");
            if (id != null) u = store.user(num(Map.of("id", id), "id"));
        }
        return u;
    }

    private static int num(Map<String, String> q, String key) {
        try {
            return Integer.parseInt(q.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
