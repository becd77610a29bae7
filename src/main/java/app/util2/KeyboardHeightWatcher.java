/*
 * Reports the on-screen keyboard opening and closing for an activity by measuring the decor view's
 * visible display frame on every global layout pass.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    public Activity mActivity;

    public KeyboardHeightWatcher(Activity activity) {
        mActivity = activity;
    }

    public void addListener(KeyboardHeightListener listener) {
        final View decorView = mActivity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public final Rect visibleFrame = new Rect();
            public int lastHeight;

            @Override public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int height = visibleFrame.height();
                // The first layout only records a baseline. Changes of 150 pixels or less are
                // ignored. For example, visible height falling from 2000 to 1200 with decor height
                // 2200 and visible bottom 1300 reports a keyboard height of 900.
                if (lastHeight != 0) {
                    // 可见区域高度变化超过150视为键盘弹出或收起
                    if (lastHeight > height + 150) {
                        final int keyboardHeight = decorView.getHeight() - visibleFrame.bottom;
                        listener.onKeyboardOpened(keyboardHeight);
                    } else if (lastHeight + 150 < height) {
                        // A rise of more than 150 pixels reports closed, without a height.
                        listener.onKeyboardClosed();
                    }
                }
                lastHeight = height;
            }
        });
    }

    public interface KeyboardHeightListener {
        void onKeyboardOpened(int keyboardHeight);
        void onKeyboardClosed();
    }

}
