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
        /** The gold spent on gifts, and the rich level it makes: one more for each RICH_STEP gold, at most RICH_TOP. */
        public long spent;
        public int richLevel = 1;
        public int vip;
        public long virtualCurrency;
        public long shells;
        public int hasRecharged;
        /** The first recharge's gold, and whether its pack was claimed. */
        public long firstRecharge;
        public boolean firstPkgClaimed;
        /** All the gold recharged, which sets the VIP level; the VIP levels whose upgrade pack was claimed or whose pack was bought. */
        public long recharged;
        public final Set<Integer> vipUpgradesClaimed = new LinkedHashSet<>();
        public final Set<Integer> vipPacksBought = new LinkedHashSet<>();
        /** The month of the last recharge, which keeps the VIP level for the next (vipKept). */
        public java.time.YearMonth rechargeMonth;
        /** When the new noble's tasks were first shown, and the tasks whose reward was claimed. */
        public long nobleSince;
        public final Set<Integer> nobleTasksClaimed = new LinkedHashSet<>();
        /** The Found tab's gift bags this user has claimed. */
        public final Set<Integer> packetsClaimed = new LinkedHashSet<>();
        /** The mission rewards (ACID 2324, by missionType) this user has claimed. */
        public final Set<Integer> missionsClaimed = new LinkedHashSet<>();
        public int isAuthenticated;
        public boolean host;
        public String roomId = "";
        /** The room's type: 1 a web room (the PC client broadcasts), 9 a mobile room (the app's push screen does). */
        public int roomType = 1;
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
        /** 1: the private chats' gifts are paid with shells (IM user/setConchPay), else with gold. */
        public int imPayConch;
        public final Set<Integer> follows = new LinkedHashSet<>();
        public final Set<Integer> blacklist = new LinkedHashSet<>();
        public boolean disturbOpen;
        /** Days signed in the current seven-day round, and the date of the last sign-in. */
        public int signedDays;
        public String lastSignDate = "";
        /** The skill types the user has activated (the Mine tab's skills). */
        public final Set<String> skillsActivated = new LinkedHashSet<>();
        /** The achievement level whose prize (ACID 2353) was claimed last; 0 before any. */
        public int achieveLevel;
        /** Teenager mode and the password that turns it off again. */
        public boolean teenagerOn;
        public String teenagerPassword = "";
        public int gender;
        /** The random nickname and avatar last offered to a new user (ACIDs 2428, 2431), taken by its submit (2429). */
        public String offeredNick = "";
        public String offeredAvatar;
        /** Family goods held, by serial (land deed 1810, gold 1811). */
        public final Map<Integer, Integer> familyGoods = new HashMap<>();
        /** The key the game servers know the player by, handed out at login and when a room is entered. */
        public String secretKey = "";
        /** The room is a game's (Norsatia), with no broadcast: it is in no list of hosts. */
        public boolean gameRoom;
        /** The backpack: gift id to the count kept, and the gift packs not yet opened. */
        public final Map<Integer, Integer> backpack = new LinkedHashMap<>();
        public final List<Integer> packs = new ArrayList<>();
        /** The fans clubs joined: host uid to the membership; a host's club name. */
        public final Map<Integer, Love> loves = new LinkedHashMap<>();
        public String loveName = "";
        /** A host's guards: guard uid to the guard's term. */
        public final Map<Integer, Guard> guards = new LinkedHashMap<>();
        /** A host's room: the users silenced in it, and those kicked out of it (to who kicked them). */
        public final Set<Integer> silenced = new LinkedHashSet<>();
        public final Map<Integer, Integer> kicked = new HashMap<>();
        /** What the user wrote in the settings' feedback. */
        public final List<String> feedback = new ArrayList<>();
        /** Reports against the user (a room's and a chat's 举报): the reporter's uid to the reason given last. */
        public final Map<Integer, String> reportedBy = new LinkedHashMap<>();
        /** The settings' switches (ACID 2387): 1 refuses the billboard's lines (type 1), paying games with shells (type 0). */
        public int refuseBillboard;
        public int refuseGamePay;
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
        /** Goods the members gave the family, newest last. */
        public final List<Donation> donations = new ArrayList<>();

        Family(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /** The word on the family's badge: the first two characters of its name. */
        public String badgeWord() {
            return name.substring(0, 2);
        }
    }

    public final Map<Integer, Family> families = new LinkedHashMap<>();

    /** A festival (the task assistant's festival tasks): its recharge tasks are reached by the gold recharged while it runs, each task's shells claimed once. */
    public static final class Festival {
        public final int id;
        public final String name;
        public final String start = java.time.LocalDate.now().toString();
        public final String end;
        public final long[] floors = {100, 1000, 10000};
        public final Map<Integer, Long> recharged = new HashMap<>();
        public final Map<Integer, Set<Integer>> claimed = new HashMap<>();

        Festival(int id, String name, int days) {
            this.id = id;
            this.name = name;
            this.end = java.time.LocalDate.now().plusDays(days).toString();
        }
    }

    /** The noble certification's page (big customers sign up there): while one is given, the Found tab offers its entry. */
    public String bigCustomerUrl = "";

    /** A banner (type 1, an advertisement): its picture and the web page a tap opens. */
    public static final class Banner {
        public final String imgUrl;
        public final String url;

        public Banner(String imgUrl, String url) {
            this.imgUrl = imgUrl;
            this.url = url;
        }
    }

    /** The banners atop the Live tab's list and atop the rankings; none until a run or test adds one. */
    public final List<Banner> liveBanners = new ArrayList<>();
    public final List<Banner> rankBanners = new ArrayList<>();

    /** The festival running, if any; none runs until one is started. */
    public Festival festival;

    public synchronized Festival startFestival(String name, int days) {
        return festival = new Festival(festival == null ? 1 : festival.id + 1, name, days);
    }

    /** Family goods by serial (land deed 1810, gold 1811) and the contribution points one piece gives. */
    public static final Map<Integer, Integer> FAMILY_GOODS_POINTS = Map.of(1810, 100, 1811, 10);
    /** What one piece of a family good costs in the family mall, in gold. */
    public static final Map<Integer, Integer> FAMILY_GOODS_PRICE = Map.of(1810, 1000, 1811, 100);

    /** Buys pieces of a family good with gold; false when the good is unknown or the balance is short. */
    public synchronized boolean buyFamilyGoods(User u, int giftSn, int num) {
        Integer price = FAMILY_GOODS_PRICE.get(giftSn);
        if (price == null || num <= 0 || !pay(u, (long) price * num)) return false;
        u.familyGoods.merge(giftSn, num, Integer::sum);
        return true;
    }

    /** Pieces of one family good a member gave, and the contribution points they made. */
    public static final class Donation {
        public final int uid;
        public final int giftSn;
        public final int num;
        public final int point;
        public final long time;

        Donation(int uid, int giftSn, int num, int point, long time) {
            this.uid = uid;
            this.giftSn = giftSn;
            this.num = num;
            this.point = point;
            this.time = time;
        }
    }

    /** Gives a member's family goods (bought in the family mall) to the family; false when too few are held. */
    public synchronized boolean donate(User u, Family f, int giftSn, int num) {
        int held = u.familyGoods.getOrDefault(giftSn, 0);
        if (num <= 0 || held < num || !FAMILY_GOODS_POINTS.containsKey(giftSn)) return false;
        u.familyGoods.put(giftSn, held - num);
        f.donations.add(new Donation(u.uid, giftSn, num, num * FAMILY_GOODS_POINTS.get(giftSn), System.currentTimeMillis()));
        return true;
    }

    /** A short video a user uploaded: its address, its length in seconds, its review (1 passed) and recommendations. */
    public static final class Video {
        public final int id;
        public final int uid;
        public final String url;
        public final int seconds;
        public final long addTime = System.currentTimeMillis();
        public int auditStatus;
        public int recomNum;

        Video(int id, int uid, String url, int seconds) {
            this.id = id;
            this.uid = uid;
            this.url = url;
            this.seconds = seconds;
        }
    }

    /** Uploaded short videos, oldest first. */
    public final List<Video> videos = new ArrayList<>();
    private int nextVideoId = 1;

    /** A video saved after its upload; it waits for review. */
    public synchronized Video addVideo(int uid, String url, int seconds) {
        Video v = new Video(nextVideoId++, uid, url, seconds);
        videos.add(v);
        return v;
    }

    /**
     * The auto-reply questions a private chat offers, with the answer the chat's other side sends
     * back to each; the same in every chat, since the app's call for them (user/conversation) names
     * no user.
     */
    public final Map<String, String> autoReplies = new LinkedHashMap<>();

    /** The Norsatia game's switch that the user settings (ACID 1091) send as chiefAndIsOpen; off until a run or test turns it on. */
    public boolean norsatiaOpen;
    /** The billboard's lines (飘屏), whose settings switch the user settings (ACID 1091) offer as isShowBillboard; on. */
    public boolean billboardOpen = true;

    /** What the app reported of its home socket's closing (ACID 10000): the type ("im_closed", "im_closing", "im_failed") and the reason. */
    public final List<String[]> socketReports = new ArrayList<>();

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
        /** "wechat" or "alipay": the way the order was asked for. */
        public final String payWay;
        public final String status = "unpaid";

        Order(String orderId, int uid, long amount, String payWay) {
            this.orderId = orderId;
            this.uid = uid;
            this.amount = amount;
            this.payWay = payWay;
        }
    }

    /** A gift that can be sent in a room, priced in virtual currency. */
    public static final class Gift {
        public final int id;
        public final String name;
        public final long price;
        /** 1: the room's gifts; 11: the gifts of private chats, the only ones the chat's gift panel shows. */
        public final int category;

        Gift(int id, String name, long price) {
            this(id, name, price, 1);
        }

        Gift(int id, String name, long price, int category) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.category = category;
        }
    }

    /** A gift sent: from whom to whom, what, how many, its worth and when; a host's received-gifts record. */
    public static final class GiftRecord {
        public final int from;
        public final int to;
        public final Gift gift;
        public final int count;
        public final long value;
        public final long time;

        GiftRecord(int from, int to, Gift gift, int count, long value, long time) {
            this.from = from;
            this.to = to;
            this.gift = gift;
            this.count = count;
            this.value = value;
            this.time = time;
        }
    }

    /**
     * A gift bag on the Found tab: every user may claim it once, and gets its virtual currency and
     * shells.
     */
    public static final class Packet {
        public final int id;
        public final int settleType;
        public final String name;
        public final String desc;
        public final long currency;
        public final long shells;

        Packet(int id, int settleType, String name, String desc, long currency, long shells) {
            this.id = id;
            this.settleType = settleType;
            this.name = name;
            this.desc = desc;
            this.currency = currency;
            this.shells = shells;
        }
    }

    public final Map<Integer, Packet> packets = new LinkedHashMap<>();
    /** A gift pack: opened in the backpack, it gives its gifts (gift id to count). */
    public static final class Pack {
        public final int id;
        public final String name;
        public final Map<Integer, Integer> gifts = new LinkedHashMap<>();

        Pack(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A viewer guarding a host until endDate; type 1 a month's guard, 2 a year's. */
    public static final class Guard {
        public int type;
        public java.time.LocalDate endDate = java.time.LocalDate.now();
    }

    /** A month's guard and a year's guard cost this much. */
    public static final long GUARD_MONTH_PRICE = 10_000, GUARD_YEAR_PRICE = 100_000;
    /** A fly line's price; a seal's, standard (ids 4001-4030) and senior (4101 on), as the seal dialog's titles tell them. */
    public static final long FLY_LINE_PRICE = 100, SEAL_PRICE = 400, SENIOR_SEAL_PRICE = 2000;

    /** A silver guard's month (the rank screen's guard offer, months 1 to 12) and the guard value that makes it gold. */
    public static final long SILVER_GUARD_MONTH_PRICE = 88_000;
    public static final int GOLD_GUARD_VALUE = 600;

    /** Buys (or extends) a silver guard (type 2) of the host for some months; null when the balance is short. */
    public synchronized Guard buySilverGuard(User viewer, User host, int months) {
        long cost = SILVER_GUARD_MONTH_PRICE * months;
        if (months <= 0 || !pay(viewer, cost)) return null;
        host.received += cost;
        Guard g = host.guards.computeIfAbsent(viewer.uid, uid -> new Guard());
        java.time.LocalDate today = java.time.LocalDate.now();
        g.endDate = (g.endDate.isAfter(today) ? g.endDate : today).plusMonths(months);
        g.type = Math.max(g.type, 2);
        return g;
    }

    /** A guard's value: one for each 100 gold of gifts the guard gave the host; a silver guard at 600 is gold (type 3). */
    public synchronized long guardValue(int guard, int host) {
        return giftRecords.stream().filter(r -> r.from == guard && r.to == host).mapToLong(r -> r.value).sum() / 100;
    }

    public synchronized int guardType(int guard, User host) {
        Guard g = host.guards.get(guard);
        return g.type == 2 && guardValue(guard, host.uid) >= GOLD_GUARD_VALUE ? 3 : g.type;
    }

    /** Buys (or extends) a guard of the host for a month (time 1) or a year (time 2); null when the balance is short. */
    public synchronized Guard buyGuard(User viewer, User host, int time) {
        long cost = time == 2 ? GUARD_YEAR_PRICE : GUARD_MONTH_PRICE;
        if (viewer.virtualCurrency < cost) return null;
        viewer.virtualCurrency -= cost;
        host.received += cost;
        Guard g = host.guards.computeIfAbsent(viewer.uid, uid -> new Guard());
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = g.endDate.isAfter(today) ? g.endDate : today;
        g.endDate = time == 2 ? from.plusYears(1) : from.plusMonths(1);
        g.type = Math.max(g.type, time == 2 ? 2 : 1);
        return g;
    }

    /** A fan's membership of a host's fans club: paid until endDate; the badge worn or not; intimacy from gifts. */
    public static final class Love {
        public final int hostId;
        /** When the fan joined: the week's and month's intimacy count the gifts given since. */
        public final long since = System.currentTimeMillis();
        public java.time.LocalDate endDate = java.time.LocalDate.now();
        public boolean wear;
        public long loveNum;

        Love(int hostId) {
            this.hostId = hostId;
        }
    }

    /** A month in a fans club costs this much; 30% of it comes back at once. */
    public static final long LOVE_MONTH_PRICE = 8000;

    /** Joins or renews a host's fans club for some months; false when the balance is short. */
    public synchronized Love buyLove(User fan, User host, int months) {
        long cost = LOVE_MONTH_PRICE * months;
        if (months <= 0 || fan.virtualCurrency < cost) return null;
        fan.virtualCurrency -= cost - cost * 30 / 100;
        Love love = fan.loves.computeIfAbsent(host.uid, Love::new);
        java.time.LocalDate today = java.time.LocalDate.now();
        love.endDate = (love.endDate.isAfter(today) ? love.endDate : today).plusMonths(months);
        return love;
    }

    /** Wears one club's badge (taking off any other) or takes it off. */
    public synchronized boolean wearLove(User fan, int hostId, boolean wear) {
        Love love = fan.loves.get(hostId);
        if (love == null) return false;
        if (wear) fan.loves.values().forEach(l -> l.wear = false);
        love.wear = wear;
        return true;
    }

    /** A host's fans club: the fans whose membership runs, most intimate first. */
    public synchronized List<User> loveMembers(User host) {
        List<User> list = new ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (User u : users.values()) {
            Love love = u.loves.get(host.uid);
            if (love != null && !love.endDate.isBefore(today)) list.add(u);
        }
        list.sort((a, b) -> Long.compare(b.loves.get(host.uid).loveNum, a.loves.get(host.uid).loveNum));
        return list;
    }

    /** A member's intimacy with a club: of this week (rankType 0), this month (1) or all (else). */
    public synchronized long loveValue(User fan, User host, int rankType) {
        Love love = fan.loves.get(host.uid);
        if (love == null) return 0;
        if (rankType != 0 && rankType != 1) return love.loveNum;
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = rankType == 0 ? today.with(java.time.DayOfWeek.MONDAY) : today.withDayOfMonth(1);
        long since = Math.max(love.since, from.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        long sum = 0;
        for (GiftRecord r : giftRecords) if (r.from == fan.uid && r.to == host.uid && r.time >= since) sum += r.value;
        return sum;
    }

    /** A club's worth: its members' intimacy in all. */
    public synchronized long loveWorth(User host) {
        return loveMembers(host).stream().mapToLong(u -> u.loves.get(host.uid).loveNum).sum();
    }

    /** The hosts' fans clubs, the worthiest first. */
    public synchronized List<User> loveClubs() {
        List<User> list = hosts();
        list.sort((a, b) -> Long.compare(loveWorth(b), loveWorth(a)));
        return list;
    }

    /** The pack that claiming the first-charge reward puts into the backpack. */
    public static final int FIRST_CHARGE_PACK = 101;
    private final Map<Integer, Pack> packs = new LinkedHashMap<>();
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
    private final List<GiftRecord> giftRecords = new ArrayList<>();
    private final Map<Integer, String> userRoom = new LinkedHashMap<>();
    /** Hosts' broadcasts, the recharges made in their rooms, and the PKs between hosts. */
    public final Broadcasts broadcasts = new Broadcasts(this);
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
    /** The newest version's package, served at latestVersionFile. */
    public byte[] latestVersionApk;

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
            // host2 broadcasts from the phone: a mobile room
            if (i == 1) h.roomType = 9;
            if (i < 3) startLive(h);
        }
        // the Norsatia game's room, under the host id and room id the app joins
        User game = new User(9009, "武林争霸");
        game.gameRoom = true;
        game.roomId = "9009-14-dc91ebdf465a8b3f92f836dbe153bce7";
        users.put(game.uid, game);
        Family f = new Family(1, "星光家族");
        f.emcees.add(users.values().iterator().next().uid);
        families.put(f.id, f);
        gifts.put(1, new Gift(1, "玫瑰", 1));
        gifts.put(2, new Gift(2, "棒棒糖", 10));
        gifts.put(3, new Gift(3, "跑车", 1000));
        gifts.put(RED_PACKET, new Gift(RED_PACKET, "红包", 100));
        gifts.put(GOD_WEALTH, new Gift(GOD_WEALTH, "财神", 500));
        gifts.put(11, new Gift(11, "爱心", 5, 11));
        gifts.put(12, new Gift(12, "抱抱", 20, 11));
        packets.put(1, new Packet(1, 1, "新人礼包", "100金币和50贝壳", 100, 50));
        Pack first = new Pack(FIRST_CHARGE_PACK, "首充礼包");
        first.gifts.put(1, 5);
        first.gifts.put(2, 1);
        first.gifts.put(GOD_WEALTH, 1);
        packs.put(first.id, first);
        for (int level = 1; level <= VIP_FLOORS.length; level++) {
            Pack upgrade = new Pack(VIP_UPGRADE_PACK + level, "VIP" + level + "等级礼包");
            upgrade.gifts.put(1, 10 * level);
            packs.put(upgrade.id, upgrade);
            Pack vip = new Pack(VIP_PACK + level, "VIP" + level + "超值礼包");
            vip.gifts.put(2, 5 * level);
            vip.gifts.put(3, level);
            packs.put(vip.id, vip);
        }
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

    /**
     * The room a room id names: a pushed id "<uid>-<type>-<tag>" names that host's room when the type is its room's
     * type; any other id is the room id itself.
     */
    public synchronized String room(String roomId) {
        String[] parts = roomId == null ? new String[0] : roomId.split("-", 3);
        User h = parts.length == 3 && parts[0].matches("\\d{1,9}") ? users.get(Integer.parseInt(parts[0])) : null;
        return h != null && h.host && parts[1].equals(String.valueOf(h.roomType)) ? h.roomId : roomId;
    }

    /** The room id a push about this host's broadcast carries. */
    public synchronized String pushedRoomId(User host) {
        return host.uid + "-" + host.roomType + "-" + host.liveSince;
    }

    public synchronized User hostOfRoom(String roomId) {
        roomId = room(roomId);
        for (User u : users.values()) if ((u.host || u.gameRoom) && u.roomId.equals(roomId)) return u;
        return null;
    }

    public synchronized void enterRoom(int uid, String roomId) {
        roomId = room(roomId);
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

    /** Whether u may silence or kick target in the host's room: its host may, or a VIP of a level above the target's; never the host. */
    public synchronized boolean manages(User u, User host, User target) {
        return target.uid != host.uid && target.uid != u.uid && (u.uid == host.uid || u.vip > target.vip);
    }

    /** Takes a price (a paid line, a seal, a guard, goods, shells) from the balance; false when the balance is short. */
    public synchronized boolean pay(User u, long price) {
        if (u.virtualCurrency < price) return false;
        u.virtualCurrency -= price;
        return true;
    }

    public synchronized int audience(String roomId) {
        String room = room(roomId);
        int n = 0;
        for (String r : userRoom.values()) if (r.equals(room)) n++;
        return n;
    }

    /** The users in a room, in the order they entered. */
    public synchronized List<User> roomAudience(String roomId) {
        String room = room(roomId);
        List<User> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : userRoom.entrySet()) if (e.getValue().equals(room)) list.add(users.get(e.getKey()));
        return list;
    }

    public synchronized List<User> usersByWealth() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (!u.host && !u.gameRoom) list.add(u);
        list.sort((a, b) -> Integer.compare(b.richLevel, a.richLevel));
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

    public static final int RICH_STEP = 1000, RICH_TOP = 51;

    /** Moves price*count from the sender to the host; false when the balance is short. */
    public synchronized boolean sendGift(User from, User to, Gift gift, int count) {
        long cost = gift.price * count;
        if (count <= 0 || from.virtualCurrency < cost) return false;
        from.virtualCurrency -= cost;
        from.spent += cost;
        from.richLevel = 1 + (int) Math.min(RICH_TOP - 1, from.spent / RICH_STEP);
        // a red packet's beans go to those who grab it (openRedPacket), not to the host
        if (gift.id != RED_PACKET) to.received += cost;
        giftRecords.add(new GiftRecord(from.uid, to.uid, gift, count, cost, System.currentTimeMillis()));
        Love love = from.loves.get(to.uid);
        if (love != null) love.loveNum += cost;
        return true;
    }

    public synchronized Pack pack(int id) {
        return packs.get(id);
    }

    /** Opens a pack the user holds: its gifts go into the backpack. */
    public synchronized boolean openPack(User u, int packId) {
        Pack p = packs.get(packId);
        if (p == null || !u.packs.remove((Integer) packId)) return false;
        p.gifts.forEach((gift, count) -> u.backpack.merge(gift, count, Integer::sum));
        return true;
    }

    /** Sends gifts kept in the backpack: the host receives their price, the balance stays. */
    public synchronized boolean sendFromBackpack(User from, User to, Gift gift, int count) {
        int kept = from.backpack.getOrDefault(gift.id, 0);
        if (count <= 0 || kept < count) return false;
        if (kept == count) from.backpack.remove(gift.id);
        else from.backpack.put(gift.id, kept - count);
        to.received += gift.price * count;
        giftRecords.add(new GiftRecord(from.uid, to.uid, gift, count, gift.price * count, System.currentTimeMillis()));
        return true;
    }

    /** The gifts a user received from since (inclusive) to until (exclusive), newest first. */
    public synchronized List<GiftRecord> giftsReceived(int uid, long since, long until) {
        List<GiftRecord> list = new ArrayList<>();
        for (GiftRecord r : giftRecords) if (r.to == uid && r.time >= since && r.time < until) list.add(0, r);
        return list;
    }

    /** All gifts sent from since (inclusive) to until (exclusive), oldest first. */
    public synchronized List<GiftRecord> giftRecords(long since, long until) {
        List<GiftRecord> list = new ArrayList<>();
        for (GiftRecord r : giftRecords) if (r.time >= since && r.time < until) list.add(r);
        return list;
    }

    /** The gift bags the user has not claimed yet. */
    public synchronized List<Packet> unclaimedPackets(User u) {
        List<Packet> list = new ArrayList<>();
        for (Packet p : packets.values()) if (!u.packetsClaimed.contains(p.id)) list.add(p);
        return list;
    }

    /** Claims a gift bag once: its currency and shells go to the user; false if gone or claimed. */
    public synchronized boolean claimPacket(User u, Packet p) {
        if (!u.packetsClaimed.add(p.id)) return false;
        u.virtualCurrency += p.currency;
        u.shells += p.shells;
        return true;
    }

    /**
     * The room's missions (the mission tab's list): id, name, prize in beans, and the guide the app gives it (guideId 3
     * with its button's word: following, whose button opens the room's follow dialog); done by following a host, by
     * entering a room.
     */
    public static final String[][] MISSIONS = {{"3", "关注一位主播", "10", "3", "去关注"}, {"2", "进入直播间", "5", "0", ""}};
    private final Map<Integer, Set<Integer>> missionsClaimed = new HashMap<>();

    /** 0 open, 1 done with its prize waiting, 2 prize claimed. */
    public synchronized int missionStatus(User u, int id) {
        if (missionsClaimed.getOrDefault(u.uid, Collections.emptySet()).contains(id)) return 2;
        boolean done = id == 3 ? !u.follows.isEmpty() : id == 2 && userRoom.containsKey(u.uid);
        return done ? 1 : 0;
    }

    /** A done mission's prize, paid once; 0 when the mission is open or its prize was claimed. */
    public synchronized long claimMission(User u, int id) {
        if (missionStatus(u, id) != 1) return 0;
        missionsClaimed.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add(id);
        for (String[] m : MISSIONS) {
            if (Integer.parseInt(m[0]) == id) {
                u.virtualCurrency += Long.parseLong(m[2]);
                return Long.parseLong(m[2]);
            }
        }
        return 0;
    }

    /**
     * A room activity (the room's banner pager) or game (the room's game list): type 1 opens its page in the web
     * activity, 2 in the room's web panel (3 and 4 are the bundled banners, 6 to 8 the built-in games). None until a
     * run or test adds them. An activity's id and the time it was last changed (a run or test may set it anew) give the
     * mobile room's 更多 its red dot; its icon is a picture's address.
     */
    public static final class RoomItem {
        private static final java.util.concurrent.atomic.AtomicInteger IDS = new java.util.concurrent.atomic.AtomicInteger();
        public final int id = IDS.incrementAndGet();
        public final int type;
        public final String name;
        public final String url;
        public String icon = "";
        public long updateTime = System.currentTimeMillis();

        public RoomItem(int type, String name, String url) {
            this.type = type;
            this.name = name;
            this.url = url;
        }
    }

    public final List<RoomItem> roomActivities = new ArrayList<>();
    public final List<RoomItem> roomGames = new ArrayList<>();

    /** The gift that is a red packet: its price goes out again in RED_PACKET_SHARES equal shares. */
    public static final int RED_PACKET = 1957;
    public static final int RED_PACKET_SHARES = 10;
    /** A god-wealth gift (the app's 8001-8004): each brings the god of wealth to the host's room for GOD_WEALTH_SECONDS. */
    public static final int GOD_WEALTH = 8001, GOD_WEALTH_SECONDS = 300;

    /** The seconds the god of wealth stays on in a host's room, each god-wealth gift's time after the ones before it. */
    public synchronized long godWealthLeft(User host) {
        long end = 0;
        for (GiftRecord r : giftRecords) {
            if (r.to == host.uid && r.gift.id >= 8001 && r.gift.id <= 8004) end = Math.max(end, r.time) + r.count * GOD_WEALTH_SECONDS * 1000L;
        }
        return (Math.max(0, end - System.currentTimeMillis()) + 999) / 1000;
    }
    private final Map<String, long[]> redPackets = new HashMap<>();
    private final Map<String, Set<Integer>> redPacketGrabbers = new HashMap<>();

    /** A red packet sent in a room, under the key its room notice carries: {beans left, shares left}. */
    public synchronized void openRedPacket(String key, long beans, int shares) {
        redPackets.put(key, new long[]{beans, shares});
        redPacketGrabbers.put(key, new LinkedHashSet<>());
    }

    /** The share paid to u, 0 when none is left, -1 when u grabbed this packet before. */
    public synchronized long grabRedPacket(User u, String key) {
        long[] p = redPackets.get(key);
        if (p == null || p[1] == 0) return 0;
        if (!redPacketGrabbers.get(key).add(u.uid)) return -1;
        long share = p[0] / p[1];
        p[0] -= share;
        p[1]--;
        u.virtualCurrency += share;
        return share;
    }

    public synchronized Order createOrder(User u, long amount, String payWay) {
        Order o = new Order("SO" + System.currentTimeMillis() + random.nextInt(1000), u.uid, amount, payWay);
        orders.add(o);
        return o;
    }

    public synchronized List<Order> orders(int uid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.uid == uid) list.add(o);
        return list;
    }

    // ---- VIP: levels by the gold recharged, upgrade packs claimed once, VIP packs bought once ----

    /** The gold recharged in all that VIP 1 to 11 (SVIP) need: any recharge makes VIP1. */
    public static final long[] VIP_FLOORS = {1, 100_000, 500_000, 1_000_000, 2_000_000, 5_000_000, 10_000_000,
            20_000_000, 50_000_000, 100_000_000, 200_000_000};
    /** A VIP pack's price in gold (the cashier's 1000 gold a yuan; the dialog shows these as yuan). */
    public static final long[] VIP_PACK_PRICES = {6_000, 30_000, 68_000, 128_000, 198_000, 328_000, 498_000,
            648_000, 998_000, 1_998_000, 2_998_000};
    /** The packs of level L: its upgrade pack (claimed once on reaching it) and its VIP pack (bought once). */
    public static final int VIP_UPGRADE_PACK = 200, VIP_PACK = 300;

    public static int vipLevel(long recharged) {
        int level = 0;
        while (level < VIP_FLOORS.length && recharged >= VIP_FLOORS[level]) level++;
        return level;
    }

    /** Whether the user's VIP level is kept for the next month: by a recharge in this one. */
    public static boolean vipKept(User u) {
        return u.vip == 0 || java.time.YearMonth.now().equals(u.rechargeMonth);
    }

    /** The extra gold a recharge brings while a promotion runs: percent of it, at most limit (0: no limit). */
    public int rechargeBonusPercent;
    public long rechargeBonusLimit;
    /** The pay ways the cashier offers (ACID 2313). */
    public boolean wxPay = true, zfbPay = true;

    public synchronized long rechargeBonus(long amount) {
        long bonus = amount * rechargeBonusPercent / 100;
        return rechargeBonusLimit > 0 ? Math.min(bonus, rechargeBonusLimit) : bonus;
    }

    /** Claims the upgrade pack of a VIP level reached, once: it goes into the backpack. */
    public synchronized boolean claimVipUpgrade(User u, int level) {
        if (level < 1 || level > VIP_FLOORS.length || u.vip < level || !u.vipUpgradesClaimed.add(level)) return false;
        u.packs.add(VIP_UPGRADE_PACK + level);
        return true;
    }

    /** Buys the VIP pack of a level reached, once, from the balance: null when bought, else why not. */
    public synchronized String buyVipPack(User u, int level) {
        if (level < 1 || level > VIP_FLOORS.length) return "礼包不存在";
        if (u.vip < level) return "VIP等级不足，无法购买";
        if (u.vipPacksBought.contains(level)) return "已购买";
        if (u.virtualCurrency < VIP_PACK_PRICES[level - 1]) return "余额不足，请充值";
        u.virtualCurrency -= VIP_PACK_PRICES[level - 1];
        u.vipPacksBought.add(level);
        u.packs.add(VIP_PACK + level);
        return null;
    }

    // ---- a new user's random nickname and avatar ----

    private static final String[] NICK_WORDS = {"快乐的", "安静的", "勇敢的", "温柔的", "机灵的", "爱笑的"};
    private static final String[] NICK_NAMES = {"小熊", "海豚", "星星", "云朵", "橘子", "松鼠"};
    /** The avatars (addresses) a new user may be offered; none until a run or test adds one. */
    public final List<String> stockAvatars = new ArrayList<>();

    /** Offers u a nickname that no one has or was offered. */
    public synchronized String offerNick(User u) {
        String nick = NICK_WORDS[random.nextInt(NICK_WORDS.length)] + NICK_NAMES[random.nextInt(NICK_NAMES.length)];
        while (nickTaken(u, nick)) {
            nick = NICK_WORDS[random.nextInt(NICK_WORDS.length)] + NICK_NAMES[random.nextInt(NICK_NAMES.length)] + random.nextInt(1000);
        }
        return u.offeredNick = nick;
    }

    private boolean nickTaken(User u, String nick) {
        for (User o : users.values()) if (o != u && (o.nickName.equals(nick) || o.offeredNick.equals(nick))) return true;
        return false;
    }

    /** Offers u one of the stock avatars, or the avatar it has when there are none. */
    public synchronized String offerAvatar(User u) {
        return u.offeredAvatar = stockAvatars.isEmpty() ? u.avatarUrl : stockAvatars.get(random.nextInt(stockAvatars.size()));
    }

    /** The offered nickname (and avatar, if one was offered) become the user's; false when none was offered. */
    public synchronized boolean takeOfferedProfile(User u) {
        if (u.offeredNick.isEmpty()) return false;
        u.nickName = u.offeredNick;
        if (u.offeredAvatar != null) u.avatarUrl = u.offeredAvatar;
        u.offeredNick = "";
        u.offeredAvatar = null;
        return true;
    }

    // ---- start-up ads ----

    /** A start-up ad: its picture (PNG), the page its tap opens, and from when until when it shows. */
    public static final class StartUpAd {
        public final int id;
        public final byte[] picture;
        public final String link;
        public final java.time.LocalDateTime begin;
        public final java.time.LocalDateTime end;

        StartUpAd(int id, byte[] picture, String link, java.time.LocalDateTime begin, java.time.LocalDateTime end) {
            this.id = id;
            this.picture = picture;
            this.link = link;
            this.begin = begin;
            this.end = end;
        }
    }

    /** The start-up ads, oldest first; none until a run or test adds one. */
    public final List<StartUpAd> startUpAds = new ArrayList<>();

    public synchronized StartUpAd addStartUpAd(byte[] picture, String link, java.time.LocalDateTime begin, java.time.LocalDateTime end) {
        StartUpAd ad = new StartUpAd(startUpAds.size() + 1, picture, link, begin, end);
        startUpAds.add(ad);
        return ad;
    }

    /** The newest ad showing now, or null. */
    public synchronized StartUpAd startUpAd() {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        for (int i = startUpAds.size() - 1; i >= 0; i--) {
            StartUpAd ad = startUpAds.get(i);
            if (!now.isBefore(ad.begin) && now.isBefore(ad.end)) return ad;
        }
        return null;
    }

    // ---- the mall ----

    public synchronized MallItem mallItem(int id) {
        return mall.get(id);
    }

    /**
     * A purchase in the mall: the price leaves the balance, a car goes to the garage (and in use when none is), a card
     * to the cards; false when short.
     */
    public synchronized boolean buy(User u, int itemId) {
        MallItem item = mall.get(itemId);
        if (item == null || u.virtualCurrency < item.price) return false;
        u.virtualCurrency -= item.price;
        if (item.car) u.cars.add(item.id);
        else u.hideCards++;
        if (item.car && u.usingCar == 0) u.usingCar = item.id;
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
