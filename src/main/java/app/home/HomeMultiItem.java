/*
 * Holds one row of a multi-type home list: the adapter library calls getItemType to pick a layout,
 * and the row can carry a banner list and a rank tab, both null until their setters run.
 */
package app.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;

import java.util.List;

public class HomeMultiItem implements MultiItemEntity {

    /**
     * Type codes for getItemType. Only the constructor argument sets a row's code, so nothing ties
     * the banner or rank fields to a matching code.
     */
    public static final int ITEM_TYPE_BANNER = 1010;
    public static final int ITEM_TYPE_RANK = 1011;
    public static final int ITEM_TYPE_FOUR = 1012;
    public static final int ITEM_TYPE_FIVE = 1013;
    public static final int ITEM_TYPE_SIX = 1014;

    public int itemType;
    public List<LiveBannerBean> banners;
    public RankTabBean rankTab;

    public HomeMultiItem(int itemType) {
        this.itemType = itemType;
    }

    public List<LiveBannerBean> getBanners() {
        return banners;
    }

    public RankTabBean getRankTab() {
        return rankTab;
    }

    public void setBanners(List<LiveBannerBean> banners) {
        this.banners = banners;
    }

    public void setRankTab(RankTabBean rankTab) {
        this.rankTab = rankTab;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
