/*
 * Counts down five seconds on a skip-ad button, showing the seconds left on each tick, then calls
 * the listener. The countdown starts as soon as the object is built. It is cancelled when the
 * given lifecycle reaches ON_DESTROY.
 */
package com.welvidor.natives.ivp.util

import android.os.CountDownTimer
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.Logger3
import com.welvidor.natives.ivp.R

class SkipAdTimer(
    lifecycle: Lifecycle,
    private val skipButton: Button
) : LifecycleObserver {

    private val countDownTimer: CountDownTimer

    /**
     * setListener must be called before five seconds pass, since onFinish reads this lateinit
     * field.
     */
    private lateinit var listener: SkipAdListener

    init {
        lifecycle.addObserver(this)

        countDownTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(milliSecond: Long) {
                // The tick value is the time left in ms, so for example 4999 shows 5 rather than
                // 4.
                val second = milliSecond / 1000L + 1
                skipButton.text = skipButton.context?.getString(R.string.splash_skip_ad, second)
            }

            override fun onFinish() {
                listener.onCountdownFinished()
            }
        }

        countDownTimer.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopTimer() {
        Logger3.i("Skip ad timer canceled")
        countDownTimer.cancel()
    }

    fun setListener(listener: SkipAdListener) {
        this.listener = listener
    }

    interface SkipAdListener {
        fun onCountdownFinished()
    }
}
