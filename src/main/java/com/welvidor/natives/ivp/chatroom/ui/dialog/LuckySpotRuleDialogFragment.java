/*
 * Shows the lucky-spot rule text in a bottom dialog. initView fills the text through showRuleText,
 * and the back link dismisses the dialog.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BottomDialogFragment;
import base.CommonData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LuckySpotRuleDialogFragment extends BottomDialogFragment {

    @BindView(R2.id.tv_lucky_spot_rule_desc)
    public TextView mTvRule;

    /**
     * Takes no arguments, since the rule text is read from CommonData when the view is set up.
     */
    public static LuckySpotRuleDialogFragment newInstance() {
        return new LuckySpotRuleDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky_spot_rule;
    }

    @Override
    public void initView() {
        super.initView();

        showRuleText();
    }

    private void showRuleText() {
        // If either CommonData value is null, the default rule text is shown.
        if (CommonData.baseUrl != null && CommonData.serverUrl != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

                Calendar start = Calendar.getInstance();
                // Both values are parsed with the "HH:mm" pattern, and a value that does not match
                // throws a ParseException, which leads to the default text.
                Date beginDate = format.parse(CommonData.baseUrl);
                start.setTime(beginDate);

                // 一天取小时数字，整点
                int startHour = start.get(Calendar.HOUR_OF_DAY);

                Calendar end = Calendar.getInstance();
                Date endDate = format.parse(CommonData.serverUrl);
                end.setTime(endDate);
                // For example, with a start of "22:00" and an end of "02:00", 2 is not greater
                // than 22, so the end shows as "次日2". Equal hours also get the "次日" prefix.
                String date = end.get(Calendar.HOUR_OF_DAY) > start.get(Calendar.HOUR_OF_DAY) ? "" :
                        "次日";
                String endHour = date + end.get(Calendar.HOUR_OF_DAY);

                // The format fills spot_lucky_rule with an integer start hour and a string end
                // hour.
                mTvRule.setText(String.format(Locale.getDefault(),
                        getString(R.string.spot_lucky_rule), startHour, endHour));
            } catch (ParseException e) {
                e.printStackTrace();
                // Falls back to the same default text as the null case.
                mTvRule.setText(R.string.spot_lucky_rule_default);
            }
        } else {
            mTvRule.setText(R.string.spot_lucky_rule_default);
        }
    }

    @OnClick(R2.id.tv_lucky_spot_rule_back)
    public void onViewClicked() {
        dismissDialog();
    }
}
