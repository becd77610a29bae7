/*
 * Shows the about screen bound to AboutViewModel and fills the protocol view with agreement text
 * whose links can be tapped.
 */
package com.welvidor.natives.ivp.setting

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ActivityAboutBinding
import base.BaseActivity
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.util.SpanUtils
import login.ProtocolLinks
import app.about.AboutViewModel

class AboutActivity : BaseActivity() {

    lateinit var binding: ActivityAboutBinding
    lateinit var viewModel: AboutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        viewModel = ViewModelProvider(this).get(AboutViewModel::class.java)
        binding.viewModel = viewModel
        // With a lifecycle owner set, LiveData bound in the layout can update the views.
        binding.lifecycleOwner = this

        binding.protocolView.apply {
            // The link colour is read from the cyan colour resource.
            val content = ProtocolLinks.buildAgreementText(context, context.getColor(R.color.cyan), 1)
            text = content.create()
            // Without LinkMovementMethod, the clickable spans in the text would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SpanUtils()
    }
}
