/*
 * Lets the user drag a child view downward, starting from a strip at the top of this layout, and
 * reports a dismiss when the drag ends. onInterceptTouchEvent passes a ViewDragHelper only the
 * gestures that start near the top and move mostly downward. onTouchEvent feeds that same helper
 * the later moves and the final UP or CANCEL. On release, the helper callback either calls the
 * DismissListener or settles the child back to the bottom, and computeScroll drives that
 * animation.
 */
package com.welvidor.natives.ivp.mobile.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.core.ScreenUtil

/**
 * @describe      下拉开窗使用
 */
class DragDownLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // init value
    private var downX = 0f
    private var downY = 0f
    /**
     * Offset of the latest move seen by onTouchEvent; onViewReleased reads it to decide whether to
     * dismiss.
     */
    private var dragDistance = 0f
    private var touchSlop = 0

    // created once the view is attached to a window
    private lateinit var dragHelper: ViewDragHelper

    // listener
    private var dismissListener: DismissListener? = null

    init {
        val configuration =
            ViewConfiguration.get(context)
        // Device-scaled pixel distance a finger must travel before it counts as a drag; used as
        // the minimum downward offset below.
        touchSlop = configuration.scaledTouchSlop
    }

    fun setOnDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun computeScroll() {
        super.computeScroll()
        // Advances any settle started in onViewReleased by one frame, and the posted invalidation
        // brings the next frame back here.
        dragHelper.continueSettling(true)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dragHelper = ViewDragHelper.create(this, 1.0f,
            object : ViewDragHelper.Callback() {
                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    Log.i("DragDownLayout", "pointerId: ${pointerId}")
                    // Any touched child can be captured.
                    return true
                }

                override fun getViewVerticalDragRange(child: View): Int {
                    Log.i("DragDownLayout", "height: ${child.measuredHeight}")
                    // A positive range is what lets the helper treat vertical movement as a drag.
                    return 1
                }

                override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                    // here, you can limit the scope of dragging through top
                    Log.i("DragDownLayout", "top: ${top}")
                    // Returning top unchanged lets the child follow the finger with no vertical
                    // limit.
                    return top
                }

                override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                    super.onViewReleased(releasedChild, xvel, yvel)
                    Log.i("DragDownLayout", "yvel: ${yvel}")
                    // A downward fling or a drag past half the child's height dismisses; e.g. a
                    // 600px child dragged 350px passes, since 350 > 300.
                    if (yvel > 0 || dragDistance > releasedChild.measuredHeight / 2) {
                        dismissListener?.dismiss()
                    } else {
                        // Animates the child back so its bottom lines up with this layout's
                        // bottom, keeping its horizontal position.
                        dragHelper.settleCapturedViewAt(releasedChild.left, measuredHeight - releasedChild.measuredHeight)
                    }
                    invalidate()
                }
            })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onInterceptTouchEvent(ev)

        Log.i("DragDownLayout", "ev: ${ev.action}")

        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                Log.i("DragDownLayout", "intercept initialY: ${downY}")
                // Only a press within 44dp of this layout's top can start a drag; lower presses
                // reach the children untouched.
                if (downY > ScreenUtil.dp2px(context, 44f)) {
                    false
                } else {
                    dragHelper.shouldInterceptTouchEvent(ev)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = ev.x - downX
                val diffY = ev.y - downY
                Log.i("DragDownLayout", "diffX: $diffX, diffY: $diffY")
                // Positive when the move is more vertical than horizontal; e.g. diffX 5, diffY 20
                // and a slop of 8 give 15 > 0 and 20 > 8, so the helper decides.
                val moveLength = Math.abs(diffY) - Math.abs(diffX)
                if (moveLength > 0 && diffY > touchSlop) {
                    dragHelper.shouldInterceptTouchEvent(ev)
                } else {
                    false
                }
            }
            else -> dragHelper.shouldInterceptTouchEvent(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return true
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                Log.i("DragDownLayout", "initialY:  $downY")
                // This threshold is 80 raw pixels, not dp; returning false on DOWN means this view
                // gets no further events of that gesture.
                if (downY > 80) {
                    false
                } else {
                    true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = ev.x - downX
                dragDistance = ev.y - downY
                Log.i("DragDownLayout", "diffX: $diffX, diffY: $dragDistance")
                // Upward moves never pass this test, so the helper sees only downward drags past
                // the slop.
                if (Math.abs(dragDistance) - Math.abs(diffX) > 0 && dragDistance > touchSlop) {
                    dragHelper.processTouchEvent(ev)
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Forwarding UP or CANCEL is what makes the helper call onViewReleased.
                dragHelper.processTouchEvent(ev)
                true
            }
            else -> true
        }
    }

    interface DismissListener {
        fun dismiss()
    }
}
