package audio.binding

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog.ConchExchangeDialog
import org.greenrobot.eventbus.EventBus

/** Dialogs about the conch balance that voice calls are paid with. */
object CurrencyDialogs {

    /**
     * Offers the conch exchange when the balance does not cover a call; a finished exchange
     * closes the dialog and posts ExchangeSuccessEvent.
     */
    @JvmStatic
    fun showInsufficientBalanceDialog(context: Context?, fragmentManager: FragmentManager) {
        val dialog = ConchExchangeDialog.newInstance()
        dialog.setBalanceListener(object : ConchExchangeDialog.OnBalanceChangedListener {
            override fun onBalanceChanged(conch: Long, coins: Long) {
                dialog.dismiss()
                EventBus.getDefault().post(ExchangeSuccessEvent())
            }
        })
        dialog.show(fragmentManager, "insufficient_balance")
    }
}
