/*
 * Carries one command string. The wire form is UTF-8 JSON holding only the key content: the byte
 * constructor reads it back and encode writes it.
 */
package com.welvidor.rongim.config;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 语音信令消息（s:signal）：content 为 6 个字符的命令前缀加 JSON 命令体，由 AudioMessageConverter 解析。
 * 不存储、不计未读。
 */
@MessageTag(value = "s:signal", flag = MessageTag.NONE)
public class SignalCallMessage extends MessageContent {
    private String content;

    public SignalCallMessage(String content) {
        this.content = content;
    }

    public SignalCallMessage(byte[] data) {
        super(data);
        try {
            // A missing content key gives an empty string through optString.
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException e) {
            // Bytes that are not JSON leave an empty command rather than throwing.
            content = "";
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // A null command is sent as an empty string, so the key is always written.
            json.put("content", content != null ? content : "");
        } catch (JSONException e) {
            // Putting a String under a fixed key should not fail, so any failure here is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "SignalCallMessage(content=" + content + ")";
    }
}
