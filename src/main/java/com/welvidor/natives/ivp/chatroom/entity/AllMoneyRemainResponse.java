package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Reply of the remaining-money query; callers read no field of it.
 */
public class AllMoneyRemainResponse {
}
