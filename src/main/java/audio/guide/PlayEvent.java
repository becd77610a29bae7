/*
 * Immutable wrapper that carries one RecommendModel as an event, with equality, hash and text
 * based only on that model.
 */
package audio.guide;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayEvent {
    @NotNull
    public final RecommendModel model;

    @NotNull
    public final RecommendModel getModel() {
        return this.model;
    }

    public PlayEvent(@NotNull RecommendModel model) {
        this.model = model;
    }

    @NotNull
    public final RecommendModel component1() {
        return this.model;
    }

    @NotNull
    public final PlayEvent copy(@NotNull RecommendModel model) {
        return new PlayEvent(model);
    }

    // Copy where bit 1 of the mask keeps the current model
    public static PlayEvent copy$default(PlayEvent event, RecommendModel model, int mask, Object marker) {
        if ((mask & 1) != 0) {
            model = event.model;
        }

        return event.copy(model);
    }

    @Override
    @NotNull
    public String toString() {
        return "PlayEvent(model=" + this.model + ")";
    }

    /**
     * The model's hash includes its mutable play state. Changing the model after storing an event
     * in a hash set therefore changes the event's hash too.
     */
    @Override
    public int hashCode() {
        return this.model != null ? this.model.hashCode() : 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Same instance is equal at once; otherwise the other object must be a PlayEvent with an
        // equal model.
        if (this != other) {
            if (other instanceof PlayEvent) {
                PlayEvent event = (PlayEvent) other;
                if (Intrinsics.areEqual(this.model, event.model)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
