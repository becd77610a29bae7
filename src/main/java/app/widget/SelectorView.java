/*
 * Empty FrameLayout that declares a callback for two selected strings; setOnSelectListener keeps
 * nothing it is given.
 */
package app.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class SelectorView extends FrameLayout {
    public SelectorView(@NonNull Context context) {
        super(context);
    }

    public interface OnSelectListener {
        void onSelect(String first, String second);
    }

    public void setOnSelectListener(OnSelectListener listener) {

    }
}
