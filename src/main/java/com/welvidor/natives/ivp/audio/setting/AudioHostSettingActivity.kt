/*
 * Opens the anchor's voice settings screen: it fetches an AudioSettingViewModel scoped to this
 * activity and hands it to the host layout's binding. The activity is the binding's lifecycle
 * owner, so views bound to the model's LiveData refresh while the screen is active. Callers open
 * it through the companion start, which launches it with an explicit intent.
 */
package com.welvidor.natives.ivp.audio.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import com.welvidor.natives.ivp.R
import app.databinding2.ActivityAudioHostSettingBinding
import app.audio.settings.AudioSettingsViewModel as AudioSettingViewModel

/**
 * Voice setting page for anchor.
 */
class AudioHostSettingActivity : BaseBindingActivity() {

    private lateinit var viewModel: AudioSettingViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_host_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AudioSettingViewModel::class.java)
        (binding as ActivityAudioHostSettingBinding).apply {
            // Without a lifecycle owner, data binding cannot observe LiveData in the model, so
            // bound views would not update after the first bind.
            lifecycleOwner = this@AudioHostSettingActivity
            model = viewModel
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AudioHostSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
