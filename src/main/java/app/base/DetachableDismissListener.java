/*
 * Wraps a dialog dismiss listener and forwards one dismiss, either from the dialog's own callback
 * or from the window detaching, then drops the reference. CachedDialogFragment sets it on the
 * dialog and calls attachToDialog. The static getListener and setListener read and replace the
 * wrapped listener.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Build;
import android.view.ViewTreeObserver;

import app.core.Logger2;

/**
 * 自定义分离消失回调
 */
public final class DetachableDismissListener implements DialogInterface.OnDismissListener {

    public static DetachableDismissListener wrap(OnDismissListener listener) {
        return new DetachableDismissListener(listener);
    }

    public DetachableDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    public OnDismissListener listener;

    public void attachToDialog(final Dialog dialog) {
        // Window attach listeners need API 18; older versions rely only on the dialog's dismiss
        // callback.
        if (Build.VERSION.SDK_INT >= 18) {
            dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                @Override
                public void onWindowAttached() {
                }

                @Override
                public void onWindowDetached() {
                    Logger2.debug("onWindowDetached");
                    if (listener != null) {
                        // Unlike the cancel wrapper, a detach forwards the dismiss at once.
                        // Whichever of detach or onDismiss comes first delivers it, and the other
                        // finds null.
                        listener.onDismiss(dialog);
                        listener = null;
                    }
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger2.debug("onDismiss " + (listener == null));
        if (listener != null) {
            listener.onDismiss(dialog);
            listener = null;
        }
    }

    public static OnDismissListener getListener(DetachableDismissListener wrapper) {
        return wrapper.listener;
    }

    public static DialogInterface.OnDismissListener setListener(DetachableDismissListener wrapper, DialogInterface.OnDismissListener listener) {
        wrapper.listener = listener;
        return listener;
    }
}
