/*
 * Renders every MessageUiModel subtype into one shared row layout. Each bind first sets the
 * visibility of the system, peer, own, video, voice and auto-reply sub-views from the model's type
 * and source. Then one type-specific branch fills in text, images and click handlers. Because rows
 * are recycled across message types, every visibility and the peer container's click listener are
 * reset on each non-null bind before content is written. User actions go to an optional
 * MessageActionListener registered with setListener. Peer avatar taps navigate through ARouter,
 * and the own avatar uses ProfileClickListener.
 */
package app.conversation

import app.alias.AliasStore
import app.user.AvatarUrlBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import api2.UrlBuilder
import app.base.BaseListAdapter
import app.base.CachedViewHolder
import app.base.ItemClickListener
import app.chat.EmojiHelper
import app.conversation.MessageUiModel.AutoReplyMessage
import app.conversation.MessageUiModel.ChatMessage
import app.conversation.MessageUiModel.GifMessage
import app.conversation.MessageUiModel.GiftMessage
import app.conversation.MessageUiModel.RoomMessage
import app.conversation.MessageUiModel.SystemMessage
import app.conversation.MessageUiModel.VideoMessage
import app.conversation.MessageUiModel.VoiceMessage
import app.conversation.MessageUiModel.WebMessage
import app.core.Logger3
import app.dalnelin.BitmapHelper
import app.util.UserDao
import chat.AutoReplyAdapter
import chat.ChatTextResolver
import chat.MessageSpanBuilder
import com.welvidor.ivp.core.api.model.IMAutoReply
import com.welvidor.natives.ivp.common.bean.event.PauseLiveAudioEvent
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.MessageSource
import com.umeng.analytics.MobclickAgent
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The systemMessage resolver is only used to choose the text color of system rows; list is handed
 * to BaseListAdapter as the initial data.
 */
class MessageListAdapter(
    private val systemMessage: ChatTextResolver,
    list: List<MessageUiModel> = ArrayList()
) : BaseListAdapter<MessageUiModel>(list) {

    /**
     * Nullable until setListener is called; every call goes through ?., so taps before
     * registration are silently ignored.
     */
    private var listener: MessageActionListener? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_message_list
    }

    fun setListener(listener: MessageActionListener) {
        this.listener = listener
    }

    /**
     * A null model is logged and returns before any view is touched, so the row keeps whatever
     * state it was last bound with.
     */
    override fun bindData(holder: CachedViewHolder, position: Int, model: MessageUiModel?) {
        if (model == null) {
            Logger3.e("model is null")
            return
        }

        Logger3.i(
            "sentTime: ${model.sentTime}, formatTime: ${model.timeString}, $model, source: ${model.source}"
        )

        // These flags drive both the visibility setup below and the if/else chain, which tests
        // system, chat, gif, gift, video, room, web, auto-reply and voice in that order, so at
        // most one branch fills content.
        val isSystem = model is SystemMessage
        val isChat = model is ChatMessage
        val isGif = model is GifMessage
        val isGift = model is GiftMessage
        val isRoom = model is RoomMessage
        val isVideo = model is VideoMessage
        val isWeb = model is WebMessage
        val isVoice = model is VoiceMessage
        val isAutoReply = model is AutoReplyMessage

        val time = holder.findTextView(R.id.message_time)
        val system = holder.findTextView(R.id.system_message)
        system.visibility = if (isSystem) View.VISIBLE else View.GONE

        val peer = holder.getView(R.id.peer_container)
        // The peer and own sections are complementary for non-system rows and both hidden for
        // system rows; for example a SystemMessage whose source is PEER hides both.
        peer.visibility = if (model.source == MessageSource.PEER && !isSystem) View.VISIBLE else View.GONE
        val peerAvatar = holder.findImageView(R.id.peer_message_avatar)
        val peerContainer = holder.getView(R.id.peer_message_container)
        // The peer bubble is shown for chat, gift, room and web, while the own bubble below is
        // shown only for chat and gift, so room and web content appears only on the peer side.
        peerContainer.visibility = if (isChat || isGift || isRoom || isWeb) View.VISIBLE else View.GONE
        // Cleared on every bind because only the peer gift branch installs a handler; without
        // this, a recycled row that last showed a gift would keep that gift's click action.
        peerContainer.setOnClickListener(null)
        val peerContent = holder.findTextView(R.id.peer_message_content)
        peerContent.visibility = if (isChat || isGift || isRoom || isWeb) View.VISIBLE else View.GONE
        val peerGift = holder.findImageView(R.id.peer_message_gift)
        val peerGiftHint = holder.findImageView(R.id.peer_gift_hint)
        peerGift.visibility = if (isGift) View.VISIBLE else View.GONE
        peerGiftHint.visibility = if (isGift) View.VISIBLE else View.GONE
        val peerVipEmotion = holder.findImageView(R.id.peer_vip_emotion)
        peerVipEmotion.visibility = if (isGif) View.VISIBLE else View.GONE
        val videoContainer = holder.getView(R.id.video_container)
        val videoCover = holder.findImageView(R.id.video_cover)
        val videoPlay = holder.findImageView(R.id.video_play)
        videoContainer.visibility = if (isVideo) View.VISIBLE else View.GONE
        val peerVoiceContainer = holder.getView(R.id.peer_voice_container)
        val peerVoiceIcon = holder.findImageView(R.id.peer_voice_icon)
        val peerVoiceDuration = holder.findTextView(R.id.peer_voice_duration)
        peerVoiceContainer.visibility = if (isVoice) View.VISIBLE else View.GONE

        val mine = holder.getView(R.id.mine_container)
        mine.visibility = if (model.source == MessageSource.PEER || isSystem) View.GONE else View.VISIBLE
        val mineAvatar = holder.findImageView(R.id.mine_message_avatar)
        val mineContainer = holder.getView(R.id.mine_message_container)
        mineContainer.visibility = if (isChat || isGift) View.VISIBLE else View.GONE
        val mineContent = holder.findTextView(R.id.mine_message_content)
        mineContent.visibility = if (isChat || isGift) View.VISIBLE else View.GONE
        val mineGift = holder.findImageView(R.id.mine_message_gift)
        mineGift.visibility = if (isGift) View.VISIBLE else View.GONE
        val mineVipEmotion = holder.findImageView(R.id.mine_vip_emotion)
        mineVipEmotion.visibility = if (isGif) View.VISIBLE else View.GONE
        val mineVoiceContainer = holder.getView(R.id.mine_voice_container)
        val mineVoiceIcon = holder.findImageView(R.id.mine_voice_icon)
        val mineVoiceDuration = holder.findTextView(R.id.mine_voice_duration)
        mineVoiceContainer.visibility = if (isVoice) View.VISIBLE else View.GONE

        val autoReply = holder.getView(R.id.auto_reply_layout)
        // The cast requires auto_reply_list to be a RecyclerView in the layout, otherwise binding
        // throws ClassCastException.
        val autoReplyList = holder.getView(R.id.auto_reply_list) as RecyclerView
        autoReply.visibility = if (isAutoReply) View.VISIBLE else View.GONE

        if (isSystem) {
            time.text = model.timeString
            system.text = (model as SystemMessage).message

            // The resolver decides the color: red when isNotFocusMessage returns true for this
            // model, black otherwise.
            if (systemMessage.isNotFocusMessage(model)) {
                system.setTextColor(ContextCompat.getColor(mContext, R.color.im_system_red))
            } else {
                system.setTextColor(ContextCompat.getColor(mContext, R.color.im_system_black))
            }
        } else if (isChat) {
            time.text = model.timeString
            val mobResource = mContext.resources
            val chatMessage = model as ChatMessage
            // Emoji codes in the raw message are converted into a spannable using the app
            // resources before being placed on either side.
            val spannable = EmojiHelper.toEmojiSpannable(mobResource, chatMessage.message)

            // isPeer picks which side's avatar and text are filled, while the section visibility
            // above was decided from source.
            if (chatMessage.isPeer) {
                bindPeerAvatar(peerAvatar, chatMessage.userId, chatMessage.avatar, model.isOutgoing)
                peerContent.text = spannable
            } else {
                bindSelfAvatar(mineAvatar)
                mineContent.text = spannable
            }
        } else if (isGif) {
            time.text = model.timeString
            val gif = model as GifMessage
            if (gif.isPeer) {
                bindPeerAvatar(peerAvatar, gif.userId, gif.avatar, model.isOutgoing)
                BitmapHelper.loadUrlArgb(mContext, peerVipEmotion, gif.vipEmotionUrl)
            } else {
                bindSelfAvatar(mineAvatar)
                BitmapHelper.loadUrlArgb(mContext, mineVipEmotion, gif.vipEmotionUrl)
            }
        } else if (isGift) {
            time.text = model.timeString

            val gift = model as GiftMessage
            val giftUrl = UrlBuilder.getGiftPngUrl(gift.giftId)
            val message = gift.giftName
            if (gift.isPeer) {
                bindPeerAvatar(peerAvatar, gift.userId, gift.avatar, model.isOutgoing)
                // Gift rows show the gift name as styled text plus the gift PNG fetched by giftId.
                peerContent.text = MessageSpanBuilder.INSTANCE.buildGiftText(message).create()
                BitmapHelper.loadUrlSafe(mContext, peerGift, giftUrl)
                // Both the gift bubble and the hint icon call onUserClick with the gift's giftId
                // and giftUsn.
                peerContainer.setOnClickListener(View.OnClickListener { view ->
                    listener?.onUserClick(gift.giftId, gift.giftUsn)
                })
                peerGiftHint.setOnClickListener(View.OnClickListener { view ->
                    listener?.onUserClick(gift.giftId, gift.giftUsn)
                })
            } else {
                bindSelfAvatar(mineAvatar)
                mineContent.text = MessageSpanBuilder.INSTANCE.buildGiftText(message).create()
                BitmapHelper.loadUrlSafe(mContext, mineGift, giftUrl)
            }
        } else if (isVideo) {
            time.text = model.timeString
            val video = model as VideoMessage
            // Video rows always bind the peer avatar, whichever side sent them.
            bindPeerAvatar(peerAvatar, video.userId, video.avatar, model.isOutgoing)
            // With an empty cover the video URL itself is passed to the image loader; for example
            // cover "" and videoUrl "v.mp4" loads "v.mp4".
            val cover = if (video.cover.isEmpty()) video.videoUrl else video.cover
            BitmapHelper.loadUrlSafe(mContext, videoCover, cover)
            // Each tap records an analytics event before asking the listener to play the URL.
            videoPlay.setOnClickListener(View.OnClickListener { view ->
                MobclickAgent.onEvent(mContext, "sweet_video_clicked")
                listener?.onVideoPlay(video.videoUrl)
            })
        } else if (isRoom) {
            time.text = model.timeString
            val room = model as RoomMessage
            bindPeerAvatar(peerAvatar, room.userId, room.avatar, model.isOutgoing)
            peerContent.text = MessageSpanBuilder.INSTANCE.buildSweetRoomLinkText(mContext, room).create()
            // LinkMovementMethod lets clickable spans in the built link text react to taps; the
            // web branch below does the same.
            peerContent.movementMethod = LinkMovementMethod.getInstance()
        } else if (isWeb) {
            time.text = model.timeString
            val web = model as WebMessage
            bindPeerAvatar(peerAvatar, web.userId, web.avatar, model.isOutgoing)
            peerContent.text = MessageSpanBuilder.INSTANCE.buildWebLinkText(web).create()
            peerContent.movementMethod = LinkMovementMethod.getInstance()
        } else if (isAutoReply) {
            // Auto-reply rows carry no time, so the empty text makes the final visibility check
            // hide the label.
            time.text = ""
            val reply = model as AutoReplyMessage
            // A fresh adapter is created and attached on every bind, so the list is rebuilt from
            // reply.autoReplies each time the row is bound.
            val adapter: BaseListAdapter<IMAutoReply> = AutoReplyAdapter()
            autoReplyList.adapter = adapter
            adapter.addAll(reply.autoReplies)
            adapter.setOnItemClickListener(object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    MobclickAgent.onEvent(mContext, "sweet_room_link_clicked", position.toString())
                    // Once an item is tapped its view stops taking clicks, so a repeat tap on that
                    // view does not call onAutoReplyClick again.
                    view.isClickable = false
                    // The position reported by the inner adapter indexes reply.autoReplies, the
                    // same list that was added to it.
                    listener?.onAutoReplyClick(reply.autoReplies[position])
                }
            })
        } else if (isVoice) {
            time.text = model.timeString
            val voice = model as VoiceMessage
            // A zero duration yields an empty label; any other value gets a trailing double quote.
            val duration = formatVoiceDuration(voice.duration)
            val url = voice.url
            if (voice.isPeer) {
                bindPeerAvatar(peerAvatar, voice.userId, voice.avatar, model.isOutgoing)
                peerVoiceDuration.text = duration
                peerVoiceContainer.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The position captured at bind time is passed along with the icon view,
                        // which the listener can use for playback animation.
                        playVoice(url, peerVoiceIcon, position)
                    }
                })
            } else {
                bindSelfAvatar(mineAvatar)
                mineVoiceDuration.text = duration
                mineVoiceContainer.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        playVoice(url, mineVoiceIcon, position)
                    }
                })
            }
        }

        // Hide the time label when it has no visible text
        time.visibility = if (time.text.trim().isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Example: 15 becomes 15" and 0 becomes an empty string.
     */
    private fun formatVoiceDuration(duration: Int): String {
        return if (duration == 0) "" else "$duration\""
    }

    /**
     * Only forwards to the listener; nothing happens when no listener is set.
     */
    private fun playVoice(playUrl: String, anim: ImageView, position: Int) {
        listener?.onVoicePlay(playUrl, anim, position)
    }

    /**
     * Reads the current user from UserDao on every call. An authenticated flag of 1 selects the
     * alias avatar from AliasStore, otherwise the user's own avatarUrl. The default 80 avatar
     * drawable is passed to the loader as placeholder.
     */
    private fun bindSelfAvatar(selfAvatarView: ImageView) {
        val user = UserDao.getUser()
        val isAuthenticated = user.isAuthenticated == 1
        // Authenticated users are shown with their alias avatar
        val selfAlias = if (isAuthenticated) AliasStore.getAliasInfo() else null
        val mineAvatarUrl = if (isAuthenticated) selfAlias?.avatar else user.avatarUrl
        BitmapHelper.loadUrlSizedNoFade(
            mContext,
            selfAvatarView,
            mineAvatarUrl,
            R.drawable.ivp_common_default_avatar_80
        )
        // A new ProfileClickListener per bind carries the authentication flag, so tapping the own
        // avatar opens the alias screen or the profile accordingly.
        selfAvatarView.setOnClickListener(ProfileClickListener(isAuthenticated, user))
    }

    /**
     * Every caller passes model.isOutgoing as useAliasInfo. The avatar URL is built from
     * peerAvatarBase64. On tap, the true case logs an analytics event, posts PauseLiveAudioEvent
     * on the default EventBus and opens the alias info route with userId as a String. The false
     * case opens the profile route with userId as an Int. Both mark from_conversation true.
     */
    private fun bindPeerAvatar(
        peerAvatarView: ImageView,
        peerUserId: Int,
        peerAvatarBase64: String,
        useAliasInfo: Boolean
    ) {
        BitmapHelper.loadUrlSizedNoFade(
            mContext,
            peerAvatarView,
            AvatarUrlBuilder.buildUrl(peerAvatarBase64),
            R.drawable.ivp_common_default_avatar_80
        )
        peerAvatarView.setOnClickListener(View.OnClickListener { view ->
            if (useAliasInfo) {
                MobclickAgent.onEvent(mContext, "voice_alias_info_clicked")
                EventBus.getDefault().post(PauseLiveAudioEvent())
                ARouter.getInstance().build("/app/activity/alias_info")
                    .withString("userId", peerUserId.toString())
                    .withBoolean("from_conversation", true)
                    .navigation()
            } else {
                ARouter.getInstance().build("/app/activity/profile")
                    .withInt("userId", peerUserId)
                    .withBoolean("from_conversation", true)
                    .navigation()
            }
        })
    }

    /**
     * This adapter calls onAutoReplyClick, onVideoPlay, onVoicePlay and onUserClick;
     * implementations receive them on the thread that handles view clicks.
     */
    interface MessageActionListener {
        fun onTimeClick(time: Long)
        fun onItemAction(position: Int)
        fun onAutoReplyClick(autoReply: IMAutoReply)
        fun onVideoPlay(videoPath: String)
        fun onVoicePlay(playUrl: String, anim: ImageView, position: Int)
        fun onUserClick(userId: Int, nickName: String)
    }
}
