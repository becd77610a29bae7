/*
 * Runs two endless looping animations on a pair of views. The first view slides vertically between
 * swapOffset pixels above its place and its place, while the second alternates between a
 * move-and-scale set and its reverse. One listener shared by all four animations starts the
 * partner animation whenever one ends, so each loop keeps itself going with no timer.
 * startAnimations sets the two views that the listener reads and begins the cycle.
 */
package app.chat.js;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class GiftAnimator {

    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public AnimationSet shrinkSet;
    public AnimationSet expandSet;
    public View fromView;
    public View toView;
    public AnimationSwapListener listener;


    /**
     * swapOffset is in pixels; with swapOffset 100 the slide runs from Y -100 to 0 and back, and
     * the move runs X 0 to 100 with Y 0 to -50.
     */
    public GiftAnimator(int duration, int swapOffset) {
        float from, to;

        from = -swapOffset;
        to = 0;

        slideInAnimation = new TranslateAnimation(0, 0, from, to);
        slideOutAnimation = new TranslateAnimation(0, 0, to, from);
        slideInAnimation.setInterpolator(new AccelerateInterpolator());
        slideOutAnimation.setInterpolator(new DecelerateInterpolator());
        slideInAnimation.setDuration(duration);
        slideOutAnimation.setDuration(duration);

        Animation moveDown, moveUp, shrink, expand;

        // the vertical offset is halved with integer division
        moveDown = new TranslateAnimation(to, swapOffset, to, -swapOffset / 2);
        moveUp = new TranslateAnimation(swapOffset, to, -swapOffset / 2, to);
        shrink = new ScaleAnimation(1, 0.7f, 1, 0.7f);
        expand = new ScaleAnimation(0.7f, 1, 0.7f, 1);

        // Passing false lets each child keep its own interpolator, while setDuration on the set
        // gives every child the same duration.
        shrinkSet = new AnimationSet(false);
        // Despite its name, this set grows the view from 0.7 to full scale while moving it back to
        // its origin; expandSet does the reverse.
        shrinkSet.addAnimation(moveUp);
        shrinkSet.addAnimation(expand);
        shrinkSet.setDuration(duration);

        expandSet = new AnimationSet(false);
        expandSet.addAnimation(moveDown);
        expandSet.addAnimation(shrink);
        expandSet.setDuration(duration);


        // Sharing one listener means onAnimationEnd must tell the animations apart by reference,
        // which is why each is kept in a field.
        listener = new AnimationSwapListener();
        slideInAnimation.setAnimationListener(listener);
        slideOutAnimation.setAnimationListener(listener);
        shrinkSet.setAnimationListener(listener);
        expandSet.setAnimationListener(listener);

    }

    public void startAnimations(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        if (this.fromView != null) {
            this.fromView.startAnimation(slideInAnimation);
        }
        if (this.toView != null) {
            this.toView.startAnimation(shrinkSet);
        }
    }

    public Animation getSlideInAnimationValue() {
        return slideInAnimation;
    }

    public class AnimationSwapListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // With both views null, neither loop is restarted.
            if (fromView == null && toView == null) {
                return;
            }
            if (animation == slideOutAnimation) {
                if (fromView != null) {
                    fromView.startAnimation(slideInAnimation);
                }

            } else if (animation == slideInAnimation) {
                if (fromView != null) {
                    fromView.startAnimation(slideOutAnimation);
                }
            } else if (animation == expandSet) {
                if (toView != null) {
                    toView.startAnimation(shrinkSet);
                }
            } else if (animation == shrinkSet) {
                if (toView != null) {
                    toView.startAnimation(expandSet);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
