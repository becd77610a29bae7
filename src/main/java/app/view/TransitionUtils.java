/*
 * Collects static helpers for view transitions: interpolation between two values inside an alpha
 * window, morphing corner sizes between two Material shape models, locating views and their
 * bounds, and drawing into a scaled, optionally translucent canvas layer. interpolateState drives
 * the shape path. Outside its window it returns one of the two models; inside, it hands morphShape
 * a PairInterpolator that resolves each corner against its own bounds and lerps the sizes. The
 * shared tempRect is a scratch rectangle reused by saveLayerWithAlpha.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class TransitionUtils {

    /**
     * Overwritten on each saveLayerWithAlpha call, so its contents are only meaningful during that
     * call.
     */
    public static final RectF tempRect = new RectF();

    public static Shader solidGradient(@ColorInt int color) {
        // Both ends of a zero-length gradient use the same color, and CLAMP extends it, so the
        // shader paints that one color everywhere.
        return new LinearGradient(0, 0, 0, 0, color, color, Shader.TileMode.CLAMP);
    }

    public static float area(@NonNull RectF frame) {
        return frame.width() * frame.height();
    }

    /**
     * Factor is not clamped here: start 10, end 20 and factor 0.25 give 12.5, while a factor of 2
     * would give 30.
     */
    public static float lerp(float start, float end, @FloatRange(from = 0.0, to = 1.0) float factor) {
        return start + factor * (end - start);
    }

    /**
     * Maps alpha from the window fromAlpha..toAlpha onto 0..1 before lerping: with a window of 0.2
     * to 0.6, alpha 0.4 gives factor 0.5, so start 0 and end 100 yield 50; alpha 0.1 returns start
     * and 0.7 returns end.
     */
    public static float clampedLerp(float start, float end, @FloatRange(from = 0.0, to = 1.0) float fromAlpha, @FloatRange(from = 0.0, to = 1.0) float toAlpha, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (alpha < fromAlpha) {
            return start;
        } else if (alpha > toAlpha) {
            return end;
        } else {
            return lerp(start, end, (alpha - fromAlpha) / (toAlpha - fromAlpha));
        }
    }

    public static int clampedLerpInt(int start, int end, @FloatRange(from = 0.0, to = 1.0) float fromAlpha, @FloatRange(from = 0.0, to = 1.0) float toAlpha, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (alpha < fromAlpha) {
            return start;
        } else if (alpha > toAlpha) {
            return end;
        } else {
            // The cast truncates toward zero: 0 to 10 at factor 0.55 gives 5.5, returned as 5.
            return (int) lerp(start, end, (alpha - fromAlpha) / (toAlpha - fromAlpha));
        }
    }

    public static com.google.android.material.shape.ShapeAppearanceModel interpolateState(
            com.google.android.material.shape.ShapeAppearanceModel startShape,
            com.google.android.material.shape.ShapeAppearanceModel endShape,
            final RectF startBounds,
            final RectF endBounds,
            @FloatRange(from = 0.0, to = 1.0) final float fromAlpha,
            @FloatRange(from = 0.0, to = 1.0) final float toAlpha,
            @FloatRange(from = 0.0, to = 1.0) final float alpha
    ) {
        // Outside the window the original model objects are returned unchanged.
        if (alpha < fromAlpha) {
            return startShape;
        } else if (alpha > toAlpha) {
            return endShape;
        } else {
            return morphShape(startShape, endShape, startBounds, new PairInterpolator() {
                @NonNull
                @Override
                public com.google.android.material.shape.CornerSize interpolate(@NonNull com.google.android.material.shape.CornerSize start, @NonNull com.google.android.material.shape.CornerSize end) {
                    // Each side is resolved against its own bounds, so a relative corner can morph
                    // into an absolute one; the result is always an absolute size.
                    float startSize = start.getCornerSize(startBounds);
                    float endSize = end.getCornerSize(endBounds);

                    // alpha is already inside the window here, so this call is a plain remap and
                    // lerp.
                    float size = clampedLerp(startSize, endSize, fromAlpha, toAlpha, alpha);

                    return new com.google.android.material.shape.AbsoluteCornerSize(size);
                }
            });
        }
    }

    public static void addTransitionIfNotNull(TransitionSet transitionSet, @Nullable Transition transition) {
        if (transition != null) {
            transitionSet.addTransition(transition);
        }
    }

    public static void removeTransitionIfNotNull(TransitionSet transitionSet, @Nullable Transition transition) {
        if (transition != null) {
            transitionSet.removeTransition(transition);
        }
    }

    public static View findViewOrAncestor(View anchor, @IdRes int id) {
        // findViewById checks the anchor itself and its descendants; the ancestors are searched
        // only when that fails.
        View parent = anchor.findViewById(id);
        if (parent != null) {
            return parent;
        }
        return findAncestorById(anchor, id);
    }

    public static View findAncestorById(View view, @IdRes int id) {
        // The name is read before the loop for the error message, so an id with no resource entry
        // throws from getResourceName before any search.
        String rootResName = view.getResources().getResourceName(id);

        while (view != null) {
            if (view.getId() == id) {
                return view;
            }

            ViewParent parent = view.getParent();
            // The walk stops at the first parent that is not a View, such as the window's root.
            view = parent instanceof View ? (View) parent : null;
        }

        // Throws rather than returning null, so callers never get a missing view back.
        throw new IllegalArgumentException(rootResName + " is not a valid ancestor");
    }

    /**
     * Uses on-screen coordinates: a view at (100, 200) that is 50 wide and 30 high gives (100,
     * 200, 150, 230). getViewRect and getViewBounds use the view's position in its parent instead.
     */
    public static RectF getScreenBounds(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        int x = loc[0];
        int y = loc[1];
        int w = view.getWidth();
        int h = view.getHeight();

        return new RectF(x, y, x + w, y + h);
    }

    public static Rect getViewRect(View view) {
        return new Rect(
                view.getLeft(),
                view.getTop(),
                view.getRight(),
                view.getBottom()
        );
    }

    public static RectF getViewBounds(View view) {
        return new RectF(
                view.getLeft(),
                view.getTop(),
                view.getRight(),
                view.getBottom()
        );
    }

    /**
     * Returns the save count of the new layer; the caller restores it, as drawScaledLayer does
     * with restoreToCount.
     */
    public static int saveLayerWithAlpha(Canvas canvas, Rect bounds, int alpha) {
        tempRect.set(bounds);

        if (Build.VERSION.SDK_INT >= 21) {
            return canvas.saveLayerAlpha(tempRect, alpha);
        } else {
            return canvas.saveLayerAlpha(
                    tempRect.left,
                    tempRect.top,
                    tempRect.right,
                    tempRect.bottom,
                    alpha,
                    Canvas.ALL_SAVE_FLAG
            );
        }
    }

    public static void drawScaledLayer(Canvas canvas, Rect bounds,
                                       float x, float y, float scale, int alpha, CanvasDrawer drawer) {


        // An alpha of zero or below draws nothing, so the canvas is left untouched.
        if (alpha <= 0) return;

        // The count is taken before translate and scale, so the single restoreToCount below undoes
        // the transform and any alpha layer together.
        int unscaledCount = canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);

        // Full opacity draws straight to the canvas; below 255, an offscreen layer sized by bounds
        // in the scaled coordinates applies the alpha.
        if (alpha < 255) {
            TransitionUtils.saveLayerWithAlpha(canvas, bounds, alpha);
        }

        drawer.draw(canvas);

        canvas.restoreToCount(unscaledCount);
    }

    @NonNull
    public static <T> T firstNonNull(@Nullable T arg1, @NonNull T arg2) {
        return arg1 != null ? arg1 : arg2;
    }

    // Turns every non-relative corner size into one relative to the frame height.
    public static com.google.android.material.shape.ShapeAppearanceModel withNormalizedHeight(com.google.android.material.shape.ShapeAppearanceModel sourceShape, final RectF frame) {
        return sourceShape.withTransformedCornerSizes(new com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator() {
            @NonNull
            @Override
            public com.google.android.material.shape.CornerSize apply(@NonNull com.google.android.material.shape.CornerSize cornerSize) {
                if (cornerSize instanceof com.google.android.material.shape.RelativeCornerSize) {
                    return cornerSize;
                }
                // For example, an absolute corner of 20 on a frame 100 high becomes a relative
                // size of 0.2.
                return new com.google.android.material.shape.RelativeCornerSize(
                        cornerSize.getCornerSize(frame) / frame.height()
                );
            }
        });
    }

    // Starts from the shape that has a rounded corner and replaces each corner with the interpolated one.
    public static com.google.android.material.shape.ShapeAppearanceModel morphShape(
            com.google.android.material.shape.ShapeAppearanceModel startShape,
            com.google.android.material.shape.ShapeAppearanceModel endShape,
            RectF bounds,
            PairInterpolator interpolator
    ) {
        // Only corner sizes are replaced, so the chosen model keeps its corner and edge
        // treatments; when the start shape has all-zero corners, the end shape's are used.
        com.google.android.material.shape.ShapeAppearanceModel prevailingShape = hasRoundedCorner(startShape, bounds)
                ? startShape : endShape;

        return prevailingShape.toBuilder()
                .setTopLeftCornerSize(interpolator.interpolate(startShape.getTopLeftCornerSize(), endShape.getTopLeftCornerSize()))
                .setTopRightCornerSize(interpolator.interpolate(startShape.getTopRightCornerSize(), endShape.getTopRightCornerSize()))
                .setBottomLeftCornerSize(interpolator.interpolate(startShape.getBottomLeftCornerSize(), endShape.getBottomLeftCornerSize()))
                .setBottomRightCornerSize(interpolator.interpolate(startShape.getBottomRightCornerSize(), endShape.getBottomRightCornerSize()))
                .build();
    }

    public static boolean hasRoundedCorner(com.google.android.material.shape.ShapeAppearanceModel shape, RectF bounds) {
        // True when any of the four corners resolves to a non-zero size against bounds.
        return shape.getTopLeftCornerSize().getCornerSize(bounds) != 0
                || shape.getTopRightCornerSize().getCornerSize(bounds) != 0
                || shape.getBottomRightCornerSize().getCornerSize(bounds) != 0
                || shape.getBottomLeftCornerSize().getCornerSize(bounds) != 0;
    }

    /**
     * Combines a start and an end corner size into the size to use for that corner.
     */
    public interface PairInterpolator {
        @NonNull
        com.google.android.material.shape.CornerSize interpolate(@NonNull com.google.android.material.shape.CornerSize start, @NonNull com.google.android.material.shape.CornerSize end);
    }

    /**
     * Callback that drawScaledLayer invokes after its transform and layer are set up.
     */
    public interface CanvasDrawer {
        void draw(Canvas canvas);
    }

}
