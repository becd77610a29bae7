/*
 * Callback for selecting or cancelling a gift, with its count and charge flag.
 */
package chat.callback;

public interface GiftSelectListener {
    void onSelectGift(int id, int sendCount, boolean canRealCharge);

    void onCancelGift(int id, int sendCount, boolean canRealCharge);
}
