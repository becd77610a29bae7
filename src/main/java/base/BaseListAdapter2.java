/*
 * Keeps the rows in one list and pairs each change to it with the matching RecyclerView
 * notification, so the adapter's positions stay in step with the list. getItemViewType returns the
 * layout id from getItemLayoutId, onCreateViewHolder inflates that id as the row layout, and
 * onBindViewHolder reads the row's item straight from the list. The click and context-menu
 * handlers are attached once per holder and look up the row's position only when the event fires,
 * so they still report the right row after inserts and removals.
 */
package base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.ContextMenuCreateListener;
import app.base.ItemClickListener;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Adapter over data-binding rows backed by a plain list that callers may change directly (then
 * they notify). Each row's binding gets the item (variable 7), its own view (variable 10) and its
 * position (variable 8) where the layout has them.
 */
public abstract class BaseListAdapter2<T> extends RecyclerView.Adapter<BaseListAdapter.BindingViewHolder> {

    /**
     * The list is shared, not copied: the one-argument constructor keeps the caller's list, and
     * getList and getData hand it back, so any change made through them needs a notify call from
     * the caller.
     */
    private final ArrayList<T> list;
    private ItemClickListener itemClickListener;
    private ContextMenuCreateListener contextMenuListener;

    public BaseListAdapter2(@NonNull ArrayList<T> list) {
        this.list = list;
    }

    public BaseListAdapter2() {
        this(new ArrayList<>());
    }

    /** Kotlin's default-argument form: bit 0 of mask set means a new empty list. */
    public BaseListAdapter2(ArrayList<T> list, int mask, DefaultConstructorMarker marker) {
        // The whole condition picks the list, because || binds tighter than ?:. A mask of 1 gives
        // a new empty list even when a list is passed, and a mask of 0 keeps the argument unless
        // it is null.
        this((mask & 1) != 0 || list == null ? new ArrayList<>() : list);
    }

    @LayoutRes
    public abstract int getItemLayoutId(int position);

    public ArrayList<T> getList() {
        return list;
    }

    public ArrayList<T> getData() {
        return list;
    }

    public void add(List<T> data) {
        if (data != null && !data.isEmpty()) {
            // start is the old size, so with 3 rows and 2 added the inserted range is positions 3
            // and 4. Null or empty data leaves the list unchanged and sends no notification.
            int start = list.size();
            list.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void add(int position, T item) {
        // A position below 0 or above the size makes list.add throw before any notification is
        // sent.
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void add(T item) {
        list.add(item);
        // After the append, the new item sits at size minus one.
        notifyItemInserted(list.size() - 1);
    }

    /** Replaces the rows with the given ones. */
    public void addAll(List<T> data) {
        // Clearing first means a null argument empties the adapter. A full refresh is sent because
        // the old rows and the new rows are not compared.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCreateContextMenuListener(ContextMenuCreateListener listener) {
        contextMenuListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the view type, so rows may use different layouts by position.
        return getItemLayoutId(position);
    }

    @NonNull
    @Override
    public BaseListAdapter.BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType, parent, false);
        final BaseListAdapter.BindingViewHolder holder = new BaseListAdapter.BindingViewHolder(binding);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than when the holder is created, because
            // holders are reused and rows shift. While an update is still pending it is
            // NO_POSITION, and the click is dropped.
            int position = holder.getBindingAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            int position = holder.getBindingAdapterPosition();
            // The same check as for clicks: no menu callback while the row has no position.
            if (contextMenuListener != null && position != RecyclerView.NO_POSITION) {
                contextMenuListener.onCreateContextMenu2(menu, v, menuInfo, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseListAdapter.BindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.binding;
        // setVariable does nothing for ids the row layout does not declare. executePendingBindings
        // applies the values at once, so a reused row does not keep showing its previous item.
        binding.setVariable(BaseListAdapter.VARIABLE_ITEM, list.get(position));
        binding.setVariable(BaseListAdapter.VARIABLE_VIEW, holder.itemView);
        binding.setVariable(BaseListAdapter.VARIABLE_POSITION, position);
        binding.executePendingBindings();
    }
}
