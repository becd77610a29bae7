package com.welvidor.natives.ivp.common.bean;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;

import org.json.JSONObject;

import app.util2.UnicodeUtils;

public class ModelUtil {
    /**
     * JSONObject to SpotMessage
     */
    public static SpotMessage parseToSpotMessage(JSONObject obj) {
        SpotMessage spotMessage = new SpotMessage();
        spotMessage.setAvatar("https:" + obj.optString("avatar"));
        spotMessage.setFn(UnicodeUtils.unescape(obj.optString("fn")));
        spotMessage.setTn(UnicodeUtils.unescape(obj.optString("tn")));
        spotMessage.setGiftNum(obj.optInt("giftNum"));
        spotMessage.setGiftName(obj.optString("giftName"));
        spotMessage.setTimestamp(obj.optString("timestamp"));
        // Integer.valueOf throws NumberFormatException when "area" is missing or not numeric,
        // because optString then returns an empty string.
        spotMessage.setArea(Integer.valueOf(obj.optString("area")));
        spotMessage.setTotalPrice(obj.optInt("totalPrice"));
        spotMessage.setGiftSn(obj.optString("giftSn"));
        spotMessage.setRoomId(obj.optString("roomId"));
        // ti is read as an int and stored as text, so a missing value becomes "0".
        spotMessage.setHostId(obj.optInt("ti") + "");
        spotMessage.setCurNo(obj.optInt("curNo"));
        spotMessage.setIsLuck(obj.optInt("isLuck"));
        return spotMessage;
    }
}
