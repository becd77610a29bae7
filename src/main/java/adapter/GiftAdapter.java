/*
 * Binds gift-panel entries to rows, each showing an icon, a name, a price label, an optional
 * free-gift progress ring, at most one tag badge and a selection mark. The icon URL comes from
 * UrlBuilder, either as a directory plus the gift's file name or from the gift id, and is loaded
 * through BitmapHelper. The price text and its trailing currency drawable depend on the category
 * type and, for two gift ids, on store counts held by GiftSelector. A touch listener shows a
 * quick-select overlay while a finger is down, but only while the "quickMode" preference is on.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;
import java.util.Locale;

import app.dalnelin.BitmapHelper;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import app.chat.EmojiHelper;

import app.chat.js.GiftSelector;

import app.util2.LevelFormatter;
import app.util2.PrefUtils;

import api2.UrlBuilder;

import app.core.Logger3;

public class GiftAdapter extends BaseListAdapter<GiftInfo> {

    public GiftAdapter(List<GiftInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_gift;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindData(CachedViewHolder holder, int position, GiftInfo gift) {
        ImageView icon = holder.findImageView(R.id.iv_gift);
        TextView nameView = holder.findTextView(R.id.tv_giftName);
        TextView priceView = holder.findTextView(R.id.tv_giftPrice);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.rl_giftItem);
        ImageView select = holder.findImageView(R.id.iv_giftselect);
        ImageView quickSelect = holder.findImageView(R.id.iv_giftQuickSelect);
        NumberCircleProgressBar freeGiftProgress = (NumberCircleProgressBar) holder.getView(R.id.pb_freegift);
        TextView tagView = holder.findTextView(R.id.tv_tag);
        // The views are looked up before this check, so a null gift returns early and leaves the
        // row exactly as it was last bound.
        if (gift == null) {
            return;
        }

        String url;
        // A non-empty file name wins over the id-based URL; an empty string is treated the same as
        // null.
        if (gift.getFileName() != null && !gift.getFileName().equals("")) {
            url = UrlBuilder.getGiftPngDir() + gift.getFileName();
            Logger3.i(gift.getGiftName() + "," + url);
            BitmapHelper.loadUrlSafe(mContext, icon, url);
        } else {
            // With no file name, package type 100099 uses a bundled drawable and loads nothing
            // from the network; every other type falls back to the URL built from the gift id.
            if (gift.getPackageType() == 100099) {
                icon.setImageResource(R.drawable.ivp_common_loot_storage);
            } else {
                url = UrlBuilder.getGiftPngUrl(gift.getGiftId());
                Logger3.i(gift.getGiftName() + "," + url);
                BitmapHelper.loadUrlSafe(mContext, icon, url);
            }
        }

        if (gift.getGiftCategoryType() == 6) {
            nameView.setText(gift.getGiftName());
        } else {
            nameView.setText(gift.getGiftName());
        }

        // Category 6 shows an empty label when the package type is positive, and otherwise "x"
        // followed by the store count, so a count of 3 gives "x3"; category 12 shows the price
        // with the conch icon. Every branch sets the compound drawables, so no icon stays from a
        // previous binding.
        if (gift.getGiftCategoryType() == 6) {
            if (gift.getPackageType() > 0) {
                priceView.setText("");
                priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                priceView.setText(String.format(Locale.getDefault(), "x%d", gift.getStoreNum()));
                priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else if (gift.getGiftCategoryType() == 12) {
            priceView.setText(String.format(Locale.getDefault(), "%d", gift.getGiftPrice()));
            priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ivp_common_conch_small, 0);
        } else {
            // Gift ids 1921 and 2418 take their counts from GiftSelector rather than from the
            // item, so their labels reflect whatever count GiftSelector holds at bind time; all
            // other ids show the price with the gold icon.
            if (gift.getGiftId() == 1921) {
                priceView.setText(String.format(Locale.getDefault(), mContext.getString(R.string.gift_free_num), GiftSelector.getGift1921StoreNum()));
                priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (gift.getGiftId() == 2418) {
                priceView.setText(String.format(Locale.getDefault(), mContext.getString(R.string.gift_free_num), GiftSelector.getGift2418StoreNum()));
                priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                priceView.setText(String.format(Locale.getDefault(), "%d", gift.getGiftPrice()));
                priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ivp_common_gold_small, 0);
            }
        }

        // A progress of zero still shows the ring; only negative values hide it.
        if (gift.getProgress() >= 0) {
            freeGiftProgress.setVisibility(View.VISIBLE);
            Logger3.i(gift.getGiftName() + ", " + gift.getProgress());
            freeGiftProgress.setProgress(gift.getProgress());
        } else {
            freeGiftProgress.setVisibility(View.GONE);
        }

        // Only the first matching tag applies, in this order: guard level 2 or 3, new-user gift,
        // VIP level, rich level, achievement level, membership in EmojiHelper.emojiList, then love
        // level. A gift with VIP level 2 and rich level 5 therefore shows only the VIP tag. Only
        // the VIP and rich-level tags carry text; the others clear the text so that only the
        // background shows.
        if (gift.getDeamonLevel() == 2) {
            tagView.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_guard_silver);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText("");
        } else if (gift.getDeamonLevel() == 3) {
            tagView.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_guard_gold);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText("");
        } else if (gift.getIsNewUserGift() == 1) {
            tagView.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_new_bg);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText("");
        } else if (gift.getVipLevel() > 0) {
            tagView.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_limited_bg);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(LevelFormatter.getVipLevelText(gift.getVipLevel()));
        } else if (gift.getRichLevel() > 0) {
            tagView.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_limited_bg);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(LevelFormatter.getRichLevelText(gift.getRichLevel()));
        } else if (gift.getAchieveLevel() > 0) {
            tagView.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_achieve);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText("");
        } else if (EmojiHelper.emojiList.contains(String.valueOf(gift.getGiftId()))) {
            tagView.setBackgroundResource(R.drawable.ivp_chatroom_giftpanel_item_tag_weekstar_bg);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText("");
        } else if (gift.getLoveLevel() > 0) {
            tagView.setBackgroundResource(R.drawable.love_gift_tag);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText("");
        } else {
            tagView.setVisibility(View.GONE);
        }

        select.setVisibility(gift.isSelected() ? View.VISIBLE : View.GONE);
        // The preference is read again on every touch event, so switching quick mode on or off
        // affects rows already on screen without rebinding them.
        holder.itemView.setOnTouchListener((v, event) -> {
            boolean quickMode = PrefUtils.getBoolean2("quickMode");
            if (quickMode) {
                // The overlay is looked up from the touched view each time, and if it is missing,
                // handling ends before any visibility change.
                View quickSelect1 = v.findViewById(R.id.iv_giftQuickSelect);
                if (quickSelect1 == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        quickSelect1.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        quickSelect1.setVisibility(View.GONE);
                        break;
                }
            }
            // Returning false on every path leaves the event unconsumed, so the row's own click
            // handling still receives it.
            return false;
        });
    }
}
