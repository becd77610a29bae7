/*
 * Counts down the given number of seconds from the moment it is constructed and calls the listener
 * about once a second. It registers itself on the lifecycle, so the countdown is cancelled at
 * ON_DESTROY.
 */
package com.welvidor.natives.ivp.pk

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.Logger3

class PkLockTimer(
    lifecycle: Lifecycle,
    duration: Long // seconds
) : LifecycleObserver {

    /**
     * Must be set right after construction, before the first tick arrives; otherwise onTick reads
     * an uninitialized property.
     */
    private lateinit var listener: TickListener

    private val timer = object : CountDownTimer(duration * 1_000, 1_000) {

        override fun onTick(millisUntilFinished: Long) {
            listener.tick()
        }

        override fun onFinish() {
        }

    }

    init {
        lifecycle.addObserver(this)
        timer.start()
    }

    fun setTickListener(listener: TickListener) {
        this.listener = listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopTimer() {
        Logger3.info("pk lock timer canceled")
        timer.cancel()
    }

    /**
     * for receive tick
     */
    interface TickListener {

        /**
         * called once per second while the timer runs
         */
        fun tick()
    }
}
