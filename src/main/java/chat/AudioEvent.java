/*
 * Wraps one AudioCallInfo as an immutable value object whose equality, hash and string form all
 * come from that single field.
 */
package chat;

import com.welvidor.ivp.core.data.AudioCallInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AudioEvent {
    @NotNull
    public final AudioCallInfo audioCallInfo;

    public AudioEvent(@NotNull AudioCallInfo audioCallInfo) {
        this.audioCallInfo = audioCallInfo;
    }

    @NotNull
    public final AudioCallInfo getAudioCallInfo() {
        return this.audioCallInfo;
    }

    /**
     * With bit 1 of mask set the argument is ignored and this event's own info is reused, so mask
     * 1 gives an equal copy.
     */
    public static AudioEvent copy$default(AudioEvent audioEvent, AudioCallInfo audioCallInfo, int mask, Object unused) {
        return audioEvent.copy((mask & 1) != 0 ? audioEvent.audioCallInfo : audioCallInfo);
    }

    @NotNull
    public final AudioCallInfo component1() {
        return this.audioCallInfo;
    }

    @NotNull
    public final AudioEvent copy(@NotNull AudioCallInfo audioCallInfo) {
        return new AudioEvent(audioCallInfo);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance is equal at once; otherwise only another AudioEvent whose info matches
        // by Intrinsics.areEqual is equal.
        if (this != other) {
            if (other instanceof AudioEvent) {
                AudioEvent event = (AudioEvent) other;
                if (Intrinsics.areEqual(this.audioCallInfo, event.audioCallInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AudioCallInfo info = this.audioCallInfo;
        // Null info hashes to 0, matching equals, which treats two null infos as equal.
        return info != null ? info.hashCode() : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "AudioEvent(audioCallInfo=" + this.audioCallInfo + ")";
    }
}
