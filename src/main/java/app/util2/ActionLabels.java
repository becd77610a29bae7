/*
 * Maps a numeric action code, given as a decimal string, to a fixed human-readable label for that
 * action. The string is parsed to an int, a switch picks the matching label, and an unmatched code
 * yields an empty string. Nothing is shared between calls.
 */
package app.util2;

import android.text.TextUtils;

public class ActionLabels {
    /**
     * A null or empty code becomes 0, which no case matches, so the result is "". A code such as
     * "1004" matches its case and returns that label.
     */
    public static String getLabel(String actionCode) {
        int action = 0;
        if (!TextUtils.isEmpty(actionCode)) {
            // Integer.parseInt accepts an optional sign followed by digits. Any other text, such
            // as "10a" or " 1004", throws NumberFormatException to the caller rather than giving
            // "".
            action = Integer.parseInt(actionCode);
        }
        // The label stays "" for any code the switch does not list, so callers cannot tell an
        // unknown code from an empty one.
        String label = "";
        // The cases are not in numeric order, so a new code can go anywhere in the switch. A
        // repeated case value does not compile, which keeps each code mapped to exactly one label.
        switch (action) {
            case 1004:
                label = "进入房间";
                break;
            case 1002:
                label = "登录";
                break;
            case 1006:
                label = "送礼";
                break;
            case 1005:
                label = "查看他人资料";
                break;
            case 1009:
                label = "检测更新";
                break;
            case 1020:
                label = "我的资料";
                break;
            case 1090:
                label = "礼物数据";
                break;
            case 1091:
                label = "活动信息";
                break;
            case 1097:
                label = "更换座驾";
                break;
            case 1040:
                label = "第三方登录";
                break;
            case 2110:
                label = "守护列表";
                break;
            case 2142:
                label = "是否加入家族";
                break;
            case 2161:
                label = "节日任务";
                break;
            case 2166:
                label = "微信充值";
                break;
            case 2163:
                label = "首页/房间任务";
                break;
            case 2165:
                label = "直播间的更多切页中判断是否有节日活动接口";
                break;
            case 2170:
                label = "发送验证码";
                break;
            case 2171:
                label = "绑定手机";
                break;
            case 2172:
                label = "微信用户信息";
                break;
            case 2173:
                label = "注册手机";
                break;
            case 2174:
                label = "登录手机";
                break;
            case 2176:
                label = "第三方登录设定密码";
                break;
            case 2178:
                label = "定时生成免费礼物";
                break;
            case 2185:
                label = "个人名片信息";
                break;
            case 2188:
                label = "广告页";
                break;
            case 2404:
                label = "成就排行";
                break;
            case 2351:
                label = "成就任务";
                break;
            case 2362:
                label = "房间消息上行";
                break;
            case 2371:
                label = "每日任务";
                break;
            case 2363:
                label = "捕鱼 Token";
                break;
            case 2355:
                label = "技能列表";
                break;
            case 2366:
                label = "精灵女神任务";
                break;
            case 2370:
                label = "排行榜切页";
                break;
            case 2393:
                label = "PK信息";
                break;
            case 2403:
                label = "膜拜得贝壳";
                break;
            case 2352:
                label = "成就概要";
                break;
            case 2402:
                label = "找回密码";
                break;
            case 2401:
                label = "登录/注册";
                break;
            case 2343:
                label = "关注及历史直播人数";
                break;
            case 2344:
                label = "URL信息";
                break;
            case 2350:
                // This label embeds a list of tab ids in its text and is returned verbatim.
                // Callers that show it see the whole string, ids included.
                label = "新版资料 tabId: 1-vip，2-财富，3-座驾，4-徽章，5-主播资料";
                break;
            case 2315:
                label = "发现礼包";
                break;
            case 2436:
                label = "图片视频列表";
                break;
            case 2411:
                label = "抢月饼";
                break;
            case 2410:
                label = "焦点列表";
                break;
            case 2412 :
                label = "首页PK列表";
                break;
            case 2337:
                label = "首页-精选";
                break;
            case 2339:
                label = "首页-附近";
                break;
            case 2340:
                // As with the other tab label, the tab id list is part of the returned text.
                // Nothing here parses it.
                label = "首页-TabId: 1好声音 2:女神 3:萌妹 4 劲爆 5模特 6小清新 7 新秀";
                break;
            case 2345:
                label = "未开播房间主播推荐";
                break;
            case 2349:
                label = "IM token";
                break;
        }
        // Only the last assignment counts, and every case breaks straight after it, so each
        // matched code returns exactly its own label.
        return label;
    }
}
