/*
 * Shows badge images in a RecyclerView, one cell per entry of badgeIds. The list is stored as
 * given rather than copied, so later changes by the caller appear only after a notify call on this
 * adapter.
 */
package app.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import api2.UrlBuilder;
import app.dalnelin.BitmapHelper;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {

    public ArrayList<Integer> badgeIds;
    public Context context;

    public BadgeAdapter(Context context, ArrayList<Integer> badgeIds) {
        this.context = context;
        this.badgeIds = badgeIds;
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int i) {
        // An id of -1 shows the local placeholder drawable instead of loading the URL built by
        // UrlBuilder. Both branches set an image, so a recycled cell does not keep an earlier
        // badge.
        if (-1 != badgeIds.get(i)) {
            BitmapHelper.loadUrlSafe(context, holder.badgeImage, UrlBuilder.getBadgePngUrl(badgeIds.get(i)));
        } else {
            holder.badgeImage.setImageResource(R.drawable.ivp_user_mob_badge_bg);
        }
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with no parent, so the layout parameters on the XML root are not
        // applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.ivp_mob_user_fragment_item, null);
        return new BadgeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return badgeIds.size();
    }

    public class BadgeViewHolder extends RecyclerView.ViewHolder {
        public ImageView badgeImage;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            badgeImage = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
