/*
 * Binds the recharge amount grid. Each item's type picks both its view type and its layout.
 * bindData styles the item from its own selected flag and the adapter-wide dark theme flag. Once
 * enableDarkTheme is called, every later bind uses the dark colours, and the visible items are
 * rebound at once.
 */
package recharge

import android.graphics.Color
import android.view.View
import app.base.BaseListAdapter
import app.base.CachedViewHolder
import app.recharge.RechargeInfo
import com.welvidor.natives.ivp.sdk.R

/**
 * The amount grid of RechargeView: type 0 items show an amount and its gold, type 1 is the
 * "other amount" entry. The selected item is drawn highlighted.
 */
class RechargeItemAdapter(data: MutableList<RechargeInfo>) : BaseListAdapter<RechargeInfo>(data) {

    private var darkTheme = false

    /**
     * This is a one-way switch: no call turns the dark theme off again.
     */
    fun enableDarkTheme() {
        darkTheme = true
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = mData[position].type

    /**
     * Type 1 gets the custom-amount layout; every other type, not only 0, gets the amount layout.
     */
    override fun getItemLayoutId(viewType: Int): Int =
        if (viewType == 1) R.layout.item_recharge_custom else R.layout.item_recharge_amount

    override fun bindData(holder: CachedViewHolder, position: Int, data: RechargeInfo) {
        val root = holder.getView(R.id.recharge_item_root)
        root.setBackgroundResource(
            when {
                // Selection takes precedence over the theme, so a selected item keeps the selected
                // background in dark mode too.
                data.selected -> R.drawable.recharge_item_selected_bg
                darkTheme -> R.drawable.recharge_item_dark_bg
                else -> R.drawable.recharge_item_bg
            }
        )
        if (data.type == 1) {
            val custom = holder.findTextView(R.id.recharge_item_custom)
            custom.setTextColor(if (darkTheme) Color.WHITE else Color.parseColor("#333333"))
            // The custom entry has no gold or amount fields, so binding stops here.
            return
        }
        val gold = holder.findTextView(R.id.recharge_item_gold)
        val amount = holder.findTextView(R.id.recharge_item_amount)
        gold.text = mContext.getString(R.string.recharge_item_gold, data.gold)
        amount.text = mContext.getString(R.string.recharge_item_amount, data.amount)
        gold.setTextColor(
            if (data.selected) Color.parseColor("#fc5a58")
            else if (darkTheme) Color.WHITE else Color.parseColor("#333333")
        )
        amount.setTextColor(if (darkTheme) Color.parseColor("#9898c4") else Color.parseColor("#999999"))
        amount.visibility = View.VISIBLE
    }
}
