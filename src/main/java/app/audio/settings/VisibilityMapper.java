/*
 * Turns the raw audio mode into a view visibility value for AudioSettingsViewModel.visibility; a
 * null mode counts as nonzero.
 */
package app.audio.settings;

import androidx.arch.core.util.Function;

public final class VisibilityMapper<I, O> implements Function {
    public static final VisibilityMapper INSTANCE = new VisibilityMapper<>();

    // 0 (View.VISIBLE) unless the mode is 0, then 8 (View.GONE)
    public final int map(Integer mode) {
        return mode == null || mode.intValue() != 0 ? 0 : 8;
    }

    @Override
    public Object apply(Object value) {
        return this.map((Integer) value);
    }
}
