package video

import api2.UrlBuilder
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** 一条上传过的短视频（服务端列表项）；status 1 为已审核，其它为审核中 */
class VideoInfo(
    val id: Int = 0,
    val url: String? = null,
    val cover: String? = null,
    val status: Int = 0,
    val recommendNum: Int = 0,
    val duration: String? = null
)

/** 短视频接口：列表、保存上传结果、删除 */
interface VideoApi {
    @POST("v1/video/list")
    fun videoList(@Body params: RequestBody): Observable<ResponseInfo<List<VideoInfo>>>

    @POST("v1/video/save")
    fun saveVideo(@Body params: RequestBody): Observable<ResponseInfo<Any>>

    @POST("v1/video/delete")
    fun deleteVideo(@Body params: RequestBody): Observable<ResponseInfo<Any>>

    companion object {
        fun create(): VideoApi = Retrofit.Builder()
            .baseUrl(UrlBuilder.getBasicApiUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(VideoApi::class.java)

        fun body(params: Map<String, Any?>): RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject(params).toString())
    }
}
