/*
 * Lists host missions with a 1-based index and the task text, and shows either a done mark or the
 * progress text depending on the task status. It can also build a share dialog whose buttons all
 * use one click listener. That listener posts a ShareHostMissionEvent on the default EventBus,
 * with a type chosen by the tapped button, and then dismisses the dialog held in shareDialog, so
 * the dialog must have been created before any click arrives.
 */
package adapter;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.common.bean.event.ShareHostMissionEvent;
import com.welvidor.natives.ivp.sdk.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import app.util.UserSession;

public class HostMissionAdapter extends BaseListAdapter<HostMissionResponse.DatasBean> {
    /**
     * Assigned only by showShareDialog and read by the click listener to dismiss the dialog after
     * a choice.
     */
    public androidx.appcompat.app.AlertDialog shareDialog;

    public HostMissionAdapter(List<HostMissionResponse.DatasBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_host_mission;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, HostMissionResponse.DatasBean bean) {

        TextView indexView = holder.findTextView(R.id.tv_item_host_mission_index);
        TextView contentView = holder.findTextView(R.id.tv_item_host_mission_content);
        TextView progressView = holder.findTextView(R.id.tv_item_host_mission_progress);
        ImageView shareIcon = holder.findImageView(R.id.iv_item_host_mission_share);
        ImageView doneIcon = holder.findImageView(R.id.iv_item_host_mission_done);

        indexView.setText(String.valueOf(position + 1));
        contentView.setText(bean.getTask());
        progressView.setText(bean.getTaskNum());

        // Status 1 replaces the progress text with the done icon, and any other status shows the
        // progress; both views get their visibility set on every bind.
        if (bean.getTaskStatus() == 1) {
            doneIcon.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        } else {
            doneIcon.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }

    }

    private void showShareDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_host_mission_share, null);
        view.findViewById(R.id.iv_host_mission_share_close).setOnClickListener(shareClickListener);
        View shareToPublic = view.findViewById(R.id.tv_host_mission_share_public);
        shareToPublic.setOnClickListener(shareClickListener);
        view.findViewById(R.id.tv_host_mission_share_wx).setOnClickListener(shareClickListener);
        view.findViewById(R.id.tv_host_mission_share_friends).setOnClickListener(shareClickListener);
        view.findViewById(R.id.tv_host_mission_share_qq).setOnClickListener(shareClickListener);

        // The public-share option appears only when UserSession reports a VIP level of 3 or more;
        // level 2, for example, hides it.
        shareToPublic.setVisibility(UserSession.getVip2() >= 3 ? View.VISIBLE : View.GONE);

        shareDialog = builder
                .setView(view)
                .create();
        // The window background is made transparent so that only the inflated layout's own
        // background is visible; getWindow may return null, which is why it is checked.
        Window window = shareDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        shareDialog.show();
    }


    public View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The type is 1 for public, 2 for the wx button, 3 for friends and 4 for qq; the close
            // button matches none of these, so its event keeps the type a new
            // ShareHostMissionEvent starts with and is posted like the others.
            ShareHostMissionEvent event = new ShareHostMissionEvent();
            if (id == R.id.tv_host_mission_share_public) {
                event.setType(1);
            } else if (id == R.id.tv_host_mission_share_wx) {
                event.setType(2);
            } else if (id == R.id.tv_host_mission_share_friends) {
                event.setType(3);
            } else if (id == R.id.tv_host_mission_share_qq) {
                event.setType(4);
            }
            // The event is posted before the dismiss, and every button, including close, dismisses
            // the dialog.
            EventBus.getDefault().post(event);
            shareDialog.dismiss();

        }
    };
}
