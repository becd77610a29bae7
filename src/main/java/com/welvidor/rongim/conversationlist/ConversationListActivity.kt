/*
 * Hosts either the focus or the un-focus conversation list in one container, chosen by an int
 * intent extra. For the focus list, a user who is not authenticated and has not set "audio_close"
 * gets a guide fragment instead. RelationViewModel loads the blacklist first, and each blacklist
 * result triggers a focus-id fetch. While the activity is started, list-item click events from
 * EventBus open ConversationActivity. Only the focus list adds a menu entry that opens
 * FocusListActivity.
 */
package com.welvidor.rongim.conversationlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.util.UserDao
import com.welvidor.natives.ivp.common.bean.event.ConversationListItemClickEvent
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.rongim.focuslist.FocusListActivity
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import app.conversation2.ConversationListFragment
import app.conversation2.UserConversationListFragment
import app.base.BaseBindingActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.core.SharedPrefs
import app.relation.RelationViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class ConversationListActivity : BaseBindingActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, listType: Int = ConversationListType.FOCUS.value) {
            val intent = Intent(context, ConversationListActivity::class.java)
            intent.putExtra("conversation_list_type", listType)
            context.startActivity(intent)
        }
    }

    /**
     * If the extra is missing, the list type falls back to FOCUS, which is 0.
     */
    private var listType = ConversationListType.FOCUS.value
    lateinit var focusViewModel: RelationViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_conversation_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listType = intent.getIntExtra(
            "conversation_list_type",
            ConversationListType.FOCUS.value
        )
        val isAuthenticated = UserDao.getUser().isAuthenticated == 1
        val audioClosed = SharedPrefs.getDefault().getBoolean("audio_close")
        // For example, type 0 with isAuthenticated 0 and audio_close false shows the guide. Types
        // 2, 3 and 4 match neither branch, so no fragment is added.
        if (listType == ConversationListType.FOCUS.value) {
            if (isAuthenticated || audioClosed) {
                showListFragment(ConversationListType.FOCUS.value)
            } else {
                showGuideFragment()
            }
        } else if (listType == ConversationListType.UN_FOCUS.value) {
            setTitle(R.string.un_focus_title)
            showListFragment(ConversationListType.UN_FOCUS.value)
        }

        // Observing first and then fetching the blacklist makes fetchFocusIds run after every
        // blacklist update, while this activity's lifecycle is active.
        focusViewModel = ViewModelProvider(this).get(RelationViewModel::class.java)
        focusViewModel.blackListIds.observe(this, Observer<List<Int>> { _ ->
            focusViewModel.fetchFocusIds()
        })
        focusViewModel.fetchBlackList()
    }

    private fun showListFragment(listType: Int) {
        val conversationListFragment = ConversationListFragment.newInstance(listType)
        supportFragmentManager.beginTransaction()
            .replace(R.id.conversation_list_container, conversationListFragment)
            .commitAllowingStateLoss()
    }

    private fun showGuideFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.conversation_list_container,
                UserConversationListFragment.newInstance()
            )
            .commitAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The focus-list menu is inflated only for the focus type, so the un-focus screen has no
        // such entry.
        if (listType == ConversationListType.FOCUS.value) {
            menuInflater.inflate(R.menu.conversation_more, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item may be null, so the safe call makes a null item simply fall through to super.
        if (item?.itemId == R.id.focus_list) {
            MobclickAgent.onEvent(context, "sweet_start_clicked")

            FocusListActivity.start(context)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This is delivered on the main thread and only between onStart and onStop. fromNearby and
     * greeting keep their false defaults.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationListItemClicked(event: ConversationListItemClickEvent) {
        ConversationActivity.start(
            this, event.target, event.conversationType,
        )
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so clicks posted while the
        // activity is stopped are not handled here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
