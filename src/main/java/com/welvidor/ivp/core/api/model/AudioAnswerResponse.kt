/*
 * Holds two audio URLs plus a CDN URL that defaults to empty.
 */
package com.welvidor.ivp.core.api.model

data class AudioAnswerResponse(
    var audioUrl: String,
    var otherAudioUrl: String,
    var cdnAudioUrl: String = "",
)
