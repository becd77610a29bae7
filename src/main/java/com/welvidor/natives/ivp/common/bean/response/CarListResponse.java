/*
 * Car catalogue response: a list of CarInfosBean entries, each with an int id, a name, a
 * description and a nested GetMethodBean. That bean holds canBuy as an int and gold, days and
 * remark as strings.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class CarListResponse {
    private List<CarInfosBean> carInfos;

    public List<CarInfosBean> getCarInfos() {
        return carInfos;
    }

    public static class CarInfosBean {
        private int id;
        private String desc;
        private String name;
        private GetMethodBean getMethod;

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public GetMethodBean getGetMethod() {
            return getMethod;
        }

        /**
         * GetMethodBean is also the type of CarInfoResponse.DefaultCarListBean's getMethod field,
         * so both responses share this shape.
         */
        public static class GetMethodBean {
            private int canBuy;
            /**
             * gold and days are Strings, so any price or duration arithmetic needs parsing first.
             */
            private String gold;
            private String days;
            private String remark;

            public int getCanBuy() {
                return canBuy;
            }

            public String getGold() {
                return gold;
            }

            public String getDays() {
                return days;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
