/*
 * Records a voice clip while a finger is held on the start button, lets the user replay or redo
 * it, and uploads the file. Two PreciseCountdown timers ticking every 20 ms drive the UI: the
 * record timer advances recordDuration together with the arc, wave and seconds label, and the play
 * timer advances playedTime against that same recordDuration. Releasing the button either resets a
 * take shorter than 5 s or swaps in the play view and finish buttons, and rerecord reverses that
 * swap. Uploading asks the activity-scoped CredentialViewModel for a credential, whose observer
 * starts the upload, then passes the URL to the host activity and dismisses.
 */
package com.welvidor.natives.ivp.audio.alias

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audioprofile.CredentialViewModel
import app.base.CachedDialogFragment
import carbon.widget.TextView
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.widget.ArcProgress
import com.welvidor.natives.ivp.audio.widget.AudioPlayView
import com.visualizer.amplitude.AudioRecordView
import app.core.Logger3
import app.core.PreciseCountdown
import util.RecorderUtil
import app.core.ToastUtil
import app.databinding2.AudioRecordDialogBinding
import kotlinx.coroutines.launch
import upload.CosUploader
import upload.IntroAudioBucket
import app.util.UserSession

class AudioRecordDialogFragment : CachedDialogFragment() {

    /**
     * Touch y at ACTION_DOWN; ACTION_MOVE measures dragOffset from it.
     */
    private var startY = 0
    private var dragOffset = 0
    /**
     * Elapsed recording time in ms, grown by tickInterval on each record tick and zeroed by
     * resetRecordView; playback also uses it as the total length.
     */
    private var recordDuration = 0L
    private var mediaPlayer: MediaPlayer? = null
    private var uploader: CosUploader? = null
    private var recordTimer: PreciseCountdown? = null
    private var playTimer: PreciseCountdown? = null
    /**
     * Playback position in ms; it survives a pause so playback can resume from it, and only
     * resetPlayback zeroes it.
     */
    private var playedTime = 0L
    /**
     * Taken from the latest credential and used only to build the logged fast URL after an upload.
     */
    private var baseUrl = ""
    private var uploadParams = IntroAudioBucket()
    /**
     * Tick period in ms shared by both timers, so every counter here moves in steps of 20.
     */
    private val tickInterval = 20L

    /**
     * Set in onActivityCreated; the touch and play handlers read it, so none of them may run
     * before that.
     */
    private lateinit var recorderUtil: RecorderUtil
    private lateinit var binding: AudioRecordDialogBinding
    private lateinit var viewModel: CredentialViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_audio_record, container, false)
        // Scoped to the activity, so the credential LiveData is the activity's instance rather
        // than one owned by this dialog.
        viewModel =
            ViewModelProvider(this.requireActivity()).get(CredentialViewModel::class.java)

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        // Press-and-hold recording: down starts, up stops and keeps the take, and a cancelled
        // gesture throws the take away.
        requireView().findViewById<TextView>(R.id.start_record).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.y.toInt()
                    startRecording()
                }
                MotionEvent.ACTION_MOVE -> {
                    dragOffset = event.y.toInt() - startY
                    onRecordDragged()
                }
                MotionEvent.ACTION_UP -> stopRecording()
                MotionEvent.ACTION_CANCEL -> cancelRecord()
            }
            // Consuming every event, ACTION_DOWN included, is what keeps the later MOVE, UP and
            // CANCEL events coming to this listener.
            true
        }

        (requireView().findViewById(R.id.play_view) as AudioPlayView).setListener(
            object : AudioPlayView.PlayStateListener {
                override fun onPlayStateChanged(isPlaying: Boolean) {
                    togglePlayback(isPlaying)
                }
            }
        )

        requireView().findViewById<TextView>(R.id.rerecord).setOnClickListener {
            resetRecording()
        }

        // The uploader is built on the first click and reused after that; the credential arrives
        // asynchronously in observeCredential, which does the actual upload.
        requireView().findViewById<TextView>(R.id.upload).setOnClickListener {
            if (uploader == null) {
                uploader = CosUploader(requireContext(), UserSession.getUidOrDefault())
            }
            viewModel.fetchCredential()
        }
    }

    private fun onRecordDragged() {
        // No action while dragging
    }

    private fun cancelRecord() {
        Logger3.debug("cancel record")
        resetRecordView()
    }

    /**
     * isPlaying is the state the play view reports; true pauses playback, false starts or resumes
     * it. Cancelling playTimer on pause leaves playedTime alone so the next timer covers only what
     * is left.
     */
    private fun togglePlayback(isPlaying: Boolean) {
        if (isPlaying) {
            pausePlayer()
            playTimer?.cancel()
        } else {
            if (mediaPlayer == null) {
                preparePlayer() // Automatically start on prepared
                startPlayTimber()
            } else {
                resumePlayer()
                startPlayTimber()
            }
        }
    }

    /**
     * Starts the recorder and the record timer together, so elapsed time counts from the press.
     */
    private fun startRecording() {
        val startButton = requireView().findViewById<TextView>(R.id.start_record)
        startButton.setPressed(true)
        startButton.setText("录音中")
        recorderUtil.startRecord()
        startRecordTimer()
    }

    /**
     * Takes under 5000 ms are rejected and reset; the 30000 ms record timer calls this same method
     * when it runs out.
     */
    private fun stopRecording() {
        recorderUtil.stopRecord()
        recordTimer?.stopAndPurge()
        if (recordDuration < 5000) {
            ToastUtil.showToast("录音时间不够哦")
            resetRecordView()
        } else {
            val startButton = requireView().findViewById<TextView>(R.id.start_record)
            startButton.visibility = View.GONE
            val recordDuration =
                requireView().findViewById<android.widget.TextView>(R.id.record_duration)
            recordDuration.visibility = View.GONE
            val recordHint =
                requireView().findViewById<android.widget.TextView>(R.id.record_duration_hint)
            recordHint.visibility = View.GONE
            val playView = requireView().findViewById<AudioPlayView>(R.id.play_view)
            playView.visibility = View.VISIBLE
            val finishLayout =
                requireView().findViewById<LinearLayout>(R.id.record_finish_layout)
            finishLayout.visibility = View.VISIBLE

            // this. is needed because the local val recordDuration above hides the field; integer
            // division truncates, so 12340 ms shows as 12.
            updatePlayView(this.recordDuration / 1000)
            // The wave is recreated and hidden so the next take starts with an empty wave.
            requireView().findViewById<AudioRecordView>(R.id.record_wave)?.apply {
                recreate()
                visibility = View.GONE
            }
        }
    }

    private fun pausePlayer() {
        mediaPlayer?.pause()
    }

    private fun preparePlayer() {
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer!!.apply {
                setDataSource(recorderUtil.filePath)
                prepare()
                setOnPreparedListener {
                    start()
                    requireView().findViewById<ArcProgress>(R.id.record_progress)
                        .setProgress(0.01F)
                }
            }
        } catch (e: Exception) {
            Logger3.e(e.toString())
        }
    }

    /**
     * Clears both the recording and the playback, then restores the pre-recording layout, undoing
     * stopRecording's visibility swap.
     */
    private fun resetRecording() {
        resetRecordView()
        resetPlayback()

        val startButton = requireView().findViewById<TextView>(R.id.start_record)
        startButton.visibility = View.VISIBLE
        val recordDuration =
            requireView().findViewById<android.widget.TextView>(R.id.record_duration)
        recordDuration.visibility = View.VISIBLE
        val recordHint =
            requireView().findViewById<android.widget.TextView>(R.id.record_duration_hint)
        recordHint.visibility = View.VISIBLE
        val playView = requireView().findViewById<AudioPlayView>(R.id.play_view)
        playView.visibility = View.GONE
        val finishLayout = requireView().findViewById<LinearLayout>(R.id.record_finish_layout)
        finishLayout.visibility = View.GONE
    }

    /**
     * Stops the player before releasing it and resets the label, arc and play view state, so a
     * later play starts from zero.
     */
    private fun resetPlayback() {
        playedTime = 0L
        updatePlayView(recordDuration / 1000)
        requireView().findViewById<ArcProgress>(R.id.record_progress).setProgress(0.01F)
        requireView().findViewById<AudioPlayView>(R.id.play_view)?.resetPlayState()
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
        }
        // The next play prepares a new player on the file as it is then (a new take, or a replay).
        mediaPlayer = null
        playTimer?.cancel()
    }

    /**
     * Shared by cancel, short takes and rerecord; stops the recorder and timer before zeroing
     * recordDuration, so a late tick cannot add to the fresh count.
     */
    private fun resetRecordView() {
        recorderUtil.stopRecord()
        recordTimer?.stopAndPurge()
        recordDuration = 0L
        requireView().findViewById<android.widget.TextView>(R.id.record_duration)
            .text = getString(R.string.audio_record_initial_duration)
        requireView().findViewById<ArcProgress>(R.id.record_progress)
            .setProgress(0.01F)
        val startButton = requireView().findViewById<TextView>(R.id.start_record)
        startButton.setPressed(false)
        startButton.setText("开始录音")
    }

    private fun resumePlayer() {
        mediaPlayer?.start()
    }

    /**
     * Counts down only the remaining playback time: a 12000 ms take paused at 4000 ms gets an 8000
     * ms timer.
     */
    private fun startPlayTimber() {
        val leftDuration = recordDuration - playedTime
        playTimer = object : PreciseCountdown(leftDuration, tickInterval) {
            // The end of playback goes through resetPlayback, so a finished clip looks the same as
            // a stopped one.
            override fun onFinish() {
                lifecycleScope.launch {
                    resetPlayback()
                }
            }

            override fun onTick(timeLeft: Long) {
                Logger3.i("total: $recordDuration, timeLeft: $timeLeft")
                lifecycleScope.launch {
                    // Update the played duration view and the progress
                    when {
                        // The label shows 0 at the start and after that changes only on whole
                        // seconds, e.g. at 3000 ms it shows 3.
                        playedTime == 0L -> {
                            updatePlayView(0)
                        }
                        (playedTime / 1000) > 0 && playedTime % 1000 == 0L -> {
                            updatePlayView(playedTime / 1000)
                        }
                    }
                    view?.findViewById<ArcProgress>(R.id.record_progress)?.apply {
                        // Progress in percent of the take, e.g. 4000 of 12000 ms gives about 33.3.
                        progress = (playedTime.toFloat() / recordDuration) * 100
                    }
                }

                playedTime += tickInterval
            }
        }

        playTimer?.startSchedule()
    }

    /**
     * Recording is capped at 30000 ms by this timer's length.
     */
    private fun startRecordTimer() {
        requireView().findViewById<AudioRecordView>(R.id.record_wave).visibility = View.VISIBLE
        requireView().findViewById<ArcProgress>(R.id.record_progress).setProgress(0.01F)
        val duration = 30000L
        recordTimer = object : PreciseCountdown(duration, tickInterval) {
            override fun onFinish() {
                lifecycleScope.launch {
                    stopRecording()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                Logger3.i("millisUntilFinished: $millisUntilFinished, duration: $recordDuration")
                // The value passed is the elapsed time before this tick's increment, so the first
                // tick reports 0.
                updateRecordProgress(recordDuration)
                recordDuration += tickInterval
            }
        }

        recordTimer?.startSchedule()
    }

    /**
     * millisUntilFinished here holds the elapsed recordDuration from the record timer; the work
     * runs on the UI thread because the views are touched from the timer callback.
     */
    private fun updateRecordProgress(millisUntilFinished: Long) {
        activity?.runOnUiThread {
            // Update record duration view
            if (millisUntilFinished / 1000 > 0 && millisUntilFinished % 1000 == 0L) {
                view?.findViewById<android.widget.TextView>(R.id.record_duration)?.let {
                    it.text = getString(R.string.second_with_unit, millisUntilFinished / 1000)
                }
            }
            // Update record progress
            view?.findViewById<ArcProgress>(R.id.record_progress)?.let {
                // The arc is scaled to the 30000 ms cap, so 15000 ms elapsed draws 50.
                it.progress = (millisUntilFinished.toFloat() / 30000) * 100
            }

            // The wave samples the recorder amplitude every 100 ms, that is on every fifth 20 ms
            // tick.
            if (millisUntilFinished % 100 == 0L) {
                view?.findViewById<AudioRecordView>(R.id.record_wave)?.update(
                    recorderUtil.amplitude
                )
            }
        }
    }

    private fun updatePlayView(duration: Long) {
        view?.findViewById<AudioPlayView>(R.id.play_view)
            ?.showRecordedDuration(duration)
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The recorder is created before the listeners are bound, since they call into it.
        recorderUtil = RecorderUtil(requireContext(), "audio_temp_voice")
        requireView().findViewById<ArcProgress>(R.id.record_progress).setProgress(0.01F)
        bindClickListeners()
        observeCredential()
    }

    private fun observeCredential() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel.credential.observe(viewLifecycleOwner, Observer {
            Logger3.i(it.baseUrl)
            baseUrl = it.baseUrl!!
            // With no uploader yet, a credential only updates baseUrl; the upload starts only once
            // the upload button has been clicked.
            uploader?.let { cosUploader ->
                cosUploader.init(it)
                uploadAudio(cosUploader)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Cancelling both timers stops their ticks from calling back into this fragment after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer = null
        recordTimer?.cancel()
        playTimer?.cancel()
    }

    /**
     * The play view lookup is null-safe because onPause can run when there is no view.
     */
    override fun onPause() {
        super.onPause()
        (view?.findViewById(R.id.play_view) as AudioPlayView?)
            ?.performClickIfPlaying()
    }

    /**
     * Uploads the recorder's current file; the upload parameters are passed unchanged.
     */
    private fun uploadAudio(cosUploader: CosUploader) {
        val path = recorderUtil.filePath
        cosUploader.upload(path, uploadParams, object : CosUploader.UploadCallback {
            override fun onComplete(accessUrl: String) {
                Logger3.e("upload audio success: $accessUrl, fast url: ${cosUploader.toAudioUrl(accessUrl, baseUrl)}")
                lifecycleScope.launch {
                    ToastUtil.showToast("上传成功")
                    (activity as? BaseAliasInfoActivity)?.onAudioUrlReady(accessUrl, recordDuration / 1000)
                    dismiss()
                }
            }

            override fun onProgress(progress: Int) {
            }

            // A failed upload is only logged; the dialog stays open, so the user can tap upload
            // again.
            override fun onError() {
                Logger3.e("upload audio failed.")
            }
        })
    }

    companion object {

        /**
         * Takes no arguments and just builds a fresh dialog.
         */
        fun newInstance() = AudioRecordDialogFragment()
    }
}
