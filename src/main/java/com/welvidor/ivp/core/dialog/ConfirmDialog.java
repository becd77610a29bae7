package com.welvidor.ivp.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvidor.ivp.core.R;

/**
 * A prompt with confirm and cancel buttons; confirm calls the listener, both close the prompt.
 * Shown either as a fragment (newInstance, then show with a fragment manager) or straight on an
 * activity (constructor with the activity, then show()).
 */
public class ConfirmDialog extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener listener;

    private FragmentActivity host;

    public ConfirmDialog() {
    }

    public ConfirmDialog(Activity activity, int theme, ConfirmListener listener) {
        this.host = (FragmentActivity) activity;
        this.listener = listener;
        setStyle(STYLE_NORMAL, theme);
    }

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        show(host.getSupportFragmentManager(), null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext(), getTheme())
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(R.string.confirm_dialog_message)
                .setPositiveButton(R.string.imi_common_button_ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.imi_common_button_cancel, null)
                .create();
    }
}
