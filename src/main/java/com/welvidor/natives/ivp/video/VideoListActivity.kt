/*
 * Shows the user's uploaded short videos in a list and drives picking, uploading and deleting one.
 * onCreate wires a VideoViewModel whose LiveData events open dialogs or the picker.
 * setupRecyclerView fills the adapter and puts an add tile at position 0 while isFull allows it. A
 * picked video goes through onActivityResult, addUploadingItem, uploadCover and uploadVideo, which
 * upload a first-frame cover and then the file through CosUploader and pass both URLs to
 * saveVideo. The uploading flag blocks the picker and playback until a review, failure or error
 * path clears it, and selectedVideoId names the item that removeSelectedVideo drops.
 */
package com.welvidor.natives.ivp.video

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseBindingActivity
import com.welvidor.ivp.core.LoadStatus
import com.welvidor.natives.ivp.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import app.databinding2.VideoActivityBinding as ActivityVideoBinding
import app.util2.DialogUtils
import app.dalnelin.BitmapHelper
import kotlinx.coroutines.launch
import app.sheet.ActionSheet as BottomSheet
import upload.CosUploader
import upload.ShortVideoBucket
import app.util.UserSession
import app.core.Logger
import app.core.ToastUtil
import app.video.VideoAdapter
import app.video.VideoItem as VideoUiModel
import video.VideoViewModel
import java.io.File

/**
 * 视频主页接口，展示上传成功的视频列表
 */
class VideoListActivity : BaseBindingActivity() {

    companion object {
        /**
         * Passed to Matisse forResult and matched in onActivityResult to recognise the picker's
         * result.
         */
        const val videoRequestCode = 6000

        fun start(context: Context) {
            context.startActivity(Intent(context, VideoListActivity::class.java))
        }
    }

    private lateinit var videoViewModel: VideoViewModel
    private lateinit var adapter: VideoAdapter
    /**
     * Created in onCreate and given its credential through init whenever the view model emits one.
     */
    private lateinit var cosManager: CosUploader

    // 列表中视频的数量
    private var videoCount = 0;
    // 是否正在上传中
    private var uploading = false
    // 选中的视频id
    private var selectedVideoId = 0

    /**
     * The same bucket parameters are used for both the cover upload and the video upload.
     */
    private val uploadParams = ShortVideoBucket()

    override fun getLayoutId() = R.layout.activity_video

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        videoViewModel = ViewModelProvider(this).get(VideoViewModel::class.java)

        binding.lifecycleOwner = this

        (binding as ActivityVideoBinding).viewModel = videoViewModel

        setupRecyclerView()

        // LOADING and FINISHED toggle the loading view; ERROR shows a network toast and closes the
        // activity.
        videoViewModel.refreshStatus().observe(this, Observer {
            when (it) {
                LoadStatus.LOADING -> showLoading()
                LoadStatus.FINISHED -> hideLoading()
                LoadStatus.ERROR -> {
                    ToastUtil.show(R.string.imi_toast_common_net_error)
                    finish()
                }
                else -> Unit
            }
        })

        cosManager = CosUploader(this, UserSession.getUidOrDefault())

        videoViewModel.onRecordCredential().observe(this, Observer { credential ->
            cosManager.init(credential)
        })

        videoViewModel.onVideoTooLarge().observe(this, Observer { isTooLarge ->
            if (isTooLarge) {
                showTooLargeDialog()
                videoViewModel.doneTooLarge()
            }
        })

        videoViewModel.onVideoDeleted().observe(this, Observer { isDelete ->
            if (isDelete) {
                showDeleteConfirmDialog()
                videoViewModel.doneDelete()
            }
        })

        // A finished change ends the current upload; videoCount already includes the new video
        // from addUploadingItem, so this checks whether that upload reached the limit.
        videoViewModel.onChangeVideoComplete().observe(this, Observer { isReview ->
            if (isReview) {
                uploading = false
                videoViewModel.doneReview()

                if (videoViewModel.isFull(videoCount)) {
                    // 数量已达上限，去掉加号，不能再加
                    adapter.remove(0)
                }
            }
        })

        videoViewModel.deleteVideoStatus().observe(this, Observer { isSuccess ->
            if (isSuccess) {
                removeSelectedVideo()
                videoViewModel.doneDeleteStatus()
            }
        })

        // selectedVideoId is reset to 0, the id given to the uploading placeholder, so
        // removeSelectedVideo drops that placeholder rather than a saved video.
        videoViewModel.onUploadFailed().observe(this, Observer {
            showUploadFailedDialog(it)
            uploading = false
            selectedVideoId = 0
            removeSelectedVideo()
        })

        videoViewModel.onGotoVideoGallery().observe(this, Observer {
            if (it) {
                showVideoPicker()
                videoViewModel.doneGotoGallery()

                // 第一次从空视频页过来，切换布局
                val view = binding as ActivityVideoBinding
                // The list becomes visible and the empty-state root layout is hidden.
                view.videoList.visibility = View.VISIBLE
                view.rootLayout.visibility = View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the uploader when the activity is destroyed.
        cosManager.cancel()
    }

    private fun setupRecyclerView() {
        adapter = VideoAdapter()

        val view = binding as ActivityVideoBinding
        view.videoList.adapter = adapter
        view.videoList.animation = null

        (view.videoList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        adapter.setListener(object : VideoAdapter.ItemListener {
            override fun onAddClick() {
                showVideoPicker()
            }

            override fun onItemLongClick(position: Int) {
                // The cast expects long clicks to come only from video rows, not from the add
                // tile.
                val item = adapter.data[position] as VideoUiModel.Video
                selectedVideoId = item.getIdValue()
                videoViewModel.onVideoLongClick(item)
            }

            // Playback is ignored while an upload is running.
            override fun onVideoClick(accessUrl: String) {
                if (!uploading) {
                    VideoPlayActivity.start(context, accessUrl)
                }
            }
        })

        // 上传成功的远程视频列表
        videoViewModel.videoList().observe(this, Observer { items ->
            adapter.add(items)
            // videoCount counts only the received videos; the add tile inserted next is not
            // included, so when it is present videos start at position 1.
            videoCount = items.size

            if (!videoViewModel.isFull(videoCount)) {
                adapter.add(0, VideoUiModel.AddVideo())
            }
        })
    }

    private fun showUploadFailedDialog(message: String) {
        DialogUtils.showTitledDialog(context, "上传失败", message, R.string.imi_common_button_ok)
    }

    /**
     * Removes the first Video whose id equals selectedVideoId and decrements videoCount. If the
     * list is below the limit and position 0 holds a video, the add tile that was removed at the
     * limit is restored. For example, deleting one video from a full list brings the count under
     * the limit, so the tile returns at 0.
     */
    private fun removeSelectedVideo() {
        val iterator = adapter.data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is VideoUiModel.Video && item.getIdValue() == selectedVideoId) {
                iterator.remove()
                videoCount--
                // Only the first match: for id 0 that is the newest upload, at position 1.
                break
            }
        }

        adapter.notifyDataSetChanged()

        if (!videoViewModel.isFull(videoCount)) {
            if (adapter.data[0] is VideoUiModel.Video) {
                adapter.add(0, VideoUiModel.AddVideo())
            }
        }
    }

    private fun showVideoPicker() {
        // Only one upload runs at a time.
        if (uploading) {
            return
        }
        // Item 0 opens the gallery; item 1 cancels. Both dismiss the sheet.
        BottomSheet.Builder(context).addItem("选择本地视频").addItem("取消")
            .setOnItemClickListener { dialog, view, position, _ ->
                if (position == 0) {
                    launchGalleryPicker()
                }
                dialog.dismiss()
            }
            .build().show()
    }

    private fun showDeleteConfirmDialog() {
        // Confirming deletes the video chosen by the last long click; the row leaves the list only
        // after deleteVideoStatus reports success.
        DialogUtils.showCharSequenceDialog(context,
            "是否需要删除当前视频？",
            R.string.imi_delete,
            R.string.imi_common_button_cancel,
            { _, _ -> videoViewModel.deleteVideo(selectedVideoId) })
    }

    private fun showTooLargeDialog() {
        // maxSize is shown in the message as a size in megabytes.
        val size = videoViewModel.maxSize()
        DialogUtils.showStringDialog(context,
            "当前视频或图片过大，请选取小于${size}M的视频或图片。",
            R.string.imi_common_button_ok,
            { dialog, _ -> dialog.dismiss() })
    }

    private fun launchGalleryPicker() {
        // Single video selection only, so the result holds at most one path.
        Matisse.from(this)
            .choose(MimeType.ofVideo())
            .showSingleMediaType(true)
            .countable(false)
            .maxSelectable(1)
            .restrictOrientation(1)
            .forResult(videoRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's OK result is handled; null data or a null path list is ignored.
        if (requestCode == videoRequestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return
            }

            val list = Matisse.obtainPathResult(data)
            if (list != null) {
                // The first path is used because maxSelectable is 1.
                val videoPath = list[0]
                // Only a video that passes checkVideo starts an upload.
                if (videoViewModel.checkVideo(videoPath)) {
                    uploading = true

                    addUploadingItem(videoPath!!)

                    uploadCover(videoPath)
                }
            }
        }
    }

    /**
     * Inserts a placeholder with id 0 and UPLOADING status at position 1, just after the add tile,
     * which uploadVideo later reads and updates.
     */
    private fun addUploadingItem(videoPath: String) {
        val video = VideoUiModel.Video(
            0, videoPath, "", "", VideoUploadStatus.UPLOADING, 0, 0, ""
        )
        adapter.add(1, video)
        videoCount++
    }

    private fun uploadCover(url: String) {
        // The cover is the frame at time 0, saved as a timestamped PNG.
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(url)
            val coverBitmap = mmr.getFrameAtTime(0)
            val fileName = "video_cover_${System.currentTimeMillis()}.png"
            BitmapHelper.saveBitmapToCache(this, coverBitmap, fileName)
            // The path is built from externalCacheDir plus the same file name that was given to
            // saveBitmapToCache.
            val path =
                context.applicationContext.externalCacheDir.toString() + File.separator + fileName

            cosManager.upload(path, uploadParams, object : CosUploader.UploadCallback {
                override fun onComplete(accessUrl: String) {
                    uploadVideo(url, accessUrl)
                }

                override fun onProgress(progress: Int) {

                }

                // If the cover upload fails, the video still uploads, with an empty cover URL.
                override fun onError() {
                    uploadVideo(url, "")
                }
            })
        } catch (e: Exception) {
            Logger.e(e.message)
            uploading = false
            selectedVideoId = 0
            removeSelectedVideo()
        } finally {
            // Releases the retriever on both the success and the failure path.
            mmr.release()
        }
    }

    private fun uploadVideo(localPath: String, coverUrl: String) {
        // Keeps the placeholder object at position 1 so the callbacks update that same item.
        val video = adapter.data[1] as VideoUiModel.Video
        cosManager.upload(localPath, uploadParams, object : CosUploader.UploadCallback {
            override fun onComplete(accessUrl: String) {
                video.setAccessUrl(accessUrl)
                video.setProgress(0)
                video.setStatus(VideoUploadStatus.REVIEWING)

                // lifecycleScope runs on the main thread, so adapter updates started from upload
                // callbacks happen there.
                lifecycleScope.launch {
                    adapter.notifyItemChanged(1)
                }

                // 上传文件后，保存视频和封面地址
                videoViewModel.saveVideo(accessUrl, coverUrl, localPath)
            }

            override fun onProgress(progress: Int) {
                video.setProgress(progress)
                lifecycleScope.launch {
                    adapter.notifyItemChanged(1)
                }
            }

            override fun onError() {
                // Same rollback as in uploadCover, run on the main thread: the flag is cleared and
                // the placeholder is removed.
                lifecycleScope.launch {
                    uploading = false
                    selectedVideoId = 0
                    removeSelectedVideo()
                }
            }
        })
    }
}
