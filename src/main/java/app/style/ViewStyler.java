package app.style;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives views the rounded look of the input boxes.
 */
public final class ViewStyler {

    private static final int DEFAULT_COLOR = Color.parseColor("#f2f2f5");

    private ViewStyler() {
    }

    /**
     * Replaces the view's background with a rounded rectangle (half its height, like a pill) of the
     * colour the background had, or a light grey when it had none.
     */
    public static void applyShape(View view) {
        int color = DEFAULT_COLOR;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(20 * view.getResources().getDisplayMetrics().density);
        view.setBackground(shape);
    }
}
