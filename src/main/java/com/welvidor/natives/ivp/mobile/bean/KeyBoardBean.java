package com.welvidor.natives.ivp.mobile.bean;

/**
 * The soft keyboard's measured height in a room; the height is taken as settled once it has grown
 * twice.
 */
public class KeyBoardBean {
    public int keyBoardHigh;
    public int twoTime;
    public boolean isTwoTime;
    public boolean isShowKeyBoard;
}
