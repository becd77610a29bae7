/*
 * Turns raw room socket text into chat HTML and listener callbacks. handleRawMessages splits a
 * batch on the "$%^" delimiter, and dispatchMessage parses each piece as JSON. It routes the piece
 * by its code (kick, mute, seal) or, for non-positive codes, by its type (user entry, public chat,
 * whisper, broadcast, prize win). Each handler formats names and text through JavaScriptHelper and
 * passes the result to notifyPublic or notifyPrivate, which drop it when no listener is set. User
 * entries first download badge and car images through the shared downloadTask, userLevel and carId
 * fields, and post their message from the downloader's callback.
 */
package app.fruit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.chat.EmojiHelper;
import app.chat.js.GiftDownloader;
import app.chat.js.JavaScriptHelper;
import app.chat.js.SpeechChecker;
import app.api.ShowApi;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import app.util2.AssetUtil;
import app.util2.EmojiUtil;
import app.util2.FileUtils;
import app.util2.JsonUtils;
import app.util2.UnicodeUtils;
import app.util2.CodeListParser;

import base.CommonData;

import com.welvidor.natives.ivp.chatroom.entity.message.BroadCastBean;
import com.welvidor.natives.ivp.chatroom.entity.message.ChatBean;
import com.welvidor.natives.ivp.chatroom.entity.message.WinBean;
import com.welvidor.natives.ivp.chatroom.entity.message.WinMsgBean;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.sdk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import http.RtHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import api2.RequestParams;
import api2.UrlBuilder;

/**
 * 房间内文字消息处理
 */
public class RoomMessageHandler {

    /**
     * Must be an Activity whenever a message needs the UI thread, since several handlers cast it
     * to Activity for runOnUiThread or finish.
     */
    public Context context;
    public EnterRoomData roomData;
    public RoomMessageListener listener;
    /**
     * Downloader of the most recent user entry; handleUserEnter replaces it for every entry, and
     * prepareEnterRoom and addGiftDownloads append to whichever one it holds at the time.
     */
    public GiftDownloader downloadTask;
    /**
     * userLevel and carId are overwritten by prepareEnterRoom for each entry; showEnterRoomMessage
     * may also set carId to the level when it uses a level-based car image.
     */
    public int userLevel;
    public int carId;
    /**
     * Car icon markup of the last entry message built; reset to empty at each showEnterRoomMessage
     * call.
     */
    public String carImage = "";

    /**
     * The listener is not set here; until setListener is called every notification is dropped.
     */
    public RoomMessageHandler(Context context, EnterRoomData roomData) {
        this.context = context;
        this.roomData = roomData;
    }

    /**
     * 信息处理
     *
     * @param msg 原始字符串
     */
    public void handleRawMessages(String msg) {
        // The delimiter is escaped because split takes a regex; "A$%^B" gives "A" and "B", and a
        // leading delimiter yields an empty first piece that the loop below skips.
        String[] messages = msg.split("\\$%\\^");
        if (messages.length <= 0) {
            return;
        }

        for (String message : messages) {
            if (!message.isEmpty() && !message.equals("$%^")) {
                dispatchMessage(message);
            }
        }
    }

    /**
     * getInt throws when "code" is missing or not a number; the catch below then prints the trace
     * and drops the message, as it does for text that is not JSON.
     */
    private void dispatchMessage(final String message) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);

            int code = jsonObject.getInt("code");

            if (code == 34) {       // code 34 不处理
                return;
            }

            // Positive codes are room events whose fields are read here, with "msg" URL-decoded
            // before handleRoomEvent uses it. Zero or negative codes are chat items routed by
            // "type", and types not listed are ignored.
            if (code > 0) { // 房间内事件
                String msgJson = URLDecoder.decode(jsonObject.optString("msg"));
                int act = jsonObject.optInt("act");
                String fn = jsonObject.optString("fn");
                int fi = jsonObject.optInt("fi");
                String tn = jsonObject.optString("tn");
                int ti = jsonObject.optInt("ti");

                handleRoomEvent(code, act, fi, fn, ti, tn, msgJson, jsonObject);
            } else {
                int chatType = jsonObject.optInt("type");
                switch (chatType) {
                    // Only entry messages are moved to the UI thread; the other types run on the
                    // caller's thread.
                    case 1:
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleUserEnter(message);
                            }
                        });
                        break;
                    case 2:
                        handleChat(message);
                        break;
                    case 3:
                        handleWhisper(message);
                        break;
                    case 9:
                        handleBroadcast(message);
                        break;
                    case 10:
                        // imi_norsatia_self_prize || imi_norsatia_user_prize
                        handleWinPrize(message);
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param signCode 事件码
     * @param act      动作，为2时使用技能踢人提示
     * @param fi       操作者id
     * @param fn       操作者名
     * @param ti       目标用户id
     * @param tn       目标用户名
     */
    private void handleRoomEvent(int signCode, int act, int fi, String fn, int ti, String tn,
                                 String msgJson, JSONObject jsonObject) {
        // Kick (2), mute (3) and seal (26) are the only codes acted on; tips collects the text
        // shown in the room.
        String tips = "";
        switch (signCode) {
            case 2:
                // When the local user is the one kicked, a server request is made. Only if it
                // answers result 1 does a toast name the kicker and the hosting activity close. No
                // room tip is posted in this case.
                if (roomData.getUid() == ti) {
                    HashMap<String, Object> map = RequestParams.buildRoomParams(fi, ti, roomData.getRoomId());
                    String kickUserName = fn;
                    RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(map, 2205))
                            .subscribe(new ErrorHandlingObserver<JSONObject>() {
                                @Override
                                public void onNext(JSONObject js) {
                                    if (js.optInt("result") == 1) {
                                        String message = getContext(RoomMessageHandler.this)
                                                .getString(R.string.imi_room_tip_my_kick_off,
                                                        UnicodeUtils.unescape(kickUserName));
                                        ToastUtil.show(message);
                                        Activity activity = (Activity) getContext(RoomMessageHandler.this);
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }
                                }
                            });
                } else {
                    // The two strings take the names in opposite order: operator first for the
                    // skill kick, target first otherwise.
                    if (act == 2) { // 技能踢人
                        tips += context.getString(R.string.imi_room_user_kick_off_skill,
                                formatUserName(fi, fn), formatUserName(ti, tn));
                    } else {
                        tips += context.getString(R.string.imi_room_user_kick_off,
                                formatUserName(ti, tn), formatUserName(fi, fn));
                    }
                    notifyPublic(tips, true);
                    // Tells the listener that the local user performed the kick.
                    if (fi == roomData.getUid() && listener != null) {
                        listener.onKickShut(1, fn, tn);
                    }
                }
                break;
            case 3:
                handleShutUp(act, ti, tn, fn, fi);
                break;
            case 26: // 盖章
                // For seals the decoded msg holds the seal id as decimal text, e.g. "3" names the
                // asset imi_seal_3.png.
                int sealId = Integer.parseInt(msgJson);
                // A seal on the local user also gives a private tip; the host flag marks seals
                // placed by the room host.
                if (ti == roomData.getUid() && act == 1) {
                    String sealName = "imi_seal_" + sealId + ".png";
                    tips += context.getString(R.string.imi_room_my_seal,
                            formatUserName(fi, fn),
                            JavaScriptHelper.buildSealImage(sealName));
                    notifyPrivate(tips, fi == roomData.getHostId());
                }
                if (act == 1 && sealId > 0) {
                    String sealName = "imi_seal_" + sealId + ".png";
                    // Assigned rather than appended, so the public tip does not contain the
                    // private text built above.
                    tips = context.getString(R.string.imi_room_user_seal,
                            formatUserName(fi, fn),
                            formatUserName(ti, tn),
                            JavaScriptHelper.buildSealImage(sealName));
                    notifyPublic(tips, fi == roomData.getHostId());
                }
                // The listener hears every seal event, whatever the act or seal id.
                if (listener != null) {
                    listener.onSeal(ti, sealId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unescapes Unicode sequences in the name and HTML-encodes it, so its characters show as text
     * rather than markup, then wraps it with the user id.
     */
    private String formatUserName(int id, String name) {
        return JavaScriptHelper.wrapPerson(htmlText(UnicodeUtils.unescapeUnicodeSequences(name)), id);
    }

    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Static accessor used from the anonymous callbacks to reach the handler's context.
     */
    public static Context getContext(RoomMessageHandler handler) {
        return handler.context;
    }

    /**
     * @param act        0、2禁言，1解禁
     * @param tuid       被禁言对象
     * @param tpassport  被禁言对象
     * @param ipassport  操作用户
     * @param fuid    操作用户
     */
    private void handleShutUp(final int act, int tuid, final String tpassport, final String ipassport, int fuid) {
        // act 0 and 2 mute and 1 lifts the mute; any other value leaves tips empty, and that empty
        // string is still passed to notifyPublic below.
        String tips = "";
        switch (act) {
            case 0:
            case 2:
                // For the local user this shows a toast on the UI thread, stores the current time
                // in the default preferences under the host id as key, and calls onShutUp(true).
                if (roomData.getUid() == tuid) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(getContext(RoomMessageHandler.this).getString(
                                    R.string.imi_room_tip_my_shutup,
                                    UnicodeUtils.unescape(ipassport)));
                        }
                    });
                    SharedPrefs.getDefault().put(String.valueOf(roomData.getHostId()), System.currentTimeMillis());
                    if (listener != null) {
                        listener.onShutUp(true);
                    }
                }
                // Reported only when the local user issued the mute.
                if (roomData.getUid() == fuid && listener != null) {
                    listener.onKickShut(2, ipassport, tpassport);
                }
                tips += context.getString(R.string.imi_room_user_shutup,
                        formatUserName(tuid, tpassport),
                        formatUserName(fuid, ipassport));
                break;
            case 1:
                if (roomData.getUid() == tuid) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(R.string.imi_room_tip_my_recovery_speech);
                        }
                    });
                    // Removes the same host-id key that was written when the mute was set.
                    SharedPrefs.getDefault().remove(String.valueOf(roomData.getHostId()));
                    if (listener != null) {
                        listener.onShutUp(false);
                    }
                }
                tips += context.getString(R.string.imi_room_user_recovery_speech,
                        formatUserName(tuid, tpassport),
                        formatUserName(fuid, ipassport));
                break;
            default:
                break;
        }
        notifyPublic(tips, true);
    }

    /**
     * 处理用户加入房间时的消息
     *
     * @param user_msg 用户消息文本
     */
    public void handleUserEnter(final String user_msg) {
        // Only act 1 with non-null badge ids and msg is handled; other entry messages are ignored.
        EnterRoomData.UserMsgBean uMsgBean = JsonUtils.fromJson(user_msg, EnterRoomData.UserMsgBean.class);
        int act = uMsgBean.getAct();
        String god_id = uMsgBean.getUserBadgeIds();
        String msg = uMsgBean.getMsg();
        if (act == 1 && god_id != null && msg != null) {
            int fid = uMsgBean.getFi();

            String finalString = URLDecoder.decode(god_id);
            String finalString2 = URLDecoder.decode(msg);
            int cqjskill = uMsgBean.getCqjSkill();
            final String fn = UnicodeUtils.unescapeUnicodeSequences(uMsgBean.getFn());

            // This entry's downloader and levels, as a later entry replaces the shared fields
            // before these downloads end.
            final GiftDownloader[] task = new GiftDownloader[1];
            final int[] levels = new int[2];
            // The field is assigned before prepareEnterRoom because that method and
            // addGiftDownloads add their downloads to downloadTask. The lambda reads task[0] and
            // levels only when the downloader calls back.
            task[0] = downloadTask = new GiftDownloader(
                    () -> showEnterRoomMessage(fn, fid, cqjskill, task[0], levels[0], levels[1]));
            prepareEnterRoom(finalString2, finalString, fn, fid);
            // Copied after prepareEnterRoom, which sets userLevel and carId from this entry's
            // message; a later entry overwrites the fields but not this array.
            levels[0] = userLevel;
            levels[1] = carId;
        }
    }

    /**
     * 准备进入房间
     *
     * @param msg      进房用户的文本消息
     * @param god_id   挂件ids
     * @param fn     用户passport
     * @param fid 用户id
     */
    private void prepareEnterRoom(String msg, String god_id, String fn, int fid) {
        // Fields are split on '|', and at least 15 are needed. Index 1 is the level, index 6 is
        // passed on as the minimum count for badge parsing, and index 14 is the car id. A message
        // with 14 or fewer fields changes nothing and starts no download.
        String[] userMessage = msg.split("\\|");
        if (userMessage.length > 14) {
            // 用户等级
            userLevel = Integer.parseInt(userMessage[1]);
            // 坐骑
            carId = Integer.parseInt(userMessage[14]);

            // 房间内挂件图下载
            addGiftDownloads(god_id, fid, Integer.parseInt(userMessage[6]), userLevel);
            // 座驾
            if (carId > 0) {
                // A car id above zero queues both its png and swf as type 0 entries; type 1 is
                // kept for badges so showEnterRoomMessage can tell them apart.
                FileDownloadInfo downLoadInfo = new FileDownloadInfo();
                downLoadInfo.setPath(CommonData.carPngDir + carId + ".png");
                downLoadInfo.setUrl(UrlBuilder.getCarPngUrl(carId));
                downLoadInfo.setType(0);
                downLoadInfo.setState(0);
                downloadTask.downloadList.add(downLoadInfo);

                FileDownloadInfo swfInfo = new FileDownloadInfo();
                swfInfo.setPath(CommonData.carSwfDir + carId + ".swf");
                swfInfo.setUrl(UrlBuilder.getCarSwfUrl(carId));
                swfInfo.setType(0);
                swfInfo.setState(0);
                downloadTask.downloadList.add(swfInfo);
            } else if (carId == 0 && userLevel > 11) {
                // With no car and a level above 11, the level itself names the car image, e.g.
                // level 12 queues 12.png; no swf is queued for it.
                FileDownloadInfo downLoadInfo = new FileDownloadInfo();
                downLoadInfo.setPath(CommonData.carPngDir + userLevel + ".png");
                downLoadInfo.setUrl(UrlBuilder.getCarPngUrl(userLevel));
                downLoadInfo.setType(0);
                downLoadInfo.setState(0);
                downloadTask.downloadList.add(downLoadInfo);
            }

            // Starts every queued entry; showEnterRoomMessage runs from the downloader's callback.
            downloadTask.downloadAll();
        }
    }

    /**
     * 解析用户加入房间msg消息,包括显示挂件和等级图标，以及坐骑显示
     *
     * @param pasport 用户名
     * @param isRoomCharm 为1时追加财气诀提示
     * @param downloadTask 本次进房的下载任务（字段可能已被后进房的用户替换）
     * @param userLevel    本次进房用户的等级
     * @param carId        本次进房用户的坐骑
     */
    private void showEnterRoomMessage(String pasport, int uid, int isRoomCharm,
                                      GiftDownloader downloadTask, int userLevel, int carId) {
        // Builds the entry line from the level icon, the badges of downloads that reached state 1
        // and the car icon, then posts it publicly.
        String badgeString = "";
        String levelString = "";
        // level
        if (userLevel >= 6 || uid == UserSession.getUidOrDefault()) {
            String userLevelString = String.format(Locale.US, "%02d", userLevel + 1);
            if (AssetUtil.isAssetExists(context, "/assets/imifun/img/richlevel/imi_a_richlevel_" + userLevelString + ".png")) {
                levelString = JavaScriptHelper.buildRichLevelImage("imi_a_richlevel_" + userLevelString + ".png");
            }
        }

        // badge
        for (int i = 0; i < downloadTask.downloadList.size(); ++i) {
            FileDownloadInfo downLoadInfo = downloadTask.downloadList.get(i);
            if (downLoadInfo.getType() == 1 && downLoadInfo.getState() == 1) {
                badgeString += JavaScriptHelper.buildBadgeIfExists(downLoadInfo.getPath()) + " ";
            }
        }

        // car
        carImage = "";
        if (carId > 0) {
            if (FileUtils.isFileExists(CommonData.carPngDir + carId + ".png")) {
                carImage = JavaScriptHelper.buildCarIcon(carId + ".png");
            }
        } else if (carId == 0 && userLevel > 11) {
            if (FileUtils.isFileExists(CommonData.carPngDir + userLevel + ".png")) {
                carImage = JavaScriptHelper.buildCarIcon(userLevel + ".png");
                this.carId = userLevel;
            }
        }
        String msg;
        // The car variant of the string takes the car icon as a fourth argument.
        if (!carImage.equals("")) { // 有坐骑
            msg = context.getString(R.string.imi_room_enter_room_with_car, badgeString, levelString,
                    JavaScriptHelper.wrapPerson(htmlText(pasport), uid), carImage);
        } else { // 普通加入房间
            msg = context.getString(R.string.imi_room_enter_room_no_car, badgeString, levelString,
                    JavaScriptHelper.wrapPerson(htmlText(pasport), uid));
        }
        // A value of 1 appends a fixed red line to the entry message.
        if (isRoomCharm == 1) {
            msg += "<br><font color=\"#ff0000\">此人背后有光，定是掌握了财气诀</font>";
        }
        notifyPublic(msg, true);
    }

    /**
     * 添加挂件图到下载列表
     *
     * @param g_ids 挂件ids
     * @param level 用户等级
     */
    private void addGiftDownloads(String g_ids, int uid, int minCount, int level) {
        // Null, empty or the literal text "null" queues nothing.
        if (g_ids == null || g_ids.equals("") || g_ids.equals("null")) {
            return;
        }
        // Each id returned becomes a type 1 badge entry named id.png under the badge directory,
        // appended to downloadTask.
        ArrayList<Integer> idList = CodeListParser.parseCodeListFull(g_ids, "\\,", -1, minCount, level);
        for (int i = 0; i < idList.size(); i++) {
            FileDownloadInfo downLoadInfo = new FileDownloadInfo();
            Integer id = idList.get(i);
            downLoadInfo.setPath(CommonData.badgepngDir + id + ".png");
            downLoadInfo.setUrl(UrlBuilder.getBadgePngUrl(id));
            downLoadInfo.setType(1);
            downLoadInfo.setState(0);
            downloadTask.downloadList.add(downLoadInfo);
        }
    }

    /**
     * 悄聊消息，只处理 act 为0的消息
     */
    private void handleWhisper(String msg) {
        // Shown only when the speech check passes, the local user is the sender or receiver, and
        // act is 0; the result goes to the private channel.
        ChatBean chatBean = JsonUtils.fromJson(msg, ChatBean.class);
        int fid = chatBean.getFi();
        String fn = chatBean.getFn();
        int toid = chatBean.getTi();
        String tn = chatBean.getTn();
        String chatMsgText = null;
        try {
            // If decoding fails, chatMsgText stays null and is passed on as such.
            chatMsgText = URLDecoder.decode(chatBean.getMsg(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (SpeechChecker.checkSpeakPermission(chatMsgText, chatBean.getFiAuth(),
                chatBean.getFiLevel(), chatBean.getFiVip(), roomData.getPubChatState())) {
            // 悄聊
            if (roomData.getUid() == fid || roomData.getUid() == toid) {
                String message = EmojiUtil.processEmoji(context, htmlText(chatMsgText), "");

                StringBuilder messageSB = new StringBuilder();
                if (chatBean.getAct() == 0) {
                    // On either side, the local user's own name is replaced by a fixed literal.
                    String fFrom = fid == roomData.getUid() ? "你" : fn;
                    String fTo = toid == roomData.getUid() ? "你" : tn;

                    messageSB.append(context.getString(R.string.imi_room_chat_whisper_to,
                            formatUserName(fid, fFrom),
                            formatUserName(toid, fTo)));
                    messageSB.append(decorateMessage(chatBean.getFiLevel(), chatBean.getFiVip(),
                            EmojiHelper.parseEmojiText(message)));

                    notifyPrivate(messageSB.toString(), fid == roomData.getHostId());
                }
            }
        }
    }

    /**
     * 公聊消息
     *
     * @param msg 消息内容
     */
    private void handleChat(String msg) {
        // In public chat, act 0 is a plain line, act 1 and 2 are addressed to a target, and any
        // act above 2 is dropped before anything is posted.
        ChatBean chatBean = JsonUtils.fromJson(msg, ChatBean.class);
        int flevel = chatBean.getFiLevel();
        int act = chatBean.getAct();
        int fuid = chatBean.getFi();
        String fn = chatBean.getFn();

        // vip
        int fvip = chatBean.getFiVip();

        int toid = chatBean.getTi();
        String tn = chatBean.getTn();
        String msgJSON = null;

        try {
            msgJSON = URLDecoder.decode(chatBean.getMsg(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (SpeechChecker.canSpeak(msgJSON, chatBean.getFiAuth(), chatBean.getFiLevel(),
                roomData.getPubChatState())) {
            // The text is HTML-encoded and emoji-processed before the gift fields are cut out of
            // it below.
            String finalMessage = EmojiUtil.processEmoji(context, htmlText(msgJSON), "");

            String tipStr;
            if (act == 0) {
                tipStr = context.getString(R.string.imi_room_chat_say, formatUserName(fuid, fn));
            } else if (act <= 2) {
                tipStr = context.getString(R.string.imi_room_chat_say_to,
                        formatUserName(fuid, fn),
                        formatUserName(toid, tn));
            } else {
                return;
            }

            // 0、1
            if (act < 2) {
                tipStr += decorateMessage(chatBean.getFiLevel(), fvip, EmojiHelper.parseEmojiText(finalMessage));
            } else if (act <= 2) { // 礼物/魔法表情消息
                int lastIndex = finalMessage.lastIndexOf('|');
                String tmpStr = finalMessage.substring(0, lastIndex);

                int giftIndex = tmpStr.lastIndexOf('|');
                int giftId = Integer.parseInt(tmpStr.substring(giftIndex + 1));

                tmpStr = finalMessage.substring(0, giftIndex);
                String alt = finalMessage.substring(lastIndex + 1);

                final String flag = "%U3";
                int index = tmpStr.indexOf(flag);
                String preText;
                String postText = tmpStr;
                // Each %U3 marker becomes the gift's emoji image, or alt when ensureVipEmojiFile
                // gives null, and the text between markers is decorated. "hi%U3yo" yields
                // decorated "hi", the image, then decorated "yo" after the loop. The index + 3
                // skip matches the marker length.
                while (index >= 0) {
                    preText = postText.substring(0, index);
                    if (index > 0) {
                        tipStr += decorateMessage(flevel, fvip, preText);
                    }
                    postText = postText.substring(index + 3);

                    String assetName = EmojiHelper.ensureVipEmojiFile(giftId);
                    if (assetName == null) {
                        tipStr += alt;
                    } else {
                        tipStr += JavaScriptHelper.buildGiftImage(assetName);
                    }

                    index = postText.indexOf(flag);
                }
                tipStr += decorateMessage(flevel, fvip, postText);
            }

            notifyPublic(tipStr, fuid == roomData.getHostId());
        }
    }

    /**
     * 玩家是否获得幸运大奖
     * 只处理fruit类型的，其余忽略
     *
     * @param msg 消息内容
     */
    private void handleWinPrize(String msg) {
        // Only pf "fruit" is handled; the msg field is unescaped and parsed as a second JSON
        // document holding the winner and the gifts.
        WinBean winBean = JsonUtils.fromJson(msg, WinBean.class);
        String pf = winBean.getPf();
        String winMsg = winBean.getMsg();
        winMsg = UnicodeUtils.unescape(winMsg);

        WinMsgBean winMsgBean = JsonUtils.fromJson(winMsg, WinMsgBean.class);
        int userId = winMsgBean.getUserId();

        if ("fruit".equals(pf)) {
            int tipResId;
            // Self and other wins use different strings, chosen by comparing against the room
            // data's uid.
            if (userId == roomData.getUid()) {
                tipResId = R.string.imi_norsatia_self_prize;
            } else {
                tipResId = R.string.imi_norsatia_user_prize;
            }

            String tip = context.getString(tipResId, formatUserName(userId, winMsgBean.getNickname()));
            int count = 0;
            List<WinMsgBean.GiftsBean> giftList = winMsgBean.getGifts();
            // Each gift appends its count and name; count keeps the quantity of the last gift
            // whose id is one of the three listed.
            for (WinMsgBean.GiftsBean giftsBean : giftList) {
                int itemCount = giftsBean.getNums();
                int giftId = giftsBean.getGiftId();
                if (giftId == 1503 || giftId == 2337
                        || giftId == 2336) {
                    count = itemCount;
                }
                tip += context.getString(R.string.imi_fruit_prize_gift, itemCount, giftsBean.getGiftName());
            }

            // The tip is posted only if such a gift was won or the local user won; its final
            // character is dropped first.
            if (count >= 1 || userId == roomData.getUid()) {
                tip = tip.substring(0, tip.length() - 1);
                notifyPublic(tip, true);
            }

            // 只处理自己赢奖
            if (userId == UserSession.getUidOrDefault()) {
                if (listener != null) {
                    listener.onWinPrize(winMsgBean.getGifts());
                }
            }
        }
    }

    private String decorateMessage(int flevel, int fvip, String msg) {
        return JavaScriptHelper.wrapMsgLevel(flevel, fvip, msg);
    }

    /**
     * A missing or empty title falls back to a default, and the text then passes through
     * replaceFruitNames. act 1 and 3 go private, 2 and 4 go public, and others are dropped; all
     * are flagged as from the host.
     */
    private void handleBroadcast(String msg) {
        BroadCastBean broadCastBean = JsonUtils.fromJson(msg, BroadCastBean.class);
        Logger2.debug(broadCastBean.toString());
        String title = broadCastBean.getTitle();
        title = TextUtils.isEmpty(title) ? "公告" : title;
        String string = title + broadCastBean.getMsg();
        string = replaceFruitNames(string);
        int act = broadCastBean.getAct();
        switch (act) {
            case 1:
            case 3:
                notifyPrivate(string, true);
                break;
            case 2:
            case 4:
                notifyPublic(string, true);
                break;
            default:
                break;
        }
    }

    /**
     * Drops the tip when no listener is set, as notifyPublic below also does.
     */
    private void notifyPrivate(String tipMsg, boolean fHost) {
        if (listener != null) {
            listener.onPrivate(tipMsg, fHost);
        }
    }

    private void notifyPublic(String tipMsg, boolean fHost) {
        if (listener != null) {
            listener.onPublic(tipMsg, fHost);
        }
    }

    /**
     * 将广播内容中以转义文本形式出现的某些字眼做替换
     *
     * @param string 广播内容
     */
    private String replaceFruitNames(String string) {

        // The doubled backslash in Java source is one backslash, so each pattern has a literal
        // backslash before u and matches text still in escaped form, not the characters
        // themselves. Replacements run in sequence, each on the previous result.
        String ret = string.replace("\\u672c\\u8f6e", "\\u672c\\u5c4a")
                .replace("\\u6e38\\u620f\\u7684\\u5e78\\u8fd0\\u6c34\\u679c", "\\u6b66\\u6797\\u76df\\u4e3b")
                .replace("\\u9999\\u8549", "\\u53cc\\u513f")
                .replace("\\u8461\\u8404", "\\u8427\\u5cf0")
                .replace("\\u6a58\\u5b50", "\\u90ed\\u9756")
                .replace("\\u83e0\\u841d", "\\u97e6\\u5c0f\\u5b9d")
                .replace("\\u8349\\u8393", "\\u6768\\u8fc7")
                .replace("\\u82f9\\u679c", "\\u626b\\u5730\\u50e7")
                .replace("\\u68a8", "\\u4e1c\\u65b9\\u4e0d\\u8d25")
                .replace("\\u6728\\u74dc", "\\u4ee4\\u72d0\\u51b2")
                .replace("\\u6a31\\u6843", "\\u6bb5\\u8a89")
                .replace("\\u0021", "");

        return ret;
    }

    /**
     * Chained replacement on raw characters; each call works on the result of the previous one, so
     * the order decides any overlap between patterns.
     */
    private String replaceFruitNamesRaw(String string) {
        String ret = string
                .replace("香蕉", "双儿")
                .replace("葡萄", "萧峰")
                .replace("橘子", "郭靖")
                .replace("菠萝", "韦小宝")
                .replace("草莓", "杨过")
                .replace("苹果", "扫地僧")
                .replace("梨", "东方不败")
                .replace("木瓜", "令狐冲")
                .replace("樱桃", "段誉")
                .replace("本轮", "本届")
                .replace("游戏的幸运水果", "武林盟主")
                .replace("!", "");

        return ret;
    }

    /**
     * Callbacks receive HTML already built by the handler; fHost is true for host messages and for
     * several system tips.
     */
    public interface RoomMessageListener {

        /**
         * 私聊/悄聊/个人提示
         *
         * @param tipMsg 消息
         * @param fHost 发送者是否主持人
         */
        void onPrivate(String tipMsg, boolean fHost);

        /**
         * 公聊/群聊
         *
         * @param tipMsg 消息
         * @param fHost 发送者是否主持人
         */
        void onPublic(String tipMsg, boolean fHost);

        /**
         * 禁言/解禁
         *
         * @param shutUp true禁言，false解禁
         */
        void onShutUp(boolean shutUp);

        /**
         * 盖章
         *
         * @param uid 被盖章用户id
         * @param sealId 章类型
         */
        void onSeal(int uid, int sealId);

        /**
         * 自己踢出(1)或禁言(2)了别人
         *
         * @param fromNick 自己
         * @param toNick 对方
         */
        default void onKickShut(int action, String fromNick, String toNick) {
        }

        /**
         * Called only for fruit wins of the session user, with the gift list from the win message.
         */
        void onWinPrize(List<WinMsgBean.GiftsBean> giftBeanList);
    }

    /**
     * May be replaced or cleared at any time, since every listener call in the handler checks for
     * null.
     */
    public void setListener(RoomMessageListener listener) {
        this.listener = listener;
    }
}
