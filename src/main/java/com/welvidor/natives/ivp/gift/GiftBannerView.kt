/*
 * Shows a banner describing a gift, or otherwise an optional week-card image, in one FrameLayout
 * inflated from view_gift_panel_banner with ButterKnife-bound views. bindGiftInfo chooses the
 * description source, the icon source and which texts are visible. setWeekCardVisibility records
 * whether the week card is wanted. The two never stay up together: the week card shows only while
 * the gift banner is not visible, and a gift with a description hides the week card first.
 */
package com.welvidor.natives.ivp.gift

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo
import com.welvidor.natives.ivp.sdk.R
import com.welvidor.natives.ivp.sdk.R2
import com.umeng.analytics.MobclickAgent

import api2.UrlBuilder
import app.gift2.GiftDao
import app.dalnelin.BitmapHelper
import app.core.Logger
import app.util2.RoomNavigator

class GiftBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @BindView(R2.id.cl_gift_banner)
    lateinit var mClGiftBanner: ConstraintLayout

    @BindView(R2.id.iv_week_card_banner)
    lateinit var mIvWeekCardBanner: ImageView

    @BindView(R2.id.iv_banner_gift_icon)
    lateinit var mIvBannerGiftIcon: ImageView

    @BindView(R2.id.tv_banner_gift_desc)
    lateinit var mTvBannerGiftDesc: TextView

    @BindView(R2.id.tv_banner_gift_name)
    lateinit var mTvBannerGiftName: TextView

    @BindView(R2.id.tv_play_desc)
    lateinit var mTvBannerPlayDesc: TextView

    /**
     * Holds the last value passed to setWeekCardVisibility, which is reused when a gift without a
     * description clears the gift banner.
     */
    private var weekCardVisible = false

    init {
        initView()
    }

    private fun initView() {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_gift_panel_banner, this))
    }

    private fun updateWeekCardBanner(visiable: Boolean) {
        // The image shows only if the gift banner is not visible. The analytics event fires on
        // every such call, even when the image is already shown.
        if (visiable && mClGiftBanner.visibility != View.VISIBLE) {
            MobclickAgent.onEvent(context, "newuser_week_card_entry_visible")
            mIvWeekCardBanner.visibility = View.VISIBLE
        } else {
            mIvWeekCardBanner.visibility = View.GONE
        }

        Logger.i("showWeekCardBanner: $visiable")
    }

    fun bindGiftInfo(giftInfo: GiftInfo?) {
        if (giftInfo == null) {
            mClGiftBanner.visibility = View.GONE
        } else {
            // Gifts with category 6 take their text from GiftDao by gift id instead of from their
            // own desc field.
            val desc = if (giftInfo.giftCategoryType == 6) {
                GiftDao.queryGiftDesc(giftInfo.giftId)
            } else {
                giftInfo.desc
            }
            if (TextUtils.isEmpty(desc)) {
                // The gift banner is hidden before updateWeekCardBanner is called, which lets the
                // week card reappear, because that check reads this visibility.
                mClGiftBanner.visibility = View.GONE
                updateWeekCardBanner(weekCardVisible)
            } else {
                Logger.i(desc)
                if (mIvWeekCardBanner.visibility == View.VISIBLE) {
                    updateWeekCardBanner(false)
                }
                mClGiftBanner.visibility = View.VISIBLE
                mTvBannerGiftName.text = giftInfo.giftName
                mTvBannerGiftDesc.text = desc
                // Only gift 2563 shows its name and the play text, and clicking the play text
                // opens the web view.
                if (giftInfo.giftId == 2563) {
                    mTvBannerGiftName.visibility = View.VISIBLE
                    mTvBannerPlayDesc.visibility = View.VISIBLE
                } else {
                    mTvBannerGiftName.visibility = View.GONE
                    mTvBannerPlayDesc.visibility = View.GONE
                }
                // The icon is chosen in this order: a non-empty fileName under the gift PNG dir,
                // then a local drawable for package type 100099, and otherwise a URL built from
                // the gift id.
                if (giftInfo.fileName != null && giftInfo.fileName != "") {
                    BitmapHelper.loadUrlSafe(
                        context, mIvBannerGiftIcon, UrlBuilder.getGiftPngDir() + giftInfo.fileName
                    )
                } else if (giftInfo.packageType == 100099) {
                    mIvBannerGiftIcon.setImageResource(R.drawable.ivp_common_loot_storage)
                } else {
                    BitmapHelper.loadUrlSafe(
                        context,
                        mIvBannerGiftIcon,
                        UrlBuilder.getGiftPngUrl(giftInfo.giftId)
                    )
                }
            }
        }
    }

    @OnClick(R2.id.tv_play_desc)
    fun onClickView(view: View) {
        // The id check keeps this action to tv_play_desc, even though only that id is bound.
        if (view.id == R.id.tv_play_desc) {
            RoomNavigator.openDefaultWebView()
        }
    }

    fun setWeekCardVisibility(visiable: Boolean) {
        weekCardVisible = visiable
        updateWeekCardBanner(weekCardVisible)
    }
}
