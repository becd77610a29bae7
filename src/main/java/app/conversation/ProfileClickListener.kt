/*
 * Opens either the alias info screen or the full profile for one fixed user on click, with the
 * choice fixed at construction.
 */
package app.conversation

import android.view.View
import com.welvidor.ivp.core.data.User
import com.alibaba.android.arouter.launcher.ARouter

class ProfileClickListener(
    private val useAlias: Boolean,
    private val user: User
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The alias route receives uid as a String, while the profile route receives it as an Int
        // along with the nickname.
        if (useAlias) {
            ARouter.getInstance().build("/app/activity/alias_info")
                .withString("userId", user.uid.toString())
                .navigation()
        } else {
            ARouter.getInstance().build("/app/activity/profile")
                .withInt("userId", user.uid)
                .withString("nickname", user.nickName)
                .withBoolean("from_conversation", true)
                .navigation()
        }
    }
}
