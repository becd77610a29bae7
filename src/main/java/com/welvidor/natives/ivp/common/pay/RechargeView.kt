/*
 * Builds a recharge panel that shows preset amounts plus a trailing custom-amount slot in a
 * four-column grid, tracks which one is picked, and reports picks to a host through
 * OnRechargeListener. The init block wires things in a fixed order: fill the list, read styled
 * attributes, then set up the VIP-only award area and the banner. selectedIndex and selectedAmount
 * hold the selection, and onItemClick and selectCustomAmount keep them in step with the adapter's
 * selected flags. For VIP users, two network requests fill bulleted tip lines from their JSON
 * replies.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.welvidor.natives.ivp.sdk.R
import api2.RequestParams
import app.api.ShowApi
import app.base.ItemClickListener
import app.core.ScreenUtil
import app.core.SharedPrefs
import app.network2.ErrorHandlingObserver
import app.recharge.RechargeConfig
import app.recharge.RechargeInfo
import recharge.RechargeItemAdapter
import app.util.UserSession
import http.RtHttpClient
import org.json.JSONException
import org.json.JSONObject

class RechargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ItemClickListener {
    /**
     * Inflating with this view as parent attaches the layout under this FrameLayout, so the
     * findViewById calls below search that tree.
     */
    val root: View = LayoutInflater.from(context).inflate(R.layout.view_recharge, this)

    private val payList: RecyclerView
    private val payWayTitle: TextView
    private val payWayGroup: PayWayGroup
    private val awardLayout: ConstraintLayout
    private val vipTip: TextView
    private val discountTip: TextView
    private val bannerImage: ImageView
    private val chargeButton: MaterialButton

    private lateinit var adapter: RechargeItemAdapter
    /**
     * Stays null until setListener is called; every callback uses ?., so clicks before then do
     * nothing.
     */
    private var listener: OnRechargeListener? = null
    /**
     * Set only by applyStyle from the dark_theme attribute; setupBanner reads it, so it must run
     * after applyStyle.
     */
    private var darkTheme = false
    private var selectedAmount = 100
    /**
     * Read once at construction; later session changes are not reflected in this view.
     */
    private val isVip = UserSession.hasRecharged()
    private val userId = UserSession.getUidOrDefault()
    /**
     * True while the trailing slot holds a user-entered amount; onItemClick uses it to blank that
     * slot again when a preset is chosen.
     */
    private var customAmountPending = false

    /**
     * Index into adapter.data of the current pick; keeps 2 when the stored amount matches no
     * preset.
     */
    private var selectedIndex = 2

    interface OnRechargeListener {
        fun onRecharge(payWay: Int, amount: Int)
        fun onBannerClick()
        fun onPayWaySelected(payWay: Int)
    }

    init {
        payList = root.findViewById(R.id.pay_list)
        payWayTitle = root.findViewById(R.id.pay_way_title)
        payWayGroup = root.findViewById(R.id.pay_layout)
        awardLayout = root.findViewById(R.id.rl_award)
        vipTip = root.findViewById(R.id.vip_tip)
        discountTip = root.findViewById(R.id.discount_tip)
        bannerImage = root.findViewById(R.id.recharge_banner)
        chargeButton = root.findViewById(R.id.btn_charge_immediately)
        // Order matters: applyStyle casts payList.adapter, which setupPayList sets, and
        // setupBanner reads darkTheme, which applyStyle sets.
        setupPayList()
        applyStyle(attrs)
        updateAwardVisibility()
        setupBanner()
        chargeButton.setOnClickListener {
            listener?.onRecharge(payWayGroup.payWay, selectedAmount)
        }
    }

    private fun setupBanner() {
        // the banner is hidden in dark theme and for vip users
        if (darkTheme || isVip) {
            bannerImage.visibility = View.GONE
        } else {
            bannerImage.setOnClickListener {
                listener?.onBannerClick()
            }
        }
    }

    private fun setupPayList() {
        val itemCount = RechargeConfig.getAmountOptions().size
        adapter = RechargeItemAdapter(ArrayList())
        payList.adapter = adapter
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.spanSizeLookup = SpanSizeLookup(itemCount)
        payList.layoutManager = layoutManager
        // With no item animator, the notifyItemChanged calls on each selection change redraw rows
        // without change animations.
        payList.itemAnimator = null
        val dataList = ArrayList<RechargeInfo>()

        // A non-positive saved value falls back to 100. Example: with options 10, 50, 100, 500 and
        // a saved 0, index 2 is marked and selectedAmount is 100. A saved 70 matches nothing, so
        // no item is flagged, yet the charge button sends 100.
        var amount = SharedPrefs.getDefault().getInt("pay_amount")
        if (amount <= 0) amount = 100
        for ((index, value) in RechargeConfig.getAmountOptions().withIndex()) {
            val info = RechargeInfo()
            info.type = 0
            info.amount = value
            info.gold = (value * 1000)
            // If a preset value appears twice, both copies are flagged, but selectedIndex ends on
            // the later one.
            if (value == amount) {
                info.selected = true
                selectedIndex = index
                selectedAmount = value
            }
            dataList.add(info)
        }
        // Must stay last: onItemClick and selectCustomAmount both treat the final index as the
        // custom entry.
        dataList.add(RechargeInfo(1, 0, 0, false)) // custom item
        adapter.addAll(dataList)
        adapter.setOnItemClickListener(this)
    }

    private fun updateAwardVisibility() {
        // The award area and both tip requests are VIP-only; for other users this view makes no
        // network calls.
        awardLayout.visibility = if (isVip) View.VISIBLE else View.GONE
        if (isVip) {
            loadVipTips()
            loadDiscountTips()
        }
    }

    /**
     * Acts only when dark_theme is true, recoloring the list, title, pay-way group and award area
     * and adjusting their margins; the TypedArray is recycled in both cases.
     */
    private fun applyStyle(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RechargeView)
        darkTheme = typedArray.getBoolean(R.styleable.RechargeView_dark_theme, false)
        if (darkTheme) {
            (payList.adapter as RechargeItemAdapter).enableDarkTheme()
            payWayTitle.setTextColor(Color.parseColor("#9898c4"))
            payWayGroup.refreshViews()
            var layoutParams = payWayGroup.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ScreenUtil.dpToPx(context, 10f)
            payWayGroup.layoutParams = layoutParams
            layoutParams = awardLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ScreenUtil.dpToPx(context, 12f)
            layoutParams.height = ScreenUtil.dpToPx(context, 36f)
            awardLayout.layoutParams = layoutParams
            awardLayout.setBackgroundColor(Color.parseColor("#2e2e43"))

            // The charge button sits 16dp below for VIP users, whose award area is shown, and 65dp
            // below otherwise.
            val margin = if (isVip) 16f else 65f
            layoutParams = chargeButton.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ScreenUtil.dpToPx(context, margin)
            chargeButton.layoutParams = layoutParams
        }
        typedArray.recycle()
    }

    /**
     * tipsType 1 formats currVipChargeAmt, tipsType 2 formats nextVipChargeAmt and the level after
     * currVipLevel, and any other type hides vipTip. Example: nextVipChargeAmt 200 with
     * currVipLevel 3 fills the promotion text with 200 and 4.
     */
    private fun loadVipTips() {
        val params = RequestParams.userParams(userId)
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 2117))
            .subscribe(object : ErrorHandlingObserver<JSONObject>() {
                override fun onNext(data: JSONObject) {
                    try {
                        val spannableString: SpannableString?
                        val tipsType = data.getInt("tipsType")
                        if (tipsType == 1) {
                            spannableString = SpannableString(
                                context.getString(
                                    R.string.imi_pay_vip_echelon,
                                    data.optInt("currVipChargeAmt")
                                )
                            )
                        } else if (tipsType == 2) {
                            spannableString = SpannableString(
                                context.getString(
                                    R.string.imi_pay_vip_promotion,
                                    data.optInt("nextVipChargeAmt"),
                                    data.optInt("currVipLevel") + 1
                                )
                            )
                        } else {
                            spannableString = null
                        }
                        vipTip.visibility = if (spannableString != null) View.VISIBLE else View.GONE
                        if (spannableString != null) {
                            // BulletSpan is a paragraph style, so anchoring it on the first
                            // character bullets the leading paragraph.
                            spannableString.setSpan(
                                BulletSpan(),
                                0,
                                1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            vipTip.text = spannableString
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Example: amountAdditional 10 with limit 0 gives pay_discount with 10; 10 with limit 500
     * gives pay_discount_limit with 10 and 500. A zero or negative amountAdditional leaves
     * discountTip untouched.
     */
    private fun loadDiscountTips() {
        val params = RequestParams.discountParams(userId)
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(params, 1033))
            .subscribe(object : ErrorHandlingObserver<JSONObject>() {
                override fun onNext(jsonObject: JSONObject) {
                    try {
                        // Both keys are required; if either is missing, getInt throws and the
                        // catch skips the update.
                        val amountAdditional = jsonObject.getInt("amountAdditional")
                        val amountAdditionalLimit = jsonObject.getInt("amountAdditionalLimit")
                        if (amountAdditional > 0) {
                            discountTip.visibility = View.VISIBLE
                            val tipText =
                                if (amountAdditionalLimit > 0) context.getString(
                                    R.string.pay_discount_limit,
                                    amountAdditional,
                                    amountAdditionalLimit
                                ) else context.getString(
                                    R.string.pay_discount,
                                    amountAdditional
                                )
                            val span = SpannableString(tipText)
                            span.setSpan(BulletSpan(), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            discountTip.text = span
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Tapping the custom slot only notifies the host and changes no selection. Re-tapping the
     * current item does nothing. Picking a preset first blanks any pending custom entry, then
     * moves the selected flag and refreshes only the old and new rows.
     */
    override fun onItemClick(v: View?, position: Int) {
        val dataCount = adapter.data.size - 1
        if (position == dataCount) {
            listener?.onPayWaySelected(payWayGroup.payWay)
            return
        }
        if (selectedIndex == position) return
        if (customAmountPending && position != dataCount) {
            // clear custom selected
            customAmountPending = false
            // Restores the same blank value the slot was created with in setupPayList.
            adapter.data[dataCount] = RechargeInfo(1, 0, 0, false)
            adapter.notifyItemChanged(dataCount)
        }
        adapter.data[selectedIndex].selected = false
        adapter.notifyItemChanged(selectedIndex)
        adapter.data[position].selected = true
        adapter.notifyItemChanged(position)
        selectedAmount = adapter.data[position].amount
        selectedIndex = position
        // Pay ways stay enabled up to 3000: picking 3000 enables them, and 5000 disables them.
        payWayGroup.setPayEnabled(selectedAmount <= 3000)
    }

    fun setListener(listener: OnRechargeListener) {
        this.listener = listener
    }

    /**
     * Fills the trailing slot with a selected entry, computing gold as amount * 1000 as for
     * presets, and makes it the current pick. Example: 50 stores 50 and 50000. There is no range
     * check, and Int multiplication wraps above 2147483. payWayGroup's enabled state is left
     * unchanged.
     */
    fun selectCustomAmount(amount: Int) {
        customAmountPending = true
        adapter.data[selectedIndex].selected = false
        adapter.notifyItemChanged(selectedIndex)
        val dataCount = adapter.data.size - 1
        val customInfo = RechargeInfo(
            0, amount, (amount * 1000), true
        )
        adapter.data[dataCount] = customInfo
        adapter.notifyItemChanged(dataCount)
        selectedIndex = dataCount
        selectedAmount = amount
    }

    /**
     * Receives the preset count, so only the custom slot at that position spans 2 of the 4
     * columns, and every preset takes 1.
     */
    class SpanSizeLookup(private val size: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == size) 2 else 1
        }
    }
}
