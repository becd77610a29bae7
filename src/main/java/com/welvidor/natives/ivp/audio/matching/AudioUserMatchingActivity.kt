/*
 * Shows the waiting screen for a user's audio match invite by hosting AudioUserMatchingFragment
 * with the invite id that Launcher passes in. onCreate reads the id, swaps the action bar to a
 * centered custom layout with a fixed title, then places the fragment in the container.
 */
package com.welvidor.natives.ivp.audio.matching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.base.BaseBindingActivity
import com.welvidor.natives.ivp.R

class AudioUserMatchingActivity : BaseBindingActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_audio_user_matching
    }

    /**
     * Empty when the extra is absent; it is passed unchanged to the fragment.
     */
    private var inviteId = ""

    companion object Launcher {
        fun start(context: Context, inviteId: String) {
            val intent = Intent(context, AudioUserMatchingActivity::class.java).apply {
                putExtra("invite_id", inviteId)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inviteId = intent.getStringExtra("invite_id") ?: ""
        supportActionBar?.run {
            // Only the custom view is shown, which hides the standard title and home button.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        }
        supportActionBar?.setCustomView(R.layout.center_actionbar)
        supportActionBar?.customView?.findViewById<TextView>(R.id.center_title)?.text = "快速匹配"
        showMatchingFragment()
    }

    private fun showMatchingFragment() {
        val matchingFragment = AudioUserMatchingFragment.newInstance(inviteId)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, matchingFragment)
            .commit()
    }

    /**
     * Back presses are consumed and do nothing, so the back key cannot close this activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
