/*
 * Shows the contents of a gift package in a RecyclerView, one row per item, with an icon, a name
 * and, for plain items, an "x n" count. The view holder chooses the icon source from the item's
 * type code, using either a bundled drawable or a UrlBuilder URL loaded with BitmapHelper, and a
 * non-empty file name takes priority over both. The context given to the constructor is used for
 * inflation and, through the static getContext helper, for image loading and string lookups inside
 * the holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.common.bean.EntityInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.dalnelin.BitmapHelper;

import api2.UrlBuilder;

public class GiftPackageAdapter extends RecyclerView.Adapter<GiftPackageAdapter.GiftPackageViewHolder> {

    public Context context;
    public ArrayList<GiftItemInfo> gifts;
    public static final String TAG = "GiftPackageAdapter";


    public GiftPackageAdapter(Context context, ArrayList<? extends EntityInfo> gifts) {
        this.context = context;
        // Elements must be GiftItemInfo; the cast is unchecked, so the element type is enforced
        // only when bind reads an element.
        this.gifts = (ArrayList<GiftItemInfo>) gifts;
    }

    @Override
    public void onBindViewHolder(GiftPackageViewHolder holder, int position) {
        holder.bind(gifts.get(position));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public GiftPackageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.ivp_common_giftpackage_popview_item, null);
        return new GiftPackageViewHolder(view);
    }

    public class GiftPackageViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView countView;

        public GiftPackageViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_gift);
            nameView = (TextView) itemView.findViewById(R.id.tv_gift);
            countView = (TextView) itemView.findViewById(R.id.tv_num);
        }

        public void bind(GiftItemInfo gift) {
            String url;
            int type = gift.getType();
            if (gift.getFileName() != null && !gift.getFileName().equals("")) {
                url = UrlBuilder.getGiftPngDir() + gift.getFileName();
                BitmapHelper.loadUrlSafe(getContext(GiftPackageAdapter.this), icon, url);
            } else {
                // With no file name, types 1, 3 and 7 use bundled drawables, 2 and 6 load by gift
                // id, 4 loads the car URL and 5 loads the badge URL, all keyed on getId(); any
                // other type leaves the icon as it was.
                if (type == 1) {
                    // 金币特殊处理
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_gold);
                } else if (type == 2 || type == 6) {
                    url = UrlBuilder.getGiftPngUrl(gift.getId());
                    BitmapHelper.loadUrlSafe(getContext(GiftPackageAdapter.this), icon, url);
                } else if (type == 3) {
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_sun);
                } else if (type == 4) {
                    url = UrlBuilder.getCarPngUrl(gift.getId());
                    BitmapHelper.loadUrlSafe(getContext(GiftPackageAdapter.this), icon, url);
                } else if (type == 5) {
                    url = UrlBuilder.getBadgePngUrl(gift.getId());
                    BitmapHelper.loadUrlSafe(getContext(GiftPackageAdapter.this), icon, url);
                } else if (type == 7) {
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_exp);
                }
            }
            // Items with a positive package type, and every type 4 item, show only the name with
            // an empty count; all others show "x " plus the number, so a num of 5 gives "x 5".
            if (gift.getPackageType() > 0 || type == 4) {

                String name = gift.getName();
                if (name.length() > 2) {
                    String lastTwoWords = name.substring(name.length() - 2, name.length());
                    if (!lastTwoWords.equals(getContext(GiftPackageAdapter.this).getString(R.string.gift_package))) {
                        lastTwoWords.equals(getContext(GiftPackageAdapter.this).getString(R.string.imi_first_charge_reward_car));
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

    /**
     * Static accessor that lets the inner view holder reach the outer adapter's context.
     */
    public static Context getContext(GiftPackageAdapter adapter) {
        return adapter.context;
    }
}
