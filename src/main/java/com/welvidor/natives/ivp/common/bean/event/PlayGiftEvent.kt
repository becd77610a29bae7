package com.welvidor.natives.ivp.common.bean.event

/**
 * 播放对应礼物
 */
data class PlayGiftEvent(val giftId: Int)
