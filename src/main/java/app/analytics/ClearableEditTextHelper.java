/*
 * Wires an EditText to a clear button: a text watcher shows or hides the button and resets the
 * field's horizontal padding after each edit, and a click on the button drops the stored text,
 * hides the button and notifies the listener. The stored text is state shared by both handlers and
 * setText. The constructor binds the listeners at once, so every reference passed in must already
 * be non-null.
 */
package app.analytics;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 为EditText添加TextWatcher以及清空按钮的监听器的助手类
 */
public class ClearableEditTextHelper {
    public EditText editText;
    public OnClearListener clearListener;

    public Context context;
    /**
     * Read only inside afterTextChanged. setText changes it without touching the button, so
     * visibility catches up on the next edit.
     */
    public String text;
    public ImageView clearButton;

    public ClearableEditTextHelper(EditText editText, OnClearListener clearListener, Context context, ImageView clearButton, String text) {
        this.editText = editText;
        this.clearListener = clearListener;
        this.context = context;
        this.clearButton = clearButton;
        this.text = text;
        // Runs once at construction; calling it again would add a second watcher, while the click
        // listener is simply replaced.
        bindListeners();
    }

    public void bindListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // show the clear button only while the input is empty and a text is set
                if (s.length() <= 0 && !TextUtils.isEmpty(text)) {
                    clearButton.setVisibility(View.VISIBLE);
                    // While the button shows, the right padding grows to imi_gap_40dp; otherwise
                    // both sides use imi_padding_s.
                    int right = context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_40dp);
                    int left = context.getResources().getDimensionPixelOffset(R.dimen.imi_padding_s);
                    editText.setPadding(left, 0, right, 0);
                } else {
                    clearButton.setVisibility(View.GONE);
                    int px = context.getResources().getDimensionPixelOffset(R.dimen.imi_padding_s);
                    editText.setPadding(px, 0, px, 0);
                }
            }
        });

        // click on clear button to clear the text
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With text null, later edits keep the button hidden until setText supplies a
                // value again; the EditText content itself is left as it is.
                text = null;
                clearButton.setVisibility(View.GONE);
                clearListener.onClear();
            }
        });
    }

    public void setText(String text) {
        this.text = text;
    }

    public interface OnClearListener {
        void onClear();
    }
}
