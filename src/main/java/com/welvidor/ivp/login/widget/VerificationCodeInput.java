/*
 * Builds BOX_COUNT single-digit number fields in equal widths and chains them. On the forward
 * path, each field's text watcher moves focus on and runs checkComplete, which joins the fields
 * into the code once none is empty. On the reverse path, the key listener clears and focuses the
 * previous field. clear empties the fields from last to first and then refocuses the first.
 */
package com.welvidor.ivp.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-digit boxes for an SMS code or a numeric password. Typing moves to the next box,
 * delete on an empty box moves back; when every box holds a digit the listener gets the code.
 */
public class VerificationCodeInput extends LinearLayout {

    public interface OnCompleteListener {
        void onComplete(String content);
    }

    /**
     * Sets the code length. The focus logic and checkComplete read getChildCount, so nothing else
     * has to match this value.
     */
    private static final int BOX_COUNT = 4;

    private OnCompleteListener onCompleteListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < BOX_COUNT; i++) {
            // A width of 0 with weight 1 splits the row's width equally among the boxes.
            addView(createBox(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private EditText createBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        // One character per box; when a paste holds several digits, the filter keeps only the
        // first.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying a box, by delete or by clear(), also fires this watcher. Returning here
                // keeps focus from jumping forward and skips the completeness check.
                if (s.length() == 0) {
                    return;
                }
                // The last box has no next one, so focus stays put. With 4 boxes, index 3 only
                // runs the check.
                if (index + 1 < getChildCount()) {
                    getChildAt(index + 1).requestFocus();
                }
                checkComplete();
            }
        });
        box.setOnKeyListener((v, keyCode, event) -> {
            // This acts only when the box is already empty: delete then empties the previous box
            // and moves there. A box that still holds a digit gets the normal delete, and the
            // first box has nowhere to go back to.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && box.getText().length() == 0 && index > 0) {
                EditText previous = (EditText) getChildAt(index - 1);
                previous.setText("");
                previous.requestFocus();
                return true;
            }
            return false;
        });
        return box;
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            CharSequence text = ((EditText) getChildAt(i)).getText();
            // Returns at the first empty box, so the listener fires only when every box holds a
            // digit. It can fire again each time a box is retyped while all are full.
            if (text.length() == 0) {
                return;
            }
            code.append(text);
        }
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    /** Empties every box and puts the focus back on the first. */
    public void clear() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ((EditText) getChildAt(i)).setText("");
        }
        // Focus is set after every box is empty. The watchers return early on empty text, so
        // clearing the boxes moves no focus by itself.
        getChildAt(0).requestFocus();
    }
}
