/*
 * Draws outlined text by painting a second TextView with a stroked paint underneath this view's
 * normal text. The inner strokeView is never added to a view hierarchy. It gets the same
 * attributes, a 4-pixel stroke and stroke_color (black by default), and is kept in sync by hand:
 * onMeasure copies the text, onLayout and setLayoutParams copy the geometry, and onDraw paints it
 * first.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 带文字描边的TextView，描边颜色由xml中的stroke_color属性设置。
 */
public class StrokeTextView extends TextView {
    public final Context context;
    /**
     * The stroke copy; it is drawn manually and never attached to a parent.
     */
    public TextView strokeView = null;
    public int strokeColor;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Built from the same attributes so that text size, font and padding match the fill text.
        strokeView = new TextView(context, attrs, defStyleAttr);

        initAttributes(attrs);
        applyStrokeStyle();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        strokeColor = ta.getColor(R.styleable.StrokeTextView_stroke_color, Color.BLACK);
        ta.recycle();
    }

    public void applyStrokeStyle() {
        TextPaint strokePaint = strokeView.getPaint();
        // Stroke width is in pixels and does not scale with density.
        strokePaint.setStrokeWidth(4);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        // Gravity is copied only here, at construction.
        strokeView.setGravity(getGravity());
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is drawn first so the normal fill text lands on top of it.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // It receives this view's bounds, so both copies occupy the same box.
        strokeView.layout(left, top, right, bottom);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence txt = strokeView.getText();
        // Text is synced here rather than in setText, so the outline shows new text only after the
        // next measure pass.
        if (txt == null || !txt.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The same measure specs keep the stroke copy the same size as this view.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }
}
