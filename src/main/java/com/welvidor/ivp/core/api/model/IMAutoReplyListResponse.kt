/*
 * Wraps an integer result code with a list of IMAutoReply question-answer pairs.
 */
package com.welvidor.ivp.core.api.model

data class IMAutoReplyListResponse(
    val result: Int,
    val data: List<IMAutoReply>
)
