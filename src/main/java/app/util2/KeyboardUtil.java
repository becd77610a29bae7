package app.util2;

import android.content.Context;
import android.view.View;

/**
 * Hides the soft keyboard of an input field.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void hideKeyboard(Context context, View view) {
        ClipboardHelper.hideSoftInput(context, view);
    }
}
