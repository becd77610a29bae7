package app.generated;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Visibility adapters of the generated bindings: a boolean shows a view, and hides it either
 * keeping its space (INVISIBLE) or dropping it (GONE).
 */
public class VisibilityBindingAdapters {
    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("visibleOrGone")
    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("visibilityFlag")
    public static void setVisibilityFlag(View view, boolean flag) {
        view.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("inverseVisibilityFlag")
    public static void setInverseVisibilityFlag(View view, boolean flag) {
        view.setVisibility(flag ? View.GONE : View.VISIBLE);
    }
}
