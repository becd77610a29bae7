package com.welvidor.natives.ivp.common.bean.event;

/**
 * Event carrying a text to show, set through its only setter.
 */
public class HonorShowEvent {
    private String showText;

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
