/*
 * ImageSpan whose drawable sits on the line bottom, raised by verticalOffset pixels and, with
 * baseline alignment, also by the font descent.
 */
package app.util2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class OffsetImageSpan extends ImageSpan {
    public int verticalOffset;

    public OffsetImageSpan(Drawable b, int verticalAlignment, int offset) {
        super(b, verticalAlignment);
        this.verticalOffset = offset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = bottom - b.getBounds().bottom - verticalOffset;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            int len = text.length();
            // The whole text passed in is scanned, not just start to end. With bottom 100,
            // drawable bottom 40, offset 5 and descent 8, transY is 47.
            for (int i = 0; i < len; i++) {
                if (Character.isLetterOrDigit(text.charAt(i))) {
                    transY -= paint.getFontMetricsInt().descent;
                    break;
                }
            }
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
