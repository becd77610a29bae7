/*
 * Mutable property reference bound to one FoundFragment, giving reflective get and set of its
 * foundViewModel.
 */
package com.welvidor.natives.ivp.mainpage.found

import app.found.FoundFragment
import app.found.FoundViewModel
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class FoundViewModelReference(fragment: FoundFragment) : MutablePropertyReference0(fragment) {

    override fun getOwner(): KDeclarationContainer = FoundFragment::class

    override val name: String
        get() = "foundViewModel"

    /**
     * JVM getter name and descriptor of the referenced property.
     */
    override fun getSignature(): String =
        "getFoundViewModel()Lapp/found/FoundViewModel;"

    override fun get(): Any? = (receiver as FoundFragment).foundViewModel

    /**
     * Any value that is not a FoundViewModel fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as FoundFragment).foundViewModel = value as FoundViewModel
    }
}
