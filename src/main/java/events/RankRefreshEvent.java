package events;

import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;

/**
 * Posted by the rank page after a pulled refresh: the tab of the given rank type takes the fresh
 * response instead of asking the server itself.
 */
public class RankRefreshEvent {
    private int type;
    private RankTabPageResponse response;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RankTabPageResponse getResponse() {
        return response;
    }

    public void setResponse(RankTabPageResponse response) {
        this.response = response;
    }
}
