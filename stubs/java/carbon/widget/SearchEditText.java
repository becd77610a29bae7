// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.widget.SearchEditText, a plain carbon.widget.EditText here.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchEditText extends carbon.widget.EditText {
    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
