/*
 * Receives a long press on an adapter item and its position.
 */
package app.base;

import android.view.View;

/**
 * 项长按监听器
 */
public interface ItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
