/*
 * Log tags and the two RongCloud app keys. RongImManager.getAppKey returns APP_KEY_TEST when test
 * mode is on and APP_KEY_RELEASE otherwise.
 */
package app.rongim;

import org.jetbrains.annotations.NotNull;

/**
 * 日志常用标签
 */
public final class RongTags {
    /**
     * 日志Tag
     */
    @NotNull
    public static final String LOG_TAG = "RongIM";
    /**
     * 推送日志Tag
     */
    @NotNull
    public static final String PUSH_TAG = "RongPush";

    /**
     * IM消息数Tag
     */
    @NotNull
    public static final String COUNT_TAG = "RongMessageCount";

    @NotNull
    public static final String APP_KEY_TEST = "YOUR_RONG_APP_KEY_TEST";

    @NotNull
    public static final String APP_KEY_RELEASE = "YOUR_RONG_APP_KEY_RELEASE";
}
