package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Reply of the festival mission query; callers read no field of it.
 */
public class FestivalMissionResponse {
}
