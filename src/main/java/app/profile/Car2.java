/*
 * Holds one garage car as a mutable value object: display name, serial number sn, whether it is in
 * use, a remark and a level. equals, hashCode and toString cover all five fields, and copy plus
 * copy$default produce modified copies in the Kotlin data-class way, with a bit mask marking which
 * arguments fall back to the current values. The setters for the two strings reject null, and the
 * constructor goes through them, so name and remark are non-null after construction.
 */
package app.profile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Car2 {
    @NotNull
    public String name;
    public int sn;
    public boolean using;
    @NotNull
    public String remark;
    public int level;

    /**
     * Routes the strings through setName and setRemark so that one null check guards both
     * construction and later changes.
     */
    public Car2(@NotNull String name, int sn, boolean using, @NotNull String remark, int level) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(remark, "remark");
        this.setName(name);
        this.sn = sn;
        this.using = using;
        this.setRemark(remark);
        this.level = level;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(@NotNull String r) {
        Intrinsics.checkNotNullParameter(r, "<set-?>");
        this.name = r;
    }

    public final int getSn() {
        return this.sn;
    }

    public final void setSn(int sn) {
        this.sn = sn;
    }

    public final boolean isUsing() {
        return this.using;
    }

    public final void setUsing(boolean using) {
        this.using = using;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(@NotNull String r) {
        Intrinsics.checkNotNullParameter(r, "<set-?>");
        this.remark = r;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    // bit 8 of the mask selects the default (empty) remark
    public Car2(String name, int sn, boolean using, String remark, int level, int mask, DefaultConstructorMarker marker) {
        this(name, sn, using, (mask & 8) != 0 ? "" : remark, level);
    }

    // each set bit of the mask keeps the current value of that property
    public static Car2 copy$default(Car2 car, String name, int sn, boolean using, String remark, int level, int mask, Object marker) {
        // Example: mask 0x12 (bits 2 and 0x10) keeps sn and level from car and takes name, using
        // and remark from the arguments; copy then checks the two strings for null again.
        return car.copy((mask & 1) != 0 ? car.name : name, (mask & 2) != 0 ? car.sn : sn, (mask & 4) != 0 ? car.using : using,
                (mask & 8) != 0 ? car.remark : remark, (mask & 0x10) != 0 ? car.level : level);
    }

    public final String getName2() {
        return this.name;
    }

    public final int getSn2() {
        return this.sn;
    }

    public final boolean isUsing2() {
        return this.using;
    }

    public final String getRemark2() {
        return this.remark;
    }

    public final int getLevel2() {
        return this.level;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Identity short-circuits to true; otherwise only another Car2 matches, and only with
        // equal values in all five fields, with strings compared by areEqual, which also accepts
        // nulls.
        if (this != o) {
            if (o instanceof Car2) {
                Car2 other = (Car2) o;
                if (Intrinsics.areEqual(this.name, other.name) && this.sn == other.sn && this.using == other.using
                        && Intrinsics.areEqual(this.remark, other.remark) && this.level == other.level) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final Car2 copy(@NotNull String name, int sn, boolean using, @NotNull String remark, int level) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(remark, "remark");
        return new Car2(name, sn, using, remark, level);
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Folds the fields in declaration order with multiplier 31, adding using as 1 or 0. For
        // example, name "a" (hash 97), sn 1, using true, remark "" and level 2 give
        // ((97*31+1)*31+1)*31*31+2 = 89612291.
        int result = ((name != null ? name.hashCode() : 0) * 31 + this.sn) * 31;
        result = (result + (this.using ? 1 : 0)) * 31;
        String remark = this.remark;
        return (result + (remark != null ? remark.hashCode() : 0)) * 31 + this.level;
    }

    @NotNull
    public String toString() {
        return "Car(name=" + this.name + ", sn=" + this.sn + ", using=" + this.using + ", remark=" + this.remark + ", level=" + this.level + ")";
    }
}
