package events;

/**
 * Posted on the event bus when a rank list knows how tall its content is, so the rank page can
 * size its pager: which rank type and tab it is for, whether the page switch that asked for it is
 * still pending, and the height.
 */
public class RankHeightEvent {
    private int rankType;
    private int tabIndex;
    private boolean currentPage;
    private int height;

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean isCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(boolean currentPage) {
        this.currentPage = currentPage;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
