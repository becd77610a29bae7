/*
 * Shows a video full screen in a fragment and reports how long it was open. The video URL and an
 * optional "count_duration" flag come from the launching intent. When the flag is set, onCreate
 * stamps a start time. onDestroy then posts a VideoPlayEvent on EventBus with the elapsed
 * milliseconds, or 0 when the flag is unset.
 */
package com.welvidor.natives.ivp.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.event.VideoPlayEvent
import app.video.VideoPlayFragment
import org.greenrobot.eventbus.EventBus
import app.base.BaseBindingActivity
import app.util.StatusBarUtils

/**
 * 视频播放 Activity
 */
@Route(path = "/app/activity/video_play")
class VideoPlayActivity : BaseBindingActivity() {

    companion object {

        /**
         * Only the URL is put in the intent, so an activity opened through this method never
         * counts duration and always reports 0.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("video_url", url)
            context.startActivity(intent)
        }
    }

    private var videoUrl: String? = null
    private var countDuration: Boolean = false
    /**
     * This is set only when countDuration is true, and it is read only under the same condition in
     * onDestroy.
     */
    private var startTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    override fun beforeOnCreate() {
        unLightStatusBar()
        StatusBarUtils.setColor(this, Color.BLACK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoUrl = intent.getStringExtra("video_url")
        countDuration = intent.getBooleanExtra("count_duration", false)
        if (countDuration) {
            startTime = System.currentTimeMillis()
        }

        // On recreation the FragmentManager restores the fragment that was already added. Skipping
        // the add here keeps a second player from being stacked in the same container.
        if (savedInstanceState == null) {
            showVideoFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // For example, opening at 10000 ms and destroying at 25000 ms posts 15000. A configuration
        // change also destroys the activity, so it posts an event, and the new instance restarts
        // the timer.
        val timeSpent = if (countDuration) (System.currentTimeMillis() - startTime) else 0L
        EventBus.getDefault().post(VideoPlayEvent(false, timeSpent))
    }

    private fun showVideoFragment() {
        // This throws if the activity was started without a "video_url" extra.
        val videoPlayFragment = VideoPlayFragment.newInstance(videoUrl!!)
        supportFragmentManager.beginTransaction()
            .add(R.id.video_container, videoPlayFragment)
            .commitAllowingStateLoss()
    }
}
