/*
 * Each method passes its arguments unchanged to an inherited DialogUtils method and returns the
 * Dialog it gives back. Several names share one target, so those names behave alike.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The tip dialogs of DialogUtils under the names other screens call them by.
 */
public class DialogUtils2 extends DialogUtils {

    /**
     * One button, message from a string resource.
     */
    public static Dialog showTipDialog(Context context, int message, int positive,
                                       DialogInterface.OnClickListener listener) {
        return showMessageDialog(context, message, positive, listener);
    }

    /**
     * Same arguments and the same target as the one-button showTipDialog.
     */
    public static Dialog showConfirmDialog(Context context, int message, int positive,
                                           DialogInterface.OnClickListener listener) {
        return showMessageDialog(context, message, positive, listener);
    }

    /**
     * Two buttons; only the positive one gets the listener, the negative one just closes.
     */
    public static Dialog showConfirmDialog(Context context, int message, int positive, int negative,
                                           DialogInterface.OnClickListener listener) {
        return showTwoButtonDialog(context, message, positive, negative, listener);
    }

    /**
     * Like showTipDialog, but the message is passed as text rather than as a string resource id.
     */
    public static Dialog showMessageAlert(Context context, String message, int positive,
                                          DialogInterface.OnClickListener listener) {
        return showStringDialog(context, message, positive, listener);
    }

    /**
     * Takes the same arguments and calls the same method as showMessageConfirmDialog below; the
     * negative button id comes before the listener.
     */
    public static Dialog showMessageWithTitle(Context context, CharSequence message, int positive, int negative,
                                              DialogInterface.OnClickListener listener) {
        return showCharSequenceDialog(context, message, positive, negative, listener);
    }

    public static Dialog showMessageConfirmDialog(Context context, CharSequence message, int positive, int negative,
                                                  DialogInterface.OnClickListener listener) {
        return showCharSequenceDialog(context, message, positive, negative, listener);
    }

    /**
     * Also takes a String message, but goes to showNoTitleDialog rather than showStringDialog.
     */
    public static Dialog showMessageNoTitle(Context context, String message, int positive,
                                            DialogInterface.OnClickListener listener) {
        return showNoTitleDialog(context, message, positive, listener);
    }

    /**
     * Gives a shown dialog the default size (340 x 420 dp).
     */
    public static void resizeDialog(Dialog dialog) {
        setDefaultDialogSize(dialog);
    }

    /**
     * Same as resizeDialog: both only call setDefaultDialogSize.
     */
    public static void applyDialogStyle(Dialog dialog) {
        setDefaultDialogSize(dialog);
    }
}
