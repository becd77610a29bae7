/*
 * Two callbacks: one reports an edited int bag total, the other reports that the dialog was
 * dismissed.
 */
package app.callback;

public interface GiftNumDialogListener {

    void onEditDown(int bagTotal);

    void onGiftNumDialogDismiss();
}
