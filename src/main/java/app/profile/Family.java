/*
 * Value object for one family membership shown on a profile: family id, badge word, badge type and
 * desc, which ProfileParser fills with a string resource id naming the user's role. Apart from the
 * mutable familyId, all fields are final. equals, hashCode, toString and copy cover all four
 * fields in the Kotlin data-class way, and copy$default uses a bit mask to decide which arguments
 * keep the current values.
 */
package app.profile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Family {
    public int familyId;
    @NotNull
    public final String badgeName;
    public final int badgeType;
    public final int desc;

    public Family(int familyId, @NotNull String badgeName, int badgeType, int desc) {
        Intrinsics.checkNotNullParameter(badgeName, "badgeName");
        this.familyId = familyId;
        this.badgeName = badgeName;
        this.badgeType = badgeType;
        this.desc = desc;
    }

    public final int getFamilyId() {
        return this.familyId;
    }

    public final void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    @NotNull
    public final String getBadgeName() {
        return this.badgeName;
    }

    public final int getBadgeType() {
        return this.badgeType;
    }

    public final int getDesc() {
        return this.desc;
    }

    // each set bit of the mask keeps the current value of that property
    public static Family copy$default(Family family, int familyId, String badgeName, int badgeType, int desc, int mask, Object marker) {
        // Bits 1, 2, 4 and 8 map to familyId, badgeName, badgeType and desc. For example, mask
        // 0x0E keeps everything but familyId, giving a copy that differs only in its id.
        return family.copy((mask & 1) != 0 ? family.familyId : familyId, (mask & 2) != 0 ? family.badgeName : badgeName,
                (mask & 4) != 0 ? family.badgeType : badgeType, (mask & 8) != 0 ? family.desc : desc);
    }

    public final int getFamilyId2() {
        return this.familyId;
    }

    @NotNull
    public final String getBadgeName2() {
        return this.badgeName;
    }

    public final int getBadgeType2() {
        return this.badgeType;
    }

    public final int getDesc2() {
        return this.desc;
    }

    @NotNull
    public final Family copy(int familyId, @NotNull String badgeName, int badgeType, int desc) {
        Intrinsics.checkNotNullParameter(badgeName, "badgeName");
        return new Family(familyId, badgeName, badgeType, desc);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof Family) {
                Family other = (Family) o;
                if (this.familyId == other.familyId && Intrinsics.areEqual(this.badgeName, other.badgeName)
                        && this.badgeType == other.badgeType && this.desc == other.desc) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields in the same order equals compares them, multiplying by 31. For
        // example, familyId 2, badgeName "" (hash 0), badgeType 1 and desc 5 give
        // ((2*31+0)*31+1)*31+5 = 59618.
        int result = this.familyId * 31;
        String badgeName = this.badgeName;
        return ((result + (badgeName != null ? badgeName.hashCode() : 0)) * 31 + this.badgeType) * 31 + this.desc;
    }

    @NotNull
    public String toString() {
        return "Family(familyId=" + this.familyId + ", badgeName=" + this.badgeName + ", badgeType=" + this.badgeType + ", desc=" + this.desc + ")";
    }
}
