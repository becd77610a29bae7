/*
 * Maps the raw audio mode to the typeTwo flag: only mode 2 gives true, and null gives false.
 */
package app.audio.settings;

import androidx.arch.core.util.Function;

public final class IsTypeTwoMapper<I, O> implements Function {
    public static final IsTypeTwoMapper INSTANCE = new IsTypeTwoMapper<>();

    public final boolean map(Integer mode) {
        return mode != null && mode.intValue() == 2;
    }

    @Override
    public Object apply(Object value) {
        return this.map((Integer) value);
    }
}
