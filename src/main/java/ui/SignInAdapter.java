/*
 * RecyclerView adapter for the sign-in grid. Each position takes its day image and prize image by
 * index from two typed-array resources, and its taken marker from the matching entry of
 * signInList. Taps on the prize image report the holder's layout position to an optional
 * ItemClickListener.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.bean.response.SignInStatusResponse;
import com.smallmike.weimai.R;

import java.util.List;

import app.base.ItemClickListener;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.SignInViewHolder> {

    public TypedArray dayArray;
    public TypedArray dayIconArray;

    public List<SignInStatusResponse.SignInBean> signInList;

    public ItemClickListener listener;

    public SignInAdapter(List<SignInStatusResponse.SignInBean> signInList) {
        this.signInList = signInList;
    }

    @Override
    public SignInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Both arrays are loaded when the first holder is created, so they exist before any bind.
        if (dayArray == null) {
            dayArray = context.getResources().obtainTypedArray(R.array.sign_in_day);
        }
        if (dayIconArray == null) {
            dayIconArray = context.getResources().obtainTypedArray(R.array.sign_in_day_icon);
        }
        return new SignInViewHolder(
                LayoutInflater.from(context).inflate(R.layout.ivp_dialog_sign_in_item, parent, false));
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final SignInViewHolder holder, int position) {
        // The default 0 is used when the array has no entry at this position.
        holder.dayIcon.setImageResource(dayArray.getResourceId(position, 0));
        holder.prizeIcon.setImageResource(dayIconArray.getResourceId(position, 0));
        int status = signInList.get(position).getStatus();
        // Status 0 hides the taken marker and 1 shows it; any other value leaves the visibility
        // the reused holder already had.
        if (status == 0) {
            holder.tookIcon.setVisibility(View.GONE);
        } else if (status == 1) {
            holder.tookIcon.setVisibility(View.VISIBLE);
        }
        holder.prizeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, so it reflects where the holder is now
                    // rather than where it was at bind time.
                    listener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 6 whatever the size of signInList. Bind reads signInList by
        // position, so the list must hold at least six entries.
        return 6;
    }

    public class SignInViewHolder extends RecyclerView.ViewHolder {
        public final ImageView dayIcon;
        public final ImageView prizeIcon;
        public final ImageView tookIcon;

        public SignInViewHolder(View itemView) {
            super(itemView);
            dayIcon = itemView.findViewById(R.id.iv_sign_in_day);
            prizeIcon = itemView.findViewById(R.id.iv_sign_in_prize);
            tookIcon = itemView.findViewById(R.id.iv_sign_in_took);
        }
    }
}
