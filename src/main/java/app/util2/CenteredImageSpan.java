/*
 * Draws an ImageSpan's drawable centred vertically in the line box and reports font metrics sized
 * to the image, so text and image line up in mixed spans.
 */
package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文混排，让ImageSpan 垂直居中显示
 *
 */

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, final int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        int transY = 0;
        // Centres the drawable within the full line box from top to bottom. Example: top=0,
        // bottom=60, drawable bottom=40 gives transY = (60-40)/2 + 0 = 10.
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // keep it the same as paint's fm
            int ph = pfm.bottom - pfm.top;
            int txtH = (rect.bottom - rect.top) / 2;
            // The line's ascent and descent span the image height and are shifted up by a quarter
            // of the text height. Example: paint top=-30, bottom=10 gives ph=40 and offset=10; an
            // image 40 tall gives txtH=20, so ascent=-30 and descent=10.
            int offset = ph / 4;

            fm.ascent = -txtH - offset;
            fm.top = fm.ascent;
            fm.descent = txtH - offset;
            fm.bottom = fm.descent;
        }
        // The span width is the drawable's right bound, which assumes its bounds start at x=0.
        return rect.right;
    }
}
