/*
 * Pages through a gallery list one item at a time, opening at a chosen index. beforeOnCreate sets
 * a black status bar. onCreate then reads the title, page index and list extras written by start
 * and hands the list to the pager adapter.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.base.BaseBindingActivity
import app.profile.GalleryPagerAdapter
import app.util.StatusBarUtils
import com.welvidor.natives.ivp.R
import app.databinding2.ActivityGalleryPagerBinding

class GalleryPagerActivity : BaseBindingActivity() {
    private var pageIndex = 0
    private var galleryItems: ArrayList<GalleryUiModel>? = null

    override fun beforeOnCreate() {
        super.beforeOnCreate()
        unLightStatusBar()
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent?.getStringExtra(EXTRA_TITLE)
        pageIndex = intent?.getIntExtra(EXTRA_PAGE_INDEX, 0) ?: 0
        galleryItems = intent?.getParcelableArrayListExtra(EXTRA_GALLERY_LIST)
        // The list is required: a launch without it throws IllegalArgumentException rather than
        // showing an empty pager.
        val item = galleryItems ?: throw IllegalArgumentException("must parse galleryList as argument")
        val binding = binding as ActivityGalleryPagerBinding
        val galleryPagerAdapter = GalleryPagerAdapter(supportFragmentManager, item)
        binding.pager.adapter = galleryPagerAdapter
        // Passing false jumps straight to the page without a scroll animation.
        binding.pager.setCurrentItem(pageIndex, false)
    }

    override fun getLayoutId() = R.layout.activity_gallery_pager

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_PAGE_INDEX = "page_index"
        /**
         * Has the same value as GalleryActivity's list key, so both screens read the list under
         * one name.
         */
        private const val EXTRA_GALLERY_LIST = "gallery_list"

        /**
         * Since pageIndex has a default but list comes after it, callers that skip the index must
         * pass list by name.
         */
        fun start(context: Context, title: String, pageIndex: Int = 0, list: ArrayList<GalleryUiModel>) {
            val intent = Intent(context, GalleryPagerActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_PAGE_INDEX, pageIndex)
            intent.putParcelableArrayListExtra(EXTRA_GALLERY_LIST, list)
            context.startActivity(intent)
        }
    }
}
