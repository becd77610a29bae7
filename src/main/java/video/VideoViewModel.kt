package video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network2.ErrorHandlingObserver
import app.video.VideoEmptyViewModel
import app.video.VideoItem
import com.welvidor.ivp.core.LoadStatus
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import com.welvidor.natives.ivp.common.http.ApiException
import com.welvidor.natives.ivp.video.VideoUploadStatus
import http.ApiFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * 视频主页：加载已上传的视频列表，检查选中的视频，取上传凭证，保存和删除视频。
 * 一次性事件（过大、删除确认、审核中、去相册）由页面处理后调用 doneXxx 复位。
 */
class VideoViewModel : VideoEmptyViewModel() {

    companion object {
        /** 最多可上传的视频数 */
        const val MAX_VIDEO_COUNT = 6

        /** 单个视频的大小上限，单位 M */
        const val MAX_VIDEO_SIZE_MB = 50
    }

    private val api = VideoApi.create()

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
        fetchCredential()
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

    fun isFull(count: Int) = count >= MAX_VIDEO_COUNT

    fun maxSize() = MAX_VIDEO_SIZE_MB

    /** 长按视频：请页面确认删除 */
    fun onVideoLongClick(item: VideoItem.Video) {
        videoDeleted.value = true
    }

    /** 选中的视频可否上传；过大时发出提示事件 */
    fun checkVideo(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val file = File(path)
        if (!file.exists()) {
            return false
        }
        if (file.length() > MAX_VIDEO_SIZE_MB * 1024L * 1024L) {
            videoTooLarge.value = true
            return false
        }
        return true
    }

    private fun loadVideos() {
        refreshStatus.value = LoadStatus.LOADING
        request(api.videoList(VideoApi.body(emptyMap())), object : ErrorHandlingObserver<List<VideoInfo>>() {
            override fun onNext(list: List<VideoInfo>) {
                val items = list.map {
                    VideoItem.Video(
                        it.id, "", it.url ?: "", it.cover ?: "",
                        if (it.status == 1) VideoUploadStatus.REVIEWED else VideoUploadStatus.REVIEWING,
                        0, it.recommendNum, it.duration ?: ""
                    )
                }
                showList(items.isNotEmpty())
                videoList.value = items
                refreshStatus.value = LoadStatus.FINISHED
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                refreshStatus.value = LoadStatus.ERROR
            }
        })
    }

    private fun fetchCredential() {
        request(ApiFactory.defaultApi().getCosToken(VideoApi.body(emptyMap())),
            object : ErrorHandlingObserver<Credential>() {
                override fun onNext(value: Credential) {
                    credential.value = value
                }
            })
    }

    /** 上传完成后保存视频和封面地址，视频进入审核 */
    fun saveVideo(accessUrl: String, coverUrl: String, localPath: String) {
        val params = mapOf("url" to accessUrl, "cover" to coverUrl)
        request(api.saveVideo(VideoApi.body(params)), object : ErrorHandlingObserver<Any>() {
            override fun onNext(value: Any) {
                changeVideoComplete.value = true
            }

            override fun onError(throwable: Throwable) {
                uploadFailed.value = throwable.message ?: "保存视频失败"
            }
        })
    }

    fun deleteVideo(id: Int) {
        request(api.deleteVideo(VideoApi.body(mapOf("id" to id))), object : ErrorHandlingObserver<Any>() {
            override fun onNext(value: Any) {
                deleteVideoStatus.value = true
            }
        })
    }

    private fun <T> request(call: Observable<ResponseInfo<T>>, observer: ErrorHandlingObserver<T>) {
        call.flatMap { info ->
            if (info.code != 100000) {
                Observable.error<T>(ApiException(info.code, info.message))
            } else {
                @Suppress("UNCHECKED_CAST")
                Observable.just(info.data ?: (Any() as T))
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
