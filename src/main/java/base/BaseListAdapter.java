package base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.ItemClickListener;

/**
 * List adapter over data-binding rows: the list is compared with the given DiffUtil callback on
 * each submitList, each row's layout comes from getLayoutId, and the row's binding gets the item
 * (variable 7), its own view (variable 10) and its position (variable 8) where the layout has
 * them.
 */
public abstract class BaseListAdapter<T> extends ListAdapter<T, BaseListAdapter.BindingViewHolder> {

    /** Binding variable ids shared by the app's row layouts. */
    public static final int VARIABLE_ITEM = 7;
    public static final int VARIABLE_POSITION = 8;
    public static final int VARIABLE_VIEW = 10;

    private ItemClickListener itemClickListener;

    public BaseListAdapter(@NonNull DiffUtil.ItemCallback<T> callback) {
        super(callback);
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The items shown now. */
    public List<T> getData() {
        return getCurrentList();
    }

    /** Shows the given items (a copy, so later changes to the argument need another call). */
    public void setData(List<T> data) {
        submitList(data == null ? null : new ArrayList<>(data));
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(viewType), parent, false);
        final BindingViewHolder holder = new BindingViewHolder(binding);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.binding;
        binding.setVariable(VARIABLE_ITEM, getItem(position));
        binding.setVariable(VARIABLE_VIEW, holder.itemView);
        binding.setVariable(VARIABLE_POSITION, position);
        binding.executePendingBindings();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
