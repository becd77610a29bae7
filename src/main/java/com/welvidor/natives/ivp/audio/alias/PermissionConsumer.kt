package com.welvidor.natives.ivp.audio.alias

import app.core.Logger3
import app.core.ToastUtil
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

/**
 * Runs the action only when permission.granted is true. Otherwise a toast's wording depends on
 * permission.shouldShowRequestPermissionRationale.
 */
class PermissionConsumer(private val action: () -> Unit) : Consumer<Permission> {
    override fun accept(permission: Permission) {
        Logger3.i("${permission.name}, $permission")
        if (permission.granted) {
            // 获取到权限后操作
            action.invoke()
        } else {
            if (permission.shouldShowRequestPermissionRationale) {
                ToastUtil.show("需要开启录音权限")
            } else {
                ToastUtil.show("请到设置中开启录音权限")
            }
        }
    }
}
