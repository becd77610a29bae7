/*
 * Groups VideoRaw entries with a credential; topNum and size default to 9 and 12.
 */
package com.welvidor.natives.ivp.common.bean.mainpage

import com.welvidor.ivp.core.api.model.Credential

data class VideoConfigRaw(
    var topNum: Int = 9,
    var list: List<VideoRaw>,
    var size: Int = 12,
    var credential: Credential
)
