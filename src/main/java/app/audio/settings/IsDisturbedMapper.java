/*
 * Maps the raw audio mode to the disturbed flag: null or any nonzero mode gives true, and only 0
 * gives false.
 */
package app.audio.settings;

import androidx.arch.core.util.Function;

public final class IsDisturbedMapper<I, O> implements Function {
    public static final IsDisturbedMapper INSTANCE = new IsDisturbedMapper<>();

    public final boolean map(Integer mode) {
        return mode == null || mode != 0;
    }

    @Override
    public Object apply(Object value) {
        return this.map((Integer) value);
    }
}
