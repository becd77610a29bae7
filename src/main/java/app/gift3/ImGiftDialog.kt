/*
 * Shows a gift picker for one target user as a dialog pinned to the bottom of the screen, with the
 * gifts split across pages. ImGiftViewModel holds the gift list, balance and send state, and this
 * dialog turns its LiveData flags into UI. A low balance opens a recharge confirmation, and the
 * exchange flag opens ConchExchangeDialog. Gift and shield tips go to the parent
 * ConversationFragment as messages, and send and recharge events go to analytics. The balance is
 * refreshed from the exchange callback and from RechargeEvent on EventBus, and child pages report
 * the chosen gift through onGiftSelected.
 */
package app.gift3

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventTracker
import app.conversation.ConversationFragment
import app.core.Logger
import app.core.ScreenUtil
import app.databinding.ImGiftDialogBinding
import app.dialog.ConchExchangeDialog
import app.util2.DialogUtils2
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.rongim.R
import com.welvidor.rongim.gift.IMGiftItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImGiftDialog : BaseGiftDialog() {

    companion object {
        /**
         * roomId defaults to an empty string, so callers outside a room can leave it out.
         */
        fun newInstance(target: IMUser, fromNearby: Boolean, roomId: String = ""): ImGiftDialog {
            val args = Bundle()
            args.putParcelable("target_user", target)
            args.putBoolean("from_nearby", fromNearby)
            args.putString("roomId", roomId)
            val dialog = ImGiftDialog()
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var binding: ImGiftDialogBinding
    private lateinit var viewModel: ImGiftViewModel
    private var targetUser: IMUser? = null
    private var fromNearby: Boolean = false
    private var roomId: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here, before onCreateView, because the ViewModel factory there needs
        // targetUser and roomId.
        targetUser = arguments?.getParcelable("target_user")
        // A dialog built without newInstance has no arguments, so it fails here at attach time.
        if (targetUser == null) {
            throw IllegalArgumentException("should pass target user info")
        }
        fromNearby = arguments?.getBoolean("from_nearby") ?: false
        roomId = arguments?.getString("roomId") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered with the view and unregistered in onDestroyView, so onRechargeEvent runs only
        // while the view exists.
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_im_gift, container, false)
        binding.lifecycleOwner = this
        val factory = ImGiftViewModelFactory(resources, targetUser!!, roomId)
        // Because the ViewModel is scoped to this dialog, its state survives view recreation.
        viewModel = ViewModelProvider(this, factory).get(ImGiftViewModel::class.java)
        viewModel.giftListLive.observe(viewLifecycleOwner) { gifts ->
            Logger.info("gift list size: ${gifts.size}")
            // Each emission builds a fresh pager adapter, which rebuilds every page from the new
            // list.
            val adapter = GiftPagerAdapter(this, ArrayList(gifts))
            binding.pager.adapter = adapter
        }

        viewModel.insufficientBalanceLive.observe(viewLifecycleOwner) { insufficient ->
            if (insufficient) {
                DialogUtils2.showConfirmDialog(
                    context, R.string.imi_roller_charge,
                    R.string.imi_roller_charge_ok,
                    R.string.imi_roller_charge_cancel
                ) { _: DialogInterface, _: Int ->
                    viewModel.openRecharge()
                }
                // The flag is cleared once the prompt is shown. LiveData replays its last value to
                // new observers, so a recreated view would otherwise show the prompt again.
                viewModel.dismissInsufficientBalance()
            }
        }
        viewModel.exchangeDialogLive.observe(viewLifecycleOwner) {
            if (it) {
                launchPayDialog()
            }
        }

        // The parent must be a ConversationFragment, or the cast throws a ClassCastException.
        viewModel.giftTipLive.observe(viewLifecycleOwner) {
            (parentFragment as ConversationFragment).sendTextMessage(it)
        }
        viewModel.shieldTipLive.observe(viewLifecycleOwner) {
            (parentFragment as ConversationFragment).sendSystemMessage(it)
        }
        viewModel.sendingLive.observe(viewLifecycleOwner) {
            if (it) {
                EventTracker.trackSweetSendGift(context, fromNearby)
            }
        }
        viewModel.rechargeRequestedLive.observe(viewLifecycleOwner) {
            if (it) {
                EventTracker.trackSweetRecharge(context, fromNearby)
            }
        }

        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * After an exchange, both balances are stored, the shown text is rebuilt, and then the
     * exchange flag is cleared so the observer does not reopen this dialog.
     */
    private fun launchPayDialog() {
        val payDialog = ConchExchangeDialog.newInstance()
        payDialog.setBalanceListener(object : ConchExchangeDialog.OnBalanceChangedListener {
            override fun onBalanceChanged(conchAmount: Long, virtualCurrency: Long) {
                payDialog.dismiss()
                viewModel.setConchAmount(conchAmount)
                viewModel.setVirtualCurrency(virtualCurrency)
                viewModel.updateBalanceText()
                viewModel.dismissExchangeDialog()
            }
        })
        payDialog.show(childFragmentManager, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: RechargeEvent) {
        // The recharged amount replaces only the virtual currency; the conch amount is left as it
        // was.
        viewModel.setVirtualCurrency(event.money.toLong())
        viewModel.updateBalanceText()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
            setBackgroundDrawable(ColorDrawable(0))
            val params = attributes
            // The window is stretched to full screen width and anchored to the bottom edge.
            params.width = ScreenUtil.getScreenWidth(context)
            params.gravity = Gravity.BOTTOM
            setWindowAnimations(R.style.imi_MobUserDialog_anim)
        }
    }

    /**
     * Called by the gift list pages, both on their first setup and on each click.
     */
    override fun onGiftSelected(gift: IMGiftItem?) {
        viewModel.setSelectedGift(gift)
    }
}
