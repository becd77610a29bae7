/*
 * Shows a list of users to greet in a voice room and opens a greeting conversation, either with
 * the view model's assistant user or with the user carried by a TorlaZaEvent. Each onResume asks
 * TorlaZaViewModel to load greetings, and its users LiveData feeds every non-empty result into the
 * adapter. Item events come through EventBus only while the activity is registered, which is from
 * onStart to onStop.
 */
package com.welvidor.natives.ivp.audio.greet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingActivity
import base.BaseListAdapter2
import torlaza.TorlaZaEvent
import torlaza.TorlaZaViewModel
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.R
import app.databinding2.ActivityAudioAliasGreetingBinding
import com.welvidor.rongim.conversation.ConversationActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_audio_alias_greeting.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioAliasGreetingActivity : BaseBindingActivity() {

    /**
     * Set in onCreate through ViewModelProvider, so it survives configuration changes; every later
     * callback relies on it already being set.
     */
    private lateinit var viewModel: TorlaZaViewModel
    private lateinit var adapter: GreetingAdapter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AudioAliasGreetingActivity::class.java))
        }
    }

    private fun initAdapter() {
        adapter = GreetingAdapter()
        greeting_list.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TorlaZaViewModel::class.java)

        val binding = binding as ActivityAudioAliasGreetingBinding
        binding.viewModel = viewModel
        // Needed so LiveData expressions bound in the layout update the views for this activity's
        // lifecycle.
        binding.lifecycleOwner = this

        initAdapter()

        // An empty list is ignored, so the adapter keeps whatever it already shows.
        viewModel.users.observe(this, Observer { list ->
            if (list.isNotEmpty()) {
                adapter.addAll(list)
            }
        })

        greeting_all.setOnClickListener {
            MobclickAgent.onEvent(context, "voice_greet_all_clicked")
            ConversationActivity.start(this, viewModel.createAssistantUser(), greeting = true)
        }
    }

    /**
     * Runs on the main thread because it starts an activity; it is only delivered while
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGreeting(event: TorlaZaEvent) {
        ConversationActivity.start(this, event.imUser, greeting = true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the foreground.
        viewModel.loadAudioGreetings()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_alias_greeting

    class GreetingAdapter : BaseListAdapter2<IMUser>() {
        override fun getItemLayoutId(position: Int): Int = R.layout.item_audio_greeting
    }
}
