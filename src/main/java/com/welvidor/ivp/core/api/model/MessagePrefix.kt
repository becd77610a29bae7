/*
 * Maps each message kind to a bracketed tag; every tag is exactly six characters.
 */
package com.welvidor.ivp.core.api.model

enum class MessagePrefix(val value: String) {
    SYSTEM("[sys ]"),
    CHAT("[chat]"),
    GIFT("[gift]"),
    VIDEO("[vod ]"),
    WEB("[page]"),
    ROOM("[room]"),
    VOICE("[aud ]")
}
