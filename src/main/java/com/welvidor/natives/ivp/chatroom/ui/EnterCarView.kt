/*
 * Shows a user's nickname and car image, then takes itself out of its parent three seconds after
 * each setEnterCarInfo call. The countdown lives in the timer field, which startCountdown replaces
 * and the ON_DESTROY handler cancels.
 */
package com.welvidor.natives.ivp.chatroom.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.welvidor.natives.ivp.sdk.R
import app.dalnelin.BitmapHelper
import app.gift.GiftLifecycleObserver
import app.chatroom.popup.EnterCarInfo

class EnterCarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), GiftLifecycleObserver {

    lateinit var timer: CountDownTimer
    lateinit var tvNickname: TextView
    lateinit var ivCar: ImageView

    init {
        bindViews()
    }

    private fun bindViews() {
        val v = LayoutInflater.from(context).inflate(R.layout.ivp_common_user_car_enter, this)
        tvNickname = v.findViewById(R.id.tv_nickname)
        ivCar = v.findViewById(R.id.iv_car)
    }

    private fun startCountdown() {
        val totalMillis = 3000L
        val intervalMillis = 1000L
        // Cancelling the running timer before replacing it means a repeated setEnterCarInfo
        // restarts the full 3000 ms, instead of letting the older timer remove the view early.
        if (::timer.isInitialized) timer.cancel()

        timer = object : CountDownTimer(totalMillis, intervalMillis) {
            // Ticks do nothing; only the end of the 3000 ms matters.
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                removeFromParent()
            }
        }.start()
    }

    private fun removeFromParent() {
        (parent as ViewGroup).removeView(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Stops a pending removal once the lifecycle is destroyed; the isInitialized check covers
        // a view that never got any info.
        if (::timer.isInitialized) timer.cancel()
    }

    fun setEnterCarInfo(info: EnterCarInfo) {
        tvNickname.text = info.nickname
        BitmapHelper.loadUrlSafe(context, ivCar, info.carUrl)

        startCountdown()
    }

}
