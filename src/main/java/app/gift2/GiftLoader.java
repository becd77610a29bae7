/*
 * Downloads the gift catalog, keeps a local copy in the ObjectBox Gift box, and maintains the
 * shared CommonData.extraGifts list of treasures, packages and stored items. fetchGifts sends the
 * local catalog version. A reply goes through handleGiftResponse, which clears the image cache
 * directories and saves the version when it changed, and replaces the stored rows from a non-empty
 * giftList. Its finally block then loads gift resources through CommonData, the same step the
 * error path reaches by loadFromAssets. buyPackage and fetchStuff first make sure extraGifts
 * exists, then feed their replies to parseGiftInfo, which rebuilds that list and notifies the
 * listener with message 1009.
 */
package app.gift2;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Message;
import android.text.TextUtils;

import app.api.ShowApi;
import app.chat.js.GiftSelector;
import app.core.DatabaseHolder;
import app.core.Logger3;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.dalnelin.BitmapHelper;
import app.network2.ErrorHandlingObserver;
import app.util.LongPair;
import app.util.UserSession;
import app.util2.FileUtils;
import app.util2.JsonUtils;

import api2.RequestParams;

import base.CommonData;

import com.welvidor.ivp.core.data.Gift;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.common.bean.response.GiftRaw;
import com.welvidor.natives.ivp.sdk.R;

import chat.callback.MessageGiftListener;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftLoader {

    /**
     * Passed as arg1 of the message that parseGiftInfo sends to the listener.
     */
    public static final int NO_FLAG = 0;

    /**
     * Used by fetchGifts when the request succeeds; it only forwards to handleGiftResponse.
     */
    public static void loadGifts(Context context, JSONObject jo, AssetManager assets, String[] assetList, String pngPath, MessageGiftListener listener) {
        handleGiftResponse(context, jo, assets, assetList, pngPath, listener);
    }

    /**
     * Used by fetchGifts when the request fails, so gift resources are still loaded through
     * CommonData without a server reply.
     */
    public static void loadFromAssets(AssetManager assets, String[] assetList, String pngPath, MessageGiftListener listener) {
        loadFromCache(assets, assetList, pngPath, listener);
    }

    public static void loadGiftInfo(JSONObject data, GiftInfo info, MessageGiftListener listener) {
        parseGiftInfo(data, info, listener);
    }

    /**
     * Empties the four gift image directories; handleGiftResponse calls it only when the server's
     * version differs from the saved one.
     */
    public static void registerDefaults() {
        FileUtils.clearDirectory(CommonData.pngDir);
        FileUtils.clearDirectory(CommonData.swfDir);
        FileUtils.clearDirectory(CommonData.gifDir);
        FileUtils.clearDirectory(CommonData.png32Dir);
    }

    /**
     * Handles a catalog reply by its code: 200 updates the version and the stored gifts, 501 and
     * 701 show the common server-error toast, and any other code shows the reply's message.
     * Whatever the code, and even when parsing throws, the finally block loads gift resources, so
     * the listener is handed on every completed call.
     */
    public static void handleGiftResponse(Context context, JSONObject jo, AssetManager assets, String[] assetList, String pngPath, MessageGiftListener listener) {

        try {
            int code = jo.optInt("code");
            switch (code) {
                case 200:
                    String newVer = jo.optString("version");
                    // optString gives "" when "version" is missing, so such a reply differs from
                    // any saved non-empty version and still clears the cache. The new version is
                    // saved only after the directories are cleared and BitmapHelper.warmGlideCache
                    // has run.
                    if (!newVer.equals(CommonData.getGiftVersion())) {
                        registerDefaults();
                        BitmapHelper.warmGlideCache(context);

                        CommonData.saveGiftVersion(newVer);
                    }
                    JSONObject data = jo.optJSONObject("data");
                    if (null != data) {
                        String list = data.optString("giftList");
                        // Only a non-empty giftList replaces the stored rows. A reply with no list
                        // or an empty one leaves the previous catalog in the box, even if the
                        // version changed.
                        if (!TextUtils.isEmpty(list)){
                            saveGiftList(convertRawGifts(JsonUtils.fromJsonList(list, new com.google.gson.reflect.TypeToken<List<GiftRaw>>() {
                            }.getType())));
                        }

                    }
                    break;
                case 501:
                case 701:
                    ToastUtil.show(R.string.imi_toast_common_server_error); //连接服务器出错
                    break;
                default:
                    // getString throws when "message" is absent; the exception is caught below and
                    // the finally block still loads resources.
                    String message = jo.getString("message");
                    ToastUtil.showText(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
                loadFromCache(assets, assetList, pngPath, listener);
        }
    }

    /**
     * Rebuilds CommonData.extraGifts in place. The caller's info goes first at index 0, then one
     * entry per treasure, one per package that has a detail array, and one per stored item, all
     * with category type 6. Returns at once when the list is null, which is why buyPackage and
     * fetchStuff create it beforehand. A JSONException from any required field stops the parse,
     * leaving the list partly filled and sending no message.
     */
    public static void parseGiftInfo(JSONObject data, GiftInfo info, MessageGiftListener listener) {
        try {
            if (null == CommonData.extraGifts)
                return;

            CommonData.extraGifts.clear();
            if (info != null) {
                CommonData.extraGifts.add(0, info);
            }

            // Treasures always get a store count of 1 and package type 0. The gift id is read from
            // "treasureId" and the treasure id from the record's "id".
            JSONArray treasureArray = data.getJSONArray("treasureList");
            for (int i = 0; i < treasureArray.length(); i++) {
                JSONObject jo = treasureArray.getJSONObject(i);
                GiftInfo gift = new GiftInfo();
                gift.setIsTreasure(true);
                gift.setGiftId(jo.getInt("treasureId"));
                gift.setStoreNum(1);
                gift.setTreasureId(jo.getInt("id"));
                gift.setGiftName(jo.getString("treasureName"));
                gift.setGiftCategoryType(6);
                gift.setPackageType(0);
                CommonData.extraGifts.add(gift);
            }

            JSONArray packageArray = data.getJSONArray("packageList");
            for (int i = 0; i < packageArray.length(); i++) {
                JSONObject jo = packageArray.getJSONObject(i);
                GiftInfo gift = new GiftInfo();
                gift.setGiftId(jo.getInt("packageId"));
                gift.setGiftName(jo.getString("packageName"));
                gift.setStoreNum(1);
                gift.setStoreType(jo.getInt("useType"));
                gift.setGiftCategoryType(6);
                gift.setVipLevel(jo.optInt("vipLevel"));
                gift.setRichLevel(jo.optInt("richLevel"));
                int packageType = jo.getInt("packageType");
                gift.setPackageType(packageType);
                // Picks the package icon file. Types 1001 to 1003 and 2001 to 2002 map to their
                // own level images, any other positive type uses giftPackage1.png, and zero or a
                // negative type gets an empty name. For example, packageType 2001 gives
                // gradLevel4.png and 7 gives giftPackage1.png.
                if (packageType > 0) {
                    if (packageType == 1001) {
                        gift.setFileName("gradlevel1.png");
                    } else if (packageType == 1002) {
                        gift.setFileName("gradLevel2.png");
                    } else if (packageType == 1003) {
                        gift.setFileName("gradLevel3.png");
                    } else if (packageType == 2001) {
                        gift.setFileName("gradLevel4.png");
                    } else if (packageType == 2002) {
                        gift.setFileName("gradLevel5.png");
                    } else if (packageType == 1 || packageType == 2 || packageType == 3) {
                        gift.setFileName("giftPackage1.png");
                    } else {
                        gift.setFileName("giftPackage1.png");
                    }
                } else {
                    gift.setFileName("");
                }
                Logger3.i("packageType>>" + packageType + "||id>>" + gift.getGiftId() + "||fileName>>" + gift.getFileName());
                JSONArray stuffArray = null;
                // A package without a "detail" array is skipped: continue comes before the add, so
                // the built GiftInfo is dropped and the loop goes on with the next package.
                try {
                    stuffArray = jo.getJSONArray("detail");
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;// 单条数据格式错误，忽略
                }

                ArrayList<GiftItemInfo> items = new ArrayList<>();
                for (int j = 0; j < stuffArray.length(); j++) {
                    JSONObject stuffJson = stuffArray.getJSONObject(j);
                    GiftItemInfo item = new GiftItemInfo();
                    item.setId(stuffJson.getInt("stuffSn"));
                    item.setName(stuffJson.getString("stuffName"));
                    item.setType(stuffJson.getInt("stuffType"));
                    item.setNum(stuffJson.getInt("stuffNums"));
                    int pType = stuffJson.getInt("packageType");
                    item.setPackageType(pType);
                    // Uses the same type-to-file table as the package icon above, applied to each
                    // detail item's own packageType.
                    if (pType > 0) {
                        if (pType == 1001) {
                            item.setFileName("gradlevel1.png");
                        } else if (pType == 1002) {
                            item.setFileName("gradLevel2.png");
                        } else if (pType == 1003) {
                            item.setFileName("gradLevel3.png");
                        } else if (pType == 2001) {
                            item.setFileName("gradLevel4.png");
                        } else if (pType == 2002) {
                            item.setFileName("gradLevel5.png");
                        } else if (pType == 1 || pType == 2 || pType == 3) {
                            item.setFileName("giftPackage1.png");
                        } else {
                            item.setFileName("giftPackage1.png");
                        }
                    } else {
                        item.setFileName("");
                    }
                    Logger3.i(("pType" + pType + "||id>>" + item.getId() + "||fileName>>" + item.getFileName()));
                    items.add(item);
                }
                gift.setItems(items);
                CommonData.extraGifts.add(gift);

            }

            // store_package is written only while the store_point preference is false. It becomes
            // true when info was given or either array has entries, and packages skipped for a
            // missing detail still count. For example, no info, no treasures and two packages
            // gives true.
            SharedPrefs pref = SharedPrefs.getDefault();
            boolean b = pref.getBoolean("store_point");
            if (!b) {
                boolean hasPackage = !(info == null && (treasureArray == null || treasureArray.length() <= 0)
                        && (packageArray == null || packageArray.length() <= 0));
                pref.put("store_package", hasPackage);
            }

            // Stored items come last in the list. Their store count is read from stuffNums instead
            // of being fixed at 1, and their package type is 0.
            JSONArray giftArray = data.getJSONArray("stuffList");
            for (int i = 0; i < giftArray.length(); i++) {
                JSONObject jo = giftArray.getJSONObject(i);
                GiftInfo gift = new GiftInfo();
                gift.setGiftId(jo.getInt("stuffSn"));
                gift.setGiftName(jo.getString("name"));
                gift.setStoreNum(jo.getInt("stuffNums"));
                gift.setStoreType(jo.getInt("useType"));
                gift.setGiftCategoryType(6);
                gift.setPackageType(0);
                gift.setVipLevel(jo.optInt("vipLevel"));
                gift.setRichLevel(jo.optInt("richLevel"));
                CommonData.extraGifts.add(gift);
            }


            // Reached only after all three arrays have been parsed, so the listener gets message
            // 1009 only for a fully rebuilt list.
            Message msg = new Message();
            msg.what = 1009;
            msg.arg1 = NO_FLAG;

            listener.onSendMsg(msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the assets, asset names, image path and listener to CommonData.loadGiftResources; both
     * handleGiftResponse's finally block and loadFromAssets end here.
     */
    public static void loadFromCache(AssetManager assets, String[] assetList, String pngPath, MessageGiftListener listener) {
        CommonData.loadGiftResources(assets, assetList, pngPath, listener);
    }

    /**
     * Maps each raw gift to a Gift whose id is its 1-based position, so three raws get ids 1, 2
     * and 3; since saveGiftList clears the box first, these ids are reused on every refresh. The
     * description joins the non-empty tip fields with newlines in the order prize, luxury, tool,
     * plain, special, each except the plain tip led by its bracketed label. For example, a prize
     * tip "A" and a plain tip "B" give the prize label with "A", a newline, then "B".
     */
    @NotNull
    public static List<Gift> convertRawGifts(List<GiftRaw> raws) {
        List<Gift> gifts = new ArrayList<>();
        for (int i = 0; i < raws.size(); i++) {
            GiftRaw raw = raws.get(i);

            Gift gift = new Gift();
            gift.setId(i + 1);
            gift.setAchieveLevel(raw.getAchieveLevel());
            gift.setCategoryId(raw.getCategoryId());
            gift.setDeamonLevel(raw.getDeamonLevel());
            gift.setDisplayType(raw.getDisplayType());
            gift.setGiftName(raw.getGiftName());
            gift.setGiftSenderCurrency(raw.getGiftSenderCurrency());
            gift.setGiftSn(raw.getGiftSn());
            gift.setGiftType(raw.getGiftType());
            gift.setIsNewUserGift(raw.getIsNewUserGift());
            gift.setLotteryType(raw.getLotteryType());
            gift.setMobileLiveShow(raw.getMobileLiveShow());
            gift.setRichLevel(raw.getRichLevel());
            gift.setUserId(raw.getUserId());
            gift.setVipLevel(raw.getVipLevel());
            gift.setLoveLevel(raw.getRealloveLevel());

            String desc = "";
            if (!raw.getPrizeTips().equals("")) {
                desc += "【中奖】" + raw.getPrizeTips();
            }

            if (!raw.getLuxuryTips().equals("")) {
                if (desc.length() > 0) {
                    desc += "\n";
                }
                desc += "【奢侈】" + raw.getLuxuryTips();
            }
            if (!raw.getToolTips().equals("")) {
                if (desc.length() > 0) {
                    desc += "\n";
                }
                desc += "【道具】" + raw.getToolTips();
            }
            if (!raw.getPlainTips().equals("")) {
                if (desc.length() > 0)
                    desc += "\n";
                desc += raw.getPlainTips();
            }
            if (!raw.getSpecialTips().equals("")) {
                if (desc.length() > 0) {
                    desc += "\n";
                }
                desc += "【特殊】" + raw.getSpecialTips();
            }
            gift.setDesc(desc);
            gifts.add(gift);
        }
        return gifts;
    }

    /**
     * Asks the server for the gift list, sending "0" as the version when the local Gift box is
     * empty and the saved version otherwise. Success goes to loadGifts and failure to
     * loadFromAssets, so both paths end in loading gift resources.
     */
    public static void fetchGifts(final Context t, final String[] sd_assetList,
                                  final String sd_pngPath, final MessageGiftListener listener) {

        String version = "0";
        if (!DatabaseHolder.getDatabase().boxFor(Gift.class).isEmpty()) {
            version = CommonData.getGiftVersion();
        }

        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(RequestParams.giftListParams(version), 1090))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFromAssets(t.getAssets(), sd_assetList, sd_pngPath, listener);
                    }

                    @Override
                    public void onNext(JSONObject jo) {
                        loadGifts(t, jo, t.getAssets(), sd_assetList, sd_pngPath, listener);
                    }
                });
    }

    // 购买百宝箱
    public static void buyPackage(final int packageId, GiftInfo info, MessageGiftListener listener) {
        // parseGiftInfo returns early on a null list, so the list is created here before the
        // request.
        if (null == CommonData.extraGifts) {
            CommonData.extraGifts = new ArrayList<>();
        }

        HashMap<String, Object> params = RequestParams.buyPackageParams(UserSession.getUidOrDefault(), packageId);
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchRoomInfo(params, 1102))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jo) {
                        // The reply's "data" object is parsed into extraGifts, which sends message
                        // 1009 before the toast. Message 1010 then carries the amount and
                        // conchAmount balances as a LongPair, and the gift selection is cleared
                        // last.
                        loadGiftInfo(jo.optJSONObject("data"), info, listener);
                        ToastUtil.show(R.string.imi_toast_giftpackage_put);
                        //send notification to change balance
                        LongPair balance = new LongPair(jo.optLong("amount"), jo.optLong("conchAmount"));
                        Message balanceMsg = new Message();
                        balanceMsg.what = 1010;
                        balanceMsg.arg1 = 0;
                        balanceMsg.obj = balance;
                        listener.onSendMsg(balanceMsg);

                        GiftSelector.unselectGift();
                    }
                });
    }

    // 储藏室-背包
    public static void fetchStuff(GiftInfo info, MessageGiftListener listener) {
        // Same guard as buyPackage, so the reply can be parsed into the list.
        if (null == CommonData.extraGifts) {
            CommonData.extraGifts = new ArrayList<>();
        }

        HashMap<String, Object> params = RequestParams.stuffParams(UserSession.getUidOrDefault());
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 1101))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Unlike buyPackage, the whole reply object is parsed, so the treasure,
                        // package and stuff arrays must sit at its top level.
                        loadGiftInfo(jsonObject, info, listener);
                    }
                });
    }

    /**
     * Deletes every stored gift and then writes the new list, so the box holds only the latest
     * catalog; GiftQuery.saveGifts, by contrast, writes without clearing.
     */
    public static void saveGiftList(List<Gift> gifts) {
        io.objectbox.Box<Gift> box = DatabaseHolder.getDatabase().boxFor(Gift.class);
        box.removeAll();
        box.put(gifts);
    }
}
