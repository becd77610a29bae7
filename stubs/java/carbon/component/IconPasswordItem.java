// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.component.IconPasswordItem, a row of icon and password field.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface IconPasswordItem {
    Drawable getIcon();

    String getText();

    String getHint();
}
