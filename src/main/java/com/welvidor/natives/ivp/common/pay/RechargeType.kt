package com.welvidor.natives.ivp.common.pay

/**
 * value travels as the "type" extra. DEFAULT.value is used when that extra is missing.
 */
enum class RechargeType constructor(val value: Int) {
    DEFAULT(0),
    ONE_YUAN(1),
    H5_DRAW(2),
    WEEK_CARD(5)
}
