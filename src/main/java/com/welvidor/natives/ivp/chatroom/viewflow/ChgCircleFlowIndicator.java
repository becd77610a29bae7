/*
 * Draws one dot per page and fills the dot at currentPosition. That position is updated on every
 * switch and on every scroll of the flow, with scrolls rounded to the nearest page. pageCount is
 * public and never set here, so the owner must set it; with fewer than two pages nothing is drawn.
 * The height comes from the dot diameter plus the padding that setFlowBounds last passed.
 */
package com.welvidor.natives.ivp.chatroom.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.chatroom.viewflow.ChatRoomFlowListener;

/**
 * Row of page dots under a ViewFlow: one dot per page (pageCount), the current page's dot filled
 * in the active colour. It follows the flow's switches.
 */
public class ChgCircleFlowIndicator extends View implements ChatRoomFlowListener {

    /**
     * Read only in onDraw, so changing it does not redraw the view by itself.
     */
    public int pageCount;

    private ViewFlow viewFlow;
    private int currentPosition;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float spacing;

    public ChgCircleFlowIndicator(Context context) {
        this(context, null);
    }

    public ChgCircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndicator();
    }

    /** Sets up the dot sizes and colours. */
    public void initIndicator() {
        // Sizes are in dp scaled by screen density: at density 2 the radius is 6 px and the gap
        // between dots is 12 px.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.parseColor("#FF6D9F"));
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(Color.parseColor("#CCCCCC"));
    }

    /** Back to the first page. */
    public void reset() {
        currentPosition = 0;
        invalidate();
    }

    @Override
    public void setViewFlow(ViewFlow chatFlow) {
        viewFlow = chatFlow;
        currentPosition = chatFlow.getSelectedItemPosition();
        invalidate();
    }

    @Override
    public void setFlowBounds(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    @Override
    public void onSwitched(View view, int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        if (viewFlow != null && viewFlow.getWidth() > 0) {
            // Rounds the scroll offset to the nearest page. With a flow 1080 px wide, h = 600
            // gives (600 + 540) / 1080 = 1, while h = 500 gives 0.
            int position = (h + viewFlow.getWidth() / 2) / viewFlow.getWidth();
            if (position != currentPosition) {
                currentPosition = position;
                invalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // (int) truncates the float sum, and the +1 keeps the height from falling below it. With
        // radius 6 and no padding, the wanted height is 13.
        int wantedHeight = (int) (radius * 2 + getPaddingTop() + getPaddingBottom()) + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount;
        if (count <= 1) {
            return;
        }
        float step = radius * 2 + spacing;
        // Dots are centred across the full width, ignoring left and right padding. At radius 6, a
        // gap of 12 and 3 pages, step is 24 and total is 60; on a 200 px view the centres sit at
        // 76, 100 and 124.
        float total = step * count - spacing;
        float startX = (getWidth() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, radius, i == currentPosition ? activePaint : inactivePaint);
        }
    }
}
