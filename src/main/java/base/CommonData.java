/*
 * Holds process-wide static state: gift lists built from the local gift database, resource
 * directory paths, login and feature flags, and thin wrappers over SharedPrefs keys. Gift loading
 * goes through loadGiftResources, which empties the lists with clearGiftLists, refills them with
 * buildGiftLists and then copies gift images into pngDir, so initDataDirs must have set the
 * directories before that or before downloadGift runs. Signing in goes through saveUserWithType,
 * which stores the parsed user and starts the server requests fetchUserSettings, loadTeenagerMode
 * and loadAudioConfig. Their success callbacks write preferences and static fields and post sticky
 * EventBus events once the values are saved. clearLoginData overwrites the stored login values.
 */
package base;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Message;
import android.text.TextUtils;

import com.welvidor.ivp.core.api.model.AudioConfigResponse;
import com.welvidor.ivp.core.data.Gift;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;
import com.welvidor.natives.ivp.common.bean.event.UserInfoReadyEvent;
import com.welvidor.natives.ivp.common.bean.mainpage.AristocratAuthBean;
import com.welvidor.natives.ivp.common.bean.response.TeenagerModeResponse;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.js.GiftDownloader;
import app.util.UserFactory;
import app.util.UserSession;
import app.dalnelin.DalneLinInternal;
import http.ApiFactory;
import http.RtHttpClient;
import app.net.mapper.ResponseDataMapper;
import app.api.LiveApi;
import app.api.ShowApi;
import app.core.DatabaseHolder;
import app.core.Logger2;
import app.core.Logger3;
import app.core.SharedPrefs;
import app.core.StorageUtils;
import api2.RequestParams;
import api2.UrlBuilder;
import app.network2.ErrorHandlingObserver;
import app.util2.AssetUtil;
import app.util2.FileUtils;
import app.util2.ZipUtils;
import chat.callback.MessageGiftListener;
import io.rong.imlib.RongIMClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonData {
    public static final String logTag = "CommonData";
    public static float defaultScale = 1.5f;
    public static int defaultCategory = -1;
    public static float gifScale = 0;
    public static int gifCount = 0;
    public static int gifSpecialCount = 0;
    /**
     * Null until clearGiftLists runs, and the same holds for every gift list below except
     * extraGifts, which nothing here creates. buildGiftLists adds to these lists without null
     * checks, so clearGiftLists must run first.
     */
    public static List<GiftInfo> allGifts; // 所有礼物
    public static List<GiftInfo> commonGifts; // 普通礼物
    /**
     * Web-side lists by the gift's category id: common 1, pick 2, featured 5, luxury 11, vip 12,
     * personal 13.
     */
    public static List<GiftInfo> pickGifts;
    public static List<GiftInfo> featuredGifts;
    public static List<GiftInfo> vipGifts;
    public static List<GiftInfo> personalGifts; // 个人定制礼物
    public static List<GiftInfo> luxuryGifts;
    public static List<GiftInfo> extraGifts;
    /**
     * Filled only for gifts whose getMobileLiveShow() is 1, by category id: common 1, pick 2,
     * personal 3, vip 4, featured 5. Categories 3 and 4 reach only these mobile lists, and the web
     * vip and personal lists use ids 12 and 13 instead.
     */
    public static List<GiftInfo> mobileCommonGifts;
    public static List<GiftInfo> mobilePickGifts;
    public static List<GiftInfo> mobileFeaturedGifts;
    public static List<GiftInfo> mobileVipGifts;
    public static List<GiftInfo> mobilePersonalGifts;
    public static String lastGiftName = "";
    public static int lastGiftId = -1;
    /**
     * buildGiftLists and loadGiftResources take a parameter with this same name, which shadows
     * this field. Neither method reads or writes the field.
     */
    public static String lastGiftKey;
    public static String currentGiftKey;
    public static int gifTotal = 0;
    // The main page's activity list ("activities"), kept only while the server reports hasActivity == 1.
    public static String gifVersion;
    public static String baseUrl;
    public static String serverUrl;
    public static boolean loginFlag;
    /**
     * Set by saveUserWithType from the parsed login JSON. loadAudioConfig does nothing while it is
     * null.
     */
    public static User currentUser;

    public static String swfDir; // swf文件所在目录
    /**
     * Null until initDataDirs runs. Every directory path it sets ends in "/", so callers append
     * file names directly.
     */
    public static String pngDir;
    public static String gifDir;
    public static String png32Dir;
    public static String carPngDir;
    public static String carSwfDir;
    public static String badgepngDir; // 标签
    public static String zoneDir; // 领域
    public static String animaDir;
    /**
     * downloadGift saves <id>.zip here and unpacks it in place. fetchUserSettings treats
     * <id>/<id>.ExportJson under this directory as the sign that a loot package is already
     * present.
     */
    public static String lootpropDir; // 道具抽宝箱相关文件
    public static final String assetImifunUrl = "file:///android_asset/imifun/";

    /**
     * Preference key names. The IM, login, norsatia and aristocrat keys live in the
     * "UserInfoProfile" file. gamePayTypeKey, showBillboardKey, billboardTypeKey and
     * officialDomainKey live in the default file.
     */
    public static final String imNoRecordKey = "imNoRecord";
    public static final String gamePayTypeKey = "gamePayType";
    public static final String showBillboardKey = "isShowBillboard";

    public static final String billboardTypeKey = "billboardType";

    public static final String officialDomainKey = "officialDomainInfo";

    public static final String accessTokenKey = "access_token";
    public static final String expiresInKey = "expires_in";
    public static final String payTokenKey = "pay_token";
    public static final String pfKey = "pf";
    public static final String pfkeyKey = "pfkey";

    public static final String norsatiaSwitchKey = "norsatiaSwitch";
    /**
     * Stored with the current uid appended, for example "AristocratAuth" plus 42 for uid 42, so
     * each account keeps its own value.
     */
    public static final String aristocratAuthKey = "AristocratAuth";
    public static final String aristocratAuthUrlKey = "AristocratAuthUrl";
    public static final String imIsOpenKey = "imIsOpen";
    /**
     * Also the JSON field name that loadImConfig reads from the server response.
     */
    public static final String rimIsOpenKey = "rimIsOpen";
    public static final String imPayTypeKey = "imPayType";

    public static int downloadState;
    public static int downloadCount;

    /**
     * Both start false and change only when the loadTeenagerMode request succeeds. Each becomes
     * true when the response's status or result equals 1.
     */
    public static boolean teenagerStatus;
    public static boolean teenagerResult;
    public static boolean norsatiaEnabled;
    // While set, a viewer of VIP 7 or above sees no gift effects in the mobile room; nothing sets it yet, so it stays off.
    public static boolean isHidden;
    // The web room's text scale and its base: names in the gift panel get 3 more characters per unit above the base.
    public static float textScale = 1.0f;
    public static float textScaleBase = 1.0f;
    public static long expiresAt;
    // 推送点击带来的 pushId，进直播间后上报一次再清空
    // screen size in px and density, set by IvpApplication.initScreenMetrics
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    public static String pushId = "";
    // 直播间活动：-1 表示还没向服务器要过；activitiesJson 是服务器给的活动列表（JSON 数组文本）
    public static int hasActivityFlag = -1;
    public static String activitiesJson;

    /**
     * Turns every stored Gift row into a GiftInfo and sorts the visible ones into the category
     * lists. Special-gift entries override a gift's category, and the last-sent gift is moved to
     * category 1 at the head of commonGifts. The overrides are set on the loaded Gift objects
     * only, and this method never writes them back to the database.
     */
    public static void buildGiftLists(String[] specialGiftSns, String lastGiftKey) {
        // 解析特殊礼物配置
        Map<Integer, Integer> specialGiftSnMap = new HashMap<>();
        // Each entry has the form "sn-category", so "105-2" maps gift 105 to category 2, and a
        // later entry for the same sn replaces an earlier one. An entry without "-" throws
        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
        // Either one escapes before any list is filled.
        if (specialGiftSns != null && specialGiftSns.length > 0) {
            for (String specialGiftSn : specialGiftSns) {
                int giftSnKey = Integer.parseInt(specialGiftSn.split("-")[0]);
                int giftSnValue = Integer.parseInt(specialGiftSn.split("-")[1]);
                specialGiftSnMap.put(giftSnKey, giftSnValue);
            }
        }

        // 检测最后一个礼物
        int lastGiftSn = -1;
        // TextUtils.isEmpty already covers null. A non-numeric key throws NumberFormatException,
        // and -1 stays as the "no last gift" marker.
        if (lastGiftKey != null && !TextUtils.isEmpty(lastGiftKey)) {
            lastGiftSn = Integer.parseInt(lastGiftKey);
        }

        // 开始创建列表
        List<Gift> giftList = DatabaseHolder.getDatabase().boxFor(Gift.class).getAll();
        for (Gift gift : giftList) {
            // A gift sn that is not numeric throws here and stops the loop, leaving the lists only
            // partly filled.
            int key = Integer.parseInt(gift.getGiftSn());
            // 特殊礼物
            if (specialGiftSnMap.containsKey(key)) {
                Logger2.debug(logTag, "specialGift=" + key);
                gift.setCategoryId(specialGiftSnMap.get(key));
                gift.setDisplayType(1);// 开放
            }
            // 检测最后一个礼物
            if (lastGiftSn == key) {
                gift.setCategoryId(1);
                gift.setDisplayType(1);
            }

            GiftInfo giftInfo = new GiftInfo();
            giftInfo.setGiftId(key);
            giftInfo.setGiftPrice(gift.getGiftSenderCurrency());
            giftInfo.setGiftLocalType(gift.getLotteryType());
            giftInfo.setGiftName(gift.getGiftName());
            giftInfo.setDisplayType(gift.getDisplayType());
            giftInfo.setGiftGifType(gift.getGiftType());
            giftInfo.setGiftCategoryType(gift.getCategoryId());
            giftInfo.setVipLevel(gift.getVipLevel());
            giftInfo.setRichLevel(gift.getRichLevel());

            giftInfo.setDesc(gift.getDesc());
            giftInfo.setIsNewUserGift(gift.getIsNewUserGift());
            giftInfo.setDeamonLevel(gift.getDeamonLevel());
            giftInfo.setAchieveLevel(gift.getAchieveLevel());
            giftInfo.setLoveLevel(gift.getLoveLevel());
            // 礼物展示状态 0 隐藏
            if (giftInfo.getDisplayType() != 0) {
                // Only allGifts is kept free of duplicate ids, through a linear scan of everything
                // added so far. A second row with the same sn still lands in the category lists.
                if (!hasGift(key)) {
                    allGifts.add(giftInfo);
                }

                // Category ids not listed here, such as 6, reach allGifts only.
                switch (giftInfo.getGiftCategoryType()) {
                    case 1:
                        // Only commonGifts puts the last gift first. mobileCommonGifts receives it
                        // in database order.
                        if (giftInfo.getGiftId() == lastGiftSn) {
                            commonGifts.add(0, giftInfo);
                        } else {
                            commonGifts.add(giftInfo);
                        }
                        if (gift.getMobileLiveShow() == 1) {
                            mobileCommonGifts.add(giftInfo);
                        }
                        break;
                    case 2:
                        pickGifts.add(giftInfo);
                        if (gift.getMobileLiveShow() == 1) {
                            mobilePickGifts.add(giftInfo);
                        }
                        break;
                    case 3:
                        if (gift.getMobileLiveShow() == 1) {
                            mobilePersonalGifts.add(giftInfo);
                        }
                        break;
                    case 4:
                        if (gift.getMobileLiveShow() == 1) {
                            mobileVipGifts.add(giftInfo);
                        }
                        break;
                    case 5:
                        featuredGifts.add(giftInfo);
                        if (gift.getMobileLiveShow() == 1) {
                            mobileFeaturedGifts.add(giftInfo);
                        }
                        break;
                    case 11:
                        luxuryGifts.add(giftInfo);
                        break;
                    case 12:
                        // A new-user gift is shown only while UserSession.isTwoWeekUser() holds.
                        // Other category 12 gifts are added unconditionally.
                        if (gift.getIsNewUserGift() == 1) {
                            if (UserSession.isTwoWeekUser()) {
                                vipGifts.add(giftInfo);
                            }
                        } else {
                            vipGifts.add(giftInfo);
                        }
                        break;
                    case 13:
                        // 指定用户的礼物只加给该用户
                        if (gift.getUserId() > 0) {
                            if (UserSession.getUidOrDefault() == gift.getUserId()) {
                                personalGifts.add(giftInfo);
                            }
                        } else {
                            personalGifts.add(giftInfo);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns false while allGifts is still null. Otherwise it scans the list front to back, so
     * the cost grows with the list size.
     */
    public static boolean hasGift(int giftId) {
        if (allGifts != null) {
            for (int i = 0; i < allGifts.size(); i++) {
                if (allGifts.get(i).getGiftId() == giftId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Queues a single download of the loot package for giftId to lootpropDir/<giftId>.zip, fetched
     * from UrlBuilder.getGameLootPropUrl. The GiftDownloader callback then unpacks the archive
     * into lootpropDir and deletes it. If initDataDirs has not run, lootpropDir is null and the
     * path starts with the text "null".
     */
    public static void downloadGift(int giftId) {
        Logger2.debug(logTag, "downGift>>" + giftId + ".zip");
        GiftDownloader downloader = new GiftDownloader(() -> {
            //解压
            if (FileUtils.isFileExists(lootpropDir + giftId + ".zip")) {//zip存在才解压
                // An unzip failure is only printed, and the zip is deleted anyway. A later
                // fetchUserSettings downloads the package again while the ExportJson file is still
                // missing.
                try {
                    ZipUtils.unzipToDir(lootpropDir + giftId + ".zip", lootpropDir, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //删除zip文件
                File zipfile = new File(lootpropDir + giftId + ".zip");
                zipfile.delete();
            }
        });

        FileDownloadInfo downloadInfo = new FileDownloadInfo();
        downloadInfo.setPath(lootpropDir + giftId + ".zip");// 保存到本地的地址
        String url = UrlBuilder.getGameLootPropUrl(giftId);
        downloadInfo.setUrl(url);
        downloadInfo.setType(1);
        downloadInfo.setState(0);
        downloader.downloadList.add(downloadInfo);
        downloader.downloadAll();
    }

    /**
     * 初始化礼物
     */
    public static void clearGiftLists() {
        // Creates any missing list, then empties all twelve lists in place rather than replacing
        // them. Code that holds a reference to one of them sees it empty. extraGifts is not
        // touched.
        if (allGifts == null) {
            allGifts = new ArrayList<>();
        }
        if (commonGifts == null) {
            commonGifts = new ArrayList<>();
        }
        if (pickGifts == null) {
            pickGifts = new ArrayList<>();
        }
        if (featuredGifts == null) {
            featuredGifts = new ArrayList<>();
        }
        if (vipGifts == null) {
            vipGifts = new ArrayList<>();
        }
        if (personalGifts == null) {
            personalGifts = new ArrayList<>();
        }
        if (luxuryGifts == null) {
            luxuryGifts = new ArrayList<>();
        }

        allGifts.clear();
        commonGifts.clear();
        pickGifts.clear();
        featuredGifts.clear();
        vipGifts.clear();
        personalGifts.clear();
        luxuryGifts.clear();

        if (mobileCommonGifts == null) {
            mobileCommonGifts = new ArrayList<>();
        }
        if (mobilePickGifts == null) {
            mobilePickGifts = new ArrayList<>();
        }
        if (mobileFeaturedGifts == null) {
            mobileFeaturedGifts = new ArrayList<>();
        }
        if (mobileVipGifts == null) {
            mobileVipGifts = new ArrayList<>();
        }
        if (mobilePersonalGifts == null) {
            mobilePersonalGifts = new ArrayList<>();
        }

        mobileCommonGifts.clear();
        mobilePickGifts.clear();
        mobileFeaturedGifts.clear();
        mobileVipGifts.clear();
        mobilePersonalGifts.clear();
    }

    public static String getGiftVersion() {
        // Returns "0" when no version has been saved. It uses the same "giftLists" file and
        // "version_v2" key that saveGiftVersion writes.
        return SharedPrefs.getNamed("giftLists").getString("version_v2", "0");
    }

    /**
     * The order matters: the lists are emptied before they are rebuilt, and the listener runs
     * last, after the images are in pngDir. The gifGifts argument is the "sn-category"
     * special-gift list that buildGiftLists expects.
     */
    public static void loadGiftResources(AssetManager assets, String[] gifGifts, String lastGiftKey, MessageGiftListener messageGiftListener) {
        // 初始化
        clearGiftLists();
        // 处理
        buildGiftLists(gifGifts, lastGiftKey);
        // 复制礼物图片资源
        AssetUtil.copyAssets(assets, "imifun/img/gift", pngDir);
        // 回调
        if (messageGiftListener != null) {
            Message message = new Message();
            // The message code depends only on whether a user id above 0 is signed in. The
            // listener is called on the caller's thread.
            if (UserSession.getUidOrDefault() <= 0) {
                message.what = 1007;
            } else {
                message.what = 1008;
            }
            messageGiftListener.onSendMsg(message);
        }
    }

    //礼物配置
    public static void saveGiftVersion(String version) {
        SharedPrefs.getNamed("giftLists").putImmediately("version_v2", version);
    }

    public static void setLootConfig(String lootGiftConfig) {
        // fetchUserSettings passes the first loot activity object as JSON text, or "" when the
        // server lists none.
        saveLootGiftConfig(lootGiftConfig);
    }

    public static void saveLootGiftConfig(String lootGiftConfig) {
        SharedPrefs.getNamed("giftLists").putImmediately("lootGiftConfig", lootGiftConfig);
    }

    public static String getLootGiftConfig() {
        return SharedPrefs.getNamed("giftLists").getString("lootGiftConfig");
    }

    public static void setAnnualCeremony(String ndsdStatus) {
        saveAnnualCeremony(ndsdStatus);
    }

    public static void saveAnnualCeremony(String ndsdStatus) {
        // Stored in the default file. Nothing in this class reads the value back.
        SharedPrefs.getDefault().put("KEY_ANNUAL_CEREMONY", ndsdStatus);
    }

    public static void setShowBillboard(boolean isShowBillboard) {
        saveShowBillboard(isShowBillboard);
    }

    public static boolean isShowBillboard() {
        return SharedPrefs.getDefault().getBoolean(showBillboardKey);
    }

    public static void saveShowBillboard(boolean isShow) {
        SharedPrefs.getDefault().put(showBillboardKey, isShow);
    }

    public static void setBigCustomerUrl(String url) {
        // saveAristocratAuthUrl ignores null or empty input, so an empty bigCustomerUrl from the
        // server keeps the URL saved earlier.
        saveAristocratAuthUrl(url);
    }

    public static boolean getBillboardType() {
        // fetchUserSettings stores true here when the server's billboardType is 0, which includes
        // the case where the field is missing, because optInt then gives 0.
        return SharedPrefs.getDefault().getBoolean(billboardTypeKey);
    }

    public static void saveBillboardType(boolean type) {
        SharedPrefs.getDefault().put(billboardTypeKey, type);
    }

    public static void setNorsatiaSwitch(boolean bOpen) {
        saveNorsatiaSwitch(bOpen);
    }

    public static void saveNorsatiaSwitch(boolean bOpen) {
        Logger3.i("set norsatia switch: " + bOpen);
        // This writes only the preference. The static field norsatiaEnabled is not changed here.
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(norsatiaSwitchKey, bOpen);
    }

    public static boolean getNorsatiaSwitch() {
        return SharedPrefs.getNamed("UserInfoProfile").getBoolean(norsatiaSwitchKey);
    }

    // 是否可以充值游戏币
    public static void saveGamePayType(boolean gamePayType) {
        // fetchUserSettings stores true when the server's gamePayType is 0, and also when the
        // field is missing, so true means paying is allowed.
        SharedPrefs.getDefault().put(gamePayTypeKey, gamePayType);
    }

    public static boolean getGamePayType() {
        return SharedPrefs.getDefault().getBoolean(gamePayTypeKey);
    }

    /**
     * Does nothing while no user id above 0 is signed in, and writes only when the value changes.
     * A stored 2 is never replaced by 1, but any other value can replace it. Stored 2 with
     * incoming 1 keeps 2, stored 2 with incoming 0 writes 0, and stored 0 with incoming 1 writes
     * 1.
     */
    public static void saveAristocratAuth(int isShowBigCustomerReg) {
        if (UserSession.getUidOrDefault() > 0) {
            int aristocratAuth = getAristocratAuth();
            if (aristocratAuth != isShowBigCustomerReg) {
                // 已保存 2 时不被 1 覆盖
                if (aristocratAuth != 2 || isShowBigCustomerReg != 1) {
                    SharedPrefs.getNamed("UserInfoProfile").putImmediately(aristocratAuthKey + UserSession.getUidOrDefault(), isShowBigCustomerReg);
                }
            }
        }
    }

    public static void saveAristocratAuthUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(aristocratAuthUrlKey, url);
    }

    public static int getAristocratAuth() {
        // Returns 0 with no signed-in user, so a signed-out session never reads another account's
        // value.
        if (UserSession.getUidOrDefault() > 0) {
            return SharedPrefs.getNamed("UserInfoProfile").getInt(aristocratAuthKey + UserSession.getUidOrDefault());
        } else {
            return 0;
        }
    }

    public static String getAristocratAuthUrl() {
        return SharedPrefs.getNamed("UserInfoProfile").getString(aristocratAuthUrlKey);
    }

    //im聊天相关配置
    public static void saveImNoRecord(int im_nr) {
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(imNoRecordKey, im_nr);
    }

    public static int getImNoRecord() {
        return SharedPrefs.getNamed("UserInfoProfile").getInt(imNoRecordKey);
    }

    public static void saveImIsOpen(boolean im_open) {
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(imIsOpenKey, im_open);
    }

    public static void saveImPayType(int payType) {
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(imPayTypeKey, payType);
    }

    public static int getImPayType() {
        return SharedPrefs.getNamed("UserInfoProfile").getInt(imPayTypeKey);
    }

    public static boolean isImOpen() {
        // Defaults to true when never saved, and isRimOpen does the same. Only the rim flag is
        // written by loadImConfig.
        return SharedPrefs.getNamed("UserInfoProfile").getBoolean(imIsOpenKey, true);
    }

    public static void saveRimIsOpen(boolean rim_open) {
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(rimIsOpenKey, rim_open);
    }

    public static boolean isRimOpen() {
        return SharedPrefs.getNamed("UserInfoProfile").getBoolean(rimIsOpenKey, true);
    }

    //登录相关配置
    public static void saveAccessToken(String access_token) {
        // The login values are stored per device rather than per uid. clearLoginData overwrites
        // them with "" and 0 instead of removing the keys.
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(accessTokenKey, access_token);
    }

    public static String getAccessToken() {
        return SharedPrefs.getNamed("UserInfoProfile").getString(accessTokenKey);
    }

    public static void saveExpiresIn(long expires_in) {
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(expiresInKey, expires_in);
    }

    public static long getExpiresIn() {
        return SharedPrefs.getNamed("UserInfoProfile").getLong(expiresInKey);
    }

    public static void savePayToken(String pay_token) {
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(payTokenKey, pay_token);
    }

    public static String getPayToken() {
        return SharedPrefs.getNamed("UserInfoProfile").getString(payTokenKey);
    }

    public static void savePf(String pf) {
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(pfKey, pf);
    }

    public static String getPf() {
        return SharedPrefs.getNamed("UserInfoProfile").getString(pfKey);
    }

    public static void savePfkey(String pfkey) {
        SharedPrefs.getNamed("UserInfoProfile").putImmediately(pfkeyKey, pfkey);
    }

    public static String getPfkey() {
        return SharedPrefs.getNamed("UserInfoProfile").getString(pfkeyKey);
    }

    // Initializes the local resource directories
    public static void initDataDirs(Context context) {
        // Uses the app-specific external files directory when external storage is writable,
        // otherwise the internal files directory. Both branches build the same ten subdirectory
        // paths.
        if (StorageUtils.isExternalStorageWritable()) {
            File sdcardDir = context.getExternalFilesDir(null);
            // In this case the method returns with every path left as it was, which is null on
            // first use. It creates no directories and does not fall back to internal storage.
            if (sdcardDir == null) {
                Logger2.error(logTag, "==> sd mounted but ExternalFilesDir is null !!!");
                return;
            }

            pngDir = sdcardDir.getAbsolutePath() + "/png/";
            swfDir = sdcardDir.getAbsolutePath() + "/swf/";
            gifDir = sdcardDir.getAbsolutePath() + "/gif/";
            png32Dir = sdcardDir.getAbsolutePath() + "/png32/";
            carPngDir = sdcardDir.getAbsolutePath() + "/carpng/";
            carSwfDir = sdcardDir.getAbsolutePath() + "/carswf/";
            badgepngDir = sdcardDir.getAbsolutePath() + "/badgepng/";
            zoneDir = sdcardDir.getAbsolutePath() + "/zone/";
            animaDir = sdcardDir.getAbsolutePath() + "/anima/";
            lootpropDir = sdcardDir.getAbsolutePath() + "/lootprop/";
        } else {
            pngDir = context.getFilesDir().getAbsolutePath() + "/png/";
            swfDir = context.getFilesDir().getAbsolutePath() + "/swf/";
            gifDir = context.getFilesDir().getAbsolutePath() + "/gif/";
            png32Dir = context.getFilesDir().getAbsolutePath() + "/png32/";
            carPngDir = context.getFilesDir().getAbsolutePath() + "/carpng/";
            carSwfDir = context.getFilesDir().getAbsolutePath() + "/carswf/";
            badgepngDir = context.getFilesDir().getAbsolutePath() + "/badgepng/";
            zoneDir = context.getFilesDir().getAbsolutePath() + "/zone/";
            animaDir = context.getFilesDir().getAbsolutePath() + "/anima/";
            lootpropDir = context.getFilesDir().getAbsolutePath() + "/lootprop/";
        }
        File pngDirFile = new File(pngDir);
        File swfDirFile = new File(swfDir);
        File gifDirFile = new File(gifDir);
        File png32DirFile = new File(png32Dir);
        File carPngDirFile = new File(carPngDir);
        File carSwfDirFile = new File(carSwfDir);
        File badgePngDirFile = new File(badgepngDir);
        File zoneDirFile = new File(zoneDir);
        File animaDirFile = new File(animaDir);
        File lootpropDirFile = new File(lootpropDir);

        // The mkdirs results are ignored, so a directory that could not be created only shows up
        // later as failed file writes.
        if (!pngDirFile.exists())
            pngDirFile.mkdirs();

        if (!swfDirFile.exists())
            swfDirFile.mkdirs();

        if (!gifDirFile.exists())
            gifDirFile.mkdirs();

        if (!png32DirFile.exists())
            png32DirFile.mkdirs();

        if (!carPngDirFile.exists())
            carPngDirFile.mkdirs();

        if (!carSwfDirFile.exists())
            carSwfDirFile.mkdirs();

        if (!badgePngDirFile.exists())
            badgePngDirFile.mkdirs();

        if (!zoneDirFile.exists()) {
            zoneDirFile.mkdirs();
        }
        if (!animaDirFile.exists()) {
            animaDirFile.mkdir();
        }
        if (!lootpropDirFile.exists()) {
            lootpropDirFile.mkdirs();
        }

    }

    public static void saveOfficialDomainInfo(String officialDomainInfo) {
        // fetchUserSettings passes optString's result, which is "" when the server omits the
        // field, so a missing field overwrites the saved value with "".
        SharedPrefs.getDefault().put(officialDomainKey, officialDomainInfo);
    }

    public static void saveMuteMode(boolean isOpen) {
        // Both mode flags live in their own "fruit" preferences file, apart from the login and
        // gift settings.
        SharedPrefs.getNamed("fruit").putImmediately("muteMode", isOpen);
    }

    public static boolean getMuteMode() {
        return SharedPrefs.getNamed("fruit").getBoolean("muteMode");
    }

    public static void saveExchangeMode(boolean isOpen) {
        SharedPrefs.getNamed("fruit").putImmediately("exchangeMode", isOpen);
    }
    public static boolean getExchangeMode() {
        return SharedPrefs.getNamed("fruit").getBoolean("exchangeMode");
    }

    /**
     * Requests the current user's configuration and, on success, saves each flag, the aristocrat
     * state, the loot package config and the ceremony status. The sticky MainPageRefreshEvent is
     * posted last, so subscribers that read these preferences see the new values. Failures are
     * left to ErrorHandlingObserver, and nothing is saved on failure.
     */
    public static void fetchUserSettings() {
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(RequestParams.userConfigParams(UserSession.getUidOrDefault()), 1091))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        boolean exchangeState = jsonObject.optInt("chiefAndIsOpen") == 1;
                        setNorsatiaSwitch(exchangeState);

                        //是否可以充值游戏币
                        boolean gamePayType = jsonObject.optInt("gamePayType") == 0;
                        saveGamePayType(gamePayType);

                        boolean isShowBillboard = jsonObject.optInt("isShowBillboard") == 1;
                        setShowBillboard(isShowBillboard);

                        boolean billboardType = jsonObject.optInt("billboardType") == 0;
                        saveBillboardType(billboardType);

                        // The ratio is stored as text, and "100" is used when the field is absent.
                        SharedPrefs.getDefault().put("first_charge_type", jsonObject.optString("payIntroTypeARatio", "100"));
                        SharedPrefs.getDefault().put("member_day", jsonObject.optInt("isPrimeDay") == 1);

                        // 设置域名
                        saveOfficialDomainInfo(jsonObject.optString("officialDomainInfo"));

                        int isShowBigCustomerReg = jsonObject.optInt("isShowBigCustomerReg");
                        saveAristocratAuth(isShowBigCustomerReg);
                        setBigCustomerUrl(jsonObject.optString("bigCustomerUrl"));
                        // This reads the value back after saveAristocratAuth. A stored 2 that was
                        // kept against an incoming 1 therefore posts no event.
                        if (getAristocratAuth() == 1) {
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new AristocratAuthBean());
                        }
                        //摇奖活动配置
                        try {

                            // Only the first array element is used. If it is not a JSON object,
                            // info is null, and the resulting exception is caught below, leaving
                            // the previous loot config in place.
                            JSONArray jsonArray = jsonObject.optJSONArray("lootActivityConfig");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                JSONObject info = jsonArray.optJSONObject(0);
                                int lootId = info.optInt("id");
                                setLootConfig(info.toString());
                                // The check expects the package to unpack into a folder named
                                // after its id that holds <id>.ExportJson.
                                if (!FileUtils.isFileExists(lootpropDir + lootId + "/" + lootId + ".ExportJson")) {
                                    //资源不存在才去下载
                                    downloadLootGift(lootId);
                                }
                            } else {
                                // An empty or missing array clears the saved config to "" instead
                                // of keeping the old one.
                                setLootConfig("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setAnnualCeremony(jsonObject.optString("ndsdStatus"));
                        MainPageRefreshEvent event = new MainPageRefreshEvent();
                        event.setType(2);
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                    }
                });
    }

    /**
     * 下载摇奖活动资源包
     */
    public static void downloadLootGift(int lootGiftId) {
        downloadGift(lootGiftId);
    }

    public static void loadTeenagerMode() {
        // On failure both teenager fields keep their previous values.
        HashMap<String, Object> params = RequestParams.teenagerModeParams();
        RtHttpClient.getInstance().setObservable(LiveApi.fetchChatBubble(params, 2414))
                .subscribe(new ErrorHandlingObserver<TeenagerModeResponse>() {
                    @Override
                    public void onNext(@NonNull TeenagerModeResponse teenagerModeResponse) {
                        boolean teenagerResult = teenagerModeResponse.getResult() == 1;
                        boolean teenagerStatus = teenagerModeResponse.getStatus() == 1;
                        // The locals shadow the static fields of the same name, so the class
                        // qualifier is needed to reach the fields.
                        CommonData.teenagerResult = teenagerResult;
                        CommonData.teenagerStatus = teenagerStatus;
                    }
                });
    }

    public static void loadAudioConfig() {
        if (currentUser != null) {
            // Runs only for a user whose getIsAuthenticated() is 0, and sends an empty JSON body.
            // ResponseDataMapper unwraps the response before onNext receives it.
            if (currentUser.getIsAuthenticated() == 0) {
                HashMap<String, Object> params = new HashMap<>();
                ApiFactory.defaultApi().getDisturbConfig(ApiFactory.toJsonBody(params))
                        .flatMap(new ResponseDataMapper<>())
                        .subscribe(new ErrorHandlingObserver<AudioConfigResponse>() {
                            @Override
                            public void onNext(@NonNull AudioConfigResponse audioConfigResponse) {
                                boolean audioCurrencyAvailable = audioConfigResponse.getUseConch() == 1;
                                // The key is built from the uid read when the response arrives,
                                // not when the request was sent.
                                SharedPrefs.getDefault().put("audio_currency" + UserSession.getUidOrDefault(), audioCurrencyAvailable);
                            }
                        });
            }
        }
    }

    public static void loadImConfig() {
        HashMap<String, Object> querys = RequestParams.imConfigParams();
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(querys, 2349))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        String imToken = jsonObject.optString("imKey");
                        // The IM token is handed to UserSession before the sticky
                        // UserInfoReadyEvent is posted, so subscribers of that event can rely on
                        // it.
                        UserSession.updateImToken(imToken);
                        boolean rimOpen = jsonObject.optInt(rimIsOpenKey) == 1;
                        saveRimIsOpen(rimOpen);
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new UserInfoReadyEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public static void saveUser(JSONObject userInfo, String account, String password, String sessionId) {
        // Uses account type 1.
        saveUserWithType(userInfo, account, password, sessionId, 1);
    }

    /**
     * With a non-null object it parses and stores the user, then requests the user settings. The
     * device, teenager and audio steps at the end run even when object is null, and in that case
     * loadAudioConfig uses whatever currentUser was set earlier.
     */
    public static void saveUserWithType(JSONObject object, String account, String password, String sessionId, int accType) {
        if (object != null) {
            currentUser = UserFactory.parseUser(object);
            // Every saved user gets id 1. The removeAll before put then leaves the box holding
            // only this user.
            currentUser.setId(1L);
            currentUser.setAccType(accType);
            currentUser.setAccount(account);
            currentUser.setOpenId(sessionId);
            if (!TextUtils.isEmpty(password)) {
                // When no password is given, the value from parseUser is kept.
                currentUser.setPassword(password);
            }

            Logger3.i(currentUser.toString());

            io.objectbox.Box<User> entityBox = DatabaseHolder.getDatabase().boxFor(User.class);
            entityBox.removeAll();
            entityBox.put(currentUser);

            // fetchUserSettings runs only when a user was parsed.
            fetchUserSettings();
        }
        DalneLinInternal.getInstance().dispatchMedia();
        loadTeenagerMode();
        // loadAudioConfig reads currentUser, so it has to come after the assignment above.
        loadAudioConfig();
    }

    /**
     * Resets the stored tokens to empty, the expiry to 0 and the norsatia switch to off.
     */
    public static void clearLoginData() {
        // The per-user keys are left in place: the uid-suffixed aristocrat value and
        // audio_currency. The IM open flags, the aristocrat URL and the loot and gift settings are
        // also untouched.
        UserFactory.clearUser();
        saveExpiresIn(0);
        saveAccessToken("");
        savePayToken("");
        savePf("");
        savePfkey("");
        saveNorsatiaSwitch(false);
        // the IM connection is the signed-in user's: signed out, the next user's chats must not read through it
        RongIMClient.getInstance().logout();
    }

}
