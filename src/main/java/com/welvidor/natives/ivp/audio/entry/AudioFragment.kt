/*
 * Shows a paged, pull-to-refresh list of recommended audio entries, plays each entry's clip inline
 * with a per-second counter, and sends banner taps to AudioCallViewModel, whose LiveData results
 * open other screens or dialogs. onViewCreated wires the observers and views, loads page 1 into
 * RecommendAdapter and starts RefreshTask, which reloads once a minute. Playback requests arrive
 * as EventBus PlayEvents, accepted only between onStart and onStop. onPlayAudio picks the matching
 * row, and togglePlayback drives a MediaPlayer and a PreciseCountdown. playingIndex ties the
 * player to one adapter row and is shared by the completion, tick and pause paths, and onPause
 * releases the player.
 */
package com.welvidor.natives.ivp.audio.entry

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter2
import com.welvidor.ivp.core.api.model.AudioRecommendResponse
import base.BaseFragment
import butterknife.ButterKnife
import app.base.ItemClickListener
import app.core.PreciseCountdown
import app.core.Logger3
import app.core.ToastUtil
import app.databinding2.FragmentAudioBinding
import http.NetManager
import app.net.mapper.ResponseDataMapper
import app.network2.ErrorHandlingObserver
import app.util.UserDao
import app.util2.ActionThrottle
import com.welvidor.ivp.core.dialog.ConfirmDialog
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.alias.AudioAliasInfoActivity
import com.welvidor.natives.ivp.audio.alias.AudioAliasSignUpActivity
import audio.binding.CurrencyDialogs
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity
import com.welvidor.natives.ivp.audio.greet.AudioAliasGreetingActivity
import audio.guide.AudioCallViewModel
import audio.guide.AudioGuideDialog
import audio.guide.PlayEvent
import audio.guide.RecommendModel
import com.welvidor.natives.ivp.audio.matching.AudioHostOrderListActivity
import com.welvidor.natives.ivp.audio.matching.AudioUserMatchingActivity
import com.welvidor.natives.ivp.audio.setting.AudioUserSettingActivity
import com.welvidor.natives.ivp.common.bean.event.AudioDirectCallEvent
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.welvidor.rongim.message.AudioMessageConverter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle3.android.FragmentEvent
import java.util.HashMap

class AudioFragment : BaseFragment(), OnRefreshLoadMoreListener {

    /**
     * Assigned in onCreateView together with audioViewModel, so both exist before any view
     * callback uses them.
     */
    private lateinit var binding: FragmentAudioBinding
    private lateinit var audioViewModel: AudioCallViewModel

    /**
     * One-based page number of the last page requested; onLoadMore raises it before the request
     * and onError lowers it again.
     */
    private var page: Int = 1
    /**
     * Set once every row the server reported has arrived or a page came back empty; it stops the
     * scroll listener from loading more, and onRefresh clears it.
     */
    private var loadFinished: Boolean = false
    private lateinit var adapter: RecommendAdapter
    /**
     * Set by onNeedRefresh and consumed by setUserVisibleHint, which shows the guide dialog once
     * and clears it.
     */
    private var needRefreshOnVisible: Boolean = false

    /**
     * Null means no clip is loaded; togglePlayback uses this to choose between preparing a new
     * player and resuming the current one.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * True from onPause until onResume; RefreshTask skips its reload while it is set.
     */
    private var paused: Boolean = false  // fragment status

    private var timer: PreciseCountdown? = null
    /**
     * Milliseconds of playback counted by timer ticks, 1000 per tick, not read back from the
     * player.
     */
    private var playedMillis = 0L
    /**
     * Clip length in milliseconds, taken from the player once it is prepared.
     */
    private var duration = 0
    private var audioUrl = ""
    /**
     * Adapter position of the row whose clip is loaded, or -1 for none.
     */
    private var playingIndex = -1

    /**
     * Bound to the looper of the thread that creates the fragment; it carries the RefreshTask
     * chain.
     */
    private val handler = Handler()

    /**
     * Each LiveData maps to one destination screen or dialog. Observing with viewLifecycleOwner
     * drops the observers with the view, so a recreated view registers them again without
     * duplicates.
     */
    private fun observeViewModel() {
        audioViewModel.inviteResult.observe(viewLifecycleOwner) { response ->
            AudioUserMatchingActivity.start(requireContext(), response.inviteId)
        }

        audioViewModel.aliasMissing.observe(viewLifecycleOwner) {
            AudioAliasSignUpActivity.start(requireContext())
        }

        audioViewModel.aliasPresent.observe(viewLifecycleOwner) {
            AudioHostOrderListActivity.start(requireContext())
        }

        audioViewModel.userAliasPresent.observe(viewLifecycleOwner) {
            AudioAliasGreetingActivity.start(requireContext())
        }

        audioViewModel.userId.observe(viewLifecycleOwner) { userId ->
            AudioAliasInfoActivity.launch(requireContext(), userId)
        }

        audioViewModel.notAuthenticated.observe(viewLifecycleOwner) {
            AudioUserSettingActivity.start(requireContext())
        }

        audioViewModel.aliasNotFound.observe(viewLifecycleOwner) {
            AudioCallHistoryActivity.launch(requireContext())
        }

        audioViewModel.callInfo.observe(viewLifecycleOwner) { info ->
            AudioCallingActivity.start(requireContext(), info, AudioMessageConverter.AudioIdentity.AUDIO_CLIENT)
        }

        audioViewModel.targetId.observe(viewLifecycleOwner) { targetId ->
            showCallDialog(targetId)
        }

        audioViewModel.busy.observe(viewLifecycleOwner) {
            CurrencyDialogs.showInsufficientBalanceDialog(requireContext(), childFragmentManager)
        }
    }

    private var permissionDisposable: Disposable? = null
    /**
     * Runs onGranted only after RECORD_AUDIO is granted. Otherwise it shows one of two toasts: one
     * while the system would still show a rationale, another when the user must enable the
     * permission in settings. onDestroy disposes the stored subscription.
     */
    private fun requestRecordAudioPermission(onGranted: () -> Unit) {
        permissionDisposable = RxPermissions(this).requestEach(android.Manifest.permission.RECORD_AUDIO).subscribe { permission ->
            Logger3.i("${permission.name}, $permission")
            if (permission.granted) {
                // 接通所有权限
                onGranted()
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtil.show("需要开启录音权限")
            } else {
                ToastUtil.show("请到设置中开启录音权限")
            }
        }
    }


    /**
     * play is the row's current isPlaying state, so true pauses and false starts or resumes.
     * Pausing stops the timer but keeps playedMillis, so a resume counts down only the rest: with
     * a 30000 ms clip paused after 12 ticks, the new countdown runs 18000 ms.
     */
    private fun togglePlayback(play: Boolean) {
        Logger3.d("onPlay: $play, timer: $timer")
        if (play) {
            pausePlayer()
            timer?.stopAndPurge()
        } else {
            // The prepared listener starts the timer on this path, so no timer is started here.
            if (mediaPlayer == null) {
                // 初始化
                preparePlayer()
            } else {
                // 恢复进度
                resumePlayer()
                startPlayTimer()
            }

        }
    }

    /**
     * Pauses only a playing player; a player that is still preparing or already stopped is left
     * alone.
     */
    private fun pausePlayer() {
        mediaPlayer?.let { player ->
            Logger3.i("isPlaying: ${player.isPlaying}")
            if (player.isPlaying) {
                player.pause()
            }
        }
    }

    /**
     * Creates a new player for the current audioUrl and prepares it asynchronously. The prepared
     * listener records the duration, resets playedMillis and starts playback and the timer. The
     * completion listener clears the playing flag of the current row. Exceptions from setup are
     * only logged.
     */
    private fun preparePlayer() {
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.apply {
                //这就是我们的 url , 可是一般都是我们从后台相应获得
                setDataSource(audioUrl)
                setOnPreparedListener { mediaPlayer ->  // 准备完毕，开始播放，同时开始计时
                    this@AudioFragment.duration = mediaPlayer.duration
                    playedMillis = 0L
                    Logger3.d("url: $audioUrl, duration: ${mediaPlayer.duration}")
                    mediaPlayer.start()
                    startPlayTimer()
                }
                setOnCompletionListener {
                    Logger3.d("play complete!! last index: $playingIndex")
                    // The bounds check matters because a refresh may have cleared or shortened the
                    // list since playback began.
                    if (playingIndex >= 0 && playingIndex < adapter.data.size) {
                        adapter.data[playingIndex].isPlaying = false
                        adapter.notifyItemChanged(playingIndex)
                    }
                }
                // The stream is fetched and prepared off the main thread; onPrepared starts it.
                prepareAsync()
            }
        } catch (e: Exception) {
            Logger3.e(e.toString())
        }
    }

    private fun releasePlayer() {
        // A player still preparing (or failed) can't be stopped, only released.
        mediaPlayer?.apply { if (isPlaying) stop() }
        mediaPlayer?.release()
        // With the field null, the next togglePlayback(false) prepares a fresh player.
        mediaPlayer = null
    }

    /**
     * Requests one page and, on success, appends it, replacing the list first when pageNo is 1.
     * The end check: if the server reports count 25 and the adapter holds 25 rows after page 3,
     * load-more is turned off.
     */
    private fun loadRecommendList(pageNo: Int) {
        val params: MutableMap<String, Any?> = HashMap()
        params["pageNo"] = pageNo
        NetManager.defaultApi()
                .getRecommendList(NetManager.toAudioBody(params))
                .flatMap(ResponseDataMapper())
                // Bound to DESTROY_VIEW, so a late reply does not reach the refresh layout after the
                // view is gone.
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(object : ErrorHandlingObserver<AudioRecommendResponse>() {
                    override fun onNext(response: AudioRecommendResponse) {
                        // Both animations are finished because either a refresh or a load-more may
                        // have started this request.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
                            finishRefresh()
                            finishLoadMore()
                        }
                        if (pageNo == 1) {
                            adapter.clear()
                        }
                        val list = mutableListOf<RecommendModel>()
                        for (recommend in response.list) {
                            list.add(RecommendModel(recommend))
                        }

                        adapter.add(list)
                        if (adapter.data.size >= response.count || response.list.isEmpty()) {
                            loadFinished = true
                            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
                            finishRefresh()
                            finishLoadMore()
                        }
                        // A failed later page is rolled back so the next pull asks for it again.
                        if (pageNo > 1 && page == pageNo) page--
                    }
                })
    }

    /**
     * Clears only the row's playing flag and counter, with -1 meaning no counter. playingIndex is
     * kept, so the row can still be matched on the next tap.
     */
    private fun stopPlayingIndicator() {
        if (playingIndex in 0 until adapter.data.size) { // 停止前一个UI
            adapter.data[playingIndex].isPlaying = false
            adapter.data[playingIndex].playingSecond = -1
            adapter.notifyItemChanged(playingIndex)
        }
    }

    /**
     * Called when a countdown ends, so the next tap on that row takes the fresh-play branch of
     * onPlayAudio.
     */
    private fun resetPlayingIndex() {
        playingIndex = -1
    }

    private fun resumePlayer() {
        mediaPlayer?.start()
    }

    /**
     * Must run before the first load, because loadRecommendList fills the adapter created here.
     */
    private fun setupUI() {
        val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refresh_layout)
        refreshLayout.setRefreshHeader(ImRefreshHeader(refreshLayout.context))
        refreshLayout.setOnRefreshLoadMoreListener(this)

        adapter = RecommendAdapter()
        requireView().findViewById<RecyclerView>(R.id.recommend_list).apply {
            adapter = this@AudioFragment.adapter
            // Without an item animator, the once-a-second notifyItemChanged calls redraw the
            // playing row without change animations.
            itemAnimator = null
        }

        requireView().findViewById<RecyclerView>(R.id.recommend_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Any scroll-state change while the last row is visible requests the next page,
                // unless loading has finished.
                if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 && !loadFinished) {
                    onLoadMore(requireView().findViewById(R.id.refresh_layout))
                }
            }
        })

        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // A true result means the tap came too soon after an earlier one and is dropped.
                if (ActionThrottle.checkThrottle()) {
                    return
                }
                // Only users whose isAuthenticated is 0 open the entry's alias info; everyone else
                // gets a toast.
                if (UserDao.getUser().isAuthenticated == 0) {
                    AudioAliasInfoActivity.launch(requireContext(), adapter.data[i].recommend.userId)
                } else {
                    ToastUtil.show(getString(R.string.audio_host_not_allow_recommend_operation))
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.call_history).setOnClickListener {
            MobclickAgent.onEvent(context, "voice_call_history_entry_clicked", audioViewModel.targetType)
            audioViewModel.checkAliasMissingAndUser()
        }

        requireView().findViewById<ImageView>(R.id.audio_setting).setOnClickListener {
            if (audioViewModel.isAuthenticated()) {
                MobclickAgent.onEvent(context, "voice_alias_entry_clicked")
            }
            audioViewModel.checkAuthAndAlias()
        }

        // fetchAudioInvite throttles repeated taps itself; a second check here dropped every tap's request
        requireView().findViewById<ImageView>(R.id.audio_user_banner).setOnClickListener {
            MobclickAgent.onEvent(context, "voice_match_entry_clicked")

            // The invite is fetched only after RECORD_AUDIO is granted.
            requestRecordAudioPermission {
                audioViewModel.fetchAudioInvite()
            }
        }

        requireView().findViewById<ImageView>(R.id.audio_host_banner_order).setOnClickListener {
            MobclickAgent.onEvent(context, "voice_order_entry_clicked")
            requestRecordAudioPermission {
                audioViewModel.checkAliasPresentAndNotify()
            }
        }
        requireView().findViewById<ImageView>(R.id.audio_host_banner_greet).setOnClickListener {
            MobclickAgent.onEvent(context, "voice_greet_entry_clicked")
            audioViewModel.checkAliasAndNotify()
        }
    }

    /**
     * Asks for confirmation first and starts the call only when the user confirms.
     */
    private fun showCallDialog(userId: String) {
        val dialog = ConfirmDialog.newInstance()
        dialog.setConfirmListener(object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                audioViewModel.startAudioCall(userId)
            }
        })
        dialog.show(childFragmentManager, null)

    }

    /**
     * Reposts itself every REFRESH_INTERVAL whether or not it refreshed. It skips the refresh
     * while paused or while no view exists. onViewCreated drops the chain before starting a new
     * one, so a recreated view does not add a second; removeCallbacksAndMessages in onDestroy
     * ends it.
     */
    inner class RefreshTask : Runnable {
        override fun run() {
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
                if (!paused) {
                    onRefresh(it)
                }
            }
            handler.postDelayed(this, REFRESH_INTERVAL)
        }
    }

    /**
     * Goes back to page 1 and turns load-more on again, since the end check may have disabled it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadFinished = false
        refreshLayout.setEnableLoadMore(true)
        loadRecommendList(page)
    }

    override fun getLayoutId2(): Int = R.layout.fragment_audio

    /**
     * The view model is scoped to the fragment rather than its view, so it survives view
     * recreation. The ButterKnife unbinder is stored in the base class field.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio, container, false)
        audioViewModel = ViewModelProvider(this).get(AudioCallViewModel::class.java)
        binding.audioInfo = audioViewModel
        binding.lifecycleOwner = this
        unbinder = ButterKnife.bind(this, binding.root)
        return binding.root
    }

    /**
     * Ends the refresh chain, the countdown and the permission subscription when the fragment
     * itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionDisposable?.dispose()
        timer?.stopAndPurge()
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * A direct call also needs RECORD_AUDIO before the view model places it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDirectCall(event: AudioDirectCallEvent) {
        requestRecordAudioPermission {
            audioViewModel.callUser(event.targetId)
        }
    }

    /**
     * The event is sticky, so one posted before registration is still delivered when onStart
     * registers. Only type 2 is handled, and only for an authenticated state; needRefreshOnVisible
     * is set when checkAndMarkAudioGuide returns false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNeedRefresh(event: MainPageRefreshEvent) {
        Logger3.i("MainPageRefreshEvent: ${event.type}")
        if (event.type == 2) {
            if (this::audioViewModel.isInitialized) {
                audioViewModel.loadAuthState()
                if (audioViewModel.authenticated.value == true) {
                    if (!audioViewModel.checkAndMarkAudioGuide()) {
                        needRefreshOnVisible = true
                    }
                }
            }
        }
    }

    /**
     * The player is released and the indicator cleared, but playingIndex is kept. After resume, a
     * tap on the same row goes to togglePlayback with a null player, which prepares the clip again
     * from the start.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        releasePlayer()
        timer?.stopAndPurge()
        stopPlayingIndicator()
    }


    /**
     * Handles every row whose audioUrl matches the event's, with no early exit, so if several rows
     * share a URL the last one ends up as playingIndex. Example: row 2 is playing and row 5 is
     * tapped. Row 2's indicator is cleared, row 5 is marked, the old player and timer are dropped
     * and a new clip is prepared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudio(event: PlayEvent) {
        val model = event.model
        val recommend = model.recommend
        var i = 0

        adapter.data.forEach {
            if (it.recommend.audioUrl == recommend.audioUrl) {
                Logger3.d("last index: $playingIndex, current: $i")

                // Same row again: pause or resume it, and flip its flag to match.
                if (playingIndex == i) {
                    // 点击的是当前播放的条目
                    togglePlayback(model.isPlaying)
                    adapter.data[i].isPlaying = !model.isPlaying
                    adapter.notifyItemChanged(i)
                } else if (playingIndex >= 0) { // 其他播放状态为播放中
                    stopPlayingIndicator() // 停止前一个UI
                    adapter.data[i].isPlaying = true
                    adapter.notifyItemChanged(i)
                    audioUrl = recommend.audioUrl
                    releasePlayer()
                    timer?.stopAndPurge()
                    togglePlayback(false)
                } else { // 当前为重新播放
                    adapter.data[i].isPlaying = !model.isPlaying
                    adapter.notifyItemChanged(i)
                    releasePlayer()
                    audioUrl = recommend.audioUrl
                    togglePlayback(false)
                }
                playingIndex = i
            }
            i++
        }
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    /**
     * EventBus delivery is limited to the started state, so PlayEvent and direct-call events
     * posted while stopped are not received.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The observers and the UI must exist before the first refresh, because the load writes into
     * the adapter. The first RefreshTask run comes a full interval later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        setupUI()
        onRefresh(requireView().findViewById(R.id.refresh_layout))
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(RefreshTask(), REFRESH_INTERVAL)
    }

    /**
     * Shows the guide dialog only when the user's isAuthenticated is 1, the fragment becomes
     * visible and onNeedRefresh has set the flag, so it appears at most once per flag.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger3.i("isVisibleToUser: $isVisibleToUser")
        if (UserDao.getUser().isAuthenticated == 1) {
            if (isVisibleToUser) {
                if (needRefreshOnVisible) {
                    AudioGuideDialog.newInstance().show(childFragmentManager, null)
                    needRefreshOnVisible = false
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is advanced before the request; a failed request rolls it back.
        loadRecommendList(++page)
    }

    /**
     * Counts down whatever is left of the clip in one-second ticks. Since playedMillis is 0 after
     * prepare and grows by 1000, successive ticks show 0, 1, 2 seconds. When the countdown ends,
     * the row index is reset through lifecycleScope.
     */
    private fun startPlayTimer() {
        Logger3.i("total duration: $duration")
        timer = object : PreciseCountdown(duration - playedMillis, 1000) {
            override fun onTick(timeLeft: Long) {
                Logger3.i("total: $duration, timeLeft: $timeLeft, play: $playedMillis")
                if (playedMillis <= 100) {
                    updateRecordedDuration(0)
                } else if (playedMillis / 1000 > 0 && playedMillis % 1000 == 0L) {
                    val second = playedMillis / 1000
                    updateRecordedDuration(second)
                }
                playedMillis += 1000
            }

            override fun onFinish() {
                lifecycleScope.launch {
                    resetPlayingIndex()
                }
            }
        }
        timer?.start()
    }

    /**
     * Goes through lifecycleScope, so the adapter change runs on the main dispatcher whatever
     * thread the countdown calls back on, and it is skipped once the fragment is destroyed.
     */
    private fun updateRecordedDuration(second: Long) {
        lifecycleScope.launch {
            if (playingIndex in 0 until adapter.data.size) {
                adapter.data[playingIndex].playingSecond = second.toInt()
                adapter.notifyItemChanged(playingIndex)
            }
        }
    }

    /**
     * Every position uses the same row layout.
     */
    class RecommendAdapter : BaseListAdapter2<RecommendModel>() {
        @LayoutRes
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_audio_recommend_list
        }
    }

    companion object {

        /**
         * Milliseconds between RefreshTask reloads, one minute, and also the delay before the
         * first one.
         */
        const val REFRESH_INTERVAL = 60000L

        @JvmStatic
        fun newInstance(): AudioFragment {
            return AudioFragment()
        }
    }
}
