/*
 * Data-binding adapters that fill a conversation-list row from a ConversationInfo: avatar,
 * last-message preview, level or VIP badge, and time. Each adapter is static and bound to its own
 * XML attribute, so layouts call them independently and no state is shared between them. Block
 * status from BlockList is checked first by the avatar and badge adapters and overrides the peer's
 * own data.
 */
package app.conversation2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.chat.EmojiHelper
import app.dalnelin.BitmapHelper
import app.util2.UserBadgeIcons
import chat.MessageSpanBuilder
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.rongim.R
import app.user.AvatarUrlBuilder
import app.block.BlockList

/**
 * 会话列表条目的数据绑定适配器
 */
object ConversationListBindings {

    @BindingAdapter("app:conversationListItemAvatar")
    @JvmStatic
    fun bindAvatar(view: ImageView, info: ConversationInfo) {
        val avatarUrl = info.peer.avatar
        val friendId = info.peer.id.toInt()
        // Block status is checked before the avatar URL, so a blocked peer gets the blocked image
        // even when it has an avatar.
        if (BlockList.isBlocked(friendId)) {
            view.setImageResource(BlockList.blockedAvatarRes(friendId))
        } else if (avatarUrl.isEmpty()) {
            // An empty URL falls back to the peer's bundled icon resource; otherwise the URL is
            // loaded with the default avatar as placeholder.
            view.setImageResource(info.peer.icon)
        } else {
            BitmapHelper.loadUrlSizedNoFade(
                    view.context,
                    view,
                    AvatarUrlBuilder.buildUrl(avatarUrl),
                    R.drawable.ivp_common_default_avatar_80)
        }
    }

    @BindingAdapter("app:conversationListItemContent")
    @JvmStatic
    fun bindContent(view: TextView, info: ConversationInfo) {
        val originContent = info.content
        val isShowContent = originContent.isNotEmpty()
        view.visibility = if (isShowContent) View.VISIBLE else View.GONE
        view.text = if (originContent.isEmpty()) {
            ""
        } else {
            // 前 6 个字符为消息类型前缀
            val prefix = originContent.substring(0, 6)
            val finalContent = originContent.removePrefix(prefix)
            when (prefix) {
                MessagePrefix.VIDEO.value -> MessageSpanBuilder.INSTANCE.buildVideoMessageHint().create()
                MessagePrefix.VOICE.value -> "[语音]"
                else -> EmojiHelper.toEmojiSpannable(view.context.resources, finalContent)
            }
        }
    }

    @BindingAdapter("app:conversationListItemLevel")
    @JvmStatic
    fun bindLevel(view: ImageView, info: ConversationInfo) {
        val friend = info.peer
        // The badge is hidden for blocked peers, the nearby entry (matched by nickname) and
        // aliased peers.
        val showLevel = !BlockList.isBlocked(friend.id.toInt())
                && friend.nickname != view.context.getString(R.string.nearby_title)
                && !friend.alias
        view.visibility = if (showLevel) View.VISIBLE else View.GONE
        // The icon is still set when the view is hidden; authentication 1 picks the level icon,
        // any other value picks the VIP icon.
        if (friend.authentication == 1) {
            view.setImageResource(UserBadgeIcons.getLevelIcon(friend.level))
        } else {
            view.setImageResource(UserBadgeIcons.getVipIcon(friend.vip))
        }
    }

    @BindingAdapter("app:conversationListItemTime")
    @JvmStatic
    fun bindTime(view: TextView, formatTime: String) {
        // An empty time string hides the view rather than leaving a blank gap.
        view.visibility = if (formatTime.isNotEmpty()) View.VISIBLE else View.GONE
        view.text = formatTime
    }
}
