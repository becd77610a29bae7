/*
 * Shows a row of circular audience avatars from a list of AudienceUserBean. Tapping one opens the
 * user info dialog through GiftPanelListener.
 */
package app.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.GiftPanelListener;
import app.dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.mobile.bean.AudienceUserBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

public class AudienceListAdapter extends RecyclerView.Adapter<AudienceListAdapter.AudienceViewHolder> {

    public String TAG = "AudienceListAdapter";
    public String roomId;
    public Context context;
    public ArrayList<AudienceUserBean> users = new ArrayList<>();
    public GiftPanelListener listener;
    public int viewType;

    public AudienceListAdapter(
            Context context, ArrayList<AudienceUserBean> data, String roomId, int viewType
    ) {
        // Keeps the caller's list itself, so changes to it appear after the next notify.
        this.users = data;
        this.roomId = roomId;
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(AudienceViewHolder holder, int position) {
        final AudienceUserBean user = users.get(position);
        // The default avatar drawable is both placeholder and error image, so a missing or failing
        // URL still shows it.
        BitmapHelper.loadUrlSizedNoFade(context,
                holder.ivHead,
                user.getAvatarUrl(),
                R.drawable.ivp_common_defualt_avatar_72
        );
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so setListener must run before any tap or this
                // throws.
                listener.showUserInfoDialog(user.getUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_ attributes of the item layout are
        // not applied; the layout manager supplies default params instead.
        View view = View.inflate(parent.getContext(), R.layout.ivp_audience_list_item, null);
        return new AudienceViewHolder(view);
    }

    public void setListener(GiftPanelListener listener) {
        this.listener = listener;
    }

    public void updateUsers(ArrayList<AudienceUserBean> data) {
        // Replaces the list and redraws every row.
        this.users = data;
        notifyDataSetChanged();
    }

    public class AudienceViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead;

        public AudienceViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.audience_list_item_iv);
        }
    }
}
