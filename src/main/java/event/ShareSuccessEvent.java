package event;

/**
 * Posted on the event bus when a share to QQ completes.
 */
public class ShareSuccessEvent {
}
