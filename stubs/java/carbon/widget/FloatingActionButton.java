// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.widget.FloatingActionButton, a plain carbon.widget.ImageView here.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FloatingActionButton extends carbon.widget.ImageView {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
