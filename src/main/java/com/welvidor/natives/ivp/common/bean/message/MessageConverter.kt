/*
 * Turns one chat JSON object into an HTML string, with JavaScriptHelper building each piece of
 * markup. getPubHtml reads the fields, builds a sender part and a receiver part through
 * getUserHtml, picks a localized template by act, then appends a message body. The body is either
 * styled text or gift text split on '|' with "%U3" markers. hasBorder and the two color lookups
 * share the same seven info ids. For act 8, a ShareHostMissionEvent is posted on the default
 * EventBus instead of text.
 */
@file:JvmName("MessageConverter")

package com.welvidor.natives.ivp.common.bean.message

import android.content.Context
import android.text.TextUtils
import app.chat.EmojiHelper
import app.chat.js.JavaScriptHelper
import app.util.LevelIconUtils
import app.util2.EmojiUtil
import app.util2.UnicodeUtils
import com.welvidor.natives.ivp.common.bean.event.ShareHostMissionEvent
import com.welvidor.natives.ivp.sdk.R
import org.greenrobot.eventbus.EventBus
import java.net.URLDecoder
import org.json.JSONObject

/**
 * The result is declared nullable; appending a null to a String with += adds the text "null".
 */
public fun getMsgHtml(fiLevel: Int, fiVip: Int, msg: String): String? {
    return JavaScriptHelper.wrapMsgLevel(fiLevel, fiVip, msg);
}

public fun getBorderMsgHtml(msg: String): String? {
    return JavaScriptHelper.wrapMsgBorder(msg);
}

@JvmOverloads
public fun getUserHtml(
    id: Int,
    name: String,
    hide: Int = 0,
    info: Int = -1
): String? {
    if (hide == 1) {
        // Mystery user
        return JavaScriptHelper.buildMysteryBadge() + JavaScriptHelper.wrapMystery(
            UnicodeUtils.unescapeUnicodeSequences(name), id
        )
    } else if (hasBorder(info)) {
        return JavaScriptHelper.wrapPersonColored(UnicodeUtils.unescapeUnicodeSequences(name), id, info)
    } else {
        return JavaScriptHelper.wrapPerson(UnicodeUtils.unescapeUnicodeSequences(name), id)
    }
}

/**
 * 普通信息解析
 */
fun getPubHtml(
    context: Context,
    jso: JSONObject,
    hostId: Int,
    hostLevel: Int
): String {

    // optString gives "" and optInt gives 0 for missing keys, so a missing act means the plain say
    // template and a missing fiHide means a visible sender.
    val fn = jso.optString("fn") //发言者名字
    val fi = jso.optInt("fi") //发言者id
    val loveLevel = jso.optInt("loveLv") //爱情代言人等级
    val loveName = jso.optString("loveName") //爱情代言人名字
    val goldLevel = jso.optInt("goldLv") //黄金守护等级
    val tn = jso.optString("tn") //接收者名字
    val ti = jso.optInt("ti") //接收者id
    val fiLevel = jso.optInt("fiLevel") //发言者等级
    val tiLevel = jso.optInt("tiLevel") //接收者等级
    val fiVip = jso.optInt("fiVip") //发言者卫冕等级
    // The body is URL-decoded and emoji-formatted once here; the branches below run it through
    // EmojiHelper.parseEmojiText again.
    val msg = EmojiUtil.formatEmoji(context,URLDecoder.decode(jso.optString("msg")),"") //消息体
    val act = jso.optInt("act") //动作类型
    val fiHide = jso.optInt("fiHide")
    val tiHide = jso.optInt("tiHide")
    val info = jso.optInt("info")

    var retStr = ""

    // From
    val fromStr: String
    // Each non-empty prefix piece is separated by spaces. For example, with no loveName, goldLevel
    // 0 and icon "X", intro becomes " X " followed by the user html.
    if (fiHide == 0) {
        // build user name text
        var intro = ""

        // 爱情代言人
        if (act < 2 && !TextUtils.isEmpty(loveName)) {
            intro += JavaScriptHelper.buildLoveLevelSpan(
                loveLevel,
                loveName
            )
        }

        // 黄金守护
        if (goldLevel in 1..7) {
            intro += JavaScriptHelper.buildGoldGuardianBadge(goldLevel)
        }

        // 用户等级图标
        val imagePath: String = if (fi == hostId) {
            // 主播等级独立于用户等级
            LevelIconUtils.getHostLevelIconPath(context, hostLevel)
        } else {
            LevelIconUtils.getRichLevelIconPath(context, fiLevel, 0)
        }
        if (imagePath.isNotEmpty()) {
            intro += " "
            intro += imagePath
        }

        if (intro.isNotEmpty()) {
            intro += " "
        }
        intro += getUserHtml(fi, fn, 0, info)

        fromStr = intro
    } else {
        // A hidden sender gets the mystery markup with no prefix pieces and no border coloring.
        fromStr = "" + getUserHtml(fi, fn, 1)
    }

    // To
    val toStr: String
    if (tiHide == 0) {
        val iconLevel = if (ti == hostId) {
            // 主播等级独立于用户等级
            hostLevel
        } else {
            tiLevel
        }
        var imagePath: String =
            if (ti == hostId) {
                LevelIconUtils.getHostLevelIconPath(context, hostLevel)
            } else {
                LevelIconUtils.getRichLevelIconPath(context, iconLevel, 0)
            }
        if (imagePath.isNotEmpty()) {
            imagePath += " "
        }
        // info is not passed here, so the receiver's name never gets border coloring.
        imagePath += getUserHtml(ti, tn, 0)
        toStr = imagePath
    } else {
        toStr = "" + getUserHtml(ti, tn, 1)
    }

    // Action
    if (act == 0) {
        retStr += context.getString(R.string.imi_room_chat_say, fromStr)
    } else if (act <= 2) {
        // This is reached for act 1, act 2 and also any negative act.
        retStr += context.getString(
            R.string.imi_room_chat_say_to,
            fromStr,
            toStr
        )
    } else if (act == 8) {
        // For act 8 no body is added and nothing is wrapped, so the function returns "". Act
        // values 3 to 7, 9 and above 10 also return "", but without an event.
        val shareHostMissionEvent = ShareHostMissionEvent()
        shareHostMissionEvent.type = 5
        shareHostMissionEvent.fn = context.getString(
            R.string.live_mission_share,
            getUserHtml(fi, fn),
            JavaScriptHelper.wrapMsg("说：")
        )
        EventBus.getDefault().post(shareHostMissionEvent)
        retStr += ""
    } else if (act == 10) {
        // The farm text is the whole body for act 10; the branches below skip it.
        retStr += context.getString(R.string.imi_room_chat_say, fromStr)
        retStr += JavaScriptHelper.wrapFarm(EmojiHelper.parseEmojiText(msg), fi)
    }


    // act below 2 (0, 1 or negative) gets a border-styled body when info is a border id, otherwise
    // a level-styled one.
    if (act < 2) {
        retStr += if (hasBorder(info)) {
            getBorderMsgHtml(EmojiHelper.parseEmojiText(msg))
        } else {
            getMsgHtml(fiLevel, fiVip, EmojiHelper.parseEmojiText(msg))
        }
    } else if (act <= 2) {
        // Only act 2 reaches here, and msg is expected as text|giftId|image. For "hi%U3yo|42|img",
        // giftId is 42, giftImgStr is "img" and metaStr ends as "hi%U3yo". A msg with fewer than
        // two '|' throws from substring, and a non-numeric id throws NumberFormatException.
        val imageSeparatorIndex = msg.lastIndexOf('|')
        var metaStr = msg.substring(0, imageSeparatorIndex)
        val giftIdSeparatorIndex = metaStr.lastIndexOf('|')
        // 发送礼物
        val giftIdText = metaStr.substring(giftIdSeparatorIndex + 1)
        val giftId = Integer.parseInt(giftIdText)
        metaStr = msg.substring(0, giftIdSeparatorIndex)
        val giftImgStr = msg.substring(imageSeparatorIndex + 1)

        // Each "%U3" marker becomes the gift image, or the raw giftImgStr when ensureVipEmojiFile
        // returns null. The text before each marker is styled, and the 3 skips the marker itself.
        // "hi%U3yo" yields styled "hi", an image, then "yo" at the end.
        var idx = metaStr.indexOf("%U3")
        while (idx >= 0) {
            if (idx > 0) {
                retStr += getMsgHtml(fiLevel, fiVip, metaStr.subSequence(0, idx).toString())
            }

            val emoji = EmojiHelper.ensureVipEmojiFile(giftId)
            if (emoji == null) {
                retStr += giftImgStr
            } else {
                retStr += JavaScriptHelper.buildGiftImage(emoji)
            }

            metaStr = metaStr.substring(idx + 3)
            idx = metaStr.indexOf("%U3")
        }

        // The tail after the last marker is appended even when it is empty.
        retStr += getMsgHtml(fiLevel, fiVip, metaStr)
    }

    // Only act below 2 is wrapped, and the border div is used only for a visible sender with a
    // border id.
    if (act < 2) {
        // 处理装扮
        if (fiHide == 0 && hasBorder(info)) {
            retStr = JavaScriptHelper.buildChatBorderDiv(retStr, info)
        } else {
            retStr = JavaScriptHelper.wrapChat(retStr)

        }
    }

    return retStr
}

// Decoration ids that draw a border around the chat message
fun hasBorder(info: Int): Boolean {
    // Inclusive range of seven ids, the same ones both color lookups map.
    return info in 8046..8052
}

/**
 * Any id outside hasBorder's range gets an empty string.
 */
fun borderBackgroundColorString(info: Int): String {
    return when (info) {
        8046 -> "#000000"
        8047 -> "#281f02"
        8048 -> "#430428"
        8049 -> "#0f344f"
        8050 -> "#5d3700"
        8051 -> "#470700"
        8052 -> "#350753"
        else -> ""
    }
}

/**
 * As with the background lookup, ids outside 8046..8052 give an empty string.
 */
fun borderNicknameColorString(info: Int): String {
    return when (info) {
        8046 -> "#96c3c1"
        8047 -> "#fcce00"
        8048 -> "#ff7ba3"
        8049 -> "#67d0ff"
        8050 -> "#fffd68"
        8051 -> "#ff6d5d"
        8052 -> "#f292fc"
        else -> ""
    }
}
