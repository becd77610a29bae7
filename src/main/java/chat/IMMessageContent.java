/*
 * Holds a message prefix and body as a value object with value equality, hashing and copy. The
 * body is fixed after construction, while setPrefix can replace the prefix. Missing constructor
 * arguments default to the CHAT prefix value and an empty body.
 */
package chat;

import com.welvidor.ivp.core.api.model.MessagePrefix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IMMessageContent {
    /**
     * Mutable yet part of equals and hashCode, so changing it after storing the object in a hashed
     * collection changes its hash there.
     */
    @NotNull
    public String prefix;
    @NotNull
    public final String message;

    public IMMessageContent() {
        this(null, null, 3, null);
    }

    public IMMessageContent(@NotNull String prefix, @NotNull String message) {
        this.prefix = prefix;
        this.message = message;
    }

    /**
     * Each set bit keeps the current value, bit 1 for the prefix and bit 2 for the message, so
     * mask 3 gives an equal copy.
     */
    public static IMMessageContent copy$default(IMMessageContent content, String prefix, String message, int mask, Object unused) {
        if ((mask & 1) != 0) {
            prefix = content.prefix;
        }
        if ((mask & 2) != 0) {
            message = content.message;
        }
        return content.copy(prefix, message);
    }

    @NotNull
    public final String component1() {
        return this.prefix;
    }

    @NotNull
    public final String component2() {
        return this.message;
    }

    @NotNull
    public final IMMessageContent copy(@NotNull String prefix, @NotNull String message) {
        return new IMMessageContent(prefix, message);
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final String getPrefix() {
        return this.prefix;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof IMMessageContent) {
                IMMessageContent content = (IMMessageContent) other;
                if (Intrinsics.areEqual(this.prefix, content.prefix) && Intrinsics.areEqual(this.message, content.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String prefix = this.prefix;
        // Combines by 31: a prefix hash of 2 and a message hash of 5 give 2 * 31 + 5 = 67.
        int result = (prefix != null ? prefix.hashCode() : 0) * 31;
        String message = this.message;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "IMMessageContent(prefix=" + this.prefix + ", message=" + this.message + ")";
    }

    public final void setPrefix(@NotNull String prefix) {
        this.prefix = prefix;
    }

    public IMMessageContent(String prefix, String message, int mask, DefaultConstructorMarker marker) {
        // The no-argument constructor passes mask 3, which picks both defaults: the CHAT prefix
        // value and an empty message.
        this((mask & 1) != 0 ? MessagePrefix.CHAT.getValue() : prefix, (mask & 2) != 0 ? "" : message);
    }
}
