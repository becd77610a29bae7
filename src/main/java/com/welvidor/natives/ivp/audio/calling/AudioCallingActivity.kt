/*
 * Hosts one audio call. onCreate starts a foreground notification service, reads the call info and
 * caller identity from the intent, builds AudioCallViewModel through ViewModelFactory keyed by the
 * invite id, and swaps in the client or host calling fragment. The report menu item stays hidden
 * until enableReport sets canReport and invalidates the menu, after which onPrepareOptionsMenu
 * shows it. Back presses are swallowed, so the page closes only through finish, which also tells
 * the view model to leave the room. onDestroy stops the service that onCreate started.
 */
package com.welvidor.natives.ivp.audio.calling

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import app.core.Logger3
import app.sheet.ActionSheet as ListDialog
import audio.binding.AudioCallConfig
import audio.calling.ui.AudioCallViewModel
import audio.calling.ui.AudioCallingFragment
import audio.calling.ui.AudioHostCallingFragment
import audio.calling.ui.ViewModelFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.ForegroundNotificationService
import com.welvidor.rongim.message.AudioMessageConverter

/**
 * 音频通话主容器页，按用户/主播身份切换呼叫中 Fragment，并统一处理举报、保活和退出房间。
 */
@Route(path = "/app/activity/calling")
class AudioCallingActivity : BaseBindingActivity() {
    companion object {
        /**
         * start writes the identity under this key, and onCreate reads it back as a Serializable.
         */
        const val EXTRA_IDENTITY = "AUDIO_IDENTITY"

        /**
         * 启动通话页，并在同一个 Activity 内根据身份切换不同 UI。
         */
        fun start(
            context: Context,
            audioUser: AudioCallInfo,
            identity: AudioMessageConverter.AudioIdentity
        ) {
            val intent = Intent(context, AudioCallingActivity::class.java)
                .apply {
                    putExtra(AudioCallConfig.getCallInfoKey(), audioUser)
                    putExtra(EXTRA_IDENTITY, identity)
                }
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: AudioCallViewModel
    private var callInfo: AudioCallInfo? = null
    private var identity: AudioMessageConverter.AudioIdentity? = null
    /**
     * onPrepareOptionsMenu reads this to decide whether the report item is visible.
     */
    private var canReport = false

    /**
     * 把 Fragment 挂到统一容器中。
     */
    private fun showFragment(fragment: BaseCallingFragment) {
        // replace removes whatever the container held before, so it then holds only the given
        // fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * 根据身份切换用户端或主播端通话页。
     */
    private fun showCallFragment() {
        // If the call info or the identity is missing, no fragment is shown.
        val info = callInfo ?: return
        val audioIdentity = identity ?: return
        // Any identity other than AUDIO_CLIENT or AUDIO_HOST falls to the else branch and leaves
        // the container empty.
        when (audioIdentity) {
            AudioMessageConverter.AudioIdentity.AUDIO_CLIENT -> {
                showFragment(AudioCallingFragment.newInstance(info))
            }
            AudioMessageConverter.AudioIdentity.AUDIO_HOST -> {
                showFragment(AudioHostCallingFragment.newInstance(info))
            }
            else -> Unit
        }
    }

    /**
     * 弹出举报原因列表，选择前四项时提交举报。
     */
    @SuppressLint("InflateParams")
    private fun showReportDialog() {
        val headerView = layoutInflater.inflate(R.layout.header_report_list, null)
        ListDialog.Builder(context)
            .setHeaderView(headerView)
            .addItem("色情欺诈")
            .addItem("垃圾广告")
            .addItem("骚扰谩骂")
            .addItem("政治敏感")
            .addItem("取消")
            .setOnItemClickListener { dialog, _, position, _ ->
                if (position == 0 || position == 1 || position == 2 || position == 3) {
                    // Positions 0 to 3 are the four reasons in the order they were added, and the
                    // position itself is passed as the report type. Position 4 is the cancel item,
                    // which only dismisses the dialog.
                    viewModel.reportUser(callInfo!!.aliasId, position)
                }
                // The dialog is dismissed for every item, including cancel.
                dialog.dismiss()
            }.create().show()
    }

    /**
     * 页面进入时拉起前台服务。
     */
    private fun startNotificationService() {
        startService(Intent(this, ForegroundNotificationService::class.java))
    }

    /**
     * 打开举报入口并刷新菜单。
     */
    fun enableReport() {
        canReport = true
        invalidateOptionsMenu()
    }

    /**
     * 关闭页面时通知 ViewModel 退出房间。
     */
    override fun finish() {
        // leaveRoom runs after super.finish, once for each call of finish, with the invite id
        // taken from the intent.
        super.finish()
        callInfo?.let {
            viewModel.leaveRoom(it.inviteId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The service is started before the extras are read, and onDestroy stops it.
        startNotificationService()

        callInfo = intent.getParcelableExtra(AudioCallConfig.getCallInfoKey())
        // When the extra is absent, the identity falls back to AUDIO_CLIENT, so showCallFragment
        // then picks the client fragment.
        identity = intent.getSerializableExtra(EXTRA_IDENTITY) as AudioMessageConverter.AudioIdentity?
            ?: AudioMessageConverter.AudioIdentity.AUDIO_CLIENT

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // This keeps the screen on while the call window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The factory needs the invite id, so the call info extra must be present when the
        // activity is created.
        val factory = ViewModelFactory(resources, callInfo!!.inviteId)
        viewModel = ViewModelProvider(this, factory)
            .get(AudioCallViewModel::class.java)
        Logger3.i("calling viewModel: $viewModel")

        // This runs last, after callInfo, identity and viewModel are all set.
        showCallFragment()
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_calling

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.audio_report, menu)
        // The report item is always inflated here, and its visibility is decided in
        // onPrepareOptionsMenu.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopService(Intent(this, ForegroundNotificationService::class.java))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so pressing back does not close the call
            // screen.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.audio_report -> {
                showReportDialog()
            }
            else -> Unit
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // This runs each time the menu is prepared, including after the invalidateOptionsMenu call
        // in enableReport.
        menu?.findItem(R.id.audio_report)?.isVisible = canReport
        return true
    }
}
