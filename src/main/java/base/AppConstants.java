/*
 * Holds shared int codes, string keys and per-channel id strings as public static final fields,
 * plus two lookups that choose an id from AppConfig.fromType. Fields set from literals are
 * compile-time constants, so callers have the values copied in at compile time and need
 * recompiling after a change. Both lookups read the channel code on every call, so they reflect
 * whatever fromType holds at that moment and give the default id for any code they do not list.
 */
package base;

import app.util2.AppConfig;

/**
 * 应用配置常量
 */
public class AppConstants {

    /**
     * Holds the same digits as CODE_200 but as a String; an Integer 200 and the String "200" are
     * never equal under equals, so code comparing a string-typed code needs this field.
     */
    public static final String CODE_200_STRING = "200";
    public static final int CODE_200 = 200;
    public static final int CODE_20 = 20;

    //是否是主播
    public static final String IS_HOST_KEY = "is_host";

    public static final int CODE_1013 = 1013;

    public static final int CODE_1014 = 1014;
    //退出家族 结果
    public static final String EXIT_FAMILY_RESULT_KEY = "exit_family_result";

    //守护类型
    public static final String GUARD_TYPE_KEY = "guard_type";

    public static final int CODE_1015 = 1015;
    /**
     * These two keys are camel case, unlike the snake-case keys around them; a key must match
     * character for character wherever it is written and read.
     */
    public static final String IS_VIP_KEY = "isVIP";
    public static final String IS_MEMBER_KEY = "isMember";

    public static final int CODE_1016 = 1016;
    //印章id
    public static final String SEAL_ID_KEY = "seal_id";
    public static final int CODE_2561 = 2561;
    //节日名字
    public static final String FESTIVAL_NAME_KEY = "festival_name";
    //web标题
    public static final String WEB_TITLE_KEY = "web_title";

    public static final int CODE_1017 = 1017;

    public static final int CODE_2563 = 2563;
    public static final String REBATE_VIP_KEY = "rebateVip";

    public static final String USER_BADGE_LIST_KEY = "user_badge_list";

    /**
     * CODE_1_E, CODE_1_R, CODE_1_F, CODE_1_H, CODE_1_L2 and CODE_1_V2 all equal 1, so any test
     * against one matches the others, and two of them cannot be separate case labels in one
     * switch.
     */
    public static final int CODE_1_E = 1;
    public static final int CODE_1019 = 1019;

    public static final String CURRENT_VIP_KEY = "currentVip";
    public static final String TEENAGER_LOCK_KEY = "teenager_lock";

    /**
     * CODE_2_F, CODE_2_G, CODE_2_I, CODE_2_M2, CODE_2_W2 and TYPE_2 all equal 2, so the same
     * switch-label rule applies.
     */
    public static final int CODE_2_F = 2;
    public static final int CODE_1021 = 1021;
    public static final String GOOD_NUM_KEEP_VIP_KEY = "goodNumKeepVip";
    public static final String TEENAGER_MODE_KEY = "teenager_mode";

    public static final int CODE_3_G = 3;
    public static final int CODE_1022 = 1022;
    public static final String SHAKE_VIP_PKG_KEY = "shakeVipPkg";
    public static final String SCREEN_ON_KEY = "screen_on";

    public static final int CODE_4_H = 4;
    public static final int CODE_1023 = 1023;
    public static final String SHAKE_PRI_MSG_KEY = "shake_pri_msg";
    public static final String ADD_PARAMS_KEY = "add_params";

    /**
     * CODE_11_I and CODE_11_S both equal 11, and CODE_12_T and CODE_12_E both equal 12.
     */
    public static final int CODE_11_I = 11;
    public static final int CODE_1024 = 1024;
    public static final String NAV_ACCOUNT_KEY = "nav_account";
    //刷新webview
    public static final String REFRESH_WEBVIEW_KEY = "refresh_webview";

    public static final int CODE_21 = 21;
    public static final int CODE_1026 = 1026;
    public static final int TYPE_0 = 0;

    public static final int CODE_31 = 31;
    public static final int CODE_1027 = 1027;
    public static final int TYPE_1 = 1;
    public static final String FESTIVAL_MISSION_KEY = "festival_mission";

    public static final int CODE_40 = 40;
    public static final int CODE_1028 = 1028;
    public static final int TYPE_2 = 2;
    public static final String MYSTERY_MAN_KEY = "mystery_man";
    public static final String START_SPLASH_KEY = "start_splash";

    public static final int CODE_51 = 51;
    public static final int CODE_1029 = 1029;
    public static final int TYPE_3 = 3;
    //游戏地址
    public static final String PLAY_URL_KEY = "play_url";

    public static final int CODE_61 = 61;
    public static final int CODE_1030 = 1030;
    public static final int TYPE_4 = 4;
    public static final String MIX_URL_KEY = "mix_url";
    public static final int CODE_71 = 71;
    public static final int CODE_1031 = 1031;
    public static final int TYPE_6 = 6;
    //视频地址
    public static final String VIDEO_URL_KEY = "video_url";
    public static final int CODE_81 = 81;
    public static final int CODE_1032 = 1032;

    public static final int CODE_9_Q = 9;
    public static final int CODE_1033 = 1033;
    public static final String GOLD_AMOUNT_KEY = "gold_amount";
    /**
     * CODE_0_Q, CODE_0_K2, CODE_0_U2 and TYPE_0 all equal 0, the same value an int field holds
     * before it is assigned.
     */
    public static final int CODE_0_Q = 0;

    public static final int CODE_10_R = 10;
    public static final int CODE_1034 = 1034;
    //存储充值方式
    public static final String SP_KEY_LAST_PAYWAY = "SP_KEY_LAST_PAYWAY";
    public static final int CODE_1_R = 1;

    public static final int CODE_11_S = 11;
    public static final int CODE_1035 = 1035;
    //金额
    public static final String PAY_AMOUNT_KEY = "pay_amount";

    public static final String NEWFARM_NAME = "newfarm";
    public static final int CODE_1036 = 1036;

    public static final int CODE_12_T = 12;
    public static final String SP_KEY_SHOW_WIN_PRIZE_FIRST_TIME = "SP_KEY_SHOW_WIN_PRIZE_FIRST_TIME";
    public static final String SP_KEY_SHOW_FAST_MESSAGE = "SP_KEY_SHOW_FAST_MESSAGE";
    public static final int CODE_1037 = 1037;
    public static final String ACTIVE_RED_KEY = "activeRed";

    public static final int CODE_13_U = 13;
    public static final int CODE_1038 = 1038;
    public static final String ONE_KEY = "one_key";

    public static final int CODE_8001 = 8001;
    public static final int CODE_1039 = 1039;
    public static final String STORE_POINT_KEY = "store_point";

    public static final int CODE_8002 = 8002;
    public static final int CODE_1040 = 1040;
    public static final String STORE_PACKAGE_KEY = "store_package";

    public static final int CODE_8003 = 8003;
    public static final String FIRST_CHARGE_TYPE_KEY = "first_charge_type";

    public static final int CODE_8004 = 8004;
    public static final String OPEN_FIRST_KEY = "open_first";

    public static final int CODE_8005 = 8005;
    public static final String ONE_DRAW_POP_KEY = "one_draw_pop";

    public static final int CODE_8006 = 8006;
    public static final String IMEI_KEY = "imei";

    public static final int CODE_8007 = 8007;
    //快速送礼弹出框
    public static final String FAST_GIFT_KEY = "fast_gift";

    public static final int CODE_8008 = 8008;
    //隐私弹窗
    public static final String SHOW_PRIVACY_KEY = "show_privacy";

    public static final int CODE_8009 = 8009;
    //权限确认
    public static final String AGREE_PERMISSION_KEY = "agree_permission";

    /**
     * Read only by getWxAppId, which returns one of these strings according to the channel code.
     */
    public static final String WX_APP_ID_DEFAULT = "YOUR_WX_APP_ID_DEFAULT";
    //1133渠道
    public static final String WX_APP_ID_1133 = "YOUR_WX_APP_ID_1133";

    //1111渠道
    public static final String WX_APP_ID_1111 = "YOUR_WX_APP_ID_1111";

    //1136渠道
    public static final String WX_APP_ID_1136 = "YOUR_WX_APP_ID_1136";

    //1145渠道
    public static final String WX_APP_ID_1145 = "YOUR_WX_APP_ID_1145";

    //1151渠道
    public static final String WX_APP_ID_1151 = "YOUR_WX_APP_ID_1151";

    //1170渠道
    public static final String WX_APP_ID_1170 = "YOUR_WX_APP_ID_1170";

    //1172渠道
    public static final String WX_APP_ID_1172 = "YOUR_WX_APP_ID_1172";

    /**
     * CODE_6_D, CODE_6_H, CODE_6_Q2 and TYPE_6 all equal 6.
     */
    public static final int CODE_6_D = 6;
    public static final String WX_APP_ID_D0 = "YOUR_WX_APP_ID_D0";

    public static final int CODE_12_E = 12;

    public static final int CODE_1_F = 1;

    public static final String DIVIDE_INFO_KEY = "divideInfo";
    public static final String SELECTED_GIFT_KEY = "selected_gift";
    public static final int CODE_2_G = 2;

    /**
     * Has the same text as FESTIVAL_NAME_KEY, so a value put under either name can be read back
     * under the other.
     */
    public static final String FESTIVAL_NAME_EXTRA_KEY = "festival_name";
    public static final int CODE_100099 = 100099;
    public static final int CODE_1_H = 1;

    public static final String MEMBER_DAY_KEY = "member_day";
    public static final int CODE_6_H = 6;
    public static final int CODE_2_I = 2;
    public static final String SHOW_GUIDE_KEY = "showGuide";

    /**
     * Equals 2147483648, which is 2^31 or Integer.MAX_VALUE plus one; the L suffix keeps it a
     * positive long, since 0x80000000 as an int literal is -2147483648.
     */
    public static final long CODE_LONG_2147483648 = 0X80000000L;

    public static final int CODE_3_J = 3;
    public static final String KEY_ANNUAL_CEREMONY = "KEY_ANNUAL_CEREMONY";
    /**
     * Equals 3221225472, which is 2^31 plus 2^30; it also exceeds int range and needs the long
     * type.
     */
    public static final long CODE_LONG_3221225472 = 0XC0000000L;
    //声音开关
    public static final String AUDIO_CLOSE_KEY = "audio_close";
    public static final String AUDIO_CURRENCY_KEY = "audio_currency";

    public static final int CODE_2333 = 2333;
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String USER_ID_KEY = "userId";
    public static final int CODE_0_K2 = 0;
    public static final int CODE_2334 = 2334;
    /**
     * getAppId returns this for channels 1181, 1133, 1136 and 1151 and for every code it does not
     * list.
     */
    public static final String APP_ID_DEFAULT = "YOUR_APP_ID_DEFAULT";
    public static final String HOST_ID_KEY = "hostId";
    public static final int CODE_1_L2 = 1;
    public static final int CODE_2335 = 2335;
    /**
     * The per-channel app ids are returned only by getAppId, when fromType matches the code in
     * their name.
     */
    public static final String APP_ID_1172 = "YOUR_APP_ID_1172";
    public static final String ROOM_ID_KEY = "roomId";
    public static final int CODE_2_M2 = 2;
    public static final int CODE_2336 = 2336;
    public static final String APP_ID_1111 = "YOUR_APP_ID_1111";
    //开播地址
    public static final String MEDIA_URL_KEY = "mediaUrl";
    public static final int CODE_3_N2 = 3;
    public static final int CODE_6001 = 6001;
    public static final String APP_ID_1145 = "YOUR_APP_ID_1145";
    //加密key
    public static final String USER_SECRET_KEY_KEY = "userSecretKey";
    public static final int CODE_4_O2 = 4;
    public static final int CODE_1001 = 1001;
    public static final String APP_ID_1170 = "YOUR_APP_ID_1170";
    //主播Id
    public static final String EMCEE_ID_KEY = "emceeId";
    public static final int CODE_5_P2 = 5;
    public static final int CODE_1002 = 1002;
    //用户Id
    public static final String UID_KEY = "uid";
    public static final String DIVIDE_ID_KEY = "divideId";
    public static final int CODE_6_Q2 = 6;
    public static final int CODE_1003 = 1003;
    public static final String FAMILY_ID_KEY = "familyId";
    public static final String AVATAR_URL_KEY = "avatarUrl";
    public static final int CODE_7 = 7;
    public static final int CODE_1004 = 1004;
    public static final String FAMILY_NAME_KEY = "familyName";
    public static final String WEB_URL_KEY = "web_url";
    public static final int CODE_8 = 8;
    public static final int CODE_1005 = 1005;
    public static final String FAMILY_IMG_URL_KEY = "familyImgUrl";
    public static final String NICKNAME_KEY = "nickname";
    public static final int CODE_9 = 9;
    public static final int CODE_1006 = 1006;
    public static final String FAMILY_LEVEL_KEY = "familyLevel";
    public static final String GOOD_NUM_KEY = "good_num";
    public static final int CODE_0_U2 = 0;
    public static final int CODE_1007 = 1007;
    public static final String FAMILY_RANK_TYPE_KEY = "familyRankType";
    public static final String IM_NOT_FRIEND_LIST_KEY = "im_not_friend_list";
    public static final int CODE_1_V2 = 1;
    public static final int CODE_1008 = 1008;
    public static final String USER_NICKNAME_KEY = "userNickname";
    public static final String SIGN_IN_RESPONSE_KEY = "sign_in_response";
    public static final int CODE_2_W2 = 2;
    public static final int CODE_1009 = 1009;
    /**
     * Has the same text as AVATAR_URL_KEY, so the two names are interchangeable as keys.
     */
    public static final String AVATAR_URL_EXTRA_KEY = "avatarUrl";
    public static final String LAST_ROOM_ID_KEY = "last_room_id";
    public static final int CODE_1921 = 1921;
    public static final int CODE_1010 = 1010;
    /**
     * Has the same text as USER_ID_KEY, so reads and writes through either name use the same
     * entry.
     */
    public static final String USER_ID_EXTRA_KEY = "userId";
    //上次直播主播头像
    public static final String LAST_HOST_AVATAR_KEY = "last_host_avatar";
    public static final int CODE_2418 = 2418;
    public static final int CODE_1011 = 1011;
    public static final int CODE_819 = 819;
    public static final String NAV_HOME_KEY = "nav_home";
    public static final int CODE_1106 = 1106;
    public static final int CODE_1957 = 1957;
    public static final int CODE_1969 = 1969;

    /**
     * 记录当前渠道下对应的application unique id.
     *
     * @return application unique id.
     */
    public static String getAppId() {

        // The channel code is copied once, so every comparison in the chain tests the same value.
        int currentChannelCode = AppConfig.fromType;
        // Only 1172, 1111, 1145 and 1170 get an id of their own; e.g. fromType 1145 returns
        // APP_ID_1145, while 1133 returns APP_ID_DEFAULT even though getWxAppId gives 1133 its own
        // id.
        if (currentChannelCode == 1181) {
            return APP_ID_DEFAULT;
        } else if (currentChannelCode == 1172) {
            return APP_ID_1172;
        } else if (currentChannelCode == 1133) {
            return APP_ID_DEFAULT;
        } else if (currentChannelCode == 1111) {
            return APP_ID_1111;
        } else if (currentChannelCode == 1136) {
            return APP_ID_DEFAULT;
        } else if (currentChannelCode == 1145) {
            return APP_ID_1145;
        } else if (currentChannelCode == 1151) {
            return APP_ID_DEFAULT;
        } else if (currentChannelCode == 1170) {
            return APP_ID_1170;
        } else {
            // Any channel code not listed above, including an unset one, falls back to the default
            // id.
            return APP_ID_DEFAULT;
        }
    }


    /**
     * 渠道化微信分享 配置
     *
     * @return appId 配置的微信 appid
     */
    public static String getWxAppId() {
        // Read once into a local, like getAppId, so the whole chain compares one value.
        int currentChannelCode = AppConfig.fromType;
        // Seven channels (1172, 1170, 1133, 1111, 1136, 1145 and 1151) map to their own WeChat id;
        // e.g. fromType 1136 returns WX_APP_ID_1136, while 1181 returns the default.
        if (currentChannelCode == 1181) {
            return WX_APP_ID_DEFAULT;
        } else if (currentChannelCode == 1172) {
            return WX_APP_ID_1172;
        } else if (currentChannelCode == 1170) {
            return WX_APP_ID_1170;
        } else if (currentChannelCode == 1133) {
            return WX_APP_ID_1133;
        } else if (currentChannelCode == 1111) {
            return WX_APP_ID_1111;
        } else if (currentChannelCode == 1136) {
            return WX_APP_ID_1136;
        } else if (currentChannelCode == 1145) {
            return WX_APP_ID_1145;
        } else if (currentChannelCode == 1151) {
            return WX_APP_ID_1151;
        } else {
            // Any code not matched above gets WX_APP_ID_DEFAULT, so this method returns a non-null
            // string on every path.
            return WX_APP_ID_DEFAULT;
        }
    }
}
