/*
 * Reports push events to the server and tracks how long the user stays after a push. dealPushId
 * reports a received id at once and stores it in CommonData. checkPushId records the host and a
 * start time, but only when a stored id exists. When the view model is cleared, the elapsed
 * seconds are reported with that host and the stored id is blanked. Both reports go through
 * reqReportPushEvent with type 1.
 */
package com.welvidor.natives.ivp.push

import app.base.LoadingViewModel
import app.core.Logger3
import app.net.mapper.ResponseCodeMapper
import app.network2.ErrorHandlingObserver
import app.util.UserSession
import base.CommonData
import com.welvidor.natives.ivp.common.bean.ImiRequestMap
import http.NetManager

class PushViewModel : LoadingViewModel() {

    /**
     * -1 is also the value sent as hostId when no host has been recorded.
     */
    private var hostId = -1
    private var startTime: Long = 0

    fun dealPushId(pushId: String) {
        reqReportPushEvent(1, pushId)
        savePushId(pushId)
    }

    fun checkPushId(hostId: Int) {
        if (CommonData.pushId.isNotEmpty()) {
            this.hostId = hostId
            this.startTime = System.currentTimeMillis()
        }
    }

    private fun savePushId(pushId: String) {
        PushIdManager.savePushId(pushId)
    }

    private fun dealRoomPushId() {
        Logger3.i("startTime: $startTime")
        // startTime stays 0 unless checkPushId ran while an id was stored, so in that case nothing
        // is reported.
        if (CommonData.pushId.isNotEmpty() && startTime > 0) {
            // Time spent since checkPushId, in seconds
            val duration = (System.currentTimeMillis() - startTime) / 1000
            reqReportPushEvent(1, CommonData.pushId, hostId, duration.toInt())
            // Blanking the id keeps a later check from reporting the same push again.
            clearPushId()
        }
    }

    private fun clearPushId() {
        PushIdManager.clearPushId()
    }

    override fun onCleared() {
        dealRoomPushId()
        super.onCleared()
    }

    /**
     * Posts the map from reportPushMap with the current user id as the body. The response only
     * passes through ResponseCodeMapper, and the observer ignores the value it receives.
     */
    private fun reqReportPushEvent(type: Int, pushId: String, hostId: Int = -1, duration: Int = -1) {
        NetManager.getSecureApi()
            .postOpenEmptyD(
                2432,
                NetManager.toBody(
                    reportPushMap(
                        type = type,
                        userId = UserSession.getUidOrDefault(),
                        pushId = pushId,
                        hostId = hostId,
                        duration = duration
                    )
                )
            )
            .flatMap(ResponseCodeMapper())
            .subscribe(object : ErrorHandlingObserver<Any>() {
                override fun onNext(t: Any) {
                }
            })
    }

    private fun reportPushMap(
        type: Int,
        userId: Int,
        pushId: String,
        hostId: Int = -1,
        duration: Int = -1
    ): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("type", type)
            put("userId", userId)
            put("pushId", pushId)
            put("hostId", hostId)
            put("duration", duration)
        }
    }
}
