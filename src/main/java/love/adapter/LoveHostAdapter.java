/*
 * Binds each host entry of a love-group response into a row of the item_love_host layout, showing
 * avatar, group name, a badge with level, nickname, a wear toggle label, love value and expiry.
 * Wear and renew taps go to an optional HostActionListener set through setListener, along with the
 * row position. Avatar and nickname taps skip the listener and open the host's room directly after
 * a throttle check.
 */
package love.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.LoveHostResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.dalnelin.BitmapHelper;

import app.base.BaseListAdapter;

import app.base.CachedViewHolder;

import app.util2.ActionThrottle;

import app.util2.RoomNavigator;

public class LoveHostAdapter extends BaseListAdapter<LoveHostResponse.ListBean> {

    /**
     * Null until setListener is called; both click handlers check for null, so wear and renew taps
     * are dropped while no listener is set.
     */
    public HostActionListener listener;

    public LoveHostAdapter(List<LoveHostResponse.ListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_love_host;
    }

    public void setListener(HostActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(CachedViewHolder cachedViewHolder, int position, LoveHostResponse.ListBean item) {
        ImageView ivAvatar = cachedViewHolder.findImageView(R.id.iv_item_love_host_avatar);
        TextView tvGroupName = cachedViewHolder.findTextView(R.id.tv_item_love_group_name);
        TextView tvLoveType = cachedViewHolder.findTextView(R.id.tv_item_love_host_level);
        TextView tvNickname = cachedViewHolder.findTextView(R.id.tv_item_love_host_nick);
        TextView tvWear = cachedViewHolder.findTextView(R.id.tv_item_love_host_wear);
        TextView tvLoveValue = cachedViewHolder.findTextView(R.id.tv_item_host_love_value);
        TextView tvExpire = cachedViewHolder.findTextView(R.id.tv_item_host_love_expire);
        TextView tvRenew = cachedViewHolder.findTextView(R.id.tv_item_love_host_renew);

        BitmapHelper.loadUrl(mContext, ivAvatar, item.getAvatar());

        String groupName = item.getLoveName();
        // A null or empty name shows a fixed placeholder here. The raw name still goes to the
        // badge helper below, which hides its view when the name is empty.
        tvGroupName.setText(TextUtils.isEmpty(groupName) ? "未设置" : groupName);

        LoveTextHelper.setLoveNameAndLevel(mContext, tvLoveType, groupName, item.getLoveLv());

        // Each formatted string resource is parsed with Html.fromHtml, so markup in the resource
        // styles the inserted value.
        tvNickname.setText(Html.fromHtml(String.format(getString(R.string.love_host_format), item.getNickname())));
        // isWear 1 selects the cancel-wear label and any other value selects the wear label; the
        // same raw flag is passed to onWearClick below.
        tvWear.setText(item.getIsWear() == 1 ? "取消佩戴" : "为Ta代言");

        tvLoveValue.setText(Html.fromHtml(String.format(getString(R.string.love_mine_value_format), item.getLoveNum())));

        tvExpire.setText(Html.fromHtml(String.format(getString(R.string.love_expire_format), item.getEndTime())));

        tvWear.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWearClick(position, item.getIsWear());
            }
        });

        tvRenew.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRenewClick(position);
            }
        });

        // Avatar and nickname share one path, so both open the same room and are throttled the
        // same way.
        ivAvatar.setOnClickListener(v -> openHostRoom(item.getEmceeId()));
        tvNickname.setOnClickListener(v -> openHostRoom(item.getEmceeId()));

    }


    /**
     * Navigation is skipped whenever ActionThrottle.checkThrottle returns true; otherwise the
     * numeric id is turned into a string, e.g. 1024 becomes "1024", for RoomNavigator.
     */
    private void openHostRoom(int emceeId) {
        if (ActionThrottle.checkThrottle()) return;
        RoomNavigator.openRoom(mContext, String.valueOf(emceeId));
    }

    /**
     * Row action callbacks; the positions passed are the ones captured when the row was bound.
     */
    public interface HostActionListener {
        void onWearClick(int position, int isWear);

        void onRenewClick(int position);
    }


}
