package com.welvidor.natives.ivp.common.bean;

import android.text.Spanned;

/**
 * Holds one gift-track entry: a gift path string, a styled Spanned message and an integer type.
 * Type has a getter only, so it stays 0 unless set by reflection.
 */
public class GiftTrackBean {
    private String giftPath;
    private Spanned message;
    private int type;

    public String getGiftPath() {
        return giftPath;
    }

    public void setGiftPath(String giftPath) {
        this.giftPath = giftPath;
    }

    public Spanned getMessage() {
        return message;
    }

    public void setMessage(Spanned message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
