/*
 * Car response with three lists. CarInfoBean entries hold serial, name, remark, use, level and
 * lock as strings. DeamonCarInfoBean entries carry only a serial and a use string.
 * DefaultCarListBean entries reuse CarListResponse's GetMethodBean.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class CarInfoResponse {
    private List<CarInfoBean> carInfo;
    private List<DefaultCarListBean> defaultCarList;
    private List<DeamonCarInfoBean> deamonCarInfo;

    public List<CarInfoBean> getCarInfo() {
        return carInfo;
    }

    public List<DefaultCarListBean> getDefaultCarList() {
        return defaultCarList;
    }

    public List<DeamonCarInfoBean> getDeamonCarInfo() {
        return deamonCarInfo;
    }

    public static class CarInfoBean {
        /**
         * carSn is a String here but an int in CarInfo and in CarListResponse.CarInfosBean, so
         * matching entries across them needs a conversion.
         */
        private String carSn;
        private String carName;
        private String remark;
        /**
         * isUse and isLock are Strings, not booleans as in CarInfo, so callers compare text rather
         * than test a flag.
         */
        private String isUse;
        private String typeLevel;
        private String isLock;

        public String getCarSn() {
            return carSn;
        }

        public String getCarName() {
            return carName;
        }

        public String getRemark() {
            return remark;
        }

        public String getIsUse() {
            return isUse;
        }

        public String getTypeLevel() {
            return typeLevel;
        }

        public String getIsLock() {
            return isLock;
        }
    }

    public static class DeamonCarInfoBean {
        private String carSn;
        private String isUse;

        public String getCarSn() {
            return carSn;
        }

        public String getIsUse() {
            return isUse;
        }
    }

    public static class DefaultCarListBean {
        private int id;
        private String name;
        /**
         * This field reuses the nested GetMethodBean from CarListResponse, so a change to that
         * class also changes what this field holds.
         */
        private CarListResponse.CarInfosBean.GetMethodBean getMethod;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public CarListResponse.CarInfosBean.GetMethodBean getGetMethod() {
            return getMethod;
        }
    }
}
