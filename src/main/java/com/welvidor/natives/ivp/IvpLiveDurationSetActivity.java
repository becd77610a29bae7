/*
 * Lets the user pick a begin and an end day with two date pickers and then opens
 * IvpLiveDurationActivity for that range. Both dates start as today; each picker's listener
 * updates its Date field and its label. The calculate button compares the two as yyyy-MM-dd
 * strings and passes those same strings as intent extras. The end picker clamps any future choice
 * to today, while the begin date is only checked against the end date.
 */
package com.welvidor.natives.ivp;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.core.Logger2;

import base.BaseActivity;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IvpLiveDurationSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Captured once in initDates; the clamp for future end dates compares against this instant,
     * not the time at which the picker closes.
     */
    private Date today;

    private TimePickerView beginPicker;

    private TimePickerView endPicker;

    private TextView beginTimeView;

    private TextView endTimeView;

    private Date beginDate;

    private Date endDate;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile_live_manager_duration_set;
    }

    @Override
    public void initView() {
        initDates();
        beginPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Years offered run from 2010 through the current year; setCyclic lets the wheels wrap
        // around.
        beginPicker.setRange(2010, currentYear);
        beginPicker.setTime(today);
        beginPicker.setOnTimeSelectListener(beginPickerListener);
        beginPicker.setCyclic(true);

        endPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        endPicker.setRange(2010, currentYear);
        endPicker.setTime(today);
        endPicker.setOnTimeSelectListener(endPickerListener);
        endPicker.setCyclic(true);

        beginTimeView = (TextView) findViewById(R.id.tv_begin_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        beginTimeView.setText(formatDate(today));
        endTimeView.setText(formatDate(today));
    }

    @Override
    public void initEvent() {
        findViewById(R.id.rl_begin).setOnClickListener(this);
        findViewById(R.id.rl_end).setOnClickListener(this);
        findViewById(R.id.btn_calculate).setOnClickListener(this);
    }

    private void initDates() {
        today = new Date();
        beginDate = today;
        endDate = today;
    }

    /**
     * Builds a new formatter on every call, using the device's default time zone and locale.
     */
    private static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_begin:
                beginPicker.show();
                break;
            case R.id.rl_end:
                endPicker.show();
                break;
            case R.id.btn_calculate:
                // Comparing the formatted strings works because yyyy-MM-dd has fixed-width,
                // zero-padded fields, so text order equals calendar order; it also drops the time
                // of day, so the same day chosen for both ends passes even if the Date values
                // differ.
                if (formatDate(beginDate).compareTo(formatDate(endDate)) > 0) {
                    showToast("结束时间不能早于开始时间哦");
                    return;
                }

                // The extras carry the formatted strings, which IvpLiveDurationActivity parses
                // back with the same pattern.
                Intent intent = new Intent(this, IvpLiveDurationActivity.class);
                intent.putExtra("startDate", formatDate(beginDate));
                intent.putExtra("endDate", formatDate(endDate));
                startActivity(intent);
                break;
            default:
        }
    }

    private TimePickerView.OnTimeSelectListener beginPickerListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date) {
            beginDate = date;
            Logger2.debug(beginDate.getTime() + "");
            beginTimeView.setText(formatDate(date));
        }
    };

    private TimePickerView.OnTimeSelectListener endPickerListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date) {
            // A date after the instant captured as today is replaced by today, in both the field
            // and the label, so the end date never lies in the future.
            if (date.getTime() > today.getTime()) {
                endDate = today;
                endTimeView.setText(formatDate(today));
            } else {
                endDate = date;
                Logger2.debug(beginDate.getTime() + "");
                endTimeView.setText(formatDate(date));
            }
        }
    };
}
