/*
 * Reads the IM client's private and system conversations one page of 20 at a time, newest first,
 * and posts them to LiveData as rows filtered by list type. loadConversations restarts at the
 * newest conversation. loadMore continues from pageAnchor, the sent time of the last conversation
 * read, until a short page sets noMorePages. Each page's unread counts for peers outside focusIds
 * feed the badge on the focus list. Deletion clears a peer's messages and then removes the
 * conversation, posting to deleteSuccess only when both calls succeed.
 */
package app.conversation2

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.block.BlockList
import app.core.Logger3
import app.util.UserSession
import chat.MessageExtraParser
import com.welvidor.ivp.core.api.model.ExtraUserInfo
import com.welvidor.ivp.core.api.model.MessageSection
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.R
import com.welvidor.rongim.conversationlist.ConversationListType
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.json.JSONObject

/**
 * 会话列表：按页读取 IM 会话，按列表类型（关注/未关注/马甲）筛选，转成 ConversationInfo。
 * 关注列表顶部另有两个入口：附近的人（id 1）和未关注人的消息（id 2，角标为其未读数）。
 */
class ConversationListViewModel(
    private val resources: Resources,
    private val listType: Int,
) : ViewModel() {

    private val conversationsData = MutableLiveData<List<ConversationInfo>>()
    private val loadCompleteData = MutableLiveData<Boolean>()
    val loadComplete: LiveData<Boolean> = loadCompleteData
    /**
     * Stays true while a page request is out; loadMore reads it so that two requests never run at
     * once.
     */
    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData
    private val deleteSuccessData = MutableLiveData<Boolean>()
    private val unreadBadgeData = MutableLiveData<Int>()

    /** Sent time of the oldest conversation read so far; the next page starts below it. */
    private var pageAnchor = 0L
    /**
     * Set once a page comes back with fewer than PAGE_SIZE conversations, for example 13.
     */
    private var noMorePages = false
    /**
     * Drives getEmptyVisibility. The first page decides it, and later pages can only clear it. On
     * the focus list, the two entry rows keep the first page from ever being empty.
     */
    private var emptyList = true

    fun getConversations(): LiveData<List<ConversationInfo>> = conversationsData

    fun getDeleteSuccess(): LiveData<Boolean> = deleteSuccessData

    fun getUnreadBadge(): LiveData<Int> = unreadBadgeData

    fun getEmptyVisibility(): Int = if (emptyList) View.VISIBLE else View.GONE

    /**
     * A LiveData hands its last value to new observers, so setting false keeps a new observer from
     * acting on an old success.
     */
    fun resetDeleteSuccess() {
        deleteSuccessData.value = false
    }

    fun resetLoadComplete() {
        loadCompleteData.value = false
    }

    /** Reads the list again from the newest conversation. */
    fun loadConversations(shieldIds: List<String>?, focusIds: List<String>) {
        // Also clears the anchor, so a loadMore after an empty first page does not resume from an
        // older list.
        pageAnchor = 0L
        noMorePages = false
        loadPage(shieldIds, focusIds, true)
    }

    fun loadMore(shieldIds: List<String>?, focusIds: List<String>) {
        // Skips the request when the end has been reached or a page is still loading.
        if (noMorePages || loadingData.value == true) {
            return
        }
        loadPage(shieldIds, focusIds, false)
    }

    /**
     * Messages are deleted first, and the conversation is removed only after that succeeds; either
     * failure is only logged.
     */
    fun deleteMessages2(peerId: String, conversationType: Int) {
        val type = Conversation.ConversationType.setValue(conversationType)
        RongIMClient.getInstance().deleteMessages(type, peerId, object : RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean?) {
                RongIMClient.getInstance().removeConversation(type, peerId, object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(t: Boolean?) {
                        deleteSuccessData.value = true
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        Logger3.e("remove conversation $peerId error: $errorCode")
                    }
                })
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Logger3.e("delete messages of $peerId error: $errorCode")
            }
        })
    }

    private fun loadPage(shieldIds: List<String>?, focusIds: List<String>, firstPage: Boolean) {
        loadingData.value = true
        // The first page asks from start time 0; later pages ask from pageAnchor.
        RongIMClient.getInstance().getConversationListByPage(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                val page = t ?: emptyList()
                if (page.size < PAGE_SIZE) {
                    noMorePages = true
                }
                // An empty page leaves the anchor where it was.
                page.lastOrNull()?.let { pageAnchor = it.sentTime }
                val rows = ArrayList<ConversationInfo>()
                // The two entry rows go only on the first page, so they sit once at the top.
                if (firstPage && isFocusList()) {
                    rows.add(entryRow(NEARBY_ID, resources.getString(R.string.nearby_title), R.drawable.im_entry_nearby))
                    rows.add(entryRow(UN_FOCUS_ID, resources.getString(R.string.un_focus_title), R.drawable.im_entry_un_focus))
                }
                // Adds up unread counts of every unfocused conversation in the page, whether or
                // not the row is shown; two with 3 and 4 unread give 7.
                var unFocusedUnread = 0
                for (conversation in page) {
                    // A conversation whose peer id cannot be read is dropped and counts toward
                    // nothing.
                    val info = toConversationInfo(conversation, shieldIds) ?: continue
                    val focused = focusIds.contains(info.peer.id.toString())
                    if (!focused) {
                        unFocusedUnread += info.unreadCount
                    }
                    if (accepts(info, focused)) {
                        rows.add(info)
                    }
                }
                if (firstPage) {
                    emptyList = rows.isEmpty()
                } else if (rows.isNotEmpty()) {
                    emptyList = false
                }
                loadingData.value = false
                // Sets the list to null, and only on the first page.
                if (firstPage) {
                    // the list adds the rows it lacks: null first clears it (ConversationListFragment), so a first page replaces them
                    conversationsData.value = null
                }
                conversationsData.value = rows
                if (isFocusList()) {
                    // A first page replaces the badge and later pages add to it: 7 from the first
                    // page and 2 from the next make 9.
                    unreadBadgeData.value = unFocusedUnread + (if (firstPage) 0 else unreadBadgeData.value ?: 0)
                }
                // Set on success and on error alike, so the observer always learns that the
                // request ended.
                loadCompleteData.value = true
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Logger3.e("conversation list error: $errorCode")
                loadingData.value = false
                loadCompleteData.value = true
            }
        }, if (firstPage) 0L else pageAnchor, PAGE_SIZE, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM)
    }

    private fun isFocusList() = listType == ConversationListType.FOCUS.value

    /**
     * The room list types filter like their plain ones, the alias list ignores focus, and any
     * other type shows every row.
     */
    private fun accepts(info: ConversationInfo, focused: Boolean): Boolean = when (listType) {
        ConversationListType.FOCUS.value, ConversationListType.ROOM_FOCUS.value -> focused
        ConversationListType.UN_FOCUS.value, ConversationListType.ROOM_UN_FOCUS.value -> !focused
        ConversationListType.ALIAS.value -> info.peer.alias
        else -> true
    }

    /**
     * Entry rows have type 0, no content and the NORMAL section; only the id, 1 or 2, tells them
     * apart.
     */
    private fun entryRow(id: Long, title: String, icon: Int): ConversationInfo {
        val peer = IMUser(id = id, nickname = title, icon = icon)
        return ConversationInfo(0, peer, false, "", 0L, 0, false, "", MessageSection.NORMAL.value)
    }

    private fun toConversationInfo(conversation: Conversation, shieldIds: List<String>?): ConversationInfo? {
        val text = conversation.latestMessage as? TextMessage
        val extra = MessageExtraParser.parseExtra(text)
        val selfId = UserSession.getUidOrDefault().toString()
        val sender = extra?.senderInfo
        // The peer is the sender unless the sender's id is the user's own. With no extra, the
        // sender is null, so this is true, peerInfo is null and the id falls back to targetId.
        val peerIsSender = sender?.userId != selfId
        val peerInfo = if (peerIsSender) sender else extra?.recverInfo
        val peer = toIMUser(peerInfo, conversation.targetId) ?: return null
        // A missing or empty section counts as NORMAL.
        val section = extra?.section?.takeIf { it.isNotEmpty() } ?: MessageSection.NORMAL.value
        // Reading a conversation in the assistant section also records its peer as official in
        // BlockList.
        if (section == MessageSection.AIDE.value) {
            BlockList.markOfficial(peer.id.toInt())
        }
        // With null shieldIds, no peer is shielded.
        val shield = shieldIds?.contains(peer.id.toString()) ?: false
        peer.shield = shield
        return ConversationInfo(
            conversation.conversationType.value,
            peer,
            peerIsSender,
            displayContent(text, extra?.version),
            conversation.sentTime,
            conversation.unreadMessageCount,
            shield,
            TimeFormatter.formatTime(conversation.sentTime),
            section,
        )
    }

    /** The message's type prefix followed by its text ("msg" of the JSON body for versions after 1.0). */
    private fun displayContent(text: TextMessage?, version: String?): String {
        val parsed = MessageExtraParser.parseContent(text) ?: return ""
        // Version 1.0, or no version, uses the text as it is. Later versions hold JSON whose "msg"
        // is shown, and text that is not valid JSON gives "".
        if (version.isNullOrEmpty() || version == "1.0") {
            return parsed.prefix + parsed.message
        }
        return try {
            parsed.prefix + JSONObject(parsed.message).optString("msg")
        } catch (e: Exception) {
            ""
        }
    }

    private fun toIMUser(info: ExtraUserInfo?, targetId: String): IMUser? {
        // The id is the extra's userId or, failing that, targetId without the prefix: "etp1024"
        // gives 1024. If neither is numeric, the conversation is dropped. The prefix alone also
        // marks the peer as an alias.
        val id = info?.userId?.toLongOrNull() ?: targetId.removePrefix(ALIAS_ID_PREFIX).toLongOrNull() ?: return null
        return IMUser(
            id = id,
            level = info?.level?.toIntOrNull() ?: 0,
            nickname = info?.nickname.orEmpty(),
            avatar = info?.avatar.orEmpty(),
            vip = info?.vip ?: 0,
            goodnum = info?.goodnum?.toIntOrNull() ?: 0,
            richlevel = info?.richlevel?.toIntOrNull() ?: 0,
            authentication = info?.authentication?.toIntOrNull() ?: 0,
            alias = info?.alias == 1 || targetId.startsWith(ALIAS_ID_PREFIX),
        )
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val NEARBY_ID = 1L
        private const val UN_FOCUS_ID = 2L
        /** Conversations with a voice alias use "etp" + user id as their id (see ChatViewModel). */
        private const val ALIAS_ID_PREFIX = "etp"
    }
}

class ConversationListViewModelFactory(
    private val resources: Resources,
    private val listType: Int,
) : ViewModelProvider.Factory {
    /**
     * Every call builds a new view model from the stored resources and list type, whatever
     * modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ConversationListViewModel(resources, listType) as T
}
