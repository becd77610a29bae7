/*
 * Immutable value holder that pairs the entering user's nickname with the car image location. The
 * Kotlin runtime checks both for null at construction. It has value-based equals, hashCode and
 * toString, so two instances built from equal strings are interchangeable.
 */
package app.chatroom.popup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * @param nickname 进场车的发车用户昵称
 * @param carUrl   进场车图片的url
 */
public final class EnterCarInfo {
    @NotNull
    public final String nickname;
    @NotNull
    public final String carUrl;

    public EnterCarInfo(@NotNull String nickname, @NotNull String carUrl) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(carUrl, "carUrl");
        this.nickname = nickname;
        this.carUrl = carUrl;
    }

    @NotNull
    public final String getCarUrlValue() {
        return this.carUrl;
    }

    @NotNull
    public final String getNicknameValue() {
        return this.nickname;
    }

    /**
     * Copies with defaults chosen by bit flags: bit 1 keeps the existing nickname and bit 2 keeps
     * the existing carUrl, and unset bits take the passed values. Mask 3 returns a copy equal to
     * info. With mask 0 both arguments replace the old values and must be non-null, or copy
     * throws.
     */
    public static EnterCarInfo copyDefault(EnterCarInfo info, String nickname, String carUrl, int mask, Object unused) {
        if ((mask & 1) != 0) {
            nickname = info.nickname;
        }

        if ((mask & 2) != 0) {
            carUrl = info.carUrl;
        }

        return info.copy(nickname, carUrl);
    }

    @NotNull
    public final String getNickname() {
        return this.nickname;
    }

    @NotNull
    public final String getCarUrl() {
        return this.carUrl;
    }

    @NotNull
    public final EnterCarInfo copy(@NotNull String nickname, @NotNull String carUrl) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(carUrl, "carUrl");
        return new EnterCarInfo(nickname, carUrl);
    }

    @Override
    @NotNull
    public String toString() {
        return "EnterCarInfo(nickname=" + this.nickname + ", carUrl=" + this.carUrl + ")";
    }

    /**
     * Combines as the nickname hash times 31 plus the carUrl hash. For example, "a" and "b" give
     * 97 * 31 + 98 = 3105. The null branches are never taken, because the constructor rejects
     * null.
     */
    @Override
    public int hashCode() {
        String nickname = this.nickname;
        int result = (nickname != null ? nickname.hashCode() : 0) * 31;
        String carUrl = this.carUrl;
        return result + (carUrl != null ? carUrl.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof EnterCarInfo) {
                EnterCarInfo that = (EnterCarInfo) other;
                if (Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.carUrl, that.carUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
