/*
 * Maps each pay option to the int code used by payWay and PayTypeCodes.
 */
package com.welvidor.natives.ivp.common.pay

enum class PayType constructor(val value: Int) {
    WX(1),
    ZFB(0);
}
