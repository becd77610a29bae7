/*
 * Holds one user's profile as a mutable value object with componentN accessors, copy, toString,
 * and equals and hashCode over all 21 fields. The main constructor rejects null reference
 * arguments. Every field has a getter, and every field except the final carList has a setter. The
 * fields are also public, so direct assignment skips the setters' null checks. Two bitmask entry
 * points fill in defaults: the marker constructor derives formattedId, carList and shieldIm, and
 * copyWithDefaults copies an existing instance while keeping selected fields.
 */
package app.profile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileInfo {
    @NotNull
    public String nickname;
    public boolean isHost;
    public int richLevel;
    public int vipLevel;
    /**
     * Feeds the default formattedId in the marker constructor; equals and hashCode compare it like
     * any other field.
     */
    public int userId;
    public int goodNum;

    @NotNull
    public String formattedId;

    public boolean hasFocus;

    public boolean isLive;

    @NotNull
    public String avatar;

    /**
     * Stored by reference: the constructor, copy and setBadgeIds keep the caller's list object, so
     * later changes to that list show through this profile.
     */
    @NotNull
    public List<String> badgeIds;

    @NotNull
    public String birthday;
    @NotNull
    public String constellation;
    @NotNull
    public String height;
    @NotNull
    public String bwh;
    @NotNull
    public String blood;
    public int fansNum;
    public int focusNum;
    @NotNull
    public List<Family> familyList;
    /**
     * Final, so the list reference is fixed at construction and has no setter; the marker
     * constructor can replace it with a new empty ArrayList.
     */
    @NotNull
    public final List<Car2> carList;

    /**
     * With bit 1048576 set, the marker constructor defaults this to false; setShieldIm can change
     * it after construction.
     */
    public boolean shieldIm;

    /**
     * All eleven reference parameters are checked before any field is assigned, so a null argument
     * throws before the instance is filled; primitives need no check.
     */
    public ProfileInfo(@NotNull String nickname, boolean isHost, int richLevel, int vipLevel, int userId, int goodNum,
                       @NotNull String formattedId, boolean hasFocus, boolean isLive, @NotNull String avatar,
                       @NotNull List<String> badgeIds, @NotNull String birthday, @NotNull String constellation,
                       @NotNull String height, @NotNull String bwh, @NotNull String blood, int fansNum,
                       int focusNum, @NotNull List<Family> familyList, @NotNull List<Car2> carList,
                       boolean shieldIm) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(formattedId, "formattedId");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(badgeIds, "badgeIds");
        Intrinsics.checkNotNullParameter(birthday, "birthday");
        Intrinsics.checkNotNullParameter(constellation, "constellation");
        Intrinsics.checkNotNullParameter(height, "height");
        // The failure message names this argument "BWH" rather than "bwh"; copy uses the same
        // label, and toString prints it too.
        Intrinsics.checkNotNullParameter(bwh, "BWH");
        Intrinsics.checkNotNullParameter(blood, "blood");
        Intrinsics.checkNotNullParameter(familyList, "familyList");
        Intrinsics.checkNotNullParameter(carList, "carList");

        this.nickname = nickname;
        this.isHost = isHost;
        this.richLevel = richLevel;
        this.vipLevel = vipLevel;
        this.userId = userId;
        this.goodNum = goodNum;
        this.formattedId = formattedId;
        this.hasFocus = hasFocus;
        this.isLive = isLive;
        this.avatar = avatar;
        this.badgeIds = badgeIds;
        this.birthday = birthday;
        this.constellation = constellation;
        this.height = height;
        this.bwh = bwh;
        this.blood = blood;
        this.fansNum = fansNum;
        this.focusNum = focusNum;
        this.familyList = familyList;
        this.carList = carList;
        this.shieldIm = shieldIm;
    }

    /**
     * componentN numbers follow constructor parameter order, not the order of methods in this
     * file: component1 is nickname, component10 avatar, component20 carList, component21 shieldIm.
     */
    @NotNull
    public final String component1() {
        return this.nickname;
    }

    @NotNull
    public final String component10() {
        return this.avatar;
    }

    @NotNull
    public final List<String> component11() {
        return this.badgeIds;
    }

    @NotNull
    public final String component12() {
        return this.birthday;
    }

    @NotNull
    public final String component13() {
        return this.constellation;
    }

    @NotNull
    public final String component14() {
        return this.height;
    }

    @NotNull
    public final String component15() {
        return this.bwh;
    }

    @NotNull
    public final String component16() {
        return this.blood;
    }

    public final int component17() {
        return this.fansNum;
    }

    public final int component18() {
        return this.focusNum;
    }

    @NotNull
    public final List<Family> component19() {
        return this.familyList;
    }

    public final boolean component2() {
        return this.isHost;
    }

    @NotNull
    public final List<Car2> component20() {
        return this.carList;
    }

    public final boolean component21() {
        return this.shieldIm;
    }

    public final int component3() {
        return this.richLevel;
    }

    public final int component4() {
        return this.vipLevel;
    }

    public final int component5() {
        return this.userId;
    }

    public final int component6() {
        return this.goodNum;
    }

    @NotNull
    public final String component7() {
        return this.formattedId;
    }

    public final boolean component8() {
        return this.hasFocus;
    }

    public final boolean component9() {
        return this.isLive;
    }

    /**
     * Builds a new instance from all 21 arguments after the same null checks, so nothing is taken
     * from this object. Lists passed in are shared, not cloned; copyWithDefaults is the path that
     * keeps selected current values.
     */
    @NotNull
    public final ProfileInfo copy(@NotNull String nickname, boolean isHost, int richLevel, int vipLevel, int userId,
                                  int goodNum, @NotNull String formattedId, boolean hasFocus, boolean isLive, @NotNull String avatar,
                                  @NotNull List<String> badgeIds, @NotNull String birthday, @NotNull String constellation, @NotNull String height,
                                  @NotNull String bwh, @NotNull String blood, int fansNum, int focusNum, @NotNull List<Family> familyList,
                                  @NotNull List<Car2> carList, boolean shieldIm) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(formattedId, "formattedId");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(badgeIds, "badgeIds");
        Intrinsics.checkNotNullParameter(birthday, "birthday");
        Intrinsics.checkNotNullParameter(constellation, "constellation");
        Intrinsics.checkNotNullParameter(height, "height");
        Intrinsics.checkNotNullParameter(bwh, "BWH");
        Intrinsics.checkNotNullParameter(blood, "blood");
        Intrinsics.checkNotNullParameter(familyList, "familyList");
        Intrinsics.checkNotNullParameter(carList, "carList");
        // Goes through the main constructor, which repeats the null checks just made here.
        return new ProfileInfo(nickname, isHost, richLevel, vipLevel, userId, goodNum, formattedId, hasFocus, isLive,
                avatar, badgeIds, birthday, constellation, height, bwh, blood, fansNum, focusNum, familyList, carList, shieldIm);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field in declaration order; the labels "BWH=" and "shieldIM=" differ in
        // case from the field names, so log searches must use those spellings.
        return "ProfileInfo(nickname=" + nickname + ", isHost=" + isHost + ", richLevel=" + richLevel + ", vipLevel="
                + vipLevel + ", userId=" + userId + ", goodNum=" + goodNum + ", formattedId=" + formattedId
                + ", hasFocus=" + hasFocus + ", isLive=" + isLive + ", avatar=" + avatar + ", badgeIds=" + badgeIds
                + ", birthday=" + birthday + ", constellation=" + constellation + ", height=" + height + ", " +
                "BWH=" + bwh
                + ", blood=" + blood + ", fansNum=" + fansNum + ", focusNum=" + focusNum + ", familyList=" + familyList
                + ", carList=" + carList + ", shieldIM=" + shieldIm + ")";
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The identity check returns early, before the 21 field comparisons.
        if (this == o) {
            return true;
        }
        // Because the class is final, the instanceof test admits only ProfileInfo itself, which
        // keeps equals symmetric.
        if (!(o instanceof ProfileInfo)) {
            return false;
        }
        ProfileInfo other = (ProfileInfo) o;
        // Intrinsics.areEqual is a null-tolerant equals, so reference fields set to null through
        // public assignment still compare. Lists match element by element in order, and evaluation
        // stops at the first differing field.
        return Intrinsics.areEqual(nickname, other.nickname) && isHost == other.isHost
                && richLevel == other.richLevel && vipLevel == other.vipLevel && userId == other.userId
                && goodNum == other.goodNum && Intrinsics.areEqual(formattedId, other.formattedId)
                && hasFocus == other.hasFocus && isLive == other.isLive && Intrinsics.areEqual(avatar, other.avatar)
                && Intrinsics.areEqual(badgeIds, other.badgeIds) && Intrinsics.areEqual(birthday, other.birthday)
                && Intrinsics.areEqual(constellation, other.constellation) && Intrinsics.areEqual(height, other.height)
                && Intrinsics.areEqual(bwh, other.bwh) && Intrinsics.areEqual(blood, other.blood)
                && fansNum == other.fansNum && focusNum == other.focusNum
                && Intrinsics.areEqual(familyList, other.familyList) && Intrinsics.areEqual(carList, other.carList)
                && shieldIm == other.shieldIm;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting booleans as 1 or 0
        // and null references as 0. For example, a nickname hashing to 0, isHost true and
        // richLevel 2 give 0*31+1=1, then 1*31+2=33. Arithmetic wraps on int overflow, and since
        // every field is mutable, changing one after using the object as a hash key loses it in
        // that map or set.
        int result = nickname != null ? nickname.hashCode() : 0;
        result = result * 31 + (isHost ? 1 : 0);
        result = result * 31 + richLevel;
        result = result * 31 + vipLevel;
        result = result * 31 + userId;
        result = result * 31 + goodNum;
        result = result * 31 + (formattedId != null ? formattedId.hashCode() : 0);
        result = result * 31 + (hasFocus ? 1 : 0);
        result = result * 31 + (isLive ? 1 : 0);
        result = result * 31 + (avatar != null ? avatar.hashCode() : 0);
        result = result * 31 + (badgeIds != null ? badgeIds.hashCode() : 0);
        result = result * 31 + (birthday != null ? birthday.hashCode() : 0);
        result = result * 31 + (constellation != null ? constellation.hashCode() : 0);
        result = result * 31 + (height != null ? height.hashCode() : 0);
        result = result * 31 + (bwh != null ? bwh.hashCode() : 0);
        result = result * 31 + (blood != null ? blood.hashCode() : 0);
        result = result * 31 + fansNum;
        result = result * 31 + focusNum;
        result = result * 31 + (familyList != null ? familyList.hashCode() : 0);
        result = result * 31 + (carList != null ? carList.hashCode() : 0);
        return result * 31 + (shieldIm ? 1 : 0);
    }

    @NotNull
    public final String getNickname() {
        return nickname;
    }

    /**
     * Boolean getters drop the get prefix (isHost, hasFocus, isLive, isShieldIm), while their
     * setters are setHost, setHasFocus, setLive and setShieldIm.
     */
    public final boolean isHost() {
        return isHost;
    }

    public final int getRichLevel() {
        return richLevel;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final int getUserId() {
        return userId;
    }

    public final int getGoodNum() {
        return goodNum;
    }

    @NotNull
    public final String getFormattedId() {
        return this.formattedId;
    }

    public final boolean hasFocus() {
        return hasFocus;
    }

    @NotNull
    public final String getAvatar() {
        return avatar;
    }

    @NotNull
    public final List<String> getBadgeIds() {
        // Returns the stored list itself, so a caller that mutates it changes this profile and its
        // hashCode.
        return badgeIds;
    }

    @NotNull
    public final String getBirthday() {
        return birthday;
    }

    @NotNull
    public final String getConstellation() {
        return constellation;
    }

    @NotNull
    public final String getHeight() {
        return height;
    }

    @NotNull
    public final String getBwh() {
        return bwh;
    }

    @NotNull
    public final String getBlood() {
        return blood;
    }

    public final int getFansNum() {
        return fansNum;
    }

    public final int getFocusNum() {
        return focusNum;
    }

    @NotNull
    public final List<Family> getFamilyList() {
        return familyList;
    }

    @NotNull
    public final List<Car2> getCarList() {
        // The reference is final, but the stored list itself is returned, so callers can still
        // change its contents if that list is mutable.
        return carList;
    }

    public final boolean isShieldIm() {
        return shieldIm;
    }

    /**
     * Like every setter here, this changes what equals and hashCode return for the instance.
     */
    public final void setShieldIm(boolean shieldIm) {
        this.shieldIm = shieldIm;
    }

    public final boolean isLive() {
        return isLive;
    }

    public final void setHost(boolean isHost) {
        this.isHost = isHost;
    }

    public final void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public final void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * formattedId is not recomputed here: a formattedId built as "ID " + userId by the marker
     * constructor keeps the old number unless setFormattedId is also called.
     */
    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    /**
     * Setters with reference parameters reject null and report the parameter as "<set-?>" in the
     * failure message.
     */
    public final void setFormattedId(@NotNull String formattedId) {
        Intrinsics.checkNotNullParameter(formattedId, "<set-?>");
        this.formattedId = formattedId;
    }

    public final void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public final void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    public final void setAvatar(@NotNull String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final void setBadgeIds(@NotNull List<String> badgeIds) {
        Intrinsics.checkNotNullParameter(badgeIds, "<set-?>");
        this.badgeIds = badgeIds;
    }

    public final void setBirthday(@NotNull String birthday) {
        Intrinsics.checkNotNullParameter(birthday, "<set-?>");
        this.birthday = birthday;
    }

    public final void setConstellation(@NotNull String constellation) {
        Intrinsics.checkNotNullParameter(constellation, "<set-?>");
        this.constellation = constellation;
    }

    public final void setHeight(@NotNull String height) {
        Intrinsics.checkNotNullParameter(height, "<set-?>");
        this.height = height;
    }

    public final void setBwh(@NotNull String bwh) {
        Intrinsics.checkNotNullParameter(bwh, "<set-?>");
        this.bwh = bwh;
    }

    public final void setBlood(@NotNull String blood) {
        Intrinsics.checkNotNullParameter(blood, "<set-?>");
        this.blood = blood;
    }

    public final void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public final void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    /**
     * carList has no matching setter; familyList and badgeIds are the only lists that can be
     * swapped after construction.
     */
    public final void setFamilyList(@NotNull List<Family> familyList) {
        Intrinsics.checkNotNullParameter(familyList, "<set-?>");
        this.familyList = familyList;
    }

    public final void setNickname(@NotNull String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    // Default-argument constructor: mask bits select defaults for formattedId, carList and shieldIm.
    public ProfileInfo(String nickname, boolean isHost, int richLevel, int vipLevel, int userId, int goodNum,
                String formattedId, boolean hasFocus, boolean isLive, String avatar, List badgeIds, String birthday,
                String constellation, String height, String bwh, String blood, int fansNum, int focusNum,
                List familyList, List carList, boolean shieldIm, int mask, DefaultConstructorMarker marker) {
        // Mask bits mirror parameter positions counted from 0: 64 is position 6 (formattedId),
        // 524288 is position 19 (carList) and 1048576 is position 20 (shieldIm). With bit 64 set
        // and userId 1024, formattedId becomes "ID 1024". Other bits are ignored, so every other
        // reference argument must still be non-null or the main constructor's checks fail.
        this(nickname, isHost, richLevel, vipLevel, userId, goodNum, (mask & 64) != 0 ? "ID " + userId : formattedId,
                hasFocus, isLive, avatar, badgeIds, birthday, constellation, height, bwh, blood, fansNum, focusNum,
                familyList, (mask & 524288) != 0 ? new ArrayList() : carList, (mask & 1048576) != 0 ? false : shieldIm);
    }

    // Each set bit in mask keeps the original's value for the corresponding argument.
    public static ProfileInfo copyWithDefaults(ProfileInfo original, String nickname, boolean isHost, int richLevel,
                                               int vipLevel, int userId, int goodNum, String formattedId, boolean hasFocus,
                                               boolean isLive, String avatar, List badgeIds, String birthday, String constellation,
                                               String height, String bwh, String blood, int fansNum, int focusNum, List familyList,
                                               List carList, boolean shieldIm, int mask, Object marker) {
        // Bit 2^i refers to parameter i of copy, counted from 0: mask 513 (1 + 512) keeps the
        // original's nickname and avatar and takes the other 19 values from the arguments. Unlike
        // the marker constructor, bit 64 here keeps the original formattedId instead of building
        // one from userId. The original must be non-null, since its fields are read before copy
        // runs, and kept lists are shared with it, not cloned.
        return original.copy((mask & 1) != 0 ? original.nickname : nickname, (mask & 2) != 0 ? original.isHost : isHost,
                (mask & 4) != 0 ? original.richLevel : richLevel, (mask & 8) != 0 ? original.vipLevel : vipLevel,
                (mask & 16) != 0 ? original.userId : userId, (mask & 32) != 0 ? original.goodNum : goodNum,
                (mask & 64) != 0 ? original.formattedId : formattedId, (mask & 128) != 0 ? original.hasFocus : hasFocus,
                (mask & 256) != 0 ? original.isLive : isLive, (mask & 512) != 0 ? original.avatar : avatar,
                (mask & 1024) != 0 ? original.badgeIds : badgeIds, (mask & 2048) != 0 ? original.birthday : birthday,
                (mask & 4096) != 0 ? original.constellation : constellation, (mask & 8192) != 0 ? original.height : height,
                (mask & 16384) != 0 ? original.bwh : bwh, (mask & 32768) != 0 ? original.blood : blood,
                (mask & 65536) != 0 ? original.fansNum : fansNum, (mask & 131072) != 0 ? original.focusNum : focusNum,
                (mask & 262144) != 0 ? original.familyList : familyList, (mask & 524288) != 0 ? original.carList : carList,
                (mask & 1048576) != 0 ? original.shieldIm : shieldIm);
    }
}
