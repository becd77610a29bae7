/*
 * Lists spot messages as numbered rows. Each row has a gift image loaded by gift serial, a colored
 * sentence naming sender, receiver, count and gift, and a timestamp. The row number comes from the
 * list position, so it counts from 1 regardless of the message's contents.
 */
package adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;
import app.util2.SystemUtils;
import app.util2.UnicodeUtils;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LuckySpotAdapter extends BaseListAdapter<SpotMessage> {

    public LuckySpotAdapter(List<SpotMessage> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_lucky_spot;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, SpotMessage spotMessage) {
        TextView numTv = holder.findTextView(R.id.tv_item_lucky_spot_num);
        ImageView giftIv = holder.findImageView(R.id.iv_item_lucky_spot_gift);
        TextView contentTv = holder.findTextView(R.id.tv_item_lucky_spot_content);
        TextView timeTv = holder.findTextView(R.id.tv_item_lucky_spot_time);

        // An isLuck of 0 uses the plain number style. Any other value, not only 1, uses the lucky
        // style with its own background and color.
        if (spotMessage.getIsLuck() == 0) {
            numTv.setBackgroundResource(R.drawable.spot_bg_num);
            numTv.setTextColor(Color.WHITE);
        } else {
            numTv.setBackgroundResource(R.drawable.spot_lucky_bg_num);
            numTv.setTextColor(ContextCompat.getColor(mContext, R.color.spot_lucky));
        }

        int textColor = Color.parseColor("#fee88c");
        numTv.setText(String.valueOf(position + 1));

        BitmapHelper.loadServerUrl(mContext, giftIv, spotMessage.getGiftSn());

        // The spans alternate the highlight color for data values and white for the fixed
        // connecting words. Both names have their Unicode escape sequences unescaped and are then
        // shortened before display.
        contentTv.setText(new SpanUtils()
                .append(SystemUtils.shortenText(UnicodeUtils.unescapeUnicodeSequences(spotMessage.getFn()))).setForegroundColor(textColor)
                .append("送给了").setForegroundColor(Color.WHITE)
                .append(SystemUtils.shortenText(UnicodeUtils.unescapeUnicodeSequences(spotMessage.getTn()))).setForegroundColor(textColor)
                .append(String.valueOf(spotMessage.getGiftNum())).setForegroundColor(textColor)
                .append("个").setForegroundColor(Color.WHITE)
                .append(spotMessage.getGiftName()).setForegroundColor(textColor)
                .create());

        // The timestamp is set exactly as the message returns it, with no formatting here.
        timeTv.setText(spotMessage.getTimestamp());
    }
}
