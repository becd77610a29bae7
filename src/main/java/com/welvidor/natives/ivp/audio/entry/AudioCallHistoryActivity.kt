/*
 * Shows a refreshable list of call history items fetched from the backend. onCreate binds the
 * layout, wires the adapter and the refresh listener, then requests once. Each pull-down calls
 * loadHistory again, and the list in the response replaces the adapter's items whole. The refresh
 * indicator is stopped on success and on error alike.
 */
package com.welvidor.natives.ivp.audio.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ActivityAudioCallHistoryBinding
import app.databinding2.ItemAudioCallHistoryBinding
import app.net.mapper.ResponseDataMapper
import app.network2.ErrorHandlingObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.welvidor.ivp.core.api.model.AudioCallHistoryResponse
import com.welvidor.ivp.core.api.model.History
import http.NetManager

/**
 * The voice calls the signed-in user made or took, newest first as the backend sends them.
 * Pulling down loads the list again.
 */
class AudioCallHistoryActivity : AppCompatActivity(), OnRefreshListener {

    private lateinit var binding: ActivityAudioCallHistoryBinding
    private val adapter = HistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioCallHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleText.text = "通话记录"
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        binding.recyclerList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(this)
        // Only pull-to-refresh is offered; loadHistory sends no paging parameter, so there is no
        // further page to load.
        binding.refreshLayout.setEnableLoadMore(false)
        loadHistory()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadHistory()
    }

    private fun loadHistory() {
        // The body is built from an empty map, so every request asks for the same list.
        val params: MutableMap<String, Any?> = HashMap()
        NetManager.defaultApi()
            .getCallHistory(NetManager.toAudioBody(params))
            .flatMap(ResponseDataMapper())
            .subscribe(object : ErrorHandlingObserver<AudioCallHistoryResponse>() {
                // Stops the refresh animation, then swaps in the new items. An empty list clears
                // the screen, because setItems replaces the items rather than appending.
                override fun onNext(response: AudioCallHistoryResponse) {
                    binding.refreshLayout.finishRefresh()
                    adapter.setItems(response.list)
                }

                override fun onError(e: Throwable) {
                    // Keeps the base observer's error handling and stops the spinner, leaving the
                    // previous list on screen.
                    super.onError(e)
                    binding.refreshLayout.finishRefresh()
                }
            })
    }

    class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.Holder>() {
        private val items = ArrayList<History>()

        /**
         * Copies into the adapter's own list, so later changes to the response's list do not reach
         * the adapter; the whole list is then redrawn.
         */
        fun setItems(list: List<History>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemAudioCallHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The item layout fills its views from the History object. executePendingBindings
            // applies them at once, so a recycled row does not show its old item for a frame.
            holder.binding.history = items[position]
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int = items.size

        class Holder(val binding: ItemAudioCallHistoryBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, AudioCallHistoryActivity::class.java))
        }
    }
}
