/*
 * Shows a list of nearby users and opens a conversation when one is tapped. onCreate binds the
 * activity-scoped view model to the layout, creates the adapter, then observes the nearby data and
 * passes each new list to submitList. A tap logs an analytics event, maps the tapped item to an IM
 * user and starts a conversation flagged as coming from nearby.
 */
package com.welvidor.rongim.nearby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import app.base.ItemClickListener
import app.databinding.NearbyListActivityBinding as ActivityNearbyListBinding
import app.nearby.NearbyAdapter
import app.nearby.NearbyViewModel
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationActivity
import com.umeng.analytics.MobclickAgent
import imuser.UserInfoMapper

class NearbyListActivity : BaseBindingActivity() {

    lateinit var viewModel: NearbyViewModel
    lateinit var adapter: NearbyAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_nearby_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(NearbyViewModel::class.java)
        (binding as ActivityNearbyListBinding).apply {
            viewModel = this@NearbyListActivity.viewModel
            // Without a lifecycle owner, LiveData-bound layout expressions would not update.
            lifecycleOwner = this@NearbyListActivity
        }
        // Must run before observe, because the observer uses the lateinit adapter.
        setupRecyclerView()
        viewModel.nearby.observe(this) {nearbyList ->
            this.adapter.submitList(nearbyList)
        }
    }

    private fun setupRecyclerView() {
        this.adapter = NearbyAdapter()
        (binding as ActivityNearbyListBinding).apply {
            nearbyList.adapter = adapter
            adapter.setOnItemClickListener(object : ItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    MobclickAgent.onEvent(context, "sweet_nearby_list_item_clicked")
                    // The position indexes the list the adapter last received through submitList.
                    val imUser = UserInfoMapper.toIMUser(adapter.currentList[position])
                    // The third and fifth arguments keep their defaults
                    ConversationActivity.start(this@NearbyListActivity, imUser, fromNearby = true)
                }
            });
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, NearbyListActivity::class.java))
        }
    }

}
