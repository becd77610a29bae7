package audio.binding

import com.welvidor.ivp.core.api.model.AudioCallResponse
import com.welvidor.ivp.core.data.AudioCallInfo

/** Turns the backend's answer to a call into the AudioCallInfo the call screens carry. */
object AudioCallMapper {

    @JvmStatic
    fun toAudioCallInfo(response: AudioCallResponse): AudioCallInfo =
        AudioCallInfo(
            inviteId = response.inviteId,
            aliasId = response.from.userId,
            nickname = response.from.nickName,
            avatar = response.from.avatar,
            publishingStream = response.audioUrl,
            publishCdnUrl = response.cdnAudioUrl ?: "",
        )
}
