/*
 * Shows the users' voice settings screen on the same view model class as the host page, bound into
 * the user layout. After binding, onCreate subscribes to the model's toast LiveData, and each
 * message it emits opens a dialog with a single acknowledge button. The companion start logs an
 * analytics event before launching the screen, so each entry through it is counted.
 */
package com.welvidor.natives.ivp.audio.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import com.welvidor.natives.ivp.R
import com.umeng.analytics.MobclickAgent
import app.databinding2.ActivityAudioUserSettingBinding
import app.dialog.CustomAlertDialog
import app.audio.settings.AudioSettingsViewModel as AudioSettingViewModel

/**
 * Voice setting page for users.
 */
class AudioUserSettingActivity : BaseBindingActivity() {

    private lateinit var viewModel: AudioSettingViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_user_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AudioSettingViewModel::class.java)
        (binding as ActivityAudioUserSettingBinding).viewModel = viewModel
        binding.lifecycleOwner = this
        // Subscribed once per creation; the observer follows this activity's lifecycle, so
        // messages arriving while it is stopped are delivered when it becomes active again.
        observeMessage()
    }

    private fun observeMessage() {
        viewModel.toast.observe(this, Observer { message ->
            showMessageDialog(message)
        })
    }

    private fun showMessageDialog(message: String) {
        CustomAlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.imi_positive_btn_text_known, null)
            .create().show()
    }

    companion object {
        fun start(context: Context) {
            MobclickAgent.onEvent(context, "voice_setting_entry_clicked")
            val intent = Intent(context, AudioUserSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
