/*
 * Adapts honour data to the imported SectionMultiEntity for a sectioned, multi-type list. Each of
 * the three constructors builds one form: header, fan row or badge row. getItemType returns the
 * stored itemType, which the list uses to choose a row layout.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.List;

/**
 * One row of the honour list: a section header (title and icon), a badge row (itemType 1) or a fan
 * row (itemType 2).
 */
public class HonorItem extends SectionMultiEntity<Object> {

    private int itemType;
    private int iconRes;
    private FansRankResponseInfo fansInfo;
    private List<HonorBadgeResponseInfo> badgeInfo;

    /**
     * Header rows never set itemType, so it stays 0, and fansInfo and badgeInfo stay null.
     */
    public HonorItem(boolean isHeader, String header, int iconRes) {
        super(isHeader, header);
        this.iconRes = iconRes;
    }

    public HonorItem(int itemType, FansRankResponseInfo fansInfo) {
        // The same object goes to the parent as its wrapped item and into fansInfo, so either
        // accessor reaches it.
        super(fansInfo);
        this.itemType = itemType;
        this.fansInfo = fansInfo;
    }

    public HonorItem(int itemType, List<HonorBadgeResponseInfo> badgeInfo) {
        // The badge list is likewise both the parent's wrapped item and badgeInfo.
        super(badgeInfo);
        this.itemType = itemType;
        this.badgeInfo = badgeInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public FansRankResponseInfo getFansInfo() {
        return fansInfo;
    }

    public List<HonorBadgeResponseInfo> getBadgeInfo() {
        return badgeInfo;
    }
}
