/*
 * Shows the focus and alias conversation lists as two pages of a ViewPager with tabs on top.
 * Tapping a tab sets the pager's current page. The page-change listener then calls selectTab,
 * which moves the indicator and bolds the chosen tab's title. Both tab dots are hidden when the
 * view is built.
 */
package app.conversation2

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.databinding.UserConversationListBinding
import com.welvidor.rongim.conversationlist.ConversationListType

/**
 * 普通用户的会话列表：“消息”（关注）与“语音”（马甲）两页，顶部标签切换。
 */
class UserConversationListFragment : Fragment() {

    private lateinit var binding: UserConversationListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserConversationListBinding.inflate(inflater, container, false)
        // List order sets the page index, so 0 is focus and 1 is alias, matching PAGE_FOCUS and
        // PAGE_ALIAS.
        val fragments = arrayListOf(
            ConversationListFragment.newInstance(ConversationListType.FOCUS.value),
            ConversationListFragment.newInstance(ConversationListType.ALIAS.value),
        )
        // Uses the child fragment manager, so the two pages are kept by this fragment.
        binding.conversationListPager.adapter = ConversationPagerAdapter(childFragmentManager, fragments)
        binding.conversationListPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        binding.tabFocusContainer.setOnClickListener { binding.conversationListPager.currentItem = PAGE_FOCUS }
        binding.tabAliasContainer.setOnClickListener { binding.conversationListPager.currentItem = PAGE_ALIAS }
        // Nothing in this class shows the dots again.
        binding.tabFocusPoint.visibility = View.GONE
        binding.tabAliasPoint.visibility = View.GONE
        // ViewPager does not report its first page through onPageSelected, so the starting tab is
        // styled here.
        selectTab(PAGE_FOCUS)
        return binding.root
    }

    private fun selectTab(position: Int) {
        // Any position other than 0 is styled as the alias tab.
        val focus = position == PAGE_FOCUS
        binding.tabFocusIndicator.visibility = if (focus) View.VISIBLE else View.INVISIBLE
        binding.tabAliasIndicator.visibility = if (focus) View.INVISIBLE else View.VISIBLE
        binding.tabFocus.typeface = if (focus) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.tabAlias.typeface = if (focus) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
    }

    companion object {
        private const val PAGE_FOCUS = 0
        private const val PAGE_ALIAS = 1

        fun newInstance() = UserConversationListFragment()
    }
}
