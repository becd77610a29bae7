package com.welvidor.natives.ivp.audio.alias

import app.core.Logger3
import app.core.ToastUtil
import di.b_2
import rj.g_2

/**
 * Runs the action only when permission.b is true. Otherwise a toast's wording depends on
 * permission.c.
 */
class PermissionConsumer(private val action: () -> Unit) : g_2<b_2> {
    override fun accept(permission: b_2) {
        Logger3.i("${permission.a}, $permission")
        if (permission.b) {
            // 获取到权限后操作
            action.invoke()
        } else {
            if (permission.c) {
                ToastUtil.show("需要开启录音权限")
            } else {
                ToastUtil.show("请到设置中开启录音权限")
            }
        }
    }
}
