package com.welvidor.natives.ivp.mobile;

/**
 * What a mobile room remembers about the user card being shown: whose card it is and which kind
 * of card (self, other user, host).
 */
public class MobLiveRoomData {
    private int clickUserId;
    private int dialogType;

    public int getClickUserId() {
        return clickUserId;
    }

    public void setClickUserId(int clickUserId) {
        this.clickUserId = clickUserId;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }
}
