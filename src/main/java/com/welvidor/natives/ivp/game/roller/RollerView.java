/*
 * Draws a 5 by 4 grid of coloured cards with an empty 3 by 2 centre and moves a cursor around the
 * 14 border cells. spinTo fixes a target step two laps past the requested cell and starts
 * redrawing. Each onDraw paints the cards, paints the cursor on the current step's cell, and
 * schedules the next frame with a delay that grows near the end. At the target the cursor stays
 * for a second, then ResetTask clears the state and calls RollerListener.onRollFinished.
 */
package com.welvidor.natives.ivp.game.roller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.sdk.R;

public class RollerView extends View {
    public int cardWidth;
    public int cardHeight;

    /**
     * Animation state: rolling starts it, step counts cells passed, targetStep is where it stops,
     * targetLocked keeps a running spin's target, and finished marks the pause after stopping;
     * ResetTask clears all of them.
     */
    public boolean rolling;
    public int step;
    public int targetStep;
    public boolean targetLocked;
    public boolean finished;

    public int[] cardResIds;
    public Paint paint;
    public int paddingLeft;
    public int paddingTop;

    public int measuredWidth;
    public int measuredHeight;
    public Bitmap cursorBitmap;

    public RollerListener listener;
    public final Context context;

    public interface RollerListener {
        void onRollFinished();
    }

    public RollerView(Context context) {
        this(context, null);
    }

    public RollerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        loadDimensions();
        loadCardImages();

        paint = new Paint();
    }

    private void loadDimensions() {
        paddingLeft = (int) context.getResources().getDimension(R.dimen.roller_left_padding);
        paddingTop = (int) context.getResources().getDimension(R.dimen.roller_top_padding);
        cardWidth = (int) context.getResources().getDimension(R.dimen.roller_card_width);
        cardHeight = (int) context.getResources().getDimension(R.dimen.roller_card_height);
        // Fixed size of five cards across and four down, plus padding on both sides; onMeasure
        // reports this whatever the parent's constraints.
        measuredWidth = cardWidth * 5 + paddingLeft * 2;
        measuredHeight = cardHeight * 4 + paddingTop * 2;
    }

    /**
     * Cells are row-major, with index = row * 5 + column; indices 6, 7, 8, 11, 12 and 13 are zero,
     * leaving the centre blank, and the other 14 are the border the cursor visits.
     */
    private void loadCardImages() {
        //5x4 grid, 0 leaves the cell empty
        cardResIds = new int[]{
                R.drawable.roller_bg_card_green, R.drawable.roller_bg_card_pink, R.drawable.roller_bg_card_blue,
                R.drawable.roller_bg_card_red, R.drawable.roller_bg_card_purple, R.drawable.roller_bg_card_gray,
                0, 0, 0, R.drawable.roller_bg_card_green,
                R.drawable.roller_bg_card_yellow, 0, 0, 0, R.drawable.roller_bg_card_yellow,
                R.drawable.roller_bg_card_green, R.drawable.roller_bg_card_purple, R.drawable.roller_bg_card_blue,
                R.drawable.roller_bg_card_red, R.drawable.roller_bg_card_gray
        };
        // The cursor image is decoded once here and reused for every frame.
        cursorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.roller_cursor);
    }

    /**
     * Set listener
     *
     * @param listener listener
     */
    public void setListener(RollerListener listener) {
        this.listener = listener;
    }

    /**
     * Spin to the given position
     *
     * @param position zero-based prize position
     */
    public void spinTo(int position) {
        // A call during a spin keeps the current target and only restarts redraws. Position 4
        // gives targetStep 32, and 32 % 14 = 4 lands on the top-right cell.
        if (!targetLocked) {
            //two laps of 14 cells, then stop at the position
            targetStep = position + 28;
            targetLocked = true;
        }
        rolling = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawCards(canvas);
        drawCursorAndAdvance(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void drawCards(Canvas canvas) {
        int len = 5;
        int counts = cardResIds.length;
        for (int i = 0; i < counts; i++) {
            // The card at index i goes to column i % 5 and row i / 5, offset by the padding.
            int left = paddingLeft + cardWidth * (i % len);
            int top = paddingTop + cardHeight * (i / len);
            if (cardResIds[i] != 0) {
                canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), cardResIds[i])
                        , left, top, paint);
            }
        }
    }

    private void drawCursorAndAdvance(Canvas canvas) {
        int len = 5;
        // Nothing is drawn or scheduled unless a spin is running and has not yet stopped, so the
        // redraw after stopping shows the cards without the cursor.
        if (rolling && !finished) {
            int counts = cardResIds.length;
            for (int i = 0; i < counts; i++) {
                int left = cardWidth * (i % len);
                int top = cardHeight * (i / len);
                if (isHighlighted(i)) {
                    canvas.drawBitmap(cursorBitmap, left, top, paint);
                }
            }

            // The cursor is drawn on the target cell before this check, so the final frame shows
            // it; it disappears at the redraw 1000 ms later, and ResetTask runs 100 ms after that.
            if (step == targetStep) {
                finished = true;
                postInvalidateDelayed(1000);
                postDelayed(new ResetTask(), 1100);
            } else {
                step++;

                // rate is 0 after the first lap and 1 at the target. Frames take 15 ms during the
                // first lap, then slow along a fourth-power curve: with targetStep 32, step 23
                // gives rate 0.5 and a 46 ms delay, and step 32 gives 515 ms.
                float rate = (step - 14f) / (targetStep - 14f);
                if (step <= 14) {
                    postInvalidateDelayed(15);
                } else {
                    postInvalidateDelayed((long) (15 + 500 * Math.pow(rate, 4)));
                }
            }
        }
    }

    //maps the current step onto the 14 border cells, clockwise from the top-left
    private boolean isHighlighted(int position) {
        // step wraps every 14 cells. Stamps 0 to 4 are the top row, 5 to 7 go down the right
        // column, 8 to 11 run right to left along the bottom, and 12 and 13 climb the left column.
        int stamp = step % 14;
        if (stamp == 0 && position == 0
                || stamp == 1 && position == 1
                || stamp == 2 && position == 2
                || stamp == 3 && position == 3
                || stamp == 4 && position == 4

                || stamp == 5 && position == 9
                || stamp == 6 && position == 14
                || stamp == 7 && position == 19
                || stamp == 8 && position == 18
                || stamp == 9 && position == 17
                || stamp == 10 && position == 16
                || stamp == 11 && position == 15
                || stamp == 12 && position == 10
                || stamp == 13 && position == 5) {
            return true;
        } else {
            return false;
        }
    }

    public class ResetTask implements Runnable {

        @Override
        public void run() {
            // Clearing targetLocked lets the next spinTo set a fresh target; the listener is then
            // called and must already have been set.
            finished = false;
            rolling = false;
            step = 0;
            targetStep = 0;
            targetLocked = false;
            listener.onRollFinished();
        }
    }
}
