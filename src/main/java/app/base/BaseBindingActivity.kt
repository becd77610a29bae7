/*
 * Provides a base activity that sets the data-binding content view, enables the action bar home
 * button, optionally registers with EventBus and applies a light status bar. Subclasses supply the
 * layout through getLayoutId and may override useEventBus or beforeOnCreate, or call
 * unLightStatusBar. beforeOnCreate runs before super.onCreate, so flags it sets are read later in
 * onCreate. onCreate also pushes the activity onto ActivityStack. showLoading, hideLoading and
 * toggleLoading share one progress view, which exists only after the first showLoading.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.common.BaseActivity
import app.core.ActivityStack
import app.util.StatusBarHelper
import com.welvidor.ivp.core.R
import com.umeng.message.PushAgent
import org.greenrobot.eventbus.EventBus

/**
 * Activity基类
 */
abstract class BaseBindingActivity : BaseActivity() {
    lateinit var context: Context
    lateinit var binding: ViewDataBinding
    /**
     * Inflating with a parent returns that parent, so this holds the content group, not the
     * loading view itself.
     */
    private var loadingLayout: View? = null
    private var loadingProgress: View? = null
    private var lightStatusBar = true

    open fun useEventBus(): Boolean {
        return false
    }

    open fun beforeOnCreate() {}

    /**
     * 设置布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * Needs binding, assigned in onCreate, and expects the root view to be a ViewGroup.
     */
    private fun addLoadingLayout() {
        var content = binding.root as ViewGroup
        // Inside a ScrollView, the loading layout goes into its single child.
        if (content is ScrollView) {
            content = content.getChildAt(0) as ViewGroup
        }
        loadingLayout = LayoutInflater.from(this).inflate(R.layout.layout_loading, content)
        loadingProgress = loadingLayout?.findViewById(R.id.loading_progress)
    }

    /**
     * Inflates the loading layout only on the first call with a positive layout ID; later calls
     * only make the progress view visible again.
     */
    fun showLoading() {
        if (getLayoutId() > 0 && loadingLayout == null) {
            addLoadingLayout()
        }
        loadingProgress?.visibility = View.VISIBLE
    }

    /**
     * Only hides the progress view; the inflated layout stays attached for reuse.
     */
    fun hideLoading() {
        loadingProgress?.visibility = View.GONE
    }

    fun toggleLoading(show: Boolean) {
        if (show) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Takes effect only if called before onCreate reaches the status bar step, for example from
     * beforeOnCreate.
     */
    open fun unLightStatusBar() {
        lightStatusBar = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        beforeOnCreate()
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().pushActivity(this)
        context = this
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        // The isRegistered check avoids a second registration; onDestroy undoes it under the same
        // useEventBus test, so that method must return the same value in both places.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        PushAgent.getInstance(this).onAppStart()
        setContentView(getLayoutId())
        // binding is assigned here, and showLoading relies on it.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        if (lightStatusBar) {
            StatusBarHelper.setLightMode(this)
            // -1 is opaque white
            StatusBarHelper.setColor(this, -1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        // The home button enabled in onCreate closes the activity; the event still goes on to the
        // superclass.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
