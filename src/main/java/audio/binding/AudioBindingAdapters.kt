/*
 * Data-binding adapters that turn audio-call models into view state: avatars, nicknames, call
 * times, status icons, tag lists and action buttons. Each adapter is a static method keyed by an
 * app: attribute, and most of them do nothing when the bound value is null, so the view keeps its
 * previous state. Click handlers mostly post events on the default EventBus (direct call,
 * greeting, match call, play) for other components to handle. Order sign-up instead sends a
 * network request, and its observer updates both the button and the order state held by
 * AudioOrderManager. How history records are masked depends on the record's anonymous flag and on
 * the logged-in user's isAuthenticated value, read from UserDao at bind or click time.
 */
package audio.binding

import android.graphics.Color
import android.graphics.Rect
import android.text.format.DateUtils
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.audio.list.AudioHostTagListAdapter
import app.core.Logger3
import app.core.ScreenUtil
import app.core.ToastUtil
import app.dalnelin.BitmapHelper
import app.net.mapper.ResponseDataMapper
import app.network2.ErrorHandlingObserver
import app.util.UserDao
import app.util2.ActionThrottle
import app.util2.DateUtil
import app.util2.JsonUtils
import audio.guide.PlayEvent
import audio.guide.RecommendModel
import torlaza.TorlaZaEvent
import app.user.AvatarUrlBuilder
import chat.AudioOrderManager
import com.welvidor.ivp.core.api.model.History
import com.welvidor.ivp.core.api.model.Recommend
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.data.AudioOrder
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.audio.alias.AudioAliasInfoActivity
import com.welvidor.natives.ivp.audio.entry.AudioConnectStatus
import com.welvidor.natives.ivp.common.bean.event.AudioDirectCallEvent
import com.welvidor.natives.ivp.common.http.ApiException
import com.welvidor.rongim.message.OrderState
import com.smallmike.weimai.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import http.NetManager
import java.text.SimpleDateFormat
import java.util.Locale
import com.google.gson.reflect.TypeToken

object AudioBindingAdapters {
    @BindingAdapter("app:avatar")
    @JvmStatic
    fun setAvatar(imageView: ImageView, avatar: String?) {
        if (avatar != null) {
            BitmapHelper.loadUrl(imageView.context, imageView, AvatarUrlBuilder.build(avatar))
        }
    }

    /**
     * Shows the anonymous placeholder only when the record is anonymous (1) and the current user
     * has isAuthenticated == 1. Otherwise it loads the record's avatar URL directly, without
     * passing it through AvatarUrlBuilder as setAvatar does.
     */
    @BindingAdapter("app:historyAvatar")
    @JvmStatic
    fun bindHistoryAvatar(imageView: ImageView, callHistory: History?) {
        callHistory?.let {
            if (callHistory.anonymous == 1
                && UserDao.getUser().isAuthenticated == 1
            ) {
                imageView.setImageResource(R.drawable.audio_ananymous_avatar)
            } else {
                BitmapHelper.loadUrl(imageView.context, imageView, callHistory.avatar)
            }

            // The profile click listener is attached only for users whose isAuthenticated is 0; no
            // listener is set or removed for other users.
            if (UserDao.getUser().isAuthenticated == 0) {
                imageView.setOnClickListener {
                    AudioAliasInfoActivity.launch(
                        imageView.context,
                        callHistory.userId.toString()
                    )
                }
            }
        }
    }

    /**
     * Uses the same masking rule as bindHistoryAvatar, so the placeholder avatar and the anonymous
     * nickname always appear together.
     */
    @BindingAdapter("app:historyNickname")
    @JvmStatic
    fun bindHistoryNickname(textView: TextView, callHistory: History?) {
        callHistory?.let {
            if (callHistory.anonymous == 1
                && UserDao.getUser().isAuthenticated == 1
            ) {
                textView.text = textView.context.getString(R.string.audio_anonymous_nickname)
            } else {
                textView.text = callHistory.nickname
            }
        }
    }

    @BindingAdapter("app:historyTime")
    @JvmStatic
    fun bindHistoryTime(textView: TextView, time: Long) {
        // A timestamp of zero or less returns early and leaves whatever text the view already
        // held.
        if (time <= 0) {
            return
        }

        // The checks run from newest to oldest: today, yesterday, two days ago, then anything
        // older. For example, a call at 14:05 yesterday formats "14:05" into the
        // call_history_yesterday string, while older calls show month-day followed by the time.
        if (DateUtils.isToday(time)) {
            textView.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(time)
        } else {
            if (DateUtil.isYesterday(time)) {
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                textView.text = textView.context.getString(
                    R.string.call_history_yesterday,
                    timeFormat.format(time)
                )
            } else if (DateUtil.isTwoDaysAgo(time)) {
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                textView.text = textView.context.getString(
                    R.string.call_history_day_before_yesterday,
                    timeFormat.format(time)
                )
            } else {
                textView.text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(time)
            }
        }
    }

    @BindingAdapter("app:intVisibility")
    @JvmStatic
    fun bindIntVisibility(view: View, visibility: Int) {
        // Only exactly 1 shows the view; 0, 2 or -1 give GONE, which also frees the view's layout
        // space.
        view.visibility = if (visibility == 1) View.VISIBLE else View.GONE
    }

    @BindingAdapter("app:liveState")
    @JvmStatic
    fun bindLiveState(imageView: ImageView, liveState: Int) {
        // Unknown state values fall back to the offline icon, the same as OFFLINE.
        imageView.setImageResource(
            when (liveState) {
                AudioConnectStatus.OFFLINE.value -> R.drawable.audio_connect_offline
                AudioConnectStatus.ONLINE.value -> R.drawable.audio_connect_online
                AudioConnectStatus.BUSY.value -> R.drawable.audio_connect_busy
                else -> R.drawable.audio_connect_offline
            }
        )
    }

    @BindingAdapter("app:onMatchCall")
    @JvmStatic
    fun bindMatchCall(textView: TextView, audioCallInfo: AudioCallInfo?) {
        audioCallInfo?.let {
            // The first bind stores the view's original text in its tag, so it can be restored
            // when matchCalled becomes false again; later binds keep that first value.
            if (textView.tag == null) {
                textView.tag = textView.text
            }
            if (audioCallInfo.matchCalled) {
                textView.text = "已呼叫"
                textView.isEnabled = false
            } else {
                textView.text = textView.tag as? CharSequence ?: textView.text
                textView.isEnabled = true
            }
             // The listener is set in both branches, but Android does not deliver clicks to a
             // disabled view, so the event is posted only while the call has not been made.
             textView.setOnClickListener {
                EventBus.getDefault().post(AudioMatchCallEvent(audioCallInfo))
            }
        }
    }

    @BindingAdapter("app:orderAvatar")
    @JvmStatic
    fun bindOrderAvatar(imageView: ImageView, audioOrder: AudioOrder?) {
        audioOrder?.let {
            // Here anonymous is a boolean on the order and does not depend on the current user's
            // authentication state.
            if (audioOrder.anonymous) {
                imageView.setImageResource(R.drawable.audio_ananymous_avatar)
            } else {
                BitmapHelper.loadUrl(imageView.context, imageView, audioOrder.avatar)
            }
        }
    }

    @BindingAdapter("app:orderNickname")
    @JvmStatic
    fun bindOrderNickname(textView: TextView, audioOrder: AudioOrder?) {
        audioOrder?.let {
            if (audioOrder.anonymous) {
                textView.text = textView.context.getString(R.string.audio_anonymous_nickname)
            } else {
                textView.text = audioOrder.nickname
            }
        }
    }

    @BindingAdapter("app:recommendAvatar")
    @JvmStatic
    fun bindRecommendAvatar(imageView: ImageView, recommend: Recommend?) {
        recommend?.let {
            BitmapHelper.loadUrl(
                imageView.context,
                imageView,
                AvatarUrlBuilder.build(recommend.avatar)
            )
        }
    }

    /**
     * ActionThrottle.checkThrottle returning true means the click is dropped. The analytics event
     * is logged before the role check, so it also counts clicks from users with isAuthenticated ==
     * 1, who get a toast instead of a call. Inside apply, this is the callerId string.
     */
    @BindingAdapter("app:directCallRecommend")
    @JvmStatic
    fun bindDirectCallRecommend(textView: TextView, callerId: String?) {
        callerId?.apply {
            textView.setOnClickListener {
                if (!ActionThrottle.checkThrottle()) {
                    MobclickAgent.onEvent(textView.context, "voice_main_call_clicked")
                    if (UserDao.getUser().isAuthenticated == 1) {
                        ToastUtil.show(textView.context.getString(R.string.audio_host_not_allow_recommend_operation))
                    } else {
                        EventBus.getDefault().post(AudioDirectCallEvent(this))
                    }
                }
            }
        }
    }

    /**
     * Same throttled flow as bindDirectCallRecommend, but without the role check.
     */
    @BindingAdapter("app:directCallProfile")
    @JvmStatic
    fun bindDirectCallProfile(textView: TextView, callerId: String?) {
        callerId?.apply {
            textView.setOnClickListener {
                if (!ActionThrottle.checkThrottle()) {
                    MobclickAgent.onEvent(textView.context, "voice_profile_call_clicked")
                    EventBus.getDefault().post(AudioDirectCallEvent(this))
                }
            }
        }
    }

    /**
     * Not throttled: every click logs an event and posts a TorlaZaEvent carrying the bound user.
     */
    @BindingAdapter("app:greeting")
    @JvmStatic
    fun bindGreeting(textView: TextView, user: IMUser?) {
        user?.let {
            textView.setOnClickListener {
                MobclickAgent.onEvent(textView.context, "voice_greet_one_clicked")
                EventBus.getDefault().post(TorlaZaEvent(user))
            }
        }
    }

    /**
     * Only VALID leaves the button enabled with the gradient background. The other four listed
     * states disable it, apply the same muted color and clear the background with resource 0. A
     * state not listed here leaves the button unchanged.
     */
    private fun updateSignUpButton(signUpButton: TextView, state: Int) {
        when (state) {
            OrderState.VALID.value -> {
                signUpButton.isEnabled = true
                signUpButton.text = "报名"
                signUpButton.setTextColor(Color.WHITE)
                signUpButton.setBackgroundResource(com.welvidor.rongim.R.drawable.gradient_button_bg)
            }
            OrderState.SIGN_UP.value -> {
                signUpButton.isEnabled = false
                signUpButton.text = "已接单"
                signUpButton.setTextColor(Color.parseColor("#7b7bb8"))
                signUpButton.setBackgroundResource(0)
            }
            OrderState.TIMEOUT.value -> {
                signUpButton.isEnabled = false
                signUpButton.text = "已超时"
                signUpButton.setTextColor(Color.parseColor("#7b7bb8"))
                signUpButton.setBackgroundResource(0)
            }
            OrderState.CANCELED.value -> {
                signUpButton.isEnabled = false
                signUpButton.text = "已失效"
                signUpButton.setTextColor(Color.parseColor("#7b7bb8"))
                signUpButton.setBackgroundResource(0)
            }
            OrderState.RECEIVED.value -> {
                signUpButton.isEnabled = false
                signUpButton.text = "已接收"
                signUpButton.setTextColor(Color.parseColor("#7b7bb8"))
                signUpButton.setBackgroundResource(0)
            }
        }
    }

    @BindingAdapter("app:signUp")
    @JvmStatic
    fun bindSignUp(signUpButton: TextView, audioOrder: AudioOrder?) {
        audioOrder?.let {
            // The appearance comes from the order's current state on every bind; the click handler
            // below only changes it once the server call returns.
            updateSignUpButton(signUpButton, audioOrder.state)

            signUpButton.setOnClickListener {
                if (ActionThrottle.checkThrottle()) {
                    return@setOnClickListener
                }

                // The request body carries only inviteId and is wrapped by NetManager.toAudioBody
                // before sending.
                val parameter: MutableMap<String, Any> = HashMap()
                parameter["inviteId"] = audioOrder.inviteId

                // The observer receives the order and the button so the response can update the
                // same view that was bound.
                NetManager.defaultApi()
                    .getReceivedJoinMore(NetManager.toAudioBody(parameter))
                    .flatMap(ResponseDataMapper())
                    .subscribe(SignUpObserver(audioOrder, signUpButton))
            }
        }
    }

    /**
     * Routes both a successful response and ApiException code 100018 to markSignedUp; every other
     * error goes to the base ErrorHandlingObserver handling.
     */
    private class SignUpObserver(
        val order: AudioOrder,
        val signUpButton: TextView
    ) : ErrorHandlingObserver<Any>() {
        override fun onNext(value: Any) {
            Logger3.i("Audio sign up success: " + order.inviteId)
            markSignedUp(order.inviteId, signUpButton)
        }

        override fun onResultError(e: ApiException?) {
            if (e?.code == 100018) {
                // Treated the same as a successful sign-up
                markSignedUp(order.inviteId, signUpButton)
            } else {
                super.onResultError(e)
            }
        }
    }

    /**
     * Updates the button and the state stored by AudioOrderManager under this inviteId, so others
     * that read that manager see SIGN_UP. The AudioOrder object's own state field is not changed
     * here.
     */
    private fun markSignedUp(inviteId: String, signUpButton: TextView) {
        val state = OrderState.SIGN_UP.value
        updateSignUpButton(signUpButton, state)
        AudioOrderManager.INSTANCE.updateOrderState(inviteId, state)
    }

    @BindingAdapter("app:impressionList")
    @JvmStatic
    fun bindImpressionList(recyclerView: RecyclerView, data: ArrayList<String>?) {
        // Each bind creates a new adapter and replaces any adapter already on the RecyclerView.
        data?.let {
            val listAdapter = AudioHostTagListAdapter()
            recyclerView.adapter = listAdapter
            listAdapter.submitList(data)
        }
    }

    @BindingAdapter("app:tagList")
    @JvmStatic
    fun bindTagList(recyclerView: RecyclerView, tagListText: String?) {
        tagListText?.let {
            // An empty string is skipped. Otherwise the text is parsed as a JSON array of strings,
            // so ["a","b"] becomes two tag items.
            if (tagListText.isNotEmpty()) {
                val listAdapter = AudioHostTagListAdapter()
                recyclerView.adapter = listAdapter
                val impressionList = JsonUtils.fromJsonList<String>(tagListText, object : TypeToken<List<String>?>() {}.type)
                listAdapter.submitList(impressionList)
            }
        }
    }

    @BindingAdapter("app:playAudio")
    @JvmStatic
    fun bindPlayAudio(textView: TextView, playingRecommend: RecommendModel?) {
        playingRecommend?.let {
            // Assumes the button's parent is a View; that parent holds a single touchDelegate, so
            // each bind replaces the previous one.
            val parent = textView.parent as View
            val touchDelegateRange = ScreenUtil.dp2px(textView.context, 10f)
            // Enlarge the touch area of the play button
            parent.post {
                val playDelegate = Rect()
                textView.getHitRect(playDelegate)
                playDelegate.top -= touchDelegateRange
                playDelegate.bottom += touchDelegateRange
                playDelegate.left -= touchDelegateRange
                playDelegate.right += touchDelegateRange
                parent.touchDelegate = TouchDelegate(playDelegate, textView)
            }
            // The button is hidden when the recommendation has no audio URL, but its text, icon
            // and listener are still set.
            textView.isVisible = playingRecommend.recommend.audioUrl.isNotEmpty()
            val imageResId = if (playingRecommend.isPlaying) {
                R.drawable.audio_recommend_pause
            } else {
                R.drawable.audio_recommend_play
            }
            // A negative playingSecond is treated as "not playing", so the total duration is
            // shown: -1 with a duration of 30 shows "30", while 5 shows "5".
            val time = if (playingRecommend.playingSecond < 0) {
                playingRecommend.recommend.audioDuration
            } else {
                playingRecommend.playingSecond
            }
            textView.text = time.toString()
            textView.setCompoundDrawablesWithIntrinsicBounds(imageResId, 0, 0, 0)
            // The click posts the whole model in a PlayEvent; this adapter only reflects isPlaying
            // and does not change it.
            textView.setOnClickListener {
                MobclickAgent.onEvent(textView.context, "voice_audition_clicked", "recommend")
                EventBus.getDefault().post(PlayEvent(playingRecommend))
            }
        }
    }
}
