/*
 * Wraps a host's guardian list. Both the list and each ListBean expose getters only, so the reply
 * is read-only through this class. The list is null whenever nothing outside the class filled it.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * Reply of the host's guardian list.
 */
public class GuardianResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One guardian (type 3 = can be summoned). */
    public static class ListBean {
        /**
         * uid is an int, unlike the String userId used by the fan ranking rows.
         */
        private int uid;
        private String nickname;
        private String avatar;
        private int level;
        private int vip;
        private int type;
        private int isLive;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLevel() {
            return level;
        }

        public int getVip() {
            return vip;
        }

        public int getType() {
            return type;
        }

        public int getIsLive() {
            return isLive;
        }
    }
}
