/*
 * Feeds a popup list of hosts that holds followed entries first and watched entries after them,
 * with a section title row at position 0 and at index mFollowNum. Callers fill the shared list and
 * then set the counts through setFollowData and setWatchedData, because getView reads those counts
 * to place and fill both titles. Each row shows a name, an avatar and a live badge whose icon
 * depends on room type. Tapping a row opens the room for type 1 or 9 and then closes the popup.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.FocusBean;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import java.util.List;

import app.dalnelin.BitmapHelper;

import app.util2.RoomNavigator;

public class FocusAdapter extends BaseAdapter {

    public IvpMainActivity mContext;
    public List<FocusBean> mList;
    /**
     * Count of followed entries at the head of mList, which is also the position where the watched
     * section and its title start.
     */
    public int mFollowNum;
    public int mWatchedNum;
    public PopupWindow mFocusWindow;
    public int mFollowLiveNum;
    public int mWatchedLiveNum;

    /**
     * The context must be an IvpMainActivity or the cast throws ClassCastException; the list is
     * kept by reference, so the caller and this adapter share the same items.
     */
    public FocusAdapter(Context context, List<FocusBean> list, PopupWindow focusWindow) {
        this.mContext = (IvpMainActivity) context;
        this.mList = list;
        this.mFocusWindow = focusWindow;
    }

    /**
     * Empties the same list object given to the constructor and redraws the popup with no rows.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FocusBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_live_focus_item, parent, false);
            holder = new ViewHolder(convertView);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A title row appears at the first entry of each section, so the counts must be set before
        // rows are drawn.
        if (position == 0 || position == mFollowNum) {
            holder.mLlTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mLlTitle.setVisibility(View.GONE);
        }
        String titleFollow = parent.getContext().getResources()
                .getString(R.string.imi_follow_title);
        String titleWatched = parent.getContext().getResources().getString(R.string.imi_watch_title);
        // When mFollowNum is 0, position 0 also equals mFollowNum, so this branch is skipped and
        // the watched title is shown instead; counts of 0 and 5 give a single watched title at row
        // 0.
        if (position == 0 && mFollowNum != 0) {
            holder.mTvTitle.setText(String.format(titleFollow, mFollowLiveNum, mFollowNum));
        } else if (position == mFollowNum) {
            holder.mTvTitle.setText(String.format(titleWatched, mWatchedLiveNum, mWatchedNum));
        }

        final FocusBean bean = mList.get(position);
        holder.mTvName.setText(bean.getNickName().trim());
        BitmapHelper
                .loadUrlSizedNoFade(mContext, holder.mIvAvatar, bean.getImageUrl(),
                        R.drawable.ivp_common_defualt_avatar_60);

        // Offline hosts hide the badge; live hosts show it, except recommended live hosts, whose
        // whole item layout is hidden.
        if (bean.getIsLive() == 0) {
            holder.mLlType.setVisibility(View.GONE);
            holder.mLlItem.setVisibility(View.VISIBLE);
        } else {
            holder.mLlType.setVisibility(View.VISIBLE);
            if (bean.getIsRecommend() == 1) {
                holder.mLlItem.setVisibility(View.GONE);
            } else {
                holder.mLlItem.setVisibility(View.VISIBLE);
                holder.mTvType.setText("直播");
                holder.mLlType.setBackgroundResource(R.drawable.shape_live_follow);
                // The icon is made visible again before the type check because a recycled row may
                // have hidden it.
                holder.mIvType.setVisibility(View.VISIBLE);
                if (bean.getRoomType() == 1) {//pc直播
                    holder.mIvType.setImageResource(R.drawable.icon_focus_pc);
                } else if (bean.getRoomType() == 9) {//手机直播
                    holder.mIvType.setImageResource(R.drawable.icon_focus_mobile);
                } else {
                    holder.mIvType.setVisibility(View.GONE);
                }
            }
        }

        // Only room types 1 and 9 open a room, but the popup is dismissed after a tap on any row.
        holder.mLlItem.setOnClickListener(v -> {
            if (bean.getRoomType() == 1) {
                RoomNavigator.openRoom(parent.getContext(), bean.getRoomId());
            } else if (bean.getRoomType() == 9) {
                // The emcee id must be numeric text, since Integer.parseInt throws
                // NumberFormatException otherwise.
                RoomNavigator
                        .enterRoom(mContext, 9, bean.getRoomId(), Integer.parseInt(bean.getEmceeId()),
                                bean.getMediaUrl());
            }
            mFocusWindow.dismiss();
        });

        return convertView;
    }

    /**
     * The first argument feeds the live count in the follow title, and the second sets mFollowNum,
     * which positions both titles.
     */
    public void setFollowData(int followNum, int focusNum, int followType) {
        mFollowLiveNum = followNum;
        mFollowNum = focusNum;
    }

    /**
     * The first argument becomes mWatchedLiveNum and the second becomes mWatchedNum, matching the
     * order used in the watched title format.
     */
    public void setWatchedData(int watchedNum, int watchedLiveNum) {
        mWatchedLiveNum = watchedNum;
        mWatchedNum = watchedLiveNum;
    }

    /**
     * Caches the row's child views once per inflated view, so getView skips findViewById on
     * recycled rows.
     */
    public static class ViewHolder {

        public View mView;
        public final View mLlTitle;
        public final TextView mTvTitle;
        public final ImageView mIvAvatar;
        public final TextView mTvName;
        public final View mLlItem;
        public final View mLlType;
        public final ImageView mIvType;
        public final TextView mTvType;

        public ViewHolder(View view) {
            this.mView = view;
            // Attaching itself as the view tag lets getView recover this holder from convertView.
            this.mView.setTag(this);
            mTvName = (TextView) mView.findViewById(R.id.tv_focus_name);
            mLlItem = mView.findViewById(R.id.ll_item);
            mLlTitle = mView.findViewById(R.id.ll_focus_title);
            mTvTitle = (TextView) mView.findViewById(R.id.tv_focus_title);
            mIvAvatar = (ImageView) mView.findViewById(R.id.iv_focus_avatar);
            mLlType = mView.findViewById(R.id.ll_focus_type);
            mIvType = (ImageView) mView.findViewById(R.id.iv_focus_type);
            mTvType = (TextView) mView.findViewById(R.id.tv_focus_type);

        }
    }
}
