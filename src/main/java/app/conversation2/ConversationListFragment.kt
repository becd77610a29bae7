/*
 * Shows one type of conversation list, chosen by a fragment argument, in a pull-to-refresh
 * RecyclerView fed by a ConversationListViewModel. Reloads come from the refresh gesture, from
 * EventBus message and unread-clear events, and from focus-id changes in a RelationViewModel
 * scoped to the activity. Further pages load when the list holds fewer than 13 rows or is scrolled
 * to its last row. Long-pressing a row opens a context menu whose delete entry asks for
 * confirmation before the view model deletes. The fragment listens to EventBus only between
 * onStart and onStop.
 */
package app.conversation2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.UserDao
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.welvidor.natives.ivp.common.bean.event.ConversationListItemClickEvent
import com.welvidor.natives.ivp.common.bean.event.ReceiveMessageEvent
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.welvidor.rongim.R
import com.welvidor.rongim.conversationlist.ConversationListActivity
import com.welvidor.rongim.conversationlist.ConversationListType
import com.welvidor.rongim.nearby.NearbyListActivity
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import com.trello.rxlifecycle3.components.support.RxFragment
import androidx.databinding.DataBindingUtil
import app.databinding.ConversationListBinding
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.ContextMenuCreateListener
import app.base.ItemClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import chat.ClearUnreadMessageEvent
import app.core.Logger
import app.relation.FocusIdStore
import app.relation.RelationViewModel
import app.relation.ShieldIdStore
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util2.DialogUtils2
import com.scwang.smartrefresh.layout.api.RefreshLayout

class ConversationListFragment : RxFragment(), ItemClickListener,
    ContextMenuCreateListener {
    private lateinit var binding: ConversationListBinding
    private lateinit var viewModel: ConversationListViewModel
    private lateinit var focusViewModel: RelationViewModel
    private lateinit var adapter: ConversationAdapter
    /**
     * Only written by onItemClick; nothing else here reads it.
     */
    private var selectedPosition = -1
    /**
     * Default only; onAttach replaces it with the value from the arguments.
     */
    private var listType = ConversationListType.FOCUS.value
    /**
     * Mirrors viewModel.loading so scroll paging does not start while a load runs.
     */
    private var loading = false
    /**
     * Adapter position of the row whose context menu opened last; both the delete action and the
     * deleteSuccess observer use it.
     */
    private var menuIndex = 0

    /**
     * Read fresh on every access: null when the user's isAuthenticated is 0 on the ALIAS list,
     * otherwise the ids from ShieldIdStore.
     */
    private val shieldIds: List<String>?
        get() {
            val user = UserDao.getUser()

            return if (user.isAuthenticated == 0 && listType == ConversationListType.ALIAS.value) {
                null
            } else ShieldIdStore.getShieldUserIds()
        }

    /**
     * True only between onResume and onPause; gates message-driven refreshes and context-menu
     * handling.
     */
    private var visible = false

    companion object Factory {
        /**
         * Stores the type under the key that onAttach reads back.
         */
        fun newInstance(listType: Int = ConversationListType.FOCUS.value): ConversationListFragment {
            val fragment = ConversationListFragment()
            val args = Bundle()
            args.putInt("conversation_list_type", listType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt returns 0 for a missing key, so the elvis default applies only when
        // arguments is null.
        listType = arguments?.getInt("conversation_list_type") ?: ConversationListType.FOCUS.value
    }

    override fun onStart() {
        super.onStart()
        // Sticky events are delivered on registration, so an event posted while stopped arrives
        // here at the next start.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveMessage(event: ReceiveMessageEvent) {
        Logger.info("Receive new message on conversation list, " + "isVisible: " + visible)
        // At onStart visible is still false, so a sticky message event delivered on registration
        // only logs.
        if (visible) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onClearUnreadMessages(event: ClearUnreadMessageEvent) {
        Logger.info("onClearUnreadMessages")
        refresh()
    }

    override fun onResume() {
        super.onResume()
        visible = true
    }

    override fun onPause() {
        super.onPause()
        visible = false
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears every sticky event on the default bus, not only the ones this fragment handles.
        EventBus.getDefault().removeAllStickyEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.info("listType: $listType")
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_conversation_list, container, false
        )
        binding.setLifecycleOwner(this)
        // The factory receives listType, so each list type builds its own view model
        // configuration.
        val factory = ConversationListViewModelFactory(resources, listType)
        viewModel = ViewModelProvider(this, factory)
            .get(ConversationListViewModel::class.java)
        // Activity scope: the same RelationViewModel instance is shared by everything in this
        // activity that requests it.
        focusViewModel = ViewModelProvider(requireActivity()).get(RelationViewModel::class.java)
        binding.conversation = viewModel
        setupViews()
        // Each emission re-enables load-more and reloads. The ids passed come from FocusIdStore,
        // not from the emitted list.
        focusViewModel.focusUserIds
            .observe(viewLifecycleOwner, Observer<List<String>> {
            binding.refreshLayout.setEnableLoadMore(true)
            viewModel.loadConversations(shieldIds = shieldIds, focusIds = FocusIdStore.getUserIds())
        })
        viewModel.getConversations()
            .observe(viewLifecycleOwner, Observer<List<ConversationInfo>> { conversations ->
            if (conversations == null) {
                // A null result is the only path that empties the adapter; a non-null list only
                // adds rows.
                adapter.clear()
            } else {
                for (conversation in conversations) {
                    // Merges by equals: rows already present stay and only new ones are appended,
                    // so a row missing from a later emission is not removed here.
                    if (!adapter.data.contains(conversation)) {
                        adapter.data.add(conversation)
                    }
                }
                adapter.notifyDataSetChanged()
                updateEmptyView()
                // Keeps paging while the list is short. For example, 5 rows trigger loadMore, and
                // each later emission checks again until 13 rows are reached.
                if (adapter.itemCount < 13) {
                    viewModel.loadMore(shieldIds, FocusIdStore.getUserIds())
                }
            }
        })
        viewModel.loadComplete.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                // Stops the refresh header; refresh() resets the flag first so the next true can
                // arrive.
                binding.refreshLayout.finishRefresh()
            }
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer<Boolean> { loading = it })
        viewModel.getDeleteSuccess().observe(viewLifecycleOwner, Observer<Boolean> {
            // Removes the row whose menu opened last, then resets the flag so the same true is not
            // applied twice.
            if (it && adapter.data.size > menuIndex) {
                adapter.remove(menuIndex)
                viewModel.resetDeleteSuccess()
                updateEmptyView()
            }
        })
        viewModel.getUnreadBadge().observe(viewLifecycleOwner, Observer<Int> {
            updateUnreadCount(it)
        })
        return binding.root
    }

    private fun setupViews() {
        binding.refreshLayout.setRefreshHeader(ImRefreshHeader(binding.refreshLayout.context))
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }
        })
        // Stays off until the first focus-id emission turns it on.
        binding.refreshLayout.setEnableLoadMore(false)

        adapter = ConversationAdapter()
        adapter.setOnCreateContextMenuListener(this)
        adapter.setHasStableIds(true)
        adapter.setOnItemClickListener(this)

        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.info("ConListPaging, $newState")
                // Pages only when scrolling settles and no load is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    // For example, with 20 rows, last visible position 19 triggers the next page.
                    if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                        viewModel.loadMore(shieldIds, focusViewModel.focusUserIds.value!!)
                    }
                }
            }
        })
    }

    override fun onItemClick(view: View?, position: Int) {
        // Ignores clicks on positions past the current data.
        if (adapter.data.size < position + 1) {
            return
        }
        selectedPosition = position
        val conversation = adapter.data[position]
        // Peer ids 1 and 2 mark entry rows that open other screens instead of a chat.
        if (conversation.peer.id == 1L) {
            MobclickAgent.onEvent(context, "sweet_nearby_entry_clicked")
            NearbyListActivity.start(requireContext())
            return
        } else if (conversation.peer.id == 2L) {
            ConversationListActivity.start(
                requireContext(),
                ConversationListType.UN_FOCUS.value
            )
            return
        }
        val peerInfo = conversation.peer
        // Copies the row's shield flag onto the peer before the event carries it.
        peerInfo.shield = conversation.shield
        MobclickAgent.onEvent(context, "sweet_conversation_list_item_clicked")
        EventBus.getDefault().post(
            ConversationListItemClickEvent(
                peerInfo, conversation
                    .type, listType
            )
        )
    }

    override fun onCreateContextMenu2(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?,
        index: Int
    ) {

        // Lets the fragment add its own items first, then adds the delete entry with item id 1.
        onCreateContextMenu(menu, v, menuInfo)
        menu.add(0, 1, 0, "删除会话记录")

        // Saves the row index for onContextItemSelected, which runs after the menu is shown.
        menuIndex = index
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Every page of the pager gets the item in turn; only the resumed page opened the menu.
        if (visible && adapter.data.size > menuIndex) {
            val convInfo = adapter.data[menuIndex]
            val peerId = convInfo.peer.id.toString()
            val peerNickname = convInfo.peer.nickname
            val conversationType = convInfo.type

            // Item id 1 is the delete entry added in onCreateContextMenu2.
            if (item.itemId == 1) {
                showDeleteDialog(peerId, peerNickname, conversationType)
                return true
            }
        }

        return super.onContextItemSelected(item)
    }

    private fun showDeleteDialog(peerId: String, peerNickname: String, conversationType: Int) {
        DialogUtils2.showMessageConfirmDialog(context,
            "是否删除与\"" + peerNickname + "\"的聊天？内容将无法找回！", R.string.imi_common_button_ok,
            R.string.imi_common_button_cancel,
            DialogInterface.OnClickListener { dialog, which ->
                viewModel.deleteMessages2(peerId, conversationType)
                dialog?.dismiss()
            })
    }

    private fun updateEmptyView() {
        binding.emptyHint.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Only rows whose peer id is 2 receive the badge count; each match is redrawn on its own.
     */
    private fun updateUnreadCount(unreadCount: Int) {
        for (i in adapter.data.indices) {
            val conversation = adapter.data[i]

            if (conversation.peer.id == 2L) {
                conversation.unreadCount = unreadCount
                adapter.notifyItemChanged(i)
            }
        }
    }

    fun refresh() {
        Logger.info("onRefresh, listType: $listType")
        // Clears loadComplete so that the next completed load can end the pull-to-refresh
        // animation.
        viewModel.resetLoadComplete()
        viewModel.loadConversations(shieldIds = shieldIds, focusIds = FocusIdStore.getUserIds())
    }
}
