// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.component.IconTextItem, a row of icon and text.
package carbon.component;

import android.graphics.drawable.Drawable;

public interface IconTextItem {
    Drawable getIcon();

    String getText();
}
