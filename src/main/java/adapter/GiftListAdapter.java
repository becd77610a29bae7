package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftBean;

import java.util.List;

import listener.GiftItemListener;

/**
 * The gift bags the user may claim (Found tab, gift bags): one row a bag with its name and
 * description, and a claim button that hands the bag, its packet id and settle type to the
 * listener. The list is the caller's: removing a claimed bag and notifying is the caller's job.
 */
public class GiftListAdapter extends BaseAdapter {
    private final Context context;
    private final List<FoundGiftBean> gifts;
    private GiftItemListener giftItemListener;

    public GiftListAdapter(Context context, List<FoundGiftBean> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public void setGiftItemListener(GiftItemListener giftItemListener) {
        this.giftItemListener = giftItemListener;
    }

    @Override
    public int getCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public FoundGiftBean getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ivp_found_gift_item, parent, false);
        }
        FoundGiftBean gift = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_found_gift_name)).setText(gift.getPacketName());
        ((TextView) convertView.findViewById(R.id.tv_found_gift_desc)).setText(gift.getPacketDesc());
        Button receive = convertView.findViewById(R.id.btn_found_gift_receive);
        receive.setOnClickListener(v -> {
            if (giftItemListener != null) {
                giftItemListener.onReceiveGift(gift, gift.getPacketId(), gift.getSettleType());
            }
        });
        return convertView;
    }
}
