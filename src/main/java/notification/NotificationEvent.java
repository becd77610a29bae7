/*
 * Event with no fields; its string form is fixed.
 */
package notification;

import org.jetbrains.annotations.NotNull;

/**
 * 通知事件
 */
public class NotificationEvent {
    @Override
    @NotNull
    public String toString() {
        return "NotificationEvent()";
    }
}
