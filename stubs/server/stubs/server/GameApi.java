// Stands in for the app's game servers, which can't be had: Norsatia (武林争霸), a betting game played in its own room
// (form POSTs under {api}norsatia/), the lucky wheel of the rooms' game list (GETs under {api}roller/), and the page
// of the fish game (捕鱼, {api}buyu/), which the app shows in a web view.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Norsatia: rounds of betting (status 1), fighting (3) and rest (4). While bets are open a player puts shells on one of six
 * roles; when the bets close the round's winner is drawn and each bet on it pays back its odds, which the fight shows
 * (user/getPrize). A player is known by the secret key that login and the game room's enter call (ACID 1004) handed
 * out. Replies are {result, msg, data}, result 1 on success.
 * <p>The lucky wheel: a board of fourteen shell prizes a day, each drawn once; a draw takes one chance, and chances
 * come from the day's awards (logging in, recharging), each claimed once. Six resets a day bring a new board for gold.
 */
final class GameApi implements HttpHandler {
    /** As long as the app's betting (BET_TIME) and its fight (8 s of intro, then FIGHTING_TIME). */
    static final int BET_SECONDS = 18;
    static final int FIGHT_SECONDS = 23;
    static final int REST_SECONDS = 5;
    static final int[] CHIPS = {1000, 5000, 10000, 100000};
    /** What a bet on each role (1 to 6) pays back, times its amount, when that role wins. */
    static final int[] ODDS = {2, 3, 4, 5, 6, 8};

    /** One round: when it began, the roles bet on by each player, and once fought its winner. */
    static final class Round {
        final int serial;
        final long start;
        final Map<Integer, Map<Integer, Integer>> bets = new LinkedHashMap<>();
        int winner;

        Round(int serial, long start) {
            this.serial = serial;
            this.start = start;
        }
    }

    /** The shells each prize of a new board gives; the prize's id (1 to 14) names its picture. */
    static final int[] WHEEL_SHELLS = {10, 20, 30, 50, 80, 100, 150, 200, 300, 500, 800, 1000, 2000, 5000};
    /** The gold the six resets of a day cost, the first one first. */
    static final int[] RESET_COSTS = {2000, 4000, 8000, 16000, 32000, 64000};
    static final int AWARD_LOGIN = 0;
    static final int AWARD_CHARGE = 1;

    /** A player's wheel of the day: which prizes are drawn, resets left, chances and the awards claimed. */
    static final class Wheel {
        final String day = java.time.LocalDate.now().toString();
        boolean[] drawn = new boolean[WHEEL_SHELLS.length];
        int resets = RESET_COSTS.length;
        int chances;
        final java.util.Set<Integer> claimed = new java.util.HashSet<>();
    }

    private final Store store;
    private final Map<Integer, Wheel> wheels = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Round> history = new ArrayList<>();
    private Round round;

    GameApi(Store store) {
        this.store = store;
        // the game ran before this server: the client shows the last six winners
        long length = (BET_SECONDS + FIGHT_SECONDS + REST_SECONDS) * 1000L;
        for (int i = 1; i <= 6; i++) settle(new Round(i, System.currentTimeMillis() - (7 - i) * length));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = form(Http.body(ex));
        form.putAll(Http.query(ex));
        String path = ex.getRequestURI().getPath();
        boolean wheel = path.startsWith("/roller/");
        JsonObject reply;
        synchronized (store) {
            Store.User u = store.user(number(form.get(path.endsWith("userBet/bet") ? "uid" : "userId")));
            if (u == null || u.secretKey.isEmpty() || !u.secretKey.equals(form.get("userSecretKey"))) {
                reply = result(-11, "请重新进入房间");
            } else if (path.startsWith("/buyu/")) {
                fishPage(ex, u);
                return;
            } else if (wheel) {
                reply = wheel(u, path.substring("/roller/".length()), number(form.get("awardType")));
            } else if (path.endsWith("user/loadInitData") || path.endsWith("user/syncStatus")) {
                reply = status(u);
            } else if (path.endsWith("user/getPrize")) {
                reply = prize(u);
            } else if (path.endsWith("userBet/bet")) {
                reply = bet(u, number(form.get("fruitId")), number(form.get("amount")));
            } else {
                reply = result(-1, "not found: " + path);
            }
        }
        Http.send(ex, 200, reply);
    }

    /** The round now; rounds that ended meanwhile are fought and paid first. */
    private Round current() {
        long now = System.currentTimeMillis();
        long length = (BET_SECONDS + FIGHT_SECONDS + REST_SECONDS) * 1000L;
        while (round != null && now - round.start >= length) {
            settle(round);
            round = now - round.start < 2 * length ? new Round(round.serial + 1, round.start + length) : null;
        }
        if (round == null) round = new Round(history.isEmpty() ? 1 : history.get(history.size() - 1).serial + 1, now);
        if (now - round.start >= BET_SECONDS * 1000L) settle(round);
        return round;
    }

    private void settle(Round r) {
        if (r.winner != 0) return;
        r.winner = 1 + random.nextInt(ODDS.length);
        for (Map.Entry<Integer, Map<Integer, Integer>> e : r.bets.entrySet()) {
            Integer coin = e.getValue().get(r.winner);
            if (coin != null) store.user(e.getKey()).shells += (long) coin * ODDS[r.winner - 1];
        }
        history.add(r);
    }

    private JsonObject status(Store.User u) {
        Round r = current();
        int elapsed = (int) ((System.currentTimeMillis() - r.start) / 1000);
        int status = elapsed < BET_SECONDS ? 1 : elapsed < BET_SECONDS + FIGHT_SECONDS ? 3 : 4;
        // the app waits out a fight or a rest alike until the next round's bets open
        int ends = status == 1 ? BET_SECONDS : BET_SECONDS + FIGHT_SECONDS + REST_SECONDS;
        JsonArray bets = new JsonArray();
        r.bets.getOrDefault(u.uid, Map.of()).forEach((fruitId, coin) -> {
            JsonObject b = new JsonObject();
            b.addProperty("fruitId", fruitId);
            b.addProperty("coin", coin);
            bets.add(b);
        });
        JsonObject data = new JsonObject();
        data.addProperty("vipLimit", 0);
        data.addProperty("currentStatus", status);
        data.addProperty("remainingTime", ends - elapsed);
        // what the app, at the end of its fight, waits before the next round's bets open
        data.addProperty("waitingTime", BET_SECONDS + FIGHT_SECONDS + REST_SECONDS - elapsed);
        data.add("historyLotteryInfo", past());
        data.add("bet", bets);
        data.addProperty("show100kBtn", u.vip >= 6 ? 1 : 0);
        JsonObject o = result(1, "OK");
        o.add("data", data);
        return o;
    }

    /** The last drawn round as the fight shows it: its winner, the history with it, and what the player's bets on it won. */
    private JsonObject prize(Store.User u) {
        current();
        Round r = history.get(history.size() - 1);
        JsonObject prize = new JsonObject();
        JsonArray cell = new JsonArray();
        cell.add(r.winner);
        prize.add("cell", cell);
        prize.addProperty("isLuck", 0);
        JsonObject data = new JsonObject();
        data.add("prize", prize);
        data.add("historyLotteryInfo", past());
        int won = r.bets.getOrDefault(u.uid, Map.of()).getOrDefault(r.winner, 0) * ODDS[r.winner - 1];
        if (won > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("giftId", r.winner);
            item.addProperty("nums", String.valueOf(won));
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject gifts = new JsonObject();
            gifts.add("items", items);
            gifts.addProperty("cost", won);
            data.add("gifts", gifts);
        }
        JsonObject o = result(1, "OK");
        o.add("data", data);
        return o;
    }

    /** The last twenty winners, the newest last. */
    private JsonArray past() {
        JsonArray past = new JsonArray();
        for (Round h : history.subList(Math.max(0, history.size() - 20), history.size())) past.add(lottery(String.valueOf(h.serial), h.winner));
        return past;
    }

    private JsonObject bet(Store.User u, int fruitId, int amount) {
        Round r = current();
        if (System.currentTimeMillis() - r.start >= BET_SECONDS * 1000L) return result(-3, "本轮已停止下注");
        if (fruitId < 1 || fruitId > ODDS.length || java.util.Arrays.stream(CHIPS).noneMatch(c -> c == amount)) return result(-1, "下注无效");
        if (u.shells < amount) return result(-8, "贝壳不足");
        u.shells -= amount;
        r.bets.computeIfAbsent(u.uid, k -> new HashMap<>()).merge(fruitId, amount, Integer::sum);
        return result(1, "OK");
    }

    /** The fish game's page for the player; its exit button calls the app's "android" bridge. */
    private static void fishPage(HttpExchange ex, Store.User u) throws IOException {
        byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>捕鱼</title></head><body>"
                + "<p>捕鱼 · " + u.nickName.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + " · 贝壳 " + u.shells + "</p>"
                + "<button onclick=\"android.onBuyuExit()\">退出</button></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, page.length);
        ex.getResponseBody().write(page);
        ex.close();
    }

    private JsonObject wheel(Store.User u, String call, int awardType) {
        Wheel w = wheels.get(u.uid);
        if (w == null || !w.day.equals(java.time.LocalDate.now().toString())) wheels.put(u.uid, w = new Wheel());
        switch (call) {
            case "user/loadInitData":
                return board(w);
            case "user/refresh":
                if (w.resets == 0) return result(-1, "今天的重置次数已用完");
                int cost = RESET_COSTS[RESET_COSTS.length - w.resets];
                if (u.virtualCurrency < cost) return result(-8, "余额不足");
                u.virtualCurrency -= cost;
                w.resets--;
                w.drawn = new boolean[WHEEL_SHELLS.length];
                return board(w);
            case "prize/lottery": {
                List<Integer> left = new ArrayList<>();
                for (int i = 0; i < w.drawn.length; i++) if (!w.drawn[i]) left.add(i);
                // position -1: the board is drawn out; -2: no chance left
                if (left.isEmpty() || w.chances == 0) {
                    JsonObject o = result(-7, "");
                    o.addProperty("position", left.isEmpty() ? -1 : -2);
                    return o;
                }
                int i = left.get(random.nextInt(left.size()));
                w.drawn[i] = true;
                w.chances--;
                u.shells += WHEEL_SHELLS[i];
                JsonObject data = new JsonObject();
                data.addProperty("position", i + 1);
                JsonObject o = result(1, "OK");
                o.add("data", data);
                return o;
            }
            case "prize/getonetime":
                if (u.mobileNo.isEmpty()) return result(-1000, "请先绑定手机号");
                if (awardStatus(u, w, awardType) != 1) return result(-1, "领取失败");
                w.claimed.add(awardType);
                w.chances++;
                return chances(u, w);
            case "prize/gettime":
                return chances(u, w);
            default:
                return result(-1, "not found: " + call);
        }
    }

    /** 0 not earned yet, 1 earned and not claimed, 2 claimed. Logging in earns the login award; a recharge the other. */
    private static int awardStatus(Store.User u, Wheel w, int awardType) {
        if (w.claimed.contains(awardType)) return 2;
        return awardType == AWARD_LOGIN || (awardType == AWARD_CHARGE && u.hasRecharged == 1) ? 1 : 0;
    }

    private JsonObject chances(Store.User u, Wheel w) {
        JsonArray list = new JsonArray();
        for (int type : new int[]{AWARD_LOGIN, AWARD_CHARGE}) {
            JsonObject a = new JsonObject();
            a.addProperty("awardType", type);
            // the recharge award's goal and progress are in gold
            int goal = type == AWARD_CHARGE ? 10000 : 1;
            a.addProperty("nextValue", goal);
            a.addProperty("completedValue", awardStatus(u, w, type) == 0 ? 0 : goal);
            a.addProperty("status", awardStatus(u, w, type));
            list.add(a);
        }
        JsonObject data = new JsonObject();
        data.addProperty("canOpenCount", w.chances);
        data.add("list", list);
        JsonObject o = result(1, "OK");
        o.add("data", data);
        return o;
    }

    /** The board's prizes in order; a drawn one shows as id 0. */
    private JsonObject board(Wheel w) {
        JsonArray prizes = new JsonArray();
        for (int i = 0; i < WHEEL_SHELLS.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", w.drawn[i] ? 0 : i + 1);
            p.addProperty("num", w.drawn[i] ? "" : String.valueOf(WHEEL_SHELLS[i]));
            prizes.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("resetTime", w.resets);
        data.add("prize", prizes);
        JsonObject o = result(1, "OK");
        o.add("data", data);
        return o;
    }

    private static JsonObject lottery(String serial, int fruitId) {
        JsonObject o = new JsonObject();
        o.addProperty("serial", serial);
        o.addProperty("fruitId", fruitId);
        o.addProperty("luck", 0);
        return o;
    }

    private static JsonObject result(int result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        return o;
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
