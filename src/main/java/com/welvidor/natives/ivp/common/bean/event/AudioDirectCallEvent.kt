/*
 * An event that carries the id of the target for an audio direct call.
 */
package com.welvidor.natives.ivp.common.bean.event

data class AudioDirectCallEvent(
    var targetId: String
)
