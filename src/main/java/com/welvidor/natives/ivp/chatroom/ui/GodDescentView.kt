/*
 * Shows an avatar with a light that circles it, visible for the number of seconds given in
 * GodDescentInfo. setGodDescentInfo stops any previous animator, shows the view and starts a new
 * ValueAnimator. Its update listener moves ivLight along a circle, and its end listener hides the
 * view again. The valueAnimator field is shared with hide and onDestroy, which cancel it.
 */
package com.welvidor.natives.ivp.chatroom.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import butterknife.BindView
import butterknife.ButterKnife
import com.welvidor.natives.ivp.sdk.R
import com.welvidor.natives.ivp.sdk.R2
import app.dalnelin.BitmapHelper
import app.gift.GiftLifecycleObserver
import app.chatroom.popup.GodDescentInfo
import app.core.Logger3
import app.core.ScreenUtil

class GodDescentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), GiftLifecycleObserver {

    lateinit var valueAnimator: ValueAnimator

    @BindView(R2.id.iv_avatar) lateinit var ivAvatar: ImageView
    @BindView(R2.id.iv_light) lateinit var ivLight: ImageView
    private var durationSeconds: Long = 30

    init {
        bindViews()
    }

    private fun cancelAnimator() {
        if (::valueAnimator.isInitialized) valueAnimator.cancel()
    }

    private fun bindViews() {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_god_descent, this))
    }

    private fun startLightAnimation() {
        ScreenUtil.dp2px(context, 22f).toFloat().also { r ->
            animateAlongPath(r, ivLight)
        }
    }

    private fun animateAlongPath(r: Float, view: View) {
        val path = Path().apply {
            // Starting at 90 degrees puts the first point straight below the centre, since screen
            // y grows downward. The translations are offsets from ivLight's laid-out spot, so the
            // light circles that spot.
            addArc(RectF(-r, -r, r, r), 90f, 360f)
        }

        val pathMeasure = PathMeasure(path, true)

        // The length of the full circle is 2πr, so with r of 66 px it is about 414.7, and one lap
        // spans the whole duration.
        val length = pathMeasure.length

        valueAnimator = ValueAnimator.ofFloat(0f, length).apply {
            // The default of 30 seconds gives 30000 ms; info.second replaces it before each start.
            duration = durationSeconds * 1000
        }

        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float

                // Writes x and y into the shared position array, which is reused on every frame.
                pathMeasure.getPosTan(value, position, null)

                view.translationX = position[0]
                view.translationY = position[1]
            }
        })

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // Android also calls onAnimationEnd after cancel(), so cancelling the animator
                // hides the view too.
                visibility = GONE
            }
        })

        valueAnimator.start()

    }

    private var position = FloatArray(2)

    fun hide() {
        cancelAnimator()
        visibility = GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        cancelAnimator()
    }

    fun setGodDescentInfo(info: GodDescentInfo) {
        Logger3.info("show1" + info.second.toString())
        // Cancelling fires the old end listener, which sets GONE, so VISIBLE has to be set after
        // this call.
        cancelAnimator()
        visibility = VISIBLE
        durationSeconds = info.second
        BitmapHelper.loadUrl(context, ivAvatar, info.avatar)
        startLightAnimation()
    }

}
