package imevent;

/**
 * IM 账号在其他设备登录，本机被踢下线。
 */
public final class KickedOfflineEvent {
}
