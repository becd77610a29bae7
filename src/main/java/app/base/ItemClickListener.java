/*
 * Receives a tap on an adapter item and its position.
 */
package app.base;

import android.view.View;

/**
 * 项单击监听器
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
