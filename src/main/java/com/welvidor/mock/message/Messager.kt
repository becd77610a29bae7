/*
 * A FrameLayout with a user-ID setter and a message-listener registration, plus the callback
 * interface that delivers each message as a String.
 */
package com.welvidor.mock.message

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class Messager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setUserId(uid: Int) {}

    fun setMessageListener(listener: MessageListener) {}

    interface MessageListener {
        fun onMessage(message: String)
    }
}
