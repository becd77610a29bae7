/*
 * Generic RecyclerView adapter over a mutable list. Subclasses give a layout id per view type and
 * fill each CachedViewHolder in bindData, while this class owns the list and forwards click,
 * long-click, context-menu and touch events to the set listeners along with the holder's current
 * layout position. Each mutator edits mData in place and then fires the matching notify call, so
 * the list should only be changed through these methods if the RecyclerView is to stay in step.
 * mContext is only set in onCreateViewHolder, so getString works only after the first holder has
 * been created.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础 Adapter
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<CachedViewHolder> {
    /**
     * Null until onCreateViewHolder runs; it is overwritten with the parent's context on every
     * holder creation.
     */
    public Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so edits made to it outside this adapter
     * reach the screen without any notification.
     */
    public List<T> mData;
    public ItemClickListener mClickListener;
    public ItemLongClickListener mLongClickListener;
    public ContextMenuCreateListener mContextMenuListener;
    public ItemTouchListener mTouchListener;

    public BaseListAdapter(List<T> data) {
        // A null argument becomes a fresh empty list, so later calls never meet a null list unless
        // the public field is reassigned.
        mData = (data == null) ? new ArrayList<>() : data ;
    }

    /** 添加一项 */
    public void add(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    /** 添加多项，替换 mData */
    public void addAll(List<T> data) {
        // Passing mData itself would be emptied by clear() before addAll reads it; with three
        // items the adapter would end up with none, so a copy is taken first.
        if (data == mData) data = new ArrayList<>(data);
        mData.clear();
        if (data != null && data.size() > 0)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    /** 追加多项，不替换 mData */
    public void append(List<T> data) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /** 变更一项 */
    public void change(int position, T data) {
        // Removing and then inserting at the same index replaces the item; a position outside
        // 0..size-1 throws IndexOutOfBoundsException before any notification.
        mData.remove(position);
        mData.add(position, data);
        notifyItemChanged(position);
    }

    /** 清空数据 */
    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return mData;
    }

    public String getString(@StringRes int resId) {
        return mContext.getString(resId);
    }

    /** 删除一项 */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnCreateContextMenuListener(ContextMenuCreateListener listener) {
        mContextMenuListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnItemTouchListener(ItemTouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * 绑定数据
     * @param holder 持有者
     * @param position 位置
     * @param data 数据
     */
    public abstract void bindData(CachedViewHolder holder, int position, T data);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 获取项布局ID
     * @param viewType 视图类型
     * @return @Layout ID
     */
    public abstract int getItemLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull final CachedViewHolder holder, int position) {
        // The item is looked up by the position RecyclerView passes at bind time.
        bindData(holder, position, mData.get(position));
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public CachedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured from the parent so inflation and getString use the
        // RecyclerView's context.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final CachedViewHolder holder = new CachedViewHolder(view);
        // The listener fields are read at event time, so a click listener set after holders exist
        // still receives events.
        holder.itemView.setOnClickListener(clicked -> {
            if (mClickListener != null)
                mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    return mLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // Returning false when no listener is set leaves the long press unconsumed, so the
                // context-menu listener below can still run.
                return false;
            }
        });
        holder.itemView.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            if (mContextMenuListener != null) {
                mContextMenuListener.onCreateContextMenu2(menu, v, menuInfo, holder.getLayoutPosition());
            }
        });
        holder.itemView.setClickable(true);
        // This check happens at creation time, so only holders created after
        // setOnItemTouchListener get a touch listener.
        if (mTouchListener != null) { // 触摸事件不消费，继续向下传递
            holder.itemView.setOnTouchListener((v, event) -> {
                mTouchListener.onItemTouch(v, event, holder.getLayoutPosition());
                return false;
            });
        }
        return holder;
    }


    /** 插入一项 */
    public void add(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    /** 追加多项 */
    public void add(List<T> data) {
        if (data != null && data.size() > 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /** 插入一组数据 */
    public void add(int position, List<T> data) {
        if (data != null && data.size() > 0) {
            mData.addAll(position, data);
            // The ranged notify lets RecyclerView animate only the inserted block; for 2 items at
            // position 3 it reports positions 3 and 4.
            notifyItemRangeInserted(position, data.size());
        }
    }
}
