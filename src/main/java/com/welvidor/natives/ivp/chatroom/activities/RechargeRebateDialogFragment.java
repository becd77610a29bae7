/*
 * Shows a dialog that lists rebate tiers for one room and lets the user collect one. On every
 * resume it requests the tier list, turns each entry into a RechargeRebateItem with an icon chosen
 * by position, and hands the items to the adapter, which calls back onCollect when a tier is
 * tapped. Collecting sends a second request; on a response the fragment closes, and on success it
 * shows a result dialog and pushes the new total to the hosting activity. rebateItems is shared by
 * the list, the confirmation text and the success text, so both texts depend on a completed load.
 */
package com.welvidor.natives.ivp.chatroom.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.RechargeRebateItem;
import com.welvidor.natives.ivp.common.bean.response.CollectRebate;
import com.welvidor.natives.ivp.common.bean.response.RebateInfo;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import api2.RequestParams;

import app.api.LiveApi;

import app.network2.ErrorHandlingObserver;

import adapter.RechargeRebateAdapter;

import http.RtHttpClient;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeRebateDialogFragment extends BaseDialogFragment implements RechargeRebateAdapter.OnCollectListener {

    /**
     * Bundle key under which newInstance stores the room id and initView reads it back.
     */
    private static final String ROOM_ID = "roomId";

    @BindView(R2.id.rv_recharge_rebate)
    public RecyclerView mRecyclerView;

    public RechargeRebateAdapter adapter;

    /**
     * Items from the latest successful load; positions passed to onCollect index into this list,
     * and both dialog texts read their amounts and VIP level from it.
     */
    public ArrayList<RechargeRebateItem> rebateItems;

    /**
     * Colour for the amounts and the VIP level in the dialog texts, parsed once in initView.
     */
    public int highlightColor;
    public String roomId;

    /**
     * Passes the room id through fragment arguments rather than a constructor, so it is kept with
     * the arguments when the framework recreates the fragment.
     */
    public static RechargeRebateDialogFragment newInstance(String roomId) {
        RechargeRebateDialogFragment fragment = new RechargeRebateDialogFragment();
        Bundle args = new Bundle();
        args.putString(ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recharge_rebate;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle args = getArguments();
        // Without arguments roomId stays null and is passed on as is to both requests.
        if (null != args) {
            roomId = args.getString(ROOM_ID);
        }

        highlightColor = Color.parseColor("#fffd68");

        // The adapter starts empty and rows appear only after loadRebateInfo succeeds; setting the
        // listener routes collect taps back to onCollect.
        adapter = new RechargeRebateAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, not only once after creation, so the tier list is
        // requested again whenever the dialog comes back to the foreground.
        loadRebateInfo(getUid(), roomId);
    }

    private void loadRebateInfo(int uid, String roomId) {
        showLoading();
        HashMap<String, Object> params = RequestParams.buildRoomParams(uid, roomId);
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchShakeConfig(params, 2415))
                .subscribe(new ErrorHandlingObserver<RebateInfo>() {
                    @Override
                    public void onNext(RebateInfo rebateInfo) {
                        hideLoading();
                        // Items are added only when the result code is 0 and the list is
                        // non-empty; any other result leaves the adapter and rebateItems as they
                        // were, with just the loading indicator hidden.
                        if (rebateInfo.getResult() == 0) {
                            if (rebateInfo.getList().size() > 0) {
                                rebateItems = createRebateItems(rebateInfo.getList());
                                adapter.addAll(rebateItems);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    /**
     * Maps server entries to display items in order, and entry i takes icons[i], so the list is
     * expected to hold at most three entries. Example: a two-entry list yields two items with the
     * first two icons, each carrying its entry's amount, VIP level and status.
     */
    private ArrayList<RechargeRebateItem> createRebateItems(List<RebateInfo.ListBean> list) {
        int[] icons = new int[]{R.drawable.ivp_common_roller_23, R.drawable.ivp_common_roller_8, R.drawable.conch_reward_low};

        ArrayList<RechargeRebateItem> showItems = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            RebateInfo.ListBean bean = list.get(i);
            RechargeRebateItem item = new RechargeRebateItem();
            item.setIcon(icons[i]);
            item.setConchAmount(bean.getRNum());
            item.setVip(bean.getVipLevel());
            item.setStatus(bean.getStatus());
            showItems.add(item);
        }

        return showItems;
    }

    @OnClick({R2.id.btn_recharge_rebate, R2.id.iv_recharge_rebate_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_recharge_rebate) {
            // The host is cast to RoomLayoutInitActivity without a type check, so this dialog
            // expects to be shown from that activity; a detached fragment skips the call.
            if (getActivity() != null) {
                ((RoomLayoutInitActivity) getActivity()).onRecharge(21);
            }
        } else if (id == R.id.iv_recharge_rebate_close) {
            dismiss();
        }
    }

    @Override
    public void onCollect(View view, int position) {
        // The first item is collected at once, the others ask for confirmation first
        if (position == 0) {
            collectRebate(position);
        } else {
            showConfirmDialog(position);
        }
    }

    /**
     * Builds a one-off AlertDialog around its own inflated layout, and the transparent window
     * background leaves only that layout's background visible. Collect dismisses the dialog before
     * starting the request; cancel only dismisses it.
     */
    private void showConfirmDialog(int position) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_debate_confirm, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 设置显示内容
        TextView tvContent = contentView.findViewById(R.id.tv_recharge_rebate_confirm_content);
        SpanUtils spanUtils = buildConfirmText(position);
        tvContent.setText(spanUtils.create());
        // 设置点击事件
        Button btnCancel = contentView.findViewById(R.id.btn_recharge_rebate_confirm_cancel);
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        Button btnCollect = contentView.findViewById(R.id.btn_recharge_rebate_confirm_collect);
        btnCollect.setOnClickListener(view -> {
            dialog.dismiss();
            collectRebate(position);
        });

        dialog.show();
    }

    /**
     * Compares tier 0 with the chosen tier: it shows item 0's VIP level and amount and the
     * selected item's amount. Each append is styled by the two calls after it, values in
     * highlightColor at size 14 and the rest white at 12. Example: with item 0 at VIP 5 and 300
     * and position 2 at 50, the highlighted parts read VIP5, 300 and 50.
     */
    private SpanUtils buildConfirmText(int position) {
        int conch1 = rebateItems.get(0).getConchAmount();
        int vip1 = rebateItems.get(0).getVip();
        int conch2 = rebateItems.get(position).getConchAmount();

        return new SpanUtils().append("升至").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .append("VIP" + vip1).setForegroundColor(highlightColor).setFontSize(14, true)
                .append("才可领取最高的").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .append(String.valueOf(conch1)).setForegroundColor(highlightColor).setFontSize(14, true)
                .append("贝壳，").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .appendLine()
                .append("当前领取只能获得").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .append(String.valueOf(conch2)).setForegroundColor(highlightColor).setFontSize(14, true)
                .append("贝壳哦。").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .appendLine()
                .append("确认领取后，本月将无法再次领取返利。").setForegroundColor(Color.WHITE).setFontSize(12, true);

    }

    /**
     * Built the same way as showConfirmDialog, but with a single button that only closes the
     * dialog.
     */
    private void showSuccessDialog(int position) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_debate_success, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(contentView).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 设置显示内容
        TextView tvContent = contentView.findViewById(R.id.tv_recharge_rebate_success_content);
        SpanUtils spanUtils = buildSuccessText(position);
        tvContent.setText(spanUtils.create());
        // 设置点击事件
        Button btnConfirm = contentView.findViewById(R.id.btn_recharge_rebate_success_confirm);
        btnConfirm.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Highlights only the collected item's amount between two white text parts.
     */
    private SpanUtils buildSuccessText(int position) {
        int conch = rebateItems.get(position).getConchAmount();

        return new SpanUtils().append("恭喜你成功领取").setForegroundColor(Color.WHITE).setFontSize(12, true)
                .append(String.valueOf(conch)).setForegroundColor(highlightColor).setFontSize(14, true)
                .append("贝壳").setForegroundColor(Color.WHITE).setFontSize(12, true);

    }

    /**
     * The request params hold only the uid and room id; position is used just to pick the amount
     * for the success text.
     */
    private void collectRebate(int position) {
        showLoading();
        HashMap<String, Object> params = RequestParams.buildRoomParams(getUid(), roomId);
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchFollowState(params, 2416))
                .subscribe(new ErrorHandlingObserver<CollectRebate>() {
                    @Override
                    public void onNext(CollectRebate collectRebate) {
                        hideLoading();
                        // The rebate dialog closes on any response, even a non-zero result, and
                        // only a zero result shows the success dialog and updates the total.
                        dismiss();
                        if (collectRebate.getResult() == 0) {
                            showSuccessDialog(position);
                            refreshConchAmount(collectRebate.getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    /**
     * The instanceof check also covers a null activity, so the update is skipped when the fragment
     * is detached or hosted by another activity.
     */
    private void refreshConchAmount(long total) {
        if (getActivity() instanceof RoomLayoutInitActivity) {
            ((RoomLayoutInitActivity) getActivity()).updateConchAmount(total);
        }
    }
}
