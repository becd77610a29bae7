/*
 * Paged list of charge records filtered by a start date and an end date, loaded through the
 * AutoLoadListFragment base. Setup fills a default range of the last seven days and builds a
 * year-month-day picker. Picking a day narrows both dates to that day and refreshes the list. Each
 * page request (2336) carries the uid, the dates and the page number, and parseList hands the
 * response list to the adapter, which renders ChargeRecordItem rows. The calendar menu item opens
 * the picker.
 */
package com.welvidor.natives.ivp;

import android.view.Menu;
import android.view.MenuItem;

import com.bigkoo.pickerview.TimePickerView;
import com.welvidor.natives.ivp.common.bean.ChargeRecordBean;
import com.welvidor.natives.ivp.common.bean.ChargeRecordResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import api2.RequestParams;

import app.api.LiveApi;
import app.core.Logger2;

import app.vip.BaseListAdapter;
import adapter.ClassBasedAdapter;

import http.RtHttpClient;

import ui.AutoLoadListFragment;
import ui.ChargeRecordItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class IvpChargeRecordActivity extends AutoLoadListFragment<ChargeRecordBean, ChargeRecordResponse>
        implements TimePickerView.OnTimeSelectListener {

    public TimePickerView datePicker;
    public String startDate;
    public String endDate;

    /**
     * Formats as yyyy-MM-dd in the default locale, building a new formatter on each call.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public BaseListAdapter<ChargeRecordBean> createAdapter() {
        return new ClassBasedAdapter<>(ChargeRecordItem.class);
    }

    @Override
    public void computeAvailableHeight() {
        super.computeAvailableHeight();
        getEmptyView().showEmptyResource(R.string.imi_profile_live_manager_charge_empty);

        // 默认起始日期为六天前
        Date now = new Date();
        // Six days back plus today gives a seven-day inclusive range; on the 10th the range runs
        // from the 4th to the 10th.
        Date sixDaysAgo = new Date(now.getTime() - 86400000L * 6);
        startDate = formatDate(sixDaysAgo);
        endDate = formatDate(now);
        Logger2.debug(startDate + "," + endDate);

        datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // 控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The picker allows years from 2010 to the current year, and cyclic wheels wrap from the
        // last value back to the first.
        datePicker.setRange(2010, calendar.get(Calendar.YEAR));
        datePicker.setTime(now);
        datePicker.setCyclic(true);
        datePicker.setOnTimeSelectListener(this);
    }

    @Override
    public void loadData(int page) {
        HashMap<String, Object> map = RequestParams.chargeRecordParams(getUid(), startDate, endDate,
                page);
        // createCallback(page) lets the base class place the results for this page.
        RtHttpClient.getInstance().setObservable(LiveApi.fetchTicketDetail(map, 2336).compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(createCallback(page));
    }

    @Override
    public List<ChargeRecordBean> parseList(ChargeRecordResponse response) {
        Logger2.debug(response.toString());
        return response.getList();
    }

    @Override
    public void onTimeSelect(Date date) {
        // A picked day becomes both the start and the end, so the refresh lists that single day
        // only.
        startDate = formatDate(date);
        endDate = formatDate(date);
        onRefresh();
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
            return super.onOptionsItemSelected(item);
        }
}
