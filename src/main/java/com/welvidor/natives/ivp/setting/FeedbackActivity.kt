/*
 * Lets the user type feedback and send it from the action bar. The send item passes uid and the
 * input text to FeedbackViewModel.submitFeedback. The activity closes itself once submitSuccess
 * emits true; false or null leaves it open.
 */
package com.welvidor.natives.ivp.setting

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ActivityFeedbackBinding
import base.BaseActivity
import com.welvidor.natives.ivp.R
import viewmodel.FeedbackViewModel

class FeedbackActivity : BaseActivity() {

    lateinit var feedbackBinding: ActivityFeedbackBinding
    lateinit var viewModel: FeedbackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        feedbackBinding.viewModel = viewModel
        // The lifecycle owner lets LiveData bound in the layout refresh the views.
        feedbackBinding.lifecycleOwner = this

        // Observing with this activity as owner stops updates once it is destroyed.
        viewModel.submitSuccess.observe(this, Observer { isTerminateEvent ->
            if (isTerminateEvent == true) {
                finish()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the send item from the send_actionbar menu to the action bar.
        menuInflater.inflate(R.menu.send_actionbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_send -> {
                sendFeedback()
                // Returning true marks the send item as handled, so the base class does not see
                // it.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun sendFeedback() {
        viewModel.submitFeedback(uid, feedbackBinding.contentInput.text.toString())
    }
}
