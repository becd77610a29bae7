/*
 * Provides a form for an audio alias: nickname and signature fields, a record and re-record
 * control, and a play toggle with the recorded duration. Text changes, a new audioUrl and
 * setAliasInfo all lead to validateInputs, which tells the listener whether nickname, signature
 * and audio are all present. Recording and playback happen in the listener. This view keeps only a
 * local playing flag and swaps the play and pause icons, so the owner calls resetPlayState when
 * playback ends by itself. Events raised before setListener find no listener and are dropped.
 */
package com.welvidor.natives.ivp.audio.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.welvidor.ivp.core.data.AliasInfo
import com.welvidor.natives.ivp.R
import app.databinding2.ViewAudioAliasInfoBinding
import app.core.Logger

/**
 * View for audio alias info, which consists of nickname, signature, audio and the play button.
 */
class AudioAliasInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    /**
     * Declared above the init block so it is inflated before setUpListeners reads it; attaching to
     * this makes the layout this view's child.
     */
    val binding: ViewAudioAliasInfoBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_audio_alias_info,
        this,
        true
    )

    /**
     * Changed only by play clicks and resetPlayState; nothing from the player updates it.
     */
    private var playing = false
    /**
     * Setting it refreshes the label at once; for example, 12 shows record_duration_with_unit
     * formatted with 12.
     */
    var audioDuration = 0
        set(value) {
            field = value
            showAudioDuration(audioDuration)
        }

    var audioUrl: String = ""
        set(url) {
            // An empty url is ignored and the old value kept, so the recorded state is never
            // hidden here; validation still runs in both cases.
            if (url.isNotEmpty()) {
                field = url
                showAudioRecorded()
            }
            validateInputs()
        }

    /**
     * Trimmed, so a name of only spaces counts as empty when validating.
     */
    val nickname: String
        get() = binding.nicknameEdit.text.toString().trim()

    val signature: String
        get() = binding.signatureEdit.text.toString().trim()

    private var listener: AudioAliasInfoListener? = null

    init {
        setUpListeners()
    }

    fun setListener(listener: AudioAliasInfoListener) {
        this.listener = listener
    }

    private fun hideNicknameHint() {
        binding.nicknameDuplicateHint.visibility = View.INVISIBLE
    }

    private fun showAudioRecorded() {
        binding.audioRecord.visibility = View.GONE
        binding.playLayout.visibility = View.VISIBLE
        binding.audioRerecord.visibility = View.VISIBLE
    }

    /**
     * Null text changes nothing. Empty text sets the field to 10sp and hides the counter.
     * Otherwise the field is 18sp and the counter shows the untrimmed length, so "ab " counts 3.
     */
    private fun updateNicknameCount(charSequence: CharSequence?) {
        if (charSequence == null) {
            return
        }
        if (charSequence.isEmpty()) {
            binding.nicknameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            binding.nicknameCount.visibility = View.GONE
        } else {
            binding.nicknameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            binding.nicknameCount.apply {
                visibility = View.VISIBLE
                text = this.context.getString(R.string.alias_nickname_length, charSequence.length)
            }
        }
    }

    /**
     * Same as the nickname counter, but non-empty signature text uses 15sp.
     */
    private fun updateSignatureCount(charSequence: CharSequence?) {
        if (charSequence == null) {
            return
        }
        if (charSequence.isEmpty()) {
            binding.signatureEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            binding.signatureCount.visibility = View.GONE
        } else {
            binding.signatureEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            binding.signatureCount.apply {
                visibility = View.VISIBLE
                text =
                    this.context.getString(R.string.alias_signature_length, charSequence.length)
            }
        }
    }

    private fun setNickname(nickname: String) {
        binding.nicknameEdit.apply {
            setText(nickname)
            // Moves the cursor to the end of the inserted name.
            setSelection(nickname.length)
        }
    }

    private fun setSignature(signature: String) {
        binding.signatureEdit.setText(signature)
    }

    fun validateInputs(): Boolean {
        // Uses trimmed text, so "  " for either field gives false even though its counter shows 2.
        val isValidated = nickname.isNotEmpty() && signature.isNotEmpty() && audioUrl.isNotEmpty()
        listener?.onValidated(isValidated)
        return isValidated
    }

    /**
     * Cursors come back on the next touch down, through the touch listeners set up below.
     */
    fun hideCursors() {
        binding.nicknameEdit.isCursorVisible = false
        binding.signatureEdit.isCursorVisible = false
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUpListeners() {
        binding.audioRecord.setOnClickListener {
            listener?.onRecordClick()
        }
        // Stops playback through the play toggle first, so the listener sees a pause before the
        // record request.
        binding.audioRerecord.setOnClickListener {
            pausePlaying()
            listener?.onRecordClick()
        }
        // With no audio the click does nothing: the icon and the playing flag stay as they are.
        binding.playLayout.setOnClickListener {
            if (audioUrl.isEmpty()) {
                return@setOnClickListener
            }
            // The icon shows the next action. While playing, this click means pause, so the play
            // icon returns.
            if (playing) {
                binding.aliasIcon.setImageResource(R.drawable.audio_play_circle_icon)
            } else {
                binding.aliasIcon.setImageResource(R.drawable.audio_pause_circle_icon)
            }
            // The listener gets the state from before the flip, so playing = true is a request to
            // pause.
            listener?.onPlayClick(audioUrl, playing)
            playing = !playing
        }
        // Sets the counter and text size for any text already in the field when the view is built.
        updateNicknameCount(binding.nicknameEdit.text)
        binding.nicknameDuplicateHint.setOnClickListener {
            hideNicknameHint()
        }
        binding.nicknameEdit.setOnClickListener {
            hideNicknameHint()
        }
        // Returning false lets the field handle the touch as usual (focus, cursor placement); this
        // only makes the cursor visible again.
        binding.nicknameEdit.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.nicknameEdit.isCursorVisible = true
            }
            false
        }
        binding.nicknameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs on every edit, so the counter and the validation result track each keystroke.
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Logger.i(charSequence?.length.toString())
                updateNicknameCount(charSequence)
                validateInputs()
            }
        })
        updateSignatureCount(binding.signatureEdit.text)
        binding.signatureEdit.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.signatureEdit.isCursorVisible = true
            }
            false
        }
        binding.signatureEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Logger.i(charSequence?.length.toString())
                updateSignatureCount(charSequence)
                validateInputs()
            }
        })
    }

    fun pausePlaying() {
        if (playing) {
            // Goes through the same click handler, so the icon, the listener callback and the flag
            // stay in step.
            binding.playLayout.performClick()
        }
    }

    fun resetPlayState() {
        // Does not notify the listener; it only returns the flag and icon to idle.
        playing = false
        binding.aliasIcon.setImageResource(R.drawable.audio_play_circle_icon)
    }

    fun showNicknameDuplicateHint() {
        binding.nicknameDuplicateHint.visibility = View.VISIBLE
    }

    fun showAudioDuration(duration: Int) {
        binding.audioDuration.text = context.getString(R.string.record_duration_with_unit, duration)
    }

    /**
     * Nickname and signature are set before audioUrl, so the validation run by the url setter sees
     * all three values.
     */
    fun setAliasInfo(info: AliasInfo) {
        setNickname(info.nickname)
        setSignature(info.signature)
        audioDuration = info.audioDuration
        audioUrl = info.audioUrl
    }

    interface AudioAliasInfoListener {
        /**
         * Called after the inputs are validated; true when nickname, signature and audio are all not empty.
         */
        fun onValidated(isValidated: Boolean)

        /**
         * Called when play button clicked.
         *
         * @param playing indicates whether is playing.
         */
        fun onPlayClick(url: String, playing: Boolean)

        /**
         * Raised by both record and re-record clicks; re-record pauses playback first.
         */
        fun onRecordClick()
    }
}

// The binding copy names the layout's views otherwise (its Impl maps nickname_edit to aliasInput,
// and so on); these give them the names of their ids, as this view reads them.
private val ViewAudioAliasInfoBinding.nicknameEdit get() = aliasInput
private val ViewAudioAliasInfoBinding.signatureEdit get() = secondInput
private val ViewAudioAliasInfoBinding.nicknameCount get() = aliasAction
private val ViewAudioAliasInfoBinding.signatureCount get() = optionsTitle
private val ViewAudioAliasInfoBinding.nicknameDuplicateHint get() = aliasSubmit
private val ViewAudioAliasInfoBinding.audioRecord get() = aliasLabel
private val ViewAudioAliasInfoBinding.audioRerecord get() = aliasValue
private val ViewAudioAliasInfoBinding.playLayout get() = optionsLayout
private val ViewAudioAliasInfoBinding.audioDuration get() = aliasTitle
