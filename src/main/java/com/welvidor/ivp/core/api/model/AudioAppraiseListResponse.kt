/*
 * Holds the list of Appraise entries carried by one response.
 */
package com.welvidor.ivp.core.api.model

data class AudioAppraiseListResponse(
    var list: List<Appraise>,
)
