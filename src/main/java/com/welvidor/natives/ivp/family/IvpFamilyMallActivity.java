/*
 * Shows a family mall screen where a member can buy goods for the family. initEvent reads familyId
 * from the intent and calls requestMall. Each mall response goes to bindMall, which fills the
 * header text, the single next-level item and the goods list. A row's buy button opens a confirm
 * dialog, whose OK button calls requestBuy, and a successful buy fetches the mall again. The view
 * fields set in initView, familyId and familyBadgeWord are shared by these steps, so initView must
 * have run before any response is bound.
 */
package com.welvidor.natives.ivp.family;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ShowApi;
import api2.RequestParams;
import app.network2.ErrorHandlingObserver;
import base.BaseActivity;
import http.RtHttpClient;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 家族商城
 */
public class IvpFamilyMallActivity extends BaseActivity {


    /**
     * Stays 0 when the launching intent has no extras or no "familyId" key, and is sent with both
     * the mall and the buy request.
     */
    public int          familyId           = 0;                               /* 家族id */

    /**
     * Replaced on every mall response and read by getView for rows whose giftSn is 3 or below.
     */
    public String       familyBadgeWord;                                      /* 家族徽章文字 */
    /**
     * Created in initView; each mall response replaces its whole item list through setItems.
     */
    public GoodsAdapter goodsAdapter;
    public ImageView    nextItemIcon;
    public TextView     nextGoodsTitle;
    public TextView     nextGoodsTips;
    public TextView     remainedGoldText;
    public TextView     familyLevelTips;
    /**
     * Wraps the next-level item views; bindNextLevelGoods sets it to VISIBLE or GONE on every
     * response.
     */
    public View         nextGoodsLayout;

    /**
     * 购买物品
     */
    private void requestBuy(final int giftId, int num) {
        // The dialog always passes num as 1, so each confirmation buys one item.
        HashMap<String, String> params = RequestParams.buildBuyParams(getUid(), familyId, giftId, num);
        // The loading indicator is shown on subscribe and hidden on terminate, which covers both
        // success and error, and bindUntilEvent(DESTROY) ends the stream when the activity is
        // destroyed.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 2150).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoading();
            }
        }).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                hideLoading();
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // The buy response body is not read; the mall is fetched again so gold, points and
                // bought counts are refreshed from the server.
                requestMall();
            }
        });
    }

    /**
     * 家族商城
     */
    private void requestMall() {
        HashMap<String, String> params = RequestParams.buildMallParams(getUid(), familyId);
        // Uses the same loading and lifecycle wrapping as requestBuy, with request code 2149 in
        // place of 2150.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 2149).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoading();
            }
        }).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                hideLoading();
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                bindMall(jsonObject);
            }
        });
    }

    /**
     * Builds and shows a confirmation dialog for one item; giftId is passed to requestBuy
     * unchanged.
     */
    private void showBuyDialog(final int giftId, String goodsImgUrl, String goodsTitle) {
        final Dialog dialog = new Dialog(IvpFamilyMallActivity.this, R.style.imi_dialog);
        View dialogView = View.inflate(IvpFamilyMallActivity.this, R.layout.ivp_common_dlg_buy_family_goods_dlg, null);
        ImageView goodsIcon = (ImageView) dialogView.findViewById(R.id.dialog_goods_icon_iv);
        TextView goodsName = (TextView) dialogView.findViewById(R.id.dialog_goods_name_tv);
        TextView tips = (TextView) dialogView.findViewById(R.id.family_mall_confirm_buying_title_tv);
        tips.setText(Html.fromHtml(getString(R.string.imi_donate_family_buy_dialog_title)));
        // Ids 1 to 3 use bundled drawables, the same ones the list rows use for those giftSn
        // values; any other id loads goodsImgUrl.
        switch (giftId) {
            case 1:
                goodsIcon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_1);
                break;
            case 2:
                goodsIcon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_2);
                break;
            case 3:
                goodsIcon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_3);
                break;
            default:
                loadImageFromUrl(goodsIcon, goodsImgUrl);
                break;
        }
        goodsName.setText(goodsTitle);
        (dialogView.findViewById(R.id.family_mall_ok_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, so only the loading indicator is
                // on screen during the buy.
                dialog.dismiss();
                requestBuy(giftId, 1);
            }
        });
        (dialogView.findViewById(R.id.family_mall_cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        // Touching outside does not close the dialog; the OK and cancel buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Missing keys read as 0 through optInt and as an empty string through optString, and missing
     * arrays come back null, which the bind methods below handle.
     */
    private void bindMall(JSONObject jsonObject) {
        JSONArray goodsArray = jsonObject.optJSONArray("goods");
        JSONArray nextGoodsArray = jsonObject.optJSONArray("nextLevelGoods");
        int gold = jsonObject.optInt("amount");
        int remainedPoints = jsonObject.optInt("userPoint");
        int familyLevel = jsonObject.optInt("familyLevel");
        // Assigned before bindGoodsList because setItems redraws the rows, and getView reads this
        // word for the first three items.
        familyBadgeWord = jsonObject.optString("familyBadgeWord");
        bindHeader(gold, remainedPoints, familyLevel);
        bindNextLevelGoods(nextGoodsArray);
        bindGoodsList(goodsArray);
    }

    /**
     * 绑定家族商城物品列表
     */
    private void bindGoodsList(JSONArray goodsArray) {
        // A null or absent array gives size 0, so the list is cleared instead of keeping the old
        // items.
        final int size = goodsArray == null ? 0 : goodsArray.length();
        ArrayList<Goods> goods = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Goods g = new Goods();
            g.giftImgUrl = goodsArray.optJSONObject(i).optString("giftImgUrl");
            g.giftDesc = goodsArray.optJSONObject(i).optString("giftDesc");
            g.giftName = goodsArray.optJSONObject(i).optString("giftName");
            g.giftSn = goodsArray.optJSONObject(i).optInt("giftSn");
            // The server key "hasByNum" is stored as boughtNum, which getView shows as the count
            // already bought.
            g.boughtNum = goodsArray.optJSONObject(i).optInt("hasByNum");
            g.goldValue = goodsArray.optJSONObject(i).optInt("goldValue");
            g.contributePoint = goodsArray.optJSONObject(i).optInt("contributePoint");
            g.buyRestrict = goodsArray.optJSONObject(i).optInt("buyRestrict");
            goods.add(g);
        }
        //$goodsAdapter进行数据的更新
        goodsAdapter.setItems(goods);
    }

    /**
     * 显示下一等级的商品,包含图标、标题、描述
     */
    private void bindNextLevelGoods(JSONArray levelGoodsArray) {
        // Only the first element is shown; any further elements are ignored.
        if (levelGoodsArray != null && levelGoodsArray.length() > 0) {
            //$有一个单独的View进行管理,并对其进行对应的数据显示
            nextGoodsLayout.setVisibility(View.VISIBLE);
            String goodsImgUrl = levelGoodsArray.optJSONObject(0).optString("giftImgUrl");
            String goodsTitle = levelGoodsArray.optJSONObject(0).optString("giftName");
            String contribution = levelGoodsArray.optJSONObject(0).optString("giftDesc");
            //设置下一等级物品的图标，标题，描述
            loadImageFromUrl(nextItemIcon, goodsImgUrl);
            nextGoodsTitle.setText(goodsTitle);
            nextGoodsTips.setText(contribution);
        } else {
            nextGoodsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示剩余数量和家族等级提示
     *
     * @param remainedGold   amount
     * @param remainedPoints userPoint
     * @param familyLevel    家族等级
     */
    private void bindHeader(int remainedGold, int remainedPoints, int familyLevel) {
        // The format arguments go points first, then gold, so the string resource must use its
        // placeholders in that order.
        Spanned sp = Html.fromHtml(String.format(getString(R.string.imi_donate_remained_text), remainedPoints, remainedGold));
        // The tip names the next level, so a familyLevel of 2 is shown as 3.
        String num = String.format(getString(R.string.imi_donate_family_level_tips), familyLevel + 1);
        //$头布局其实就是这两个tv
        remainedGoldText.setText(sp);
        familyLevelTips.setText(num);
    }

    /**
     * One parsed entry of the "goods" array, drawn as one list row.
     */
    public class Goods {
        public String giftImgUrl;
        public int    giftSn;
        public String giftDesc;
        public String giftName;
        public int    boughtNum;       //$已经购买的数量
        public int    goldValue;       //$物品的价值
        public int    contributePoint; //$贡献点
        /**
         * A negative value means no limit; zero or more is shown with boughtNum as the bought and
         * allowed counts.
         */
        public int    buyRestrict;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_family_donate_mall;
    }

    @Override
    public void initView() {
        // Looks up every view that the bind methods later write to, so this must finish before the
        // first mall response arrives.
        setTitle(R.string.imi_family_mall);
        TextView buyingTipsText = (TextView) findViewById(R.id.donate_buying_tips);
        String text = getString(R.string.imi_donate_buying_tips);
        buyingTipsText.setText(Html.fromHtml(text));
        ListView listView = (ListView) findViewById(R.id.donate_goods_listView);
        // The adapter starts with no items and shows an empty list until bindGoodsList supplies
        // data.
        goodsAdapter = new GoodsAdapter();
        listView.setAdapter(goodsAdapter);
        nextItemIcon = (ImageView) findViewById(R.id.next_item_icon_iv);
        nextGoodsTitle = (TextView) findViewById(R.id.next_buying_goods_title_tv);
        nextGoodsTips = (TextView) findViewById(R.id.next_buying_goods_tips_tv);
        remainedGoldText = (TextView) findViewById(R.id.remained_gold_tv);
        familyLevelTips = (TextView) findViewById(R.id.familyLevelTipsTv);
        nextGoodsLayout = findViewById(R.id.next_goods_layout);
    }

    @Override
    public void initEvent() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, the same as the field default.
            familyId = bundle.getInt("familyId");
        }
        // The first load happens here; later loads are triggered only by a successful buy.
        requestMall();
    }

    /**
     * 家族商城商品列表适配器
     */
    public class GoodsAdapter extends BaseAdapter {
        /**
         * Null until the first setItems call; getCount and getItem check for that.
         */
        public ArrayList<Goods> goods;

        @Override
        public int getCount() {
            if (goods != null) {
                return goods.size();
            } else {
                return 0;
            }
        }

        @Override
        public Goods getItem(int position) {
            if (goods != null) {
                return goods.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because items have no stable id of their own.
            return position;
        }

        public void setItems(final ArrayList<Goods> goods) {
            // The list is stored as given, not copied, and notifyDataSetChanged makes the ListView
            // rebuild its visible rows.
            this.goods = goods;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsViewHolder viewHolder;
            // Holder pattern: a row view is inflated and its children are looked up only once,
            // then reused through the tag when the ListView recycles it.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.ivp_common_item_family_donate_goods_item, null);
                viewHolder = new GoodsViewHolder();
                viewHolder.buyButton = (Button) convertView.findViewById(R.id.goods_buy_btn);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.goods_item_icon_iv);
                viewHolder.benefitTips = (TextView) convertView.findViewById(R.id.goods_benefit_tips);
                viewHolder.price = (TextView) convertView.findViewById(R.id.goods_price_tv);
                viewHolder.title = (TextView) convertView.findViewById(R.id.goods_title_tv);
                viewHolder.buyingLimit = (TextView) convertView.findViewById(R.id.goods_buying_limit_tv);
                viewHolder.badgeName = (TextView) convertView.findViewById(R.id.family_icon_badge_name_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GoodsViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(getItem(position).giftName);
            viewHolder.benefitTips.setText(getItem(position).giftDesc);
            //$没有购买限制的显示不限购,否则显示购买限制
            if (getItem(position).buyRestrict < 0) {
                viewHolder.buyingLimit.setText(R.string.imi_donate_buy_no_limit_txt);
            } else {
                String buyingLimitString = String.format(getString(R.string.imi_donate_buy_limit_txt), getItem(position).boughtNum, getItem(position).buyRestrict);
                viewHolder.buyingLimit.setText(buyingLimitString);
            }
            // Gold value goes first and contribution points second, matching the placeholder order
            // of the price string.
            String priceText = String.format(getString(R.string.imi_donate_buy_price), getItem(position).goldValue, getItem(position).contributePoint);
            viewHolder.price.setText(priceText);
            // Rows with giftSn above 3 load their icon from the URL and hide the badge with
            // INVISIBLE, which keeps its space. All other rows show familyBadgeWord on the badge.
            if (getItem(position).giftSn > 3) {//$如果不是前三个物品的话,这个badgeName就直接不显示了
                loadImageFromUrl(viewHolder.icon, getItem(position).giftImgUrl);
                viewHolder.badgeName.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.badgeName.setVisibility(View.VISIBLE);
                viewHolder.badgeName.setText(familyBadgeWord);
                // Only 1, 2 and 3 set an icon here; any other giftSn that reaches this branch
                // leaves the icon the recycled view already had.
                switch (getItem(position).giftSn) {//$对于前三个物品的话,需要显示对应的特定的物品图片
                    case 1:
                        viewHolder.icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_1);
                        break;
                    case 2:
                        viewHolder.icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_2);
                        break;
                    case 3:
                        viewHolder.icon.setImageResource(R.drawable.ivp_common_family_mall_item_icon_3);
                        break;
                }

            }
            // The listener is set again on every bind so that a recycled row opens the dialog for
            // its current position.
            viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBuyDialog(getItem(position).giftSn, getItem(position).giftImgUrl, getItem(position).giftName);
                }
            });
            return convertView;
        }

        /**
         * Holds a row's child views after the first lookup so that getView does not search the
         * layout again.
         */
        public class GoodsViewHolder {
            public Button    buyButton;
            public ImageView icon;
            public TextView  title;
            public TextView  benefitTips;
            public TextView  buyingLimit;
            public TextView  price;
            public TextView  badgeName;
        }
    }

}
