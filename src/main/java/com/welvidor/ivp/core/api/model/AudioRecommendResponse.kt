/*
 * Carries a count plus a Recommend list; nothing ties count to list size.
 */
package com.welvidor.ivp.core.api.model

data class AudioRecommendResponse(
    var count: Int,
    var list: ArrayList<Recommend>
)
