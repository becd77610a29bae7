/*
 * An event class with no data whose toString returns a fixed class-name string.
 */
package com.welvidor.natives.ivp.common.bean.event

class PauseLiveAudioEvent {
    override fun toString(): String {
        return "PauseLiveAudioEvent()"
    }
}
