/*
 * Maps a stored zone number to a Server constant. All three lookups treat 1 as ZONE1 and any other
 * value as ZONE2, so TEST is never returned. The two no-argument versions read the int stored
 * under divideInfo in the parenting preferences, defaulting to 1.
 */
package com.welvidor.natives.ivp.common.http.protocol;

import app.core.SharedPrefs;

public enum Server {
    /**
     * 测试
     */
    TEST(0),

    /**
     * 一区
     */
    ZONE1(1),

    /**
     * 二区
     */
    ZONE2(2);

    public int serverId;

    Server(int serverId) {
        this.serverId = serverId;
    }

    public static Server getCurrentServer() {
        int divideInfo = SharedPrefs.getNamed("parenting")
                .getInt("divideInfo", 1);
        if (divideInfo == 1) {
            return ZONE1;
        } else {
            return ZONE2;
        }
    }

    public static int getCurrentServerId() {
        int divideInfo = SharedPrefs.getNamed("parenting")
                .getInt("divideInfo", 1);
        if (divideInfo == 1) {
            return ZONE1.serverId;
        } else {
            return ZONE2.serverId;
        }
    }

    public static Server getCurrentServer(int divideInfo) {
        if (divideInfo == 1) {
            return ZONE1;
        } else {
            return ZONE2;
        }
    }
}
