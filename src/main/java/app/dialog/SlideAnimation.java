/*
 * Defines an Animation that moves a view by rewriting its RelativeLayout bottom margin on each
 * frame and requesting a new layout.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Slides a view in or out by animating its bottom margin; a view that starts at
 * margin 0 slides out and is hidden at the end.
 */
public class SlideAnimation extends Animation {

    public View view;

    public boolean hideOnEnd = false;
    public int startMargin;
    public int endMargin;
    public boolean finished = false;

    public RelativeLayout.LayoutParams layoutParams;

    public SlideAnimation(View view, int duration) {
        setDuration(duration);
        this.view = view;

        // The view's layout params must be RelativeLayout.LayoutParams, or this cast throws
        // ClassCastException.
        layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        hideOnEnd = layoutParams.bottomMargin == 0;
        startMargin = layoutParams.bottomMargin;
        // Sliding out targets minus the view's height, so the height must already be measured.
        // With height 120 the margin goes from 0 to -120, while any nonzero start goes back to 0
        // and the view stays visible.
        endMargin = startMargin == 0 ? 0 - view.getHeight() : 0;

        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            layoutParams.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
            view.requestLayout();
        } else if (!finished) {
            layoutParams.bottomMargin = endMargin;
            view.requestLayout();
            if (hideOnEnd) {
                view.setVisibility(View.GONE);
            }
            finished = true;
        }
    }
}
