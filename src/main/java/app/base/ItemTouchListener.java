/*
 * Receives touch events on an adapter item and its position.
 */
package app.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * 项触摸监听器
 */
public interface ItemTouchListener {
    void onItemTouch(View v, MotionEvent event, int position);
}
