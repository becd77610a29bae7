package com.welvidor.natives.ivp.audio.entry

/** A voice host's connect state as the backend's liveStatus field carries it. */
enum class AudioConnectStatus(val value: Int) {
    OFFLINE(0),
    ONLINE(1),
    BUSY(2)
}
