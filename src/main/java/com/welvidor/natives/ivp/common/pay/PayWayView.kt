/*
 * Draws one pay option tile: an icon and name chosen by the pay_type attribute, a selection stroke
 * with a check icon, a discount label shown only on tablets, and a mask shown when the tile is
 * disabled. The stroke color depends on two flags, selected and styled. setPaySelected reads both,
 * and applyStyle sets styled and then redraws, so the final stroke is right whichever of the two
 * is called first.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import carbon.widget.ConstraintLayout
import com.welvidor.natives.ivp.sdk.R
import app.core.AppContext
import app.core.ScreenUtil

class PayWayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val root: View
    private val selectedColor = Color.parseColor("#fc5a58")
    private val unselectedColor = Color.parseColor("#dedee4")
    /**
     * This is read once at construction, and setPaySelected uses it for the unselected stroke
     * after applyStyle.
     */
    private val dividerColor = ContextCompat.getColor(context, R.color.live_divider)
    private val payWayRoot: ConstraintLayout
    private val payIcon: ImageView
    private val payName: TextView
    private val payDiscount: TextView
    private val selectedIcon: ImageView
    private val mask: View
    /**
     * Only applyStyle sets this and nothing clears it, so the styled look cannot be undone.
     */
    private var styled: Boolean = false
    private var selected: Boolean = false

    init {
        // Layout
        root = LayoutInflater.from(context).inflate(R.layout.view_pay_way, this)

        // init view
        payWayRoot = root.findViewById(R.id.pay_way_root)
        payIcon = root.findViewById(R.id.pay_icon)
        payName = root.findViewById(R.id.pay_name)
        payDiscount = root.findViewById(R.id.pay_discount)
        selectedIcon = root.findViewById(R.id.pay_selected_icon)
        mask = root.findViewById(R.id.pay_mask)

        // Attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayWayView)
        val payType = typedArray.getInt(R.styleable.PayWayView_pay_type, PayType.WX.value)
        // setPaySelected is called before the icon and name are set; it only touches the stroke
        // and check icon, which already exist.
        selected = typedArray.getBoolean(R.styleable.PayWayView_pay_selected, false)
        setPaySelected(selected)

        // Setup
        var payNameResId = 0
        var iconResId = 0
        // Only the two PayType codes set resource ids; any other value leaves both at 0.
        when (payType) {
            PayType.WX.value -> {
                payNameResId = R.string.imi_charge_type_wx
                iconResId = R.drawable.recharge_wx_icon
            }
            PayType.ZFB.value -> {
                payNameResId = R.string.imi_charge_type_zfb
                iconResId = R.drawable.recharge_zfb_icon
            }
        }
        typedArray.recycle()

        val isTablet = AppContext.isTablet()

        // setup view
        payIcon.setImageResource(iconResId)
        payName.text = context.getString(payNameResId)
        // The discount label's text is not set here, only its visibility.
        payDiscount.visibility = if (isTablet) View.VISIBLE else View.GONE

        // modify size
        if (isTablet) {
            val params = payWayRoot.layoutParams
            params.width = ScreenUtil.dp2px(context, 200f)
            payWayRoot.layoutParams = params
        }

    }

    /**
     * After this call, unselected tiles use the divider color instead of unselectedColor. The text
     * is white. Selection is redrawn so the current stroke picks up the
     * change.
     */
    fun applyStyle() {
        // This local shadows the field of the same name and re-reads the same color; it is used
        // for the background, while the stroke uses the field.
        val dividerColor = ContextCompat.getColor(context, R.color.live_divider)
        payWayRoot.setBackgroundColor(dividerColor)
        payName.setTextColor(Color.WHITE)
        styled = true
        setPaySelected(selected)
        // The new mask color only shows while setEnable(false) keeps the mask visible.
        mask.setBackgroundColor(Color.parseColor("#cc4d4d6e"))
    }

    fun setEnable(enable: Boolean) {
        // This only toggles the mask; the tile's click listener is left to the caller.
        mask.visibility = if (enable) View.GONE else View.VISIBLE
    }

    fun setPaySelected(selected: Boolean) {
        // The state is stored so that applyStyle can redraw it later.
        this.selected = selected
        if (selected) {
            payWayRoot.setStroke(selectedColor)
            selectedIcon.visibility = View.VISIBLE
        } else {
            payWayRoot.setStroke(if (styled) dividerColor else unselectedColor)
            selectedIcon.visibility = View.GONE
        }
    }
}
