/*
 * Renders the host's post-call earnings screen from the AudioCallInfo that start puts into the
 * intent. onCreate reads it back into callInfo, then bindCallInfo styles the fixed title, fills in
 * name, avatar, duration and earnings, and wires the back button.
 */
package com.welvidor.natives.ivp.audio.callend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseBindingActivity
import app.dalnelin.BitmapHelper
import audio.binding.AudioCallConfig
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.R

/**
 * 通话结束后展示主播收益页，根据呼叫信息渲染昵称、头像、通话时长和收益金额。
 */
class AudioHostEarningActivity : BaseBindingActivity() {

    companion object {
        /**
         * 拉起主播收益页，并透传 [AudioCallInfo]。
         */
        fun start(context: Context, info: AudioCallInfo) {
            context.startActivity(Intent(context, AudioHostEarningActivity::class.java).apply {
                // onCreate reads the extra with the same getCallInfoKey value, so both sides must
                // use it for the parcel to be found.
                putExtra(AudioCallConfig.getCallInfoKey(), info)
            })
        }
    }

    private var callInfo: AudioCallInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callInfo = intent.getParcelableExtra(AudioCallConfig.getCallInfoKey())

        bindCallInfo()
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_host_earning

    private fun styleEarningTitle() {
        val title = SpannableString("收益(金豆)").apply {
            // The text has six characters: the 17sp span covers indices 0–3 and the 14sp span
            // covers 2–5, so indices 2 and 3 carry both spans.
            setSpan(AbsoluteSizeSpan(17, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(AbsoluteSizeSpan(14, true), 2, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        findViewById<TextView>(R.id.earning_title).text = title
    }

    private fun bindCallInfo() {
        styleEarningTitle()

        // When callInfo is null, only the styled title and the back button are set up, and the
        // other views keep their layout defaults.
        callInfo?.let {
            // Anonymous calls show a fixed string and a bundled drawable instead of the caller's
            // nickname and avatar URL.
            if (it.anonymous) {
                title = getString(R.string.audio_anonymous_nickname)
                findViewById<ImageView>(R.id.end_user_avatar)
                    .setImageResource(R.drawable.audio_ananymous_avatar)
            } else {
                title = it.nickname
                findViewById<ImageView>(R.id.end_user_avatar).also { imageView ->
                    BitmapHelper.loadUrl(context, imageView, it.avatar)
                }
            }

            findViewById<TextView>(R.id.call_duration).text = it.duration
            // Only the integer from toInt() is shown, so any fractional part is dropped.
            findViewById<TextView>(R.id.earning).text = it.cost.toInt().toString()
        }

        // This is bound outside the null check, so the page can be closed even without call info.
        findViewById<carbon.widget.TextView>(R.id.back).setOnClickListener { finish() }
    }
}
