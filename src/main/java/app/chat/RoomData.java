/*
 * Holds the state of one chat room screen: host and room ids, the viewer's balances and guard
 * level, guard users, draft text, and references to the room's views and listeners. init fills the
 * ids and welcome notice from a Bundle and then notifies a MessageGiftListener. reset returns ids,
 * views, listeners and guard data to empty values and leaves the other fields alone.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welvidor.natives.ivp.common.bean.GuardUserInfo;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.MarqueeTextView;
import com.welvidor.natives.ivp.sdk.R;

import app.chat.js.JavaScriptHelper;
import app.core.Logger2;
import app.util2.AssetUtil;
import app.util2.FileUtils;
import base.CommonData;
import chat.callback.MessageGiftListener;
import chat.callback.PrivateMessageListener;

import java.util.ArrayList;

public class RoomData {
    public String hostNick;

    public boolean isReady = false;
    public boolean isOpen = false;

    public EditText inputField;

    public View contentView;
    public LollipopFixedWebView webView;
    public MarqueeTextView marqueeView;
    public LollipopFixedWebView secondWebView;
    public String draftText;
    public RunwayGiftPopup controller;

    public String privNotice;
    public PrivateMessageListener handler;

    public String draftTitle;
    public String draftSubtitle;
    public String draftFooter;
    public boolean isLoading;
    public boolean isSelected;
    public int draftIndex;

    public static final String TAG = "RoomData";
    /**
     * The strings start with 0, 1, 5 and 10; from 22 on they hold the same values as luckyAmounts.
     */
    public static final String[] presetAmounts = {"0", "1", "5", "10", "22", "50", "66", "99", "100", "520", "999", "1314", "3344"};
    public static final int[] luckyAmounts = {22, 50, 66, 99, 100, 520, 999, 1314, 3344};

    public RoomAudienceInfo audienceInfo;
    public ArrayList<GuardUserInfo> guardUsers;
    public int guardCount;

    public int hostId = 0;
    public String roomId = "";
    public String roomName = "";
    public int roomType = 0;
    public String roomCode = null;
    public long amount = 0;
    /** The viewer's conch balance, updated from each gift reply. */
    public long conchAmount = 0;
    /** The viewer's guard level in this room; guard gifts need at least the gift's level. */
    public int guardLevel = 0;
    public long lastUpdateTime = 0;

    public int count = 0;

    /**
     * Fields not set here keep their declared initial values; guardUsers starts as an empty list
     * rather than null.
     */
    public RoomData() {
        hostNick = "";
        privNotice = "";
        contentView = null;
        secondWebView = null;
        handler = null;
        isLoading = false;
        guardUsers = new ArrayList<>();
    }

    /**
     * Packs what and arg1 into a new Message and passes it straight to the listener's onSendMsg; a
     * null listener throws.
     */
    private void sendMessage(int what, int arg1, MessageGiftListener messageListeners) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        messageListeners.onSendMsg(message);
    }

    /**
     * Reads the room from bundle: missing string keys leave null fields and missing numbers give
     * 0. Any exception, including one from a null bundle or listener, is logged, and the 1010
     * notification is then skipped.
     */
    public void init(Context ctx, Bundle bundle, MessageGiftListener messageListeners) {
        try {
            this.roomId = bundle.getString("roomId");
            this.hostId = bundle.getInt("hostId");
            this.hostNick = bundle.getString("hostNick");
            this.amount = bundle.getLong("amount");

            this.privNotice = bundle.getString("privNotice");
            // With no notice supplied, the default welcome text is used with the cup image
            // appended. The image is first copied from assets into pngDir when it is absent; the
            // copy is skipped if pngDir is null.
            if (TextUtils.isEmpty(this.privNotice)) {
                if (CommonData.pngDir != null && !FileUtils.isFileExists(CommonData.pngDir + "cup.png")) {
                    AssetUtil.copyAsset(ctx.getAssets()
                            , "imifun/img/gift/cup.png", CommonData.pngDir + "cup.png");
                }
                this.privNotice = ctx.getString(R.string.imi_room_default_welcome) + JavaScriptHelper.buildGiftImage("cup.png");
            }

            // Notifies the listener with what 1010 and arg1 1, only after all the fields above are
            // set.
            sendMessage(1010, 1, messageListeners);
        } catch (Exception e) {
            Logger2.error(TAG, "==> init exception: " + e.toString());
        }
    }

    /**
     * Removes every <, > and | character and every %; for example, "a<b>|c%" becomes "abc". A null
     * input throws.
     */
    public String stripTags(String str) {
        String strNoHtml = str.replaceAll("\\<|\\>|\\||%", "");
        return strNoHtml.replaceAll("<([^>]*)>", "");
    }

    /**
     * Leaves roomName, roomType, privNotice, conchAmount, count, lastUpdateTime and the draft
     * fields unchanged. guardUsers is cleared in place, so any other reference to the same list
     * also sees it empty.
     */
    public void reset() {
        this.hostId = 0;
        this.hostNick = "";
        this.roomId = "";
        this.roomCode = null;
        this.inputField = null;
        this.isOpen = false;
        this.amount = 0;
        this.secondWebView = null;
        this.contentView = null;
        this.handler = null;
        this.controller = null;
        if (this.guardUsers != null) {
            this.guardUsers.clear();
        }
        this.guardCount = 0;
        this.guardLevel = 0;
    }
}
