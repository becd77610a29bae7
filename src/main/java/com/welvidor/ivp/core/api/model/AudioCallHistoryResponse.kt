/*
 * Wraps a mutable ArrayList of History records from one response.
 */
package com.welvidor.ivp.core.api.model

import java.util.ArrayList

data class AudioCallHistoryResponse(
    var list: ArrayList<History>,
)
