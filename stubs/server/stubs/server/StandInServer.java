// Stands in for the app's backend, which can't be had: one small loopback server with in-memory state.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Starts the JSON API, the IM API, the audio-call API, the home WebSocket and the room chat
 * server on 127.0.0.1, each on a port the OS picks. The addresses go into the app's stored Urls
 * record (the reply to ACID 2344 names them too); nothing in the app points here by itself.
 */
public final class StandInServer implements AutoCloseable {
    private final Store store = new Store();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-http");
        t.setDaemon(true);
        return t;
    });
    private HttpServer api;
    private HttpServer im;
    private HttpServer audio;
    private HomeSocket home;
    private ChatServer chat;
    private final CosStore cos = new CosStore();

    private StandInServer() {
    }

    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.api = s.http();
        s.api.createContext("/open/open.do", new OpenApi(s.store, s));
        GameApi games = new GameApi(s.store);
        s.api.createContext("/norsatia/", games);
        s.api.createContext("/roller/", games);
        s.api.createContext("/buyu/", games);
        s.api.createContext("/", ex -> {
            JsonObject r = OpenApi.reply(404, "not found: " + ex.getRequestURI().getPath(), null, OpenApi.Shape.NESTED);
            Http.send(ex, 404, r);
        });
        s.api.createContext("/proxy/mobile/userlist/", new AudienceList(s.store));
        s.api.createContext("/cos/", s.cos);
        // files the app uploads (certification photos, avatars): POST {api}files/upload, the file as the body
        s.api.createContext("/files/", ex -> {
            String name = s.store.addUpload(ex.getRequestBody().readAllBytes());
            String showUrl = s.staticBase() + "files/" + name;
            // type 1 is the sender's new avatar (sender in the userId header): its address is the url the app shows
            String query = ex.getRequestURI().getQuery();
            String sender = ex.getRequestHeaders().getFirst("userId");
            Store.User user = query != null && query.startsWith("type=1&") && sender != null ? s.store.user(Integer.parseInt(sender)) : null;
            if (user != null) {
                user.avatarUrl = showUrl;
            }
            JsonObject r = new JsonObject();
            r.addProperty("code", 200);
            r.addProperty("message", "ok");
            r.addProperty("url", user != null ? showUrl : "files/" + name);
            r.addProperty("showUrl", showUrl);
            Http.send(ex, 200, r);
        });
        // the start-up ads' pictures, where the ad call (ACID 2188) points: /ads/{id}.png
        s.api.createContext("/ads/", ex -> {
            Store.StartUpAd ad = null;
            synchronized (s.store) {
                for (Store.StartUpAd a : s.store.startUpAds) if (ex.getRequestURI().getPath().equals("/ads/" + a.id + ".png")) ad = a;
            }
            sendFile(ex, "image/png", ad == null ? null : ad.picture);
        });
        // the gifts', cars' and badges' pictures (static/images/gift_show_mobile/png/{giftId}.png and the like)
        pictures(s, "images/gift_show_mobile/png/", id -> s.store.gift(id) != null);
        for (String dir : new String[]{"images/car_show_mobile/png/", "images/car_show_mobile/png/big/"}) {
            pictures(s, dir, id -> s.store.mallItem(id) != null && s.store.mallItem(id).car);
        }
        for (String dir : new String[]{"images/badge_show_mobile/png/", "images/badge_show_mobile/png_big/"}) {
            pictures(s, dir, s.store.badgeKinds::containsKey);
        }
        // the newest version's package, where the version check (ACID 1009) points
        s.api.createContext("/download/", ex -> {
            byte[] apk;
            synchronized (s.store) {
                apk = s.store.latestVersionFile.endsWith(ex.getRequestURI().getPath()) ? s.store.latestVersionApk : null;
            }
            sendFile(ex, "application/vnd.android.package-archive", apk);
        });
        s.im = s.http();
        s.im.createContext("/", new ImApi(s.store, s.cos, s.cosBase() + "/"));
        s.im.createContext("/rong/", new RongRelay(s.store));
        s.audio = s.http();
        AudioApi audioApi = new AudioApi(s.store, s.cos, s.cosBase() + "/");
        audioApi.giftPictures = s.staticBase() + "images/gift_show_mobile/png/";
        s.audio.createContext("/", audioApi);
        s.home = new HomeSocket(s.store);
        s.chat = new ChatServer(s.store);
        s.api.start();
        s.im.start();
        s.audio.start();
        try {
            s.home.startAndWait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return s;
    }

    private HttpServer http() throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        h.setExecutor(pool);
        return h;
    }

    private static String base(HttpServer h) {
        return "http://127.0.0.1:" + h.getAddress().getPort() + "/";
    }

    /** The JSON API base, ending in '/'; the app posts to {api}open/open.do. */
    public String apiBase() {
        return base(api);
    }

    public String imBase() {
        return base(im);
    }

    public String audioBase() {
        return base(audio);
    }

    public String webSocketUrl() {
        return "ws://127.0.0.1:" + home.getPort() + "/";
    }

    /** Where the COS stand-in keeps uploaded objects (no trailing slash); the COS client stand-in is pointed here. */
    public String cosBase() {
        return apiBase() + "cos";
    }

    /** An object uploaded to the COS stand-in, by its path under {@link #cosBase()}, or null. */
    public byte[] cosObject(String path) {
        return cos.object(path);
    }

    CosStore cos() {
        return cos;
    }

    /** A placeholder under {static}{dir}{id}.png for each id the store knows: a solid disc of a colour of its own. */
    private static void pictures(StandInServer s, String dir, java.util.function.IntPredicate known) {
        String path = "/static/" + dir;
        s.api.createContext(path, ex -> {
            String name = ex.getRequestURI().getPath().substring(path.length());
            int id = name.matches("\\d{1,9}\\.png") ? Integer.parseInt(name.replace(".png", "")) : -1;
            if (id < 0 || !known.test(id)) {
                sendFile(ex, "image/png", null);
                return;
            }
            BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = picture.createGraphics();
            g.setColor(Color.getHSBColor(id * 0.618034f % 1, 0.7f, 0.95f));
            g.fillOval(8, 8, 80, 80);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            sendFile(ex, "image/png", png.toByteArray());
        });
    }

    /** A file's bytes with their content type, or the API's 404 when there is none (null). */
    private static void sendFile(com.sun.net.httpserver.HttpExchange ex, String type, byte[] bytes) throws IOException {
        if (bytes == null) {
            Http.send(ex, 404, OpenApi.reply(404, "not found: " + ex.getRequestURI().getPath(), null, OpenApi.Shape.NESTED));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public String staticBase() {
        return apiBase() + "static/";
    }

    public String chatHost() {
        return "127.0.0.1";
    }

    public int chatPort() {
        return chat.port();
    }

    /** The room chat address as the enter-room reply gives it (messageFmsUrl). */
    public String chatUrl() {
        return "tcp://" + chatHost() + ":" + chatPort();
    }

    HomeSocket home() {
        return home;
    }

    ChatServer chat() {
        return chat;
    }

    public Store store() {
        return store;
    }

    /** The SMS code last issued for a number: the test's or the start command's stand-in for the phone. */
    public String smsCode(String mobileNo) {
        return store.smsCode(mobileNo);
    }

    /**
     * Adds virtual currency to a user, standing for a recharge paid outside the app (the app's
     * own recharge stays unpaid here): with a running promotion's extra gold, and the VIP level
     * that all the gold recharged reaches.
     */
    public void credit(int uid, long amount) {
        synchronized (store) {
            Store.User u = store.user(uid);
            if (u == null) throw new IllegalArgumentException("no user " + uid);
            u.virtualCurrency += amount + store.rechargeBonus(amount);
            u.recharged += amount;
            u.rechargeMonth = java.time.YearMonth.now();
            u.vip = Math.max(u.vip, Store.vipLevel(u.recharged));
            store.broadcasts.charged(uid, amount);
            if (u.hasRecharged == 0) u.firstRecharge = amount;
            if (u.hasRecharged == 0) u.badges.add(Store.FIRST_RECHARGE_BADGE);
            u.hasRecharged = 1;
            if (store.festival != null) store.festival.recharged.merge(uid, amount, Long::sum);
        }
    }

    /** Publishes a newer app version: the version check offers it and /download/ serves its package. */
    public void publishVersion(String version, String message, byte[] apk, boolean force) {
        synchronized (store) {
            store.latestVersion = version;
            store.latestVersionMessage = message;
            store.latestVersionFile = apiBase() + "download/weimai-" + version + ".apk";
            store.latestVersionApk = apk;
            store.forceUpdate = force ? 1 : 0;
        }
    }

    /** Starts or stops a host's broadcast and tells the home WebSocket's clients (and, when it stops, the room's). */
    public void setLive(int hostId, boolean live) {
        Store.User h = store.user(hostId);
        if (h == null || !h.host) throw new IllegalArgumentException("no host " + hostId);
        synchronized (store) {
            if (live) store.startLive(h);
            else h.live = false;
        }
        // the room hears the end from the host's client, which this stands for
        if (!live) chat.hostStatus(h.roomId, 0);
        home.pushStatus(h);
    }

    /** The home WebSocket closes its clients' connections, as a restart of that server does. */
    public void closeHomeSockets(String reason) {
        for (org.java_websocket.WebSocket c : home.getConnections()) c.close(1001, reason);
    }

    /** Closes the room chats' connections: the app's process that held them has ended. */
    public void closeRoomChats() {
        chat.dropMembers();
    }

    /**
     * The fields of the app's Urls record, keyed as the reply to ACID 2344 names them
     * (api2.UrlBuilder.buildUrls reads these keys).
     */
    public JsonObject urlsRecord() {
        JsonObject o = new JsonObject();
        o.addProperty("mobile", apiBase());
        o.addProperty("weimaiapi", audioBase());
        o.addProperty("im", imBase());
        o.addProperty("websocket", webSocketUrl());
        o.addProperty("static", staticBase());
        o.addProperty("cdnfile", apiBase() + "cdn/");
        o.addProperty("weixin", apiBase() + "web/");
        o.addProperty("new-weixin", apiBase() + "web/");
        o.addProperty("proxy", apiBase() + "proxy/");
        o.addProperty("niuniu", "127.0.0.1:" + api.getAddress().getPort());
        o.addProperty("wwj", apiBase() + "doll/");
        o.addProperty("roller", apiBase() + "roller/");
        o.addProperty("loot", apiBase() + "loot/");
        o.addProperty("chiefand", apiBase() + "norsatia/");
        return o;
    }

    @Override
    public void close() {
        api.stop(0);
        im.stop(0);
        audio.stop(0);
        try {
            home.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ClosedSelectorException e) {
            // the socket server's own thread ends a few rounds after stop begins and closes its selector, at times while
            // stop still says goodbye to the clients: it is stopped
        }
        chat.close();
        pool.shutdownNow();
    }

    /** Runs until killed, printing the addresses as key=value lines. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("api=" + s.apiBase());
        System.out.println("im=" + s.imBase());
        System.out.println("audio=" + s.audioBase());
        System.out.println("websocket=" + s.webSocketUrl());
        System.out.println("chat=" + s.chatUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
