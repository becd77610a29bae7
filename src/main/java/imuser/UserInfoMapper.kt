package imuser

import app.util.UserSession
import com.welvidor.ivp.core.api.model.ExtraUserInfo
import com.welvidor.ivp.core.api.model.IMNearby
import com.welvidor.ivp.core.data.IMUser

/**
 * IM 用户信息转换：当前登录用户、消息 extra 里的用户信息（ExtraUserInfo）、附近的人。
 */
object UserInfoMapper {

    /** The signed-in user as an IM user; an authenticated user chats under a voice alias (IM connects only once it exists). */
    fun getCurrentUser(): IMUser {
        val user = UserSession.getUser()
        return IMUser(
            id = user.uid.toLong(),
            level = user.level,
            nickname = user.nickName.orEmpty(),
            avatar = user.avatarUrl.orEmpty(),
            vip = user.vip,
            richlevel = user.richLevel,
            authentication = user.isAuthenticated,
            alias = user.isAuthenticated == 1,
        )
    }

    /** The user info carried in a message's extra (numbers as text, alias as 0/1). */
    fun toUserInfo(user: IMUser): ExtraUserInfo = ExtraUserInfo(
        authentication = user.authentication.toString(),
        avatar = user.avatar,
        goodnum = user.goodnum.toString(),
        level = user.level.toString(),
        nickname = user.nickname,
        richlevel = user.richlevel.toString(),
        userId = user.id.toString(),
        vip = user.vip,
        alias = if (user.alias) 1 else 0,
    )

    fun toIMUser(nearby: IMNearby): IMUser = IMUser(
        id = nearby.userId.toLong(),
        level = nearby.level,
        nickname = nearby.nickname,
        avatar = nearby.avatar,
        distance = nearby.distance,
    )
}
