/*
 * Lets a user rate a finished call. onCreate reads the AudioCallInfo extra, creates
 * ImpressionViewModel, fills the header from the call info, and then subscribes to the view model.
 * The done button passes the alias id and the ImpressionView's checked tags and satisfaction to
 * submitImpression. The page closes only when closeState later delivers a result with non-null
 * data.
 */
package com.welvidor.natives.ivp.audio.callend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import app.core.Logger3
import app.core.SharedPrefs
import app.dalnelin.BitmapHelper
import app.util.UserSession
import audio.binding.AudioCallConfig
import audio.impression.ImpressionViewModel
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.widget.ImpressionView

/**
 * 用户对主播通话体验的评价页，收集印象标签、满意度后提交并关闭页面。
 */
class AudioUserImpressionActivity : BaseBindingActivity() {

    companion object {
        /**
         * 拉起用户评价页，通话信息由 [AudioCallInfo] 透传。
         */
        fun start(context: Context, info: AudioCallInfo) {
            val intent = Intent(context, AudioUserImpressionActivity::class.java).apply {
                putExtra(AudioCallConfig.getCallInfoKey(), info)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: ImpressionViewModel
    private var callInfo: AudioCallInfo? = null

    /**
     * 订阅印象标签和关闭结果，把数据同步到页面并在收到结果后退出。
     */
    private fun observeViewModel() {
        viewModel.appraises.observe(this, Observer {
            // Each emission of appraises replaces the chips in the impression view.
            findViewById<ImpressionView>(R.id.impression_view).setChipList(it)
        })

        viewModel.closeState.observe(this, Observer {
            // When a result has null data, the page stays open and the done button can be pressed
            // again.
            if (it.data != null) finish()
        })
    }

    private fun bindUi() {
        val settings = SharedPrefs.getDefault()
        // The flag is stored per user by appending the uid to the key. When it is unset it
        // defaults to true, which selects the conch cost label.
        val useConch =
            settings.getBoolean("audio_currency" + UserSession.getUidOrDefault(), true)

        findViewById<TextView>(R.id.call_cost_desc).text =
            getString(if (useConch) R.string.audio_conch_cost else R.string.audio_gold_cost)
        callInfo?.let {
            title = it.nickname
            findViewById<ImageView>(R.id.host_avatar).also { imageView ->
                BitmapHelper.loadUrl(context, imageView, it.avatar)
            }
            findViewById<TextView>(R.id.call_duration).text = it.duration
            // Only the integer part from toInt() is shown.
            findViewById<TextView>(R.id.call_cost).text = "${it.cost.toInt()}"
        }

        findViewById<carbon.widget.TextView>(R.id.done).setOnClickListener {
            // The tags and satisfaction are read from the view when the button is clicked, so they
            // reflect the user's latest choices.
            viewModel.submitImpression(
                callInfo!!.aliasId,
                findViewById<ImpressionView>(R.id.impression_view).checkList,
                findViewById<ImpressionView>(R.id.impression_view).getSatisfaction()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callInfo = intent.getParcelableExtra(AudioCallConfig.getCallInfoKey())
        Logger3.i("$callInfo")
        // viewModel is lateinit and must be assigned here, before bindUi and observeViewModel
        // reach it.
        viewModel = ViewModelProvider(this).get(ImpressionViewModel::class.java)

        bindUi()
        observeViewModel()
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_user_impression
}
