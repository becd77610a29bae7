// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.widget.InputLayout, a frame around one text field with a label.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a text field; the label is shown as the field's hint.
 */
public class InputLayout extends FrameLayout {
    private CharSequence label;

    public InputLayout(Context context) {
        super(context);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLabel(CharSequence label) {
        this.label = label;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof android.widget.TextView) {
                ((android.widget.TextView) child).setHint(label);
            }
        }
    }
}
