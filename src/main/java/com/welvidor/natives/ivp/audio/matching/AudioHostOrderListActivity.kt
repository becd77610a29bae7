/*
 * Shows the host's recent audio orders and keeps the list current. The view model refreshes on
 * every onResume and whenever an AudioEvent of matching or cancel-matching type arrives. Each
 * non-empty list it publishes replaces the adapter data and scrolls to the top. EventBus
 * registration lasts from onStart to onStop, so events sent while the activity is stopped are not
 * received and the onResume refresh catches up on them.
 */
package com.welvidor.natives.ivp.audio.matching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.audio.list.AudioOrderListAdapter
import app.base.BaseBindingActivity
import chat.AudioEvent
import com.welvidor.natives.ivp.R
import app.databinding2.ActivityAudioHostOrderListBinding
import com.welvidor.rongim.message.AudioMessageConverter
import kotlinx.android.synthetic.main.activity_audio_host_order_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主播订单列表页。
 */
class AudioHostOrderListActivity : BaseBindingActivity() {

    private lateinit var viewModel: AudioHostOrderListViewModel
    private lateinit var adapter: AudioOrderListAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AudioHostOrderListActivity::class.java))
        }
    }

    private fun initAdapter() {
        adapter = AudioOrderListAdapter()
        order_list.adapter = adapter
    }

    private fun observeCallList() {
        viewModel.callList.observe(this, Observer { orderList ->
            if (orderList.isNotEmpty()) {
                adapter.setData(orderList)
                // Scrolls back to the first row after the data is replaced.
                order_list?.scrollToPosition(0)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AudioHostOrderListViewModel::class.java)

        val binding = binding as ActivityAudioHostOrderListBinding
        // The lifecycle owner lets bound LiveData in the layout update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        initAdapter()
        observeCallList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewOrder(event: AudioEvent) {
        // Any other action type is ignored; the refresh itself reads orders off the main thread.
        when (event.audioCallInfo.actionType) {
            // 收到新的匹配或者取消匹配，刷新订单列表
            AudioMessageConverter.AudioType.MATCHING.value,
            AudioMessageConverter.AudioType.CANCEL_MATCHING.value -> {
                viewModel.refreshCallList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshCallList()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_host_order_list
}
