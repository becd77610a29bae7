package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.annotation.VisibleForTesting;

/**
 * Draws a fixed text in the leading margin of the line where the span starts.
 */
public class LeadingTextSpan implements LeadingMarginSpan {
    /**
     * Default margin.
     */
    @VisibleForTesting
    public static final float BASE_MARGIN = 15;

    public final String text;
    @Px
    public int margin = 4;
    @ColorInt
    public int color = Color.WHITE;


    public static Path path;


    /**
     * Default constructor.
     *
     * @param text a text that will appear at the left margin.
     */
    public LeadingTextSpan(String text) {
        this.text = text;
    }

    /**
     * Constructor.
     *
     * @param text   a text that will appear at the left margin.
     * @param margin margin between the text and the content.
     */
    public LeadingTextSpan(String text, @Px int margin) {
        this.text = text;
        this.margin = margin;
    }

    /**
     * Constructor.
     *
     * @param text   a text that will appear at the left margin.
     * @param margin margin between the text and the content.
     * @param color  text color.
     */
    public LeadingTextSpan(String text, @Px int margin, @ColorInt int color) {
        this.text = text;
        this.margin = margin;
        this.color = color;
    }

    @Override
    public void drawLeadingMargin(Canvas c,
                                  Paint p,
                                  int x,
                                  int dir,
                                  int top,
                                  int baseline,
                                  int bottom,
                                  CharSequence text,
                                  int start,
                                  int end,
                                  boolean first,
                                  Layout layout) {
        // The text must be a Spanned, or this cast throws.
        Spanned spanned = (Spanned) text;
        // Ensure that the text is rendered only once if the content is
        // rendered on multiple lines. This is because the LeadingMarginSpan has
        // been applied to every lines.
        if (spanned.getSpanStart(this) == start) {
            // The paint is shared with the layout, so its style and color are restored after
            // drawing.
            Paint.Style style = p.getStyle();
            int paintColor = p.getColor();

            // -1 equals Color.WHITE, so the default white keeps the paint's current color.
            if (color != -1) {
                p.setColor(color);
            }
            p.setStyle(Paint.Style.FILL);

            // Drawn at canvas x 0 on the line's baseline.
            c.drawText(this.text, 0, this.text.length(), 0, baseline, p);
            p.setColor(paintColor);
            p.setStyle(style);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Both parts are doubled. With the default margin of 4 this gives 8 + 30 = 38 px.
        return margin * 2 + (int) (BASE_MARGIN * 2);
    }
}
