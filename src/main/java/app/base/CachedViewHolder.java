/*
 * ViewHolder that remembers findViewById results per id in a SparseArray, so repeated binds search
 * the item's view tree only once per id. The typed finders all go through lookupView with an
 * unchecked cast, so asking for the wrong widget type fails with a ClassCastException in that
 * finder.
 */
package app.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 视图对象缓存持有者
 */
public class CachedViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> viewCache = new SparseArray<>();

    public CachedViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T lookupView(@IdRes int id) {
        View instance = viewCache.get(id);
        // A null lookup is stored too, but get returns null for it, so a missing id is searched
        // again on each call.
        if (instance == null) {
            instance = itemView.findViewById(id);
            viewCache.put(id, instance);
        }

        return (T) instance;
    }

    public Button findButton(@IdRes int id) {
        return lookupView(id);
    }

    public ImageView findImageView(@IdRes int id) {
        return lookupView(id);
    }

    public TextView findTextView(@IdRes int id) {
        return lookupView(id);
    }

    public View getView(@IdRes int id) {
        return lookupView(id);
    }
}
