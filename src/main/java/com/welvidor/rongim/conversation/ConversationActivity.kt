/*
 * Opens a chat with one target user. The companion start method packs the user, a conversation
 * type and two flags into extras, and onCreate reads them back. onCreate first checks the user
 * against BlockList and then decides whether to show a one-time guide overlay and which status bar
 * colour to use. Finally it puts a ConversationFragment into the container, and the fragment's
 * close callback finishes this activity. isRestricted must be computed before setupImGuide,
 * because the guide condition reads it.
 */
package com.welvidor.rongim.conversation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.util.UserDao
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.R
import androidx.databinding.DataBindingUtil
import app.conversation.ConversationFragment
import app.databinding.ActivityConversationBinding
import app.databinding.ImGuideLayoutBinding
import app.base.BaseBindingActivity
import app.util.StatusBarUtils
import app.core.SharedPrefs
import app.block.BlockList

class ConversationActivity : BaseBindingActivity() {

    /**
     * These extra keys are shared by start and onCreate, so both sides must use the same
     * constants.
     */
    companion object {
        const val EXTRA_TARGET_USER = "target_user"
        const val EXTRA_CONVERSATION_TYPE = "conversation_type"
        const val EXTRA_FROM_NEARBY = "from_nearby"
        const val EXTRA_GREETING = "greeting"

        fun start(
            activity: Activity,
            imUser: IMUser,
            conversationType: Int = 0,
            fromNearby: Boolean = false,
            greeting: Boolean = false,
        ) {
            val intent = Intent(activity, ConversationActivity::class.java)
            // The user is read back with getParcelableExtra, so it travels as a Parcelable.
            intent.putExtra(EXTRA_TARGET_USER, imUser)
            intent.putExtra(EXTRA_CONVERSATION_TYPE, conversationType)
            intent.putExtra(EXTRA_FROM_NEARBY, fromNearby)
            intent.putExtra(EXTRA_GREETING, greeting)
            activity.startActivity(intent)
        }
    }

    /**
     * This is true when the target user's id is in BlockList. In that case the guide is
     * suppressed.
     */
    private var isRestricted = false

    override fun getLayoutId(): Int = R.layout.activity_conversation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the activity was launched without a target user.
        val targetUser: IMUser = intent.getParcelableExtra(EXTRA_TARGET_USER)!!
        val conversationType: Int = intent.getIntExtra(EXTRA_CONVERSATION_TYPE, 0)
        val fromNearby: Boolean = intent.getBooleanExtra(EXTRA_FROM_NEARBY, false)
        val greeting: Boolean = intent.getBooleanExtra(EXTRA_GREETING, false)
        // This must run before setupImGuide, which reads isRestricted.
        isRestricted = BlockList.isBlocked(targetUser.id.toInt())

        setupImGuide()

        showConversationFragment(targetUser, conversationType, fromNearby, greeting)
    }

    /**
     * After the stub has been inflated, the data binding proxy returns a null viewStub and this
     * whole block is skipped.
     */
    private fun setupImGuide() {
        (binding as ActivityConversationBinding).guideStub.viewStub?.apply {
            // The listener is registered before inflate() so that the guide gets a binding and its
            // tap handler as soon as it appears.
            setOnInflateListener { viewStub, inflated ->
                DataBindingUtil.bind<ImGuideLayoutBinding>(inflated)?.apply {
                    // Calling setVisibility on an inflated ViewStub applies to the inflated view,
                    // so this hides the guide and restores the white status bar.
                    imageView?.setOnClickListener {
                        StatusBarUtils.setStatusBarColor(this@ConversationActivity, Color.WHITE)
                        viewStub.visibility = View.GONE
                    }
                }
            }

            // The guide is shown only once, to unauthenticated users talking to a non-restricted peer
            if (!SharedPrefs.getDefault().getBoolean("im_guide") && UserDao.getUser().isAuthenticated == 0 && !isRestricted) {
                // The flag is written before showing the guide, so it never appears again, even if
                // the user leaves without tapping it. An authenticated user, one with
                // isAuthenticated other than 0, skips to the white bar.
                SharedPrefs.getDefault().put("im_guide", true)
                // A translucent black bar matches the dimmed overlay.
                StatusBarUtils.setStatusBarColor(this@ConversationActivity, Color.parseColor("#7f000000"))
                inflate()
            } else {
                StatusBarUtils.setStatusBarColor(this@ConversationActivity, Color.WHITE)
            }
        }
    }

    /**
     * This always runs from onCreate and uses replace, so after recreation the restored fragment
     * is swapped for a fresh one.
     */
    private fun showConversationFragment(
        targetUser: IMUser,
        conversationType: Int,
        fromNearby: Boolean = false,
        greeting: Boolean = false,
    ) {
        val conversationFragment = ConversationFragment.newInstance(targetUser, conversationType, fromNearby, greeting)
        // When the fragment asks to close, the whole activity finishes.
        conversationFragment.registerCloseListener(object : ConversationFragment.CloseListener {
            override fun onClose() {
                finish()
            }
        })
        supportFragmentManager.beginTransaction()
            .replace(R.id.conversation_container, conversationFragment)
            .commitAllowingStateLoss()
    }
}
