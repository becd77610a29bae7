/*
 * Shows a tappable play control for a recorded clip along with its duration. The whole view is a
 * toggle: each click swaps the play and pause icons, passes the state from before the click to the
 * PlayStateListener, and then flips its local playing flag. Playback itself happens in the
 * listener, which calls resetPlayState when the clip ends so the flag and icon go back to idle.
 */
package com.welvidor.natives.ivp.audio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.welvidor.natives.ivp.R
import app.databinding2.ViewAudioPlayBinding

/**
 * Layout for playing recorded audio, which shows the play icon and the recorded duration.
 */
class AudioPlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    val binding: ViewAudioPlayBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_audio_play,
        this,
        true
    )
    private var playing = false

    private var listener: PlayStateListener? = null

    init {
        // playing = true in the callback means this click asks to pause; false means it asks to
        // start.
        setOnClickListener {
            if (playing) {
                binding.avatarImage.setImageResource(R.drawable.audio_record_play_icon)
            } else {
                binding.avatarImage.setImageResource(R.drawable.audio_record_pause_icon)
            }
            listener?.onPlayStateChanged(playing)
            playing = !playing
        }
    }

    fun setListener(listener: PlayStateListener) {
        this.listener = listener
    }

    fun performClickIfPlaying() {
        if (playing) {
            // Uses the normal click path, so the listener hears the pause and the icon and flag
            // update together.
            performClick()
        }
    }

    fun resetPlayState() {
        // Resets silently; the listener is not called.
        playing = false
        binding.avatarImage.setImageResource(R.drawable.audio_record_play_icon)
    }

    interface PlayStateListener {
        fun onPlayStateChanged(playing: Boolean)
    }

    fun showRecordedDuration(duration: Long) {
        // For example, 8 shows record_duration_with_unit formatted with 8.
        binding.recordedDuration.text = context.getString(R.string.record_duration_with_unit, duration)
    }
}

// The binding copy calls the recorded_duration view titleText.
private val ViewAudioPlayBinding.recordedDuration get() = titleText
