/*
 * Maps each conversation list kind to the int passed in intent extras.
 */
package com.welvidor.rongim.conversationlist

enum class ConversationListType(val value: Int) {
    FOCUS(0),
    UN_FOCUS(1),
    ROOM_FOCUS(2),
    ROOM_UN_FOCUS(3),
    ALIAS(4)
}
