/*
 * Carries no data; every instance prints the same fixed string.
 */
package chat;

import org.jetbrains.annotations.NotNull;

public final class ClearUnreadMessageEvent {
    @Override
    @NotNull
    public String toString() {
        return "ClearUnreadMessageEvent()";
    }
}
