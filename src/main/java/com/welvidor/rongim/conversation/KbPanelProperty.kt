/*
 * Binds a mutable property reference to a ConversationFragment so that its kbPanel can be read and
 * written through Kotlin reflection types. get and set cast the bound receiver. The name, owner
 * and signature describe the property's getter.
 */
package com.welvidor.rongim.conversation

import kotlin.reflect.KDeclarationContainer
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import app.conversation.ConversationFragment
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

class KbPanelProperty(receiver: ConversationFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as ConversationFragment).kbPanel
    }

    /**
     * A value that is null or not a KPSwitchPanelLinearLayout fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as ConversationFragment).kbPanel = value as KPSwitchPanelLinearLayout
    }

    override val name: String get() {
        return "kbPanel"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ConversationFragment::class.java)
    }

    override fun getSignature(): String {
        // This is the JVM descriptor of the kbPanel getter.
        return "getKbPanel()Lcn/dreamtobe/kpswitch/widget/KPSwitchPanelLinearLayout;"
    }
}
