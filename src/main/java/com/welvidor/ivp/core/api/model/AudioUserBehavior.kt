/*
 * Groups two Int counters with a times value kept as a String.
 */
package com.welvidor.ivp.core.api.model

data class AudioUserBehavior(var expensive: Int, var giftNum: Int, var times: String)
