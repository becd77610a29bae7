/*
 * Shows high-value gift announcements one at a time as a banner that slides in from the right
 * edge, holds for five seconds, then slides out to the left. enqueueGift queues gifts, and the
 * animating flag lets tryShowNext start a new banner only when none is showing; the exit
 * animation's end callback then pulls the next gift. Each banner inflates its layout into this
 * view, fills its text through an asynchronous Glide load, and offers room navigation only when
 * the gift comes from another room. The lifecycle ON_DESTROY callback stops the cycle.
 */
package com.welvidor.natives.ivp.gift

import com.bumptech.glide.request.transition.Transition
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.core.Logger3
import app.core.ScreenUtil
import app.gift2.HighValueGift
import com.welvidor.natives.ivp.common.util.SpanUtils
import com.welvidor.natives.ivp.sdk.R
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget

/**
 * 高价值礼物消息显示view
 */
class HighValueGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Invoked with the gift's roomPrefix when a banner from another room is tapped.
     */
    fun interface NavRoomListener {
        fun onNavRoom(roomId: String)
    }

    /**
     * Main-thread scope used only for the five-second hold; cancelling this job in destroy stops
     * any pending slide-out.
     */
    private var job: CompletableJob = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * FIFO, so gifts are shown in arrival order; offer and poll run on the main thread with the
     * animation callbacks.
     */
    private var giftQueue: Queue<HighValueGift> = LinkedList()
    private lateinit var roomId: String
    /**
     * True from the enter animation's start until the exit animation's end, so at most one gift is
     * shown at a time.
     */
    private var animating = false

    private lateinit var tvInfo: TextView
    private var enterAnimator: ObjectAnimator? = null
    private var exitAnimator: ObjectAnimator? = null

    private val yellowColor = Color.parseColor("#FBE201")
    private val whiteColor = Color.WHITE
    private val iconSize = ScreenUtil.dp2px(context, 22f)
    /**
     * Full screen width in pixels, so the banner starts fully off-screen on the right and ends
     * fully off-screen on the left; with a width of 1080, enter runs translationX 1080 to 0 and
     * exit 0 to -1080.
     */
    private val slideDistance = ScreenUtil.getScreenWidth(context).toFloat()
    private var navRoomListener: NavRoomListener? = null

    /**
     * Must be called before the first gift is shown, because showNextGift reads this lateinit
     * field.
     */
    fun setCurrentRoomId(roomId: String) {
        this.roomId = roomId
    }

    fun setOnNavRoomListener(onNavRoomListener: NavRoomListener) {
        navRoomListener = onNavRoomListener
    }

    fun enqueueGift(gift: HighValueGift) {
        giftQueue.offer(gift)
        tryShowNext()
    }

    private fun tryShowNext() {
        if (giftQueue.isNotEmpty() && !animating) {
            showNextGift()
        }
    }

    /**
     * Only called when the queue is non-empty, so poll never returns null here.
     */
    private fun showNextGift() {
        val gift = giftQueue.poll()
        // With a root and attachToRoot true, inflate returns this view itself, so the click
        // listener and slide animations apply to the whole view; slideOut's removeAllViews keeps
        // the inflated children from piling up.
        val content = LayoutInflater.from(context).inflate(R.layout.view_high_value_gift, this)
        tvInfo = content.findViewById<TextView>(R.id.tv_high_value_gift_info)!!
        val navRoomView = content.findViewById<TextView>(R.id.tv_high_value_gift_nav_room)!!
        // The navigate label shows only for gifts from another room, matching the click wiring
        // below.
        navRoomView.visibility = if (roomId == gift.cleanRoomId) View.GONE else View.VISIBLE
        setContent(gift)

        if (roomId != gift.cleanRoomId) {
            content.setOnClickListener {
                navRoomListener?.onNavRoom(gift.roomPrefix)
            }
        } else {
            // Clears a listener left from an earlier gift, since content is the same view every
            // time.
            content.setOnClickListener(null)
        }
        slideIn(content)
    }

    private fun slideIn(view: View) {
        // One cycle is 300 ms in, 5000 ms held, 300 ms out, about 5.6 s per gift.
        enterAnimator = ObjectAnimator.ofFloat(view, "translationX", slideDistance, 0f)
        enterAnimator?.duration = 300 // 动画时长300ms
        enterAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                animating = true
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // 停留5秒后滑出
                scope.launch {
                    delay(5000L)
                    slideOut(view)
                }
            }
        })
        enterAnimator?.start()
    }

    private fun slideOut(view: View) {
        exitAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, -slideDistance)
        exitAnimator?.duration = 300 // 动画时长300ms
        exitAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removing the children and hiding the view before clearing the flag leaves it
                // empty for the next inflate.
                removeAllViews()
                visibility = View.GONE
                animating = false
                tryShowNext()
            }
        })
        exitAnimator?.start()
    }

    private fun setContent(gift: HighValueGift) {
        // The text is set when the image load finishes, which may be after the slide-in has
        // started.
        Glide.with(tvInfo.context)
            .load(gift.giftUrlText)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(drawable: Drawable?) {

                }

                // Without the icon the same colored sender, receiver, count and gift-name text is
                // still shown.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    tvInfo.text = SpanUtils()
                        .append(gift.senderShortName).setForegroundColor(yellowColor).append("送给").setForegroundColor(whiteColor)
                        .append(gift.receiverShortName).setForegroundColor(yellowColor).append("${gift.giftCount}个").setForegroundColor(whiteColor)
                        .append(gift.giftNameText).setForegroundColor(yellowColor)
                        .create()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    tvInfo.text = buildGiftText(gift, resource).create()
                }
            })
    }

    /**
     * Yellow for names and gift, white for the connecting words, with the gift icon drawn at 22 dp
     * square before the gift name.
     */
    private fun buildGiftText(gift: HighValueGift, drawable: Drawable): SpanUtils {
        return SpanUtils()
            .append(gift.senderShortName).setForegroundColor(yellowColor).append("送给").setForegroundColor(whiteColor)
            .append(gift.receiverShortName).setForegroundColor(yellowColor).append("${gift.giftCount}个").setForegroundColor(whiteColor)
            .appendImage(drawable, iconSize, iconSize)
            .append(gift.giftNameText).setForegroundColor(yellowColor)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger3.i("destroying...")
        // Cleared first so that an exit animator's end callback fired by cancel finds nothing to
        // show.
        giftQueue.clear()
        // Cancelled before the animators, so a cancelled enter animation's end callback launches
        // into a dead scope and never calls slideOut.
        job.cancel()
        enterAnimator?.cancel()
        exitAnimator?.cancel()
    }
}
