package app.listener;

/**
 * What the fly-message sender tells the live room: the new gold balance after a sent message, or
 * that the balance is too low (with the server's reason code).
 */
public interface EventBusAware {

    void flyTextupdateGiftGoldBean(Long goldBean);

    void flyTextshowCharge(String reason);
}
