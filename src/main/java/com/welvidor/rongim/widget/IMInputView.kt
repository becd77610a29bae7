/*
 * A chat input bar built on ConstraintLayout that offers text entry, a gift button, an emoji
 * button exposed to callers and a hold-to-talk voice area. setOnIMInputListener inflates the
 * layout and wires every listener, so it must run before any public method that reads the binding
 * or the lateinit views. Voice input is driven by touch: DOWN starts the recorder and a one-second
 * CountDownTimer, MOVE re-checks the vertical drag against a cancel threshold, and UP stops. On
 * stop the file is either reported to the listener or deleted. While recording, audio in a hosting
 * RoomLayoutInitActivity is paused and is resumed on stop or cancel.
 */
package com.welvidor.rongim.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity
import com.welvidor.natives.ivp.chatroom.ui.EmotionView
import com.welvidor.rongim.R
import app.util.UserDao
import app.databinding.ImInputBinding as ViewImInputBinding
import kotlin.math.abs
import app.core.Logger3
import util.RecorderUtil
import app.core.ScreenUtil
import app.core.ToastUtil

class IMInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * START restyles the bar for recording, RECORDING re-evaluates the cancel gesture, and END
     * restores the idle look; updateRecordStatus applies each state.
     */
    enum class RecordStatus {
        START, RECORDING, END
    }

    private val recorderUtil = RecorderUtil(context, "im_temp_voice")

    /**
     * Drag threshold in pixels, one fifth of the screen height; on a 1920 px screen it is 384.
     */
    private val cancelDistance = ScreenUtil.getScreenHeight(context) / 5

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     */
    private val handler = Handler()
    /**
     * Each run reads the recorder's max amplitude and converts it to decibels when it is above 1.
     * For example, 1000 gives 20·log10(1000) = 60 dB. It then reschedules itself.
     */
    private val amplitudeRunnable = object : Runnable {
        override fun run() {
            val activity = context as Activity
            // A null recorder yields 0, which skips the UI update but still reschedules.
            val ratio = recorderUtil.recorder?.maxAmplitude ?: 0
            Logger3.i("ratio: $ratio")
            if (ratio > 1) {
                if (activity != null) {
                    activity.runOnUiThread(object : Runnable {
                        override fun run() {
                            val db = 20 * Math.log10(ratio.toDouble())
                            updateRecordDuration(db)
                        }
                    })
                }
            }

            // Reposting the same instance keeps it repeating until it is removed from the handler.
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Cleared at start, set or cleared on every RECORDING update, and read by stopRecord to decide
     * whether to discard.
     */
    private var cancelled = false

    /**
     * Seconds counter shared by the timer ticks and updateRecordDuration; stop and cancel reset it
     * to 0.
     */
    private var recordTime = 0

    /**
     * Recording limit in seconds; both the timer length and the near-end countdown derive from it.
     */
    private val maxDuration = 60

    private var touchStartY: Int = 0

    private var touchOffsetY: Int = 0

    private lateinit var binding: ViewImInputBinding

    /**
     * Non-null only while a recording timer runs; stopRecordFromTouch treats null as "no active
     * recording".
     */
    private var countDownTimer: CountDownTimer? = null

    private var listener: IMInputListener? = null

    /**
     * Equals state of real login user.
     */
    private var authenticated = false

    private var emotionView: EmotionView? = null

    private lateinit var ivEmotion: ImageView

    private lateinit var editText: EditText

    private lateinit var sendBtn: ImageView

    private lateinit var giftBtn: ImageView

    fun getEmotionBtn(): ImageView {
        return ivEmotion
    }

    fun getEdit(): EditText {
        return editText
    }

    /**
     * Authentication is read once here, so a later change is not seen; showInputBar relies on this
     * cached flag.
     */
    private fun setupTextWatcher() {
        authenticated = UserDao.getUser().isAuthenticated == 1
        if (authenticated) {
            hideGiftButton()
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Empty text hides the send button, but the IME send action can still send
                    // empty text.
                    sendBtn.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        binding.giftButton.setOnClickListener {
            listener?.onGiftClick()
        }

        binding.inputTypeVoice.setOnClickListener {
            setVoiceMode(false)
        }

        binding.sendButton.setOnClickListener {
            sendMessage()
        }

        // Returning true for every event consumes the gesture, so MOVE and UP keep arriving after
        // DOWN.
        binding.voiceLayout.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = event.y.toInt()
                    startRecordFromTouch()
                }

                MotionEvent.ACTION_UP -> {
                    stopRecordFromTouch()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Negative when the finger slides up. For example, down at 900 and now at 400
                    // gives -500, whose absolute value exceeds a 384 threshold.
                    touchOffsetY = event.y.toInt() - touchStartY
                    updateRecordingFromTouch()
                }

                MotionEvent.ACTION_CANCEL -> {
                    cancelRecordFromTouch()
                }
            }
            true
        }

        // This click is forwarded to onAddClick rather than switching the input mode.
        binding.inputTypeText.setOnClickListener {
            listener?.onAddClick()
        }
    }

    private fun sendMessage() {
        // The trimmed text is passed even when empty; the field is cleared only after the listener
        // returns.
        val text = editText.text.toString().trim()
        listener?.onSendMessage(text)
        editText.setText("")
    }

    private fun setAudioPaused(paused: Boolean) {
        // Any other hosting context makes this a no-op.
        val activity = context as? RoomLayoutInitActivity
        if (activity != null) {
            if (paused) {
                activity.pauseAudio()
            } else {
                activity.resumeAudio()
            }
        }
    }

    /**
     * The cancel flag is cleared before the listener hears of the start. The UI, recorder and
     * timer are then started, and host audio is paused last.
     */
    private fun startRecord() {
        cancelled = false
        listener?.onRecordStart()

        updateRecordStatus(RecordStatus.START)
        recorderUtil.startRecord()

        startRecordTimer()

        setAudioPaused(true)
    }

    private fun startRecordTimer() {
        // Runs maxDuration seconds with one-second ticks, and onFinish ends the recording.
        countDownTimer = object : CountDownTimer(maxDuration * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick fires at about 60000 ms remaining and is skipped, so the counter
                // reaches 1 only after a full second has elapsed.
                if (millisUntilFinished > (maxDuration - 1) * 1000) {
                    return
                }
                recordTime++
                val remaining = maxDuration - recordTime
                // For example, recordTime 56 leaves 4, which shows the near-end hint with 4, hides
                // the icon and shrinks the text.
                if (remaining <= 5) {
                    binding.recordingIcon.visibility = View.GONE
                    binding.recordDuration.textSize = 14f
                    binding.recordDuration.text = binding.recordDuration.context.getString(R.string.recording_near_end_hint, remaining)
                } else {
                    binding.recordingIcon.visibility = View.VISIBLE
                    binding.recordDuration.textSize = 18f
                    binding.recordDuration.text =
                        binding.recordDuration.context.getString(R.string.recording_hint, recordTime)
                }
            }

            override fun onFinish() {
                // Reaching the limit ends the recording as if the finger had lifted, including the
                // duration and cancel checks.
                stopRecord()
            }
        }.start()
    }

    private fun updateRecordingFromTouch() {
        showRecordingState()
    }

    private fun startRecordFromTouch() {
        startRecord()
    }

    private fun stopRecordFromTouch() {
        // After onFinish or a CANCEL the timer is already null, so a later UP does nothing.
        if (countDownTimer == null) return
        stopRecord()
    }

    private fun cancelRecordFromTouch() {
        cancelRecord()
    }

    private fun showRecordingState() {
        updateRecordStatus(RecordStatus.RECORDING)
    }

    /**
     * A duration below 1 is discarded first, even when the recording was cancelled. A cancelled
     * recording is discarded next. Otherwise the listener receives the path and duration. Every
     * branch then resets the counter, clears the timer and resumes host audio.
     */
    private fun stopRecord() {
        updateRecordStatus(RecordStatus.END)
        recorderUtil.stopRecord()
        val recordDuration = recorderUtil.duration
        if (recordDuration < 1) {
            ToastUtil.show("录音过短，请重试")
            discardRecording()
        } else if (cancelled) {
            ToastUtil.show("已取消")
            discardRecording()
        } else {
            Logger3.i("录制成功")
            if (listener != null) {
                listener!!.onRecordFinished(
                    recorderUtil.filePath,
                    recordDuration
                )
            }
        }
        recordTime = 0
        cancelRecordTimer()

        setAudioPaused(false)
    }

    /**
     * Unlike stopRecord, this neither checks the duration, notifies the listener nor deletes the
     * recorded file.
     */
    private fun cancelRecord() {
        updateRecordStatus(RecordStatus.END)
        recorderUtil.stopRecord()
        recordTime = 0
        cancelRecordTimer()

        setAudioPaused(false)
    }

    private fun updateRecordDuration(db: Double) {
        // Advances the shared counter. Past 8 it removes the amplitude runnable and stops the
        // recording; otherwise it shows the count.
        recordTime++
        if (recordTime > 8) {
            Logger3.d("beyond max duration")
            ToastUtil.show("过长")
            handler.removeCallbacksAndMessages(amplitudeRunnable)
            stopRecord()
            return
        }
        binding.recordDuration.text = recordTime.toString()
    }

    private fun updateRecordStatus(mode: RecordStatus) {
        // START and END restyle the bar, while RECORDING, called on every MOVE, changes only the
        // hint and the cancel flag.
        when (mode) {
            RecordStatus.START -> {
                binding.voiceHint.text = "手指上滑，取消语音"
                binding.voiceBackground.setBackgroundColor(Color.parseColor("#d6d6f0"))
                binding.voiceBackground.strokeWidth = 0f
                binding.voiceViewer.visibility = View.VISIBLE
            }

            RecordStatus.RECORDING -> {
                // Using abs means a long downward drag also marks the recording as cancelled.
                if (abs(touchOffsetY) > cancelDistance) {
                    binding.voiceHint.text = "手指松开，取消发送"
                    cancelled = true
                } else {
                    binding.voiceHint.text = "手指上滑，取消语音"
                    cancelled = false
                }
            }

            RecordStatus.END -> {
                binding.voiceHint.text = context.getString(R.string.voice_hint)
                binding.voiceBackground.setBackgroundColor(Color.TRANSPARENT)
                binding.voiceBackground.strokeWidth =
                    ScreenUtil.dp2px(binding.voiceBackground.context, 1f).toFloat()
                binding.voiceViewer.visibility = View.GONE
                binding.recordDuration.text = ""
            }
        }
    }

    private fun cancelRecordTimer() {
        countDownTimer?.cancel()
        // Nulling the field is what lets stopRecordFromTouch ignore later UP events.
        countDownTimer = null
    }

    fun insertText(emotion: CharSequence?) {
        // Inserts at the selection start and leaves any selected text in place after the
        // insertion.
        val index = editText.selectionStart
        editText.text.insert(index, emotion)
    }

    private fun initViews() {
        // The layout is inflated and attached to this view; every lateinit view below is assigned
        // from it.
        binding = ViewImInputBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        ivEmotion = binding.emojiButton
        editText = binding.inputEdit
        sendBtn = binding.sendButton
        giftBtn = binding.giftButton

        setupTextWatcher()
        setupClickListeners()

        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the send action is consumed; other editor actions return false for default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage()
                    return true
                }
                return false
            }
        })
    }

    fun setOnIMInputListener(onIMInputListener: IMInputListener) {
        listener = onIMInputListener
        // Initialization happens here rather than in the constructor, so this call doubles as the
        // view's setup step.
        initViews()
    }

    fun showInputBar() {
        binding.inputTypeSwitcher.visibility = View.VISIBLE
        // The gift button reappears only for users whose cached authenticated flag is false.
        if (!authenticated) {
            giftBtn.visibility = View.VISIBLE
        }
    }

    fun hideInputSwitcher() {
        binding.inputTypeSwitcher.visibility = View.GONE
        hideGiftButton()
    }

    private fun hideGiftButton() {
        giftBtn.visibility = View.GONE
    }

    /**
     * Callbacks from the bar; onRecordFinished is reached only from stopRecord's success branch.
     */
    interface IMInputListener {
        fun onAddClick()
        fun onGiftClick()
        fun onSendMessage(content: String)

        fun onRecordStart()

        /**
         * User has finished recording, make sure that [recordTime] should >= 1s.
         *
         * @param path record voice file path
         * @param recordTime record time of voice
         */
        fun onRecordFinished(path: String, recordTime: Long)
    }

    fun setEmotionView(emotionView: EmotionView) {
        this.emotionView = emotionView
    }

    fun setVoiceMode(isVoiceMode: Boolean) {
        // The text and voice layouts are mutually exclusive.
        binding.textLayout.visibility = if (isVoiceMode) View.GONE else View.VISIBLE
        binding.voiceLayout.visibility = if (isVoiceMode) View.VISIBLE else View.GONE
        // showNext and showPrevious move relative to the current child, so calls should alternate
        // between the two modes.
        if (isVoiceMode) {
            binding.inputTypeSwitcher.showNext()
        } else {
            binding.inputTypeSwitcher.showPrevious()
        }
    }

    fun discardRecording() {
        // Deletes the recorder's file; stopRecord calls this for short or cancelled recordings,
        // and callers may use it after consuming a finished one.
        recorderUtil.deleteRecord()
    }
}
