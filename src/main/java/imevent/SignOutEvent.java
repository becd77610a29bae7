package imevent;

/**
 * IM 连接因用户退出登录而断开。
 */
public final class SignOutEvent {
}
