/*
 * Runs the waiting screen of an audio-call invite: a 180-second countdown, a pulsing ring around
 * the user's own avatar, a looping sound and placeholder avatars spread over a ConstraintLayout.
 * onViewCreated starts the timer, pulsator and player. Between onStart and onStop the fragment
 * listens on EventBus, so a SIGN_UP AudioEvent opens the result screen with the remaining seconds
 * and the invite id. Avatar placement needs the group's measured size from a global-layout
 * listener, then picks random non-overlapping squares and sets each one orbiting the group's
 * centre. A separate chain pops avatars in one after another at positions from InviteImageUtil.
 */
package com.welvidor.natives.ivp.audio.matching

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import app.core.Logger3
import app.core.ScreenUtil
import app.databinding2.FragmentAudioUserMatchingBinding
import app.dialog.CustomAlertDialog
import app.dalnelin.BitmapHelper
import app.net.mapper.ResponseDataMapper
import app.network2.ErrorHandlingObserver
import app.util.UserDao
import audio.binding.AudioCallConfig
import audio.binding.InviteImageUtil
import app.base.BaseFragment
import chat.AudioEvent
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.message.AudioMessageConverter
import com.umeng.analytics.MobclickAgent
import http.NetManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.sqrt

class AudioUserMatchingFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; timer callbacks, dialog actions and layout listeners all reach
     * views through it.
     */
    private lateinit var binding: FragmentAudioUserMatchingBinding

    /**
     * Chooses which of the three pixel sizes randomPosition uses as the side of a generated
     * square; layoutAvatars asks only for CLOSE.
     */
    enum class AvatarDistance {
        CLOSE, MIDDLE, MARGIN
    }

    /**
     * Kept so stopMatching can cancel the timer before it fires again.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Null when MediaPlayer.create fails or after the error handler below has released the player,
     * so every use goes through ?.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Measured size of the avatar group in pixels; stays 0 until the layout listener in
     * waitForLayout fills it, and all position maths reads it.
     */
    private var width = 0
    private var height = 0

    /**
     * Width of the user's own avatar, used to reserve the centre square.
     */
    private var avatarWidth = 0
    private var margin = 0

    /**
     * Square side lengths in pixels, converted from 54, 44 and 34 dp once the layout is measured.
     */
    private var closeDistance = 0
    private var middleDistance = 0
    private var marginDistance = 0

    /**
     * Shown on each tick and then decremented, so it tracks whole seconds left; onHostSignUp
     * passes its current value on.
     */
    private var remainSeconds = 180
    private var inviteId = ""

    /**
     * Squares already taken; the centre square goes in first, so random avatars never overlap the
     * user's own avatar.
     */
    private val occupiedRects = ArrayList<Rect>()

    private var centerRect = Rect()

    /**
     * Mutable holder for the centre point that randomPosition builds before turning it into a
     * Rect.
     */
    data class Location(var x: Int = 0, var y: Int = 0)

    companion object {
        // The invite id travels in the arguments under "invite_id", so it survives the fragment
        // being recreated and is read back in onAttach.
        fun newInstance(inviteId: String): AudioUserMatchingFragment {
            return AudioUserMatchingFragment().apply {
                arguments = Bundle().apply {
                    putString("invite_id", inviteId)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument leaves the id empty rather than null.
        inviteId = arguments?.getString("invite_id") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentAudioUserMatchingBinding>(
            inflater,
            R.layout.fragment_audio_user_matching,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews, the timer and the pulsator need the binding that onCreateView has just set.
        setupViews()
        startCountdown()
        binding.pulsator.start()
        initMediaPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the timer and stops the pulsator before the views go away, then frees the
        // player.
        stopMatching()
        releaseMediaPlayer()
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHostSignUp(event: AudioEvent) {
        val audioCallInfo = event.audioCallInfo
        Logger3.info("host sign up: $audioCallInfo")
        // Other action types are only logged.
        if (audioCallInfo.actionType == AudioMessageConverter.AudioType.SIGN_UP.value) {
            AudioUserMatchResultActivity.start(
                requireContext(),
                audioCallInfo,
                remainSeconds,
                inviteId
            )
            // Finishes the host activity so the matching screen does not stay behind the result
            // screen.
            activity?.finish()
        }
    }

    /**
     * Stateless objects, so a single instance serves any player.
     */
    private object PreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            mp.start()
        }
    }

    /**
     * Restarting on completion makes the sound loop; the catch absorbs a start on a player that
     * the error handler has already released.
     */
    private object CompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            try {
                mp.start()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returning false lets MediaPlayer go on to call the completion listener, whose start then
     * fails inside its try.
     */
    private object ErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            mp.release()
            return false
        }
    }

    override fun onPause() {
        super.onPause()
        pauseSound()
    }

    override fun onResume() {
        super.onResume()
        resumeSound()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events arriving while the screen is stopped are not
        // delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun pauseSound() {
        mediaPlayer?.pause()
    }

    /**
     * MediaPlayer.create returns an already prepared player, so this call from onResume is what
     * starts playback.
     */
    private fun resumeSound() {
        mediaPlayer?.start()
    }

    private fun setupViews() {
        BitmapHelper.loadUrl(context, binding.mineAvatar, UserDao.getUser().avatarUrl)

        binding.cancelMatching.setOnClickListener {
            MobclickAgent.onEvent(context, "voice_cancel_match_clicked")
            showLeaveDialog()
        }
    }

    private fun showLeaveDialog() {
        // The positive button has no listener; only the negative button cancels the invite, stops
        // matching and finishes the activity.
        CustomAlertDialog.Builder(context)
            .setMessage("离开后将会失去和小姐姐们亲密聊天的机会哦~~")
            .setMessageGravity(Gravity.CENTER)
            .setPositiveButton("继续呼叫", null)
            .setNegativeButton("残忍离开") { _, _ ->
                cancelInvite()
                stopMatching()
                activity?.finish()
            }
            .create()
            .show()
    }

    /**
     * Sends the id as "inviteId"; success and error both finish the activity, and activity?.
     * covers the case where the fragment is already detached.
     */
    private fun cancelInvite() {
        val map = HashMap<String, Any>()
        map["inviteId"] = inviteId
        NetManager.defaultApi().cancelInvite(NetManager.toAudioBody(map)).flatMap(ResponseDataMapper())
            .subscribe(object : ErrorHandlingObserver<Any>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    activity?.finish()
                }

                override fun onNext(t: Any) {
                    activity?.finish()
                }
            })
    }

    /**
     * Timer and pulsator are the two things that keep running on their own; the sound is handled
     * by the lifecycle methods.
     */
    private fun stopMatching() {
        cancelCountdown()
        binding.pulsator.stop()
        onMatchingStopped()
    }

    private fun onMatchingStopped() {
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
    }

    /**
     * Pops the view in over 600 ms: scale goes 0 to 1.2 and back to 1 while alpha goes 0 to 1,
     * accelerating.
     */
    private fun animateAvatarIn(imageView: ImageView?) {
        if (imageView == null) return
        imageView.visibility = View.VISIBLE

        val scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1.2f, 1f, 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f, 1f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1.2f, 1f, 1f)
        val animatorSet = AnimatorSet()

        animatorSet.playTogether(scaleXAnimator, alphaAnimator, scaleYAnimator)
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.duration = 600
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // When the pop-in ends the view is hidden again and the next avatar is queued 10
                // ms later, so avatars keep appearing one at a time.
                imageView.visibility = View.INVISIBLE
                addAvatarWithDelay(10)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * The chain stops once InviteImageUtil returns no position.
     */
    private fun addAvatarWithDelay(delay: Int) {
        val urls = arrayListOf(
            AudioCallConfig.getDefaultAvatarUrl1(),
            AudioCallConfig.getDefaultAvatarUrl2(),
            AudioCallConfig.getDefaultAvatarUrl3(),
            AudioCallConfig.getDefaultAvatarUrl4()
        )
        InviteImageUtil.getInstance().init(requireContext())
        val randomLocation = InviteImageUtil.getInstance().createRandomPosition(null) ?: return
        val barrier = ConstraintSet()
        val imageView = ImageView(context)
        imageView.id = View.generateViewId()
        // Side length is a random 40 to 59 dp, converted to pixels.
        val width = ScreenUtil.dp2px(context, Random().nextInt(20) + 40f)
        val layoutParams = ConstraintLayout.LayoutParams(width, width)
        layoutParams.marginStart = randomLocation.x
        layoutParams.marginEnd = randomLocation.y
        Logger3.info(randomLocation.toString())
        imageView.layoutParams = layoutParams

        BitmapHelper.loadUrl(context, imageView, urls[Random().nextInt(urls.size)])
        imageView.visibility = View.INVISIBLE
        binding.avatarGroup.addView(imageView)
        barrier.clone(binding.avatarGroup)
        // The START and TOP margins place the view's top-left corner at the returned x and y
        // inside the group.
        barrier.connect(imageView.id, ConstraintSet.START, binding.avatarGroup.id, ConstraintSet.START, randomLocation.x)
        barrier.connect(imageView.id, ConstraintSet.TOP, binding.avatarGroup.id, ConstraintSet.TOP, randomLocation.y)
        barrier.applyTo(binding.avatarGroup)

        // Runs on the looper of the calling thread, which is the main thread when called from the
        // animation listener.
        Handler().postDelayed({ animateAvatarIn(imageView) }, delay.toLong())
    }

    /**
     * Returns a square of side 2·(distance/2) whose centre is kept off the edges. Example: width
     * 1000, height 800, margin 40, distance 144 gives d = 72, x = 112 + nextInt(776) and y = 112 +
     * nextInt(576), so the square stays within 40..960 by 40..760.
     */
    private fun randomPosition(avatarDistance: AvatarDistance): Rect {
        val random = Random()
        val location = Location()
        val distance = when (avatarDistance) {
            AvatarDistance.CLOSE -> closeDistance
            AvatarDistance.MIDDLE -> middleDistance
            AvatarDistance.MARGIN -> marginDistance
        }
        var w = width
        var h = height
        w -= distance
        h -= distance
        h -= margin*2
        val d = distance/2
        // nextInt needs a positive bound, so width must exceed distance + 2·margin and height
        // distance + 2·margin, or this throws.
        location.x = margin + d + random.nextInt(w - margin*2)
        location.y = margin + d + random.nextInt(h)
        Logger3.debug(location.x.toString())
        return Rect(location.x - d, location.y - d, location.x + d, location.y + d)
    }

    /**
     * Draws again, with no retry limit, until the square overlaps no occupied square and its
     * centre lies within width/2 of the group centre.
     */
    private fun pickFreeRect(avatarDistance: AvatarDistance): Rect {
        var rect: Rect
        do {
            rect = randomPosition(avatarDistance)
        } while (overlapsOccupied(rect) || distanceFromCenter(rect) > width/2)
        Logger3.debug(rect.toString())
        return rect
    }

    /**
     * Distance from the square's centre to the group centre, assuming a square. Example:
     * Rect(100,100,200,200) in a 1000×800 group gives d = 50, dx = −350, dy = −250, about 430.1.
     */
    private fun distanceFromCenter(rect: Rect): Float {
        val d = rect.width() / 2
        val dx = rect.left - width / 2 + d
        val dy = rect.top - height / 2 + d
        return sqrt((dx.toFloat() * dx + dy * dy).toDouble()).toFloat()
    }

    /**
     * Rect.intersects needs a real overlap, so squares that only share an edge are allowed.
     */
    private fun overlapsOccupied(rect: Rect): Boolean {
        occupiedRects.forEach {
            if (Rect.intersects(it, rect)) {
                return true
            }
        }
        return false
    }

    /**
     * Adds the centre square and 5 to 9 random CLOSE squares to occupiedRects, then makes one
     * orbiting view for every square in the list.
     */
    private fun layoutAvatars() {
        centerRect = Rect((width - avatarWidth)/2, (height - avatarWidth)/2, (width + avatarWidth)/2, (height + avatarWidth)/2)
        Logger3.info("centerRect: $centerRect")
        occupiedRects.add(centerRect)

        // nextInt(5) yields 0..4, so between 5 and 9 avatars.
        val random = Random().nextInt(5) + 5
        val inside = (random - random/3)/2
        val insideDpDistance = ScreenUtil.dp2px(context, 52f)
        Logger3.info("total: $random")
        for (i in 1..random) {
            occupiedRects.add(pickFreeRect(AvatarDistance.CLOSE))
        }

        occupiedRects.forEach { rect ->
            animateAvatar(rect)
        }
    }

    /**
     * Adds a view at the square's top-left corner and then moves it for ever along a circle around
     * the group centre through that corner's orbit.
     */
    private fun animateAvatar(rect: Rect) {
        val urls = arrayListOf(
            AudioCallConfig.getDefaultAvatarUrl1(),
            AudioCallConfig.getDefaultAvatarUrl2(),
            AudioCallConfig.getDefaultAvatarUrl3(),
            AudioCallConfig.getDefaultAvatarUrl4()
        )
        val barrier = ConstraintSet()
        val imageView = ImageView(context)
        imageView.id = View.generateViewId()

        val size = rect.right - rect.left
        Logger3.info("size: $size")
        val layoutParams = ConstraintLayout.LayoutParams(size, size)
        layoutParams.marginStart = rect.left
        layoutParams.marginEnd = rect.top
        imageView.layoutParams = layoutParams

        BitmapHelper.loadUrl(context, imageView, urls[Random().nextInt(urls.size)])
        binding.avatarGroup.addView(imageView)
        barrier.clone(binding.avatarGroup)
        barrier.connect(imageView.id, ConstraintSet.START, binding.avatarGroup.id, ConstraintSet.START, rect.left)
        barrier.connect(imageView.id, ConstraintSet.TOP, binding.avatarGroup.id, ConstraintSet.TOP, rect.top)
        barrier.applyTo(binding.avatarGroup)

        // Orbit the avatar around the center of the group, starting from its current angle
        val d = (rect.right - rect.left)/2
        // Offset of the square's centre from the group centre; radius is its length.
        val dx = rect.left - width / 2 + d
        val dy = rect.top - height / 2 + d
        val radius = sqrt((dx.toFloat() * dx + dy * dy).toDouble()).toFloat()
        // acos returns 0..180 degrees from dy alone, so dx's sign does not change the result.
        // Example: dx = 0, dy = radius gives 0, so the arc starts at 360.
        val angle = acos(dy / radius) * 180 / PI
        // Circle of that radius around (width/2 − d, height/2 − d); View.X and View.Y set the
        // top-left corner, so offsetting by d keeps the view's centre on a circle around the group
        // centre.
        val oval = RectF(width / 2 - radius - d, height / 2 - radius - d, width / 2 + radius - d, height / 2 + radius - d)
        Logger3.info("radius: $radius")
        val path = Path()
        path.addArc(oval, (360 - angle).toFloat(), 359.9f)

        val animatorSet = AnimatorSet()
        // Drives X and Y together along the path; at 5000 ms per turn, repeated for ever with a
        // linear interpolator, the speed stays constant.
        val objectAnimator = ObjectAnimator.ofFloat(imageView, View.X, View.Y, path).setDuration(5000)
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
    }

    private fun initMediaPlayer() {
        // create returns null on failure, in which case apply is skipped and the field stays null.
        mediaPlayer = MediaPlayer.create(context, R.raw.matching).apply {
            setOnPreparedListener(PreparedListener)
            setOnCompletionListener(CompletionListener)
            // Clears the field first so pause, resume and release skip the player that
            // ErrorListener is about to release.
            setOnErrorListener { mp, what, extra ->
                mediaPlayer = null
                ErrorListener.onError(mp, what, extra)
            }
        }
    }

    private fun releaseMediaPlayer() {
        // Safe-called, so nothing happens when creation failed or the error handler already
        // cleared the player.
        mediaPlayer?.run {
            stop()
            release()
        }
    }

    private fun startCountdown() {
        // 180 000 ms in 1 000 ms steps; CountDownTimer calls onTick right after start, so the
        // first text shows 180.
        countDownTimer = object : CountDownTimer(180000L, 1000L) {
            override fun onFinish() {
                // Hides the countdown and asks the user whether to leave; "keep waiting" has no
                // listener and no timer is started again.
                binding.matchingCountdown.visibility = View.INVISIBLE
                showNoOneAvailableDialog()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The string resource is HTML and is rendered with fromHtml.
                val msg = getString(R.string.audio_matching_countdown, remainSeconds)
                binding.matchingCountdown.text = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_COMPACT)
                remainSeconds--
            }
        }.start()
    }

    private fun showNoOneAvailableDialog() {
        CustomAlertDialog.Builder(context)
            .setMessage("很抱歉，暂时无人接单！")
            .setNegativeButton("下次再来") { _, _ ->
                activity?.finish()
            }
            .setPositiveButton("继续等待", null)
            .create()
            .show()
    }

    /**
     * Both the pulsator and layoutAvatars are started here, after the sizes are known.
     */
    private fun startPulsator() {
        binding.pulsator.start()
        layoutAvatars()
    }

    // Reads the measured sizes once the avatar group has been laid out, then starts the animation
    private fun waitForLayout() {
        binding.avatarGroup.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removed first so that the layouts caused by the avatar views added later do not
                // run this block again.
                binding.avatarGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                width = binding.avatarGroup.width
                height = binding.avatarGroup.height

                avatarWidth = binding.mineAvatar.width
                // Margin and the three distances must be set before startPulsator, because
                // randomPosition reads them.
                margin = ScreenUtil.dp2px(context, 15f)
                closeDistance = ScreenUtil.dp2px(context, 54f)
                middleDistance = ScreenUtil.dp2px(context, 44f)
                marginDistance = ScreenUtil.dp2px(context, 34f)

                Logger3.debug("$width, ${ScreenUtil.screenWidth(context)}, ${binding.avatarGroup.width}")
                Logger3.debug("$height, ${binding.avatarGroup.height}, ${resources.displayMetrics.density}")
                Logger3.debug("${ScreenUtil.viewWidth(binding.mineAvatar)}, ${ScreenUtil.viewWidth(binding.avatarImage)}")
                startPulsator()
            }
        })
    }
}

// The binding copy names the layout's views otherwise (its Impl maps avatar_group to rootLayout,
// cancel_matching to actionButton, matching_countdown to subtitleText, mine_avatar to avatarImage).
private val FragmentAudioUserMatchingBinding.avatarGroup get() = rootLayout
private val FragmentAudioUserMatchingBinding.cancelMatching get() = actionButton
private val FragmentAudioUserMatchingBinding.matchingCountdown get() = subtitleText
private val FragmentAudioUserMatchingBinding.mineAvatar get() = avatarImage
