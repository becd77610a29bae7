/*
 * Hosts FocusListFragment. On creation, the activity inflates activity_focus_list through its base
 * class and puts a new fragment into focus_list_container, tagged with the fragment's simple class
 * name. The start method launches the activity from any Context.
 */
package com.welvidor.rongim.focuslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseBindingActivity
import com.welvidor.rongim.R
import focus.FocusListFragment

class FocusListActivity : BaseBindingActivity() {

    override fun getLayoutId() = R.layout.activity_focus_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFocusListFragment()
    }

    private fun showFocusListFragment() {
        val fragment = FocusListFragment.newInstance()
        // replace removes any fragment already in the container, and this runs on every onCreate,
        // so a recreated activity also gets a new fragment instance.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.focus_list_container,
                fragment,
                FocusListFragment::class.java.simpleName
            )
            .commit()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FocusListActivity::class.java))
        }
    }
}
