/*
 * Shows a user's voice profile, plays its voice clip and lets the viewer message, call or edit it.
 * The alias view model supplies profile, ownership and audit results, and the call view model
 * drives the confirm, balance, recommendation and calling screens, all through observers attached
 * in onCreate. Playback uses one MediaPlayer built on first play. A PlayTimer counts down the
 * remaining milliseconds and advances playPosition in 20 ms steps to update the arc and the
 * seconds label. Direct-call events arrive over EventBus only between onStart and onStop, and a
 * call starts only after the record permission is granted.
 */
package com.welvidor.natives.ivp.audio.alias

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audioprofile.AudioAliasViewModel
import app.audioprofile.AudioAliasViewModelFactory
import app.audioprofile.RecommendDialogFragment
import app.base.BaseBindingActivity
import carbon.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity
import com.welvidor.natives.ivp.audio.setting.AudioHostSettingActivity
import com.welvidor.natives.ivp.audio.widget.ArcProgress
import com.welvidor.natives.ivp.audio.widget.AudioPlayView
import com.welvidor.natives.ivp.audio.widget.ImpressionView
import com.welvidor.natives.ivp.common.bean.event.AudioDirectCallEvent
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.rongim.message.AudioMessageConverter
import com.umeng.analytics.MobclickAgent
import app.core.Logger3
import app.core.PreciseCountdown
import audio.binding.CurrencyDialogs
import app.databinding2.ActivityAudioAliasInfoBinding
import com.tbruyelle.rxpermissions2.RxPermissions
import com.welvidor.ivp.core.dialog.ConfirmDialog
import audio.guide.AudioCallViewModel
import kotlinx.coroutines.launch
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.UserSession

@Route(path = "/app/activity/alias_info")
class AudioAliasInfoActivity : BaseBindingActivity() {
    private lateinit var aliasViewModel: AudioAliasViewModel
    private lateinit var audioViewModel: AudioCallViewModel

    /**
     * Read from the userId extra and empty if it is absent; it is handed to the view model factory
     * and reloaded on every onResume.
     */
    private var targetId: String = ""
    private var fromConversation = false

    /**
     * Built on first play and set to null on error or in onDestroy; while it is non-null, a play
     * resumes instead of preparing again.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var audioUrl: String = ""
    private var audioDuration: Int = 0
    /**
     * The player's length in milliseconds, set once preparation finishes and used as the divisor
     * for the arc percent; audioDuration is the profile's value shown before playback.
     */
    private var duration: Int = 0

    private var permissionDisposable: Disposable? = null

    /**
     * Only the finished observer writes this flag; the edit item fetches the audit status only
     * while it is false.
     */
    private var playing = false

    private var progressTimer: PreciseCountdown? = null
    private val tickInterval = 20L
    /**
     * Milliseconds counted by timer ticks, not read from the player; it keeps the pause point
     * between plays and returns to 0 in resetPlayback.
     */
    private var playPosition = 0L

    override fun getLayoutId() = R.layout.activity_audio_alias_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetId = intent.getStringExtra("userId").orEmpty()
        fromConversation = intent.getBooleanExtra("from_conversation", false)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The factory needs targetId, so the extra must be read first.
        val aliasViewModelFactory = AudioAliasViewModelFactory(targetId)
        aliasViewModel = ViewModelProvider(this, aliasViewModelFactory)
            .get(AudioAliasViewModel::class.java)
        audioViewModel = ViewModelProvider(this).get(AudioCallViewModel::class.java)

        val binding = binding as ActivityAudioAliasInfoBinding
        binding.lifecycleOwner = this
        binding.viewModel = aliasViewModel
        Logger3.d(fromConversation.toString() + ", " + findViewById<TextView>(R.id.send_message))

        if (fromConversation) {
            findViewById<TextView>(R.id.send_message)?.visibility = View.GONE
        }

        observeViewModels()
        initEvent()
    }

    private fun observeViewModels() {
        // Re-running onPrepareOptionsMenu lets the edit item show only on the user's own profile.
        aliasViewModel.isSelf.observe(this) {
            title = if (it) "我的资料" else "Ta的资料"
            invalidateOptionsMenu()
        }

        aliasViewModel.profile.observe(this) {
            audioUrl = it.audioUrl
            audioDuration = it.audioDuration
            // The label shows the profile's clip length until playback replaces it with elapsed
            // seconds.
            seekPlayView(audioDuration.toLong())

            findViewById<ImpressionView>(R.id.impression_view).run {
                setSatisfaction(it.rating.toInt())
                setRatingBarEnabled(false)
                setReadOnlyChipList(it.impress)
            }
        }

        // This carries the result of fetchAuditStatus from the edit item; only true opens the edit
        // screen.
        aliasViewModel.auditPassed.observe(this) {
            if (it) {
                openAliasModify()
            }
        }

        aliasViewModel.finished.observe(this) {
            if (it) {
                playing = false
            }
        }

        audioViewModel.callInfo.observe(this) {
            AudioCallingActivity.start(context, it, AudioMessageConverter.AudioIdentity.AUDIO_CLIENT)
        }

        audioViewModel.targetId.observe(this) {
            val userId = it

            ConfirmDialog.newInstance().apply {
                setListener(object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        // The call starts only if the user confirms the dialog.
                        audioViewModel.startAudioCall(userId, true)
                    }
                })
            }.show(supportFragmentManager, null)
        }

        audioViewModel.busy.observe(this) {
            // Shown on every emission, whatever the value.
            CurrencyDialogs.showInsufficientBalanceDialog(context, supportFragmentManager)
        }

        audioViewModel.recommendList.observe(this) {
            RecommendDialogFragment.newInstance(it).show(supportFragmentManager, null)
        }
    }

    private fun initEvent() {
        findViewById<AudioPlayView>(R.id.play_view).setListener(object :
            AudioPlayView.PlayStateListener {
            override fun onPlayStateChanged(play: Boolean) {
                MobclickAgent.onEvent(
                    context,
                    "voice_audition_clicked",
                    "profile"
                )

                togglePlayback(play)
            }
        })

        findViewById<TextView>(R.id.disturb_setting).setOnClickListener {
            findViewById<AudioPlayView>(R.id.play_view)?.performClickIfPlaying()
            AudioHostSettingActivity.start(context)
        }

        findViewById<TextView>(R.id.send_message).setOnClickListener {
            MobclickAgent.onEvent(context, "voice_profile_send_message_clicked")
            // Tapping does nothing while imUser is null.
            aliasViewModel.imUser?.let { user ->
                findViewById<AudioPlayView>(R.id.play_view)?.performClickIfPlaying()
                ConversationActivity.start(this, user)
            }
        }
    }

    private fun togglePlayback(play: Boolean) {
        // A true flag pauses and cancels the countdown; false starts playback, preparing a player
        // on the first tap and resuming with a new countdown on later taps.
        if (play) {
            // 停止播放
            pausePlayback()

            progressTimer?.cancel()
        } else {
            // 开始播放
            if (mediaPlayer == null) {
                preparePlayer()
            } else {
                resumePlayback()
                startPlayTimber()
            }
        }
    }

    /**
     * Stops the preview and starts a direct call once the record permission is granted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCall(event: AudioDirectCallEvent) {
        findViewById<AudioPlayView>(R.id.play_view)?.performClickIfPlaying()
        requestRecordPermission {
            audioViewModel.callUser(event.targetId, true)
        }
    }

    private fun preparePlayer() {
        // Without a URL no player is created, so a later tap tries again.
        if (audioUrl.isEmpty()) return
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer!!.setDataSource(audioUrl)
            // Playback, duration and the countdown start only once asynchronous preparation
            // finishes.
            mediaPlayer!!.setOnPreparedListener {
                it.start()
                Logger3.d("media duration: ${it.duration}")
                duration = it.duration
                startPlayTimber()
                findViewById<ArcProgress>(R.id.audio_progress).setProgress(0.01f)
            }
            // Returning true marks the error as handled; the player is set to null so the next
            // play prepares a fresh one.
            mediaPlayer!!.setOnErrorListener { mp, _, _ ->
                mp.release()
                mediaPlayer = null
                true
            }
            mediaPlayer!!.prepareAsync()

        } catch (e: Exception) {
            // 播放失败处理
            Logger3.e(e.toString())
            // If setDataSource or setup throws, the partly built player is released.
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    private fun startPlayTimber() {
        // Example: duration 15000 and playPosition 5000 after a pause give a 10000 ms countdown
        // ticking every 20 ms.
        val remaining = duration - playPosition
        progressTimer = PlayTimer(this, remaining, remaining, tickInterval).apply {
            startSchedule()
        }
    }

    private fun pausePlayback() {
        // pause() throws while prepareAsync is still running; only a started player is paused.
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    private fun resumePlayback() {
        mediaPlayer?.start()
    }

    private fun resetPlayback() {
        // Runs when the countdown finishes, so the next play counts from zero.
        playPosition = 0L
        findViewById<ArcProgress>(R.id.audio_progress).setProgress(0.01f)
        // 计时结束后逻辑
        findViewById<AudioPlayView>(R.id.play_view)?.resetPlayState()
    }

    class PlayTimer(
        private val activity: AudioAliasInfoActivity,
        private val remaining: Long,
        totalTime: Long,
        timerInterval: Long,
    ) : PreciseCountdown(totalTime, timerInterval) {

        // Ticks arrive on the timer thread; view updates are posted to the lifecycle scope.
        override fun onTick(tickTime: Long) {
            activity.lifecycleScope.launch {
                // The first 100 ms show 0 seconds. After that, the label changes only at exact
                // multiples of 1000, which 20 ms steps from 0 reach; for example, 3000 shows 3.
                if (activity.playPosition <= 100) {
                    activity.seekPlayView(0)
                } else {
                    val elapsedSeconds = activity.playPosition / 1000
                    if (elapsedSeconds > 0 && activity.playPosition % 1000 == 0L) {
                        activity.seekPlayView(activity.playPosition / 1000)
                    }
                }
                // Percent played: 3000 ms of a 15000 ms clip gives 20.
                activity.findViewById<ArcProgress>(R.id.audio_progress)
                    ?.setProgress(activity.playPosition.toFloat() / activity.duration * 100)
                // Runs on the main thread, inside the launched block.
                activity.playPosition += activity.tickInterval
            }
        }

        override fun onFinish() {
            activity.lifecycleScope.launch {
                activity.resetPlayback()
            }
        }
    }

    private fun seekPlayView(seconds: Long) {
        findViewById<AudioPlayView>(R.id.play_view)?.showRecordedDuration(seconds)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.audio_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // A null isSelf, before ownership is known, hides the item.
        menu?.findItem(R.id.audio_edit)?.isVisible = aliasViewModel.isSelf.value == true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.audio_edit -> {
                if (!playing) {
                    aliasViewModel.fetchAuditStatus()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openAliasModify() {
        // Without aliasInfo the edit screen is not opened.
        aliasViewModel.aliasInfo?.let { aliasInfo ->
            findViewById<AudioPlayView>(R.id.play_view)?.performClickIfPlaying()
            AudioAliasModifyActivity.start(context, aliasInfo)
        }
    }

    /**
     * 检查录音权限
     */
    private fun requestRecordPermission(action: () -> Unit) {
        // requestEach emits one Permission for RECORD_AUDIO to PermissionConsumer; this
        // subscription is disposed in onDestroy.
        permissionDisposable = RxPermissions(this)
            .requestEach(android.Manifest.permission.RECORD_AUDIO)
            .subscribe(PermissionConsumer(action))
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume reloads the profile when the screen comes back to the
        // foreground.
        aliasViewModel.fetchProfile(targetId)
    }

    override fun onPause() {
        super.onPause()
        findViewById<AudioPlayView>(R.id.play_view)?.performClickIfPlaying()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so onCall receives events only while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The permission subscription, countdown and player are all released here.
        permissionDisposable?.dispose()

        progressTimer?.cancel()

        mediaPlayer?.apply {
            // No stop(): it throws while the player is still preparing, and release() stops it.
            release()
            mediaPlayer = null
        }
    }

    companion object Launcher {
        fun launch(context: Context, targetId: String) {
            // The analytics event counts only other users' profiles, comparing against the session
            // uid as a string.
            if (targetId != UserSession.getUidOrDefault().toString()) {
                MobclickAgent.onEvent(context, "voice_alias_info_clicked")
            }
            Intent(context, AudioAliasInfoActivity::class.java)
                .apply {
                    // Only userId is set, so from_conversation reads false and the send-message
                    // button stays visible.
                    putExtra("userId", targetId)
                }.also {
                    context.startActivity(it)
                }
        }
    }
}
