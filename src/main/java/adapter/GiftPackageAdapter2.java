/*
 * Shows the items of a gift package in a RecyclerView, one row per entry with an icon, a name and
 * a count. The adapter keeps the passed list by reference and treats it as GiftItemInfo entries,
 * so every element must be a GiftItemInfo or reading a row throws ClassCastException. Each view
 * holder looks up its three views once. bind then picks the icon source and the text format from
 * the item's type and package type.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.UrlBuilder;

import app.dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.common.bean.EntityInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

/**
 * 背包送礼弹框适配器
 */
public class GiftPackageAdapter2 extends RecyclerView.Adapter<GiftPackageAdapter2.GiftViewHolder> {

    public static final String TAG = "GiftPackageAdapter";

    public Context context;
    public ArrayList<GiftItemInfo> gifts;

    public GiftPackageAdapter2(Context context, ArrayList<? extends EntityInfo> gifts) {
        this.context = context;
        this.gifts = (ArrayList<GiftItemInfo>) gifts;
    }

    @Override public void onBindViewHolder(GiftViewHolder holder, int position) {
        // The implicit cast to GiftItemInfo happens here, at read time, not when the list was
        // passed in.
        GiftItemInfo gift = gifts.get(position);
        holder.bind(gift);
    }

    @Override public int getItemCount() {
        return gifts.size();
    }

    @Override public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_gift_package, null);
        return new GiftViewHolder(view);
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView;
        public TextView countView;

        /**
         * Views are found once per holder and reused across every bind of a recycled row.
         */
        public GiftViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_gift);
            nameView = (TextView) itemView.findViewById(R.id.tv_gift);
            countView = (TextView) itemView.findViewById(R.id.tv_num);
        }

        /**
         * A non-empty server file name always takes precedence. Otherwise the type selects the
         * icon: 1, 3 and 7 use bundled drawables; 2 and 6 use a local resource looked up by id; 4
         * and 5 load URLs built from the id.
         */
        public void bind(GiftItemInfo gift) {
            int type = gift.getType();

            if (gift.getFileName() != null && !gift.getFileName().equals("")) {
                BitmapHelper.loadServerUrl(context, icon, gift.getFileName());
            } else if (type == 1) {
                icon.setImageResource(R.drawable.ivp_common_giftpackage_gold);
            } else if (type == 2 || type == 6) {
                BitmapHelper.loadLocalResource(context, icon, gift.getId());
            } else if (type == 3) {
                icon.setImageResource(R.drawable.ivp_common_giftpackage_sun);
            } else if (type == 4) {
                String url = UrlBuilder.getCarPngUrl(gift.getId());
                BitmapHelper.loadUrlSafe(context, icon, url);
            } else if (type == 5) {
                String url = UrlBuilder.getBadgePngUrl(gift.getId());
                BitmapHelper.loadUrlSafe(context, icon, url);
            } else if (type == 7) {
                icon.setImageResource(R.drawable.ivp_common_giftpackage_exp);
            }

            // Packaged entries and type 4 show only the name, and the count text is cleared. Every
            // other entry shows "x " plus the count, for example "x 3" for three items.
            if (gift.getPackageType() > 0 || type == 4) {
                String name = gift.getName();
                if (name.length() > 2) {
                    String suffix = name.substring(name.length() - 2, name.length());
                    if (suffix.equals(context.getString(R.string.gift_package))) {

                    } else if (suffix.equals(context.getString(R.string.imi_first_charge_reward_car))) {

                    }
                }
                nameView.setText(name);
                countView.setText("");
            } else {
                nameView.setText(gift.getName());
                countView.setText("x " + gift.getNum());
            }
        }
    }
}
