/*
 * Pairs a Recommend with mutable playback state: whether it is playing, and the current second.
 * Equality, hashing and toString cover all three fields. The shorter constructors use not playing
 * and a second of -1 when no values are given.
 */
package audio.guide;

import com.welvidor.ivp.core.api.model.Recommend;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecommendModel {
    @NotNull
    public Recommend recommend;
    /**
     * Both play fields change in place through the setters, which changes the results of equals
     * and hashCode.
     */
    public boolean isPlaying;
    public int playingSecond;

    @NotNull
    public final Recommend getRecommend() {
        return this.recommend;
    }

    public final void setRecommend(@NotNull Recommend recommend) {
        this.recommend = recommend;
    }

    public final boolean isPlaying() {
        return this.isPlaying;
    }

    public final void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public final int getPlayingSecond() {
        return this.playingSecond;
    }

    public final void setPlayingSecond(int playingSecond) {
        this.playingSecond = playingSecond;
    }

    public RecommendModel(@NotNull Recommend recommend, boolean isPlaying, int playingSecond) {
        this.recommend = recommend;
        this.isPlaying = isPlaying;
        this.playingSecond = playingSecond;
    }

    /** Not playing, playing second -1 (the defaults), for Kotlin callers. */
    public RecommendModel(@NotNull Recommend recommend) {
        this(recommend, false, -1);
    }

    // Defaults: not playing, playing second -1
    public RecommendModel(Recommend recommend, boolean isPlaying, int playingSecond, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 gives not playing and second -1 whatever was passed, while mask 0 keeps
        // both arguments. Bit 1 is not checked, so recommend is always taken as passed.
        this(recommend, (mask & 2) != 0 ? false : isPlaying, (mask & 4) != 0 ? -1 : playingSecond);
    }

    @NotNull
    public final Recommend getRecommendCopy() {
        // Returns the same stored Recommend as getRecommend; getRecommendCopy, isPlayingState and
        // getPlayingTime each mirror one of the three getters.
        return this.recommend;
    }

    public final boolean isPlayingState() {
        return this.isPlaying;
    }

    public final int getPlayingTime() {
        return this.playingSecond;
    }

    @NotNull
    public final RecommendModel copy(@NotNull Recommend recommend, boolean isPlaying, int playingSecond) {
        return new RecommendModel(recommend, isPlaying, playingSecond);
    }

    // Copy where each mask bit keeps the current value of the matching field
    public static RecommendModel copy$default(RecommendModel model, Recommend recommend, boolean isPlaying, int playingSecond, int mask, Object marker) {
        // Example: mask 5 keeps the current recommend and playingSecond and takes isPlaying from
        // the argument.
        if ((mask & 1) != 0) {
            recommend = model.recommend;
        }

        if ((mask & 2) != 0) {
            isPlaying = model.isPlaying;
        }

        if ((mask & 4) != 0) {
            playingSecond = model.playingSecond;
        }

        return model.copy(recommend, isPlaying, playingSecond);
    }

    @Override
    @NotNull
    public String toString() {
        return "RecommendModel(recommend=" + this.recommend + ", isPlaying=" + this.isPlaying + ", playingSecond=" + this.playingSecond + ")";
    }

    @Override
    public int hashCode() {
        // Worked example: a recommend hash of 2, playing, and second 5 gives (2*31 + 1)*31 + 5 =
        // 1958.
        Recommend recommend = this.recommend;
        int result = (recommend != null ? recommend.hashCode() : 0) * 31;
        int playing = this.isPlaying ? 1 : 0;
        return (result + playing) * 31 + this.playingSecond;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Same instance is equal at once; otherwise the other object must be a RecommendModel with
        // an equal recommend and identical play fields.
        if (this != other) {
            if (other instanceof RecommendModel) {
                RecommendModel model = (RecommendModel) other;
                if (Intrinsics.areEqual(this.recommend, model.recommend) && this.isPlaying == model.isPlaying && this.playingSecond == model.playingSecond) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
