/*
 * Drives the host's side of an incoming voice call. It rings and vibrates until the host answers
 * or declines, then switches from the receiving layout to the in-call layout. Call info arrives in
 * the arguments and is read in onAttach; the activity-scoped AudioCallViewModel carries requests,
 * and its LiveData results come back to the observers. Answering stores stream URLs in callInfo
 * and joins the room; onRoomConnected then starts the chat UI, the timer and the streams. The call
 * ends through viewModel results or EventBus AudioEvents, and each path finishes the activity,
 * opening the earnings screen on hang-ups.
 */
package audio.calling.ui

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.text.TextUtils
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.core.Logger3
import app.core.ToastUtil
import app.databinding2.FragmentAudioHostCallingBinding
import app.gift2.GiftPlayUtil
import app.dalnelin.BitmapHelper
import app.util.UserSession
import app.util2.ActionThrottle
import app.util2.TimeFormatter

import audio.binding.AudioCallConfig

import chat.AudioEvent

import com.welvidor.ivp.core.AudioRingService
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.callend.AudioHostEarningActivity
import com.welvidor.natives.ivp.audio.calling.BaseCallingFragment
import com.welvidor.natives.ivp.audio.calling.HostReceiveCallState
import com.welvidor.rongim.message.AudioMessageConverter.AudioType
import com.umeng.analytics.MobclickAgent

import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.alias.AliasStore

/**
 * 语聊房 - 主持人 - 通话中
 */
class AudioHostCallingFragment : BaseCallingFragment() {

    /**
     * Filled in onAttach, then mutated in place: stream URLs after answering, and cost and
     * duration on hang-up before it is passed to AudioHostEarningActivity.
     */
    private var callInfo: AudioCallInfo? = null

    /**
     * Anonymous callers get the localized placeholder; it stays empty when no call info was
     * supplied. It is used as the chat title and inside the record title.
     */
    private var peerName: String = ""

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentAudioHostCallingBinding

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else in the
     * same activity.
     */
    private lateinit var viewModel: AudioCallViewModel

    /**
     * Starts as RECEIVING and changes only through updateUiForState; the background click handler
     * reads it.
     */
    private var callState = HostReceiveCallState.RECEIVING

    /**
     * Tracks whether the call record panel is open; only toggleRecordPanel flips it.
     */
    private var recordVisible = false

    /**
     * Runs after onCreateView, so binding and viewModel already exist here; observers are
     * registered before the behavior fetch is requested.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        prepareForCall()
        setupCallSession()

        observeViewModel()
        bindListeners()
        initViews()

        val userId = callInfo?.aliasId
        viewModel.fetchUserBehavior(userId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the parcelable that newInstance stored. onAttach precedes onCreate, so peerName is
        // ready before any view is built.
        callInfo = arguments?.getParcelable(AudioCallConfig.callInfoKey)
        if (callInfo != null) {
            peerName = if (callInfo!!.anonymous) {
                getString(R.string.audio_anonymous_nickname)
            } else {
                callInfo!!.nickname
            }
        }
    }

    /**
     * Set only when the ringer mode is normal; stopped in releaseAlerts.
     */
    private var ringtone: Ringtone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Alerts start as soon as the fragment is created, before its view exists.
        startRinging()
    }

    /**
     * Stops the ring service, cancels vibration and stops the ringtone, each null-tolerant. It is
     * called on any answer result and in onStop, so leaving the screen silences the call.
     */
    private fun releaseAlerts() {
        activity?.stopService(Intent(context, AudioRingService::class.java))

        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.cancel()

        ringtone?.stop()
    }

    private fun startRinging() {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringMode = audioManager.ringerMode

        Logger3.info("ringMode: $ringMode")

        // Silent mode skips both vibration and sound.
        if (ringMode == AudioManager.RINGER_MODE_SILENT) {
            return
        }

        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

           // Waveform timings in ms: wait 1500, vibrate 800, pause 800, vibrate 800. Repeat index
           // 0 loops the whole 3900 ms cycle until cancel is called.
           val pattern = longArrayOf(1500, 800, 800, 800)

           // API 26 and above take a VibrationEffect; older versions use the deprecated array
           // overload with the same pattern and repeat index.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
           } else {
               @Suppress("DEPRECATION")
               vibrator.vibrate(pattern, 0)
           }

        // Vibrate mode stops after vibrating; normal mode falls through and both vibrates and
        // rings.
        if (ringMode == AudioManager.RINGER_MODE_VIBRATE) {
            return
        }

        // Uses the device's default ringtone URI; getRingtone may return null, hence the safe
        // calls.
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getActualDefaultRingtoneUri(context?.applicationContext, RingtoneManager.TYPE_RINGTONE))
        Logger3.info("ringtone: $ringtone")
        ringtone?.play()
    }

    private fun observeViewModel() {
        // Closes only when the confirm result carries data.
        viewModel.confirm.observe(viewLifecycleOwner) {
            it.data?.let {
                hideLoading(binding.root.findViewById(R.id.calling_loading))
                activity?.finish()
            }
        }
        // Alerts stop on every answer result, including a decline or a response without data. Only
        // with data are the three stream URLs copied into callInfo and the room joined with the
        // invite id and the host's own uid as text.
        viewModel.answerResult.observe(viewLifecycleOwner) {
            releaseAlerts()
            it.data?.let { response ->
                callInfo?.apply {
                    publishingStream = response.audioUrl
                    playingStream = response.otherAudioUrl
                    publishCdnUrl = response.cdnAudioUrl
                }

                viewModel.joinRoom(callInfo!!.inviteId, UserSession.getUidOrDefault().toString())
            }
        }
        // Any emission closes the screen, whatever its content.
        viewModel.currencyState.observe(viewLifecycleOwner) {
            hideLoading(binding.root.findViewById(R.id.calling_loading))
            activity?.finish()
        }
        // With data, cost and duration update callInfo and the earnings screen opens; the activity
        // finishes in either case.
        viewModel.hangUp.observe(viewLifecycleOwner) {
            it?.data?.let { response ->
                callInfo?.apply {
                    cost = response.cost
                    duration = response.duration

                    AudioHostEarningActivity.start(requireContext(), this)
                }
            }
            hideLoading(binding.root.findViewById(R.id.calling_loading))
            activity?.finish()
        }
        // Fills the record panel. peerName is HTML-encoded before the HTML is parsed, so
        // characters like < or & in a name show literally.
        viewModel.behavior.observe(viewLifecycleOwner) {
            // 更新通话记录
            binding.root.findViewById<View>(R.id.call_record_layout)
                .findViewById<TextView>(R.id.record_title)
                .text = HtmlCompat.fromHtml(
                getString(R.string.call_record_title, TextUtils.htmlEncode(peerName)),
                HtmlCompat.FROM_HTML_MODE_COMPACT)

            binding.root.findViewById<View>(R.id.call_record_layout)
                .findViewById<TextView>(R.id.most_valuable_gift_cost)
                .text = it.expensive.toString()

            binding.root.findViewById<View>(R.id.call_record_layout)
                .findViewById<TextView>(R.id.history_duration)
                .text = it.times

            binding.root.findViewById<View>(R.id.call_record_layout)
                .findViewById<TextView>(R.id.history_gift)
                .text = it.giftNum.toString()
        }
    }

    /**
     * Also sets the title and the peer's identity; anonymous callers get a fixed avatar and name
     * instead of the URL.
     */
    private fun bindListeners() {
        activity?.title = getString(R.string.audio_host_calling_title)

        callInfo?.apply {
            if (anonymous) {
                binding.root.findViewById<ImageView>(R.id.user_avatar).setImageResource(R.drawable.audio_ananymous_avatar)
                binding.root.findViewById<TextView>(R.id.user_nickname).text = getString(R.string.audio_anonymous_nickname)
            } else {
                BitmapHelper.loadUrl(context, binding.root.findViewById(R.id.user_avatar), avatar)
                binding.root.findViewById<TextView>(R.id.user_nickname).text = nickname
            }
        }

        binding.root.findViewById<ImageView>(R.id.receiving_hangup)
            .setOnClickListener {
                // The request goes out only when checkThrottle returns false. The same guard sits
                // on answer.
                if (!ActionThrottle.checkThrottle()) {
                    // false declines; the outcome comes back through answerResult.
                    viewModel.acceptCall(false)
                }
            }

        binding.root.findViewById<ImageView>(R.id.receiving_answer)
            .setOnClickListener {
                if (!ActionThrottle.checkThrottle()) {
                    viewModel.acceptCall(true)
                }
            }

        binding.root.findViewById<ImageView>(R.id.speaker)
            .setOnClickListener {
                val img = binding.root.findViewById<ImageView>(R.id.speaker)
                toggleSpeaker(img)
            }

        binding.root.findViewById<ImageView>(R.id.hangup)
            .setOnClickListener {
                // During a call, hanging up asks for confirmation first.
                showHangUpConfirm()
            }

        binding.root.findViewById<ImageView>(R.id.profile)
            .setOnClickListener {
                // Reports an analytics event before toggling the panel.
                MobclickAgent.onEvent(context, "voice_chat_history_clicked")
                toggleRecordPanel()
            }

        // A tap on the background closes the record panel, but only after leaving RECEIVING and
        // only while the panel is open.
        binding.root.findViewById<ConstraintLayout>(R.id.root)
            .setOnClickListener {
                if (callState != HostReceiveCallState.RECEIVING) {
                    if (recordVisible) {
                        toggleRecordPanel()
                    }
                }
            }
    }

    /**
     * Visibility becomes the inverse of the flag and the icon is chosen from the old flag, then
     * the flag flips. Example: flag false shows the panel, sets the opened icon and sets the flag
     * to true.
     */
    private fun toggleRecordPanel() {
        binding.root.findViewById<View>(R.id.call_record_layout)
            ?.let {
                it.isVisible = !recordVisible
            }
        if (recordVisible) { // now opened, close it
            binding.root.findViewById<ImageView>(R.id.profile)
                ?.setImageResource(R.drawable.audio_profile_closed)
        } else { // now closed, open it
            binding.root.findViewById<ImageView>(R.id.profile)
                ?.setImageResource(R.drawable.audio_profile_opened)
        }
        recordVisible = !recordVisible
    }

    /**
     * Just call it when call state changed
     */
    private fun updateUiForState(state: HostReceiveCallState) {
        // Stored first so the background click handler sees the new state.
        callState = state
        when (state) {
            // RECEIVING makes no view changes.
            HostReceiveCallState.RECEIVING -> {}
            HostReceiveCallState.CHATTING -> {

                // Calling status
                setControllerReady(true)
                scheduleTick()

                hideLoading(binding.root.findViewById(R.id.calling_loading))
                activity?.title = peerName

                // Shows the host's own avatar from AliasStore beside the peer.
                binding.mineAvatar.visibility = View.VISIBLE
                BitmapHelper.loadUrl(binding.mineAvatar.context,
                        binding.mineAvatar,
                        AliasStore.instance.getAliasInfo()?.avatar)

                // The nickname gives way to the running duration and the call status.
                binding.userNickname.visibility = View.GONE
                binding.callDuration.visibility = View.VISIBLE
                binding.callingStatus.visibility = View.VISIBLE

                // Call info
                binding.receivingLayout.visibility = View.GONE
                binding.callingLayout.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Only sends the request; the result arrives through the hangUp observer.
     */
    override fun hangUp() {
        viewModel.hangUpCall()
    }

    override fun initViews() {
        // Needs the view to exist, since requireView throws otherwise; it is called from
        // onActivityCreated, after onCreateView.
        controller = GiftPlayUtil(requireActivity(), true)
        controller!!.startEngine(requireView().findViewById(R.id.host_cocos_container))
    }

    /**
     * Switches to CHATTING, starts the timer, then starts the streams using the URLs stored when
     * answerResult arrived.
     */
    override fun onRoomConnected() {
        super.onRoomConnected()

        closeActivity()
        updateUiForState(HostReceiveCallState.CHATTING)
        startTimer()

        callInfo?.apply {
            viewModel.startStreams(publishingStream, playingStream)
        }
    }

    /**
     * Adds the CDN URL only when the requested stream is this host's publishing stream; other
     * stream IDs are ignored.
     */
    override fun onPublishRequested(streamID: String?) {
        Logger3.info("Zego publish cdn: ${callInfo?.publishCdnUrl}, stream: $streamID")

        callInfo?.publishingStream?.takeIf { it == streamID }?.let {
            zegoEngine?.addPublishCdnUrl(streamID, callInfo?.publishCdnUrl, CdnUrlCallback)
        }
    }

    /**
     * A single shared callback that only logs; errorCode 0 means success.
     */
    private object CdnUrlCallback : IZegoPublisherUpdateCdnUrlCallback {
        override fun onPublisherUpdateCdnUrlResult(errorCode: Int) {
            if (errorCode == 0) {
                Logger3.info("Zego publish cdn success.")
            } else {
                Logger3.error("Zego publish cdn error: $errorCode")
            }
        }
    }

    /**
     * Each keep-alive tick cancels the call through the viewModel.
     */
    override fun onKeepAliveTick() {
        viewModel.cancelCall()
    }

    /**
     * Refreshes the duration label from elapsedSeconds on every elapsed second.
     */
    override fun onSecondElapsed() {
        binding.root.findViewById<TextView>(R.id.call_duration)?.text =
                TimeFormatter.formatDuration(elapsedSeconds)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_audio_host_calling, container, false)

        // Lets the binding observe LiveData with this fragment's lifecycle.
        binding.lifecycleOwner = this

        viewModel = ViewModelProvider(requireActivity()).get(AudioCallViewModel::class.java)

        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Backgrounding the screen stops ringing and vibration.
        releaseAlerts()
    }

    override fun onDestroy() {
        // The view may already be gone here, so lookup and hideLoading go through a nullable.
        hideLoading(view?.findViewById(R.id.calling_loading))
        super.onDestroy()
    }

    /**
     * EventBus delivers these on the main thread, so view updates here are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHostReceiveCallInfo(event: AudioEvent) {
        val receivedCallInfo = event.audioCallInfo
        // Caller cancelled before answering: a toast, then close with no earnings screen.
        if (receivedCallInfo.actionType == AudioType.CANCEL_CALL.value) {
            ToastUtil.show("对方已取消")
            hideLoading(binding.root.findViewById(R.id.calling_loading))
            activity?.finish()
        } else if (receivedCallInfo.actionType == AudioType.HANG_UP.value) {
            // Hang-up events carrying the host's own uid are ignored here; only the peer's hang-up
            // updates cost and duration and closes.
            if (receivedCallInfo.aliasId != UserSession.getUidOrDefault().toString()) {

                callInfo?.apply {
                    cost = receivedCallInfo.cost
                    duration = receivedCallInfo.duration

                    AudioHostEarningActivity.start(requireContext(), this)
                }

                hideLoading(binding.root.findViewById(R.id.calling_loading))

                Logger3.debug("peer hang up")
                activity?.finish()
            }
        } else if (receivedCallInfo.actionType == AudioType.RECEIVE_GIFT.value) {
            Logger3.debug("play gift: ${receivedCallInfo.giftSn}")
            // giftSn is parsed with toInt, so a non-numeric value throws NumberFormatException.
            receivedCallInfo.giftSn?.let { updateCallStatus(it.toInt()) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(callInfo: AudioCallInfo): AudioHostCallingFragment {
            val instance = AudioHostCallingFragment()

            val bundle = Bundle()
            bundle.putParcelable(AudioCallConfig.callInfoKey, callInfo)
            instance.arguments = bundle

            return instance
        }
    }
}
