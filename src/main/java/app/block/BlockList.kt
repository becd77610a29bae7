package app.block

import app.relation.ShieldIdStore
import app.util.UserSession
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.R

/**
 * 拉黑名单：本地保存的被拉黑用户 id（ShieldIdStore，与服务器黑名单同步）。
 */
object BlockList {

    /** Peers whose messages come in the assistant (小秘书) section: the app's own accounts. */
    private val officialIds: MutableSet<Int> = java.util.Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isBlocked(userId: Int): Boolean = ShieldIdStore.getShieldUserIds().contains(userId.toString())

    /** Placeholder avatar shown for a blocked user instead of the user's own. */
    @JvmStatic
    fun blockedAvatarRes(userId: Int): Int = R.drawable.ivp_common_default_avatar_80

    @JvmStatic
    fun isOfficial(userId: Int): Boolean = officialIds.contains(userId)

    @JvmStatic
    fun markOfficial(userId: Int) {
        officialIds.add(userId)
    }

    /**
     * The IM app type that messages and gifts to [user] go out with (the appType parameter of the
     * IM API): 1 on the voice-alias side, that is an alias peer or a signed-in host who chats as
     * an alias (as the blacklist request does), else 0.
     */
    @JvmStatic
    fun getShieldState(user: IMUser): Int = imAppType(user)

    /** The same IM app type, for gifts sent from the gift panel. */
    @JvmStatic
    fun getBlockTag(user: IMUser): Int = imAppType(user)

    private fun imAppType(user: IMUser): Int =
        if (user.alias || UserSession.getUser().isAuthenticated == 1) 1 else 0
}
