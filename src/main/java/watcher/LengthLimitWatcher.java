package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Caps an input at a maximum number of characters (cutting off what goes beyond it) and shows the
 * count as "length/max" in a counter view.
 */
public class LengthLimitWatcher implements TextWatcher {
    private final EditText editText;
    private TextView counterView;
    private int maxLength = Integer.MAX_VALUE;

    public LengthLimitWatcher(EditText editText, TextView counterView) {
        this.editText = editText;
        this.counterView = counterView;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setCounterView(TextView counterView) {
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Cutting the text fires this watcher again with the capped text.
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
            return;
        }
        if (counterView != null) {
            counterView.setText(s.length() + "/" + maxLength);
        }
    }
}
