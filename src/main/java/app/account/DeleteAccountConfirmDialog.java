/*
 * Asks the user to confirm deleting an account, showing a nickname and user id and keeping the
 * confirm button locked during a countdown. Companion.newInstance stores nickname and userId in
 * the arguments bundle. onAttach reads them back, and onCreateView inflates the data-binding
 * layout. onViewCreated fills the message, wires cancel and starts a CountDownTimer. Each tick
 * rewrites the button label with the remaining count, and onFinish enables the button so a click
 * calls the ConfirmListener and dismisses. onDestroyView cancels the timer and clears the view
 * cache.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.smallmike.weimai.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.base.CachedDialogFragment;
import app.databinding2.DialogDeleteAccountConfirmBinding;
import app.util.UserSession;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.text.HtmlCompat;

public final class DeleteAccountConfirmDialog extends CachedDialogFragment {

    /**
     * This single Companion instance exposes newInstance, the factory that sets the arguments read
     * in onAttach.
     */
    public static final Companion Companion = new Companion(null);

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * onAttach fills this from the arguments. It stays empty when there are no arguments or no
     * "nickname" key.
     */
    public String nickname = "";

    /**
     * This is filled in onAttach and shown in the message next to the nickname.
     */
    public int userId;

    /**
     * This is the number shown in the button label. It starts at COUNTDOWN_SECONDS and is
     * decreased once after each tick.
     */
    public int countdown = DeleteAccountConstants.COUNTDOWN_SECONDS;

    public DialogDeleteAccountConfirmBinding binding;

    /**
     * startCountdown creates this timer and onDestroyView cancels it.
     */
    public CountDownTimer countDownTimer;

    public ConfirmListener listener;

    /**
     * Maps a view id to the view found for it, and findCachedView creates it lazily.
     */
    public HashMap viewCache;

    /**
     * These static accessors let the timer and click callbacks reach the fields. getBinding throws
     * through Intrinsics whenever binding is still null.
     */
    public static final DialogDeleteAccountConfirmBinding getBinding(DeleteAccountConfirmDialog dialog) {
        DialogDeleteAccountConfirmBinding binding = dialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding;
    }

    public static final ConfirmListener getListener(DeleteAccountConfirmDialog dialog) {
        return dialog.listener;
    }

    public static final int getCountdown(DeleteAccountConfirmDialog dialog) {
        return dialog.countdown;
    }

    public static final void setBinding(DeleteAccountConfirmDialog dialog, DialogDeleteAccountConfirmBinding binding) {
        dialog.binding = binding;
    }

    public static final void setListener(DeleteAccountConfirmDialog dialog, ConfirmListener listener) {
        dialog.listener = listener;
    }

    public static final void setCountdown(DeleteAccountConfirmDialog dialog, int countdown) {
        dialog.countdown = countdown;
    }

    public final void setConfirmListener(@NotNull ConfirmListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Bundle arguments = this.getArguments();
        String nickname;
        // A missing bundle and a missing "nickname" key both give an empty nickname.
        if (arguments == null || (nickname = arguments.getString("nickname")) == null) {
            nickname = "";
        }
        this.nickname = nickname;
        Bundle userArguments = this.getArguments();
        // newInstance always puts userId, so a bundle without the key gives 0, while a null bundle
        // takes the current session uid instead.
        this.userId = userArguments != null ? userArguments.getInt("userId", 0) : UserSession.getUidOrDefault();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment adds the returned root view itself.
        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete_account_confirm,
                container, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "DataBindingUtil.inflate(…          false\n        )");
        this.binding = (DialogDeleteAccountConfirmBinding) viewBinding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This requires startCountdown to have run. Cancelling stops later onTick or onFinish
        // calls from touching the binding after the view is destroyed.
        if (this.countDownTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
        }

        countDownTimer.cancel();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView tvContent = binding.confirmContent;
        Intrinsics.checkNotNullExpressionValue(tvContent, "binding.confirmContent");
        // The string resource is formatted with nickname and userId and then parsed as HTML, so
        // markup in the template is rendered.
        tvContent.setText(HtmlCompat.fromHtml(
                this.getString(R.string.delete_account_confirm_message, this.nickname,
                        this.userId),
                63));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.btnCancel.setOnClickListener(v -> this.dismiss());
        // The countdown starts only after the message and cancel button are set up, so the first
        // tick can already write to the confirm button.
        this.startCountdown();
    }

    private void startCountdown() {
        // The timer runs 3000 ms with 1000 ms ticks. Each onTick shows countdown and then
        // decrements it, so with COUNTDOWN_SECONDS at 3 the label reads 3, then 2, and so on until
        // onFinish replaces it.
        CountDownTimer timer = (new CountDownTimer(3000L, 1000L) {
            @Override
            public void onFinish() {
                final Button btnConfirm = DeleteAccountConfirmDialog.getBinding(
                        DeleteAccountConfirmDialog.this).btnConfirm;
                // onFinish switches the button to its enabled look and OK label. The confirm click
                // handler is attached only here, so this code sets no confirm action before the
                // countdown ends.
                btnConfirm.setTextColor(-16777216);
                btnConfirm.setEnabled(true);
                btnConfirm.setText(getString(R.string.imi_common_button_ok));
                btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The listener is read at click time, so with no listener set the click
                        // only dismisses.
                        ConfirmListener confirmListener = DeleteAccountConfirmDialog.getListener(
                                DeleteAccountConfirmDialog.this);
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }

                        DeleteAccountConfirmDialog.this.dismiss();
                    }
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Button btnConfirm = DeleteAccountConfirmDialog.getBinding(
                        DeleteAccountConfirmDialog.this).btnConfirm;
                // The gray color is reapplied on every tick while the button is locked.
                btnConfirm.setTextColor(ThemeColors.getGrayColor());
                btnConfirm.setText(HtmlCompat.fromHtml(getString(
                        R.string.delete_account_confirm, getCountdown(DeleteAccountConfirmDialog.this)),
                        63));
                DeleteAccountConfirmDialog.setCountdown(DeleteAccountConfirmDialog.this,
                        getCountdown(DeleteAccountConfirmDialog.this) - 1);
            }
        }).start();
        Intrinsics.checkNotNullExpressionValue(timer, "object : CountDownTimer(\u2026      }\n        }.start()");
        // The timer is kept so that onDestroyView can cancel it.
        this.countDownTimer = timer;
    }

    @Override
    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final DeleteAccountConfirmDialog newInstance(
                @NotNull String nickname,
                int userId
        ) {
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            // The arguments are set before the dialog is shown so that onAttach can read them, and
            // the keys here must match those used there.
            DeleteAccountConfirmDialog dialog = new DeleteAccountConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("nickname", nickname);
            bundle.putInt("userId", userId);
            dialog.setArguments(bundle);
            return dialog;
        }

        /**
         * This constructor only delegates to the no-arg one, and it is the one the static
         * Companion field uses.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
