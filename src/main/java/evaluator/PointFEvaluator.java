package evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point along a cubic Bezier curve from the start value to the end value, bent by the two
 * control points given at construction.
 */
public class PointFEvaluator implements TypeEvaluator<PointF> {
    private final PointF control1;
    private final PointF control2;

    public PointFEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1.0f - t;
        float a = u * u * u;
        float b = 3 * u * u * t;
        float c = 3 * u * t * t;
        float d = t * t * t;
        PointF point = new PointF();
        point.x = a * start.x + b * control1.x + c * control2.x + d * end.x;
        point.y = a * start.y + b * control1.y + c * control2.y + d * end.y;
        return point;
    }
}
