package listener;

/**
 * A room screen that the fly-message sender reports to: a top-up is needed, or the gold balance
 * changed after a paid fly message.
 */
public interface EventBusAware {
    void flyTextshowCharge(String reason);

    void flyTextupdateGiftGoldBean(Long goldBean);
}
