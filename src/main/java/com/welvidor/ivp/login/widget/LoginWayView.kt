/*
 * Login-method selector that inflates view_login_way into itself, binds the four icon views with
 * ButterKnife, and shows the WeChat icon only when LoginConfig.IS_ENABLED is set. The init block
 * runs the binding before any caller can reach setType, which reads the lateinit fields. setType
 * switches between the phone and account icons or hides the whole view.
 */
package com.welvidor.ivp.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.welvidor.ivp.login.R
import com.welvidor.ivp.login.R2
import app.login.LoginConfig

class LoginWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R2.id.iv_login_way_phone)
    lateinit var ivPhone: ImageView

    @BindView(R2.id.iv_login_way_account)
    lateinit var ivAccount: ImageView

    @BindView(R2.id.iv_login_way_wx)
    lateinit var ivWx: ImageView

    @BindView(R2.id.iv_login_way_qq)
    lateinit var ivQq: ImageView

    init {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_login_way, this)
        // Binding must follow inflation because the bound ids live in the inflated layout; reading
        // a lateinit field before this throws.
        ButterKnife.bind(this, view)
        ivWx.visibility = if (LoginConfig.IS_ENABLED) View.VISIBLE else View.GONE
    }

    /**
     * Each check is independent and an unknown value changes nothing; for example setType(2) after
     * setType(3) makes the view visible again with only the account icon shown.
     */
    fun setType(type: Int) {
        if (type == TYPE_PHONE) {
            ivAccount.visibility = GONE
            ivPhone.visibility = VISIBLE
            this.visibility = VISIBLE
        }
        if (type == TYPE_ACCOUNT) {
            ivPhone.visibility = GONE
            ivAccount.visibility = VISIBLE
            this.visibility = VISIBLE
        }
        if (type == TYPE_HIDDEN) {
            // Icon visibilities are left as they were, so a later phone or account call only has
            // to show the view again.
            this.visibility = GONE
        }
    }

    companion object {
        const val TYPE_PHONE = 1
        const val TYPE_ACCOUNT = 2
        const val TYPE_HIDDEN = 3
    }
}
