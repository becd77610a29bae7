/*
 * Lists reward items in a dialog by inflating one row per GiftItemInfo into a container, with an
 * OK button that dismisses. Each row picks its image from the item's file name or, failing that,
 * its type. Every row shows the name, and plain items also show a count.
 */
package app.chatroom.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.dalnelin.BitmapHelper;

import api2.UrlBuilder;

public class TreasureRewardDialog2 extends Dialog implements View.OnClickListener {
    public Context context;

    public ArrayList<GiftItemInfo> gifts;

    /**
     * Assigned in onCreate before any rows are added; addGiftView relies on it being set.
     */
    public LinearLayout giftContainer;

    public TreasureRewardDialog2(Context context, ArrayList<GiftItemInfo> gifts) {
        super(context, R.style.imi_GiftStarDialog);

        this.context = context;
        this.gifts = gifts;
    }

    private void addGiftView(GiftItemInfo gift) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_gift_package, null);
        ImageView ivGift = (ImageView) view.findViewById(R.id.iv_gift);
        TextView tvGiftName = (TextView) view.findViewById(R.id.tv_gift);
        TextView tvCount = (TextView) view.findViewById(R.id.tv_num);

        int type = gift.getType();
        // A non-empty file name wins over the type. Otherwise types 1, 3, 7 and 11 use bundled
        // drawables, 2 and 6 load a local resource by id, and 4 and 5 load car and badge pngs by
        // URL. Any other type sets no image.
        if (gift.getFileName() != null && !gift.getFileName().equals("")) {
            BitmapHelper.loadServerUrl(context, ivGift, gift.getFileName());
        } else if (type == 1) {
            ivGift.setImageResource(R.drawable.ivp_common_giftpackage_gold);
        } else if (type == 2 || type == 6) {
            BitmapHelper.loadLocalResource(context, ivGift, gift.getId());
        } else if (type == 3) {
            ivGift.setImageResource(R.drawable.ivp_common_giftpackage_sun);
        } else if (type == 4) {
            String url = UrlBuilder.getCarPngUrl(gift.getId());
            BitmapHelper.loadUrlSafe(context, ivGift, url);
        } else if (type == 5) {
            String url = UrlBuilder.getBadgePngUrl(gift.getId());
            BitmapHelper.loadUrlSafe(context, ivGift, url);
        } else if (type == 7) {
            ivGift.setImageResource(R.drawable.ivp_common_giftpackage_exp);
        } else if (type == 11) {
            ivGift.setImageResource(R.drawable.ivp_common_giftpackage_conch);
        }

        // Packages (packageType above 0) and cars (type 4) show only the name and leave the count
        // text untouched. Other items also show a count, for example "x 3" for num 3.
        if (gift.getPackageType() > 0 || type == 4) { // PACKAGE or CAR
            tvGiftName.setText(gift.getName());
        } else {
            tvGiftName.setText(gift.getName());
            tvCount.setText("x " + gift.getNum());
        }

        giftContainer.addView(view);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_treasure_reward);

        giftContainer = (LinearLayout) findViewById(R.id.ll_gifts);
        // Rows are added in list order; an empty list adds no rows.
        for (GiftItemInfo gift : gifts) {
            addGiftView(gift);
        }

        ((Button) findViewById(R.id.btn_ok)).setOnClickListener(this);
    }
}
