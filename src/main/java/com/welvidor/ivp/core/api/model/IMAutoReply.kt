/*
 * Pairs a question string with its answer string; neither may be null.
 */
package com.welvidor.ivp.core.api.model

data class IMAutoReply(
    val question: String,
    val answer: String
)
