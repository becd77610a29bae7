/*
 * Converts one JSON gift message into a SpotMessage, reading each key with the org.json opt
 * getters, which give an empty string or 0 for a missing key instead of throwing.
 */
package com.welvidor.natives.ivp.common.bean;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;

import org.json.JSONObject;

import app.util2.UnicodeUtils;

public class ModelUtil {
    /**
     * JSONObject to SpotMessage
     */
    public static SpotMessage parseToSpotMessage(JSONObject json) {
        SpotMessage spotMessage = new SpotMessage();
        // The avatar gets "https:" put in front, so a missing avatar becomes just "https:".
        spotMessage.setAvatar("https:" + json.optString("avatar"));
        spotMessage.setFn(UnicodeUtils.unescape(json.optString("fn")));
        spotMessage.setTn(UnicodeUtils.unescape(json.optString("tn")));
        spotMessage.setGiftNum(json.optInt("giftNum"));
        spotMessage.setGiftName(json.optString("giftName"));
        spotMessage.setTimestamp(json.optString("timestamp"));
        // area must be a numeric string: an empty or non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        spotMessage.setArea(Integer.valueOf(json.optString("area")));
        spotMessage.setTotalPrice(json.optInt("totalPrice"));
        spotMessage.setGiftSn(json.optString("giftSn"));
        spotMessage.setRoomId(json.optString("roomId"));
        // The host id is read from key ti as an int and turned into text, so a missing key gives
        // "0".
        spotMessage.setHostId(json.optInt("ti") + "");
        spotMessage.setCurNo(json.optInt("curNo"));
        spotMessage.setIsLuck(json.optInt("isLuck"));
        return spotMessage;
    }
}
