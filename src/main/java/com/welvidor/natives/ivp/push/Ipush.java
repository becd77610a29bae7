package com.welvidor.natives.ivp.push;

import android.content.Context;

/** One vendor push channel (Umeng, Xiaomi, OPPO, vivo, Huawei) as Push drives it. */
public interface Ipush {
    void init(Context context);

    void unInit(Context context);

    /** Registers with the vendor; true once a registration id exists. */
    boolean isRegister();

    String getRegisterId();

    /** True when the vendor's current registration id is the one already reported. */
    boolean isSameRegisterId();

    /** Reports the registration id to the server. */
    void updateRegisterIdByNet();

    void updateRegisterIdByNet(int type);

    void addAlias();

    void removeAlias();

    void addTags(String tagZone, String tagHostId);

    void removeTags(String removeTagStr, String removeTagHostId);

    /** Sets the zone tag of the current divide. */
    void setZone();

    /** Adds (true) or removes (false) the host's tag, to get or stop its live notices. */
    void focusHostId(String hostId, boolean focus);
}
