/*
 * Read-only holder of a conch amount and a list of FruitGift entries. Each FruitGift carries a
 * gift serial string, a count, a name and a price.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

public class CaldeLinRaw {
    private int conchAmount;
    /**
     * The list is null rather than empty when nothing assigns it, so callers that iterate
     * getList() must check for null first.
     */
    private List<CaldeLinRaw.FruitGift> list;

    public int getConchAmount() {
        return conchAmount;
    }

    public List<CaldeLinRaw.FruitGift> getList() {
        return list;
    }

    public static class FruitGift {
        private String giftSn;
        private int giftNum;
        private String giftName;
        private int giftPrice;

        public String getGiftSn() {
            return giftSn;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftPrice() {
            return giftPrice;
        }
    }
}
