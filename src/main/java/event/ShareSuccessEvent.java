package event;

/**
 * Posted on the EventBus when a share has gone through.
 */
public class ShareSuccessEvent {
}
