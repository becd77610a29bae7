package torlaza;

import com.welvidor.ivp.core.data.IMUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries one IMUser; equality, hash code and text form depend only on that user.
 */
public final class TorlaZaEvent {

    @NotNull
    public final IMUser imUser;

    @NotNull
    public final IMUser component1() {
        return imUser;
    }

    public static TorlaZaEvent copyWithDefaults(TorlaZaEvent event, IMUser imUser, int i, Object obj) {
        // When the lowest bit of i is set, the passed imUser is ignored and the event's own user
        // is kept, so i = 1 gives an equal copy.
        if ((i & 1) != 0) {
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
        Intrinsics.checkParameterIsNotNull(imUser, "imUser");
        Object torlaZaEvent = new TorlaZaEvent(imUser);
        return (TorlaZaEvent) torlaZaEvent;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean z;
        if (this != obj) {
            if ((obj instanceof TorlaZaEvent) && Intrinsics.areEqual(this.imUser, ((TorlaZaEvent) obj).imUser)) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        IMUser iMUser = this.imUser;
        return iMUser != null ? iMUser.hashCode() : 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "TorlaZaEvent(imUser=" + this.imUser + ")";
    }

    public TorlaZaEvent(@NotNull IMUser iMUser) {
        Intrinsics.checkParameterIsNotNull(iMUser, "imUser");
        this.imUser = iMUser;
    }
}
