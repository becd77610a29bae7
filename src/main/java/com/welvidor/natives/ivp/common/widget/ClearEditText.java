/*
 * Adds a clear button to an app-compat edit box: the right compound drawable shows only while the
 * box has focus and holds text, and an up-touch inside that drawable's width at the right edge
 * empties the box. init registers the box as its own focus listener and text watcher. Focus
 * changes record hasFocus and set the icon; text changes update the icon only while hasFocus is
 * true. A caller's focus listener is kept in a separate field and called after the box's own
 * handling.
 */
package com.welvidor.natives.ivp.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input box with a clear button at its right end: the button shows while the box has focus and
 * holds text, and a tap on it empties the box.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Kept while hidden too, so setClearIconVisible can put the same sized drawable back into the
     * right slot.
     */
    private Drawable clearDrawable;
    /**
     * Mirrors the last focus change, because onTextChanged has to know whether the icon may show.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the editTextStyle attribute keeps the platform edit-box look for boxes built
        // from code or from XML without a style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The right drawable of the layout is the clear button; without one a platform icon serves.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is at most 1.2 text heights: with 40 px text the limit is 48. A 36 px wide icon
        // keeps 36, and an icon without an intrinsic width (-1) takes 48.
        int size = (int) (getTextSize() * 1.2f);
        if (clearDrawable.getIntrinsicWidth() > 0 && clearDrawable.getIntrinsicWidth() < size) {
            size = clearDrawable.getIntrinsicWidth();
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set before
        // the icon is first shown.
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden because the box has no focus yet.
        setClearIconVisible(false);
        // Calls super because the override below would only store the box as the outer listener,
        // and focus changes would then never reach onFocusChange.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private OnFocusChangeListener outerFocusListener;

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // The box keeps its own focus listener and passes focus changes on to the caller's.
        outerFocusListener = l;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The slot is checked, not clearDrawable, so taps at the right edge while the icon is
        // hidden get normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Example: width 300, right padding 10, icon 48 gives a hit zone from x 242 to 290.
            int left = right - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // Setting empty text runs onTextChanged, which hides the icon; returning true
                // keeps the up event from also placing the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        Editable text = getText();
        setClearIconVisible(hasFocus && text != null && text.length() > 0);
        if (outerFocusListener != null) {
            outerFocusListener.onFocusChange(v, hasFocus);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /**
     * Without focus the icon stays hidden even when text is set from code.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
