/*
 * A LinearLayout row that inflates its own binding, takes its label from the profile_info_type XML
 * attribute, and shows or hides itself by the detail text set later.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.welvidor.natives.ivp.R
import app.databinding2.ItemProfileInfoBinding

class ProfileInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the item's views become children of this layout.
     */
    val binding = ItemProfileInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProfileInfoItem)
        // It is null when unset.
        val type = a.getString(R.styleable.ProfileInfoItem_profile_info_type)
        binding.infoType.text = type
        // Recycled only after the attribute has been read.
        a.recycle()

    }

    fun setDetail(detail: String?) {
        binding.infoDetail.apply {
            // A null or empty detail hides the whole row, not just the text; any other value shows
            // the row and sets the text.
            if (detail.isNullOrEmpty()) {
                this@ProfileInfoItem.visibility = View.GONE
            } else {
                this@ProfileInfoItem.visibility = View.VISIBLE
                text = detail
            }
        }
    }
}
