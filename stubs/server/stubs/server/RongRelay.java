// Stands in for the RongCloud IM cloud, which can't be had: the IM relay that the RongIMClient stand-in talks to, POST {im}/rong/<action>.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the private messages kept in the {@link Store} (those that {@code GET {im}/user/chat}
 * adds) as IM messages: a client connects with the token from {@code user/token}, pulls what was
 * sent to it, reads history, conversations and unread counts, marks conversations read, recalls
 * its own messages and deletes conversations. Replies are {@code {code, ...}} with code 200 for
 * success and 31004 for an unknown token. A message's text becomes the app's chat format: a
 * six-character type prefix and {"msg": text} as content, sender and receiver in the extra.
 * Mount with {@code im.createContext("/rong/", new RongRelay(store))}.
 */
final class RongRelay implements HttpHandler {
    private static final int PRIVATE = 1;
    /**
     * A Store.Message of this type is a voice-call signal (s:signal): pulled once, never in history or unread. The
     * chat's own types are 0 text, 1 voice and 2 gift (ImApi's user/gift/send).
     */
    static final int SIGNAL = 9;

    private final Store store;
    /** Per user: the id of the newest message read in each conversation (peer uid). */
    private final Map<Integer, Map<Integer, Long>> readUpTo = new HashMap<>();
    /** Per user: messages up to this id are deleted from that conversation. */
    private final Map<Integer, Map<Integer, Long>> deletedUpTo = new HashMap<>();
    private final Set<Long> recalled = new HashSet<>();

    RongRelay(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        JsonObject body = Http.jsonBody(ex);
        String action = ex.getRequestURI().getPath().replaceFirst("^.*/", "");
        JsonObject r = new JsonObject();
        Store.User me = store.bySession(Http.str(body, "token"));
        if (me == null) {
            r.addProperty("code", 31004);
            Http.send(ex, 200, r);
            return;
        }
        r.addProperty("code", 200);
        synchronized (this) {
            answer(action, body, me, r);
        }
        Http.send(ex, 200, r);
    }

    private void answer(String action, JsonObject body, Store.User me, JsonObject r) {
        List<Store.Message> mine = visible(me.uid);
        switch (action) {
            case "connect": {
                // messages still unread are pulled again after connecting, as offline messages
                long last = 0;
                for (Store.Message m : mine) if (!unread(m, me.uid)) last = Math.max(last, m.id);
                r.addProperty("userId", String.valueOf(me.uid));
                r.addProperty("lastMessageId", last);
                break;
            }
            case "pull": {
                long after = body.has("after") ? body.get("after").getAsLong() : 0;
                JsonArray list = new JsonArray();
                for (Store.Message m : store.messagesOf(me.uid)) {
                    if (m.to == me.uid && m.id > after && (m.type == SIGNAL || mine.contains(m))) list.add(toJson(m, me.uid));
                }
                r.add("messages", list);
                break;
            }
            case "history": {
                int peer = peerOf(Http.str(body, "targetId"));
                long oldest = body.has("oldest") ? body.get("oldest").getAsLong() : -1;
                int count = Http.integer(body, 20, "count");
                JsonArray list = new JsonArray();
                for (int i = mine.size() - 1; i >= 0 && list.size() < count; i--) {
                    Store.Message m = mine.get(i);
                    if (peerOf(m, me.uid) == peer && (oldest <= 0 || m.id < oldest)) list.add(toJson(m, me.uid));
                }
                r.add("messages", list);
                break;
            }
            case "unread": {
                int count = 0;
                for (Store.Message m : mine) if (unread(m, me.uid)) count++;
                r.addProperty("count", count);
                break;
            }
            case "clearUnread":
                markRead(me.uid, peerOf(Http.str(body, "targetId")), Long.MAX_VALUE, mine);
                break;
            case "readReceipt":
            case "syncRead": {
                long timestamp = body.has("timestamp") ? body.get("timestamp").getAsLong() : Long.MAX_VALUE;
                markRead(me.uid, peerOf(Http.str(body, "targetId")), timestamp, mine);
                break;
            }
            case "recall": {
                long id = Http.integer(body, 0, "messageId");
                Store.Message target = null;
                for (Store.Message m : mine) if (m.id == id) target = m;
                if (target == null || target.from != me.uid) {
                    r.addProperty("code", 25101);
                    break;
                }
                recalled.add(id);
                r.add("message", toJson(target, me.uid));
                break;
            }
            case "conversations": {
                long before = body.has("before") ? body.get("before").getAsLong() : 0;
                int count = Http.integer(body, 20, "count");
                Map<Integer, Store.Message> latest = new LinkedHashMap<>();
                Map<Integer, Integer> unread = new HashMap<>();
                for (Store.Message m : mine) {
                    int peer = peerOf(m, me.uid);
                    latest.put(peer, m);
                    if (unread(m, me.uid)) unread.merge(peer, 1, Integer::sum);
                }
                List<Store.Message> ordered = new ArrayList<>(latest.values());
                ordered.sort((a, b) -> Long.compare(b.time, a.time));
                JsonArray list = new JsonArray();
                for (Store.Message m : ordered) {
                    if (list.size() >= count) break;
                    if (before > 0 && m.time >= before) continue;
                    int peer = peerOf(m, me.uid);
                    JsonObject c = new JsonObject();
                    c.addProperty("type", PRIVATE);
                    c.addProperty("targetId", String.valueOf(peer));
                    c.addProperty("unreadCount", unread.getOrDefault(peer, 0));
                    c.add("latestMessage", toJson(m, me.uid));
                    list.add(c);
                }
                r.add("conversations", list);
                break;
            }
            case "removeConversation":
            case "deleteMessages": {
                int peer = peerOf(Http.str(body, "targetId"));
                long last = 0;
                for (Store.Message m : mine) if (peerOf(m, me.uid) == peer) last = Math.max(last, m.id);
                deletedUpTo.computeIfAbsent(me.uid, k -> new HashMap<>()).merge(peer, last, Math::max);
                break;
            }
            default:
                r.addProperty("code", 404);
                break;
        }
    }

    /** The user's messages, oldest first, less those deleted from their conversations. */
    private List<Store.Message> visible(int uid) {
        Map<Integer, Long> deleted = deletedUpTo.getOrDefault(uid, Map.of());
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : store.messagesOf(uid)) {
            if (m.type != SIGNAL && m.id > deleted.getOrDefault(peerOf(m, uid), 0L)) list.add(m);
        }
        return list;
    }

    private boolean unread(Store.Message m, int uid) {
        return m.to == uid && m.id > readUpTo.getOrDefault(uid, Map.of()).getOrDefault(m.from, 0L);
    }

    private void markRead(int uid, int peer, long timestamp, List<Store.Message> mine) {
        long last = 0;
        for (Store.Message m : mine) {
            if (m.to == uid && m.from == peer && m.time <= timestamp) last = Math.max(last, m.id);
        }
        readUpTo.computeIfAbsent(uid, k -> new HashMap<>()).merge(peer, last, Math::max);
    }

    private static int peerOf(Store.Message m, int uid) {
        return m.from == uid ? m.to : m.from;
    }

    /** Conversation ids are the peer's uid, with "etp" in front for a voice alias. */
    private static int peerOf(String targetId) {
        try {
            return Integer.parseInt(targetId == null ? "" : targetId.replaceFirst("^etp", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject toJson(Store.Message m, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", m.id);
        o.addProperty("uid", "m" + m.id);
        o.addProperty("type", PRIVATE);
        o.addProperty("targetId", String.valueOf(peerOf(m, viewer)));
        o.addProperty("senderUserId", String.valueOf(m.from));
        o.addProperty("sentTime", m.time);
        o.addProperty("receivedTime", m.time);
        if (m.type == SIGNAL) {
            JsonObject signal = new JsonObject();
            signal.addProperty("content", m.text);
            o.addProperty("objectName", "s:signal");
            o.addProperty("content", signal.toString());
            return o;
        }
        if (recalled.contains(m.id)) {
            JsonObject recall = new JsonObject();
            recall.addProperty("operatorId", String.valueOf(m.from));
            recall.addProperty("recallTime", m.time);
            recall.addProperty("originalObjectName", "RC:TxtMsg");
            o.addProperty("objectName", "RC:RcNtf");
            o.addProperty("content", recall.toString());
            return o;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", m.text);
        String prefix = "[chat]";
        if (m.type == 1) {
            prefix = "[aud ]";
            msg.addProperty("url", m.text);
            msg.addProperty("duration", 0);
        }
        if (m.type == 2) prefix = "[gift]";
        JsonObject extra = new JsonObject();
        extra.add("senderInfo", userInfo(store.user(m.from), m.from));
        extra.add("recverInfo", userInfo(store.user(m.to), m.to));
        extra.addProperty("version", "4.0");
        extra.addProperty("section", "normal");
        JsonObject text = new JsonObject();
        text.addProperty("content", prefix + msg);
        text.addProperty("extra", extra.toString());
        o.addProperty("objectName", "RC:TxtMsg");
        o.addProperty("content", text.toString());
        return o;
    }

    private static JsonObject userInfo(Store.User u, int uid) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(uid));
        o.addProperty("nickname", u == null ? "" : u.nickName);
        o.addProperty("avatar", u == null ? "" : u.avatarUrl);
        o.addProperty("level", String.valueOf(u == null ? 0 : u.level));
        o.addProperty("richlevel", String.valueOf(u == null ? 0 : u.richLevel));
        o.addProperty("authentication", String.valueOf(u == null ? 0 : u.isAuthenticated));
        o.addProperty("goodnum", "0");
        o.addProperty("vip", u == null ? 0 : u.vip);
        o.addProperty("alias", 0);
        return o;
    }
}
