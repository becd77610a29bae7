/*
 * Returns the given string, or an empty string when it is null.
 */
package app.util2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringExtKt {

    @NotNull
    public static final String orEmpty(@Nullable String text) {
        return text != null ? text : "";
    }
}
