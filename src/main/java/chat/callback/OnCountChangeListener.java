/*
 * Callback reporting a changed pair of start and end values.
 */
package chat.callback;

public interface OnCountChangeListener {
    void onPairChanged(int start, int end);
}
