// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.widget.ConstraintLayout, a plain androidx.constraintlayout.widget.ConstraintLayout here.
package carbon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Only Carbon's stroke is imitated, as a fixed 1dp outline; Carbon's corners, shadows and ripples
 * are not drawn.
 */
public class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    private Paint strokePaint;

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws a 1dp outline of the given colour around the layout. */
    public void setStroke(int color) {
        if (strokePaint == null) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }
        strokePaint.setColor(color);
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (strokePaint != null) {
            float half = strokePaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, strokePaint);
        }
    }
}
