package app.roller;

/**
 * Mutable holder for a boolean flag
 */
public class FlagHolder {
    /**
     * Starts false, like any boolean field, until setEnabled is called.
     */
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
