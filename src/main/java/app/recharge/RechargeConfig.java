/*
 * Holds recharge constants and the preset amount choices, listed in ascending order.
 * getAmountOptions returns the shared list itself, so any change made to it is seen by every
 * caller.
 */
package app.recharge;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RechargeConfig {

    public static final int STEP = 2;
    public static final int LIMIT = 3000;
    public static final int BASE_AMOUNT = 100;
    @NotNull
    public static final ArrayList<Integer> AMOUNT_OPTIONS = CollectionsKt.arrayListOf(new Integer[]{10, 50, 100, 200, 500, 2000});

    @NotNull
    public static final ArrayList<Integer> getAmountOptions() {
        return AMOUNT_OPTIONS;
    }
}
