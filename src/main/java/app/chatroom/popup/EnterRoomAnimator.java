/*
 * Turns a room-entry event into a chat line and, when the user has a car, a car entry animation.
 * onEnterRoom builds a GiftDownloader whose callback renders the message. loadCarFiles then parses
 * the '|'-separated message into levelId, carId and mountType, queues badge and car files on that
 * downloader and starts it. showEnterMessage runs from the callback and reads those same fields
 * and the downloader's list to build HTML. It sends the HTML to two web views, adds a car view
 * when the car png exists and notifies the CompleteListener.
 */
package app.chatroom.popup;

import android.text.TextUtils;

import app.chat.RoomData;
import app.chat.js.GiftDownloader;
import app.chat.js.JavaScriptHelper;

import app.core.Logger2;
import app.core.Logger3;

import app.util.LevelIconUtils;
import app.util.UserSession;
import app.util.ValueSelector;

import app.util2.CodeListParser;
import app.util2.FileUtils;
import app.util2.UnicodeUtils;

import api2.UrlBuilder;

import base.CommonData;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.ui.EnterCarView;
import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

public class EnterRoomAnimator {
    public static final String TAG = "EnterAnimation";

    /**
     * Supplies hostId, count and the two web views the entry message is sent to.
     */
    public RoomData roomState;
    public RoomLayoutInitActivity activity;

    /**
     * Holds the car icon HTML once a car png exists; while it is empty, the no-car template is
     * used.
     */
    public String carIcon = "";
    /**
     * levelId, carId and mountType come from message fields 1, 14 and 6 and are read again when
     * the message renders.
     */
    public int levelId;
    public int carId;
    public int mountType;

    public GiftDownloader downloadTask;

    public CompleteListener completeListener;

    public EnterRoomAnimator(RoomLayoutInitActivity activity, RoomData state) {
        this.activity = activity;
        roomState = state;
    }

    private void loadCarFiles(String msgSrc, String badgeIds, String userName, int sid) {
        Logger2.debug(TAG, "loadFiles msg>>" + msgSrc + "badgeIds>>" + badgeIds);

        // Index 14 is read, so at least 15 fields are needed; shorter messages queue nothing and
        // never call downloadAll.
        final String[] msgValue = msgSrc.split("\\|");
        if (msgValue.length > 14) {
            // Parsing stops at the first bad number, and the fields after it keep their earlier
            // values.
            try {
                levelId = Integer.parseInt(msgValue[1]);
                carId   = Integer.parseInt(msgValue[14]);
                mountType = Integer.parseInt(msgValue[6]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            loadBadges(badgeIds, sid, mountType, levelId);

            // Car files are queued only when ValueSelector.select gives a positive id; their paths
            // and URLs are built from carId.
            int resolvedCarId = ValueSelector.select(carId, levelId, mountType);
            if (resolvedCarId > 0) {
                FileDownloadInfo carPng = new FileDownloadInfo();
                carPng.setPath(CommonData.carPngDir + carId + ".png");
                carPng.setUrl(UrlBuilder.getCarPngUrl(carId));
                carPng.setType(0);
                carPng.setState(0);
                downloadTask.downloadList.add(carPng);

                FileDownloadInfo carSwf = new FileDownloadInfo();
                carSwf.setPath(CommonData.carSwfDir + carId + ".swf");
                carSwf.setUrl(UrlBuilder.getCarSwfUrl(carId));
                carSwf.setType(0);
                carSwf.setState(0);
                downloadTask.downloadList.add(carSwf);
            }
            downloadTask.downloadAll();
        }
    }

    private void loadBadges(String badgeIds, int type, int mountType, int level) {
        Logger2.error(TAG, "==> setBadges: " + badgeIds);
        // Null, empty and the text "null" all mean no badges.
        boolean isValidBadgeIds = badgeIds != null && !badgeIds.equals("") && !badgeIds.equals("null");
        if (isValidBadgeIds) {
            ArrayList<Integer> codes = CodeListParser.parseCodeListFull(badgeIds, "\\,", -1, mountType, level);
            for (int i = 0; i < codes.size(); i++) {
                // Code 12219 queues no file; every other code becomes a type 1, state 0 badge
                // download.
                if (codes.get(i) != 12219) {
                    FileDownloadInfo info = new FileDownloadInfo();
                    int id = codes.get(i);
                    info.setPath(CommonData.badgepngDir + id + ".png");
                    info.setUrl(UrlBuilder.getBadgePngUrl(id));
                    info.setType(1);
                    info.setState(0);
                    downloadTask.downloadList.add(info);
                }
            }
        }
    }

    private void showEnterMessage(int richLevel, String lovelvl, int guardLevel,
                                  String userName, int sid, int cqjSkill, int roomId) {
        // A field-5 value of 1 returns before anything else runs, so there is no chat line, no car
        // view and no CompleteListener call.
        if (roomId == 1) {
            return;
        }

        Logger2.debug(TAG, "getTextById carId>>" + carId + "levelId>>" + levelId + "userName>>" + userName);
        String levelIconPath;
        // The host gets the host icon from roomState.count. Others get the rich icon only at
        // levelId 6 or above, or when sid equals UserSession.getUidOrDefault(). So another user at
        // level 5 gets an empty path.
        if (sid == roomState.hostId) {
            levelIconPath = LevelIconUtils.getHostLevelIconPath(activity, roomState.count);
        } else {
            if (levelId >= 6 || sid == UserSession.getUidOrDefault()) {
                levelIconPath = LevelIconUtils.getRichLevelIconPath(activity, levelId, roomId);
            } else {
                levelIconPath = "";
            }
        }

        StringBuilder sbNameIco = new StringBuilder();

        if (!TextUtils.isEmpty(lovelvl)) {
            Logger3.i("love badge: level " + richLevel + ", name " + lovelvl);
            String span = JavaScriptHelper.buildLoveLevelSpan(richLevel, lovelvl);
            sbNameIco.append(span)
                    .append(" ");
        }
        // Only guard levels 1 to 7 add a badge.
        if (guardLevel > 0 && guardLevel <= 7) {
            sbNameIco.append(JavaScriptHelper.buildGoldGuardianBadge(guardLevel))
                    .append(" ");
        }
        // 已下载完成的徽章
        for (int j = 0; j < downloadTask.downloadList.size(); j++) {
            FileDownloadInfo badgeFile = downloadTask.downloadList.get(j);
            // Type 1 limits this to the badge entries and leaves out the type 0 car files.
            if (badgeFile.getType() == 1 && badgeFile.getState() == 1) {
                sbNameIco.append(JavaScriptHelper.buildBadgeIfExists(badgeFile.getPath()))
                        .append(" ");
            }
        }

        int selected = ValueSelector.select(carId, levelId, mountType);
        if (selected > 0 && FileUtils.isFileExists(CommonData.carPngDir + selected + ".png")) {
            carIcon = JavaScriptHelper.buildCarIcon(selected + ".png");
        }
        Logger2.debug(TAG, "mCarIcon>>" + carIcon);

        // 添加坐骑
        String personHtml = JavaScriptHelper.wrapPerson(TextUtils.htmlEncode(userName), sid);
        String content;
        if (!carIcon.equals("")) {
            content = activity.getString(R.string.imi_room_enter_room_with_car,
                    sbNameIco.toString(),
                    levelIconPath,
                    personHtml,
                    carIcon
            );
        } else {
            content = activity.getString(R.string.imi_room_enter_room_no_car,
                    sbNameIco.toString(),
                    levelIconPath,
                    personHtml
            );
        }

        if (cqjSkill == 1) { // 财气诀
            content = content.concat("<br><font color=\"#ff0000\">此人背后有光，定是掌握了财气诀</font>");
        }

        Logger2.debug(TAG, "result>>" + content);

        // The same HTML goes to both contentView and webView.
        JavaScriptHelper.sendSeed(roomState.contentView,
                content, true, activity, activity.isChatOnly);
        JavaScriptHelper.sendSeed(roomState.webView,
                content, true, activity, activity.isChatOnly);

        // 有坐骑时显示进场车动画
        if (carId > 0 && FileUtils.isFileExists(CommonData.carPngDir + carId + ".png")) {
            showCarView(userName, CommonData.carPngDir + carId + ".png");
        }

        // Runs after both sends and the car view, so the listener sees a fully rendered entry.
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    private void showCarView(String userName, String path) {
        EnterCarView enterCarView = new EnterCarView(activity);
        activity.addEnterCarView(enterCarView);
        activity.getLifecycle().addObserver(enterCarView);
        enterCarView.setEnterCarInfo(new EnterCarInfo(userName, path));
    }

    public void setCompleteListener(CompleteListener listener) {
        completeListener = listener;
    }

    public void onEnterRoom(String msg, int richLevel, String lovelvl, int guardLevel, String badgeIds,
                            String userName, int sid, int cqjSkill) {
        Logger2.debug(TAG, "cqjSkill:" + cqjSkill);
        String unicodeString = UnicodeUtils.unescapeUnicodeSequences(userName);
        String messages = msg;
        // Field 5 is read right away, before any download. The callback later parses it as an int,
        // with an empty value counting as 0.
        String trailer = messages.split("\\|")[5];
        downloadTask = new GiftDownloader(() -> {
            int tt = 0;
            if (!TextUtils.isEmpty(trailer)) {
                tt = Integer.parseInt(trailer);
            }
            // A finishing activity skips rendering, and with it the CompleteListener.
            if (!activity.isFinishing()) {
                showEnterMessage(richLevel, lovelvl, guardLevel, unicodeString, sid, cqjSkill, tt);
            }
        });
        // The downloader must exist before this call, which adds to its list and starts it.
        loadCarFiles(messages, badgeIds, unicodeString, sid);
    }

    public interface CompleteListener {
        void onComplete();
    }
}
