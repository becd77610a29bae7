// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.component.IconSearchItem, a row of icon and search field.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface IconSearchItem {
    Drawable getIcon();

    String getQuery();

    String getHint();
}
