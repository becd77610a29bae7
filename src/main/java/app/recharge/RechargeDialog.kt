/*
 * Shows a full-width sheet anchored to the bottom of the screen, holding a RechargeView and the
 * gold amount read from the arguments. A preset recharge choice goes straight to the host room and
 * closes the sheet. Choosing a pay way opens a RechargeInputDialog on the activity's fragment
 * manager and makes this sheet invisible. The sheet becomes visible again 150 ms after a custom
 * amount is submitted, and again 150 ms after that input dialog is destroyed.
 */
package app.recharge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.CachedDialogFragment
import app.binding.DialogRechargeBinding
import app.core.ScreenUtil
import base.BaseRoomActivity
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity
import com.welvidor.natives.ivp.common.pay.RechargeView
import com.welvidor.natives.ivp.sdk.R

/**
 * Bottom sheet that hosts a RechargeView and passes the user's choices to the host activity, a
 * room (BaseRoomActivity); the web room also hides its bottom bar while the amount is typed.
 */
class RechargeDialog : CachedDialogFragment(),
    RechargeView.OnRechargeListener {
    companion object {

        /**
         * Fills the arguments that onAttach reads back, so the keys "type" and "gold_amount" must
         * match the keys used there.
         */
        @JvmStatic
        fun newInstance(type: Int, roomId: String, goldNum: Long): RechargeDialog {
            val fragment = RechargeDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("roomId", roomId)
            bundle.putLong("gold_amount", goldNum)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var type = 0
    private var goldAmount = 0L
    private lateinit var binding: DialogRechargeBinding

    /**
     * The host activity is cast without a check, so this dialog may only be shown from a
     * BaseRoomActivity, or the cast throws.
     */
    override fun onRecharge(payWay: Int, rmb: Int) {
        (activity as BaseRoomActivity).recharge(payWay, rmb)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments, type and goldAmount keep their defaults of 0 and 0L.
        if (arguments != null) {
            type = arguments!!.getInt("type")
            goldAmount = arguments!!.getLong("gold_amount")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoBackgroundDimDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRechargeBinding.inflate(inflater, container, false)
        binding.rechargeView.setListener(this)
        // The amount is shown as a plain decimal string, so 1500 shows as "1500".
        binding.goldNum.text = goldAmount.toString()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val lp = window.attributes
                // Only the width and gravity are set here, so the height stays the one already in
                // the window attributes.
                lp.width = ScreenUtil.getScreenWidth(window.context)
                lp.gravity = Gravity.BOTTOM

                window.setWindowAnimations(R.style.imi_MobUserDialog_anim)//添加动画
            }
        }
    }

    /**
     * Banner clicks have no effect.
     */
    override fun onBannerClick() {
    }

    override fun onPayWaySelected(payway: Int) {
        // With no attached activity, nothing opens and the sheet stays visible.
        activity?.also { act ->
            RechargeInputDialog.create(payway, true).apply {
                setRechargeListener(object : RechargeInputDialog.RechargeInputListener {
                    override fun onToggleInput(show: Boolean) {
                        (this@RechargeDialog.activity as? RoomLayoutInitActivity)?.onToggleRechargeInput(show)
                    }

                    override fun onRechargeSubmit(rmb: Int) {
                        // Puts the typed amount into the RechargeView as a custom choice, then
                        // shows the sheet after 150 ms.
                        this@RechargeDialog.binding.rechargeView.selectCustomAmount(rmb)
                        this@RechargeDialog.binding.root.postDelayed({ this@RechargeDialog.binding.root.visibility = View.VISIBLE }, 150)
                    }
                })
                // Covers dismissals without a submit, such as the divider tap or back. Registered
                // non-recursively and removed once the matching dialog is destroyed, so each
                // pay-way choice leaves no callback behind.
                act.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                        // Identity comparison, so the destruction of any other fragment is
                        // ignored.
                        if (f === this@apply) {
                            fm.unregisterFragmentLifecycleCallbacks(this)
                            this@RechargeDialog.binding.root.postDelayed({ this@RechargeDialog.binding.root.visibility = View.VISIBLE }, 150)
                        }
                    }
                }, false)
            }.show(act.supportFragmentManager, null)
            // Hidden while the input dialog is open. It is made visible again once that dialog goes away.
            binding.root.visibility = View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
