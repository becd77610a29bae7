/*
 * Holds the audio URLs, calling user and invite id; cdnAudioUrl defaults to empty.
 */
package com.welvidor.ivp.core.api.model

data class AudioCallResponse(
    var audioUrl: String,
    var cdnAudioUrl: String = "",
    var from: FromUser,
    var inviteId: String,
)
