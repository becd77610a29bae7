/*
 * Shows the hosts who have signed up for a user's audio match invite and lets the user pick one to
 * call, with a timed respond phase followed by a timed choose phase. Launcher passes the first
 * match, the remaining respond seconds and the invite id through the intent. onCreate reads these,
 * seeds signUpList, builds the list and timers, then observes the view model. EventBus events add
 * new sign-ups, start a call to a tapped host and close the screen on call success, so the
 * register in onCreate is paired with the unregister in onDestroy. Leaving by back or home cancels
 * the invite on the server and then finishes.
 */
package com.welvidor.natives.ivp.audio.matching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import audio.binding.AudioCallConfig
import audio.binding.AudioMatchCallEvent
import audio.binding.CurrencyDialogs
import app.base.BaseBindingActivity
import chat.AudioEvent
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity
import com.welvidor.rongim.message.AudioMessageConverter
import com.welvidor.ivp.core.dialog.ConfirmDialog
import app.core.Logger3
import app.net.mapper.ResponseDataMapper
import app.audio.list.AudioMatchResultListAdapter
import app.audio.list.CallSuccessEvent
import http.NetManager
import app.network2.ErrorHandlingObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import audio.guide.AudioCallViewModel

class AudioUserMatchResultActivity : BaseBindingActivity() {

    companion object Launcher {
        /**
         * Intent key for the remaining respond seconds; onCreate reads it back with 0 as the
         * default.
         */
        const val MATCH_REMAIN = "match_remain"

        /**
         * The "invite_id" key here must match the literal read in onCreate, since it is not a
         * shared constant.
         */
        fun start(context: Context, info: AudioCallInfo, matchRemain: Int, inviteId: String) {
            val intent = Intent(context, AudioUserMatchResultActivity::class.java)
            intent.putExtra(AudioCallConfig.callInfoKey, info)
            intent.putExtra(MATCH_REMAIN, matchRemain)
            intent.putExtra("invite_id", inviteId)
            context.startActivity(intent)
        }
    }

    // Seconds left to choose a host
    private var chooseCountdown = 180

    // Seconds left for hosts to respond
    private var respondCountdown = 0

    /**
     * Sent as the only parameter of the cancel request when the user leaves.
     */
    private var inviteId = ""

    /**
     * Hosts in the list, newest sign-up first; the match passed in at launch starts as the only
     * entry and later sign-ups are inserted before it.
     */
    private var signUpList: ArrayList<AudioCallInfo> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_audio_user_match_result
    }

    private var matchInfo: AudioCallInfo? = null
    /**
     * Host the user last tapped; markCalledMatches compares rows against its inviteId and aliasId.
     */
    private var selectedInfo: AudioCallInfo? = null
    private var respondTimer: CountDownTimer? = null
    private var chooseTimer: CountDownTimer? = null

    private lateinit var adapter: AudioMatchResultListAdapter

    private lateinit var viewModel: AudioCallViewModel

    /**
     * callInfoEvent opens the fee confirmation, callInfo marks the chosen row and opens the
     * calling screen as the client side, and each emission of the busy stream opens the
     * insufficient balance dialog.
     */
    private fun observeViewModel() {
        viewModel.callInfo.observe(this, Observer<AudioCallInfo> { info ->
            markCalledMatches()
            AudioCallingActivity.start(context, info, AudioMessageConverter.AudioIdentity.AUDIO_CLIENT)
        })
        viewModel.callInfoEvent.observe(this, Observer<AudioCallInfo> { info ->
            showFeeDialog(info)
        })
        viewModel.getBusy().observe(this, Observer<Boolean> { isFinished ->
            CurrencyDialogs.showInsufficientBalanceDialog(context, supportFragmentManager)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // A missing extra leaves matchInfo null and the list starts empty.
        matchInfo = intent.getParcelableExtra(AudioCallConfig.callInfoKey)
        respondCountdown = intent.getIntExtra(MATCH_REMAIN, 0)
        inviteId = intent.getStringExtra("invite_id") ?: ""
        matchInfo?.let {
            signUpList.add(it)
        }
        viewModel = ViewModelProvider(this).get(AudioCallViewModel::class.java)
        setupList()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        cancelTimers()
    }

    private fun cancelTimers() {
        respondTimer?.cancel()
        chooseTimer?.cancel()
    }

    /**
     * A positive respond time from the intent runs the respond countdown, which then hands over to
     * the choose countdown; zero or less goes straight to choosing. For example, 30 gives 30 s of
     * responding, then 180 s of choosing.
     */
    private fun initCountdown() {
        findViewById<ConstraintLayout>(R.id.info_layout).background = AudioCallConfig.gradientBackground
        updateRespondCount()
        if (respondCountdown > 0) {
            startRespondCountdown()
        } else {
            startChooseCountdown()
        }
    }

    private fun updateRespondCount() {
        val respondCountView = findViewById<TextView>(R.id.respond_count)
        respondCountView.text =
            HtmlCompat.fromHtml(
                getString(
                    R.string.audio_host_respond,
                    signUpList.size
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
    }

    private fun startRespondCountdown() {
        val countdownDesc = findViewById<TextView>(R.id.countdown_desc)
        countdownDesc.text = getString(R.string.audio_respond_countdown_hint)
        // The label shows the field before decrementing it, so with 30 the first tick reads 30;
        // the field, not millisUntilFinished, drives the text.
        respondTimer = object : CountDownTimer(respondCountdown * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val countdown = findViewById<TextView>(R.id.choose_countdown)
                countdown.text = getString(R.string.second_with_unit, respondCountdown)
                respondCountdown--
            }

            override fun onFinish() {
                // The choose phase starts only after responding ends.
                startChooseCountdown()
            }
        }
        respondTimer?.start()
    }

    private fun startChooseCountdown() {
        val countdownDesc = findViewById<TextView>(R.id.countdown_desc)
        countdownDesc.text = getString(R.string.choose_countdown)
        // Works like the respond timer but starts from 180; chooseCountdown is never reset, so the
        // phase counts down only once per screen.
        chooseTimer = object : CountDownTimer(chooseCountdown * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val countdown = findViewById<TextView>(R.id.choose_countdown)
                countdown.text = getString(R.string.second_with_unit, chooseCountdown)
                chooseCountdown--
            }

            override fun onFinish() {
                // Running out of choosing time closes the screen without the cancel request that
                // back and home send.
                finish()
            }
        }
        chooseTimer?.start()
    }

    private fun setupList() {
        initCountdown()
        adapter = AudioMatchResultListAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.sign_up_list)
        recyclerView.adapter = adapter
        if (signUpList.isNotEmpty()) {
            // A copy is submitted, so later edits to signUpList do not change the list the adapter
            // holds.
            adapter.submitList(signUpList.toList())
        }
    }

    /**
     * Finds the row whose inviteId and aliasId both match the chosen host, sets its flag on the
     * item object in place and redraws only that row.
     */
    private fun markCalledMatches() {
        adapter.currentList.forEachIndexed { index, audioCallInfo ->
            if (selectedInfo?.inviteId == audioCallInfo.inviteId &&
                selectedInfo?.aliasId == audioCallInfo.aliasId
            ) {
                audioCallInfo.matchCalled = true
                adapter.notifyItemChanged(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallSuccess(event: CallSuccessEvent) {
        // A successful call ends matching, so both timers stop and the screen closes.
        cancelTimers()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHostSignUp(event: AudioEvent) {
        Logger3.i("host sign up: " + event.audioCallInfo)
        // Only sign-up events are added, and each goes in at index 0: with A already listed, a new
        // B gives [B, A].
        if (event.audioCallInfo.actionType == AudioMessageConverter.AudioType.SIGN_UP.value) {
            signUpList.add(0, event.audioCallInfo)
            refreshSignUpList()
        }
    }

    /**
     * Back is consumed and becomes a cancel request; the screen closes when that request
     * completes, not at once.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendLeaveRequest()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            sendLeaveRequest()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancels the invite on the server and finishes on both success and error; on error, the base
     * observer's handling runs before finish.
     */
    private fun sendLeaveRequest() {
        val params = HashMap<String, Any?>()
        params["inviteId"] = inviteId

        NetManager.defaultApi()
            .cancelInvite(NetManager.toAudioBody(params))
            .flatMap(ResponseDataMapper<Any>())
            .subscribe(object : ErrorHandlingObserver<Any>() {
                override fun onNext(t: Any) {
                    finish()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    finish()
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFeeDialog(event: AudioMatchCallEvent) {
        // Stored before the call so that markCalledMatches can find this host's row once callInfo
        // arrives.
        selectedInfo = event.info
        viewModel.callWithInfo(event.info)
    }

    private fun showFeeDialog(info: AudioCallInfo) {
        val confirmDialog = ConfirmDialog.newInstance()
        confirmDialog.setConfirmListener(object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                // The invite is sent only from the confirm callback; this is the only listener set
                // on the dialog.
                viewModel.sendCallInvite(info)
            }
        })
        confirmDialog.show(supportFragmentManager, null)
    }

    /**
     * Keeps the list and the respond count label in step after each sign-up.
     */
    private fun refreshSignUpList() {
        adapter.submitList(signUpList.toList())
        updateRespondCount()
    }

}
