/*
 * Creates a new audio alias. onCreate wires the views and observers, then asks AudioAliasViewModel
 * for a random avatar, which is shown and kept in avatarUrl. The AudioAliasInfoView reports
 * validation and recording through the base class callbacks, and the submit button is visible only
 * while isRecording is true. Submit collects the view values and calls saveAudioProfile with both
 * the uploaded imageUrl and the suggested avatar. A successful save closes the screen, and a name
 * conflict shows the duplicate-nickname hint.
 */
package com.welvidor.natives.ivp.audio.alias

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.audioprofile.AudioAliasViewModel
import app.dalnelin.BitmapHelper
import carbon.widget.TextView
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView
import tracking.ClickTracker

class AudioAliasSignUpActivity : BaseAliasInfoActivity() {

    override fun getLayoutId(): Int = R.layout.activity_audio_alias_sign_up

    /**
     * Holds the last suggested avatar URL from the view model and stays empty until the first
     * value arrives.
     */
    private var avatarUrl: String = ""

    private fun observeViewModel() {
        viewModel.avatar.observe(this) {
            // The suggestion updates the preview image but is stored separately from imageUrl.
            avatarUrl = it
            BitmapHelper.loadUrl(context, findViewById<ImageView>(R.id.alias_avatar), it)
        }
        viewModel.updateSuccess.observe(this) {
            // Any emitted value closes the screen, whatever its content.
            finish()
        }
        viewModel.nameConflict.observe(this) {
            if (it) {
                findViewById<AudioAliasInfoView>(R.id.info_view).showNicknameDuplicateHint()
            }
        }
    }

    private fun initViews() {
        findViewById<ConstraintLayout>(R.id.alias_sign_up_root).setOnClickListener { view ->
            ClickTracker.track(view)
            // Tapping empty space on the root hides the text cursors in the info view.
            findViewById<AudioAliasInfoView>(R.id.info_view)?.hideCursors()
        }
        findViewById<ImageView>(R.id.alias_avatar).setOnClickListener {
            showImageSourceDialog()
        }
        findViewById<AudioAliasInfoView>(R.id.info_view).apply {
            setListener(this@AudioAliasSignUpActivity)
        }
        findViewById<TextView>(R.id.submit).setOnClickListener {
            val nickname: String = findViewById<AudioAliasInfoView>(R.id.info_view).nickname
            val signature: String = findViewById<AudioAliasInfoView>(R.id.info_view).signature
            val audioUrl: String = findViewById<AudioAliasInfoView>(R.id.info_view).audioUrl
            val audioDuration: Int = findViewById<AudioAliasInfoView>(R.id.info_view).audioDuration
            // Fall back to the suggested avatar when the user has not uploaded one
            val avatar: String = if (imageUrl.isEmpty()) avatarUrl else ""
            // Example: after an upload, imageUrl holds the uploaded URL and avatar is passed
            // empty; without one, imageUrl is passed as it stands and avatar carries the suggested
            // URL.
            viewModel.saveAudioProfile(nickname, imageUrl, signature, audioUrl, audioDuration, avatar)
        }
    }

    override fun submitAudio(accessUrl: String, audioDuration: Long) {
        findViewById<AudioAliasInfoView>(R.id.info_view)?.apply {
            // The Long to Int conversion keeps only the low 32 bits of the duration.
            this.audioDuration = audioDuration.toInt()
            this.audioUrl = accessUrl
        }
    }

    override fun onPlaybackReset() {
        findViewById<AudioAliasInfoView>(R.id.info_view)?.resetPlayState()
    }

    override fun onAvatarUploaded() {
        findViewById<AudioAliasInfoView>(R.id.info_view)?.validateInputs()
    }

    override fun onValidated(isAllValid: Boolean) {
        super.onValidated(isAllValid)
        findViewById<TextView>(R.id.submit).apply {
            // Visibility is recomputed from isRecording on every validation result, not from
            // isAllValid.
            visibility = if (isRecording) View.VISIBLE else View.GONE
        }
    }

    override fun updateCountdown(remainTime: Long) {
        findViewById<AudioAliasInfoView>(R.id.info_view)?.showAudioDuration(remainTime.toInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AudioAliasViewModel::class.java]
        // Unlike the modify screen, no view model variable is bound into the layout here.
        binding.lifecycleOwner = this
        initViews()
        observeViewModel()
        // Called only after observeViewModel has registered the avatar observer.
        viewModel.fetchRandomAvatar()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AudioAliasSignUpActivity::class.java)
            context.startActivity(intent)
        }
    }
}
