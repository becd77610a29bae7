/*
 * Holds string key names and numeric limits shared by the IM code. They are compile-time
 * constants, so Java copies their values into every class that references them.
 */
package app.rongim;

import org.jetbrains.annotations.NotNull;

/**
 * IM常量配置
 */
public final class ImConstants {
    @NotNull
    public static final String IM_GUIDE = "im_guide";
    @NotNull
    public static final String IM_CIVILIZED = "im_civilized";
    @NotNull
    public static final String IM_GIFT_MSG = "im_gift_msg";
    @NotNull
    public static final String CONVERSATION_LIST_TYPE = "conversation_list_type";

    public static final int MESSAGE_LIMIT = 100;

    public static final int DAILY_LIMIT = 10000;

    public static final int PAGE_SIZE = 1000;

    @NotNull
    public static final String COUNT_DURATION = "count_duration";

    @NotNull
    public static final String FROM_CONVERSATION = "from_conversation";

    @NotNull
    public static final String ALIAS = "alias";

    /**
     * These are declared long, so comparisons against them happen in long arithmetic.
     */
    public static final long VALUE_ONE = 1;
    public static final long VALUE_TWO = 2;
    public static final long VALUE_NONE = -1;


}
