package audio.binding

import com.welvidor.ivp.core.data.AudioCallInfo

/** A tap on "call" in a match result row: the host to call. */
class AudioMatchCallEvent(val info: AudioCallInfo)
