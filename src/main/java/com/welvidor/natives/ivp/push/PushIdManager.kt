/*
 * Stores the shared push id in CommonData, or blanks it there.
 */
package com.welvidor.natives.ivp.push

import base.CommonData

object PushIdManager {

    fun savePushId(pushId: String?) {
        CommonData.pushId = pushId
    }

    fun clearPushId() {
        CommonData.pushId = ""
    }
}
