/*
 * Binds SkillBean rows for a skill list, picking each row's head image from the skill type. The
 * activate and upgrade buttons get their labels, backgrounds and click handlers from type, status,
 * level and the how-to-upgrade flag, and clicks go to the SkillActionListener set through
 * setListener. A skill of type "3" with status "1" and a nonzero next time gets a per-second
 * countdown posted on the adapter's single Handler. The pending runnable is stored as the activate
 * button's tag, so a later bind of the same recycled row can remove it, and cancelCountdown stops
 * all running countdowns at once.
 */
package com.welvidor.natives.ivp.mainpage.mine.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dalnelin.BitmapHelper;

import app.core.ToastUtil;

import listener.SkillActionListener;

public class SkillAdapter extends BaseQuickAdapter<SkillBean, BaseViewHolder> {

    public static final String TYPE_PERSONAL = "1";
    public static final String TYPE_OTHER = "2";

    /**
     * Both maps are keyed by "ivp_skill_list_bg_" plus the skill type, so type "4" looks up
     * "ivp_skill_list_bg_4". headImages gives the row's small head, and bigHeadImages gives the
     * value stored back into the item.
     */
    public Map<String, Integer> headImages = new HashMap<>();
    public Map<String, Integer> bigHeadImages = new HashMap<>();
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the adapter;
     * every row's countdown shares it.
     */
    public Handler handler;
    /**
     * Start value for the next startCountdown call, written just before that call. Each running
     * countdown copies it, so overwriting it does not affect rows that are already counting.
     */
    public int countdown;

    public SkillActionListener listener;
    public List<SkillBean> skills;

    public SkillAdapter(List<SkillBean> list) {
        super(R.layout.ivp_item_skill, list);
        initImageMaps();
    }


    private void initImageMaps() {
        handler = new Handler();
        this.headImages.put("ivp_skill_list_bg_1", R.drawable.ivp_skill_list_bg_1);
        this.headImages.put("ivp_skill_list_bg_2", R.drawable.ivp_skill_list_bg_2);
        this.headImages.put("ivp_skill_list_bg_3", R.drawable.ivp_skill_list_bg_3);
        this.headImages.put("ivp_skill_list_bg_4", R.drawable.ivp_skill_list_bg_4);
        this.headImages.put("ivp_skill_list_bg_5", R.drawable.ivp_skill_list_bg_5);
        this.headImages.put("ivp_skill_list_bg_6", R.drawable.ivp_skill_list_bg_6);
        this.headImages.put("ivp_skill_list_bg_7", R.drawable.ivp_skill_list_bg_7);

        this.bigHeadImages.put("ivp_skill_list_bg_1", R.drawable.ivp_skill_list_bg_big_1);
        this.bigHeadImages.put("ivp_skill_list_bg_2", R.drawable.ivp_skill_list_bg_big_2);
        this.bigHeadImages.put("ivp_skill_list_bg_3", R.drawable.ivp_skill_list_bg_big_3);
        this.bigHeadImages.put("ivp_skill_list_bg_4", R.drawable.ivp_skill_list_bg_big_4);
        this.bigHeadImages.put("ivp_skill_list_bg_5", R.drawable.ivp_skill_list_bg_big_5);
        this.bigHeadImages.put("ivp_skill_list_bg_6", R.drawable.ivp_skill_list_bg_6);
        this.bigHeadImages.put("ivp_skill_list_bg_7", R.drawable.ivp_skill_list_bg_big_7);
    }


    @Override
    public void convert(BaseViewHolder helper, SkillBean item) {

        // Rows are recycled, so backgrounds and hint visibility are reset to defaults before the
        // branches below set them for this item.
        helper.getView(R.id.imi_item_skill_btn_upgrade).setBackgroundResource(R.drawable.ivp_bg_skill_upgrade);

        helper.getView(R.id.imi_item_skill_btn_activating).setBackgroundResource(R.drawable.ivp_bg_skill_activating);
        helper.setVisible(R.id.skill_tv_how_to_upgrade_default, false);
        helper.setVisible(R.id.skill_tv_how_to_upgrade, false);
        ImageView tvHead = (ImageView) helper.getView(R.id.ivp_item_skill_iv_head);
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingbar);
        TextView tvName = (TextView) helper.getView(R.id.ivp_item_skill_tv_name);
        Button mtv_activate = helper.getView(R.id.imi_item_skill_btn_activating);
        Button mtv_upgrade = helper.getView(R.id.imi_item_skill_btn_upgrade);
        // A countdown left from this button's earlier row is removed first. Without that, its
        // ticks would keep writing times into the new row's button.
        Object pendingTick = mtv_activate.getTag();
        if (pendingTick instanceof Runnable) {
            handler.removeCallbacks((Runnable) pendingTick);
            mtv_activate.setTag(null);
        }
        tvName.setText(item.getName());//技能名称
        TextView tv_detail = helper.getView(R.id.imi_item_skill_tv_detail);
        tv_detail.setText(item.getDesc());
        // The level is a numeric string, and a non-numeric value throws NumberFormatException from
        // Integer.valueOf.
        ratingBar.setRating(Integer.valueOf(item.getLevel()));
        // A row whose name equals the waiting placeholder string takes the else branch below and
        // gets a default head with all clicks off.
        if (!item.getName().equals(mContext.getResources().getString(R.string.imi_skill_name_wait))) {
            // For an unmapped type the lookup yields null; any exception from storing it is
            // printed, and binding goes on.
            String headcode = "ivp_skill_list_bg_".concat(item.getSkillType());//大图
            try {
                item.setHeadIvStr(bigHeadImages.get(headcode));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A type with no small head leaves the image view showing whatever it already had.
            Integer drawable = headImages.get(headcode);//小图
            if (drawable != null) {
                BitmapHelper.loadResource(mContext, tvHead, drawable);
            }


            // The activate and upgrade buttons get listeners here only when the upgrade hint is
            // not flagged, and are cleared otherwise; later branches may replace or clear them.
            if (!item.isShowHowToUpgrade()) {
                mtv_activate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onActivateClick(item.getSkillType(), "2");
                    }
                });
                helper.getView(R.id.imi_item_skill_btn_upgrade).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSkillClick(item);
                    }
                });

            } else {
                mtv_activate.setOnClickListener(null);
                mtv_upgrade.setOnClickListener(null);
            }
            // Tapping the row opens the skill through onSkillClick; the level "0" check below
            // removes this again.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSkillClick(item);
                }
            });

            // Type "6" replaces the activate listener set above with a toast and disables upgrade.
            // Other types except "3" only get their label from status, and a status other than "0"
            // or "1" leaves the label the recycled button already had.
            if (!item.getSkillType().equals("3")) {
                if (item.getSkillType().equals("6")) {//守护技能
                    if (item.getStatus().equals("0")) {
                        mtv_activate.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_false));
                    } else if (item.getStatus().equals("1")) {
                        mtv_activate.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_success));
                    }
                    mtv_activate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.imi_skill_guard_toast));
                        }
                    });
                    mtv_upgrade.setOnClickListener(null);
                    mtv_upgrade.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                } else {
                    //激活状态；0为未激活，1为激活成功
                    if (item.getStatus().equals("0")) {
                        mtv_activate.setText(mContext.getResources().getString(R.string.imi_skill_activating_false));
                    } else if (item.getStatus().equals("1")) {
                        mtv_activate.setText(mContext.getResources().getString(R.string.imi_skill_activating_success));
                    }
                }
            } else if (item.getSkillType().equals("3")) {

                // Type "3" with status "0": both buttons are greyed and lose their listeners.
                if (item.getStatus().equals("0")) {
                    mtv_upgrade.setOnClickListener(null);
                    mtv_upgrade.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                    mtv_activate.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_false));
                    mtv_activate.setOnClickListener(null);
                    mtv_activate.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                } else if (item.getStatus().equals("1")) {
                    // A next time of 0 means the skill can be activated now, so the listener set
                    // above stays. Otherwise the button is disabled and counts down; a next time
                    // of 3725, for example, first shows 01:02.
                    if (item.getNextTime() == 0) {
                        mtv_activate.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_false));
                    } else {
                        mtv_activate.setOnClickListener(null);
                        mtv_activate.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                        // countdown holds the start value; each row counts down its own copy, and
                        // a rebind removes the runnable left on the recycled button.
                        countdown = item.getNextTime();
                        startCountdown(mtv_activate, mtv_activate);
                    }
                }
            }
            // The hint is shown for every real skill. Only types "1", "3", "6" and "7" set its
            // text, so other types keep the text the recycled row already had.
            helper.setVisible(R.id.skill_tv_how_to_upgrade_default, true);
            helper.setVisible(R.id.skill_tv_how_to_upgrade, true);
            //设置升级方式
            if (item.getSkillType().equals("1")) {
                helper.setText(R.id.skill_tv_how_to_upgrade, "个人成就等级达到1级");
            } else if (item.getSkillType().equals("3")) {
                helper.setText(R.id.skill_tv_how_to_upgrade, "达成成就“精灵守护”");
            } else if (item.getSkillType().equals("6")) {
                helper.setText(R.id.skill_tv_how_to_upgrade, "成为任意房间黄金守护");
            } else if (item.getSkillType().equals("7")) {
                helper.setText(R.id.skill_tv_how_to_upgrade, "成就达到6级且VIP等级到达10");
            }
            // With the flag set, the listeners were cleared earlier, so only the button
            // backgrounds change here.
            if (item.isShowHowToUpgrade()) {
                helper.setVisible(R.id.skill_tv_how_to_upgrade_default, true);
                helper.setVisible(R.id.skill_tv_how_to_upgrade, true);
                mtv_activate.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                helper.getView(R.id.imi_item_skill_btn_upgrade).setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
            }
            // The level "0" check runs last, so it overrides every branch above: all three click
            // targets are cleared and both buttons are greyed.
            if (item.getLevel().equals("0")) {
                mtv_activate.setOnClickListener(null);
                mtv_activate.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                mtv_upgrade.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                mtv_upgrade.setOnClickListener(null);
                helper.getConvertView().setOnClickListener(null);
            }
        } else {
            // Placeholder row: default head, inactive label, no clicks, and both buttons greyed.
            tvHead.setImageResource(R.drawable.ivp_skill_iv_default_head);
            mtv_activate.setText(mContext.getResources().getString(R.string.imi_skill_activating_false));
            mtv_activate.setOnClickListener(null);
            mtv_upgrade.setOnClickListener(null);
            helper.getConvertView().setOnClickListener(null);
            helper.getView(R.id.imi_item_skill_btn_upgrade).setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
            helper.getView(R.id.imi_item_skill_btn_activating).setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);

        }
    }


    /**
     * Shows the starting time right away and posts a one-second tick. At its only call
     * mtv_activate and mtv_state are the same button, so the label and the listener change on one
     * view.
     */
    private void startCountdown(Button mtv_activate, TextView mtv_state) {
        // A one-element array lets the anonymous runnable lower the count, since captured locals
        // must be effectively final.
        final int[] remaining = {countdown};
        mtv_state.setText(formatCountdown(remaining[0]));
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                // On reaching zero the tag is cleared, so the next bind finds nothing to remove.
                // The button is then re-armed to call onActivateClick for type "3" and given the
                // active background again.
                if (--remaining[0] <= 0) {
                    mtv_activate.setTag(null);
                    mtv_activate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onActivateClick("3", "2");
                        }
                    });
                    mtv_activate.setBackgroundResource(R.drawable.ivp_bg_skill_activating);
                    mtv_state.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_false));
                } else {
                    // The value is lowered before it is shown. With countdown 5, the first tick
                    // shows 4, and the finished state appears five ticks after the start.
                    mtv_state.setText(formatCountdown(remaining[0]));
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // The tag is set before posting, so a rebind during the first second can still find and
        // remove the tick.
        mtv_activate.setTag(tick);
        handler.postDelayed(tick, 1000);
    }


    /**
     * Formats a number of seconds as hours:minutes, capped at 99:59:59.
     * A remainder of less than a minute is shown as 00:01.
     */
    public static String formatCountdown(int second) {
        // Zero or negative input shows "00:00".
        if (second <= 0) {
            return "00:00";
        }
        // Leftover seconds are truncated away: 3725 gives minute 62, hour 1 and ms 2, returning
        // "01:02". Input of 360000 or more makes hour exceed 99 and returns the three-part cap
        // string.
        final int minute = second / 60;
        final int hour = minute / 60;
        if (hour > 99) {
            return "99:59:59";
        }
        final int ms = minute % 60;
        // The round-up applies only below one minute in total: 59 gives "00:01". 119 also gives
        // "00:01", but by truncating minute 1, and 3601 gives "01:00" because hour is not 0.
        final int min = hour == 0 && ms == 0 && (second - hour * 3600 - ms * 60) != 0 ? 1 : ms;
        return padTwoDigits(hour) + ":" + padTwoDigits(min);
    }


    /**
     * Values 0 to 9 get a leading zero, so 7 becomes "07"; larger and negative values are returned
     * as they are, so 123 stays "123".
     */
    public static String padTwoDigits(int digits) {
        if (digits >= 0 && digits < 10) {
            return "0" + digits;
        }
        return digits + "";
    }

    /**
     * Removes every pending runnable on the shared handler, stopping all rows' countdowns at once.
     * Button tags still hold their runnables, which a later rebind removes again with no effect.
     */
    public void cancelCountdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Every click handler in convert and in a finished countdown calls this listener directly, so
     * it has to be set before rows can be clicked.
     */
    public void setListener(SkillActionListener listener) {
        this.listener = listener;
    }

}
