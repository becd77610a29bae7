package com.welvidor.natives.ivp.common.bean.event

import com.welvidor.ivp.core.data.IMUser
import io.rong.imlib.model.Conversation

/**
 * 会话列表单条聊天条目点击事件
 */
data class ConversationListItemClickEvent(
    val target: IMUser,
    val conversationType: Int = Conversation.ConversationType.PRIVATE.value,
    val listType: Int
)
