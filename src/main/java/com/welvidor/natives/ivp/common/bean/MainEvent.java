package com.welvidor.natives.ivp.common.bean;

/**
 * Empty class with no fields or methods; an instance carries only its type.
 */
public class MainEvent {
}
