/*
 * Immutable event carrying an integer pay type. Equality and hash code depend only on that type,
 * so two events with the same type are interchangeable.
 */
package app.gift3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftPayTypeEvent {

    public final int type;

    public GiftPayTypeEvent(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }

    public int component1() {
        return type;
    }

    @NotNull
    public GiftPayTypeEvent copy(int type) {
        // Returns a new event with the given type and leaves this one unchanged.
        return new GiftPayTypeEvent(type);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GiftPayTypeEvent)) {
            return false;
        }
        return type == ((GiftPayTypeEvent) o).type;
    }

    @Override
    public int hashCode() {
        return type;
    }

    @Override
    @NotNull
    public String toString() {
        return "IMGiftPayTypeEvent(type=" + type + ")";
    }
}
