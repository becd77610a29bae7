package com.welvidor.natives.ivp.common.bean.certification;

import java.util.List;

/**
 * Read-only province entry with a name and its list of CityBean entries, which stays null until
 * assigned.
 */
public class ProvinceBean {
    private String name;
    private List<CityBean> cityBeanList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityBeanList() {
        return cityBeanList;
    }
}
