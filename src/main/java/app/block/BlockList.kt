package app.block

import app.relation.ShieldIdStore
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

    /** 1 when the target is shielded, else 0; sent with messages and gifts to the IM server. */
    @JvmStatic
    fun getShieldState(user: IMUser): Int = if (user.shield) 1 else 0

    /** 1 when the target is on the block list, else 0. */
    @JvmStatic
    fun getBlockTag(user: IMUser): Int = if (isBlocked(user.id.toInt())) 1 else 0
}
