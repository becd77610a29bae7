/*
 * Holds two lists of badge strings, badgeInfo and defaultBadgeInfo, each read through its own
 * getter.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class BadgeInfoResponse {
    private List<String> badgeInfo;
    private List<String> defaultBadgeInfo;

    public List<String> getBadgeInfo() {
        return badgeInfo;
    }

    public List<String> getDefaultBadgeInfo() {
        return defaultBadgeInfo;
    }
}
