package config

import com.welvidor.natives.ivp.common.pay.PayType

/**
 * The pay types this build offers before the server's charge-type answer arrives.
 * PayWayGroup shows the item of each listed type; WX is the default selection.
 */
object PayTypeCodes {
    @JvmField
    val PAY_TYPES: IntArray = intArrayOf(PayType.WX.value)
}
