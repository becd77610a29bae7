package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Reply of the live badge query; callers read no field of it.
 */
public class LiveBadgeResponse {
}
