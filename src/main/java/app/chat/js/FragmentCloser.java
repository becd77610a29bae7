/*
 * Dismisses the recharge dialog when one is attached to the given fragment manager, so callers can
 * close it without holding a reference to it.
 */
package app.chat.js;

import androidx.fragment.app.Fragment;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.recharge.RechargeDialog;

public final class FragmentCloser {

    public static final FragmentCloser instance = new FragmentCloser();

    @JvmStatic
    public static void close(@NotNull FragmentManager fm) {

        // Keyed by RechargeDialog's simple class name. A null or non-DialogFragment result leaves everything
        // untouched.
        Fragment fragment =
                fm.findFragmentByTag(RechargeDialog.class.getSimpleName());

        DialogFragment dialog =
                fragment instanceof DialogFragment ? (DialogFragment) fragment
                        : null;
        if (dialog != null) {
            // Allowing state loss keeps the dismissal from throwing when the host has already
            // saved its instance state.
            dialog.dismissAllowingStateLoss();
        }
    }


}
