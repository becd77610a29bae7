/*
 * Lets the user pick between two pay tiles and exposes the pick as payWay. At construction it
 * inflates both tiles, sizes them from style attributes, shows each tile whose code is in
 * PayTypeCodes.PAY_TYPES, then asks the server which tiles to show. A non-empty server answer
 * replaces the configured visibility. Taps and setPayEnabled go through selectWxPay and
 * selectZfbPay, which keep both tiles' selected state and payWay in step. payWay starts as the WX
 * code even though this class marks no tile selected until one of those methods runs.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.LiveApi
import app.core.AppContext
import app.core.Logger3
import app.core.ScreenUtil
import api2.RequestParams
import app.network2.ErrorHandlingObserver
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean
import com.welvidor.natives.ivp.sdk.R
import http.RtHttpClient
import config.PayTypeCodes

class PayWayGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val wxPayView: PayWayView
    private val zfbPayView: PayWayView
    /**
     * Only the select methods change it, so it always holds one of the two PayType codes.
     */
    var payWay: Int = PayType.WX.value
        private set
    /**
     * These flags turn true once any server entry has the matching flag on, and they are never
     * reset.
     */
    private var wxValidity: Boolean = false
    private var zfbValidity: Boolean = false

    init {
        // Layout
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_pay_way, this)
        // init view
        wxPayView = rootView.findViewById(R.id.wx_pay)
        zfbPayView = rootView.findViewById(R.id.zfb_pay)

        // Sizing has to run after both tiles are found, because it writes their layout params.
        applyStyleAttributes(attrs)
        setupItems()
    }

    private fun setupItems() {
        // Visibility from the configured pay types until the server's answer arrives
        var wxConfigured = false
        var zfbConfigured = false
        // For example, if PAY_TYPES holds only 0, the ZFB tile is shown and the WX tile is hidden.
        for (type in PayTypeCodes.PAY_TYPES) {
            if (type == PayType.WX.value) wxConfigured = true
            if (type == PayType.ZFB.value) zfbConfigured = true
        }
        setWxVisibility(wxConfigured)
        setZfbVisibility(zfbConfigured)

        // The request is asynchronous, so its callback may later override the visibility set just
        // above.
        loadChargeTypes()

        wxPayView.setOnClickListener { selectWxPay() }
        zfbPayView.setOnClickListener { selectZfbPay() }

    }

    private fun applyStyleAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayWayGroup)
        // On tablets the width is fixed at 200dp and the width attribute is ignored. Height and
        // margin still come from attributes, with 36dp and 10dp as defaults.
        val itemWidth = if (AppContext.isTablet()) {
            ScreenUtil.dp2px(context, 200f)
        } else {
            typedArray.getDimension(R.styleable.PayWayGroup_pay_item_width, ScreenUtil.dp2px(context, 120f).toFloat()).toInt()
        }
        val itemHeight = typedArray.getDimension(R.styleable.PayWayGroup_pay_item_height, ScreenUtil.dp2px(context, 36f).toFloat()).toInt()
        val itemMargin = typedArray.getDimension(R.styleable.PayWayGroup_pay_item_margin, ScreenUtil.dp2px(context, 10f).toFloat()).toInt()
        val wxParams = wxPayView.layoutParams
        wxParams.width = itemWidth
        wxParams.height = itemHeight
        // The cast throws ClassCastException unless the layout gives this tile ConstraintLayout
        // params; they are needed here for marginStart.
        val zfbParams = zfbPayView.layoutParams as ConstraintLayout.LayoutParams
        zfbParams.width = itemWidth
        zfbParams.height = itemHeight
        zfbParams.marginStart = itemMargin
        typedArray.recycle()
    }

    private fun loadChargeTypes() {
        val params = RequestParams.build()
        RtHttpClient.getInstance()
                .setObservable(LiveApi.getChargeType(params, 2313))
                .subscribe(object : ErrorHandlingObserver<ChargeTypeResponseBean>() {
                    override fun onNext(responseBean: ChargeTypeResponseBean) {
                        val displayBeans = responseBean.isDisplay
                        // A null or empty list leaves the configured visibility and the selection
                        // untouched.
                        if (!displayBeans.isNullOrEmpty()) {
                            for (bean in displayBeans) {
                                Logger3.info(bean.toString())
                                // One entry with the flag on is enough, so flags from all entries
                                // are OR-ed together.
                                if (isFlagOn(bean.wxPay)) {
                                    wxValidity = true
                                }
                                if (isFlagOn(bean.zfbPay)) {
                                    zfbValidity = true
                                }
                            }
                            setWxVisibility(wxValidity)
                            setZfbVisibility(zfbValidity)
                            // If only the zfb tile remains, it is selected so payWay does not stay
                            // on the hidden WX code. If neither remains, both tiles are hidden and
                            // payWay is unchanged.
                            if (!wxValidity && zfbValidity) {
                                selectZfbPay()
                            }
                        }
                    }
                })
    }

    private fun isFlagOn(value: String?): Boolean {
        // Only the exact string "1" counts; null, empty or any other text is off.
        return !value.isNullOrEmpty() && value == "1"
    }

    private fun setWxVisibility(visible: Boolean) {
        wxPayView.visibility = if (visible) View.VISIBLE else View.GONE
        Logger3.info("wx: " + (wxPayView.visibility == View.VISIBLE))
    }

    private fun setZfbVisibility(visible: Boolean) {
        zfbPayView.visibility = if (visible) View.VISIBLE else View.GONE
        Logger3.info("zfb: " + (zfbPayView.visibility == View.VISIBLE))
    }

    private fun selectWxPay() {
        wxPayView.setPaySelected(true)
        zfbPayView.setPaySelected(false)
        payWay = PayType.WX.value
    }

    private fun selectZfbPay() {
        wxPayView.setPaySelected(false)
        zfbPayView.setPaySelected(true)
        payWay = PayType.ZFB.value
    }


    /**
     * Any code other than the two PayType values is ignored.
     */
    private fun setPayWay(lastPayWay: Int) {
        when (lastPayWay) {
            PayType.WX.value -> selectWxPay()
            PayType.ZFB.value -> selectZfbPay()
        }

    }

    /**
     * Disabling masks only the WX tile, removes its click listener and forces zfb selection.
     * Enabling unmasks it and reselects the current payWay, which after a disable is the zfb code,
     * so WX does not come back as selected on its own. The zfb tile is never masked here.
     */
    fun setPayEnabled(enabled: Boolean) {
        if (enabled) {
            wxPayView.setEnable(true)
            setPayWay(payWay)
            wxPayView.setOnClickListener { selectWxPay() }
        } else {
            wxPayView.setEnable(false)
            wxPayView.setOnClickListener(null)
            selectZfbPay()
        }
    }

    /**
     * Switches both tiles to their alternate look; see PayWayView.applyStyle.
     */
    fun refreshViews() {
        wxPayView.applyStyle()
        zfbPayView.applyStyle()
    }

}
