/*
 * Binds annual-finish ranking items into rows of the item_annual_finish layout. bindData looks up
 * the five views by id, picks a medal image by rank and loads the avatar from a URL. It also shows
 * the nickname, a two-color ticket line built by buildTicketText, and a zone icon chosen by server
 * id.
 */
package adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class AnnualFinishAdapter extends BaseListAdapter<AnnualFinishItem> {

    public AnnualFinishAdapter(List<AnnualFinishItem> data) {
        super(data);
    }

    /**
     * Builds two spans, a fixed label and then the count, both at size 10 but in different colors.
     * The caller must still call create() to get the text. For a ticketNum of 42, the second span
     * reads 42 in white after the tan label.
     */
    private SpanUtils buildTicketText(int ticketNum) {
        return new SpanUtils()
                .append("票数 ")
                .setForegroundColor(Color.parseColor("#cbae77"))
                .setFontSize(10, true)
                .append(String.valueOf(ticketNum))
                .setForegroundColor(Color.WHITE)
                .setFontSize(10, true);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_annual_finish;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, AnnualFinishItem data) {
        ImageView rankIv = holder.findImageView(R.id.iv_item_annual_finish_rank);
        ImageView avatarIv = holder.findImageView(R.id.iv_item_annual_finish_avatar);
        TextView nickTv = holder.findTextView(R.id.tv_item_annual_finish_nick);
        TextView ticketNumTv = holder.findTextView(R.id.tv_item_annual_finish_ticket);
        ImageView serverDivideIv = holder.findImageView(R.id.iv_annual_finish_divide);

        // Only ranks 1 to 3 set a medal image. Any other rank clears the image, so a reused view
        // shows no medal.
        switch (data.getRank()) {
            case 1:
                rankIv.setImageResource(R.drawable.annual_finish_rank_first);
                break;
            case 2:
                rankIv.setImageResource(R.drawable.annual_finish_rank_second);
                break;
            case 3:
                rankIv.setImageResource(R.drawable.annual_finish_rank_third);
                break;
            default:
                rankIv.setImageDrawable(null);
                break;
        }
        BitmapHelper.loadUrl(mContext, avatarIv, data.getAvatar());
        nickTv.setText(data.getNickName());
        ticketNumTv.setText(buildTicketText(data.getTicketNum()).create());
        // Server id 1 gets the first zone icon. Every other id, including 0 or a negative one,
        // gets the second.
        if (data.getServerId() == 1) {
            serverDivideIv.setImageResource(R.drawable.icon_dialog_spot_zone1);
        } else {
            serverDivideIv.setImageResource(R.drawable.icon_dialog_spot_zone2);
        }
    }
}
