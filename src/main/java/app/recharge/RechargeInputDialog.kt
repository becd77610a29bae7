/*
 * Runs a full-screen dialog for typing a custom recharge amount, with the pay way and dark theme
 * taken from arguments set by create. Its root view stays GONE until 250 ms after each resume,
 * when a posted task shows it, opens the soft keyboard and reports onToggleInput(true). Every
 * dismissal runs hideInput, which cancels that task if still pending, hides the view and keyboard,
 * and reports onToggleInput(false). The Enter key validates the amount, and only a value of 10 or
 * more dismisses the dialog and reaches onRechargeSubmit.
 */
package app.recharge

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.base.CachedDialogFragment
import app.binding.LayoutRechargeInputBinding
import app.core.CodecUtils
import app.core.Logger3
import app.core.ScreenUtil
import app.core.ToastUtil
import app.style.ViewStyler
import app.util.KeyboardUtil
import app.util2.KeyboardHeightWatcher
import com.welvidor.natives.ivp.common.pay.PayType
import com.welvidor.natives.ivp.sdk.R

class RechargeInputDialog : CachedDialogFragment() {
    companion object {
        const val PAY_WAY_KEY = "pay_way"
        const val DARK_THEME_KEY = "dark_theme"

        /**
         * darkTheme defaults to false; onAttach reads both keys back.
         */
        fun create(payWay: Int, darkTheme: Boolean = false): RechargeInputDialog {
            return RechargeInputDialog().apply {
                arguments = Bundle().apply {
                    putInt(PAY_WAY_KEY, payWay)
                    putBoolean(DARK_THEME_KEY, darkTheme)
                }
            }
        }
    }

    private var payWay = PayType.WX.value
    private var darkTheme = false
    private var listener: RechargeInputListener? = null
    private lateinit var binding: LayoutRechargeInputBinding
    /**
     * Kept so hideInput can cancel a show that has not run yet.
     */
    private var showInputTask: ShowInputTask? = null

    interface RechargeInputListener {
        /**
         * 输入框显示或隐藏
         */
        fun onToggleInput(show: Boolean)

        /**
         * 点击发送。只有输入正确数量的时候才会接收到回调
         */
        fun onRechargeSubmit(rmb: Int)
    }

    fun setRechargeListener(onCustomRechargeListener: RechargeInputListener) {
        this.listener = onCustomRechargeListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // PayType.WX.value is used only when arguments are null; with arguments but no key, getInt
        // gives 0.
        payWay = arguments?.getInt(PAY_WAY_KEY) ?: PayType.WX.value
        darkTheme = arguments?.getBoolean(DARK_THEME_KEY, false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutRechargeInputBinding.inflate(inflater, container, false)
        // Dismissing here goes through onDismiss, so the keyboard is hidden and the listener is
        // told.
        binding.divider.setOnClickListener {
            dismiss()
        }

        if (darkTheme) {
            binding.container.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.live_gray))
            binding.titleText.setTextColor(Color.WHITE)
            binding.contentLayout.setBackgroundColor(Color.parseColor("#2e2e43"))
            binding.amountInput.setTextColor(Color.WHITE)
        }
        ViewStyler.applyShape(binding.contentLayout)
        if (CodecUtils.isRateHintEnabled()) {
            binding.amountInput.hint = "1元等于1000金豆"
        }
        KeyboardHeightWatcher(activity).apply { addListener(DefaultPayListener()) }
        return binding.root
    }

    /**
     * hideInput runs before super, so every way of closing reports onToggleInput(false).
     */
    override fun onDismiss(dialog: DialogInterface) {
        Logger3.i("onDismiss")
        hideInput()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        Logger3.i("onResume()")
        // Sets both dimensions to MATCH_PARENT, after onStart has already sized the window to the
        // screen's width and height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each resume posts a new show task, so the panel and keyboard reappear after returning to
        // the dialog.
        requestFocusDelayed()
        dialog?.setOnKeyListener { _, keyCode, event ->
            Logger3.i("keyCode: " + keyCode)
            // Enter is consumed on both key-down and key-up, but submits only on key-up, so one
            // press submits once. Other keys return false and keep their default handling.
            if (keyCode.toInt() == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    submitAmount()
                }
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val lp = window.attributes
                lp.width = ScreenUtil.getScreenWidth(window.context)
                lp.height = ScreenUtil.getScreenHeight(window.context)
                lp.gravity = Gravity.BOTTOM

                window.setWindowAnimations(R.style.imi_MobUserDialog_anim)//添加动画
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the panel hidden until the delayed ShowInputTask makes it visible.
        binding.root.visibility = View.GONE
    }

    /**
     * Holds the dialog itself so it can reach the binding and listener when run on the input's
     * message queue.
     */
    private class ShowInputTask(
        private val text: EditText,
        private val dialog: RechargeInputDialog
    ) : Runnable {
        override fun run() {
            dialog.binding.root.visibility = View.VISIBLE
            KeyboardUtil.showSoftInput(text)
            dialog.listener?.onToggleInput(true)
        }
    }

    private fun requestFocusDelayed() {
        val task = ShowInputTask(binding.amountInput, this)
        showInputTask = task
        binding.amountInput.postDelayed(task, 250)
    }

    private fun hideInput() {
        // Removing the pending task stops the panel and keyboard from coming back after dismissal.
        showInputTask?.let { binding.amountInput.removeCallbacks(it) }
        showInputTask = null
        binding.root.visibility = View.GONE
        binding.amountInput.clearFocus()
        val manager = binding.amountInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only while the input method is active.
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(binding.amountInput.windowToken, 0)
        }
        listener?.onToggleInput(false)
    }

    private fun submitAmount() {
        val rmbStr = binding.amountInput.text.toString().trim()
        // Traced: "" or "0" gives the no-money toast, "5" gives the not-enough toast, and "10"
        // dismisses and passes 10 to onRechargeSubmit.
        if (rmbStr.isEmpty() || rmbStr.toInt() == 0) {
            ToastUtil.showToast(R.string.imi_toast_charge_chooseamount_nomoney)
        } else if (rmbStr.toInt() < 10) {//自定义充值金额小于10元
            ToastUtil.showToast(R.string.imi_toast_charge_chooseamount_nomoney_not_enough)
        } else {
            // Dismissal is requested before the amount goes to the listener.
            dismiss()
            listener?.onRechargeSubmit(rmbStr.toInt())
        }
    }

    class DefaultPayListener : KeyboardHeightWatcher.KeyboardHeightListener {

        override fun onKeyboardOpened(keyboardHeight: Int) {

        }

        override fun onKeyboardClosed() {

        }
    }
}
