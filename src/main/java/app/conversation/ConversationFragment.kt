/*
 * A single conversation screen. onAttach reads the target user and flags from the arguments,
 * onCreateView builds a fragment-scoped ChatViewModel from them, and LiveData observers turn its
 * output into rows of MessageListAdapter. The list uses reverse layout, so index 0 is the newest
 * row and sits at the bottom. Recording a voice message triggers a chain: permission, then
 * recording, then loadCredential, then the credential observer, then uploadAudio, then
 * sendMediaUrl. Playback shares one MediaPlayer and pauses room audio when the host is
 * RoomLayoutInitActivity. Incoming EventBus messages from the target user are published at once,
 * or cached between onStop and onResume and flushed in order on resume.
 */
package app.conversation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.EventTracker
import app.base.BaseFragment
import app.block.BlockList
import app.chat.EmojiHelper
import app.core.Logger3
import app.core.ToastUtil
import app.databinding.FragmentConversationBinding
import app.databinding.LayoutNearbyHintBinding
import app.dialog.BindMobileDialog
import app.dialog.CustomAlertDialog
import app.generated.IMShieldEvent
import app.gift2.GiftPlayUtil
import app.gift3.ImGiftDialog
import app.dalnelin.BitmapHelper
import app.common.Resource
import app.nearby.DistanceFormatter
import app.sheet.ActionSheet
import app.util.UserSession
import app.util2.DialogUtils2
import app.util2.RoomNavigator

import chat.ChatTextResolver
import chat.MessageExtraParser

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.api.model.IMAutoReply
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity
import com.welvidor.natives.ivp.chatroom.ui.EmotionView
import com.welvidor.natives.ivp.common.bean.event.ConversationCloseEvent
import com.welvidor.natives.ivp.common.bean.event.PlayGiftEvent
import com.welvidor.natives.ivp.common.bean.event.ReceiveMessageEvent
import com.welvidor.natives.ivp.common.bean.event.VideoPlayEvent
import com.welvidor.rongim.R
import com.welvidor.rongim.widget.IMInputView

import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import upload.AudioBucket
import upload.CosUploader

/**
 * 与单个用户的会话页面：消息列表、输入栏、表情/礼物面板和语音消息。
 */
@Route(path = "/rong/fragment/conversation")
class ConversationFragment : BaseFragment() {

    /**
     * Set by the KPSwitch switch callback. kbShowingListener reads it so that a keyboard hidden by
     * switching to the emotion panel does not reset the input bar.
     */
    private var panelShown = false // 是否已切换到表情面板
    /**
     * onReceiveMessage reads this flag to choose between caching a message in tempMessages (true)
     * and publishing it at once (false).
     */
    private var visible = false // onStop 后为 true，onResume 后为 false

    /**
     * Required. onAttach throws when it is missing, and later code dereferences it with !!.
     */
    private var targetUser: IMUser? = null
    private var conversationType: Conversation.ConversationType =
        Conversation.ConversationType.PRIVATE
    private var fromNearby = false
    private var greeting = false
    /**
     * Empty means the conversation is not tied to a room. In that case onViewCreated starts the
     * gift playback helper; otherwise audioHelper stays null and every audioHelper call is
     * skipped.
     */
    private var roomId: String = ""
    /**
     * True when BlockList reports the target as blocked; setupToolbar then skips inflating the
     * report menu.
     */
    private var hideReport = false

    private lateinit var messageAdapter: MessageListAdapter // 消息列表适配器

    private var playingDrawable: AnimationDrawable? = null // 播放语音时的AnimationDrawable，控制停止和重置
    /**
     * -1 means no voice row is playing. Tapping the row stored here again stops it instead of
     * restarting it.
     */
    private var playingIndex: Int = -1 // 播放语音时的Adapter中的位置，控制停止和重置
    private var mediaPlayer: MediaPlayer? = null // 播放语音时的MediaPlayer，控制停止和重置

    private lateinit var binding: FragmentConversationBinding // fragment_conversation 的 DataBinding

    lateinit var kbPanel: KPSwitchPanelLinearLayout // 键盘/表情面板

    private lateinit var inputView: IMInputView
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener // 全局布局监听，键盘弹出和收起时回调

    private var closeListener: CloseListener? = null // 关闭页面的监听，由外部注入，关闭时通知外部处理
    private lateinit var systemMessage: ChatTextResolver // 系统消息文本，用于识别列表中的系统提示消息

    // 常用变量
    lateinit var viewModel: ChatViewModel
    /**
     * Filled from each Credential before the upload starts, then combined with the uploaded path
     * in uploadAudio to build the voice URL.
     */
    private var baseUrl = ""

    // 语音和动画
    private var audioHelper: GiftPlayUtil? = null // 礼物动画播放
    /**
     * Created lazily on the first finished recording. The credential observer uploads only when
     * this is non-null.
     */
    private var audioUploader: CosUploader? = null // 语音文件上传
    private var audioPath = "" // 录制语音文件的本地路径
    private var audioDuration = 0 // 录制语音的时长
    private val tempMessages = ArrayList<Message>() // 页面停止期间收到的消息缓存，恢复后统一处理

    /**
     * Reads all arguments before any view work; onCreateView needs targetUser and the flags for
     * the ViewModel factory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        targetUser = arguments?.getParcelable<IMUser>(ARG_TARGET_USER)
            ?: throw IllegalArgumentException("should pass target user info")
        // The id is converted to Int before the BlockList lookup.
        hideReport = BlockList.isBlocked(targetUser!!.id.toInt())
        // A missing key yields 0, so only an explicit 1 selects SYSTEM; 0, 2 or no value all give
        // PRIVATE.
        val conversationTypeInt = arguments?.getInt(ARG_CONVERSATION_TYPE) ?: 0
        conversationType =
            if (conversationTypeInt == 1) Conversation.ConversationType.SYSTEM else Conversation.ConversationType.PRIVATE
        Logger3.i("conversation type: $conversationTypeInt")
        fromNearby = arguments?.getBoolean(ARG_FROM_NEARBY) ?: false // 是否来自附近的人
        greeting = arguments?.getBoolean(ARG_GREETING) ?: false // 是否需要打招呼
        // newInstance never puts this key, so fragments built through it get an empty roomId.
        roomId = arguments?.getString("roomId") ?: ""
        // Created here because resources need an attached context. The same resolver is shared by
        // the ViewModel, the adapter and the remove methods.
        systemMessage = ChatTextResolver(resources)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate<FragmentConversationBinding>(
            inflater,
            R.layout.fragment_conversation,
            container,
            false
        )
        binding.lifecycleOwner = this
        // Scoped to this fragment, so the ViewModel lives as long as the fragment, not the
        // activity.
        viewModel = ViewModelProvider(
            this,
            ChatViewModelFactory(targetUser!!, conversationType, fromNearby, greeting, systemMessage, roomId)
        )[ChatViewModel::class.java]
        binding.viewModel = viewModel
        // Observers are registered before setupMessageList creates messageAdapter. This works
        // because LiveData delivers nothing until the owner is started.
        observeViewModel() // 观察ViewModel中的LiveData，更新UI
        setupToolbar() // 设置顶部标题栏，包含返回按钮和举报按钮
        viewModel.checkLiveStatus()
        observeCivilizedLayout() // 观察文明用语提示相关UI的显示状态
        setupMessageList() // 初始化消息列表，设置适配器和滚动监听
        setupTouchView() // 点击事件监听，关闭键盘和面板
        initGiftFragment() // 初始化礼物面板，使用childFragmentManager加载礼物Fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists because it attaches the keyboard listener to the activity
        // window.
        setupInputView()
        // Gift animations play locally only outside a room.
        if (roomId.isEmpty()) {
            initRecorderHelper()
        }
    }

    /**
     * 初始化输入框相关逻辑，切换语音和文字输入、发送消息回调等。
     */
    private fun setupInputView() {
        // When the input bar is not shown, kbPanel, inputView and globalLayoutListener stay
        // uninitialized. onDestroyView checks kbPanel before touching them.
        if (viewModel.officialVisibility == View.GONE) return // 不需要输入栏
        // 获取键盘面板和输入栏的值
        kbPanel = binding.panelLayout
        inputView = binding.inputView

        // 设置表情面板监听回调
        inputView.setEmotionView(binding.emotionView)
        inputView.setOnIMInputListener(object : IMInputView.IMInputListener {
            override fun onSendMessage(message: String) {
                viewModel.sendChatMessage(message) // 触发发送消息
            }

            override fun onAddClick() {
                Logger3.i("onSelectVoice")
                requestRecordPermission() // 请求录音权限，权限通过才允许进入录音状态，否则提示用户开启权限
            }

            override fun onGiftClick() {
                showGiftPanel()
            }

            // Stops any voice row that is playing so that recording and playback never overlap.
            override fun onRecordStart() {
                if (mediaPlayer?.isPlaying == true) {
                    stopAudio(playingDrawable)
                }
            }

            // The upload does not start here. It waits for the credential, and the credential
            // observer continues the flow with these stored values.
            override fun onRecordFinished(path: String, duration: Long) {
                audioPath = path
                audioDuration = duration.toInt()
                if (audioUploader == null) {
                    audioUploader = CosUploader(requireContext(), UserSession.getUidOrDefault())
                }
                viewModel.loadCredential() // 请求上传凭证
            }
        })
        // 设置表情选择回调
        binding.emotionView.setEmotionSelectListener(object : EmotionView.EmotionSelectListener {
            // Standard emojis are inserted into the edit text as spannables; VIP emojis, below,
            // are sent at once as a message.
            override fun onStandardEmotionSelected(sequence: CharSequence?) {
                inputView.insertText(
                    EmojiHelper.toEmojiSpannableWithSize(requireContext().resources, sequence.toString(), 0)
                )
            }

            override fun onVipEmotionSelected(sequence: CharSequence?) {
                viewModel.sendChatMessage(sequence.toString())
            }
        })

        // 监听键盘开关事件
        globalLayoutListener = KeyboardUtil.attach(context as AppCompatActivity, kbPanel, kbShowingListener)
        // The returned global layout listener is kept for KeyboardUtil.detach in onDestroyView.
        val editText = inputView.getEdit()
        // 切换键盘和表情面板
        KPSwitchConflictUtil.attach(kbPanel, inputView.getEmotionBtn(), editText, object : KPSwitchConflictUtil.SwitchClickListener {
            // panelShown is updated before showInputPanel so that a keyboard-hide callback fired
            // by this switch sees the new value. The button shows the keyboard icon while the
            // panel is open.
            override fun onClickSwitch(view: View?, shouldSwitchToPanel: Boolean) {
                Logger3.i("switchToPanel: $shouldSwitchToPanel")
                panelShown = shouldSwitchToPanel
                showInputPanel()
                if (shouldSwitchToPanel) {
                    inputView.getEdit().clearFocus()
                    inputView.getEmotionBtn().setImageResource(R.drawable.im_input_keyboard)
                } else {
                    inputView.getEdit().requestFocus()
                    inputView.getEmotionBtn().setImageResource(R.drawable.im_input_emotion)
                }
            }
        })
    }

    /**
     *  初始化消息列表，创建适配器并设置滚动监听。
     */
    private fun setupMessageList() {
        messageAdapter = MessageListAdapter(systemMessage)
        messageAdapter.setListener(object : MessageListAdapter.MessageActionListener {
            override fun onTimeClick(time: Long) {
                viewModel.sendReadReceipt(time)
            }

            // The row position is passed as the gift id to sendGiftEvent.
            override fun onItemAction(position: Int) {
                sendGiftEvent(position)
            }

            // 点击自动回复里的问题，移除自动回复并发送该问题
            override fun onAutoReplyClick(autoReplyItem: IMAutoReply) {
                removeAutoReply()
                viewModel.sendMessageWithPrefix(autoReplyItem.question, MessagePrefix.CHAT, 0)
                viewModel.saveAutoReply(autoReplyItem.question)
            }

            // 点击视频消息，打开视频播放页面进行播放
            override fun onVideoPlay(url: String) {
                openVideoPlayer(url)
            }

            // 点击语音消息，控制语音播放和停止，并更新播放动画。
            override fun onVoicePlay(url: String, icon: ImageView, pos: Int) {
                Logger3.i("url: $url, pos: $pos")
                // Assumes every voice icon has an AnimationDrawable background; any other
                // background throws ClassCastException.
                val drawable = icon.background as AnimationDrawable
                // The previous row's animation is always rewound first, whichever branch runs
                // next.
                playingDrawable?.apply {
                    stop()
                    selectDrawable(0)
                }
                // Example: row 3 is playing. Tapping 3 stops it and clears the state; tapping 5
                // resets the player and starts 5, and row 3's icon was already rewound above.
                if (pos == playingIndex) {
                    // the same item, stop audio
                    stopAudio(drawable)
                    playingIndex = -1
                    playingDrawable = null
                } else {
                    playAudio(url, drawable)
                    playingIndex = pos
                    playingDrawable = drawable
                }
            }

            override fun onUserClick(giftId: Int, usn: String) {
                viewModel.sendGift(giftId, usn)
            }
        })
        binding.recyclerView.apply {
            adapter = messageAdapter
            setHasFixedSize(true)
            (layoutManager as LinearLayoutManager).setReverseLayout(true)
            // 滚动到最后一个Item时加载更多历史消息
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The last adapter index is the oldest row, at the top. Example: with 30 rows,
                    // seeing position 29 when scrolling changes state loads older history.
                    if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == messageAdapter.data.size - 1) {
                        viewModel.loadMoreHistory()
                    }
                }
            })
        }
    }

    /**
     * 展示附近的人的提示信息。
     */
    private fun showNearbyHint(roomId: String) {
        // Inflating the stub fires NearbyHintListener, which fills the hint with the target's
        // profile and room button.
        val viewStub = binding.includedNavigation.viewStub
        viewStub?.let {
            it.setOnInflateListener(NearbyHintListener(it, this, roomId))
            it.inflate()
        }
    }

    /**
     *  初始化顶部标题栏，设置返回按钮和标题，并根据是否被屏蔽显示举报菜单项。
     */
    private fun setupToolbar() {
        val toolbar = binding.toolbar
        // close view on back button clicked
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            // Closing hides the keyboard, then tells both the injected listener and EventBus
            // subscribers.
            override fun onClick(view: View) {
                KeyboardUtil.hideKeyboard(binding.root)
                closeListener?.onClose()
                EventBus.getDefault().post(ConversationCloseEvent())
            }
        })
        // title
        toolbar.title = targetUser!!.nickname // 显示对方昵称
        // Blocked targets get only the back button and title, with no report entry.
        if (hideReport) return
        toolbar.inflateMenu(R.menu.im_report)
        // Relies on the report action being the menu's first item; returning false leaves the
        // click unconsumed.
        toolbar.menu.getItem(0).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                showReportUserDialog()
                return false
            }
        })
    }

    /**
     * 显示触摸遮罩和输入栏。
     */
    private fun showInputPanel() {
        // viewDivider acts as a touch mask over the list while input is active; touching it calls
        // hideKeyboardPanel.
        binding.viewDivider.visibility = View.VISIBLE
        inputView.hideInputSwitcher()
        inputView.visibility = View.VISIBLE
        scrollToBottom()
    }

    /**
     * 延迟显示输入栏，隐藏触摸遮罩，恢复表情按钮图标。
     */
    private fun resetInputState() {
        // The input bar reappears 100 ms later, while the mask and emotion icon change at once.
        inputView.postDelayed({
            inputView.showInputBar()
        }, 100)
        binding.viewDivider.visibility = View.GONE
        inputView.getEmotionBtn().setImageResource(R.drawable.im_input_emotion)
    }

    /**
     * 隐藏GiftFragment面板，显示输入栏。
     */
    private fun hideGiftPanel() {
        binding.viewDivider.visibility = View.GONE
        binding.flEmojiPanel.visibility = View.GONE
        inputView.visibility = View.VISIBLE
    }

    /**
     * 触摸遮罩被触摸时，收起键盘和面板。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchView() {
        binding.viewDivider.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                hideKeyboardPanel()
                // Returning false leaves the touch unconsumed after the panels are closed.
                return false
            }
        })
    }

    /**
     * 监听文明用语提示相关LiveData，控制提示条和关闭按钮的显示与隐藏。
     */
    private fun observeCivilizedLayout() {
        viewModel.civilizedTip.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                binding.includedBar.root.visibility = if (t) View.VISIBLE else View.GONE
            }
        })
        viewModel.civilizedCloseVisibility.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(t: Int) {
                binding.includedBar.civilizedCloseIcon.visibility = t
            }
        })
        // tip close button
        binding.includedBar.civilizedCloseIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding.includedBar.root.visibility = View.GONE
                // The ViewModel is told so it can remember the tip was dismissed.
                viewModel.markCivilizedTipShown()
            }
        })
    }

    /**
     *  观察ViewModel中的LiveData，更新UI和列表。
     */
    private fun observeViewModel() {
        // 从viewModel中拿到消息列表数据
        viewModel.messageList.observe(viewLifecycleOwner,
            object : Observer<ArrayList<Message>> {
                override fun onChanged(t: ArrayList<Message>) {
                    // Each emission is mapped as a whole batch and added to the adapter.
                    val uiList = MessageMapper.parseMessages(t)
                    messageAdapter.add(uiList)
                    // Scrolls only while the list is small. Example: a first load of 15 rows
                    // scrolls to the bottom, but a history page that brings it to 40 rows keeps
                    // the position.
                    if (messageAdapter.data.size <= 20) scrollToBottom()
                }
            })
        // 收到新消息，更新UI和列表
        viewModel.newMessage.observe(viewLifecycleOwner,
            object : Observer<Message> {
                override fun onChanged(t: Message) {
                    // The newest row's send time, or 0 for an empty list, is given to the mapper
                    // with the new message. A null mapping adds nothing.
                    val topTime = if (messageAdapter.data.isEmpty()) 0L else messageAdapter.data[0].sentTime
                    val uiModel = MessageMapper.parseMessage(t, topTime)
                    uiModel?.let {
                        messageAdapter.add(0, it)
                        scrollToBottom()
                    }
                }
            })
        // 需要时清空消息列表
        viewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // A true value wipes the list, then hideLoading is called; a false value does
                // nothing.
                if (t) {
                    messageAdapter.clear()
                    viewModel.hideLoading()
                }
            }
        })

        // 展示礼物动画
        viewModel.giftCount.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(t: Int) {
                // Positive values are played as a gift id and then reset, so the same value is not
                // replayed; 0 or less is ignored.
                if (t > 0) {
                    sendGiftEvent(t)
                    viewModel.resetGiftCount()
                }
            }
        })

        // 将自动回复插入列表
        viewModel.autoReplies.observe(viewLifecycleOwner, object : Observer<List<IMAutoReply>> {
            override fun onChanged(t: List<IMAutoReply>) {
                // Auto replies go in as one row at the newest position.
                messageAdapter.add(0, MessageUiModel.AutoReplyMessage(t))
                scrollToBottom()
            }
        })

        // 事件到达后移除列表中的系统提示消息
        viewModel.giftEvent.observe(viewLifecycleOwner, object : Observer<Resource<Boolean>> {
            override fun onChanged(t: Resource<Boolean>) {
                // The removal runs only for content not already handled, so a repeated delivery of
                // the same Resource does nothing.
                t.getContentIfNotHandled()?.let { removeSystemRuleMessage() }
            }
        })

        viewModel.liveRoomId.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String) {
                showNearbyHint(t)
            }
        })

        viewModel.needProfile.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    val dialog = BindMobileDialog(requireContext())
                    dialog.show()
                }
            }
        })

        viewModel.credential.observe(viewLifecycleOwner, object : Observer<Credential> {
            override fun onChanged(t: Credential) {
                // Throws if the credential has no base URL. Without an uploader, only baseUrl is
                // updated.
                baseUrl = t.baseUrl!!
                audioUploader?.apply {
                    init(t)
                    uploadAudio(this)
                }
            }
        })

        viewModel.attentionDone.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // Hides the follow prompt that onPlayVideoFinished may have shown.
                val focusLayout = requireView().findViewById<FrameLayout>(R.id.focus_layout)
                focusLayout.visibility = View.GONE
            }
        })

        viewModel.warningMessage.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String) {
                showErrorDialog(t)
            }
        })

        // Final step of the report flow: showReportDialog calls submitAutoReply, and this emission
        // shows the success dialog.
        viewModel.autoReplySent.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                showReportSuccessDialog()
            }
        })

        observeSendEnabled()
    }

    /**
     * 消息发送后收起面板和键盘，并上报发送统计。
     */
    private fun observeSendEnabled() {
        // Only true emissions act; they close the panel and keyboard and record the send for
        // tracking.
        viewModel.sending.observe(viewLifecycleOwner, mainObserver@{ enabled ->
            Logger3.i("Umeng clickSendMessageButton: $enabled")
            if (!enabled) return@mainObserver
            KPSwitchConflictUtil.hidePanelAndKeyboard(kbPanel)
            EventTracker.trackSweetSendMessage(context, fromNearby)
        })
    }

    private var disposable: Disposable? = null

    /**
     * 检查录音权限，如果已授予则允许录音，否则提示用户开启权限。
     */
    private fun requestRecordPermission() {
        // Each call replaces the stored Disposable; onDestroy disposes only the latest one.
        disposable = RxPermissions(this)
            .requestEach(Manifest.permission.RECORD_AUDIO)
            .subscribe(Consumer<Permission> {
                Logger3.i("${it.name}, ${it}")
                if (it.granted) {
                    // 已授予权限，进入语音模式
                    binding.inputView.setVoiceMode(true)
                } else {
                    // 未授权，提示授权
                    if (it.shouldShowRequestPermissionRationale) {
                        ToastUtil.showToast("发送语音需要开启录音权限")
                    } else {
                        ToastUtil.showToast("请到设置中开启录音权限")
                    }
                }
            })
    }

    /**
     * 键盘显示/隐藏回调。
     */
    private val kbShowingListener = object : KeyboardUtil.OnKeyboardShowingListener {
        // Keyboard shown opens the input state. Keyboard hidden resets it unless the emotion panel
        // replaced the keyboard, which keeps the panel layout.
        override fun onKeyboardShowing(isShowing: Boolean) {
            Logger3.i("Keyboard isShowing: $isShowing, kbPanelHeight: ${kbPanel.measuredHeight}")
            if (isShowing) {
                showInputPanel()
            } else if (!panelShown) {
                resetInputState()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        audioHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before the flush means messages arriving from now on are published
        // directly.
        visible = false
        audioHelper?.resume()
        // handle the messages cached while stopped
        sendTempMessages()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after each onStop, and the registered check prevents a duplicate
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // From here until onResume, messages from the target are cached.
        visible = true
        // Called without a drawable: playback and room pause end, but the animation frame is not
        // rewound.
        stopAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        // Releases the shared player; playAudio would create a new one if called again.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        audioHelper?.release()
        // Skips the keyboard cleanup when setupInputView returned early.
        if (!this::kbPanel.isInitialized) return
        hideKeyboardPanel()
        KeyboardUtil.detach(activity as AppCompatActivity, globalLayoutListener)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger3.i("request: $requestCode, result: $resultCode, data: $data")
        super.onActivityResult(requestCode, resultCode, data)
        Logger3.i("request: $requestCode, result: $resultCode, data: $data")
        // Forwards results, including the video player's request 1000, to the gift helper.
        audioHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 将消息列表滚动到底部
     */
    private fun scrollToBottom() {
        // With reverse layout, position 0 is the newest row at the bottom.
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * 显示GiftFragment面板，隐藏输入栏，滚动到底部。
     */
    private fun showGiftPanel() {
        // Closes keyboard and emotion panel first, then swaps the input bar for the gift container
        // under the touch mask.
        KPSwitchConflictUtil.hidePanelAndKeyboard(kbPanel)
        binding.viewDivider.visibility = View.VISIBLE
        inputView.visibility = View.GONE
        binding.flEmojiPanel.visibility = View.VISIBLE
        scrollToBottom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: ReceiveMessageEvent) {
        // Runs on the main thread because of the MAIN thread mode.
        Logger3.i("Receive new message on conversation, isVisible: $visible")
        val sender = MessageExtraParser.parse(event.message)?.senderInfo
        // Only messages whose sender id string equals the target's id are used. Example: target id
        // 1001 matches sender userId "1001".
        if (sender?.userId == targetUser!!.id.toString() && this::viewModel.isInitialized) {
            if (visible) {
                // cache new message while the page is stopped
                tempMessages.add(event.message)
            } else {
                viewModel.publishMessage(event.message, true)
            }
        }
        // The sticky copy is removed for every event, including messages from other users.
        EventBus.getDefault().removeStickyEvent(event)
    }

    private var menuIndex = 0

    /**
     * 上下文菜单项被选中时处理对应的消息
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Guards against a stale index larger than the list; only item id 1 leads to a recall.
        if (messageAdapter.data.size <= menuIndex) return super.onContextItemSelected(item)
        val message = messageAdapter.data[menuIndex]
        if (item.itemId == 1) {
            viewModel.recallMessage2(message.imMessage!!)
        }
        return super.onContextItemSelected(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayVideoFinished(event: VideoPlayEvent) {
        Logger3.i("hasFocus: ${viewModel.isFollowed()}")
        // The prompt shows only when isLargeUserId accepts the play duration and the user has
        // neither followed nor authenticated.
        if (!viewModel.isLargeUserId(event.playDuration)) return
        if (viewModel.isFollowed() || viewModel.isAuthenticated()) return
        val focusLayout = requireView().findViewById<FrameLayout>(R.id.focus_layout)
        focusLayout.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShield(event: IMShieldEvent) {
        // Shielding removes the row found by containsUnshieldText and sends a welcome message.
        // Unshielding removes the row found by containsShieldText and sends a reminder.
        if (event.shield) {
            removeBlockedMessage()
            viewModel.sendWelcomeMessage()
        } else {
            removeFilterMessage()
            viewModel.sendReminderMessage()
        }
    }

    /**
     * 外部注入关闭页面的监听，关闭页面时通知外部处理
     */
    fun registerCloseListener(listener: CloseListener) {
        closeListener = listener
    }

    /**
     * 将AutoReply消息从列表中移除
     */
    private fun removeAutoReply() {
        // Removes only the first auto-reply row; -1 means none is present and nothing changes.
        val autoReplyPosition = messageAdapter.data.indexOfFirst { it is MessageUiModel.AutoReplyMessage }
        if (autoReplyPosition >= 0 && messageAdapter.data.size > autoReplyPosition) {
            messageAdapter.remove(autoReplyPosition)
            scrollToBottom()
        }
    }

    /**
     * 将列表中的[ systemMessage]消息移除
     */
    private fun removeSystemRuleMessage() {
        // Removes the first row the resolver reports as a not-focus notice.
        val messagePosition = messageAdapter.data.indexOfFirst { systemMessage.isNotFocusNotice(it) }
        if (messagePosition >= 0 && messageAdapter.data.size > messagePosition) {
            messageAdapter.remove(messagePosition)
            scrollToBottom()
        }
    }
    /**
     * 将列表中的[ fiterMessage]消息移除
     */
    private fun removeFilterMessage() {
        val messagePosition = messageAdapter.data.indexOfFirst { systemMessage.containsShieldText(it) }
        if (messagePosition >= 0 && messageAdapter.data.size > messagePosition) {
            messageAdapter.remove(messagePosition)
            scrollToBottom()
        }
    }
    /**
     * 将列表中的[ blockedMessage]消息移除
     */
    private fun removeBlockedMessage() {
        val messagePosition = messageAdapter.data.indexOfFirst { systemMessage.containsUnshieldText(it) }
        if (messagePosition >= 0 && messageAdapter.data.size > messagePosition) {
            messageAdapter.remove(messagePosition)
            scrollToBottom()
        }
    }

    /**
     * 恢复房间音频播放。
     */
    private fun resumeRoomAudio() {
        (activity as? RoomLayoutInitActivity)?.apply {
            // Does nothing outside RoomLayoutInitActivity, matching pauseAudio in playAudio.
            resumeAudio()
        }
    }

    /**
     * 隐藏键盘面板和输入法，并重置状态。
     */
    private fun hideKeyboardPanel() {
        // Resets the keyboard, emotion panel and gift panel together, leaving the plain input bar.
        KPSwitchConflictUtil.hidePanelAndKeyboard(kbPanel)
        resetInputState()
        hideGiftPanel()
    }

    /**
     * 初始化礼物面板，使用childFragmentManager加载ImGiftDialog。
     */
    private fun initGiftFragment() {
        val fragment = ImGiftDialog.newInstance(targetUser!!, fromNearby, roomId)
        // Added to im_gift_container, which sits inside flEmojiPanel, so showGiftPanel and
        // hideGiftPanel toggle it by that container's visibility.
        childFragmentManager.beginTransaction()
            .add(R.id.im_gift_container, fragment)
            .commitAllowingStateLoss()
    }


    private fun openVideoPlayer(url: String) {
        // Started with request code 1000. The count_duration flag asks the player to report play
        // time, which onPlayVideoFinished receives as playDuration.
        ARouter.getInstance()
            .build("/app/activity/video_play")
            .withString("video_url", url)
            .withBoolean("count_duration", true)
            .navigation(activity, 1000)
    }

    /**
     * 播放礼物动画，并广播礼物事件。
     */
    private fun sendGiftEvent(giftId: Int) {
        // The local animation is queued only when audioHelper exists, but the event is always
        // posted.
        audioHelper?.enqueueGift(giftId.toString())
        EventBus.getDefault().post(PlayGiftEvent(giftId)) // 广播礼物事件
    }

    /**
     * 处理缓存的消息，并清空缓存列表。
     */
    private fun sendTempMessages() {
        // Publishes in arrival order and empties the cache as it goes, so each cached message is
        // published once.
        val iter = tempMessages.iterator()
        while (iter.hasNext()) {
            viewModel.publishMessage(iter.next(), true)
            iter.remove()
        }
    }

    /**
     * 播放语音消息，播放过程中暂停房间音频，并播放动画。
     */
    private fun playAudio(url: String, drawable: AnimationDrawable) {
        // A single player is reused; reset clears its previous source so a new URL can be set.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer()
        mediaPlayer?.apply {
            try {
                reset()
                setDataSource(url)
                // The source is fetched and prepared off the main thread; onPrepared starts it.
                // A failure here is logged. On any failure the animation and room pause do not
                // start.
                setOnPreparedListener {
                    (activity as? RoomLayoutInitActivity)?.apply {
                        // Room audio is paused only once preparing has succeeded. It resumes on
                        // completion or in stopAudio.
                        pauseAudio()
                    }
                    start()
                    // Natural completion rewinds the row's animation and resumes room audio.
                    setOnCompletionListener {
                        resetDrawable(drawable)
                        resumeRoomAudio()
                    }
                    setOnInfoListener(InfoListener)
                    drawable.start()
                }
                prepareAsync()
            } catch (e: Exception) {
                Logger3.e(e.message)
            }
        }
    }

    /**
     * 停止播放语音，并恢复房间音频播放。
     */
    private fun stopAudio(drawable: AnimationDrawable? = null) {
        mediaPlayer?.apply {
            // onStop calls this without a drawable, so there playback stops but the animation is
            // not rewound. The completion and prepared listeners are cleared even when nothing is
            // playing, so a voice still preparing does not start.
            if (isPlaying) {
                // The animation is rewound only when a drawable is given.
                stop()
                resetDrawable(drawable)
                resumeRoomAudio()
            }
            setOnCompletionListener(null)
            setOnPreparedListener(null)
        }
    }

    /**
     * 重置AnimationDrawable，停止动画并将其内容重置为第一帧。
     */
    private fun resetDrawable(drawable: AnimationDrawable?) {
        drawable?.apply {
            stop()
            selectDrawable(0)
        }
    }

    /**
     * 上传语音使用的存储配置。
     */
    private val uploadConfig = AudioBucket()

    // 上传录制的语音，成功后发送语音地址和时长
    private fun uploadAudio(uploader: CosUploader) {
        // The path is read when the upload starts; the duration is read when it completes.
        uploader.upload(audioPath, uploadConfig, object : CosUploader.UploadCallback {
            // Progress is ignored.
            override fun onProgress(progress: Int) {
            }

            // Clears the finished recording in the input view before the voice URL and duration
            // are sent.
            override fun onComplete(path: String) {
                val url = uploader.toAudioUrl(path, baseUrl)
                Logger3.e("upload audio success: $path, fast url: $url")
                binding.inputView.discardRecording()
                viewModel.sendMediaUrl(url, audioDuration)
            }

            // Only logs, so the recording is not discarded and nothing is sent.
            override fun onError() {
                Logger3.e("upload audio failed.")
            }
        })
    }

    object InfoListener : MediaPlayer.OnInfoListener {
        /**
         * Logs each info code and returns false, leaving it unhandled.
         */
        override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            Logger3.i("$what, extra: $extra")
            return false
        }
    }

    /**
     * The host implements this to react to the back button.
     */
    interface CloseListener {
        fun onClose()
    }

    /**
     * 以系统前缀发送消息。
     */
    fun sendSystemMessage(content: String) {
        // Sends with the SYSTEM prefix and a trailing 0, matching the auto-reply send except for
        // the prefix.
        viewModel.sendMessageWithPrefix(content, MessagePrefix.SYSTEM, 0)
    }

    /**
     * Forwards to sendGiftMessage, not to sendChatMessage.
     */
    fun sendTextMessage(content: String) {
        viewModel.sendGiftMessage(content)
    }

    /**
     * 初始化礼物动画播放。
     */
    private fun initRecorderHelper() {
        // Creates the gift playback helper and starts its engine on flEmojiPanel; only called when
        // roomId is empty.
        audioHelper = GiftPlayUtil(requireActivity())
        audioHelper?.startEngine(binding.flEmojiPanel)
    }

    // 选择举报原因并提交举报
    private fun showReportDialog() {
        // Four reasons plus a cancel item at position 4. Positions 0 to 3 submit the reason text
        // through submitAutoReply, and cancel only dismisses.
        val list = arrayListOf(
            getString(R.string.imi_room_report_sex),
            getString(R.string.imi_room_report_spam),
            getString(R.string.imi_room_report_personal_attacks),
            getString(R.string.imi_room_report_sensitive_information),
        )
        ActionSheet.Builder(context).addItem(list[0]).addItem(list[1]).addItem(list[2]).addItem(list[3]).addItem("取消")
            .setOnItemClickListener(object : ActionSheet.Builder.OnItemClickListener {
                override fun onItemClick(dialog: ActionSheet, itemView: View, position: Int, title: String) {
                    if (position in 0..3) {
                        viewModel.submitAutoReply(list[position])
                    }
                    dialog.dismiss()
                }
            }).build().show()
    }

    // 举报成功提示
    private fun showReportSuccessDialog() {
        CustomAlertDialog.Builder(context)
            .setMessage("举报成功，平台会在核实后作出处罚")
            .setNegativeButton("关闭", null)
            .create().show()
    }

    // 举报入口弹窗
    private fun showReportUserDialog() {
        ActionSheet.Builder(context).addItem("举报此人").addItem("取消")
            .setOnItemClickListener(object : ActionSheet.Builder.OnItemClickListener {
                override fun onItemClick(dialog: ActionSheet, itemView: View, position: Int, title: String) {
                    // Position 0 opens the reason list; the cancel item only dismisses.
                    if (position == 0) showReportDialog()
                    dialog.dismiss()
                }
            }).build().show()
    }

    // 提示弹窗，确认后显示礼物面板
    private fun showErrorDialog(msg: String) {
        // Acknowledging the warning opens the gift panel.
        DialogUtils2.showMessageAlert(context, msg, R.string.imi_positive_btn_text_known, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                showGiftPanel()
                dialog.dismiss()
            }
        })
    }

    companion object {
        const val ARG_TARGET_USER = "target_user"
        const val ARG_CONVERSATION_TYPE = "conversation_type"
        const val ARG_FROM_NEARBY = "from_nearby"
        const val ARG_GREETING = "greeting"

        /**
         * Never sets roomId, so fragments built here have no room. fromNearby has a default, but
         * needGreeting does not.
         */
        fun newInstance(targetUser: IMUser, conversationType: Int, fromNearby: Boolean = false, needGreeting: Boolean): ConversationFragment {
            val fragment = ConversationFragment()
            val args = Bundle()
            args.putParcelable(ARG_TARGET_USER, targetUser)
            args.putInt(ARG_CONVERSATION_TYPE, conversationType)
            args.putBoolean(ARG_FROM_NEARBY, fromNearby)
            args.putBoolean(ARG_GREETING, needGreeting)
            fragment.arguments = args
            return fragment
        }
    }

    // 附近的人提示布局加载后填充对方信息
    private class NearbyHintListener(
        private val viewStub: ViewStub,
        private val fragment: ConversationFragment,
        private val roomId: String
    ) : ViewStub.OnInflateListener {
        /**
         * Binds the inflated hint layout and fills it from the fragment's target user.
         */
        override fun onInflate(stub: ViewStub?, inflated: View?) {
            val binding = DataBindingUtil.bind<LayoutNearbyHintBinding>(inflated!!)
            binding?.apply {
                val user = fragment.targetUser!!
                BitmapHelper.loadUrl(viewStub.context, imageAvatar, user.avatar)
                textNick.text = user.nickname
                // The user's distance is formatted by DistanceFormatter before display.
                textDistance.text = DistanceFormatter.INSTANCE.formatDistance(user.distance)
                // The join button appears only for a non-empty roomId and opens the room through
                // the throttled navigator.
                textRoom.visibility = if (roomId.isNotEmpty()) View.VISIBLE else View.GONE // show join room button
                textRoom.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        RoomNavigator.openRoomThrottled(roomId)
                    }
                })
            }
        }
    }
}
