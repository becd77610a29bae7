/*
 * Binds a list of FollowInfo records to rows showing an avatar, a level badge, a VIP badge, a
 * nickname and a follow/unfollow control, and sends follow toggles to the server. A tap on the
 * control calls toggleFollow with the row position read from the view's tag. toggleFollow checks
 * login and self-follow, picks the opposite state, and subscribes to a request whose reply is
 * packed into a Message and posted to the adapter's Handler. When the message's what is 1, the
 * handler writes that request's position and state into the shared fields and calls
 * updateFollowState, which flips the item's flag, shows a toast, informs Push and refreshes the
 * list; both fields are then reset to 0.
 */
package follow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.mainpage.FollowInfo;
import com.welvidor.natives.ivp.push.Push;
import com.welvidor.rongim.R;

import java.util.List;

import app.dalnelin.BitmapHelper;

import http.RtHttpClient;

import org.json.JSONObject;

import app.core.Logger2;
import app.core.ToastUtil;

import api2.RequestParams;

import app.api.ShowApi;

import app.network2.ErrorHandlingObserver;

import base.BaseActivity;

import app.util2.LevelFormatter;

public class FollowAdapter extends BaseAdapter {
    private String TAG = "FollowAdapter";
    private Context context;
    private List<FollowInfo> followList;

    /**
     * A value of 0 or below is treated as a guest and sent to login; otherwise it is compared with
     * each row's uid to block following oneself.
     */
    private int currentUserId;
    /**
     * selectedPosition and pendingFollowState hold the toggle being applied; each reply restores
     * the position and state of its own request before applying it.
     */
    private int selectedPosition = 0;
    private int pendingFollowState = 0;
    /**
     * These codes travel in Message.arg1 so the handler can tell a follow reply from an unfollow
     * reply and ignore any other message.
     */
    private final int followRequestCode = 2;
    private final int unfollowRequestCode = 3;

    public FollowAdapter(final Context context, List<FollowInfo> follows, int currentUserId) {
        this.context = context;
        // The caller's list is held by reference, so changes the caller makes to it appear on the
        // next getCount or getView.
        this.followList = follows;
        this.currentUserId = currentUserId;
    }

    @Override
    public int getCount() {
        return followList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (position > followList.size()) {
            return null;
        }
        // A new row inflates the layout and caches its child views in a ViewHolder stored as the
        // view's tag; a recycled row reuses that holder and skips the lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    com.smallmike.weimai.R.layout.ivp_common_follow_list_item, null);
            viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.levelIcon = (ImageView) view.findViewById(com.smallmike.weimai.R.id.iv_level);
            viewHolder.vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
            viewHolder.nameView = (TextView) view.findViewById(com.smallmike.weimai.R.id.tv_focus_name);
            viewHolder.attentionText = (TextView) view.findViewWithTag("tv_attention");
            viewHolder.attentionGroup = (RelativeLayout) view.findViewWithTag("attention_group");
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        BitmapHelper.loadUrl(context, viewHolder.avatar, followList.get(position).getImageUrl());
        // isAuthentication 0 picks the rich-level icon and 1 picks the level icon; any other value
        // passes 0 as the resource.
        int resource = 0;
        int isAuth = followList.get(position).getIsAuthentication();
        if (isAuth == 0) {
            resource = LevelFormatter.getRichLevelIcon(followList.get(position).getRichLevel());
        } else if (isAuth == 1) {
            resource = LevelFormatter.getLevelIcon(followList.get(position).getLevel());
        }
        viewHolder.levelIcon.setImageResource(resource);

        int vip = followList.get(position).getVip();
        // The badge is hidden explicitly when vip is 0 or below, because a recycled row may still
        // show the previous item's badge.
        if (vip > 0) {
            viewHolder.vipIcon.setImageResource(LevelFormatter.getVipIcon(vip));
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipIcon.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(followList.get(position).getNickName());
        int uid = followList.get(position).getUid();
        // For uid 100 or 101 the follow control is hidden; every other row sets it visible again,
        // since the recycled view may have been hidden before.
        if (uid == 101 || uid == 100) {
            viewHolder.attentionGroup.setVisibility(View.GONE);
        } else {
            viewHolder.attentionGroup.setVisibility(View.VISIBLE);
            int followed = followList.get(position).getIsFollowed();
            if (followed == 1) { // 已关注
                viewHolder.attentionText.setText(R.string.imi_follow_cancel_attention);
                viewHolder.attentionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (followed == 0) { // 关注
                viewHolder.attentionText.setText(R.string.imi_follow_do_attention);
            }
            // The position is stored on the view rather than captured, so a tap always acts on the
            // row the view is currently bound to.
            viewHolder.attentionGroup.setTag(position);
            viewHolder.attentionGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    toggleFollow(pos);
                }
            });
        }

        return view;
    }

    /**
     * 切换关注状态
     *
     * @param position 选择关注/选择取消关注的列表项
     */
    public void toggleFollow(int position) {
        if (position >= followList.size()) return;

        // Guests are sent to login without a request; the context must be a BaseActivity for this
        // cast to succeed.
        if (currentUserId <= 0) { // 游客要先登录
            ((BaseActivity) context).doLogin();
            return;
        }
        selectedPosition = position;
        int uid = followList.get(position).getUid();
        if (currentUserId == uid) {
            ToastUtil.showRes(R.string.imi_follow_self_tip);
            return;
        }

        // The target state is the opposite of the current one: 1 becomes 0 (unfollow), and any
        // other value becomes 1 (follow). For example, isFollowed 0 gives pendingFollowState 1,
        // request type 1025 and reply code 2.
        int isFollowed = followList.get(position).getIsFollowed();
        if (isFollowed == 1) {
            pendingFollowState = 0;
        } else {
            pendingFollowState = 1;
        }
        int type = 0;
        // These final copies are captured by the observer, so the reply describes its own request
        // even if another tap changes the shared fields before the server answers.
        final int requestPosition = position;
        final int requestState = pendingFollowState;
        if (pendingFollowState == 1) {
            type = 1025;
        } else if (pendingFollowState == 0) {
            type = 1026;
        }
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(
                RequestParams.getFollowParams(currentUserId, uid), type)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNeedLogin() {
                ((BaseActivity) getContext(FollowAdapter.this)).doLogin();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // The reply text goes in obj with what 1, or what 0 is sent with no text; arg1
                // carries the request code and arg2 the row, and the Handler does all list and
                // toast work.
                String replyText = jsonObject.toString();
                Message message = new Message();
                if (requestState == 1) {
                    message.arg1 = followRequestCode;
                } else if (requestState == 0) {
                    message.arg1 = unfollowRequestCode;
                }
                message.arg2 = requestPosition;
                if (replyText == null || replyText == "") {
                    message.what = 0;
                } else {
                    message.what = 1;
                    message.obj = replyText;
                }
                getHandler(FollowAdapter.this).sendMessage(message);
            }
        });
    }

    public final class ViewHolder {
        public ImageView avatar;
        public ImageView levelIcon;
        public ImageView vipIcon;
        public TextView nameView;
        public TextView attentionText;
        public RelativeLayout attentionGroup;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter, so the
     * adapter must be constructed on a thread that has one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int requestCode = msg.arg1;
            if (requestCode == followRequestCode || requestCode == unfollowRequestCode) {
                int resultCode = msg.what;
                // A what of 0 only shows the network error toast; the item's follow state is left
                // unchanged.
                if (resultCode == 0) { // network error
                    ToastUtil.show(getContext(FollowAdapter.this).getString(R.string.imi_toast_common_net_error));
                } else if (resultCode == 1) {
                    String result = (String) msg.obj;
                    Logger2.debug(getLogTag(FollowAdapter.this), "attention: result = " + result);
                    setSelectedPosition(FollowAdapter.this, msg.arg2);
                    setPendingFollowState(FollowAdapter.this, requestCode == followRequestCode ? 1 : 0);
                    handleFollowResult(FollowAdapter.this, result);
                }
                // After every follow or unfollow reply both fields return to 0, which serves as
                // their idle value.
                setSelectedPosition(FollowAdapter.this, 0);
                setPendingFollowState(FollowAdapter.this, 0);
            }
        }
    };

    /**
     * These static helpers let the anonymous observer and handler reach the adapter's fields and
     * methods through an explicit instance.
     */
    private static String getLogTag(FollowAdapter followAdapter) {
        return followAdapter.TAG;
    }

    private static int setPendingFollowState(FollowAdapter followAdapter, int pendingFollowState) {
        followAdapter.pendingFollowState = pendingFollowState;
        return pendingFollowState;
    }

    private static Handler getHandler(FollowAdapter followAdapter) {
        return followAdapter.handler;
    }

    private static Context getContext(FollowAdapter followAdapter) {
        return followAdapter.context;
    }

    private static void handleFollowResult(FollowAdapter followAdapter, String result) {
        followAdapter.updateFollowState(result);
    }

    private static int setSelectedPosition(FollowAdapter followAdapter, int pos) {
        followAdapter.selectedPosition = pos;
        return pos;
    }

    /**
     * Relies on the handler having just set selectedPosition and pendingFollowState from the
     * message. It stores the new state on the item, reports the target uid to Push as a string
     * with true for follow and false for unfollow, then calls notifyDataSetChanged so getView
     * redraws the control text.
     */
    private void updateFollowState(String result) {
        followList.get(selectedPosition).setIsFollowed(pendingFollowState);
        if (pendingFollowState == 1) {
            ToastUtil.show(context.getString(R.string.imi_toast_attention_following_seccess));
            Push.getInstance().focusHostId(followList.get(selectedPosition).getUid() + "", true);
        } else {
            ToastUtil.show(context.getString(R.string.imi_toast_attention_unfollowing_seccess));
            Push.getInstance().focusHostId(followList.get(selectedPosition).getUid() + "", false);
        }
        //请求成功后更新列表
        notifyDataSetChanged();
    }

}
