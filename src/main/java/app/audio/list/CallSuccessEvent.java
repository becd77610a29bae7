/*
 * Event type without fields; toString always gives CallSuccessEvent().
 */
package app.audio.list;

import org.jetbrains.annotations.NotNull;

public final class CallSuccessEvent {

    @NotNull
    @Override
    public String toString() {
        return "CallSuccessEvent(" +
                ")";
    }
}
