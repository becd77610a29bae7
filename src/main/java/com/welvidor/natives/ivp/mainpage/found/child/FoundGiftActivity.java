/*
 * Shows a list of gift packs the user can claim, and claims one on tap. On creation the list comes
 * from a FoundGiftResponse already delivered through the sticky EventBus subscription or, if none
 * is there, from a network request whose JSON reply is parsed with Gson. Both paths build a
 * GiftListAdapter over the shared gifts list. When the adapter reports a tap through
 * onReceiveGift, the chosen gift is kept in selectedGift and a detail request is sent. Its reply
 * removes that gift from the list and shows a dialog naming the rewards; both requests are
 * disposed on the DESTROY event.
 */
package com.welvidor.natives.ivp.mainpage.found.child;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import base.BaseActivity;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftDetailBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftDetailResponseBean;
import com.welvidor.natives.ivp.common.bean.mainpage.FoundGiftResponse;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.api.LiveApi;
import app.api.ShowApi;
import app.core.LogUtil;
import app.dialog.CustomAlertDialog;
import app.network2.ErrorHandlingObserver;

import api2.RequestParams;

import com.google.gson.Gson;

import http.RtHttpClient;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import adapter.GiftListAdapter;

import listener.GiftItemListener;

public class FoundGiftActivity extends BaseActivity implements GiftItemListener {
    public static final String TAG = "FoundGiftActivity";

    public ListView listView;
    public View emptyView;
    public GiftListAdapter adapter;
    public Gson gson;
    /**
     * Shared by both loading paths and by showRewardDialog, which removes claimed entries in
     * place. The adapter is built over this same list, so notifyDataSetChanged reflects those
     * removals.
     */
    public List<FoundGiftBean> gifts;
    /**
     * Set just before a detail request and read when its reply arrives; a second tap before that
     * reply replaces it, so the reply removes whichever gift was tapped last.
     */
    public FoundGiftBean selectedGift;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FoundGiftActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_found_gift;
    }

    @Override
    public void initView() {
        super.initView();
        gson = new Gson();
        listView = (ListView) findViewById(R.id.xlist);
        emptyView = findViewById(R.id.empty);
        // Non-empty gifts here means getFoundGiftList already built the adapter, so the list is
        // shown without a request; a null or empty list triggers the network fetch instead.
        if (gifts != null && gifts.size() > 0) {
            listView.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        } else {
            requestGiftList();
        }
    }

    private void requestGiftList() {
        // The reply arrives as a JSONObject and is turned back into a string so Gson can map it
        // onto FoundGiftResponse. bindUntilEvent ends the request on DESTROY, so onNext does not
        // run against a destroyed activity's views.
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(RequestParams.foundGiftList(getUid(), "1.0.0"), 2315)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The call hands over the reply's data, which is the FoundGiftResponse.
                        String response = jsonObject.toString();
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                LogUtil.debug(TAG, " dataStr:" + response);
                                FoundGiftResponse lastChatBeanResponse = getGson(FoundGiftActivity.this).fromJson(response, FoundGiftResponse.class);
                                applyGiftList(FoundGiftActivity.this, lastChatBeanResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.debug(TAG, "found gift parse error");
                            }
                        }
                    }
                });

    }

    /**
     * Static accessors like this one let the anonymous observers reach the activity's members
     * through the outer instance.
     */
    public static Gson getGson(FoundGiftActivity foundGiftActivity) {
        return foundGiftActivity.gson;
    }

    /**
     * As a sticky main-thread subscriber, this receives the latest posted FoundGiftResponse even
     * if it was posted before registration. It only fills gifts and adapter and attaches nothing
     * to the ListView; initView does that. A null or empty result leaves the previous state
     * untouched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFoundGiftList(FoundGiftResponse lastChatBeanResponse) {
        if (lastChatBeanResponse != null && lastChatBeanResponse.getResult() != null && lastChatBeanResponse.getResult().size() > 0) {
            gifts = lastChatBeanResponse.getResult();
            adapter = new GiftListAdapter(this, gifts);
            adapter.setGiftItemListener(this);
        }
    }

    public static void applyGiftList(FoundGiftActivity foundGiftActivity, FoundGiftResponse response) {
        foundGiftActivity.showGiftList(response);
    }

    private void showGiftList(FoundGiftResponse response) {
        // A null or empty result only shows the empty view. A non-empty one replaces gifts and the
        // adapter wholesale and attaches the new adapter.
        if (response != null && response.getResult() != null && response.getResult().size() > 0) {
            emptyView.setVisibility(View.GONE);
            gifts = response.getResult();
            adapter = new GiftListAdapter(this, gifts);
            adapter.setGiftItemListener(this);
            listView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiveGift(FoundGiftBean gift, int packetId, int settleType) {
        selectedGift = gift;
        requestGiftDetail(packetId, settleType);
    }

    private void requestGiftDetail(final int packetId, int settleType) {
        // packetId and settleType come from the adapter's callback and are passed on unchanged.
        // showLoading runs when the request is subscribed, and hideLoading runs when it completes
        // or errors.
        HashMap params = RequestParams.foundGiftDetail(getUid(), "1.0.0", settleType, packetId);
        RtHttpClient.getInstance().setObservable(LiveApi.fetchAnchorLevel(params, 2316)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<FoundGiftDetailResponseBean>() {
                    @Override
                    public void onNext(FoundGiftDetailResponseBean response) {
                        applyGiftDetail(FoundGiftActivity.this, response);
                    }
                });

    }

    public static void applyGiftDetail(FoundGiftActivity foundGiftActivity, FoundGiftDetailResponseBean response) {
        foundGiftActivity.showRewardDialog(response);
    }


    private void showRewardDialog(FoundGiftDetailResponseBean foundGiftDetailResponseBean) {
        // List.remove uses equals, so this removes the first entry equal to the tapped gift.
        // Because the adapter shares the list, notifyDataSetChanged is enough to redraw it. When
        // the last gift goes, the empty view returns.
        gifts.remove(selectedGift);
        adapter.notifyDataSetChanged();
        if (gifts.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The message is the opening phrase, then one piece per reward item joined by commas, then
        // the closing phrase after the last item.
        StringBuilder msg = new StringBuilder();
        if (foundGiftDetailResponseBean.getResult() != null && foundGiftDetailResponseBean.getResult().size() > 0) {
            msg.append("恭喜你成功领取含");
            for (int i = 0; i < foundGiftDetailResponseBean.getResult().size(); i++) {
                FoundGiftDetailBean detail = foundGiftDetailResponseBean.getResult().get(i);
                if (i == foundGiftDetailResponseBean.getResult().size() - 1) {
                    appendStuffText(msg, detail, true);
                } else {
                    appendStuffText(msg, detail, false);
                }

            }
        }
        // The dialog is always built but shown only when there is at least one reward item. With
        // none, the gift is still removed from the list but nothing is shown.
        Dialog dialog = new CustomAlertDialog.Builder(this)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(msg.toString())
                .setPositiveButton(R.string.imi_positive_btn_text_known, null)
                .create();
        if (foundGiftDetailResponseBean.getResult() != null && foundGiftDetailResponseBean.getResult().size() > 0) {
            dialog.show();
        }

    }

    /**
     * Items with stuffType 1 put the count before the name; any other type gives name, "x", count.
     * For example, rewards [A, type 2, count 3] and [B, type 1, count 100] give the opening phrase
     * + "Ax3," + "100B" + the closing phrase.
     */
    private void appendStuffText(StringBuilder stringBuilder, FoundGiftDetailBean bean, boolean isLast) {
        if (bean.getStuffType() != 1) {
            stringBuilder.append(bean.getStuffName());
            stringBuilder.append("x");
            stringBuilder.append(bean.getStuffNums());
        } else {
            stringBuilder.append(bean.getStuffNums());
            stringBuilder.append(bean.getStuffName());
        }
        if (!isLast) {
            stringBuilder.append(",");
        } else {
            stringBuilder.append("的礼包奖励，奖励已放入你的库存中！");
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
