package app.alias

import app.core.DatabaseHolder
import com.welvidor.ivp.core.api.model.AudioAliasResponse
import com.welvidor.ivp.core.data.AliasInfo

/**
 * The signed-in user's voice alias, kept in the ObjectBox store as the single AliasInfo record
 * (id 1). Null while no alias was created or the database is not open.
 */
object AliasStore {

    val instance: AliasStore
        get() = this

    private fun box() = DatabaseHolder.getDatabase()?.boxFor(AliasInfo::class.java)

    fun getAlias(): AliasInfo? = box()?.get(1L)

    fun getAliasInfo(): AliasInfo? = getAlias()

    fun save(info: AliasInfo) {
        info.id = 1L
        box()?.put(info)
    }

    fun fromResponse(response: AudioAliasResponse): AliasInfo = AliasInfo(
        aliasId = response.id,
        audioUrl = response.audioAddress ?: "",
        audioDuration = response.audioTime,
        avatar = response.avatar ?: "",
        nickname = response.nickname ?: "",
        signature = response.signature ?: "",
        token = response.token ?: "",
        userId = response.userId ?: "",
    )

    /** Writes the fields the user just changed over the stored alias, keeping its id and token. */
    fun saveAlias(nickname: String, avatar: String, signature: String, audioUrl: String, audioDuration: Int) {
        val info = getAlias() ?: AliasInfo()
        info.nickname = nickname
        info.avatar = avatar
        info.signature = signature
        info.audioUrl = audioUrl
        info.audioDuration = audioDuration
        save(info)
    }
}
