/*
 * DialogFragment base that redoes the dialog setup of onActivityCreated so that the dialog's
 * cancel and dismiss callbacks pass through detachable wrappers, and that caches views looked up
 * by id. show first queues removal of this fragment from the manager and then adds it again. The
 * cache is filled lazily by findCachedView and emptied in onDestroyView, so cached views never
 * outlive the fragment's view.
 */
package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义对话框基类
 */
public class CachedDialogFragment extends DialogFragment {

    /**
     * Maps boxed view ids to the View found for them; created on the first findCachedView call.
     */
    @SuppressWarnings("UseSparseArrays")
    public HashMap viewCache;

    @Override
    public void show(@NotNull FragmentManager manager, @Nullable String tag) {
        // Runs before super.show(...).
        manager.beginTransaction().remove(this).commit();
        // Both transactions are queued on the same manager in order, so the removal is processed
        // before show's add.
        super.show(manager, tag);
    }

    /**
     * 手动设置对话框内容视图，并挂上可分离的取消/消失监听器
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Without a dialog only the super call runs and no listeners are attached.
        if (getDialog() == null) {
            super.onActivityCreated(savedInstanceState);
        } else {
            // While the superclass call runs, showsDialog is false so the superclass skips its own
            // dialog wiring, which this method then does itself with the wrapped listeners.
            boolean showsDialog = getShowsDialog();
            setShowsDialog(false);
            super.onActivityCreated(savedInstanceState);
            // The value from getShowsDialog() is handed back to setShowsDialog() right after the
            // super call, so setShowsDialog(false) only covers that call.
            setShowsDialog(showsDialog);
            Dialog dialog = getDialog();
            View view = getView();
            if (view != null) {
                if (view.getParent() == null) {
                    if (dialog == null) {
                        Intrinsics.throwNpe();
                    }

                    // The fragment view becomes the dialog content only when it has no parent; a
                    // view already inside a container throws.
                    dialog.setContentView(view);
                } else {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view".toString());
                }
            }

            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                if (dialog == null) {
                    Intrinsics.throwNpe();
                }
                dialog.setOwnerActivity(activity);
            }

            if (dialog == null) {
                Intrinsics.throwNpe();
            }
            dialog.setCancelable(isCancelable());

            // The fragment itself is the wrapped listener, so the dialog reaches the fragment only
            // through wrappers that can drop that reference.
            DetachableCancelListener onCancelListener = DetachableCancelListener.wrap(this);
            Intrinsics.checkNotNullExpressionValue(onCancelListener, "DetachableDialogCancelListener.wrap(this)");
            DetachableDismissListener onDismissListener = DetachableDismissListener.wrap(this);
            Intrinsics.checkNotNullExpressionValue(onDismissListener, "DetachableDialogDismissListener.wrap(this)");
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnDismissListener(onDismissListener);
            // Also forwards a dismiss when the dialog window detaches without that callback firing,
            // and lets the cancel listener go once a cancel queued before the detach has arrived.
            onCancelListener.attachToDialog(dialog);
            onDismissListener.attachToDialog(dialog);
            // State is restored after the listeners are in place, read from the bundle key the
            // framework uses for dialog state.
            if (savedInstanceState != null) {
                Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
                if (dialogState != null) {
                    dialog.onRestoreInstanceState(dialogState);
                }
            }
        }
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A miss, or an id whose earlier lookup found nothing, falls through to findViewById on
        // the root view.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View mainView = getView();
            if (mainView == null) {
                // Before the view exists or after it is destroyed, null is returned and nothing is
                // cached.
                return null;
            } else {
                view = mainView.findViewById(id);
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared once the superclass has torn down the view, so the next view's
        // lookups start fresh.
        clearViewCache();
    }
}
