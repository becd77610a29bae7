/*
 * Binds gift entries into GridView cells and reports gift choices to the MessageSender as Message
 * objects. Code 1011 carries the gift in a bundle, for a tap or for the preselected gift. Code
 * 1032 is sent once per adapter, when a gift with id 1921 outside category 6 is first bound. The
 * count for id 1921 lives in the shared static CommonData.extraGifts; getRoseCount reads it, and
 * setRoseCount writes it from onCancelGift, which also stores a progress value and re-binds the
 * first cell. The preselected id is matched during bind and cleared after its first match or after
 * the last position is drawn.
 */
package app.gift;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.MessageSender;
import app.core.Logger2;
import app.dalnelin.BitmapHelper;
import app.vip.FadeImageAdapter;

import base.CommonData;

import chat.callback.GiftSelectListener;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.bean.EntityInfo;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends FadeImageAdapter implements GiftSelectListener {
    public static final String TAG = "MobGiftAdapter";
    /**
     * setGifts changes only this field, not the list passed to the superclass.
     */
    public List<GiftInfo> gifts;
    public GridView gridView;
    public MessageSender msgSender;
    /**
     * Progress shown on the id-1921 cell; a negative value hides the bar.
     */
    public int selectedRow;
    /**
     * Guards the one-time 1032 message; it is set only to true.
     */
    public boolean mIsSentFreeGift;
    /**
     * Gift id to preselect; any value not above 0 means none.
     */
    public int selectedGiftId;

    public GiftGridAdapter(
            Context context,
            GridView gridView,
            ArrayList<? extends EntityInfo> datas,
            MessageSender msgSender,
            boolean isFirstChecked
    ) {
        super(context, datas);
        this.selectedGiftId = -1;
        this.context = context;
        // The cast is unchecked, so the elements must be GiftInfo or reading them later throws
        // ClassCastException.
        this.gifts = (List<GiftInfo>) datas;
        this.msgSender = msgSender;
        // The sender's message type serves as the preselected gift id. When it is not positive and
        // isFirstChecked is set, 1106 is used instead.
        this.selectedGiftId = msgSender.getMsgType();
        if (selectedGiftId <= 0 && isFirstChecked) {
            this.selectedGiftId = 1106;
        }
        this.gridView = gridView;
    }

    /**
     * Returns the store count of the first 1921 entry, or 0 when the list is null or has no such
     * entry.
     */
    private int getRoseCount() {
        int roseCout = 0;
        if (CommonData.extraGifts == null) {
            return 0;
        }
        for (int i = 0; i < CommonData.extraGifts.size(); i++) {
            if (CommonData.extraGifts.get(i).getGiftId() == 1921) {
                roseCout = CommonData.extraGifts.get(i).getStoreNum();
                break;
            }
        }
        return roseCout;
    }

    private void sendMessage(int code, Object receiver, Bundle bundle) {
        // obj carries the receiver, which is either the adapter or the select icon. The bundle is
        // null for 1032.
        Message msg = new Message();
        msg.what = code;
        msg.obj = receiver;
        msg.setData(bundle);
        msgSender.onSendMsg(msg);
    }

    /**
     * Updates the first id-1921 entry. If there is none, a category-6 entry with that count is
     * appended, also to an empty list.
     */
    private void setRoseCount(int rowCount) {
        if (CommonData.extraGifts == null) {
            return;
        }
        // The first pass runs on an empty list too, so the entry is added to it as well.
        for (int i = 0; i == 0 || i < CommonData.extraGifts.size(); i++) {
            if (i < CommonData.extraGifts.size() && CommonData.extraGifts.get(i).getGiftId() == 1921) {
                CommonData.extraGifts.get(i).setStoreNum(rowCount);
                return;
            } else if (i >= CommonData.extraGifts.size() - 1) {
                GiftInfo rose = new GiftInfo();
                rose.setGiftId(1921);
                rose.setStoreNum(rowCount);
                rose.setGiftCategoryType(6);
                rose.setGiftName("玫瑰花雨");
                CommonData.extraGifts.add(rose);
            }
        }
    }

    @Override
    public void onSelectGift(int selectStyle, int packageId, boolean isCheckedStyle) {

    }

    @Override
    public void onCancelGift(int isSpecialGift, int receiveCount, boolean isCheckedStyle) {
        // A negative count leaves the stored count unchanged.
        if (receiveCount >= 0) {
            setRoseCount(receiveCount);
        }
        selectedRow = isSpecialGift;

        // Only the first visible cell is re-bound, and only when it holds gift 1921 and the grid
        // is scrolled to the top. gifts must be non-empty whenever isCheckedStyle is true.
        if (isCheckedStyle && gifts.get(0).getGiftId() == 1921 && gridView.getFirstVisiblePosition() == 0) {
            View cell = gridView.getChildAt(0);
            if (cell != null && cell.getTag() instanceof GiftViewHolder) {
                GiftViewHolder holder = (GiftViewHolder) cell.getTag();
                holder.bind();
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.ivp_live_room_gift_gridview_item,
                            null
                    );
            // On first use of a cell, the holder finds its views, sizes them and registers its
            // listeners once; a recycled cell only gets the new gift.
            holder = new GiftViewHolder(convertView, gifts.get(position));
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
            holder.gift = gifts.get(position);
        }
        holder.bind();
        // After the last position is drawn the preselection is dropped, so it applies only during
        // the first full pass. The last cell is bound before the reset, so it can still match.
        if (position == gifts.size() - 1) {
            this.selectedGiftId = -1;
        }
        return convertView;
    }

    public void setGifts(List<GiftInfo> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public class GiftViewHolder implements View.OnTouchListener, View.OnClickListener {

        public GiftInfo gift;
        public TextView nameView;
        public TextView priceView;
        public ImageView iconView;
        public NumberCircleProgressBar progressBar;
        public View containerView;
        public ImageView selectIcon;
        public ImageView quickSelectIcon;

        public GiftViewHolder(View contentView, GiftInfo gift) {
            this.gift = gift;
            iconView = contentView.findViewById(R.id.iv_gift);
            nameView = contentView.findViewById(R.id.tv_giftName);
            priceView = contentView.findViewById(R.id.tv_giftPrice);
            containerView = contentView.findViewById(R.id.rl_giftItem);
            selectIcon = contentView.findViewById(R.id.iv_giftselect);
            quickSelectIcon = contentView.findViewById(R.id.iv_giftQuickSelect);
            progressBar = contentView.findViewById(R.id.pb_freegift);
            adjustLayout();
            contentView.setOnTouchListener(this);
            contentView.setOnClickListener(this);
        }

        private void adjustLayout() {
            float scale = CommonData.gifScale;
            // Width divides what remains after 25 scaled units by 4. With gifSpecialCount 1080 and
            // scale 2, width is (1080 - 50) / 4 = 257, and height is (420 - 40) / 2 = 190.
            int width = (int) ((CommonData.gifSpecialCount - 25 * CommonData.gifScale) / 4);
            int heigth = (int) (((int) (210 * scale) - 20 * scale) / 2);
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(width, heigth);
            // One LayoutParams object sizes both the container and the quick-select icon, so their
            // sizes match.
            containerView.setLayoutParams(lp);
            quickSelectIcon.setLayoutParams(lp);
        }

        public void bind() {
            if (gift == null) {
                return;
            }
            // image
            if (gift.getFileName() != null && !gift.getFileName().equals("")) {
                BitmapHelper.loadServerUrl(context, iconView, gift.getFileName());
            } else {
                if (gift.getPackageType() == 100099) {
                    iconView.setImageResource(R.drawable.ivp_common_loot_storage);
                } else {
                    BitmapHelper.loadLocalResource(context, iconView, gift.getGiftId());
                }
            }
            // name
            if (gift.getGiftCategoryType() == 6) {//背包
                String name = gift.getGiftName();
                if (name != null && name.length() > 2) {
                    String sub = name.substring(name.length() - 2, name.length());
                    sub.equals(context.getString(R.string.gift_package));
                }
                nameView.setText(name);
            } else {
                nameView.setText(gift.getGiftName());
            }
            // price
            if (gift.getGiftCategoryType() == 6) {
                if (gift.getPackageType() > 0) {
                    priceView.setText("");
                } else {
                    priceView.setText("x" + gift.getStoreNum());
                }
            } else {
                priceView.setText(gift.getGiftPrice() + context.getString(R.string.imi_currency_coin));
            }
            // A 1921 gift outside category 6 sends 1032 on its first bind only and shows
            // selectedRow on the progress bar. Its price text is replaced by the free text and the
            // count from getRoseCount.
            if (gift.getGiftId() == 1921 && gift.getGiftCategoryType() != 6) {
                if (msgSender != null && !mIsSentFreeGift) {
                    mIsSentFreeGift = true;
                    GiftGridAdapter.this.sendMessage(1032, GiftGridAdapter.this, null);
                }
                if (selectedRow >= 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(selectedRow);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                priceView.setText(context.getString(R.string.imi_gift_free)
                        + getRoseCount()
                        + context.getString(R.string.imi_rank_gift_nums_desc));
            } else {
                progressBar.setVisibility(View.GONE);
            }
            // A match sends the same 1011 message that a tap would, then clears selectedGiftId so
            // this happens once.
            if (selectedGiftId > 0) {
                if (gift.getGiftId() == selectedGiftId) {
                    Logger2.info(TAG, "mInfo.getGiftId(): " + gift.getGiftId() + "; 默认选中");
                    selectIcon.setVisibility(View.VISIBLE);
                    GiftGridAdapter.this.selectedGiftId = -1;
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("giftInfo", gift);
                    GiftGridAdapter.this.sendMessage(1011, selectIcon, mBundle);
                }
            }
        }

        /**
         * Returns false so the touch is not consumed and onClick still runs.
         */
        public boolean onTouch(View v, MotionEvent event) {

            return false;
        }

        @Override
        public void onClick(View v) {
            // Sends the holder's current gift, which getView updates when the cell is recycled.
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("giftInfo", gift);
            GiftGridAdapter.this.sendMessage(1011, selectIcon, mBundle);
        }
    }
}
