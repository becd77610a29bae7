package com.welvidor.natives.ivp.audio.calling

/** Where the host's side of a voice call stands. */
enum class HostReceiveCallState {
    /** The call came in and is being connected. */
    RECEIVING,
    /** Connected and talking. */
    CHATTING
}
