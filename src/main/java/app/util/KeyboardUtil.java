/*
 * Focuses the view, then asks the input method service to show the keyboard implicitly; nothing
 * happens when that service is unavailable.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Brings up the soft keyboard for an input field.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void showSoftInput(View view) {
        // The input method shows the keyboard for the focused view, so focus comes first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
