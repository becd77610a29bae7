package adapters;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Text adapter of the bindings: writes the text only when it differs, so a rebind with the same
 * value leaves the view (and its cursor or selection) alone.
 */
public class TextBindingAdapters {
    @BindingAdapter("android:text")
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == null ? old.length() == 0 : text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
