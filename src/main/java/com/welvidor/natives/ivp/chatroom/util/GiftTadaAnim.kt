/*
 * Plays a tada animation on a view over and over while the given lifecycle is started. The first
 * play comes 12 seconds after start, then one every 10 seconds, until stop.
 */
package com.welvidor.natives.ivp.chatroom.util

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.core.Logger3
import anim.TadaAnimator
import app.gift.GiftLifecycleObserver

class GiftTadaAnim(lifecycle: Lifecycle, private val animView: View) :
    GiftLifecycleObserver {

    private var handler: Handler = Handler()
    private lateinit var runnable: Runnable

    init {
        this.apply {
            lifecycle.addObserver(this@GiftTadaAnim)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun starAnim() {
        Logger3.i("anim start")
        // The runnable posts itself again after each play, so removing it from the handler ends
        // the whole chain.
        runnable = Runnable {
            //动画执行内容
            TadaAnimator.play(animView)
            //重复执行
            handler.postDelayed(runnable, 10000)
        }
        handler.postDelayed(runnable, 12000)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopAnim() {
        Logger3.i("anim stop")
        // Cancels the pending post, whether it was queued with the first delay or the repeat
        // delay.
        handler.removeCallbacks(runnable)
    }

}
