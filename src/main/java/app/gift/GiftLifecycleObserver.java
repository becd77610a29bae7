package app.gift;

import androidx.lifecycle.LifecycleObserver;

/**
 * Marks a room gift/effect view or animation that follows its screen's lifecycle through
 * {@code @OnLifecycleEvent} methods.
 */
public interface GiftLifecycleObserver extends LifecycleObserver {
}
