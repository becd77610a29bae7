/*
 * Binds each PK pairing row, placing the sending host on the left and the receiving host on the
 * right. Each row shows split trapezoid images, the score bar, avatars and room names with level
 * icons, and a tap on either half opens that side's room. The room ids come from the pairing's
 * pkId, split on '-'.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.response.PkListResponse;
import com.welvidor.natives.ivp.widget.PkScoreView;
import com.welvidor.natives.ivp.widget.TrapezoidView;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.dalnelin.BitmapHelper;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import app.core.ScreenUtil;

import app.util2.RoomNavigator;
import app.util2.LevelFormatter;

public class PKAdapter extends BaseListAdapter<PkListResponse.ListBean> {

    /**
     * Side length in pixels of the level icons, 8 dp; it is set in getItemLayoutId, so bindData
     * relies on that method having run first.
     */
    public int mHostLevelSize;

    public PKAdapter(List<PkListResponse.ListBean> mList) {
        super(mList);
    }

    @Override
    public int getItemLayoutId(int position) {
        mHostLevelSize = ScreenUtil.dpToPx(mContext, 8);
        return R.layout.item_pk;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, PkListResponse.ListBean item) {
        TrapezoidView tvPk = (TrapezoidView) holder.getView(R.id.trapezoidView_item_pk);
        PkScoreView pvPk = (PkScoreView) holder.getView(R.id.score_item_pk);
        ImageView ivAvatarA = holder.findImageView(R.id.iv_item_pk_avatar_left);
        ImageView ivAvatarB = holder.findImageView(R.id.iv_item_pk_avatar_right);
        TextView tvNickA = holder.findTextView(R.id.tv_item_pk_nick_a);
        TextView tvNickB = holder.findTextView(R.id.tv_item_pk_nick_b);

        PkListResponse.ListBean.InfoBean sendInfo = item.getSendInfo();
        PkListResponse.ListBean.InfoBean recvInfo = item.getRecvInfo();

        tvPk.setHostAvatar(sendInfo.getMobileLiveAvatar(), recvInfo.getMobileLiveAvatar());
        pvPk.setScore(item.getSendScore(), item.getRecvScore());
        BitmapHelper.loadUrl(mContext, ivAvatarA, sendInfo.getPhoneAvatar());
        BitmapHelper.loadUrl(mContext, ivAvatarB, recvInfo.getPhoneAvatar());

        tvNickA.setText(sendInfo.getRoomName());
        tvNickB.setText(recvInfo.getRoomName());
        Drawable drawableA = ContextCompat.getDrawable(mContext, LevelFormatter
                .getLevelIconRes(sendInfo.getLevel()));
        // getDrawable can return null for a missing resource; otherwise bounds must be set,
        // because setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the bounds
        // already on the drawable.
        if (drawableA != null) {
            drawableA.setBounds(0, 0, mHostLevelSize, mHostLevelSize);
        }
        Drawable drawableB = ContextCompat.getDrawable(mContext, LevelFormatter
                .getLevelIconRes(recvInfo.getLevel()));
        if (drawableB != null) {
            drawableB.setBounds(0, 0, mHostLevelSize, mHostLevelSize);
        }
        // The sender's icon goes before its name and the receiver's after it, mirroring the two
        // sides.
        tvNickA.setCompoundDrawables(drawableA, null, null, null);
        tvNickB.setCompoundDrawables(null, null, drawableB, null);

        String pkId = item.getPkId();
        // pkId holds two room ids joined by '-'; with "123-456", a left tap opens 123 and a right
        // tap opens 456. Without a '-', the array has one entry and a right tap throws
        // ArrayIndexOutOfBoundsException.
        String[] strings = pkId.split("-");
        tvPk.setOnTrapezoidListener(new TrapezoidView.OnTrapezoidListener() {
            @Override
            public void onClickRight() {
                RoomNavigator.openRoomThrottled(strings[1]);
            }

            @Override
            public void onClickLeft() {
                RoomNavigator.openRoomThrottled(strings[0]);
            }
        });
    }
}
