/*
 * An ImageSpan that centres its drawable on the midpoint of the text's ascent and descent, not on
 * the line box. It relies on ImageSpan's own getSize for the span's width and metrics.
 */
package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull final Canvas canvas, final CharSequence text, final int start, final int end, final float x, int top, final int y, int bottom, @NonNull final Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY = 0;
        // 获得将要显示的文本高度-图片高度除2，居中显示
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint between the baseline-relative ascent and descent is found first, then half
        // the drawable height is subtracted. Example: y=100, ascent=-40, descent=10, and a
        // drawable 20 tall gives (110+60)/2 - 10 = 75.
        transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
