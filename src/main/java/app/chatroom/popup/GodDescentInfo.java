/*
 * Immutable value holder for a descent animation's avatar and its length. The avatar is checked
 * non-null at construction, and the class has value-based equals, hashCode and toString. The
 * constructor's duration argument is stored in the field named second.
 */
package app.chatroom.popup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 降临动画数据
 * @param avatar 头像
 * @param duration 时长
 */
public final class GodDescentInfo {
    @NotNull
    public final String avatar;
    public final long second;

    public GodDescentInfo(@NotNull String avatar, long duration) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        this.avatar = avatar;
        this.second = duration;
    }

    @NotNull
    public final String getAvatarValue() {
        return this.avatar;
    }

    public final long getSecondValue() {
        return this.second;
    }

    /**
     * Bit 1 keeps the current avatar and bit 2 keeps the current duration; unset bits take the
     * passed values, so mask 3 copies info unchanged.
     */
    public static GodDescentInfo copyDefault(GodDescentInfo info, String avatar, long duration, int mask, Object unused) {
        if ((mask & 1) != 0) {
            avatar = info.avatar;
        }

        if ((mask & 2) != 0) {
            duration = info.second;
        }

        return info.copy(avatar, duration);
    }

    @NotNull
    public final String getAvatar() {
        return this.avatar;
    }

    public final long getSecond() {
        return this.second;
    }

    @NotNull
    public final GodDescentInfo copy(@NotNull String avatar, long duration) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        return new GodDescentInfo(avatar, duration);
    }

    @Override
    @NotNull
    public String toString() {
        return "GodDescentInfo(avatar=" + this.avatar + ", second=" + this.second + ")";
    }

    /**
     * Folds the long into an int by XOR-ing its high and low halves, then adds the avatar hash
     * times 31. For example, avatar "a" and second 5 give 97 * 31 + 5 = 3012.
     */
    @Override
    public int hashCode() {
        String avatar = this.avatar;
        int result = (avatar != null ? avatar.hashCode() : 0) * 31;
        long second = this.second;
        return result + (int) (second ^ second >>> 32);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof GodDescentInfo) {
                GodDescentInfo that = (GodDescentInfo) other;
                if (Intrinsics.areEqual(this.avatar, that.avatar) && this.second == that.second) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
