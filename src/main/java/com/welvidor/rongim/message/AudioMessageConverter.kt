/*
 * Turns incoming signal-call IM messages into AudioCallInfo objects and acts on them by action
 * type. handleSignalMessage drops a six-character prefix from the message text, parses the rest as
 * JSON, builds an AudioCallInfo and passes it to handleCallInfo. handleCallInfo saves or cancels
 * orders in AudioOrderManager. For incoming calls it either opens the calling screen at once, or
 * saves the order and checks it again two seconds later through InviteCheckTask. Any info that is
 * not dropped as expired is then posted on the EventBus as an AudioEvent.
 */
package com.welvidor.rongim.message

import android.content.Context
import android.os.Handler
import android.os.PowerManager
import com.google.gson.Gson
import chat.AudioEvent
import chat.AudioOrderManager
import app.core.AppContext
import app.core.Logger3
import app.util.UserSession
import base.CommonData
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.data.AudioOrder
import com.welvidor.rongim.config.SignalCallMessage
import org.greenrobot.eventbus.EventBus
import io.rong.imlib.model.Message
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter

object AudioMessageConverter {

    /**
     * Codes carried in the JSON actionType field. handleCallInfo matches on value, and any code
     * not listed here falls to its else branch.
     */
    enum class AudioType(var value: Int) {
        MATCHING(1),
        CANCEL_MATCHING(2), //取消匹配
        SIGN_UP(3), //签到
        RECEIVE_CALL(11), //来电
        CANCEL_CALL(12), //取消呼叫
        HOST_ANSWER(13), //主播接听
        HOST_REFUSE(14), //主播拒绝
        HANG_UP(15), //双方挂断
        INSUFFICIENT(17), //余额不足
        UPDATE_BALANCE(19), //更新余额
        RECEIVE_GIFT(20), //领取金币
    }

    /**
     * 语音匹配和1V1点播区分身份
     */
    enum class AudioIdentity {
        AUDIO_CLIENT,
        AUDIO_HOST,
    }

    /**
     * expireTime is in epoch seconds and is compared with the current time cut down to whole
     * seconds, so equality already counts as expired. For example, at 1000.9 s now becomes 1000,
     * and an expireTime of 1000 is expired.
     */
    private fun isExpired(expireTime: Long): Boolean {
        return expireTime <= System.currentTimeMillis() / 1000
    }

    private fun handleCallInfo(info: AudioCallInfo) {
        when (info.actionType) {
            AudioType.MATCHING.value -> {
                val isExpired = isExpired(info.expireTime)
                if (isExpired) {
                    Logger3.e("expire call message")
                    return
                }
                // A matching request that has not expired is kept as an order for later lookup by
                // inviteId.
                AudioOrderManager.INSTANCE.saveOrder(info)
            }
            AudioType.CANCEL_MATCHING.value -> {
                AudioOrderManager.INSTANCE.updateOrderState(info.inviteId, OrderState.CANCELED.value)
            }
            AudioType.SIGN_UP.value, AudioType.UPDATE_BALANCE.value -> {
                //用户签到任务和更新余额
            }
            //接收到对方主播呼叫
            AudioType.RECEIVE_CALL.value -> {
                val isExpired = isExpired(info.expireTime)
                if (isExpired || isCallTooOld(info.callTime)) {
                    Logger3.e("expire call message")
                    return
                }
                // Takes the deferred path when norsatiaEnabled is false, or when callTime is not
                // later than CommonData.expiresAt divided by 1000. Otherwise the calling screen
                // opens at once.
                if (!CommonData.norsatiaEnabled || info.callTime <= CommonData.expiresAt / 1000) {
                    // keep the order and check it again after a short delay
                    AudioOrderManager.INSTANCE.saveOrder(info)
                    // After 2000 ms, InviteCheckTask opens the call only if the saved order is
                    // still there and not canceled. A CANCEL_CALL that arrives in the meantime
                    // therefore stops the screen from opening.
                    Handler().postDelayed(InviteCheckTask(info), 2000)
                } else {
                    navigateToCalling(info)
                }
            }
            AudioType.HOST_ANSWER.value -> {
                //主播接听，不作处理
            }
            AudioType.CANCEL_CALL.value -> {
                AudioOrderManager.INSTANCE.updateOrderState(info.inviteId, OrderState.CANCELED.value)
            }
            AudioType.HOST_REFUSE.value -> {

            }
            AudioType.HANG_UP.value -> {

            }
            AudioType.INSUFFICIENT.value -> {

            }
            AudioType.RECEIVE_GIFT.value -> {

            }
            else -> {
                //接受到未知类型，不作处理，但需要向界面转发事件
            }
        }
        //将audioCallInfo中的消息传递出去
        EventBus.getDefault().post(AudioEvent(info))
    }

    /**
     * callTime is in seconds and is scaled to milliseconds. A call 30 s or more in the past counts
     * as too old. For example, now = 1_000_050_000 ms and callTime = 1_000_020 s give a duration
     * of 30_000, which returns true.
     */
    private fun isCallTooOld(callTime: Long): Boolean {
        val now = System.currentTimeMillis()
        val duration = now - callTime * 1000
        Logger3.i("incoming call $duration milliseconds ago")
        return duration >= 30 * 1000
    }

    /**
     * Shared by the immediate path and the delayed check. It always opens the screen with the
     * AUDIO_HOST identity.
     */
    private fun navigateToCalling(info: AudioCallInfo) {
        ARouter.getInstance().build("/app/activity/calling")
            .withParcelable(audio.binding.AudioCallConfig.callInfoKey, info)
            .withSerializable(
                "AUDIO_IDENTITY", AudioIdentity.AUDIO_HOST
            ).navigation()
    }

    private class InviteCheckTask(private val info: AudioCallInfo) : Runnable {
        override fun run() {
            val powerManager = AppContext.getContext()
                .getSystemService(Context.POWER_SERVICE) as PowerManager
            // When the screen is not interactive, nothing happens and the saved order stays in the
            // manager.
            if (powerManager.isInteractive) {
                val orders: Iterable<AudioOrder>? = AudioOrderManager.INSTANCE.queryReceivedOrders()
                orders?.forEach { order ->
                    if (order.inviteId == info.inviteId) {
                        if (order.state != OrderState.CANCELED.value) {
                            Logger3.i("inviteId: ${order.inviteId}")
                            navigateToCalling(info)
                            // Removing the order after navigating keeps a later check from opening
                            // the same call again.
                            AudioOrderManager.INSTANCE.removeOrder(info.inviteId)
                        }
                    }
                }
            }
        }

    }

    //区分语音命令场景，全局统一处理
    fun handleSignalMessage(message: Message) {
        // Message content of any other type is ignored.
        val messageContent = message.content
        if (messageContent is SignalCallMessage) {
            val content: String? = messageContent.content
            Logger3.i(content)
            //内容过短则忽略
            if ((content?.length ?: 0) <= 6) {
                return
            }
            //去除消息的所有我们命令外面无用部分，只取命令部分
            val str: String = content!!.substring(0, 6)
            val jsonStr: String = content.removePrefix(str)
            try {
                val result = JSONObject(jsonStr)
                val fromObject = result.optJSONObject("from")
                val jsonList = ArrayList<String>()
                val impressList = fromObject?.optJSONArray("impress")
                // Impress entries are collected and serialised by Gson as a JSON array string. The
                // result is an empty string when the array is missing or empty. A non-string entry
                // throws at the cast, and the catch below handles it.
                if (impressList?.length() != null && impressList.length() > 0) {
                    for (i in 0 until impressList.length()) {
                        jsonList.add(impressList[i] as String)
                    }
                }
                val impress: String = if (jsonList.isEmpty()) {
                    ""
                } else {
                    Gson().toJson(jsonList)
                }
                // Missing keys fall back to the org.json opt defaults: an empty string, 0, or NaN
                // for optDouble.
                val inviteId: String = result.optString("inviteId")
                val actionType: Int = result.optInt("actionType")
                val minuMoney: String = result.optString("minuMoney")
                val startTime: Long = result.optLong("startTime")
                val expireTime: Long = result.optLong("expireTime")
                val fromUserId: String = fromObject?.optString("userId") ?: ""
                val fromUserNickname: String = fromObject?.optString("nickName") ?: ""
                val fromUserAvatar: String = fromObject?.optString("avatar") ?: ""
                val fromUserImpress: String = fromObject?.optString("sign") ?: ""
                // The sender counts as anonymous only when from.anonymity is exactly 1. A missing
                // from object gives false.
                val isFromAnony: Boolean = fromObject?.optInt("anonymity") == 1

                val toAnchorInvisible: Double = result.optDouble("money")
                val talkTime: String = result.optString("talkTime") ?: ""
                val giftSn: String = result.optString("giftSn") ?: ""//用于领取金币 giftSn
                //toAnchorTicket填的是用户自己的userId
                val toAnchorTicket: String = UserSession.getUidOrDefault().toString()
                val toAnchorMoney: Int = result.optInt("lessTime")
                val toAnchorId: String = result.optString("money") ?: ""

                // The arguments are positional. Empty strings fill three slots that the message
                // does not supply.
                val audioCallInfo = AudioCallInfo(
                    inviteId, actionType, minuMoney, startTime, expireTime,
                    fromUserId, fromUserNickname, fromUserAvatar, fromUserImpress, impress, toAnchorInvisible, talkTime, "", "",
                    "", giftSn, toAnchorTicket, isFromAnony, toAnchorMoney, toAnchorId
                )
                // The stream URLs are set after construction. A missing key yields an empty
                // string.
                result.optString("audioUrl").let {
                    audioCallInfo.publishingStream = it
                }
                result.optString("otherAudioUrl").let {
                    audioCallInfo.playingStream = it
                }
                handleCallInfo(audioCallInfo)
            } catch (e: Exception) {
                Logger3.e(e.toString())
            }
        }

    }

}
