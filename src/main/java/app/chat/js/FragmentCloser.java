package app.chat.js;

import androidx.fragment.app.Fragment;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import q1.b_2;
import q1.k_2;

import app.recharge.RechargeDialog;

public final class FragmentCloser {

    public static final FragmentCloser instance = new FragmentCloser();

    @JvmStatic
    public static void close(@NotNull k_2 fm) {

        // Keyed by RechargeDialog's simple class name. A null or non-b_2 result leaves everything
        // untouched.
        Fragment fragment =
                fm.b0(RechargeDialog.class.getSimpleName());

        b_2 dialog =
                fragment instanceof b_2 ? (b_2) fragment
                        : null;
        if (dialog != null) {
            dialog.z();
        }
    }


}
