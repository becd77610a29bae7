/*
 * Edits an existing audio alias. The AliasInfo passed in the intent seeds both the avatar and the
 * AudioAliasInfoView. Edits and recordings come back through the base class callbacks, and the
 * done menu item sends the current view values to AudioAliasViewModel.updateAlias. Each validation
 * result rebuilds the menu, so the done item's visibility follows isRecording. onCreate must set
 * aliasInfo, imageUrl and viewModel before calling initViews and observeViewModel, because both
 * read them. A successful update closes the screen, and a name conflict shows the
 * duplicate-nickname hint.
 */
package com.welvidor.natives.ivp.audio.alias

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.audioprofile.AudioAliasViewModel
import app.databinding2.ActivityAudioAliasModifyBinding
import app.dalnelin.BitmapHelper
import carbon.widget.ImageView
import com.welvidor.ivp.core.data.AliasInfo
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.widget.AudioAliasInfoView
import tracking.ClickTracker

/**
 * 修改声音属性
 */
class AudioAliasModifyActivity : BaseAliasInfoActivity() {

    override fun getLayoutId(): Int = R.layout.activity_audio_alias_modify

    /**
     * Set once in onCreate from the "alias_info" extra; it must be assigned before initViews runs,
     * because initViews passes it to the info view.
     */
    private lateinit var aliasInfo: AliasInfo

    private fun observeViewModel() {
        // Any emitted value closes the screen, whatever its content.
        viewModel.modifySuccess.observe(this) {
            finish()
        }
        viewModel.nameConflict.observe(this) {
            if (it) {
                findViewById<AudioAliasInfoView>(R.id.alias_layout).showNicknameDuplicateHint()
            }
        }
    }

    private fun initViews() {
        BitmapHelper.loadUrl(
            context,
            findViewById<ImageView>(R.id.alias_avatar),
            imageUrl,
        )
        // Tapping empty space on the root hides the text cursors in the info view.
        findViewById<ConstraintLayout>(R.id.alias_modify_root).setOnClickListener { view ->
            ClickTracker.track(view)
            findViewById<AudioAliasInfoView>(R.id.alias_layout)?.hideCursors()
        }
        findViewById<ImageView>(R.id.alias_avatar).setOnClickListener {
            showImageSourceDialog()
        }
        findViewById<AudioAliasInfoView>(R.id.alias_layout).apply {
            setAliasInfo(this@AudioAliasModifyActivity.aliasInfo)
            setListener(this@AudioAliasModifyActivity)
        }
        // Runs validation once on the pre-filled alias, so onValidated sets the initial menu state
        // without waiting for user input.
        onAvatarUploaded()
    }

    override fun submitAudio(accessUrl: String, audioDuration: Long) {
        findViewById<AudioAliasInfoView>(R.id.alias_layout).apply {
            this.audioUrl = accessUrl
            // The Long to Int conversion keeps only the low 32 bits of the duration.
            this.audioDuration = audioDuration.toInt()
        }
    }

    override fun onPlaybackReset() {
        findViewById<AudioAliasInfoView>(R.id.alias_layout)?.resetPlayState()
    }

    override fun onValidated(isAllValid: Boolean) {
        super.onValidated(isAllValid)
        // Forces onPrepareOptionsMenu to run again, so the done item reflects the new state.
        invalidateOptionsMenu()
    }

    override fun onAvatarUploaded() {
        findViewById<AudioAliasInfoView>(R.id.alias_layout)?.validateInputs()
    }

    override fun updateCountdown(remainTime: Long) {
        findViewById<AudioAliasInfoView>(R.id.alias_layout)?.showAudioDuration(remainTime.toInt())
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Shown only while isRecording is true; a null menu or a missing item is skipped by the
        // safe calls.
        menu?.findItem(R.id.modify_done)?.isVisible = isRecording
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the extra that start puts in; if it is absent, the !! throws and onCreate does
        // not complete.
        aliasInfo = intent.getParcelableExtra("alias_info")!!
        // imageUrl starts as the current avatar, so submitAlias resends it as it is if the avatar
        // is not replaced.
        imageUrl = aliasInfo.avatar
        viewModel = ViewModelProvider(this)[AudioAliasViewModel::class.java]
        (binding as ActivityAudioAliasModifyBinding).apply {
            lifecycleOwner = this@AudioAliasModifyActivity
            alias = viewModel
        }
        initViews()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.audio_modify, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.modify_done) {
            submitAlias()
        }
        // The base handling still runs after submitting.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops any audio preview when the screen leaves the foreground.
        findViewById<AudioAliasInfoView>(R.id.alias_layout)?.pausePlaying()
    }

    private fun submitAlias() {
        // Values are read from the view at submit time, and imageUrl may have been replaced by an
        // upload since onCreate.
        val nickname = findViewById<AudioAliasInfoView>(R.id.alias_layout).nickname
        val signature = findViewById<AudioAliasInfoView>(R.id.alias_layout).signature
        val audioUrl = findViewById<AudioAliasInfoView>(R.id.alias_layout).audioUrl
        val audioDuration = findViewById<AudioAliasInfoView>(R.id.alias_layout).audioDuration
        viewModel.updateAlias(
            aliasInfo,
            nickname,
            imageUrl,
            signature,
            audioUrl,
            audioDuration,
        )
    }

    companion object {
        fun start(context: Context, aliasInfo: AliasInfo) {
            val intent = Intent(context, AudioAliasModifyActivity::class.java).apply {
                putExtra("alias_info", aliasInfo)
            }
            context.startActivity(intent)
        }
    }
}
