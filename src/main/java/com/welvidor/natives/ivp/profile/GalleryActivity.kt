/*
 * Shows a gallery list from the launching intent as a three-column grid, titled with the nickname
 * extra. The start helper writes the extras that onCreate reads. Tapping a cell opens
 * GalleryPagerActivity at the matching index, passing the full list and this screen's title.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBindingActivity
import app.base.ItemClickListener
import app.profile.GalleryAdapter
import com.welvidor.natives.ivp.R
import app.databinding2.ActivityGalleryBinding

/**
 * 作品集
 */
class GalleryActivity : BaseBindingActivity() {
    private var galleryItems: ArrayList<GalleryUiModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nickname = intent.getStringExtra("nickname")
        galleryItems = intent.getParcelableArrayListExtra(EXTRA_GALLERY_LIST)
        title = "${nickname}的作品"
        // Requires the list extra, which start always puts; without it this throws.
        setupGallery(galleryItems!!)
    }

    override fun getLayoutId() = R.layout.activity_gallery

    companion object {
        const val EXTRA_GALLERY_LIST = "gallery_list"
        fun start(context: Context, nickname: String, list: ArrayList<GalleryUiModel>) {
            val intent = Intent(context, GalleryActivity::class.java)
            intent.putExtra("nickname", nickname)
            intent.putParcelableArrayListExtra(EXTRA_GALLERY_LIST, list)
            context.startActivity(intent)
        }
    }

    private fun setupGallery(items: ArrayList<GalleryUiModel>) {
        val adapter = GalleryAdapter()
        val binding = binding as ActivityGalleryBinding
        binding.recyclerView.adapter = adapter
        val manager = GridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = manager
        adapter.addAll(items)
        adapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                var clickIndex = 0
                // Matches items by data-class equality on url, duration and cover, and the last
                // equal item wins; e.g. items A, B, A with position 0 tapped give index 2. If
                // nothing matches, the index stays 0.
                items.forEachIndexed { index, galleryUiModel ->
                    if (galleryUiModel == adapter.data[position]) {
                        clickIndex = index
                    }
                }
                GalleryPagerActivity.start(context, title.toString(), clickIndex, items)
            }
        })
    }
}
