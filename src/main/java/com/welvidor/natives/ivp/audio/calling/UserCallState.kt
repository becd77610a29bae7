package com.welvidor.natives.ivp.audio.calling

/** Where the caller's side of a voice call stands. */
enum class UserCallState {
    /** Ringing, waiting for the host to answer. */
    CALLING,
    /** Connected and talking. */
    CHATTING,
    /** Connected with the gift panel open. */
    SEND_GIFT
}
