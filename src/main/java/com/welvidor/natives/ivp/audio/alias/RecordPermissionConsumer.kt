/*
 * Handles a record-audio permission result: it runs the callback when the permission is granted,
 * and otherwise shows one of two toasts depending on whether a rationale should be shown.
 */
package com.welvidor.natives.ivp.audio.alias

import app.core.Logger3
import app.core.ToastUtil
import io.reactivex.functions.Consumer
import com.tbruyelle.rxpermissions2.Permission

/**
 * 录音权限请求结果回调
 */
class RecordPermissionConsumer(private val callback: () -> Unit) : Consumer<Permission> {
    override fun accept(t: Permission) {
        Logger3.info(t.name + ", " + t)
        if (t.granted) {
            callback()
        } else {
            if (t.shouldShowRequestPermissionRationale) {
                ToastUtil.showToast("需要开启录音权限")
            } else {
                ToastUtil.showToast("请到设置中开启录音权限")
            }
        }
    }
}
