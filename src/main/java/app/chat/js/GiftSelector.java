/*
 * Static helpers for the chosen chat gift and for two stored gift counts. The choice is saved
 * under "selected_gift" in SharedPrefs as "<category>_<id>", with "0_0" meaning none, and changes
 * are announced with GiftSelectEvent on the default EventBus. restoreSelectedGift reads that value
 * back and sets the selected flag on a gift list. The store-count methods read and update entries
 * with gift id 2418 or 1921 in CommonData.extraGifts.
 */
package app.chat.js;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftSelectEvent;

import org.greenrobot.eventbus.EventBus;

import base.CommonData;
import app.core.Logger;
import app.core.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class GiftSelector {
    /**
     * Treasure gifts are identified by their treasure id, and restoreSelectedGift compares this
     * value, not getGiftId, against the saved id.
     */
    public static int getRealGiftId(GiftInfo info) {
        if (info.getIsTreasure()) {
            return info.getTreasureId();
        }
        return info.getGiftId();
    }

    public static void unselectGift() {
        Logger.i("unSelectGift");
        EventBus.getDefault().post(new GiftSelectEvent(null, false));
        // "0_0" is the value restoreSelectedGift treats as no selection.
        SharedPrefs.getDefault().putImmediately("selected_gift", "0_0");
    }

    /**
     * Returns the store count of the first entry with id 2418, or 0 when the list is null or holds
     * no such entry, so a missing entry and a count of 0 look the same.
     */
    public static int getGift2418StoreNum() {
        if (CommonData.extraGifts == null) {
            return 0;
        }

        for (int i = 0; i < CommonData.extraGifts.size(); i++) {
            if (CommonData.extraGifts.get(i).getGiftId() == 2418) {
                return CommonData.extraGifts.get(i).getStoreNum();
            }
        }

        return 0;
    }

    /**
     * Same lookup as getGift2418StoreNum, for id 1921.
     */
    public static int getGift1921StoreNum() {
        if (CommonData.extraGifts == null) {
            return 0;
        }

        for (int i = 0; i < CommonData.extraGifts.size(); i++) {
            if (CommonData.extraGifts.get(i).getGiftId() == 1921) {
                return CommonData.extraGifts.get(i).getStoreNum();
            }
        }

        return 0;
    }

    public static void selectDefaultGift() {
        int defaultGiftId = 1106;

        // Saved as category 1 and id 1106, that is "1_1106", even when no common gift has that id.
        String saveInfo = "1" + "_" + defaultGiftId;
        SharedPrefs.getDefault().put("selected_gift", saveInfo);

        // Posts one selection event per matching entry, so nothing is posted if no gift with id
        // 1106 is in the list.
        for (GiftInfo gift : CommonData.commonGifts) {
            if (gift.getGiftId() == defaultGiftId) {
                Logger.i("Default gift applause selected.");
                EventBus.getDefault().post(new GiftSelectEvent(gift, true));
            }
        }
    }

    public static int restoreSelectedGift(List<GiftInfo> giftInfoList) {
        String sharePrefValue = SharedPrefs.getDefault().getString("selected_gift");
        Logger.i("save info: " + sharePrefValue);

        // The saved value must hold two integer parts joined by "_". For example, "1_1106" gives
        // category 1 and id 1106, and any other shape makes the parsing throw.
        String[] giftInfo = sharePrefValue.split("_");
        int giftCategoryType = Integer.valueOf(giftInfo[0]);
        int giftId = Integer.valueOf(giftInfo[1]);

        int selectedPos = -1;
        // For "0_0" the list is left untouched and -1 is returned.
        if (giftCategoryType == 0 && giftId == 0) {
            return selectedPos;
        }

        // Every non-matching gift is cleared. If several gifts match, all keep the flag and the
        // last index is returned.
        for (int i = 0; i < giftInfoList.size(); i++) {
            GiftInfo gift = giftInfoList.get(i);
            if (gift.getGiftCategoryType() == giftCategoryType && getRealGiftId(gift) == giftId) {
                gift.setSelected(true);
                selectedPos = i;
            } else {
                gift.setSelected(false);
            }
        }

        return selectedPos;
    }

    /**
     * A negative position, such as the -1 from restoreSelectedGift, is ignored.
     */
    public static void deselectGift(int selectedPos, List<GiftInfo> giftInfoList) {
        if (selectedPos >= 0) {
            GiftInfo gift = giftInfoList.get(selectedPos);
            gift.setSelected(false);
        }
    }

    public static void deselectAllGifts(ArrayList<GiftInfo> giftInfoList) {
        for (GiftInfo gift : giftInfoList) {
            gift.setSelected(false);
        }
    }

    public static void setGift2418StoreNum(int storeNum) {
        if (CommonData.extraGifts == null) {
            return;
        }

        // The first pass runs on an empty list too, so the entry is added to it as well.
        for (int i = 0; i == 0 || i < CommonData.extraGifts.size(); i++) {
            // Take a list of two entries without 2418. At i=1 the else branch adds the entry and
            // the size grows to 3. At i=2 the new entry matches, gets the count again and ends the
            // loop.
            if (i < CommonData.extraGifts.size() && CommonData.extraGifts.get(i).getGiftId() == 2418) {
                CommonData.extraGifts.get(i).setStoreNum(storeNum);
                break;
            } else if (i >= CommonData.extraGifts.size() - 1) {
                GiftInfo gift = new GiftInfo();
                gift.setGiftId(2418);
                gift.setStoreNum(storeNum);
                // New entries get category type 6 and an empty name.
                gift.setGiftCategoryType(6);
                gift.setGiftName("");
                CommonData.extraGifts.add(gift);
            }
        }
    }

    /**
     * Same insert-or-update as setGift2418StoreNum, for id 1921.
     */
    public static void setGift1921StoreNum(int storeNum) {
        if (CommonData.extraGifts == null) {
            return;
        }

        // The first pass runs on an empty list too, so the entry is added to it as well.
        for (int i = 0; i == 0 || i < CommonData.extraGifts.size(); i++) {
            if (i < CommonData.extraGifts.size() && CommonData.extraGifts.get(i).getGiftId() == 1921) {
                CommonData.extraGifts.get(i).setStoreNum(storeNum);
                break;
            } else if (i >= CommonData.extraGifts.size() - 1) {
                GiftInfo gift = new GiftInfo();
                gift.setGiftId(1921);
                gift.setStoreNum(storeNum);
                gift.setGiftCategoryType(6);
                gift.setGiftName("");
                CommonData.extraGifts.add(gift);
            }
        }
    }
}
