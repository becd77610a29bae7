/*
 * Shows a checkout screen for one recharge order. The companion start method packs the order
 * fields into Intent extras, and onCreate unpacks them into fields, fills in the amount label and
 * hooks up the confirm button. The pay way is not kept in this class: it is read from
 * binding.payGroup at the moment confirm is tapped, so whatever is selected then is what gets
 * sent.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.CashierDeskBinding
import app.recharge.RechargeBaseActivity
import com.welvidor.natives.ivp.sdk.R
import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions

/**
 * Checkout screen. It reads the order extras once, then passes them and the selected pay way to
 * rechargeViewModel.startPay when confirm is tapped.
 */
// RechargeBaseActivity already carries the view cache the synthetic-views plugin would add here.
@ContainerOptions(CacheImplementation.NO_CACHE)
class CashierDestActivity : RechargeBaseActivity() {

    /**
     * Shown in the balance text and sent unchanged to startPay; it is 0 if the extra is missing.
     */
    private var rechargeAmount = 0
    private var roomId = ""
    private var ratio: Int = 0
    private var productName = ""
    private var rechargeType: Int = 0
    private var orderId: String = ""
    private lateinit var binding: CashierDeskBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rechargeAmount = intent.getIntExtra(EXTRA_RECHARGE_AMOUNT, 0)
        // This key is a literal rather than a companion constant, and start writes the same
        // literal, so the two must change together.
        roomId = intent.getStringExtra("roomId").orEmpty()
        // A missing ratio falls back to 1000, while the other ints fall back to 0 or
        // RechargeType.DEFAULT.value.
        ratio = intent.getIntExtra(EXTRA_RATIO, 1000)
        productName = intent.getStringExtra(EXTRA_PRODUCT_NAME).orEmpty()
        // With no extra, the type is RechargeType.DEFAULT.value, which is 0.
        rechargeType = intent.getIntExtra(EXTRA_TYPE, RechargeType.DEFAULT.value)
        orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        // binding is lateinit, so touching it before this assignment would throw; the extras above
        // do not need it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cashier_desk)

        binding.lifecycleOwner = this

        // The int amount is formatted into the balance string resource, for example 30 becomes
        // that resource's text with 30 filled in.
        binding.amount.text = getString(R.string.cashier_desk_balance, rechargeAmount)
        binding.confirm.setOnClickListener {
            val payWay = binding.payGroup.payWay
            // The fourth argument is always 0 from this screen; every other value comes from the
            // fields filled in onCreate.
            rechargeViewModel.startPay(payWay, rechargeAmount, rechargeType, 0, roomId, orderId, productName, ratio)
        }
    }

    companion object {
        const val EXTRA_RECHARGE_AMOUNT = "recharge_amount"
        const val EXTRA_RATIO = "ratio"
        const val EXTRA_PRODUCT_NAME = "productName"
        const val EXTRA_TYPE = "type"
        const val EXTRA_ORDER_ID = "orderId"

        /**
         * An empty roomId, orderId or productName cannot be told apart from a missing extra,
         * because onCreate turns null into an empty string.
         */
        fun start(context: Context, rechargeAmount: Int, roomId: String, ratio: Int, productName: String, rechargeType: Int, orderId: String) {
            val intent = Intent(context, CashierDestActivity::class.java)
            intent.putExtra(EXTRA_RECHARGE_AMOUNT, rechargeAmount)
            intent.putExtra("roomId", roomId)
            intent.putExtra(EXTRA_RATIO, ratio)
            intent.putExtra(EXTRA_PRODUCT_NAME, productName)
            intent.putExtra(EXTRA_TYPE, rechargeType)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }
}
