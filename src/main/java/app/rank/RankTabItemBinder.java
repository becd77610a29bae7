/*
 * Binds rows of a rank list that starts its numbering at row 3. Every row sets name, avatar and
 * number first, then changes its look and click target according to the one rank type fixed at
 * construction. Type 1 opens the user's profile with the rich-level icon. Types 2 and 4 show live
 * status and open the user's room. Type 5 shows a sent-gift line, opens the profile and loads a
 * gift picture into the avatar view. A single shared attach listener starts the live icon
 * animation whenever such a view is attached to a window.
 */
package app.rank;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Dimension;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;
import app.util2.LevelFormatter;
import app.util2.RoomNavigator;

import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.profile.ProfileActivity;
import com.smallmike.weimai.R;

import java.util.List;

import api2.UrlBuilder;

public class RankTabItemBinder extends BaseListAdapter<RankTabBean> {

    /**
     * Final, so every row of one adapter takes the same bindData branch. Types 1, 2, 4 and 5 have
     * their own branch; any other value sets only the common fields.
     */
    public final int rankType;

    public RankTabItemBinder(List<RankTabBean> rankTabBeans, int rankType) {
        super(rankTabBeans);
        this.rankType = rankType;
    }

    /** Starts a view's live animation (its background) when the view is attached; one instance serves every live icon. */
    public static final View.OnAttachStateChangeListener LIVE_ANIM_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // The cast relies on the background being an AnimationDrawable, which updateLiveStatus
            // sets just before it adds this listener.
            AnimationDrawable drawable = (AnimationDrawable) v.getBackground();
            drawable.start();
        }

        // Nothing is done on detach, so the animation is not stopped here.
        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };

    /**
     * A status of 1 shows the icon and live label and sets up the animation; any other value hides
     * both views.
     */
    private void updateLiveStatus(ImageView isLive, TextView tv_is_live, int isLiveStatus) {
        // 1 直播中，0 未直播
        if (isLiveStatus == 1) {
            isLive.setVisibility(View.VISIBLE);
            tv_is_live.setVisibility(View.VISIBLE);
            isLive.setBackgroundResource(R.drawable.ivp_rank_anim_live);
            // Removing first keeps a recycled row from holding the shared listener twice, which
            // would start the animation twice on each attach.
            isLive.removeOnAttachStateChangeListener(LIVE_ANIM_LISTENER);
            isLive.addOnAttachStateChangeListener(LIVE_ANIM_LISTENER);
            tv_is_live.setText(mContext.getResources().getString(com.welvidor.rongim.R.string.imi_rank_live_true));
        } else {
            // clearAnimation affects view animations only; the background drawable and the attach
            // listener set in the other branch stay on the view.
            isLive.clearAnimation();
            isLive.setVisibility(View.GONE);
            tv_is_live.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the row's views through the holder, fills in the common fields, then applies the
     * settings for this adapter's rank type.
     */
    @Override
    public void bindData(CachedViewHolder holder, int position, RankTabBean data) {
        ImageView iv_index = holder.findImageView(com.welvidor.rongim.R.id.iv_index);
        ImageView iv_level = holder.findImageView(R.id.iv_level);
        ImageView iv_avatar = holder.findImageView(com.welvidor.rongim.R.id.iv_avatar);
        TextView tv_nick_name = holder.findTextView(com.welvidor.rongim.R.id.tv_nick_name);
        TextView tv_gift_name = holder.findTextView(R.id.tv_gift_name);
        TextView tv_index = holder.findTextView(R.id.tv_index);

        ImageView iv_is_live = holder.findImageView(R.id.iv_is_live);
        TextView tv_is_live = holder.findTextView(R.id.tv_is_live);
        tv_nick_name.setText(data.getNickname());

        BitmapHelper.loadUrl(mContext, iv_avatar, data.getImgUrl());
        //从第3排开始编号
        tv_index.setText(String.valueOf(position + 3));
        switch (rankType) {
            case 1: //富豪榜
                iv_level.setImageResource(LevelFormatter.getRichLevelIcon(data.getRichLevel()));
                holder.itemView.setOnClickListener(v -> {
                    ProfileActivity.launcher.start(mContext, data.getUserId(), data.getNickname());
                });
                break;
            case 2: //明星榜
                updateLiveStatus(iv_is_live, tv_is_live, data.getIsLive());
                iv_level.setImageResource(LevelFormatter.getLevelIcon(data.getLevel()));
                holder.itemView.setOnClickListener(v -> RoomNavigator.openRoom(mContext, data.getRoomId()));
                break;
            // Only this branch hides the index image, and only types 4 and 5 make the gift line
            // visible and change text sizes and colors. Because the type is fixed per adapter,
            // these settings never mix with another type's rows.
            case 4: //收到礼物
                iv_index.setVisibility(View.GONE);
                updateLiveStatus(iv_is_live, tv_is_live, data.getIsLive());
                iv_level.setImageResource(LevelFormatter.getLevelIcon(data.getLevel()));
                tv_gift_name.setTextSize(Dimension.SP, 12);
                tv_nick_name.setTextSize(Dimension.SP, 14);
                tv_gift_name.setTextColor(mContext.getResources()
                        .getColor(com.welvidor.rongim.R.color.imi_new_text_black));
                tv_nick_name.setTextColor(mContext.getResources()
                        .getColor(com.welvidor.rongim.R.color.imi_new_text_black));
                tv_gift_name.setVisibility(View.VISIBLE);
                // Builds text such as "收到" + gift name + count + "个" from the bean fields.
                tv_gift_name.setText("收到" + data.getGiftName() + data.getGiftNum() + "个");
                holder.itemView.setOnClickListener(v -> RoomNavigator.openRoom(mContext, data.getRoomId()));
                break;
            case 5: //送出礼物
                iv_level.setImageResource(LevelFormatter.getRichLevelIcon(data.getRichLevel()));
                tv_gift_name.setTextSize(Dimension.SP, 12);
                tv_nick_name.setTextSize(Dimension.SP, 14);
                tv_gift_name.setTextColor(mContext.getResources()
                        .getColor(com.welvidor.rongim.R.color.imi_new_text_black));
                tv_nick_name.setTextColor(mContext.getResources()
                        .getColor(com.welvidor.rongim.R.color.imi_new_text_black));
                tv_gift_name.setVisibility(View.VISIBLE);
                tv_gift_name.setText("送出" + data.getGiftName() + data.getGiftNum() + "个");
                holder.itemView.setOnClickListener(v -> {
                    ProfileActivity.launcher.start(mContext, data.getUserId(), data.getNickname());
                });
                // Converts the gift serial with Integer.valueOf; a value that cannot be converted
                // throws here.
                String url = UrlBuilder.getGiftGifUrl(Integer.valueOf(data.getGiftSn()));
                // Reuses the avatar view for the gift picture, with a default gift drawable; this
                // load is requested after the user image load above.
                BitmapHelper.loadUrlSized(mContext, iv_avatar, url, R.drawable.ivp_rank_gift_default);
                break;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.item_rank_tab;
    }
}
