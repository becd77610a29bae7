package com.welvidor.natives.ivp.common.bean.certification;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only reply listing provinces and banks. The banks come as a concrete ArrayList, while the
 * provinces use the List interface.
 */
public class ProvinceBankResponse {
    private List<ProvinceBean> province;
    private ArrayList<BankBean> bank;

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public ArrayList<BankBean> getBank() {
        return bank;
    }
}
