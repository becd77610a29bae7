/*
 * Holds an int result and a list of ListBean rows. Each row pairs a sending side and a receiving
 * side, both of type InfoBean, with one int score per side and a String pkId. All fields can only
 * be read.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class PkListResponse {
    private int result;
    private List<ListBean> list;

    public int getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private InfoBean sendInfo;
        private InfoBean recvInfo;
        /**
         * Each side's score is a plain int; this class computes no total or winner.
         */
        private int sendScore;
        private int recvScore;
        private String pkId;

        public InfoBean getSendInfo() {
            return sendInfo;
        }

        public InfoBean getRecvInfo() {
            return recvInfo;
        }

        public int getSendScore() {
            return sendScore;
        }

        public int getRecvScore() {
            return recvScore;
        }

        public String getPkId() {
            return pkId;
        }

        /**
         * Carries two avatar strings, a room name and an int level for one side.
         */
        public static class InfoBean {
            private String mobileLiveAvatar;
            private String phoneAvatar;
            private String roomName;
            private int level;

            public String getMobileLiveAvatar() {
                return mobileLiveAvatar;
            }

            public String getPhoneAvatar() {
                return phoneAvatar;
            }

            public String getRoomName() {
                return roomName;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
