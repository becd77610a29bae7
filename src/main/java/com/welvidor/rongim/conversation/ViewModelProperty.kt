/*
 * Binds a mutable property reference to a ConversationFragment so that its viewModel can be read
 * and written through Kotlin reflection types. get and set cast the bound receiver. The name,
 * owner and signature describe the property's getter.
 */
package com.welvidor.rongim.conversation

import kotlin.reflect.KDeclarationContainer
import app.conversation.ConversationFragment
import app.conversation.ChatViewModel
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

class ViewModelProperty(receiver: ConversationFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as ConversationFragment).viewModel
    }

    /**
     * A value that is null or not a ChatViewModel fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as ConversationFragment).viewModel = value as ChatViewModel
    }

    override val name: String get() {
        return "viewModel"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ConversationFragment::class.java)
    }

    override fun getSignature(): String {
        // This is the JVM descriptor of the viewModel getter.
        return "getViewModel()Lapp/conversation/ChatViewModel;"
    }
}
