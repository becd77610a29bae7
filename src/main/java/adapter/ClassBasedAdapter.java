package adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.vip.BaseItemHolder;
import app.vip.BaseListAdapter;

/**
 * A list adapter whose rows are drawn by one BaseItemHolder class: each new row gets a fresh
 * holder of that class (made through its no-argument constructor), which inflates its layout and
 * finds its views once; recycled rows reuse the holder kept in the row's tag.
 */
public class ClassBasedAdapter<T> extends BaseListAdapter<T> {
    public final Class<? extends BaseItemHolder<T>> holderClass;

    public ClassBasedAdapter(Class<? extends BaseItemHolder<T>> holderClass) {
        this.holderClass = holderClass;
    }

    /** Shows exactly the given items. */
    public void setItems(List<T> items) {
        replaceAll(items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemHolder<T> holder;
        if (convertView == null || !holderClass.isInstance(convertView.getTag())) {
            try {
                holder = holderClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
            holder.init(position, parent);
        } else {
            holder = (BaseItemHolder<T>) convertView.getTag();
        }
        holder.bindData(getItem(position), position);
        return holder.getRootView();
    }
}
