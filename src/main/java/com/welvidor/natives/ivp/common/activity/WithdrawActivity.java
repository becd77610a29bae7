/*
 * Lets the user pick a withdrawal amount from a fixed table, checks it against the balance passed
 * in, and sends the request after a confirmation dialog. initIntent takes the balance and the
 * one-yuan flag from the intent, initView sets up a four-column grid, and initEvent fills it,
 * picks a default amount and wires the clicks. selectedIndex is shared by the grid listener, the
 * hint, the button and the request; it holds the position of the chosen amount, or -1 before one
 * is chosen. A successful response only shows a notice, and the screen stays open.
 */
package com.welvidor.natives.ivp.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.ShareWithdrawBean;
import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import app.vip.ShareWithdrawAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import http.RtHttpClient;

import app.api.LiveApi;

import api2.RequestParams;

import app.util2.DialogUtils2;

import app.dialog.CustomAlertDialog;

import app.network2.ErrorHandlingObserver;

public class WithdrawActivity extends BaseActivity {
    @BindView(R2.id.title)
    Title mTitle;
    @BindView(R2.id.tv_withdraw_amount)
    TextView mTvAmount;
    @BindView(R2.id.recycler_withdraw)
    RecyclerView mRecycler;
    @BindView(R2.id.tv_withdraw_insufficient)
    TextView mTvInsufficient;
    @BindView(R2.id.btn_withdraw)
    Button mButton;

    private ShareWithdrawAdapter adapter;

    private boolean oneYuanAvailable;
    private double balance;
    /**
     * Amounts are in list order, so a grid position equals its index here; index 0 is the one-yuan
     * option.
     */
    private int[] amounts = {1, 10, 30, 50, 100, 150, 200};
    /**
     * Stays -1 until a default or a click picks an amount; once set, it never returns to -1.
     */
    private int selectedIndex = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initIntent() {
        // Only a hasOne of 1 sets the flag; a missing extra reads as 0.
        oneYuanAvailable = getIntent().getIntExtra("hasOne", 0) == 1;
        // price becomes the balance, or 0 when absent.
        balance = getIntent().getDoubleExtra("price", 0);
    }

    @Override
    public void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mTvAmount.setText(String.valueOf(balance));


        // With four columns, the seven amounts fill one row of four and one row of three.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new ShareWithdrawAdapter(new ArrayList<>());
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        List<ShareWithdrawBean> list = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++) {
            int amount = amounts[i];
            ShareWithdrawBean shareWithdrawBean = new ShareWithdrawBean();
            shareWithdrawBean.setAmount(amount);
            // 默认选中以及1元提现是否可用
            if (selectedIndex < 0 && (balance >= amount && (i != 0 || !oneYuanAvailable))) {
                shareWithdrawBean.setSelected(true);
                selectedIndex = i;
            }
            list.add(shareWithdrawBean);
        }
        adapter.addAll(list);

        // With no affordable default, the button stays disabled and the hint is shown.
        mButton.setEnabled(selectedIndex >= 0);
        updateInsufficientHint();

        mTitle.findViewById(R.id.tv_right).setOnClickListener(v -> {
            Intent intent = new Intent(this, WithdrawRecordActivity.class);
            startActivity(intent);
        });

        mTitle.findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        adapter.setOnItemClickListener((view, pos) -> {
            // Tapping the item that is already selected does nothing.
            if (selectedIndex == pos) {
                return;
            }
            // The previous item is cleared and redrawn before the new one is marked, so at most
            // one bean is selected.
            if (selectedIndex >= 0) {
                ShareWithdrawBean before = adapter.getData().get(selectedIndex);
                before.setSelected(false);
                adapter.change(selectedIndex, before);
            }
            ShareWithdrawBean selected = adapter.getData().get(pos);
            selected.setSelected(true);
            adapter.change(pos, selected);

            selectedIndex = pos;
            // A pick above the balance stays selected but disables the button.
            mButton.setEnabled(balance >= amounts[pos]);
            updateInsufficientHint();
        });
    }

    @OnClick(R2.id.btn_withdraw)
    public void onViewClicked() {
        handleWithdrawClick();
    }

    private void handleWithdrawClick() {
        // With the one-yuan flag set, picking 1 shows the once-per-person notice and stops before
        // the confirm dialog.
        if (selectedIndex == 0 && oneYuanAvailable) {
            DialogUtils2.showMessageAlert(mContext, "一元提现，每人仅限1次！",
                    R.string.imi_positive_btn_text_known, null);
            return;
        }
        showConfirmDialog();
    }

    // Shown when nothing is selected or the balance is below the selected amount
    private void updateInsufficientHint() {
        boolean insufficient = selectedIndex < 0 || balance < amounts[selectedIndex];
        mTvInsufficient.setVisibility(insufficient ? View.VISIBLE : View.GONE);
    }

    private void showConfirmDialog() {
        // The message shows the bound mobile number from UserSession; confirming starts the
        // request.
        new CustomAlertDialog.Builder(mContext)
                .setMessage("将向你绑定的手机号对应支付宝账号中提现\n" + UserSession.getMobileNo2())
                .setPositiveButton("确认提现", (dialog, which) -> requestWithdraw())
                .setNegativeButton(R.string.imi_common_button_cancel, null)
                .create().show();
    }

    private void requestWithdraw() {
        // Reached only through the enabled button and the confirm dialog, so selectedIndex is
        // already at least 0.
        int amount = amounts[selectedIndex];
        HashMap<String, Object> params = RequestParams.withdrawParams(amount);
        // The call is disposed when the activity is destroyed. Only onNext is handled here, and it
        // shows the success dialog.
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchContributionRank(params, 2397).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        showSuccessDialog();
                    }
                });
    }

    private void showSuccessDialog() {
        new CustomAlertDialog.Builder(mContext)
                .setTitle("提现成功")
                .setMessage("由于银行审批限制，提现申请将\n在24小时内到账；如遇高峰期，\n可能延迟到账，请耐心等待~")
                .setPositiveButton(R.string.imi_positive_btn_text_known, null)
                .create().show();
    }
}
