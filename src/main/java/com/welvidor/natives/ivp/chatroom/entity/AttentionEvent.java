package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Posted when the user follows the host from the attention dialog.
 */
public class AttentionEvent {
}
