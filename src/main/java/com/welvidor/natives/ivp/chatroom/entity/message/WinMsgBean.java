/*
 * Holds a parsed prize: the winner and the list of won gifts, where each GiftsBean pairs a gift id
 * and name with how many were won. The gift list is null unless filled from outside.
 */
package com.welvidor.natives.ivp.chatroom.entity.message;

import java.util.List;

/**
 * Who won a game prize and which gifts.
 */
public class WinMsgBean {
    private int userId;
    private String nickname;
    private List<GiftsBean> gifts;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    /** One won gift and its count. */
    public static class GiftsBean {
        private int giftId;
        private String giftName;
        private int nums;

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getNums() {
            return nums;
        }
    }
}
