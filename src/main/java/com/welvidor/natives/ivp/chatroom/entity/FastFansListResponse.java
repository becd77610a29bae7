package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * Reply of the fast fans list.
 */
public class FastFansListResponse {
    private List<RankListBean> rankList;

    public List<RankListBean> getRankList() {
        return rankList;
    }

    /** One fan of the list. */
    public static class RankListBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
