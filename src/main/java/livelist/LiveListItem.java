package livelist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;

import java.util.List;
import java.util.Objects;

/**
 * One row of the live host lists: a banner strip (1001), a host card (1003) or a mobile host card
 * (1004), with the number of grid columns it spans. Two rows are equal when they have the same
 * type and show the same host (LiveHostBean compares by uid) or the same banners.
 */
public class LiveListItem implements MultiItemEntity {
    private final int itemType;
    private int spanSize = 1;
    private LiveHostBean host;
    private List<LiveBannerBean> banners;

    public LiveListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public LiveHostBean getHostBean() {
        return host;
    }

    public void setHost(LiveHostBean host) {
        this.host = host;
    }

    public List<LiveBannerBean> getBannerList() {
        return banners;
    }

    public void setBanners(List<LiveBannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveListItem)) return false;
        LiveListItem other = (LiveListItem) o;
        return itemType == other.itemType && Objects.equals(host, other.host) && Objects.equals(banners, other.banners);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemType, host == null ? null : host.getUid(), banners);
    }
}
