/*
 * FrameLayout built from code only, through a single-context constructor. It declares a
 * string-result callback type, and setTextListener accepts such a callback without changing the
 * layout.
 */
package widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ListenerFrameLayout extends FrameLayout {
    public ListenerFrameLayout(Context context) {
        super(context);
    }

    public void setTextListener(OnResultListener listener) {
        //to do nothing.
    }

    public interface OnResultListener {
        void onResult(String text);
    }

}
