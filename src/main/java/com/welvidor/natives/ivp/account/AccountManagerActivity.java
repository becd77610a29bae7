/*
 * Shows the accounts saved for the current divide type and lets the user switch to one, add
 * another, or enter an edit mode that marks rows for deletion. onResume loads the accounts from
 * AccountDao, wraps each in an AccountManagerBean and adds them to the adapter. The menu item
 * toggles edit mode, which rewrites the flags on every bean, detaches item clicks and hides the
 * add row. In edit mode, a left swipe or a delete click goes through updateDeleteStatus, which
 * tracks the marked row in selectedPosition. Outside edit mode, tapping another account starts a
 * login through the inherited viewModel, by password or by open id.
 */
package com.welvidor.natives.ivp.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.core.data.AccountInfo;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.AccountManagerBean;

import app.account.AccountManagerAdapter;

import app.base.ItemClickListener;
import app.base.ItemTouchListener;

import app.core.Logger3;

import api2.RequestParams;

import app.util2.AccountDao;
import app.util2.AppConfig;
import app.util2.RoomNavigator;

import click.FastClickChecker;

import login2.ThirdPartLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountManagerActivity extends ThirdPartLoginActivity implements ItemClickListener,
        AccountManagerAdapter.AccountDeleteListener {

    @BindView(R.id.recycler_account_manager)
    public RecyclerView mRecycler;
    @BindView(R.id.ll_account_manager)
    public LinearLayout mLlAdd;

    /**
     * True while edit mode is on; it gates swipe marking and decides which labels and flags
     * toggleEditMode applies.
     */
    public boolean editing;
    /**
     * Index of the row last marked for deletion, or -1 before any row has been marked.
     */
    public int selectedPosition = -1;
    public AccountInfo currentAccount;
    public AccountManagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // adapter is created in initView, so this call depends on initView having run first.
        adapter.setOnItemTouchListener(new ItemTouchListener() {
            // One value is shared by all rows, so a move is measured against the last ACTION_DOWN,
            // whichever row it was on.
            public float downX;

            @Override
            public void onItemTouch(View view, MotionEvent event, int currentPosition) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float upX = event.getX();
                        // Leftward distance only: a down at x 300 and a move at x 240 gives 60 >
                        // 50 and marks the row. Every further move past the threshold calls this
                        // again.
                        if (downX - upX > 50 && editing) {
                            updateDeleteStatus(currentPosition, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setDeleteListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new AccountManagerAdapter(new ArrayList<AccountManagerBean>());
        mRecycler.setAdapter(adapter);
    }

    /**
     * Gives the row at position status 1, the previously marked row status 2 and all others 0; if
     * position equals selectedPosition, that row gets 1. Example: selectedPosition 1, position 3
     * gives row 3 → 1, row 1 → 2, rest → 0. The delete icon is hidden only on the target row, and
     * only when animFlag is true.
     */
    private void updateDeleteStatus(int position, boolean animFlag) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            AccountManagerBean bean = adapter.getData().get(i);
            if (i == position) {
                bean.setDeleteStatus(1);
            } else if (i == selectedPosition) {
                bean.setDeleteStatus(2);
            } else {
                bean.setDeleteStatus(0);
            }
            bean.setShowDeleteIcon(!(i == position && animFlag));
        }
        // Updated after the loop, because the loop needs the previous value to find the row that
        // gets status 2.
        selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountManagerActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.ll_account_manager)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account_manager:
                FastClickChecker.check();
                RoomNavigator.openAccountLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_manager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.account_manager_edit :
                toggleEditMode(item);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void toggleEditMode(MenuItem item) {
        editing = !editing;
        if (editing) {
            item.setTitle(R.string.account_manager_menu_done);
            // Every row is reset to status 0, so marks from an earlier edit session do not carry
            // over.
            for (AccountManagerBean bean : adapter.getData()) {
                bean.setEditable(true);
                bean.setShowDeleteIcon(true);
                bean.setDeleteStatus(0);
            }
            adapter.notifyDataSetChanged();
            // Item clicks are detached in edit mode, so tapping a row cannot start a login while
            // rows are being edited.
            adapter.setOnItemClickListener(null);
            mLlAdd.setVisibility(View.GONE);
        } else {
            item.setTitle(R.string.account_manager_menu_edit);
            for (AccountManagerBean bean : adapter.getData()) {
                bean.setEditable(false);
                bean.setShowDeleteIcon(false);
                bean.setDeleteStatus(0);
            }
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(this);
            mLlAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from storage on each resume with fresh beans whose flags are at
        // their defaults.
        List<AccountInfo> accountInfos = AccountDao.queryAccountsByDivide(AppConfig.getDivideTypeSafe());
        List<AccountManagerBean> beans = new ArrayList<>();
        for (AccountInfo info : accountInfos) {
            AccountManagerBean bean = new AccountManagerBean();
            bean.setAccountInfo(info);
            beans.add(bean);
        }
        adapter.addAll(beans);
    }

    @Override
    public void onDeleteClick(int position) {
        // Passes animFlag true, unlike the swipe path, so the tapped row's delete icon is hidden.
        updateDeleteStatus(position, true);
    }

    @Override
    public void onItemClick(View view, int position) {
        AccountManagerBean bean = adapter.getData().get(position);
        // Tapping the account that is already signed in does nothing.
        if (bean.getAccountInfo().getUserId() == getUid()) {
            return;
        }
        AccountInfo accountInfo = bean.getAccountInfo();
        String openId = accountInfo.getOpenId();
        int divideId = accountInfo.getDivideId();

        Logger3.i(getUid() + " logout");

        FastClickChecker.check();
        // Accounts without an open id log in with the saved account name and password, which is
        // decrypted first. Others log in as third-party accounts with parameters built from the
        // open id.
        if (TextUtils.isEmpty(openId)) {
            String account = accountInfo.getAccount();
            String password = viewModel.decryptPassword(accountInfo.getPassword());
            viewModel.loginWithPassword(account, password, divideId);
        } else {
            HashMap<String, Object> requestParams = RequestParams.forOpenId(openId);
            viewModel.submitThirdLogin(openId, requestParams, divideId);
        }
    }
}
