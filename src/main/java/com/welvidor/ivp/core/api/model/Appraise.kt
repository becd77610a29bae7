/*
 * Holds a comment's text and two integer ids, defaulting to empty and zero.
 */
package com.welvidor.ivp.core.api.model

data class Appraise(
    var commentContent: String = "",
    var commentId: Int = 0,
    var id: Int = 0
)
