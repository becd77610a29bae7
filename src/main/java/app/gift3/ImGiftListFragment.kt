/*
 * Shows one page of gifts from the list passed in its arguments and keeps a single item marked as
 * selected. Each time the page is set up or a gift is clicked, it reports the selected gift to the
 * parent BaseGiftDialog. It also listens for a sticky GiftPayTypeEvent, which switches every shown
 * gift between conch and normal pricing.
 */
package app.gift3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.ItemClickListener
import app.databinding.ImGiftBinding
import com.welvidor.rongim.R
import com.welvidor.rongim.gift.IMGiftItem
import com.trello.rxlifecycle3.components.support.RxFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼物列表页
 */
class ImGiftListFragment : RxFragment(), ItemClickListener {

    private lateinit var binding: ImGiftBinding
    private lateinit var adapter: GiftAdapter
    private var gifts: ArrayList<IMGiftItem>? = null
    /**
     * selectedIndex and previousIndex are positions in adapter.currentList; previousIndex is only
     * used to clear the old mark.
     */
    private var selectedIndex = 0
    private var previousIndex = 0
    private var selectedGift: IMGiftItem? = null

    companion object {
        const val ARG_GIFT_LIST = "im_gift"
        fun newInstance(gifts: ArrayList<IMGiftItem>): ImGiftListFragment {
            val fragment = ImGiftListFragment()
            val args = Bundle()
            args.putParcelableArrayList(ARG_GIFT_LIST, gifts)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gifts = arguments?.getParcelableArrayList(ARG_GIFT_LIST)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_im_gift, container, false)
        setupRecycler()
        // Registering after setupRecycler matters because a pending sticky event is delivered
        // during register and uses adapter.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Clicking the already selected gift changes nothing here. For example, with 0 selected, a
     * click on 3 clears item 0, marks item 3, and redraws only those two rows.
     */
    private fun selectGift(index: Int) {
        if (selectedIndex != index) {
            previousIndex = selectedIndex
            selectedIndex = index

            // The items are flagged in place, so explicit notifyItemChanged calls are needed to
            // redraw them.
            adapter.currentList[previousIndex].selected = false
            adapter.notifyItemChanged(previousIndex)
            adapter.currentList[selectedIndex].selected = true
            adapter.notifyItemChanged(selectedIndex)
            selectedGift = adapter.currentList[selectedIndex]
        }
    }

    /**
     * The parent must be a BaseGiftDialog, or the cast throws a ClassCastException.
     */
    private fun dispatchSelectedGift() {
        (parentFragment as BaseGiftDialog).onGiftSelected(selectedGift)
    }

    private fun setupRecycler() {
        adapter = GiftAdapter()
        binding.giftList.adapter = adapter
        binding.giftList.animation = null
        (binding.giftList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The arguments must hold a list. The gift at selectedIndex (0 on first creation) is marked
        // before submitting so it renders selected. On an empty list nothing is selected and the parent
        // is never told.
        if (gifts!!.size > 0) {
            gifts!![selectedIndex].selected = true
            adapter.submitList(gifts)
            selectedGift = adapter.currentList[selectedIndex]
            dispatchSelectedGift()
        }
        adapter.setOnItemClickListener(this)
    }

    override fun onItemClick(view: View?, position: Int) {
        selectGift(position)
        // The gift is sent to the parent even when the click did not change the selection.
        dispatchSelectedGift()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onChangePayType(payTypeEvent: GiftPayTypeEvent) {
        for (gift in adapter.currentList) {
            // A type value of 1 turns on conch pricing, and any other value turns it off, for
            // every gift on this page.
            gift.useConch = payTypeEvent.getTypeValue() == 1
        }
        adapter.notifyDataSetChanged()
        // Removing the sticky event means a fragment that registers later will not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(payTypeEvent)
    }
}
