/*
 * An event that carries playback state, with playDuration defaulting to zero when omitted.
 */
package com.welvidor.natives.ivp.common.bean.event

data class VideoPlayEvent(
    // 播放
    var playing: Boolean,
    // 播放时长
    var playDuration: Long = 0,
)
