package com.welvidor.natives.ivp.common.bean.event;

/**
 * Empty class with no fields; an instance carries only its type.
 */
public class LoginSuccessEvent {
}
