/*
 * Backs a BaseAdapter with a mutable ArrayList. add, insert, addAll and replaceAll notify
 * observers after changing it, while clear and edits through getItems do not. Item ids are
 * positions.
 */
package app.vip;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the current size, or ArrayList throws.
     */
    public void insert(T item, int position) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
    }

    public List<T> getItems() {
        return items;
    }

    public void replaceAll(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
