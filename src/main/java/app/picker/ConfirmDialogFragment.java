/*
 * Builds a confirmation alert dialog whose title and message come from the fragment's arguments
 * bundle, so they are restored when the fragment is recreated. A single OK button closes it.
 */
package app.picker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zhihu.matisse.R;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

/**
 * 用于显示自己的Dialog
 */
public class ConfirmDialogFragment extends DialogFragment {

    public static final String TITLE_KEY   = "extra_title";
    public static final String MESSAGE_KEY = "extra_message";

    /**
     * Use this factory: onCreateDialog reads getArguments() without a null check.
     */
    public static ConfirmDialogFragment newInstance(String title, String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(MESSAGE_KEY, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(TITLE_KEY);
        String message = getArguments().getString(MESSAGE_KEY);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null or empty title or message is left off the dialog rather than shown blank.
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);
        // The OK button only dismisses; no result is sent back to the caller.
        builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
