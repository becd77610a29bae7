/*
 * Single callback that asks the implementer to refresh.
 */
package chat.callback;

public interface RefreshListener {
    void onRefresh();
}
