/*
 * Collects text in one SpannableStringBuilder and keeps the range from start to end of the latest
 * piece. Every append goes through piece, which resets that range, and every style call goes
 * through style, which spans that range. An empty piece leaves start equal to end, and style then
 * adds nothing. Images and gaps are each a single space that an ImageSpan or SpaceSpan replaces
 * when the text is drawn.
 */
package com.welvidor.natives.ivp.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.core.AppContext;

/**
 * Builds styled text piece by piece: each append starts a piece, and the set* calls that follow
 * style that last piece. create() returns the text.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Bounds of the last piece, start inclusive and end exclusive; only piece and applyImage set
     * them.
     */
    private int start;
    private int end;

    private SpanUtils piece(CharSequence text) {
        start = builder.length();
        // A null piece becomes "", so start and end end up equal and the set* calls that follow do
        // nothing.
        builder.append(text == null ? "" : text);
        end = builder.length();
        return this;
    }

    private SpanUtils style(Object span) {
        // Skipping empty ranges is needed because Android rejects zero-length spans with
        // SPAN_EXCLUSIVE_EXCLUSIVE; that flag also keeps a span from growing over text appended
        // right after it.
        if (end > start) {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils append(CharSequence text) {
        return piece(text);
    }

    /**
     * Appends the text cut to maxLength characters, with ".." when it was longer.
     */
    public SpanUtils appendLimited(String text, int maxLength) {
        // For example, "abcdef" with maxLength 4 becomes "abcd..", while text whose length equals
        // maxLength stays unchanged; maxLength must not be negative when the text is longer.
        if (text != null && text.length() > maxLength) {
            text = text.substring(0, maxLength) + "..";
        }
        return piece(text);
    }

    public SpanUtils appendLine() {
        return piece("\n");
    }

    public SpanUtils appendLine(CharSequence text) {
        // The newline goes in after piece has set the range, so styles that follow cover the text
        // but not the line break.
        piece(text);
        builder.append("\n");
        return this;
    }

    /**
     * Appends an empty gap of the given width in px.
     */
    public SpanUtils appendSpace(int widthPx) {
        // The space is only a placeholder: SpaceSpan sets the gap width regardless of the font.
        piece(" ");
        return style(new SpaceSpan(widthPx));
    }

    public SpanUtils appendImage(int drawableRes) {
        Context context = AppContext.getContext();
        // When there is no context or no drawable, nothing is appended and the range still points
        // at the previous piece, so the set* calls that follow style that earlier piece.
        Drawable drawable = context == null ? null : ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return this;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return appendImageSpan(drawable);
    }

    public SpanUtils appendImage(Drawable drawable) {
        if (drawable == null) {
            return this;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return appendImageSpan(drawable);
    }

    public SpanUtils appendImage(Drawable drawable, int width, int height) {
        if (drawable == null) {
            return this;
        }
        drawable.setBounds(0, 0, width, height);
        return appendImageSpan(drawable);
    }

    private SpanUtils appendImageSpan(Drawable drawable) {
        piece(" ");
        return style(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM));
    }

    /**
     * Closes the image just appended, so the styles that follow apply to the next piece only.
     */
    public SpanUtils applyImage() {
        // Setting start equal to end makes style skip every call until the next append.
        start = end = builder.length();
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return style(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size) {
        return style(new AbsoluteSizeSpan(size));
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return style(new AbsoluteSizeSpan(size, isDp));
    }

    /**
     * The caller's span object itself is set; passing the same object for a second piece moves it
     * there instead of copying it.
     */
    public SpanUtils setClickSpan(ClickableSpan span) {
        return style(span);
    }

    /**
     * Returns the live builder, not a copy, so later appends through this instance also change
     * text already handed out.
     */
    public SpannableStringBuilder create() {
        return builder;
    }

    @NonNull
    @Override
    public String toString() {
        return builder.toString();
    }

    /**
     * A blank of fixed width.
     */
    private static final class SpaceSpan extends ReplacementSpan {
        /**
         * getSize returns this width and leaves the font metrics alone, so the gap takes its line
         * height from the text around it; draw paints nothing.
         */
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
        }
    }
}
