/*
 * Shows a rating bar and a group of chips for rating audio. setChipList builds checkable chips
 * from Appraise items, and the commentId of each checked chip is collected in checkList, while
 * setReadOnlyChipList shows plain, uncheckable text chips. The rating bar listener keeps
 * satisfaction in step with the bar, which getSatisfaction reads back. setRatingBarEnabled
 * switches the bar between editable and indicator-only.
 */
package com.welvidor.natives.ivp.audio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.chip.Chip
import com.welvidor.ivp.core.api.model.Appraise
import com.welvidor.natives.ivp.R
import app.databinding2.ViewAudioImpressionBinding
import app.core.Logger3

class ImpressionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ViewAudioImpressionBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_audio_impression, this, true
        )
        // The fromUser flag is ignored, so any rating the bar reports is stored, cut down by
        // toInt; a rating of 3.5 is kept as 3.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            satisfaction = rating.toInt()
        }
    }

    fun setChipList(chatList: List<Appraise>?) {
        // A null list returns early and leaves the current chips and checked ids untouched.
        chatList ?: return

        binding.chipGroup.removeAllViews()
        // Ids from the chips just removed are dropped, so checkList only reflects the new chips.
        checkList.clear()

        chatList.forEach { goodAt ->
            var chip = LayoutInflater.from(context)
                .inflate(R.layout.audio_impression_chip, binding.chipGroup, false) as Chip
            chip.text = goodAt.commentContent
            chip.setOnCheckedChangeListener(ChipCheckListener(goodAt, this))
            binding.chipGroup.addView(chip)
        }
    }

    fun setRatingBarEnabled(enable: Boolean) {
        binding.ratingBar.setIsIndicator(!enable)
    }

    fun setReadOnlyChipList(chatList: ArrayList<String>?) {
        chatList ?: return

        // checkList is not cleared here, so ids gathered by an earlier setChipList call stay
        // readable.
        binding.chipGroup.removeAllViews()
        chatList.forEach { s ->
            var chip = LayoutInflater.from(context)
                .inflate(R.layout.audio_impression_chip, binding.chipGroup, false) as Chip
            chip.text = s
            chip.isCheckable = false
            binding.chipGroup.addView(chip)
        }
    }

    fun setSatisfaction(rating: Int) {
        binding.ratingBar.rating = rating.toFloat()
    }

    class ChipCheckListener(private val appraise: Appraise, private val view: ImpressionView) :
        CompoundButton.OnCheckedChangeListener {
        /**
         * Appraises that share a commentId add it once per checked chip, and unchecking one
         * removes a single occurrence.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            Logger3.info("isChecked: $isChecked, ${buttonView.text}")
            if (isChecked) {
                view.checkList.add(appraise.commentId)
            } else {
                view.checkList.remove(appraise.commentId)
            }
        }
    }

    val checkList = ArrayList<Int>()

    // Updated only by the rating bar listener; setSatisfaction just moves the bar.
    private var satisfaction = 5

    fun getSatisfaction(): Int = satisfaction

}
