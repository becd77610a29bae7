// Stands in for the app's backend, which can't be had: the in-memory state of the stand-in server.
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Users, sessions, SMS codes, rooms, follows, orders and messages. Every method is synchronized on
 * the store, so the HTTP, WebSocket and chat threads see one consistent state.
 */
public final class Store {

    /** One account. A host also owns a room. */
    public static final class User {
        public final int uid;
        public String account = "";
        public String mobileNo = "";
        public String password = "";
        public String openId = "";
        public String nickName;
        public String avatarUrl = "";
        public int level = 1;
        public int richLevel = 1;
        public int vip;
        public long virtualCurrency;
        public long shells;
        public int hasRecharged;
        /** The first recharge's gold, and whether its pack was claimed. */
        public long firstRecharge;
        public boolean firstPkgClaimed;
        /** When the new noble's tasks were first shown, and the tasks whose reward was claimed. */
        public long nobleSince;
        public final Set<Integer> nobleTasksClaimed = new LinkedHashSet<>();
        public int isAuthenticated;
        public boolean host;
        public String roomId = "";
        public String title = "";
        public String city = "";
        public boolean live;
        public long liveSince;
        public long received;
        /** Gifts received when the current broadcast began, and who came to watch it. */
        public long receivedAtStart;
        public final Set<Integer> viewers = new LinkedHashSet<>();
        public String autoReply = "";
        public int noRecord;
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final Set<Integer> blacklist = new LinkedHashSet<>();
        public boolean disturbOpen;
        /** Days signed in the current seven-day round, and the date of the last sign-in. */
        public int signedDays;
        public String lastSignDate = "";
        /** Teenager mode and the password that turns it off again. */
        public boolean teenagerOn;
        public String teenagerPassword = "";
        public int gender;
        /** What the user wrote in the settings' feedback. */
        public final List<String> feedback = new ArrayList<>();
        /** The photos (URLs) on the user's profile page, oldest first. */
        public final List<String> gallery = new ArrayList<>();
        /** The garage (cars bought in the mall) and the car in use (0: none). */
        public final Set<Integer> cars = new LinkedHashSet<>();
        public int usingCar;
        /** Badges earned, invisibility cards bought, and whether the user is hidden (1) or not (0). */
        public final Set<Integer> badges = new LinkedHashSet<>();
        public int hideCards;
        public int hide;
        /** Cash (yuan) earned by inviting friends, how many were invited, and the withdrawals: {yuan, time}. */
        public long shareCash;
        public int invited;
        public final List<long[]> withdrawals = new ArrayList<>();
        /** Host certification: -1 not applied, 0 under review, 1 passed, 2 refused; the fields of steps 1 and 2. */
        public int auditStatus = -1;
        public final Map<String, String> certification = new LinkedHashMap<>();

        User(int uid, String nickName) {
            this.uid = uid;
            this.nickName = nickName;
        }
    }

    /** A family: its signed hosts (emcees), its members and the days they checked in. */
    public static final class Family {
        public final int id;
        public final String name;
        public int level = 1;
        public final Set<Integer> emcees = new LinkedHashSet<>();
        public final Set<Integer> members = new LinkedHashSet<>();
        /** uid to the date of the member's last check-in. */
        public final Map<Integer, String> checkIns = new HashMap<>();

        Family(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public final Map<Integer, Family> families = new LinkedHashMap<>();

    /** A private message between two users. */
    public static final class Message {
        public final long id;
        public final int from;
        public final int to;
        public final String text;
        public final int type;
        public final long time;

        Message(long id, int from, int to, String text, int type, long time) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
            this.type = type;
            this.time = time;
        }
    }

    /** A recharge order; no payment channel exists here, so it stays unpaid. */
    public static final class Order {
        public final String orderId;
        public final int uid;
        public final long amount;
        public final String status = "unpaid";

        Order(String orderId, int uid, long amount) {
            this.orderId = orderId;
            this.uid = uid;
            this.amount = amount;
        }
    }

    /** A gift that can be sent in a room, priced in virtual currency. */
    public static final class Gift {
        public final int id;
        public final String name;
        public final long price;

        Gift(int id, String name, long price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** Something the mall sells: a car for the garage or an invisibility card. */
    public static final class MallItem {
        public final int id;
        public final String name;
        public final long price;
        public final boolean car;

        MallItem(int id, String name, long price, boolean car) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.car = car;
        }
    }

    public static final int INVISIBILITY_CARD = 901;
    /** The badge a first recharge earns. */
    public static final int FIRST_RECHARGE_BADGE = 1;
    private final Map<Integer, MallItem> mall = new LinkedHashMap<>();
    /** Badge id to its name and how it is earned. */
    public final Map<Integer, String[]> badgeKinds = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    private final Map<Integer, String> userRoom = new LinkedHashMap<>();
    /** Exchange codes and the currency each gives; a used code is kept with the user who used it. */
    private final Map<String, Long> exchangeCodes = new LinkedHashMap<>();
    private final Map<String, Integer> usedCodes = new LinkedHashMap<>();
    private int nextUid = 10001;
    private long nextMessageId = 1;
    /** Newest app version known to the server; null means every client is current. */
    public String latestVersion;
    public String latestVersionMessage = "";
    public String latestVersionFile = "";
    public int forceUpdate;

    public Store() {
        seed();
    }

    /** A few live hosts so the Live tab and rankings have content, and the gift list. */
    private void seed() {
        String[][] hosts = {
                {"小鹿", "北京", "晚上好，来聊天"},
                {"阿星", "上海", "唱歌给你听"},
                {"木木", "广州", "新人主播求关注"},
                {"青柠", "成都", "户外直播"},
        };
        for (int i = 0; i < hosts.length; i++) {
            User h = newUser(hosts[i][0]);
            h.account = "host" + (i + 1);
            h.password = "host" + (i + 1);
            h.host = true;
            h.roomId = String.valueOf(h.uid);
            h.city = hosts[i][1];
            h.title = hosts[i][2];
            h.level = 5 + i;
            h.received = 1000L * (hosts.length - i);
            if (i < 3) startLive(h);
        }
        Family f = new Family(1, "星光家族");
        f.emcees.add(users.values().iterator().next().uid);
        families.put(f.id, f);
        gifts.put(1, new Gift(1, "玫瑰", 1));
        gifts.put(2, new Gift(2, "棒棒糖", 10));
        gifts.put(3, new Gift(3, "跑车", 1000));
        mall.put(101, new MallItem(101, "兰博基尼", 800, true));
        mall.put(102, new MallItem(102, "法拉利", 1500, true));
        mall.put(INVISIBILITY_CARD, new MallItem(INVISIBILITY_CARD, "隐身卡", 300, false));
        badgeKinds.put(FIRST_RECHARGE_BADGE, new String[]{"首充", "完成首次充值"});
        badgeKinds.put(2, new String[]{"守护", "守护一位主播"});
    }

    private User newUser(String nickName) {
        User u = new User(nextUid++, nickName);
        users.put(u.uid, u);
        return u;
    }

    // ---- users and sessions ----

    public synchronized User user(int uid) {
        return users.get(uid);
    }

    /** Account name, mobile number or uid, as the login screens accept any of them. */
    public synchronized User findByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users.values()) {
            if (account.equals(u.account) || account.equals(u.mobileNo) || account.equals(String.valueOf(u.uid))) {
                return u;
            }
        }
        return null;
    }

    public synchronized User findByMobile(String mobileNo) {
        for (User u : users.values()) {
            if (!u.mobileNo.isEmpty() && u.mobileNo.equals(mobileNo)) return u;
        }
        return null;
    }

    public synchronized User findByOpenId(String openId) {
        if (openId == null || openId.isEmpty()) return null;
        for (User u : users.values()) {
            if (openId.equals(u.openId)) return u;
        }
        return null;
    }

    /** Registers a phone account. The password is kept as the client sent it. */
    public synchronized User register(String mobileNo, String password, String nickName) {
        User u = newUser(nickName == null || nickName.isEmpty() ? "用户" + nextUid : nickName);
        u.account = mobileNo;
        u.mobileNo = mobileNo;
        u.password = password == null ? "" : password;
        return u;
    }

    /** A new session; the same id serves as session id and token. */
    public synchronized String openSession(User u) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, u.uid);
        return id;
    }

    public synchronized User bySession(String sessionId) {
        Integer uid = sessionId == null ? null : sessions.get(sessionId);
        return uid == null ? null : users.get(uid);
    }

    public synchronized void closeSessions(int uid) {
        sessions.values().removeIf(v -> v == uid);
    }

    // ---- SMS codes: kept here, sent nowhere; readable through smsCode ----

    public synchronized String issueSmsCode(String mobileNo) {
        // four digits: the verification screen has four boxes (VerificationCodeInput)
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(mobileNo, code);
        return code;
    }

    public synchronized String smsCode(String mobileNo) {
        return smsCodes.get(mobileNo);
    }

    /** A code is good once: a matching check uses it up. */
    public synchronized boolean checkSmsCode(String mobileNo, String code) {
        String kept = smsCodes.get(mobileNo);
        if (kept != null && kept.equals(code)) {
            smsCodes.remove(mobileNo);
            return true;
        }
        return false;
    }

    // ---- hosts and rooms ----

    public synchronized List<User> hosts() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.host) list.add(u);
        return list;
    }

    /** Live hosts first, then by audience interest (gifts received). */
    public synchronized List<User> liveHosts() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.host && u.live) list.add(u);
        list.sort((a, b) -> Long.compare(b.received, a.received));
        return list;
    }

    public synchronized User hostOfRoom(String roomId) {
        for (User u : users.values()) if (u.host && u.roomId.equals(roomId)) return u;
        return null;
    }

    public synchronized void enterRoom(int uid, String roomId) {
        userRoom.put(uid, roomId);
        User host = hostOfRoom(roomId);
        if (host != null && host.live && host.uid != uid) host.viewers.add(uid);
    }

    /** A host's broadcast begins: counts of viewers and gifts start afresh. */
    public synchronized void startLive(User host) {
        host.live = true;
        host.liveSince = System.currentTimeMillis();
        host.receivedAtStart = host.received;
        host.viewers.clear();
    }

    public synchronized void leaveRoom(int uid) {
        userRoom.remove(uid);
    }

    public synchronized String roomOf(int uid) {
        return userRoom.get(uid);
    }

    public synchronized int audience(String roomId) {
        int n = 0;
        for (String r : userRoom.values()) if (r.equals(roomId)) n++;
        return n;
    }

    public synchronized List<User> usersByWealth() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (!u.host) list.add(u);
        list.sort((a, b) -> Integer.compare(b.richLevel, a.richLevel));
        return list;
    }

    public synchronized List<User> hostsByReceived() {
        List<User> list = hosts();
        list.sort((a, b) -> Long.compare(b.received, a.received));
        return list;
    }

    // ---- follows ----

    public synchronized void follow(User u, int target) {
        if (u.uid != target && users.containsKey(target)) u.follows.add(target);
    }

    public synchronized void unfollow(User u, int target) {
        u.follows.remove(target);
    }

    public synchronized int fans(int uid) {
        int n = 0;
        for (User u : users.values()) if (u.follows.contains(uid)) n++;
        return n;
    }

    /** Who follows the user (type 0) or whom the user follows (type 1), in the order they joined. */
    public synchronized List<User> followList(int uid, int type) {
        List<User> list = new ArrayList<>();
        User owner = users.get(uid);
        for (User u : users.values()) {
            if (type == 0 ? u.follows.contains(uid) : owner != null && owner.follows.contains(u.uid)) list.add(u);
        }
        return list;
    }

    // ---- gifts and balances ----

    public synchronized Gift gift(int id) {
        return gifts.get(id);
    }

    public synchronized List<Gift> gifts() {
        return new ArrayList<>(gifts.values());
    }

    /** Moves price*count from the sender to the host; false when the balance is short. */
    public synchronized boolean sendGift(User from, User to, Gift gift, int count) {
        long cost = gift.price * count;
        if (count <= 0 || from.virtualCurrency < cost) return false;
        from.virtualCurrency -= cost;
        from.richLevel = 1 + (int) Math.min(50, (cost + from.richLevel * 100L) / 1000);
        to.received += cost;
        return true;
    }

    public synchronized Order createOrder(User u, long amount) {
        Order o = new Order("SO" + System.currentTimeMillis() + random.nextInt(1000), u.uid, amount);
        orders.add(o);
        return o;
    }

    public synchronized List<Order> orders(int uid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.uid == uid) list.add(o);
        return list;
    }

    // ---- the mall ----

    public synchronized MallItem mallItem(int id) {
        return mall.get(id);
    }

    /** A purchase in the mall: the price leaves the balance, a car goes to the garage, a card to the cards; false when short. */
    public synchronized boolean buy(User u, int itemId) {
        MallItem item = mall.get(itemId);
        if (item == null || u.virtualCurrency < item.price) return false;
        u.virtualCurrency -= item.price;
        if (item.car) u.cars.add(item.id);
        else u.hideCards++;
        return true;
    }

    // ---- host certification and uploaded files ----

    /** Uploaded files: name to size in bytes. */
    public final Map<String, Integer> uploads = new LinkedHashMap<>();

    public synchronized String addUpload(byte[] bytes) {
        String name = "f" + (uploads.size() + 1) + ".jpg";
        uploads.put(name, bytes.length);
        return name;
    }

    /** The review of an applicant (under review) ends: passed makes a host with a room. */
    public synchronized void review(User u, boolean passed) {
        if (u.auditStatus != 0) throw new IllegalStateException("not under review: " + u.uid);
        u.auditStatus = passed ? 1 : 2;
        if (passed) {
            u.isAuthenticated = 1;
            u.host = true;
            u.roomId = String.valueOf(u.uid);
        }
    }

    // ---- exchange codes ----

    public synchronized void addExchangeCode(String code, long amount) {
        exchangeCodes.put(code, amount);
    }

    /** 0 when redeemed, 501 when already used, 502 when unknown. */
    public synchronized int redeem(User u, String code) {
        if (usedCodes.containsKey(code)) return 501;
        Long amount = exchangeCodes.remove(code);
        if (amount == null) return 502;
        usedCodes.put(code, u.uid);
        u.virtualCurrency += amount;
        return 0;
    }

    // ---- private messages ----

    public synchronized Message addMessage(int from, int to, String text, int type) {
        Message m = new Message(nextMessageId++, from, to, text, type, System.currentTimeMillis());
        messages.add(m);
        return m;
    }

    public synchronized List<Message> messagesOf(int uid) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.from == uid || m.to == uid) list.add(m);
        return Collections.unmodifiableList(list);
    }
}
