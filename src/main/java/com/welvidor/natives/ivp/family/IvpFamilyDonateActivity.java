/*
 * Lists a family's donation history page by page and lets the user donate one of two gift types.
 * loadHistory fetches the page held in pageIndex; onRefresh resets it to 1 and onLoadMore advances
 * it. bindHistory clears the list only for page 1, so later pages append. Each entry becomes a
 * text line and a time, shown through a SimpleAdapter keyed by the two history keys. A donation
 * opens a result dialog whose OK button reloads from page 1.
 */
package com.welvidor.natives.ivp.family;

import android.app.Dialog;
import android.view.View;
import android.widget.SimpleAdapter;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.widget.XListView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import app.api.ShowApi;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class IvpFamilyDonateActivity extends BaseActivity implements XListView.OnXListViewListener,
        View.OnClickListener {
    /**
     * Every row map uses these keys, and the adapter maps them to the text view and the time view
     * in the same order.
     */
    public static final String HISTORY_TIME_KEY = "history_time";
    public static final String HISTORY_TEXT_KEY = "history_text";
    /**
     * Gift serial numbers sent in donation requests and matched against history rows to pick a
     * gift name.
     */
    public static final int GIFT_SN_LAND_DEED = 1810;
    public static final int GIFT_SN_GOLD = 1811;

    public static final int PAGE_SIZE = 20;

    public XListView listView;
    public SimpleAdapter adapter;
    /**
     * The adapter reads this list directly, so code changes it in place and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> historyItems;

    public int familyId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_family_donate_history;
    }

    @Override
    public void initView() {
        listView = (XListView) findViewById(R.id.donate_hostory_lv);
        historyItems = new ArrayList<HashMap<String, String>>();
        adapter = new SimpleAdapter(this,
                historyItems,
                R.layout.ivp_common_item_donate_history_item,
                new String[]{HISTORY_TEXT_KEY, HISTORY_TIME_KEY},
                new int[]{R.id.history_item_textview, R.id.history_item_time_tv});

        View emptyView = findViewById(R.id.empty_donate_history_tv);

        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        findViewById(R.id.donate_land_deed_btn).setOnClickListener(this);
        findViewById(R.id.donate_gold_btn).setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        if (getIntent().getExtras() != null) {
            // Without extras, familyId stays 0 and is sent as-is in history requests.
            familyId = getIntent().getExtras().getInt("familyId");
        }

        loadHistory();
    }

    /**
     * The 1-based number of the page most recently requested. onLoadMore raises it before
     * requesting, and onError may lower it back.
     */
    public int pageIndex = 1;

    private void loadHistory() {
        // Captures the page this request is for, so a later failure can tell whether pageIndex has
        // moved since.
        final int requestedPage = pageIndex;
        HashMap params = RequestParams.buildDonateHistoryParams(getUid(), familyId, pageIndex, PAGE_SIZE);
        RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(params, 2148)
                .doOnSubscribe(b_ -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        // Both indicators are stopped, whichever gesture started the load.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        bindHistory(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // Rolls back a failed load-more so the next one retries the same page.
                        // Example: page 3 fails, so pageIndex returns to 2 and the next onLoadMore
                        // asks for 3 again. If a refresh has reset it to 1 in the meantime, it is
                        // left alone.
                        if (requestedPage > 1 && pageIndex == requestedPage) {
                            pageIndex--;
                        }
                    }
                });
    }

    private void bindHistory(JSONObject jsonObject) {
        JSONArray historys = jsonObject.optJSONArray("donateHistory");
        // A missing array leaves the current rows unchanged, but the adapter is still notified.
        if (historys != null) {
            if (pageIndex == 1) {
                historyItems.clear();
            }
            for (int i = 0; i < historys.length(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                JSONObject history = historys.optJSONObject(i);
                String nickname = history.optString("userNickname");
                int point = history.optInt("point");
                int giftSn = history.optInt("giftSn");
                int giftNum = history.optInt("giftNum");

                // An unknown serial number leaves the gift name empty instead of failing.
                String giftName = "";
                if (giftSn == GIFT_SN_LAND_DEED) {
                    giftName = getString(R.string.imi_donate_land_deed);
                } else if (giftSn == GIFT_SN_GOLD) {
                    giftName = getString(R.string.imi_donate_gold);
                }

                String fmt = getString(R.string.imi_donate_log_text);
                // Arguments are nickname, gift name, count, then points, so the resource's
                // placeholders must follow that order.
                String text = String.format(fmt, nickname, giftName, giftNum, point);
                String time = history.optString("addTime");
                map.put(HISTORY_TEXT_KEY, text);
                map.put(HISTORY_TIME_KEY, time);
                historyItems.add(map);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void fillEmptyHistory() {
        for (int i = 0; i < 10; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(HISTORY_TEXT_KEY, getString(R.string.imi_donate_history_empty_hint));
            historyItems.add(map);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadHistory();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadHistory();
    }

    /**
     * 捐赠.
     *
     * @param giftSn land_deed_sn: 1810, gold_sn: 1811
     */
    private void donateGift(final int giftSn) {
        HashMap params = RequestParams.buildDonateParams(getUid(), giftSn, 5);
        RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(params, 2147)
                .doOnSubscribe(b_ -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        super.onResultError(e);

                        // A failure whose message equals the empty-goods string still opens the
                        // result dialog, with 0 selecting the not-enough background.
                        if (e.getMessage().equals(getString(R.string.imi_donate_empty_goods))) {
                            showDonateSuccessDialog(0);
                        }
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        showDonateSuccessDialog(giftSn);
                    }
                });
    }

    private void showDonateSuccessDialog(int giftSn) {
        final Dialog dialog = new Dialog(IvpFamilyDonateActivity.this, R.style.imi_dialog);
        View view = View.inflate(IvpFamilyDonateActivity.this,
                R.layout.ivp_common_dlg_donate_gift_success_dlg, null);
        // Gold and 0 swap the background; land deed keeps the layout's own.
        if (giftSn == GIFT_SN_GOLD) {
            view.setBackgroundResource(R.drawable.ivp_common_family_donate_gold_dlg_bg);
        } else if (giftSn == 0) {
            view.setBackgroundResource(R.drawable.ivp_common_family_donate_goods_not_enough_dlg_bg);
        }
        view.findViewById(R.id.donate_ok_btn).setOnClickListener(
                v -> {
                    // Reloads the history from page 1 so the new donation can appear, then closes
                    // the dialog.
                    onRefresh();
                    dialog.dismiss();
                });
        dialog.setContentView(view);
        // A tap outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donate_land_deed_btn:
                donateGift(GIFT_SN_LAND_DEED);
                break;
            case R.id.donate_gold_btn:
                donateGift(GIFT_SN_GOLD);
                break;
        }
    }
}
