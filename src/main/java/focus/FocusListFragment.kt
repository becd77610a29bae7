/*
 * Shows the users from the activity's relation view model as a list, and opens a private
 * conversation when a row is tapped. Loading runs as a chain: fetchBlackList is called last, each
 * black-list result starts fetchFocusList with those ids, and each focus-user result replaces the
 * adapter's rows. Rows whose user is shielded show onlineView.
 */
package focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FocusItemBinding
import app.databinding.FocusListBinding
import app.relation.RelationViewModel
import com.bumptech.glide.Glide
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.R
import com.welvidor.rongim.conversation.ConversationActivity

/**
 * 我关注的人：关注列表（先取黑名单以标出屏蔽的用户），点击进入与其私聊。
 */
class FocusListFragment : Fragment() {

    private lateinit var binding: FocusListBinding
    private lateinit var viewModel: RelationViewModel
    private val adapter = FocusAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FocusListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Scoped to the activity, not the fragment, so the view model and its data outlive this
        // view and are shared with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(RelationViewModel::class.java)
        binding.item = viewModel
        binding.focusList.layoutManager = LinearLayoutManager(requireContext())
        binding.focusList.adapter = adapter
        // Each new black-list value starts another focus fetch with those ids.
        viewModel.blackListIds.observe(viewLifecycleOwner, Observer<List<Int>> { ids ->
            viewModel.fetchFocusList(ids)
        })
        viewModel.focusUsers.observe(viewLifecycleOwner, Observer<List<IMUser>> { users ->
            adapter.setUsers(users)
        })
        // Called after both observers are attached, and it starts the chain above.
        viewModel.fetchBlackList()
        return binding.root
    }

    private inner class FocusAdapter : RecyclerView.Adapter<FocusHolder>() {
        private val users = ArrayList<IMUser>()

        /**
         * Replaces the rows with a copy of the given list and redraws all of them, so an empty
         * list clears the view.
         */
        fun setUsers(list: List<IMUser>) {
            users.clear()
            users.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FocusHolder =
            FocusHolder(FocusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = users.size

        override fun onBindViewHolder(holder: FocusHolder, position: Int) {
            val user = users[position]
            val item = holder.binding
            item.user = user
            item.position = position
            item.clickView = item.root
            item.nameText.text = user.nickname
            // Set in both branches because rows are recycled, so a row never keeps the visibility
            // it had for an earlier user.
            item.onlineView.visibility = if (user.shield) View.VISIBLE else View.GONE
            Glide.with(item.avatarView)
                .load(user.avatar)
                .placeholder(R.drawable.ivp_common_default_avatar_80)
                .into(item.avatarView)
            item.root.setOnClickListener {
                // requireActivity throws if the fragment is no longer attached when the row is
                // tapped.
                ConversationActivity.start(requireActivity(), user)
            }
        }
    }

    private class FocusHolder(val binding: FocusItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        fun newInstance() = FocusListFragment()
    }
}
