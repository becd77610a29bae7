/*
 * Immutable value object holding one non-null IMUser, with copy, equality, hashing and text built
 * on that single field.
 */
package torlaza;

import com.welvidor.ivp.core.data.IMUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TorlaZaEvent {

    @NotNull
    public final IMUser imUser;

    @NotNull
    public final IMUser component1() {
        return imUser;
    }

    public static TorlaZaEvent copyWithDefaults(TorlaZaEvent event, IMUser imUser, int mask, Object marker) {
        // When the lowest bit of mask is set, the passed imUser is ignored and the event's own user
        // is kept, so mask = 1 gives an equal copy.
        if ((mask & 1) != 0) {
            imUser = event.imUser;
        }
        return event.copy(imUser);
    }

    @NotNull
    public final IMUser getImUser() {
        return this.imUser;
    }

    @NotNull
    public final TorlaZaEvent copy(@NotNull IMUser imUser) {
        // Rejects a null user before building the new event.
        Intrinsics.checkParameterIsNotNull(imUser, "imUser");
        return new TorlaZaEvent(imUser);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean equal;
        if (this != obj) {
            // Two events are equal when they hold equal users, compared through
            // Intrinsics.areEqual.
            if ((obj instanceof TorlaZaEvent) && Intrinsics.areEqual(this.imUser, ((TorlaZaEvent) obj).imUser)) {
                equal = true;
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        IMUser user = this.imUser;
        // Hashes the held user so that equal events get equal hash codes.
        return user != null ? user.hashCode() : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "TorlaZaEvent(imUser=" + this.imUser + ")";
    }

    public TorlaZaEvent(@NotNull IMUser imUser) {
        Intrinsics.checkParameterIsNotNull(imUser, "imUser");
        this.imUser = imUser;
    }
}
