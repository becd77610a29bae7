package com.welvidor.natives.ivp.audio.calling

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.core.ActivityStack
import app.core.Logger3
import app.dialog.CustomAlertDialog
import app.gift2.GiftPlayUtil
import com.smallmike.weimai.R
import com.welvidor.natives.ivp.audio.matching.AudioUserMatchResultActivity
import com.welvidor.natives.ivp.audio.matching.AudioUserMatchingActivity
import com.welvidor.natives.ivp.audio.widget.AudioLoading
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Base of the two call screens (caller and host): the voice engine and its room events, the
 * call timer, the keep-alive tick, the gift player, the speaker and hang-up controls.
 */
abstract class BaseCallingFragment : Fragment() {

    /** Plays the gifts sent during the call; the subclass creates it in initViews. */
    var controller: GiftPlayUtil? = null

    var zegoEngine: ZegoExpressEngine? = null
        private set

    /** Seconds since the call was connected (startTimer). */
    var elapsedSeconds: Long = 0L
        private set

    private var controllerReady = false
    /** Calls start on the earpiece; the speaker button shows the speaker as selected. */
    private var speakerOn = false
    private val timerHandler = Handler(Looper.getMainLooper())

    private val secondTick = object : Runnable {
        override fun run() {
            elapsedSeconds++
            onSecondElapsed()
            timerHandler.postDelayed(this, 1000L)
        }
    }

    private val keepAliveTick = object : Runnable {
        override fun run() {
            onKeepAliveTick()
            timerHandler.postDelayed(this, KEEP_ALIVE_INTERVAL_MS)
        }
    }

    private val engineEvents = object : IZegoEventHandler() {
        override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) {
            Logger3.info("Zego room $roomID state: $state, error: $errorCode")
            if (state == ZegoRoomState.CONNECTED && isAdded) {
                onRoomConnected()
            }
        }

        override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
            Logger3.info("Zego publish $streamID state: $state, error: $errorCode")
            if (state == ZegoPublisherState.PUBLISH_REQUESTING && isAdded) {
                onPublishRequested(streamID)
            }
        }
    }

    /** Sets up the views that need the fragment's view, such as the gift player. */
    abstract fun initViews()

    /** Ends the call on the server side. */
    abstract fun hangUp()

    /** A stream of this side is being published: the subclass may add its CDN address. */
    abstract fun onPublishRequested(streamID: String?)

    /** The keep-alive tick while the call lasts. */
    abstract fun onKeepAliveTick()

    /** Once a second while the call lasts; elapsedSeconds holds the call time. */
    abstract fun onSecondElapsed()

    /** The engine joined the call's room. */
    open fun onRoomConnected() {
        Logger3.info("Zego room connected")
    }

    open fun clearViewCache() {}

    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** Clears what a former call left: timers, elapsed time, controls. */
    fun onCallReset() {
        timerHandler.removeCallbacksAndMessages(null)
        elapsedSeconds = 0L
        controllerReady = false
        speakerOn = false
    }

    fun prepareForCall() = onCallReset()

    /** Creates the voice engine (or takes the existing one) and listens to its events. */
    fun initEngine() {
        val application = requireActivity().application
        val engine = ZegoExpressEngine.getEngine()
            ?: ZegoExpressEngine.createEngine(0L, "", false, ZegoScenario.COMMUNICATION, application, engineEvents)
        engine.setEventHandler(engineEvents)
        engine.setAudioRouteToSpeaker(speakerOn)
        zegoEngine = engine
    }

    fun setupCallSession() = initEngine()

    /** The call controls are live once the call is connected; the report menu opens then. */
    fun setControllerReady(ready: Boolean) {
        controllerReady = ready
        if (ready) {
            (activity as? AudioCallingActivity)?.enableReport()
        }
    }

    fun scheduleTick() {
        timerHandler.removeCallbacks(keepAliveTick)
        timerHandler.postDelayed(keepAliveTick, KEEP_ALIVE_INTERVAL_MS)
    }

    fun startTimer() {
        timerHandler.removeCallbacks(secondTick)
        elapsedSeconds = 0L
        timerHandler.postDelayed(secondTick, 1000L)
    }

    /** The call is connected: the matching screens that led to it are closed. */
    fun closeActivity() {
        ActivityStack.getInstance().finishActivitiesOf(AudioUserMatchingActivity::class.java)
        ActivityStack.getInstance().finishActivitiesOf(AudioUserMatchResultActivity::class.java)
    }

    fun hideLoading(loading: AudioLoading?) {
        loading ?: return
        loading.stop()
        loading.visibility = View.GONE
    }

    /** Switches between speaker and earpiece; the button shows the speaker state as selected. */
    fun toggleSpeaker(button: ImageView) {
        speakerOn = !speakerOn
        zegoEngine?.setAudioRouteToSpeaker(speakerOn)
        button.isSelected = speakerOn
    }

    fun showHangUpConfirm() {
        val context = context ?: return
        CustomAlertDialog.Builder(context)
            .setMessage("确定要挂断通话吗？")
            .setNegativeButton(R.string.imi_common_button_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.imi_common_button_ok) { dialog, _ ->
                dialog.dismiss()
                hangUp()
            }
            .create().show()
    }

    /** A gift was sent during the call: its animation is played (giftSn is the gift's id). */
    fun updateCallStatus(giftSn: Int) {
        if (controllerReady) {
            controller?.enqueueGift(giftSn.toString())
        }
    }

    override fun onDestroy() {
        timerHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        controller?.release()
        controller = null
        if (zegoEngine != null) {
            zegoEngine?.setEventHandler(null)
            zegoEngine = null
            ZegoExpressEngine.destroyEngine(null)
        }
        super.onDestroy()
    }

    companion object {
        private const val KEEP_ALIVE_INTERVAL_MS = 30_000L
    }
}
