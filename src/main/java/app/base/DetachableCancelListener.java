/*
 * Wraps a dialog cancel listener and drops its reference after one forwarded cancel, or just after
 * the dialog window detaches, so the dialog stops holding the wrapped listener.
 * CachedDialogFragment builds it with wrap, sets it on the dialog and then calls attachToDialog.
 * The static getListener and setListener read and replace the wrapped listener.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.core.Logger2;

/**
 * 自定义分离取消回调
 */
public final class DetachableCancelListener implements DialogInterface.OnCancelListener {

    public static DetachableCancelListener wrap(OnCancelListener listener) {
        return new DetachableCancelListener(listener);
    }

    public DetachableCancelListener(OnCancelListener listener) {
        this.listener = listener;
    }

    public OnCancelListener listener;

    public void attachToDialog(final Dialog dialog) {
        // Window attach listeners need API 18; on older versions the reference is dropped only by
        // a forwarded cancel.
        if (Build.VERSION.SDK_INT >= 18) {
            dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                @Override
                public void onWindowAttached() {
                }

                @Override
                public void onWindowDetached() {
                    Logger2.debug("onWindowDetached");
                    if (listener != null) {
                        // The window detaches on every dismiss, so a detach is no cancel. A cancel's
                        // own callback was queued before it and still arrives; then the listener is let go.
                        new Handler(Looper.getMainLooper()).post(() -> listener = null);
                    }
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Logs whether the listener was already released.
        Logger2.debug("onCancel " + (listener == null));
        if (listener != null) {
            listener.onCancel(dialog);
            // Clearing the field makes any later cancel a no-op, so the wrapped listener runs at
            // most once.
            listener = null;
        }
    }

    public static OnCancelListener getListener(DetachableCancelListener wrapper) {
        return wrapper.listener;
    }

    public static DialogInterface.OnCancelListener setListener(DetachableCancelListener wrapper, DialogInterface.OnCancelListener listener) {
        wrapper.listener = listener;
        return listener;
    }
}
