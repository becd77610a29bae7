package com.welvidor.natives.ivp.common.bean;

/**
 * Read-only lottery history entry with a serial string, a fruit id and a luck value;
 * NorsatiaBetResult and NorsatiaInfo both list it.
 */
public class HistoryLotteryInfoBean {
    private String serial;
    private int fruitId;
    private int luck;

    public String getSerial() {
        return serial;
    }

    public int getFruitId() {
        return fruitId;
    }

    public int getLuck() {
        return luck;
    }
}
