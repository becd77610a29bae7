/*
 * Value type for one recharge choice: a type, an amount, a gold figure and a selected flag, with
 * accessors, copy helpers and value-based equality. Two instances are equal when all four fields
 * match, and hashCode mixes the same fields so equal instances hash alike. Because the setters
 * change those fields, an instance must not be mutated while it serves as a hash key.
 */
package app.recharge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RechargeInfo {

    public int type;
    public int amount;
    public int gold;
    public boolean selected;

    public final int getGold() {
        return this.gold;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public RechargeInfo(int type, int amount, int gold, boolean selected) {
        this.type = type;
        this.amount = amount;
        this.gold = gold;
        this.selected = selected;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public RechargeInfo(int type, int amount, int gold, boolean selected, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : type,
                (mask & 2) != 0 ? 0 : amount,
                (mask & 4) != 0 ? 0 : gold,
                (mask & 8) != 0 ? false : selected);
    }

    /**
     * Mask 15 sets all four bits, so this yields type 0, amount 0, gold 0 and not selected.
     */
    public RechargeInfo() {
        this(0, 0, 0, false, 15, null);
    }

    /**
     * Here a set bit keeps the source object's field instead of the argument. Example: mask 2 with
     * amount 500 keeps the old amount and takes the other three values from the arguments. The
     * marker is never read.
     */
    public static RechargeInfo copyWithDefaults(RechargeInfo rechargeInfo, int type, int amount, int gold, boolean selected, int mask, Object marker) {
        if ((mask & 1) != 0) {
            type = rechargeInfo.type;
        }

        if ((mask & 2) != 0) {
            amount = rechargeInfo.amount;
        }

        if ((mask & 4) != 0) {
            gold = rechargeInfo.gold;
        }

        if ((mask & 8) != 0) {
            selected = rechargeInfo.selected;
        }

        return rechargeInfo.copy(type, amount, gold, selected);
    }

    /**
     * Return the same fields as the get methods.
     */
    public final int readType() {
        return this.type;
    }

    public final int readAmount() {
        return this.amount;
    }

    public final int readGold() {
        return this.gold;
    }

    public final boolean readSelected() {
        return this.selected;
    }

    @NotNull
    public final RechargeInfo copy(int type, int amount, int gold, boolean selected) {
        return new RechargeInfo(type, amount, gold, selected);
    }

    @Override
    public boolean equals(@Nullable Object other) {

        // The identity check short-circuits to true. Otherwise only another RechargeInfo with all
        // fields matching is equal, so null or any other type gives false.
        if (this != other) {
            if (other instanceof RechargeInfo) {
                RechargeInfo info = (RechargeInfo) other;
                if (this.type == info.type && this.amount == info.amount && this.gold == info.gold && this.selected == info.selected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: type 1, amount 10, gold 100 and selected true give ((1*31+10)*31+100)*31+1 =
        // 42502. Int overflow simply wraps.
        int typeHash = this.type;
        int amountHash = this.amount;
        int goldHash = this.gold;
        int selectedHash = this.selected ? 1 : 0;
        return selectedHash + (((typeHash * 31 + amountHash) * 31 + goldHash) * 31);
    }

    @Override
    @NotNull
    public String toString() {
        return "RechargeInfo(type=" + this.type + ", amount=" + this.amount + ", gold=" + this.gold + ", selected=" + this.selected + ")";
    }

}
