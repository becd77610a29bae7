/*
 * Shows one user's profile screen. It reads the user id and flags from the launching intent,
 * builds a ProfileViewModel for that id, and redraws lists and click targets each time the view
 * model's LiveData emit. Profile data fills the badge, car and family lists and the fans and
 * following entries. Gallery data fills a preview of at most six photos plus a link to the full
 * gallery, and imUser opens a conversation. The shield menu item leads through an action sheet and
 * a confirm dialog to toggleShield, and a true shielded value then asks whether to unfollow.
 */
package com.welvidor.natives.ivp.profile

import app.sheet.ActionSheet as ActionSheetDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import app.base.ItemClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.api.model.GalleryItem
import com.welvidor.ivp.core.widget.RtlGridLayoutManager
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.event.VideoPlayEvent
import app.databinding2.ActivityProfileBinding
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity
import com.welvidor.natives.ivp.follow.IvpFollowActivity
import com.welvidor.rongim.conversation.ConversationActivity
import app.util.UserDao
import app.dialog.CustomAlertDialog
import org.greenrobot.eventbus.EventBus
import app.profile.BadgeAdapter
import app.profile.Car2
import app.profile.CarAdapter
import app.profile.Family
import app.profile.FamilyBadgeAdapter
import app.profile.GalleryAdapter2
import app.profile.ProfileInfo
import app.profile.ProfileViewModel
import app.profile.ProfileViewModelFactory
import app.profile.SpacingDecoration
import app.core.ToastUtil

@Route(path = "/app/activity/profile")
class ProfileActivity : BaseBindingActivity() {

    /**
     * Set from the "userId" extra in onCreate, and 0 when that extra is absent.
     */
    private var userId = 0
    /**
     * Starts as the "nickname" extra and is replaced by the loaded profile's nickname; it titles
     * the full gallery screen.
     */
    private var nickname = ""
    private var fromConversation = false
    private var alias = false
    /**
     * The factory captures userId on first access, so viewModel must not be read before onCreate
     * has set userId, or it is built for id 0.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, ProfileViewModelFactory(userId))[ProfileViewModel::class.java]
    }

    companion object launcher {
        /**
         * Sets only userId and nickname, so from_conversation and alias fall back to false in
         * onCreate.
         */
        fun start(context: Context, userId: Int, nickname: String) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("nickname", nickname)
            context.startActivity(intent)
        }
    }

    private fun showBadges(badgeIds: List<String>) {
        val adapter = BadgeAdapter()
        val profileBinding = binding as ActivityProfileBinding
        profileBinding.recyclerSkills.adapter = adapter
        // Shows whatever padBadgeIds returns for these ids, not the raw id list.
        adapter.addAll(viewModel.padBadgeIds(badgeIds))
    }

    private fun showCars(carList: List<Car2>) {
        val adapter = CarAdapter()
        val profileBinding = binding as ActivityProfileBinding
        profileBinding.recyclerPhotos.addItemDecoration(SpacingDecoration())
        profileBinding.recyclerPhotos.adapter = adapter
        adapter.addAll(carList)
    }

    private fun showFamilies(familyList: List<Family>) {
        val adapter = FamilyBadgeAdapter()
        val profileBinding = binding as ActivityProfileBinding
        // Lays the families out in three columns.
        profileBinding.recyclerTags.layoutManager = RtlGridLayoutManager(context, 3)
        profileBinding.recyclerTags.adapter = adapter
        adapter.addAll(familyList)
        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Position indexes the adapter's data, which holds familyList in the order it was
                // added.
                IvpFamilyHomeActivity.start(context, adapter.data[position].familyId)
            }
        })
    }

    private fun openFansList(info: ProfileInfo) {
        // Zero fans shows a toast instead of opening an empty list; any other count opens
        // IvpFollowActivity for this profile's user.
        if (info.fansNum == 0) {
            ToastUtil.show(R.string.imi_toast_profile_none_fans)
        } else {
            val intent = Intent(context, IvpFollowActivity::class.java)
            intent.putExtra("uid", info.userId)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
    }

    private fun openFollowingList(info: ProfileInfo) {
        if (info.focusNum == 0) {
            ToastUtil.show(R.string.imi_toast_profile_none_followed)
        } else {
            val intent = Intent(context, IvpFollowActivity::class.java)
            intent.putExtra("uid", info.userId)
            // Type 1 asks IvpFollowActivity for the following list, while openFansList passes 0
            // for fans.
            intent.putExtra("type", 1)
            startActivity(intent)
        }
    }

    private fun showGallery(photoList: List<GalleryItem>) {
        val adapter = GalleryAdapter2()
        val profileBinding = binding as ActivityProfileBinding
        profileBinding.recyclerGifts.adapter = adapter
        val uiModels = viewModel.toGalleryUiModels(photoList)
        var list = uiModels
        // Caps the preview at six; with 10 photos the first 6 are shown, while textCity still
        // opens all 10.
        if (list.size > 6) {
            list = list.subList(0, 6)
        }
        adapter.addAll(list)
        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Finds the tapped item in list by equality; if equal items repeat, the last match
                // wins, and 0 is the default.
                var i = 0
                list.forEachIndexed { index, item ->
                    if (item == adapter.data[position]) {
                        i = index
                    }
                }
                // The pager gets the capped list, so it pages only through the previewed items.
                GalleryPagerActivity.start(context, title.toString(), i, ArrayList(list))
            }
        })
        profileBinding.textCity.setOnClickListener {
            GalleryActivity.start(context, nickname, ArrayList(uiModels))
        }
    }

    private fun bindProfile(info: ProfileInfo?) {
        // Null emissions are ignored, so the views keep the last profile.
        info ?: return
        title = info.nickname
        nickname = info.nickname

        showBadges(info.badgeIds)
        showCars(info.carList)
        showFamilies(info.familyList)

        val profileBinding = binding as ActivityProfileBinding
        // The branch is taken only when the profile is a host and the signed-in user has
        // isAuthenticated equal to 0.
        if (info.isHost) {
            val user = UserDao.getUser()
            if (user.isAuthenticated == 0) {
                // Empty listener, nothing happens on scroll
                profileBinding.scrollContent.viewTreeObserver.addOnScrollChangedListener {
                }
            }
        }
        // These listeners capture this info, and each new profile emission replaces them with ones
        // bound to the new counts.
        profileBinding.infoHobby.setOnClickListener { this.openFollowingList(info) }
        profileBinding.infoJob.setOnClickListener { this.openFansList(info) }
    }

    private fun showShieldMenu() {
        // The first item's label reflects the shield state at the moment the sheet opens.
        val text = if (viewModel.isShielded()) "解除屏蔽" else "屏蔽此人"
        ActionSheetDialog.Builder(context)
            .addItem(text)
            .addItem("取消")
            .setOnItemClickListener(object : ActionSheetDialog.Builder.OnItemClickListener {
                override fun onItemClick(dialog: ActionSheetDialog, view: View, position: Int, text: String) {
                    // Only position 0, the shield item, goes on to the confirmation; any other
                    // item just closes the sheet.
                    when (position) {
                        0 -> {
                            showBlockDialog()
                        }
                    }
                    dialog.dismiss()
                }
            })
            .build()
            .show()
    }

    private fun showBlockDialog() {
        // The message is chosen from the shield state when the dialog is built.
        val message = if (viewModel.isShielded()) {
            "解除屏蔽将\n继续收到此人发来的消息！"
        } else {
            "屏蔽后将不再\n收到此人发来的消息！"
        }
        CustomAlertDialog.Builder(context)
            .setMessage(message)
            .setMessageGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            .setPositiveButton(R.string.imi_common_button_ok) { dialog: DialogInterface?, _: Int ->
                viewModel.toggleShield()
                // The state changes only on the positive button; the negative button has a null
                // listener and just closes the dialog.
                dialog?.dismiss()
            }
            .setNegativeButton(R.string.imi_common_button_cancel, null)
            .create()
            .show()
    }

    private fun showUnfollowDialog() {
        CustomAlertDialog.Builder(context)
            .setMessage("确认要取消关注Ta吗？")
            .setMessageGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            .setPositiveButton(R.string.un_focus) { dialog: DialogInterface?, _: Int ->
                viewModel.unfollow()
                // Unfollow runs only after this confirmation.
                dialog?.dismiss()
            }
            .setNegativeButton(R.string.imi_common_button_cancel, null)
            .create()
            .show()
    }

    override fun getLayoutId(): Int = R.layout.activity_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getIntExtra("userId", 0)
        nickname = intent.getStringExtra("nickname") ?: ""
        fromConversation = intent.getBooleanExtra("from_conversation", false)
        alias = intent.getBooleanExtra("alias", false)

        // Needed so that layout expressions bound to the view model's LiveData update with this
        // screen's lifecycle.
        binding.lifecycleOwner = this
        val profileBinding = binding as ActivityProfileBinding
        // This is the first read of viewModel, and it comes after userId is set.
        profileBinding.profile = viewModel
        profileBinding.textSignature.visibility = if (fromConversation) View.GONE else View.VISIBLE

        // Every profile emission rebuilds the badge, car and family lists through bindProfile.
        viewModel.profile.observe(this) { bindProfile(it) }
        viewModel.setAlias(alias)
        viewModel.gallery.observe(this) {
            // A null gallery is skipped and leaves any shown photos in place.
            if (it != null) {
                showGallery(it)
            }
        }
        // Each emission starts a new conversation screen for that user.
        viewModel.imUser.observe(this) { storeUser ->
            ConversationActivity.start(this, storeUser)
        }
        viewModel.shielded.observe(this) {
            // A true value opens the unfollow confirmation once: it is cleared as the confirmation
            // shows, so a rebuilt screen does not ask again.
            if (it == true) {
                viewModel.clearShielded()
                showUnfollowDialog()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.shield, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts VideoPlayEvent(false) once this screen is destroyed.
        EventBus.getDefault().post(VideoPlayEvent(false))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item matches no branch and falls through to super.
        when (item?.itemId) {
            R.id.shield -> {
                showShieldMenu()
            }
        }
        // The base class result is returned even after the shield item was handled.
        return super.onOptionsItemSelected(item)
    }

}
