// Stands in for the app's backend, which can't be had: the room chat server (TCP, JSON objects each ended by "$%^").
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client connects to the messageFmsUrl of its enter-room reply and first sends a join object
 * {uid, roomId, verifyCode, ...}; the verify code is the one the enter-room call handed out. From
 * then on it receives the room's messages: an enter notice (type 1), chat lines (type 2) and gift
 * notices (type 4 in a mobile room, a type 2 line in a web room), each a JSON object followed by "$%^". Objects the client sends after joining
 * with a "content" or "msg" field are chat lines for the room.
 */
final class ChatServer {
    static final String SEPARATOR = "$%^";

    private static final class Member {
        final Socket socket;
        final int uid;
        final String roomId;

        Member(Socket socket, int uid, String roomId) {
            this.socket = socket;
            this.uid = uid;
            this.roomId = roomId;
        }
    }

    private final Store store;
    private final ServerSocket serverSocket;
    private final Map<String, String> admissions = new ConcurrentHashMap<>();
    private final List<Member> members = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    ChatServer(Store store) throws IOException {
        this.store = store;
        this.serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "stand-in-chat");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    /** A one-time code that lets uid join roomId. */
    String admit(int uid, String roomId) {
        // a code handed out stays good until it is used: the room asks ACID 1004 again (new-user welfare) before
        // its chat joins with the first reply's code
        return admissions.computeIfAbsent(uid + "@" + roomId, k -> UUID.randomUUID().toString().substring(0, 8));
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = serverSocket.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-chat-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket s) {
        Member member = null;
        try (Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder buf = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                buf.append((char) c);
                String text = null;
                if (buf.length() >= 3 && buf.substring(buf.length() - 3).equals(SEPARATOR)) {
                    text = buf.substring(0, buf.length() - 3);
                } else if (c == '\n') {
                    text = buf.substring(0, buf.length() - 1);
                }
                if (text == null) continue;
                buf.setLength(0);
                if (text.trim().isEmpty()) continue;
                JsonObject msg;
                try {
                    msg = JsonParser.parseString(text.trim()).getAsJsonObject();
                } catch (RuntimeException e) {
                    continue;
                }
                if (member == null) {
                    member = join(s, msg);
                    if (member == null) {
                        write(s, notice(-1, 0, "加入聊天室失败"));
                        return;
                    }
                } else {
                    String content = Http.str(msg, "content", "msg");
                    Store.User u = store.user(member.uid);
                    if (!content.isEmpty() && u != null) {
                        sayInRoom(member.roomId, u, Http.integer(msg, 0, "toUid", "ti"), content, 2);
                    }
                    // the room's host ending the broadcast (IvpHostMediaPushActivity's stopBroad command)
                    Store.User host = store.hostOfRoom(member.roomId);
                    if ("stopBroad".equals(Http.str(msg, "cmd")) && host != null && host.uid == member.uid) {
                        hostStatus(member.roomId, 0);
                    }
                    // its startBroad carries the title typed on the push screen, which the lists of hosts show
                    String title = Http.str(msg, "title").trim();
                    if ("startBroad".equals(Http.str(msg, "cmd")) && host != null && host.uid == member.uid && !title.isEmpty()) {
                        synchronized (store) {
                            host.title = title;
                        }
                    }
                }
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            if (member != null) {
                members.remove(member);
                store.leaveRoom(member.uid);
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The host's state for the room's clients (type 6): act 0 the broadcast ended, 3 the host paused, 4 is back. */
    void hostStatus(String roomId, int act) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("type", 6);
        o.addProperty("act", act);
        broadcast(roomId, o);
    }

    private Member join(Socket s, JsonObject msg) {
        int uid = Http.integer(msg, 0, "uid", "userId");
        // a room id in the pushed form joins that host's room
        String roomId = store.room(Http.str(msg, "roomId"));
        String code = admissions.remove(uid + "@" + roomId);
        Store.User u = store.user(uid);
        if (u == null || code == null || !code.equals(Http.str(msg, "verifyCode"))) return null;
        Member m = new Member(s, uid, roomId);
        members.add(m);
        store.enterRoom(uid, roomId);
        JsonObject enter = new JsonObject();
        enter.addProperty("code", 0);
        enter.addProperty("type", 1);
        // act 1 is an entry, and the badges worn (none kept here), as the web room's handler reads them
        enter.addProperty("act", 1);
        enter.addProperty("userBadgeIds", "");
        enter.addProperty("fi", u.uid);
        enter.addProperty("fn", u.nickName);
        enter.addProperty("fiLevel", u.richLevel);
        enter.addProperty("avatar", u.avatarUrl);
        enter.addProperty("msg", encode(enterInfo(u)));
        enter.addProperty("onlyKey", UUID.randomUUID().toString());
        broadcast(roomId, enter);
        return m;
    }

    /**
     * The '|'-separated fields of an enter notice's msg, as the room reads them (AudienceUserBean,
     * LiveMsgDecoder.handleEnterInfo, EnterRoomAnimator): 0 vip, 1 rich level, 2 role, 3 registered,
     * 6 badge level (mount type: the highest badge earned), 14 car id (the car in use); the room needs all fifteen.
     */
    static String enterInfo(Store.User u) {
        String[] f = new String[15];
        java.util.Arrays.fill(f, "0");
        f[0] = String.valueOf(u.vip);
        f[1] = String.valueOf(u.richLevel);
        f[3] = "1";
        f[6] = String.valueOf(u.badges.stream().max(Integer::compare).orElse(0));
        f[14] = String.valueOf(u.usingCar);
        return String.join("|", f);
    }

    /** A chat line: chat type 2 to the room, 3 a private line that only its sender and its addressee receive. */
    void sayInRoom(String roomId, Store.User from, int to, String content, int chatType) {
        Store.User target = to > 0 ? store.user(to) : null;
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("type", chatType);
        // the room shows act 0 as said to all, act 1 as said to someone (LiveMsgDecoder.showPubMsg); a private
        // line shows as act 0 (RoomMessageHandler.handleWhisper)
        o.addProperty("act", target == null || chatType == 3 ? 0 : 1);
        o.addProperty("fi", from.uid);
        o.addProperty("fn", from.nickName);
        o.addProperty("fiLevel", from.richLevel);
        o.addProperty("fiVip", from.vip);
        o.addProperty("ti", target == null ? 0 : target.uid);
        o.addProperty("tn", target == null ? "" : target.nickName);
        o.addProperty("tiLevel", target == null ? 0 : target.richLevel);
        o.addProperty("msg", encode(content));
        o.addProperty("onlyKey", UUID.randomUUID().toString());
        broadcast(roomId, o, chatType == 3 ? new HashSet<>(List.of(from.uid, to)) : null);
    }

    /** A fly line: a mobile room flies it across its screen (type 4, act 1: "text"), a web room shows it as a chat line. */
    void flyInRoom(String roomId, Store.User from, Store.User host, String content) {
        if (host.roomType == 1) {
            sayInRoom(roomId, from, 0, content, 2);
            return;
        }
        JsonObject o = notice(0, 1, content);
        o.addProperty("type", 4);
        o.addProperty("roomId", roomId);
        o.addProperty("fi", from.uid);
        o.addProperty("fn", from.nickName);
        o.addProperty("ti", 0);
        o.addProperty("tn", "");
        o.addProperty("onlyKey", UUID.randomUUID().toString());
        broadcast(roomId, o);
    }

    /**
     * A room event (RoomMessageHandler.handleRoomEvent, LiveMsgDecoder.dispatchSystemMsg): code 2 kicked out, 3
     * silenced (act 0) or speaking again (act 1), 26 sealed (act 1, msg the seal id); from did it, to whom.
     */
    void roomEvent(String roomId, int code, int act, Store.User from, Store.User to, String msg) {
        JsonObject o = notice(code, act, msg);
        o.addProperty("fi", from.uid);
        o.addProperty("fn", from.nickName);
        o.addProperty("ti", to.uid);
        o.addProperty("tn", to.nickName);
        broadcast(roomId, o);
    }

    /**
     * A gift notice as the room reads it. A mobile room (type 9, LiveMsgDecoder type 4, act 0): msg is
     * "{giftId}.png|count|name|price"; a red packet's onlyKey is the key its grabbers send back (ACID 2195). A web
     * room (type 1) gets it as its chat shows gifts (RoomMessageHandler: type 2, act 2, sender to host).
     */
    void giftInRoom(Store.User host, Store.User from, Store.User to, Store.Gift gift, int count) {
        String roomId = host.roomId;
        if (host.roomType == 1) {
            giftLine(roomId, from, to, gift, count);
            return;
        }
        JsonObject o = notice(0, 0, gift.id + ".png|" + count + "|" + gift.name + "|" + gift.price);
        o.addProperty("type", 4);
        o.addProperty("roomId", roomId);
        o.addProperty("fi", from.uid);
        o.addProperty("fn", from.nickName);
        o.addProperty("fiLevel", from.richLevel);
        o.addProperty("ti", to.uid);
        o.addProperty("tn", to.nickName);
        o.addProperty("info", "");
        String key = UUID.randomUUID().toString();
        o.addProperty("onlyKey", key);
        if (gift.id == Store.RED_PACKET) store.openRedPacket(key, gift.price * count, Store.RED_PACKET_SHARES * count);
        broadcast(roomId, o);
    }

    /**
     * The web room's gift line: msg is "{text}|{giftId}|{alt}", the gift's picture standing where the text has
     * "%U3" (its name, the alt, where the room has no picture); as any chat line, the room shows it only if the
     * sender may speak (SpeechChecker: authenticated, rich level 6, or ten characters at most).
     */
    private void giftLine(String roomId, Store.User from, Store.User to, Store.Gift gift, int count) {
        JsonObject o = notice(0, 2, "%U3×" + count + "|" + gift.id + "|" + gift.name);
        o.addProperty("type", 2);
        o.addProperty("fi", from.uid);
        o.addProperty("fn", from.nickName);
        o.addProperty("fiLevel", from.richLevel);
        o.addProperty("fiVip", from.vip);
        o.addProperty("fiAuth", from.isAuthenticated);
        o.addProperty("ti", to.uid);
        o.addProperty("tn", to.nickName);
        o.addProperty("onlyKey", UUID.randomUUID().toString());
        broadcast(roomId, o);
    }

    private static JsonObject notice(int code, int act, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("act", act);
        o.addProperty("msg", encode(text));
        return o;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private void broadcast(String roomId, JsonObject msg) {
        broadcast(roomId, msg, null);
    }

    /** To the room's members, or only to those of them named. */
    private void broadcast(String roomId, JsonObject msg, Set<Integer> only) {
        List<Member> gone = new ArrayList<>();
        for (Member m : members) {
            if (!m.roomId.equals(roomId) || only != null && !only.contains(m.uid)) continue;
            try {
                write(m.socket, msg);
            } catch (IOException e) {
                gone.add(m);
            }
        }
        members.removeAll(gone);
    }

    private static void write(Socket s, JsonObject msg) throws IOException {
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write((msg + SEPARATOR).getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    void close() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        dropMembers();
    }

    /** Closes the members' connections, as the ending of the phones' app processes does. */
    void dropMembers() {
        for (Member m : members) {
            try {
                m.socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
