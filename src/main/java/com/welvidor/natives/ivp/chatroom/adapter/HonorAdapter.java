/*
 * Binds a sectioned honor list: header rows show a rank icon and a caption, and content rows are
 * either a horizontal strip of badges (type 1) or one fan ranking entry (type 2). Each item's type
 * picks both the layout registered in the constructor and the branch taken in convert.
 */
package com.welvidor.natives.ivp.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorItem;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.dalnelin.BitmapHelper;

import app.base.BaseListAdapter;

import adapter.HonorBadgeAdapter;

import app.util2.LevelFormatter;

public class HonorAdapter extends BaseSectionMultiItemQuickAdapter<HonorItem, BaseViewHolder> {

    /**
     * layoutResId is the layout for section header rows, while the two content types each get
     * their own layout.
     */
    public HonorAdapter(int layoutResId, List<HonorItem> data) {
        super(layoutResId, data);
        addItemType(1, R.layout.layout_honor_badges);
        addItemType(2, R.layout.item_honor_section_content);
    }

    @Override
    public void convertHead(BaseViewHolder helper, HonorItem item) {
        helper.setImageResource(R.id.iv_rank_img, item.getIconRes());
        helper.setText(R.id.tv_rank_desc, item.header);
    }

    @Override
    public void convert(BaseViewHolder helper, HonorItem item) {

        switch (helper.getItemViewType()) {
            case 1:
                List<HonorBadgeResponseInfo> badgeInfo = item.getBadgeInfo();
                RecyclerView recyclerBadges = helper.getView(R.id.recycler_badges);
                // A new layout manager and badge adapter are created on every bind, so a recycled
                // row never keeps the previous item's badges.
                recyclerBadges.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                BaseListAdapter<HonorBadgeResponseInfo> badgeAdapter = new HonorBadgeAdapter(new ArrayList<>());
                badgeAdapter.addAll(badgeInfo);
                recyclerBadges.setAdapter(badgeAdapter);
                break;

            case 2:
                // Registers the row root for the adapter's child click callback, so taps go to
                // whatever listener was set on this adapter.
                helper.addOnClickListener(R.id.ll_item_honor_root);
                FansRankResponseInfo fansInfo = item.getFansInfo();
                helper.setImageResource(R.id.iv_index, LevelFormatter.rankIcon(fansInfo.getRankIndex()));
                ImageView view = helper.getView(R.id.iv_avatar);
                BitmapHelper.loadUrl(mContext, view, fansInfo.getAvatar());
                helper.setText(R.id.tv_nick_name, fansInfo.getNickName());
                helper.setImageResource(R.id.iv_richlevel, LevelFormatter.levelIcon(fansInfo.getLevel()));
                helper.setImageResource(R.id.iv_vip, LevelFormatter.vipIcon(fansInfo.getVip()));
                helper.setText(R.id.tv_score, String.valueOf(fansInfo.getScore()));
                // The divider is hidden under the entry flagged as last, so that row has no line
                // below it.
                helper.getView(R.id.iv_fans_item_divider).setVisibility(fansInfo.isLast() ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
