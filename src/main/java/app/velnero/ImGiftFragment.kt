/*
 * Shows a list of gifts, passed in through the arguments, as a single-selection list and reports
 * the chosen gift to a parent VelneRoDialog. newInstance stores the list in the arguments, and
 * onAttach reads it back. onCreateView then builds the adapter, preselects the first gift and
 * reports it. Clicks go through onItemClick to selectItem, which moves the selected flag between
 * adapter items and rebinds only the two affected rows. previousIndex, selectedIndex and
 * selectedGift together track the current choice.
 */
package app.velnero

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.ItemClickListener
import app.base.BaseFragment
import app.databinding.ImGiftBinding
import com.welvidor.natives.ivp.audio.gift.VelneRoModel
import com.smallmike.weimai.R

class ImGiftFragment : BaseFragment(), ItemClickListener {
    private lateinit var binding: ImGiftBinding
    private lateinit var adapter: VelneRoAdapter
    /**
     * Set in onAttach; initRecycler expects it to be non-null.
     */
    private var gifts: ArrayList<VelneRoModel>? = null
    private var previousIndex = 0
    private var selectedIndex = 0
    private var selectedGift: VelneRoModel? = null

    /**
     * Only a parent VelneRoDialog is told; under any other parent this does nothing.
     */
    private fun notifyParentSelected() {
        (parentFragment as? VelneRoDialog)?.selectGift(selectedGift)
    }

    /**
     * Does nothing when the already-selected position is tapped. Example: with index 0 selected,
     * tapping 2 clears item 0, marks item 2, and rebinds rows 0 and 2.
     */
    private fun selectItem(position: Int) {
        if (selectedIndex != position) {
            previousIndex = selectedIndex
            selectedIndex = position
            adapter.getData()[previousIndex].selected = false
            adapter.notifyItemChanged(previousIndex)
            adapter.getData()[selectedIndex].selected = true
            adapter.notifyItemChanged(selectedIndex)
            selectedGift = adapter.getData()[selectedIndex]
        }
    }

    private fun initRecycler() {
        adapter = VelneRoAdapter()
        binding.recyclerImGift.adapter = adapter
        binding.recyclerImGift.animation = null
        (binding.recyclerImGift.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // An empty list leaves selectedGift null and sends nothing to the parent.
        if (gifts!!.isNotEmpty()) {
            gifts!![0].selected = true
            adapter.setData(gifts!!)
            selectedGift = adapter.getData()[0]
            notifyParentSelected()
        }

        adapter.setOnItemClickListener(this)
    }

    /**
     * The parent is told even when the tapped item was already selected.
     */
    override fun onItemClick(view: View?, pos: Int) {
        selectItem(pos)
        notifyParentSelected()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so the list is ready when initRecycler reads it.
        gifts = arguments?.getParcelableArrayList(ARG_GIFT_LIST)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_im_gift, container, false)
        initRecycler()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The key shared by newInstance and onAttach.
         */
        const val ARG_GIFT_LIST = "im_gift"

        fun newInstance(gifts: ArrayList<VelneRoModel>): ImGiftFragment {
            val fragment = ImGiftFragment()
            val args = Bundle()
            args.putParcelableArrayList(ARG_GIFT_LIST, gifts)
            fragment.arguments = args
            return fragment
        }
    }
}

// The binding copy calls the recycler_im_gift view giftList.
private val ImGiftBinding.recyclerImGift get() = giftList
