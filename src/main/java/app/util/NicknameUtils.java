/*
 * Returns the localized mystery_man string in place of the nickname when loveBean is true, and the
 * nickname unchanged otherwise.
 */
package app.util;

import android.content.Context;

import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class NicknameUtils {
    @NotNull
    public static final String maskNickname(@NotNull Context context, @NotNull String nickname, boolean loveBean) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        return loveBean ? context.getString(R.string.mystery_man) : nickname;
    }
}
