/*
 * Pages through gifts the current user received within a date range. computeAvailableHeight sets
 * the empty-list text, a default range from six days back through today, and a day picker opened
 * from the calendar menu item. loadData sends the range and page number and hands the response to
 * the base class through createCallback, and parseList pulls the items out of it. Choosing a past
 * day within seven days narrows the range to that single day and refreshes the list.
 */
package com.welvidor.natives.ivp;

import android.view.Menu;
import android.view.MenuItem;

import api2.RequestParams;

import app.api.LiveApi;

import app.core.Logger2;
import app.core.ToastUtil;

import app.vip.BaseListAdapter;
import adapter.ClassBasedAdapter;

import com.bigkoo.pickerview.TimePickerView;
import com.welvidor.natives.ivp.common.bean.ReceivedGiftsBean;
import com.welvidor.natives.ivp.common.bean.ReceivedGiftsResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import http.RtHttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ui.AutoLoadListFragment;
import ui.ReceivedGiftsItem;

public class IvpReceivedGiftsActivity extends AutoLoadListFragment<ReceivedGiftsBean, ReceivedGiftsResponse>
        implements TimePickerView.OnTimeSelectListener {

    private String startDate;

    private String endDate;

    private Date today;

    private TimePickerView datePicker;

    @Override
    public BaseListAdapter<ReceivedGiftsBean> createAdapter() {
        return new ClassBasedAdapter<ReceivedGiftsBean>(ReceivedGiftsItem.class);
    }

    @Override
    public void computeAvailableHeight() {
        super.computeAvailableHeight();
        getEmptyView().showEmptyResource(R.string.imi_profile_live_manager_gift_empty);

        // today is fixed here and later serves as the reference point for the seven-day check in
        // onTimeSelect.
        today = new Date();
        // 86400000 ms is one day, so the default start is six days before now; both ends are
        // formatted as yyyy-MM-dd.
        Date yesterday = new Date(today.getTime() - 86400000*6); // 查询6天以内
        startDate = formatDate(yesterday);
        endDate = formatDate(today);
        Logger2.debug(startDate + "," + endDate);

        datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        datePicker.setTime(today);
        datePicker.setOnTimeSelectListener(this);
        datePicker.setCyclic(true);
    }

    @Override
    public void loadData(int page) {
        // Reads startDate and endDate at call time, so a refresh after onTimeSelect uses the new
        // single-day range.
        HashMap<String, Object> params = RequestParams.receivedGiftsParams(getUid(), startDate, endDate, page);
        Logger2.debug(params.toString());
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchSeatInfo(params, 2335)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(createCallback(page));
    }

    @Override
    public List<ReceivedGiftsBean> parseList(ReceivedGiftsResponse response) {
        Logger2.debug(response.toString());
        return response.getList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.live_manager_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.live_manager_calendar) {
            datePicker.show();
        }
        // The superclass still receives every item, including the calendar one.
        return super.onOptionsItemSelected(item);
    }

    private static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void onTimeSelect(Date date) {
        // gap is in milliseconds; a day that is not before the captured today gives gap ≤ 0 and is
        // ignored without any message.
        long gap = today.getTime() - date.getTime();
        if (gap > 0) {
            // Integer division counts whole days: 8 days back gives 8 and shows a toast, while 7
            // days and some hours gives 7 and is accepted.
            if (gap / 86400000 > 7) {
                ToastUtil.show(this, "只能查询7天内的记录哦");
            } else {
                // Start and end are set to the same day, so the query covers just that day;
                // onRefresh then reloads the list.
                startDate = formatDate(date);
                endDate = formatDate(date);
                onRefresh();
            }
        }
    }

}
