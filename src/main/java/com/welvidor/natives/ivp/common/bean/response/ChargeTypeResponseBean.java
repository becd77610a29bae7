/*
 * Holds a public list of DisplayBean entries, each with two public strings, wxPay and zfbPay.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class ChargeTypeResponseBean {
    public List<DisplayBean> isDisplay;

    public static class DisplayBean {
        public String wxPay;
        public String zfbPay;
    }
}
