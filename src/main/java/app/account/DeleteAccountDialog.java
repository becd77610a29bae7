/*
 * Shows the account-deletion agreement in a WebView inside a dialog that back press and outside
 * touches can't close, and keeps the confirm button disabled until a ten-second countdown ends.
 * onCreateView inflates the data binding. onViewCreated then starts the countdown, loads the
 * agreement URL and wires both buttons, and onDestroyView cancels the timer. The timer callbacks
 * and the button text share the countdownSeconds field, which each tick lowers by one. Confirm
 * calls the optional ConfirmListener before dismissing; cancel only dismisses.
 */
package app.account;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.CachedDialogFragment;
import app.core.Logger;
import app.databinding2.DialogDeleteAccountProtocolBinding;
import api2.UrlBuilder;

public final class DeleteAccountDialog extends CachedDialogFragment {
    /**
     * Holds newInstance; callers create the dialog through it and then register a listener with
     * setConfirmListener.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreateView; any read through the null checks before that throws the
     * uninitialized-property exception.
     */
    public DialogDeleteAccountProtocolBinding binding;
    public CountDownTimer countDownTimer;
    public ConfirmListener listener;
    /**
     * Number shown in the countdown text; starts at 10 and drops by one after each tick has set
     * its text, so the first tick shows 10.
     */
    public int countdownSeconds = 10;
    /**
     * Lazy id-to-view cache for _$_findCachedViewById, created on the first lookup.
     */
    public HashMap viewCache;

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Builds the agreement URL, logs it, and loads it in the binding's WebView with a client that
     * logs each later navigation and lets the WebView handle it.
     */
    private final void loadProtocolPage() {
        String url = UrlBuilder.getCancelAccountUrl();
        Logger.info(url);
        DialogDeleteAccountProtocolBinding dialogDeleteAccountProtocolBinding = this.binding;
        if (dialogDeleteAccountProtocolBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        WebView webView = dialogDeleteAccountProtocolBinding.webView;
        webView.setWebViewClient(new UrlLoggingWebClient());
        webView.loadUrl(url);
    }

    private final void startCountdown() {
        // Runs for 10000 ms with 1000 ms ticks; the text uses countdownSeconds rather than
        // millisUntilFinished, so it counts the ticks that actually fire.
        CountDownTimer timer = new CountDownTimer(10000L, 1000) {
            @Override
            public void onFinish() {
                // Enables the button, sets its text color to the int for opaque black, and swaps
                // the countdown text for the confirm label.
                Button button = DeleteAccountDialog.getBinding(DeleteAccountDialog.this).confirmButton;
                button.setEnabled(true);
                button.setTextColor(-16777216);
                button.setText(DeleteAccountDialog.this.getString(R.string.delete_account_protocol_confirm));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Button button = DeleteAccountDialog.getBinding(DeleteAccountDialog.this).confirmButton;
                // Keeps the button disabled on every tick so it can't be confirmed early.
                button.setEnabled(false);
                // Formats the countdown string with the current seconds and parses it as HTML so
                // markup in the resource is rendered.
                button.setText(androidx.core.text.HtmlCompat.fromHtml(DeleteAccountDialog.this.getString(R.string.delete_account_protocol_countdown, Integer.valueOf(DeleteAccountDialog.getCountdownSeconds(DeleteAccountDialog.this))), 63));
                DeleteAccountDialog.setCountdownSeconds(DeleteAccountDialog.this, DeleteAccountDialog.getCountdownSeconds(DeleteAccountDialog.this) - 1);
            }
        }.start();
        Intrinsics.checkExpressionValueIsNotNull(timer, "object : CountDownTimer(…      }\n        }.start()");
        // Stored so onDestroyView can cancel it.
        countDownTimer = timer;
    }

    /**
     * Must be called before the user taps confirm; with no listener, confirm only dismisses.
     */
    public final void setConfirmListener(@NotNull ConfirmListener confirmListener) {
        Intrinsics.checkParameterIsNotNull(confirmListener, "listener");
        listener = confirmListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Turning off both cancel paths leaves the two buttons as the only way to close the
        // dialog; throws if the fragment has no dialog.
        Dialog dialog = getDialog();
        if (dialog == null) {
            Intrinsics.throwNpe();
        }
        dialog.setCancelable(false);
        Dialog currentDialog = getDialog();
        if (currentDialog == null) {
            Intrinsics.throwNpe();
        }
        currentDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated with attachToRoot false because the fragment attaches the returned root itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_delete_account_protocol, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.inflate(…          false\n        )");
        DialogDeleteAccountProtocolBinding dialogDeleteAccountProtocolBinding = (DialogDeleteAccountProtocolBinding) viewDataBinding;
        binding = dialogDeleteAccountProtocolBinding;
        if (dialogDeleteAccountProtocolBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return dialogDeleteAccountProtocolBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from touching the binding after the view is gone; throws if
        // onViewCreated never started the timer.
        CountDownTimer timer = countDownTimer;
        if (timer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
        }
        timer.cancel();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The timer starts before the page loads, so the countdown runs while the page is still
        // loading.
        startCountdown();
        loadProtocolPage();
        DialogDeleteAccountProtocolBinding dialogDeleteAccountProtocolBinding = binding;
        if (dialogDeleteAccountProtocolBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        dialogDeleteAccountProtocolBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is read at click time, so one set after the dialog is shown is
                // still used.
                ConfirmListener confirmListener = DeleteAccountDialog.getListener(DeleteAccountDialog.this);
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                DeleteAccountDialog.this.dismiss();
            }
        });
        DialogDeleteAccountProtocolBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        currentBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeleteAccountDialog.this.dismiss();
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, otherwise looks it up in the fragment's root and caches
     * it; returns null before the view exists. A lookup that finds nothing stores null, which
     * counts as a miss next time.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final DeleteAccountDialog newInstance() {
            // Creates a dialog with no arguments.
            return new DeleteAccountDialog();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * These static accessors let the anonymous timer and click classes reach the instance fields;
     * getBinding throws when the binding is not yet inflated.
     */
    public static final DialogDeleteAccountProtocolBinding getBinding(DeleteAccountDialog deleteAccountDialog) {
        DialogDeleteAccountProtocolBinding dialogDeleteAccountProtocolBinding = deleteAccountDialog.binding;
        if (dialogDeleteAccountProtocolBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return dialogDeleteAccountProtocolBinding;
    }

    public static final ConfirmListener getListener(DeleteAccountDialog deleteAccountDialog) {
        return deleteAccountDialog.listener;
    }

    public static final int getCountdownSeconds(DeleteAccountDialog deleteAccountDialog) {
        return deleteAccountDialog.countdownSeconds;
    }

    public static final void setBinding(DeleteAccountDialog deleteAccountDialog, DialogDeleteAccountProtocolBinding dialogDeleteAccountProtocolBinding) {
        deleteAccountDialog.binding = dialogDeleteAccountProtocolBinding;
    }

    public static final void setListener(DeleteAccountDialog deleteAccountDialog, ConfirmListener confirmListener) {
        deleteAccountDialog.listener = confirmListener;
    }

    public static final void setCountdownSeconds(DeleteAccountDialog deleteAccountDialog, int i) {
        deleteAccountDialog.countdownSeconds = i;
    }
}
