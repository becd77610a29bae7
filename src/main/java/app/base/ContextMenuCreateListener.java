/*
 * Callback for building an item's context menu, plus that item's position.
 */
package app.base;

import android.view.ContextMenu;
import android.view.View;

/**
 * 创建上下文菜单监听器
 */
public interface ContextMenuCreateListener {
    void onCreateContextMenu2(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, int position);
}
