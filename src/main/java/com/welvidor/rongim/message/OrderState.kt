package com.welvidor.rongim.message

/**
 * 语音邀请订单状态（存于 AudioOrder.state）
 */
enum class OrderState(val value: Int) {
    VALID(0), // 可报名
    SIGN_UP(1), // 已接单
    TIMEOUT(2), // 已超时
    CANCELED(3), // 已失效
    RECEIVED(4), // 已接收
}
