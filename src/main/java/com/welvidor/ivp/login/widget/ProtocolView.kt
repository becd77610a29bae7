/*
 * Shows the login consent sentence with two tappable, tinted segments that open the user agreement
 * or the privacy policy. initView inflates view_protocol, builds the text through SpanUtils with
 * one LinkSpan per segment, and sets LinkMovementMethod so taps reach the spans. The builder is
 * kept in spanUtils and replaced with an empty one on ON_DESTROY. That event arrives only if the
 * view has been added as an observer of some lifecycle.
 */
package com.welvidor.ivp.login.widget

import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.welvidor.ivp.login.R
import com.welvidor.natives.ivp.common.util.SpanUtils
import login.ProtocolLinks
import androidx.core.content.ContextCompat

class ProtocolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private var spanUtils: SpanUtils? = null

    private lateinit var tvProtocol: TextView

    init {
        initView()
    }

    /**
     * The type code is what LinkSpan.onClick switches on: 1 opens the user agreement and 2 opens
     * the privacy policy.
     */
    private fun createClickSpan(context: Context, type: Int, color: Int): ClickableSpan {
        return LinkSpan(type, context, color)
    }

    /**
     * Each setClickSpan follows the append of its bracketed title, so only the two titles are
     * clickable, not the linking words.
     */
    private fun buildProtocolText(context: Context, color: Int): SpanUtils {
        return SpanUtils()
            .append("登录即代表您同意")
            .append("《用户注册协议》").setClickSpan(createClickSpan(context, 1, color))
            .append("和")
            .append("《用户隐私协议》").setClickSpan(createClickSpan(context, 2, color))
            .also {
                spanUtils = it
            }
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_protocol, this)
        tvProtocol = view.findViewById<TextView>(R.id.tv_login_protocol)!!
        val color = ContextCompat.getColor(context, R.color.cyan)
        tvProtocol.text = buildProtocolText(context, color).create()
        // Without this movement method, the TextView would not send touches to the ClickableSpans,
        // so the titles would not respond.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    private class LinkSpan(
        private val type: Int,
        private val context: Context,
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Any type other than 1 or 2 makes a click do nothing.
            when (type) {
                1 -> ProtocolLinks.openUserAgreement(context)
                2 -> ProtocolLinks.openPrivacyPolicy(context)
            }
        }

        /**
         * super is not called, so the default link colour and underline are not applied; only the
         * given colour is used.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        spanUtils = SpanUtils()
    }
}
