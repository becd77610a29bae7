/*
 * Lists a set of reward items in a dialog, one inflated row per GiftItemInfo under ll_gifts, and
 * closes when the OK button is tapped. Each row's icon comes from the server file name when
 * present. Otherwise it is chosen by item type among local drawables, a local gift resource, or
 * car and badge image URLs.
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

public class TreasureRewardDialog extends Dialog implements View.OnClickListener {

	public final static String TAG = "TreasureRewardDialog";

	public Context context;
	public ArrayList<GiftItemInfo> gifts;

	public LinearLayout ll_gifts;

	public TreasureRewardDialog(Context context, ArrayList<GiftItemInfo> gifts) {
		super(context, R.style.imi_GiftStarDialog);
		this.context = context;
		this.gifts = gifts;
	}

	/**
	 * Appends one row to ll_gifts, so it only works after onCreate has looked that container up.
	 */
	public void addGiftView(GiftItemInfo gift) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ivp_common_giftpackage_popview_item, null);
		ImageView iv_gift = (ImageView) view.findViewById(R.id.iv_gift);// 礼物图片
		TextView tv_giftName = (TextView) view
				.findViewById(R.id.tv_gift);// 礼物名字
		TextView tv_giftNum = (TextView) view
				.findViewById(R.id.tv_num);// 礼物个数
		int type = gift.getType();

		// A non-empty file name wins over the type; for example, a type-1 item with a file name
		// loads from the server, not the gold drawable.
		if (gift.getFileName() != null && !"".equals(gift.getFileName())) {// 从服务器加载
            BitmapHelper.loadServerUrl(context, iv_gift, gift.getFileName());
		} else {// 加载本地资源
            // Types without a branch, such as 0 or 8, leave the icon empty.
            if (type == 1) {// 金币
                iv_gift.setImageResource(R.drawable.ivp_common_giftpackage_gold);
            } else if (type == 2 || type == 6) {// 普通礼物
                BitmapHelper.loadLocalResource(context, iv_gift, gift.getId());
            } else if (type == 3) {// 太阳
                iv_gift.setImageResource(R.drawable.ivp_common_giftpackage_sun);
            } else if (type == 4) {// 座驾
                String url = UrlBuilder.getCarPngUrl(gift.getId());
                BitmapHelper.loadUrlSafe(context, iv_gift, url);
            } else if (type == 5) {// 徽章
                String url = UrlBuilder.getBadgePngUrl(gift.getId());
                BitmapHelper.loadUrlSafe(context, iv_gift, url);
            } else if (type == 7) {
                iv_gift.setImageResource(R.drawable.ivp_common_giftpackage_exp);
            }
        }

		// 礼包和座驾只显示名字
		if (gift.getPackageType() <= 0 && type != 4) {
			tv_giftName.setText(gift.getName());
			tv_giftNum.setText("x " + gift.getNum());
		} else {
			String giftName = gift.getName();
			if (giftName.length() > 2) {
				String tempPack = giftName.substring(giftName.length() - 2);
				if (!tempPack.equals(context.getString(R.string.gift_package))) {
					tempPack.equals(context.getString(R.string.imi_first_charge_reward_car));
				}
			}
			tv_giftName.setText(giftName);
		}
		ll_gifts.addView(view);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ivp_common_treasure_reward_popview);

		ll_gifts = (LinearLayout) findViewById(R.id.ll_gifts);

		// Rows are added in list order, after the container has been found.
		for (GiftItemInfo gift : gifts) {
		    addGiftView(gift);
        }

		((Button) findViewById(R.id.btn_ok)).setOnClickListener(this);
	}
}
