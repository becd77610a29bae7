/*
 * Wraps a mutable ArrayList of GreetingUser entries from one response.
 */
package com.welvidor.ivp.core.api.model

import java.util.ArrayList

data class TorlaZaListResponse(
    var list: ArrayList<GreetingUser>
)
