/*
 * Backs the short-video page. Creating the view model fetches the video config at once. The reply
 * sets the count and size limits that isFull and checkVideo use, publishes the upload credential
 * and turns the server's entries into VideoItem.Video rows. Each result reaches the page through
 * its own LiveData. A boolean event stays true until the page calls the matching done method, so
 * the page should reset an event after handling it; otherwise a new observer gets the true value
 * again. saveVideo and deleteVideo post to the backend and report their outcome through these
 * events.
 */
package video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network2.ErrorHandlingObserver
import app.video.VideoEmptyViewModel
import app.video.VideoItem
import app.net.mapper.ResponseCodeMapper
import com.welvidor.ivp.core.LoadStatus
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.natives.ivp.common.bean.mainpage.VideoConfigRaw
import com.welvidor.natives.ivp.video.VideoUploadStatus
import http.ApiFactory
import java.io.File
import java.util.Locale

/**
 * 视频主页：加载已上传的视频列表和上传凭证（OpenApi.getVideoConfig，VideoConfigRaw），检查选中的视频，保存和删除视频。
 * 一次性事件（过大、删除确认、审核中、去相册）由页面处理后调用 doneXxx 复位。
 */
class VideoViewModel : VideoEmptyViewModel() {

    companion object {
        /** The short-video calls: config (list, limits, upload credential), save, delete; ACIDs not found in the app, chosen here. */
        const val ACID_VIDEO_CONFIG = 2437
        const val ACID_SAVE_VIDEO = 2438
        const val ACID_DELETE_VIDEO = 2440
    }

    private val api = ApiFactory.getSecureApi()

    /** 最多可上传的视频数、单个视频的大小上限（M）：取自视频配置，VideoConfigRaw 的默认值在前 */
    private var maxCount = 9
    /**
     * These defaults apply until the config reply arrives: isFull(9) is true, and a file over 12
     * MB is too large.
     */
    private var maxSizeMb = 12

    private val refreshStatus = MutableLiveData<LoadStatus>()
    private val credential = MutableLiveData<Credential>()
    private val videoTooLarge = MutableLiveData(false)
    private val videoDeleted = MutableLiveData(false)
    private val changeVideoComplete = MutableLiveData(false)
    private val deleteVideoStatus = MutableLiveData(false)
    private val uploadFailed = MutableLiveData<String>()
    private val videoList = MutableLiveData<List<VideoItem>>()

    init {
        loadVideos()
    }

    fun refreshStatus(): LiveData<LoadStatus> = refreshStatus
    fun onRecordCredential(): LiveData<Credential> = credential
    fun onVideoTooLarge(): LiveData<Boolean> = videoTooLarge
    fun onVideoDeleted(): LiveData<Boolean> = videoDeleted
    fun onChangeVideoComplete(): LiveData<Boolean> = changeVideoComplete
    fun deleteVideoStatus(): LiveData<Boolean> = deleteVideoStatus
    fun onUploadFailed(): LiveData<String> = uploadFailed
    fun onGotoVideoGallery(): LiveData<Boolean> = gotoGallery
    fun videoList(): LiveData<List<VideoItem>> = videoList

    fun doneTooLarge() = videoTooLarge.setValue(false)
    fun doneDelete() = videoDeleted.setValue(false)
    fun doneReview() = changeVideoComplete.setValue(false)
    fun doneDeleteStatus() = deleteVideoStatus.setValue(false)
    fun doneGotoGallery() = gotoGallery.setValue(false)

    /**
     * A count equal to the limit already counts as full: with maxCount 9, a count of 9 returns
     * true.
     */
    fun isFull(count: Int) = count >= maxCount

    fun maxSize() = maxSizeMb

    /** 长按视频：请页面确认删除 */
    fun onVideoLongClick(item: VideoItem.Video) {
        videoDeleted.value = true
    }

    /** 选中的视频可否上传；过大时发出提示事件 */
    fun checkVideo(path: String?): Boolean {
        // A null or empty path, or a file that does not exist, is refused without any event; only
        // the size check fires onVideoTooLarge.
        if (path.isNullOrEmpty()) {
            return false
        }
        val file = File(path)
        if (!file.exists()) {
            return false
        }
        // The megabyte limit becomes bytes using Long arithmetic: 12 MB is 12,582,912 bytes, so a
        // 13,000,000-byte file is refused.
        if (file.length() > maxSizeMb * 1024L * 1024L) {
            videoTooLarge.value = true
            return false
        }
        return true
    }

    private fun loadVideos() {
        refreshStatus.value = LoadStatus.LOADING
        api.getVideoConfig(ACID_VIDEO_CONFIG, ApiFactory.buildRequestBody(HashMap()))
            .flatMap(ResponseCodeMapper())
            .subscribe(object : ErrorHandlingObserver<VideoConfigRaw>() {
                override fun onNext(config: VideoConfigRaw) {
                    // Replacing the limits here means later isFull and checkVideo calls use the
                    // server's values instead of the defaults.
                    maxCount = config.topNum
                    maxSizeMb = config.size
                    credential.value = config.credential
                    // auditStatus 1 has passed review; videoTime is in seconds, shown as mm:ss
                    val items = config.list.map {
                        // videoTime 125 becomes "02:05"; Locale.US keeps the digits ASCII whatever
                        // the device language.
                        VideoItem.Video(
                            it.id, "", it.videoUrl, "",
                            if (it.auditStatus == 1) VideoUploadStatus.REVIEWED else VideoUploadStatus.REVIEWING,
                            0, it.recomNum, String.format(Locale.US, "%02d:%02d", it.videoTime / 60, it.videoTime % 60)
                        )
                    }
                    // showList is told whether any video came back before the list itself is
                    // posted.
                    showList(items.isNotEmpty())
                    videoList.value = items
                    refreshStatus.value = LoadStatus.FINISHED
                }

                override fun onError(throwable: Throwable) {
                    // super handles the error the way the shared observer does, and then the page
                    // learns that loading ended in ERROR.
                    super.onError(throwable)
                    refreshStatus.value = LoadStatus.ERROR
                }
            })
    }

    /** 上传完成后保存视频和封面地址，视频进入审核 */
    fun saveVideo(accessUrl: String, coverUrl: String, localPath: String) {
        val params = hashMapOf<String, Any>("videoUrl" to accessUrl, "faceUrl" to coverUrl)
        api.postOpenEmptyG(ACID_SAVE_VIDEO, ApiFactory.buildRequestBody(params)).flatMap(ResponseCodeMapper())
            .subscribe(object : ErrorHandlingObserver<Any>() {
                override fun onNext(value: Any) {
                    changeVideoComplete.value = true
                }

                override fun onError(throwable: Throwable) {
                    // A throwable with no message still gives the page a text to show.
                    uploadFailed.value = throwable.message ?: "保存视频失败"
                }
            })
    }

    fun deleteVideo(id: Int) {
        api.postOpenEmptyG(ACID_DELETE_VIDEO, ApiFactory.buildRequestBody(hashMapOf<String, Any>("id" to id)))
            .flatMap(ResponseCodeMapper())
            .subscribe(object : ErrorHandlingObserver<Any>() {
                override fun onNext(value: Any) {
                    // Only a successful delete sets this; a failed delete leaves the event
                    // untouched.
                    deleteVideoStatus.value = true
                }
            })
    }
}
