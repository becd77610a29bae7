/*
 * Records Umeng analytics events through MobclickAgent.onEvent, using the string constants below
 * as event ids. Many helpers first ask isNewUser, which reads a flag on the current UserSession
 * user. Depending on the answer they choose between a newuser_ id and a content_ or game_ id, or
 * send nothing at all, and some also write a Logger2 debug line. Every member is static and none
 * holds mutable state, so calls need no order. Helpers that call isNewUser do need
 * UserSession.getUser() to return a user.
 */
package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

import app.core.Logger2;
import app.util.UserSession;

public class EventTracker {

    /**
     * Entry ids for the main, rank, found and mine screens. The string value, not the constant
     * name, is the id handed to the SDK, so editing a value changes what gets recorded.
     */
    public static final String ENTRY_MAIN_FOLLOW = "entry_main_follow";
    public static final String ENTRY_RANK = "entry_rank";
    public static final String ENTRY_FOUND_MALL = "entry_found_mall";
    public static final String ENTRY_FOUND_PACKAGE = "entry_found_package";
    public static final String ENTRY_FOUND_FAMILY = "entry_found_family";
    public static final String ENTRY_FOUND_SHARE = "entry_found_share";
    public static final String ENTRY_FOUND_HOST_AUTH = "entry_found_host_auth";
    public static final String ENTRY_MINE_FOLLOW = "entry_mine_follow";
    public static final String ENTRY_MINE_FANS = "entry_mine_fans";
    public static final String ENTRY_MINE_FAMILY = "entry_mine_family";
    public static final String ENTRY_MINE_LOVE = "entry_mine_love";
    public static final String ENTRY_MINE_SWEET = "entry_mine_sweet";
    public static final String ENTRY_MINE_RECHARGE = "entry_mine_recharge";
    public static final String ENTRY_MINE_EXCHANGE = "entry_mine_exchange";
    public static final String ENTRY_MINE_ACHIEVE = "entry_mine_achieve";
    public static final String ENTRY_MINE_SKILL = "entry_mine_skill";
    public static final String ENTRY_MINE_RICH = "entry_mine_rich";
    public static final String ENTRY_MINE_VIP = "entry_mine_vip";
    public static final String ENTRY_MINE_GARAGE = "entry_mine_garage";
    public static final String ENTRY_MINE_BADGE = "entry_mine_badge";
    public static final String ENTRY_MINE_SETTING = "entry_mine_setting";

    // register success
    public static final String REGIST_SUCCESS = "regist_success";

    // new user, content and game events
    public static final String NEWUSER_ENTER_MAINPAGE = "newuser_enter_mainpage";
    /**
     * The four stay-duration ids are picked by trackStayDuration. For the newuser_ and
     * content_/game_ pairs that follow, the helpers choose one or the other by isNewUser.
     */
    public static final String CONTENT_NEWUSER_MAINPAGE_CLICK_HOST = "content_newuser_mainpage_click_host";
    public static final String CONTENT_NEWUSER_STAY_DURATION_WITHIN_1 = "content_newuser_stay_duration_within_1";
    public static final String CONTENT_NEWUSER_STAY_DURATION_WITHIN_3 = "content_newuser_stay_duration_within_3";
    public static final String CONTENT_NEWUSER_STAY_DURATION_WITHIN_10 = "content_newuser_stay_duration_within_10";
    public static final String CONTENT_NEWUSER_STAY_DURATION_10 = "content_newuser_stay_duration_10";
    public static final String NEWUSER_DOLL = "newuser_doll";
    public static final String NEWUSER_MESSAGE = "newuser_message";
    public static final String NEWUSER_MISSION = "newuser_mission";
    public static final String CONTENT_GIFT_PANEL_SEND = "content_gift_panel_send";
    public static final String CONTENT_GIFT_PANEL_RECHARGE = "content_gift_panel_recharge";
    public static final String NEWUSER_GIFTPANEL = "newuser_giftpanel";
    public static final String NEWUSER_ONE_YUAN_DRAW_CLICK_BUY = "newuser_one_yuan_draw_click_buy";
    public static final String CONTENT_FOLLOW_BUTTON = "content_follow_button";
    public static final String NEWUSER_ONE_YUAN_ROOM_ENTRY_CLICK = "newuser_one_yuan_room_entry_click";
    public static final String CONTENT_FOLLOW_DIALOG = "content_follow_dialog";
    public static final String NEWUSER_ONE_YUAN_ROOM_ENTRY_VISIBLE = "newuser_one_yuan_room_entry_visible";
    public static final String NEWUSER_ROLLER = "newuser_roller";
    public static final String GAME_ROLLER_CLICK = "game_roller_click";
    public static final String NEWUSER_LIAOMEI = "newuser_liaomei";
    public static final String GAME_LIAOMEI_CLICK = "game_liaomei_click";
    public static final String NEWUSER_WEEK_CARD_ENTRY_CLICK = "newuser_week_card_entry_click";
    public static final String NEWUSER_WEB = "newuser_web";
    public static final String GAME_WEB_HALF_CLICK = "game_web_half_click";
    public static final String NEWUSER_WEEK_CARD_ENTRY_VISIBLE = "newuser_week_card_entry_visible";
    public static final String GAME_DOLL_CLICK = "game_doll_click";
    public static final String NEWUSER_GIFTPANEL_RECHARGE = "newuser_giftpanel_recharge";
    public static final String NEWUSER_ENTRY_GAME = "newuser_entry_game";

    // 语音陪陪
    public static final String VOICE_MAIN_TAB_CLICKED = "voice_main_tab_clicked";
    /**
     * No helper in this class refers to these ids. Within this class they can be sent through
     * trackEvent or trackEventAndLog.
     */
    public static final String VOICE_GREET_ALL_CLICKED = "voice_greet_all_clicked";
    public static final String VOICE_MAIN_CALL_CLICKED = "voice_main_call_clicked";
    public static final String VOICE_MATCH_ENTRY_CLICKED = "voice_match_entry_clicked";
    public static final String VOICE_ORDER_ENTRY_CLICKED = "voice_order_entry_clicked";
    public static final String VOICE_GREET_ENTRY_CLICKED = "voice_greet_entry_clicked";
    public static final String VOICE_GREET_ONE_CLICKED = "voice_greet_one_clicked";
    public static final String VOICE_CANCEL_MATCH_CLICKED = "voice_cancel_match_clicked";
    public static final String VOICE_AUDITION_CLICKED = "voice_audition_clicked";
    public static final String VOICE_CALL_HISTORY_ENTRY_CLICKED = "voice_call_history_entry_clicked";
    public static final String VOICE_CHAT_HISTORY_CLICKED = "voice_chat_history_clicked";
    public static final String VOICE_SETTING_ENTRY_CLICKED = "voice_setting_entry_clicked";
    public static final String VOICE_ALIAS_ENTRY_CLICKED = "voice_alias_entry_clicked";
    public static final String VOICE_ALIAS_INFO_CLICKED = "voice_alias_info_clicked";
    public static final String VOICE_PROFILE_SEND_MESSAGE_CLICKED = "voice_profile_send_message_clicked";
    public static final String VOICE_PROFILE_CALL_CLICKED = "voice_profile_call_clicked";

    /**
     * Live-room entry ids. ENTRY_LIVE_MISSION is also the id trackMission sends for users who are
     * not new.
     */
    public static final String ENTRY_LIVE_MORE_RECHARGE = "entry_live_more_recharge";
    public static final String ENTRY_LIVE_MORE_TRUMPET = "entry_live_more_trumpet";
    public static final String ENTRY_LIVE_MORE_PACKAGE = "entry_live_more_package";
    public static final String ENTRY_LIVE_MORE_MINE = "entry_live_more_mine";
    public static final String ENTRY_LIVE_MORE_SKILL = "entry_live_more_skill";
    public static final String ENTRY_LIVE_HONOR_BADGE = "entry_live_honor_badge";
    public static final String ENTRY_LIVE_HONOR_SHOW = "entry_live_honor_show";
    public static final String ENTRY_LIVE_AUDIENCE = "entry_live_audience";
    public static final String ENTRY_LIVE_PRIVATE = "entry_live_private";
    public static final String ENTRY_LIVE_MESSAGE = "entry_live_message";
    public static final String ENTRY_LIVE_FOCUS = "entry_live_focus";
    public static final String ENTRY_LIVE_MISSION = "entry_live_mission";
    public static final String ENTRY_LIVE_FASTGIFT = "entry_live_fastgift";

    // 附近
    public static final String NORMAL = "normal";
    /**
     * NEARBY and NORMAL are not event ids. They are the two source values getSourceType returns
     * for the sweet_ recharge, gift and message helpers.
     */
    public static final String NEARBY = "nearby";
    public static final String SWEET_START_CLICKED = "sweet_start_clicked";
    public static final String SWEET_CONVERSATION_LIST_ITEM_CLICKED = "sweet_conversation_list_item_clicked";
    public static final String SWEET_NEARBY_ENTRY_CLICKED = "sweet_nearby_entry_clicked";
    public static final String SWEET_NEARBY_LIST_ITEM_CLICKED = "sweet_nearby_list_item_clicked";
    public static final String SWEET_SEND_MESSAGE_BUTTON_CLICKED = "sweet_send_message_button_clicked";
    public static final String SWEET_SEND_GIFT_BUTTON_CLICKED = "sweet_send_gift_button_clicked";
    public static final String SWEET_RECHARGE_BUTTON_CLICKED = "sweet_recharge_button_clicked";
    public static final String SWEET_ROOM_LINK_CLICKED = "sweet_room_link_clicked";
    public static final String SWEET_VIDEO_CLICKED = "sweet_video_clicked";
    public static final String SWEET_AUTO_REPLY_CLICKED = "sweet_auto_reply_clicked";

    /**
     * Sends the host-click id only for new users, after a debug line prefixed with
     * UserSession.getUidOrDefault(). For other users it writes neither the log line nor the event.
     */
    public static void trackNewUserHostClick(Context context) {
        if (isNewUser()) {
            Logger2.debug(UserSession.getUidOrDefault() + " new user click host");
            MobclickAgent.onEvent(context, CONTENT_NEWUSER_MAINPAGE_CLICK_HOST);
        }
    }

    /**
     * Generic new-user gate. It sends the given id unchanged and returns true only when isNewUser
     * holds. A false result means nothing was sent or logged.
     */
    public static boolean trackNewUserEvent(Context context, String event) {
        if (isNewUser()) {
            Logger2.debug(UserSession.getUidOrDefault() + " new user " + event);
            MobclickAgent.onEvent(context, event);
            return true;
        }
        return false;
    }

    public static void trackFollowButton(Context context) {
        MobclickAgent.onEvent(context, CONTENT_FOLLOW_BUTTON);
    }

    public static void trackFollowDialog(Context context) {
        MobclickAgent.onEvent(context, CONTENT_FOLLOW_DIALOG);
    }

    /**
     * Picks one of two ids by isNewUser for each game type code: 8 gives NEWUSER_DOLL or
     * GAME_DOLL_CLICK, 7 the liaomei pair, 66 the roller pair and 2 the web pair. Any other code
     * matches no case and sends nothing, with no error.
     */
    public static void trackGameOrNewUserClick(Context context, int gameClickedType) {
        switch (gameClickedType) {
            case 8:
                if (isNewUser()) {
                    MobclickAgent.onEvent(context, NEWUSER_DOLL);
                } else {
                    MobclickAgent.onEvent(context, GAME_DOLL_CLICK);
                }
                break;
            case 7:
                if (isNewUser()) {
                    MobclickAgent.onEvent(context, NEWUSER_LIAOMEI);
                } else {
                    MobclickAgent.onEvent(context, GAME_LIAOMEI_CLICK);
                }
                break;
            case 66:
                if (isNewUser()) {
                    MobclickAgent.onEvent(context, NEWUSER_ROLLER);
                } else {
                    MobclickAgent.onEvent(context, GAME_ROLLER_CLICK);
                }
                break;
            case 2:
                if (isNewUser()) {
                    MobclickAgent.onEvent(context, NEWUSER_WEB);
                } else {
                    MobclickAgent.onEvent(context, GAME_WEB_HALF_CLICK);
                }
                break;
        }
    }

    /**
     * True only when getIs3DayUser() equals exactly 1; any other value, such as 0 or 2, counts as
     * not new. The flag is read again on each call and never cached, so the answer follows the
     * current session user.
     */
    public static boolean isNewUser() {
        return UserSession.getUser().getIs3DayUser() == 1;
    }

    /**
     * Plain pass-through with no new-user check and no log line; trackEventAndLog adds the debug
     * line.
     */
    public static void trackEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /**
     * Sends exactly one event on every call: NEWUSER_MISSION for new users and ENTRY_LIVE_MISSION
     * otherwise. The result tells which id was sent, true for the new-user one. This differs from
     * trackNewUserEvent, where false means nothing was sent.
     */
    public static boolean trackMission(Context context) {
        if (isNewUser()) {
            MobclickAgent.onEvent(context, NEWUSER_MISSION);
            return true;
        } else {
            MobclickAgent.onEvent(context, ENTRY_LIVE_MISSION);
            return false;
        }
    }

    /**
     * Sends the same event as trackEvent, then logs. The log line comes after onEvent returns, so
     * an exception thrown from the SDK call would skip it.
     */
    public static void trackEventAndLog(Context context, String event) {
        MobclickAgent.onEvent(context, event);
        Logger2.debug("umeng " + event);
    }

    /**
     * Exactly one id is sent per call: NEWUSER_GIFTPANEL_RECHARGE for new users and
     * CONTENT_GIFT_PANEL_RECHARGE for everyone else.
     */
    public static void trackGiftPanelRecharge(Context context) {
        if (isNewUser()) {
            MobclickAgent.onEvent(context, NEWUSER_GIFTPANEL_RECHARGE);
        } else {
            MobclickAgent.onEvent(context, CONTENT_GIFT_PANEL_RECHARGE);
        }
    }

    /**
     * Sent for every user, with no new-user check, followed by a fixed debug line.
     */
    public static void trackRegistSuccess(Context context) {
        MobclickAgent.onEvent(context, REGIST_SUCCESS);
        Logger2.debug("umeng regist success");
    }

    /**
     * Pairs NEWUSER_GIFTPANEL with CONTENT_GIFT_PANEL_SEND, in the same way trackGiftPanelRecharge
     * pairs its two ids.
     */
    public static void trackGiftPanelSend(Context context) {
        if (isNewUser()) {
            MobclickAgent.onEvent(context, NEWUSER_GIFTPANEL);
        } else {
            MobclickAgent.onEvent(context, CONTENT_GIFT_PANEL_SEND);
        }
    }

    /**
     * Buckets a stay measured in whole minutes into one of four ids, for new users only. Other
     * users return before any bucket is chosen, so nothing is sent for them.
     */
    public static void trackStayDuration(Context context, int minute) {
        if (!isNewUser()) return;
        String event;
        // Each bound is an exclusive upper limit, checked in order. For example, 0 gives WITHIN_1,
        // 2 gives WITHIN_3, 9 gives WITHIN_10, and 10 or more gives STAY_DURATION_10. A negative
        // minute also lands in WITHIN_1.
        if (minute < 1) {
            event = CONTENT_NEWUSER_STAY_DURATION_WITHIN_1;
        } else if (minute < 3) {
            event = CONTENT_NEWUSER_STAY_DURATION_WITHIN_3;
        } else if (minute < 10) {
            event = CONTENT_NEWUSER_STAY_DURATION_WITHIN_10;
        } else {
            event = CONTENT_NEWUSER_STAY_DURATION_10;
        }
        MobclickAgent.onEvent(context, event);
    }

    /**
     * Sends getSourceType's string as the extra onEvent argument. Nearby and normal clicks
     * therefore share one event id and differ only in that value.
     */
    public static void trackSweetRecharge(Context context, boolean isNearby) {
        MobclickAgent.onEvent(context, SWEET_RECHARGE_BUTTON_CLICKED, getSourceType(isNearby));
    }

    /**
     * Same shape as trackSweetRecharge, applied to the gift button id.
     */
    public static void trackSweetSendGift(Context context, boolean isNearby) {
        MobclickAgent.onEvent(context, SWEET_SEND_GIFT_BUTTON_CLICKED, getSourceType(isNearby));
    }

    public static void trackSweetSendMessage(Context context, boolean isNearby) {
        MobclickAgent.onEvent(context, SWEET_SEND_MESSAGE_BUTTON_CLICKED, getSourceType(isNearby));
    }

    /**
     * Returns NEARBY for true and NORMAL for false, so the result is never null, matching the
     * annotation.
     */
    @NotNull
    public static String getSourceType(boolean isNearby) {
        return isNearby ? NEARBY : NORMAL;
    }
}
