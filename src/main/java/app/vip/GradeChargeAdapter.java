/*
 * Shows the VIP grade reward rows for VIP2 through SVIP. The constructor drops the first entry of
 * the states list it shares with the caller, so position p stands for level p+2 and reads
 * states[p]. getView sets the badges, title and button from that state. A click sends a grade
 * reward request, and its GradeGiftCallback writes 1 back into states and refreshes the list.
 */
package app.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ShowApi;
import http.RtHttpClient;
import api2.RequestParams;
import app.util.UserSession;

public class GradeChargeAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Integer> states;

    /**
     * The removal changes the caller's list too; because getCount is fixed at 10, the list needs
     * at least 11 entries beforehand.
     */
    public GradeChargeAdapter(Context context, ArrayList<Integer> states) {
        this.context = context;
        this.states = states;
        // 去掉VIP1的奖励信息
        states.remove(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder = null;
        if (v == null) {
            // Inflated without a parent; the holder is kept in the tag so recycled rows skip the
            // view lookups.
            v = View.inflate(parent.getContext(), R.layout.ivp_pay_grade_charge_item_layout, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Example: position 0 is VIP2, and position 9 is level 11, shown as SVIP.
        final int vipLevel = position + 2;
        // Sets each icon's drawable level to the VIP level so level-dependent drawables show this
        // grade.
        holder.badgeIcon1.setImageLevel(vipLevel);
        holder.badgeIcon2.setImageLevel(vipLevel);
        holder.badgeIcon3.setImageLevel(vipLevel);
        holder.badgeIcon4.setImageLevel(vipLevel);
        holder.badgeIcon5.setImageLevel(vipLevel);
        if (vipLevel == 11) {
            holder.title.setText("SVIP");
        } else {
            holder.title.setText("VIP" + vipLevel);
        }
        // state[i]/-1: 不可领取  0: 可以领取  1: 已领取
        int state = states.get(position);
        // The default branch covers 1 and any value other than -1 and 0.
        switch (state) {
            case -1:
                holder.actionButton.setText(context.getString(R.string.imi_festival_not_complete));
                holder.actionButton.setEnabled(false);
                holder.title.setSelected(false);
                break;
            case 0:
                holder.actionButton.setText(context.getString(R.string.imi_festival_obtain_benefit));
                holder.actionButton.setEnabled(true);
                holder.title.setSelected(true);
                break;
            default:
                holder.actionButton.setText(context.getString(R.string.imi_festival_obtained_benefit));
                holder.actionButton.setEnabled(false);
                holder.title.setSelected(false);
                break;
        }
        // A new listener per bind captures this row's level and position, so a recycled view never
        // sends a request for the row it showed before.
        holder.actionButton.setOnClickListener(v1 -> {
            HashMap<String, Object> params = RequestParams.buildGradeParams(UserSession.getUidOrDefault(), vipLevel);
            RtHttpClient
                    .getInstance()
                    .setObservable(ShowApi.fetchShowDetail(params, 2201))
                    .subscribe(new GradeGiftCallback(GradeChargeAdapter.this, position));
        });
        return v;
    }

    @Override
    public int getCount() {
        // Fixed at 10 whatever the size of states; states.get throws if fewer entries remain.
        return 10;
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
        public Button actionButton;
        public ImageView badgeIcon1;
        public ImageView badgeIcon2;
        public ImageView badgeIcon3;
        public ImageView badgeIcon4;
        public ImageView badgeIcon5;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.item_title_tv);
            actionButton = view.findViewById(R.id.gain_gift_pkg_item_btn);
            badgeIcon1 = view.findViewById(R.id.item_iv_1);
            badgeIcon2 = view.findViewById(R.id.item_iv_2);
            badgeIcon3 = view.findViewById(R.id.item_iv_3);
            badgeIcon4 = view.findViewById(R.id.item_iv_4);
            badgeIcon5 = view.findViewById(R.id.item_iv_5);
        }
    }
}
