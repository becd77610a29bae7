/*
 * Shows eleven VIP purchase packages, VIP1 through SVIP. Position p stands for level p+1 and
 * indexes states, packages and both price arrays, so each needs at least 11 entries. setData must
 * run before the list is shown, since getView reads everything it stores. Each row gets a title,
 * prices, a button set from its state and the user's level, a rebuilt row of prize images, and a
 * BuyClickListener; BuyObserver writes 1 into states after a purchase.
 */
package app.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.dalnelin.BitmapHelper;

public class ValuableChargeAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Integer> states;
    public ArrayList<VipCanBuyPkg> packages;
    public int userVipLevel;
    // 现价
    public String nowPrices[];
    // 原价
    public String originPrices[];

    /**
     * Read by BuyClickListener at click time, so it sees a level set by a later setData call.
     */
    public static int getUserVipLevel(ValuableChargeAdapter adapter) {
        return adapter.userVipLevel;
    }

    /**
     * Keeps references to the given lists, so BuyObserver's writes to states reach the caller's
     * list too.
     */
    public void setData(Context context, ArrayList<Integer> states, ArrayList<VipCanBuyPkg> packages, int userVipLevel) {
        this.context = context;
        this.userVipLevel = userVipLevel;
        this.states = states;
        this.packages = packages;
        nowPrices = this.context.getResources().getStringArray(R.array.imi_vip_valuable_gift_prize_now);
        originPrices = this.context.getResources().getStringArray(R.array.imi_vip_valuable_gift_prize_origin);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;
        if (v == null) {

            v = View.inflate(parent.getContext(), R.layout.ivp_pay_valuable_charge_item_layout, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Example: position 0 shows VIP1, and position 10 shows SVIP.
        if (position + 1 == 11) {
            holder.title.setText("SVIP");
        } else {
            holder.title.setText("VIP" + (position + 1));
        }

        // state[i]/-1: 不可购买  0: 可以购买  1: 已购买
        int state = states.get(position);

        holder.originPriceTv.setText(originPrices[position]);
        holder.nowPriceTv.setText(nowPrices[position]);


        // For -1, the button says it can't be bought, yet it is enabled when the row level is at
        // or below the user's. With user level 3, VIP1 to VIP3 are enabled and VIP4 up are
        // disabled. Clicking such a row reaches BuyClickListener's hint branch.
        switch (state) {
            case -1:
                holder.buyButton.setText(context.getString(R.string.imi_cant_buy));
                if (position + 1 <= userVipLevel) {
                    holder.buyButton.setEnabled(true);
                    holder.title.setSelected(true);
                } else {
                    holder.buyButton.setEnabled(false);
                    holder.title.setSelected(false);
                }
                break;
            case 0:
                holder.buyButton.setText(context.getString(R.string.imi_buy));
                holder.buyButton.setEnabled(true);
                holder.title.setSelected(true);
                break;
            default:
                holder.buyButton.setText(context.getString(R.string.imi_have_bought));
                holder.buyButton.setEnabled(false);
                holder.title.setSelected(false);
                break;
        }

        // Recycled rows still hold the previous row's images, which would pile up without this.
        holder.prizeContainer.removeAllViews();
        ArrayList<String> resources = packages.get(position).getImgResource();
        int imgWidthHeight = context.getResources().getDimensionPixelSize(R.dimen.imi_charge_item_iv_width_height);
        // One square LayoutParams, sized and given a left margin from the dimen resources, is
        // shared by every image in the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidthHeight, imgWidthHeight);
        params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.imi_charge_item_iv_marginLeft), 0, 0, 0);
        for (int i = 0; i < resources.size(); i++) {
            ImageView imageView = new ImageView(context);
            BitmapHelper.loadUrlSizedSafe(context, imageView, resources.get(i), R.drawable.ivp_gift_place_holder);
            holder.prizeContainer.addView(imageView, params);
        }
        // 购买按钮被点击时
        final int pVipLevel = packages.get(position).getVipLevel();
        final int packageId = Integer.valueOf(packages.get(position).getPackageId());
        // The listener captures this bind's state; after a purchase, the refresh rebinds the row
        // with a new listener.
        holder.buyButton.setOnClickListener(new BuyClickListener(ValuableChargeAdapter.this, state, position + 1, pVipLevel, packageId, position));
        return v;
    }

    @Override
    public int getCount() {
        // Fixed at 11, not taken from the lists' sizes.
        return 11;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        public TextView title;
        public TextView originPriceTv;
        // 现在的多少钱
        public TextView nowPriceTv;
        public LinearLayout prizeContainer;
        public Button buyButton;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.item_title_tv);
            originPriceTv = view.findViewById(R.id.prize_origin_tv);
            nowPriceTv = view.findViewById(R.id.prize_now_tv);
            buyButton = view.findViewById(R.id.gain_gift_pkg_item_btn);
            prizeContainer = view.findViewById(R.id.item_horizontal_list);
        }
    }
}
