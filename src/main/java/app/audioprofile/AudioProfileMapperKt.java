/*
 * Converts a server AudioProfileResponse into the AliasInfo and IMUser models, taking the shared
 * fields from the response and filling the rest with fixed constants.
 */
package app.audioprofile;

import com.welvidor.ivp.core.api.model.AudioProfileResponse;
import com.welvidor.ivp.core.data.AliasInfo;
import com.welvidor.ivp.core.data.IMUser;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AudioProfileMapperKt {
    @NotNull
    public static final AliasInfo toAliasInfo(@NotNull AudioProfileResponse raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // Only audio URL, duration, avatar, nickname, signature and user id come from raw; 1L, 0
        // and "" are fixed.
        return new AliasInfo(1L, 0, raw.getAudioUrl(), raw.getAudioDuration(), raw.getAvatar(), raw.getNickname(), raw.getSignature(), "", raw.getUserId());
    }

    @NotNull
    public static final IMUser toIMUser(@NotNull AudioProfileResponse raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // userId is parsed with Long.parseLong, so an empty or non-numeric id throws
        // NumberFormatException; every argument except the id, nickname and avatar is a constant.
        return new IMUser(Long.parseLong(raw.getUserId()), 0, raw.getNickname(), raw.getAvatar(), 0, 0, 0, 1, false, 0, 0, true);
    }
}
