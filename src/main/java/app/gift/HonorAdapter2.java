/*
 * Backs a ListView of fan-ranking rows. setFansRanks refills the adapter's own list and notifies
 * the view. getView inflates a row only when no recycled view is given, caches its child views in
 * a HonorViewHolder stored as the tag, and then fills every field from the FansRankResponseInfo at
 * that position. A row whose rank index is 0 also shows a header whose icon and text depend on the
 * rank type.
 */
package app.gift;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.core.Logger2;
import app.dalnelin.BitmapHelper;
import app.util2.LevelFormatter;

public class HonorAdapter2 extends BaseAdapter {

    public static final String TAG = "MobHonorAdapter";

    public Activity activity;

    /**
     * This list object is never replaced; it is only cleared and refilled.
     */
    public ArrayList<FansRankResponseInfo> fansRanks = new ArrayList<>();

    public HonorAdapter2(Activity activity) {
        this.activity = activity;
    }

    /**
     * The elements of the argument are copied in, so later changes to the caller's list do not
     * reach the adapter until the next call. A null argument makes addAll throw.
     */
    public void setFansRanks(ArrayList<FansRankResponseInfo> fansRanks) {
        if (!this.fansRanks.isEmpty()) {
            this.fansRanks.clear();
        }

        this.fansRanks.addAll(fansRanks);

        notifyDataSetChanged();
    }

    public void loadAvatar(ImageView imageView, String url) {
        BitmapHelper.loadUrl(activity, imageView, url);
    }


    @Override
    public int getCount() {
        return fansRanks.size();
    }

    @Override
    public Object getItem(int position) {
        return fansRanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when setFansRanks changes the
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is built only for a freshly inflated row. A recycled convertView already
        // carries its holder in the tag, which is read back below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ivp_mob_rank_honor_fans_item, null);
            HonorViewHolder holder = new HonorViewHolder();
            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_rank_title);
            holder.rankImage = (ImageView) convertView.findViewById(R.id.iv_rank_img);
            holder.rankDesc = (TextView) convertView.findViewById(R.id.tv_rank_desc);
            holder.indexIcon = (ImageView) convertView.findViewById(R.id.iv_index);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_nick_name);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.richLevel = (ImageView) convertView.findViewById(R.id.iv_richlevel);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.score = (TextView) convertView.findViewById(R.id.tv_score);

            convertView.setTag(holder);
        }

        FansRankResponseInfo fansRank = fansRanks.get(position);
        Logger2.info(TAG, "user: " + fansRank.getNickName());
        HonorViewHolder holder = (HonorViewHolder) convertView.getTag();

        // Rank index 0 shows the header. Types 0 to 3 map to hour, day, week and month, and any
        // other type leaves the header image and text from whatever row was recycled.
        if (fansRank.getRankIndex() == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            switch (fansRank.getType()) {
                case 0:
                    holder.rankImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_hour);
                    holder.rankDesc.setText(activity.getString(R.string.imi_chatroom_honor_hour));
                    break;
                case 1:
                    holder.rankImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_day);
                    holder.rankDesc.setText(activity.getString(R.string.imi_chatroom_honor_day));
                    break;
                case 2:
                    holder.rankImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_week);
                    holder.rankDesc.setText(activity.getString(R.string.imi_chatroom_honor_week));
                    break;
                case 3:
                    holder.rankImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_month);
                    holder.rankDesc.setText(activity.getString(R.string.imi_chatroom_honor_month));
                    break;
                default:
                    break;
            }
        } else {
            // The header must be hidden explicitly because a recycled row may have shown it
            // before.
            holder.titleLayout.setVisibility(View.GONE);
        }

        // The rank background, level icon and VIP icon come from LevelFormatter lookups keyed by
        // rank index, level and vip.
        holder.indexIcon.setBackgroundResource(LevelFormatter.getRankBackground(fansRank.getRankIndex()));

        loadAvatar(holder.avatar, fansRank.getAvatar());
        holder.nickName.setText(fansRank.getNickName());
        holder.richLevel.setImageResource(LevelFormatter.getLevelIcon(fansRank.getLevel()));
        holder.vipIcon.setImageResource(LevelFormatter.getVipIcon(fansRank.getVip()));
        holder.score.setText(String.valueOf(fansRank.getScore()));
        return convertView;
    }

    public class HonorViewHolder {

        public RelativeLayout titleLayout;
        public ImageView rankImage;
        public TextView rankDesc;
        public ImageView indexIcon;
        public ImageView avatar;
        public TextView nickName;
        public ImageView richLevel;
        public ImageView vipIcon;
        public TextView score;

    }


}
