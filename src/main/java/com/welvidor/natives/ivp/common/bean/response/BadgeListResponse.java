/*
 * Badge catalogue response: a list of BadgeInfosBean entries, each with an int id, a name, a
 * description and a getMethod string.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class BadgeListResponse {
    private List<BadgeInfosBean> badgeInfos;

    public List<BadgeInfosBean> getBadgeInfos() {
        return badgeInfos;
    }

    public static class BadgeInfosBean {
        private int id;
        private String name;
        private String desc;
        private String getMethod;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * getGetMethod doubles the word get because the field itself is named getMethod.
         */
        public String getGetMethod() {
            return getMethod;
        }
    }
}
