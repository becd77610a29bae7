package audio.binding;

/** Posted on the EventBus once conch was exchanged from the insufficient-balance dialog. */
public class ExchangeSuccessEvent {
}
