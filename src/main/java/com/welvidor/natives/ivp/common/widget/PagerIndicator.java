/*
 * Shows one ImageView dot per ViewPager page in this LinearLayout, and swaps drawables and runs
 * animators as the selected page changes. The constructors read XML attributes, then fill defaults
 * and inflate four animators. setViewPager builds the dots, registers pageChangeListener and
 * replays the current page so one dot starts selected. selectedPosition is shared by the page
 * listener and dataSetObserver and records which child last got the selected drawable.
 * getDataSetObserver exposes the observer that rebuilds the dots when the adapter count changes;
 * nothing in this class registers it.
 */
package com.welvidor.natives.ivp.common.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.welvidor.natives.ivp.sdk.R;

import app.core.Logger2;

public class PagerIndicator extends LinearLayout implements LifecycleObserver {

    public static final int MAX_VISIBLE_COUNT = 5;

    public ViewPager viewPager;
    /**
     * A value of -1 means unset; initDefaults replaces any negative size or margin with 5dp.
     */
    public int margin = -1;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;
    public int animatorResId = R.animator.alpha;
    /**
     * 0 means no dedicated reverse animator, so loadAnimatorWithInterpolator plays animatorResId
     * backwards instead.
     */
    public int animatorReverseResId = 0;
    public int indicatorBackgroundResId = R.drawable.indicator_circle_shrink;
    public int indicatorUnselectedBackgroundResId = R.drawable.indicator_circle_shrink;
    /**
     * selectedInAnimator runs on the dot that loses selection and selectedOutAnimator on the dot
     * that gains it. The other two have zero duration and are used only while rebuilding.
     */
    public Animator selectedInAnimator;
    public Animator selectedOutAnimator;
    public Animator selectedAnimator;
    public Animator unselectedAnimator;
    /**
     * When true, rebuildIndicators hides the first and last dots.
     */
    public boolean infinite;

    /**
     * Child index of the dot that currently shows the selected drawable, or -1 when none does.
     */
    public int selectedPosition = -1;

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Each Animator instance is reused for every dot. A running one is ended so its previous
        // target jumps to its final values before it is retargeted.
        @Override
        public void onPageSelected(int position) {
            if (viewPager.getAdapter() == null) {
                return;
            }

            if (viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            if (selectedInAnimator.isRunning()) {
                selectedInAnimator.end();
                selectedInAnimator.cancel();
            }
            if (selectedOutAnimator.isRunning()) {
                selectedOutAnimator.end();
                selectedOutAnimator.cancel();
            }

            if (selectedPosition >= 0) {
                // getChildAt returns null for an out-of-range index, for example after the dots
                // were rebuilt with fewer children, so a stale position is skipped instead of
                // failing.
                View currentIndicator = getChildAt(selectedPosition);
                if (currentIndicator != null) {
                    ((ImageView) currentIndicator).setImageResource(indicatorUnselectedBackgroundResId);
                    selectedInAnimator.setTarget(currentIndicator);
                    selectedInAnimator.start();
                }
            }

            View selectedIndicator = getChildAt(position);
            if (selectedIndicator != null) {
                ((ImageView) selectedIndicator).setImageResource(indicatorBackgroundResId);
                selectedOutAnimator.setTarget(selectedIndicator);
                selectedOutAnimator.start();
            }

            selectedPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Rebuilds the dots only when the adapter count differs from the child count. It reads
     * getAdapter without a null check, so the pager must still have an adapter when this fires.
     */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (viewPager == null) {
                return;
            }

            int newCount = viewPager.getAdapter().getCount();
            int currentCount = getChildCount();

            if (newCount == currentCount) {
                return;
            } else if (selectedPosition < newCount) {
                selectedPosition = viewPager.getCurrentItem();
            } else {
                selectedPosition = -1;
            }
            rebuildIndicators();
        }
    };

    public PagerIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger2.info("PagerIndicator onDestroy");
        cancelAllAnimators();
    }

    /**
     * A null pager, or one without an adapter, is stored but builds no dots and registers no
     * listener.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Resetting first means the replayed onPageSelected animates only the new current dot
            // and not a stale index.
            selectedPosition = -1;
            rebuildIndicators();
            // Removing before adding keeps repeated setViewPager calls from registering the
            // listener twice.
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    private void addIndicator(int orientation, @DrawableRes int backgroundDrawableId, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        ImageView indicator = new ImageView(getContext());
        indicator.setImageResource(backgroundDrawableId);
        addView(indicator);

        // addView without params gives the child this LinearLayout's default LayoutParams, which
        // is why the cast holds.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.width = indicatorWidth;
        params.height = indicatorHeight;
        // Margins go on both sides along the layout axis, so adjacent dots sit 2 × margin apart,
        // for example 10dp with the 5dp default.
        if (orientation == HORIZONTAL) {
            params.rightMargin = margin;
            params.leftMargin = margin;
        } else {
            params.topMargin = margin;
            params.bottomMargin = margin;
        }
        indicator.setLayoutParams(params);

        animator.setTarget(indicator);
        animator.start();
    }

    private void cancelAnimator(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    private void cancelAllAnimators() {
        cancelAnimator(selectedInAnimator);
        cancelAnimator(selectedOutAnimator);
        cancelAnimator(unselectedAnimator);
        cancelAnimator(selectedAnimator);
    }

    /**
     * Runs after readAttributes, so any unset or negative value falls back here. For example,
     * dpToPx(5) at density 2.0 gives (int)(10 + 0.5) = 10 px.
     */
    private void initDefaults(Context context) {
        indicatorWidth = (indicatorWidth < 0) ? dpToPx(5) : indicatorWidth;
        indicatorHeight = (indicatorHeight < 0) ? dpToPx(5) : indicatorHeight;
        margin = (margin < 0) ? dpToPx(5) : margin;
        animatorResId = (animatorResId == 0) ? R.animator.alpha : animatorResId;

        // Four separate instances are inflated because each Animator holds only one target at a
        // time.
        selectedOutAnimator = loadDefaultAnimator(context);
        selectedAnimator = loadDefaultAnimator(context);
        selectedAnimator.setDuration(0);

        selectedInAnimator = loadAnimatorWithInterpolator(context);
        unselectedAnimator = loadAnimatorWithInterpolator(context);
        unselectedAnimator.setDuration(0);
        indicatorBackgroundResId = (indicatorBackgroundResId == 0)
                ? R.drawable.indicator_circle_shrink
                : indicatorBackgroundResId;
        // This runs after indicatorBackgroundResId is resolved, so a 0 unselected drawable falls
        // back to the final selected one.
        indicatorUnselectedBackgroundResId = (indicatorUnselectedBackgroundResId == 0)
                ? indicatorBackgroundResId
                : indicatorUnselectedBackgroundResId;
    }

    private Animator loadAnimatorWithInterpolator(Context context) {
        Animator animator;
        // Without a reverse resource, the forward animator is played backwards through
        // ReverseInterpolator. Otherwise the reverse resource is used with its own interpolator.
        if (animatorReverseResId == 0) {
            animator = AnimatorInflater.loadAnimator(context, animatorResId);
            animator.setInterpolator(new PagerIndicator.ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(context, animatorReverseResId);
        }
        return animator;
    }

    private Animator loadDefaultAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, animatorResId);
    }

    /**
     * Needs viewPager and its adapter to be non-null. It clears all children first so that child
     * indexes match page positions.
     */
    private void rebuildIndicators() {
        removeAllViews();

        int itemCount = viewPager.getAdapter().getCount();
        if (itemCount <= 0) {
            return;
        }

        int currentPosition = viewPager.getCurrentItem();
        int orientation = getOrientation();

        for (int i = 0; i < itemCount; i++) {
            // The current page gets the selected drawable and the others get the unselected one,
            // each through the zero-duration animators.
            if (currentPosition == i) {
                addIndicator(orientation, indicatorBackgroundResId, selectedAnimator);
            } else {
                addIndicator(orientation, indicatorUnselectedBackgroundResId, unselectedAnimator);
            }
        }

        // With a single page, the same dot is hidden by both lines.
        if (infinite) {
            getChildAt(0).setVisibility(INVISIBLE);
            getChildAt(itemCount - 1).setVisibility(INVISIBLE);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With no attributes, the field initializers stay, and orientation and gravity keep
        // LinearLayout's own defaults.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.PagerIndicator_ci_width, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.PagerIndicator_ci_height, -1);
        margin = typedArray.getDimensionPixelSize(R.styleable.PagerIndicator_ci_margin, -1);
        animatorResId = typedArray.getResourceId(R.styleable.PagerIndicator_ci_animator, R.animator.alpha);
        animatorReverseResId = typedArray.getResourceId(R.styleable.PagerIndicator_ci_animator_reverse, 0);
        indicatorBackgroundResId = typedArray.getResourceId(R.styleable.PagerIndicator_ci_drawable, R.drawable.indicator_circle_shrink);
        indicatorUnselectedBackgroundResId = typedArray.getResourceId(R.styleable.PagerIndicator_ci_drawable_unselected, indicatorBackgroundResId);
        int orientation = typedArray.getInt(R.styleable.PagerIndicator_ci_orientation, -1);
        // Any value other than VERTICAL, including the missing-value -1, gives a horizontal row.
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);
        int gravity = typedArray.getInt(R.styleable.PagerIndicator_ci_gravity, -1);
        // A missing or negative gravity gives CENTER.
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);
        infinite = typedArray.getBoolean(R.styleable.PagerIndicator_ci_infinite, false);
        typedArray.recycle();
    }

    /**
     * The order matters: initDefaults must see the attribute values to know which ones are still
     * unset.
     */
    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initDefaults(context);
    }

    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * density + 0.5f);
    }

    public static class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Maps 0 to 1 and 1 to 0, so the animation runs from its end state back to its start;
            // abs keeps results non-negative for inputs above 1.
            return Math.abs(1.0f - value);
        }
    }
}
