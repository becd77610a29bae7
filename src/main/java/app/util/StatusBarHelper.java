package app.util;

/**
 * The StatusBarUtils calls (setLightMode, setColor) under the name the data-binding activities use.
 */
public final class StatusBarHelper extends StatusBarUtils {

    private StatusBarHelper() {
    }
}
