package audio.binding;

/** Posted on the EventBus after a recharge or exchange, so an open gift dialog retries its send. */
public class RechargeExchangeEvent {
}
