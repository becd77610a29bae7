package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only reply with the same shape as RollerCountResponse: an integer result and a DataBean
 * holding a reset time and a list of PrizeBean entries. PrizeBean is the only part with setters,
 * for its id and a num kept as a string.
 */
public class RollerInfoResponse {
    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int resetTime;
        private java.util.List<PrizeBean> prize;

        public int getResetTime() {
            return resetTime;
        }

        public java.util.List<PrizeBean> getPrize() {
            return prize;
        }

        public static class PrizeBean {
            private int id;
            /**
             * num is a string, not an int, so callers must parse it before comparing or adding.
             */
            private String num;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
