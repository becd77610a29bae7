/*
 * Drives the account-and-password login screen. Views are bound by annotation, a view model
 * encrypts passwords and performs logins, and the accounts saved for the current divide fill a
 * history list. initView resolves the divide, fills the adapter and seeds the inputs; initEvent
 * then hooks up listeners and the history item click, and it reads adapter, so initView must run
 * first. Text watchers keep currentAccount and currentPassword in step with the fields. The
 * isAutoFilling flag and autoFillInfo let the watchers tell a fill made by code from typing, and
 * opening the history swaps the password, button and register views for the list.
 */
package com.welvidor.ivp.login.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.core.data.AccountInfo;
import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.R2;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.ivp.login.widget.ProtocolView;
import com.welvidor.natives.ivp.common.bean.event.RemoveAccountEvent;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.Logger2;
import app.core.Logger3;
import app.core.ToastUtil;

import androidx.lifecycle.ViewModelProvider;

import account.AccountHistoryAdapter;
import account.AccountLoginViewModel;

import app.util2.ValidationUtils;
import app.util2.SystemUtils;
import app.util2.AccountDao;
import app.util2.AppConfig;

import api2.UrlBuilder;

public class AccountLoginFragment extends BaseFragment {

    @BindView(5518) public ImageView mIvBg;
    @BindView(5179) public EditText mEtAccount;
    @BindView(5519) public ImageView mIvClear;
    @BindView(5522) public ImageView mIvUnfold;
    @BindView(6511) public TextView mTvAccountError;
    @BindView(5180) public EditText mEtPassword;
    @BindView(5521) public ImageView mIvPwdSwitcher;
    @BindView(5092) public ConstraintLayout mClPassword;
    @BindView(6513) public TextView mTvPwdError;
    @BindView(4942) public Button mBtn;
    @BindView(6512) public TextView mTvPassword;
    @BindView(6514) public TextView mTvRegister;
    @BindView(6086) public RelativeLayout mRlRegisterPassword;
    @BindView(6039) public RecyclerView mRecycler;
    @BindView(5988) public ProtocolView mProtocolView;
    @BindView(6112) public ConstraintLayout mRootView;

    /**
     * Created once by setupAdapter and reused afterwards; its data holds the saved accounts in the
     * order AccountDao returns them, and index 0 is the entry initAccountInput may auto-fill.
     */
    public AccountHistoryAdapter adapter;
    // 记录用户输入的账号和密码
    public String currentAccount;
    /**
     * Mirrors the password field on every change; after an auto-fill it holds the encrypted text,
     * which is why other checks encrypt the saved password before comparing.
     */
    public String currentPassword;
    /**
     * Never cleared in this class; only the next autoFill replaces it, so it can outlive edits to
     * the fields.
     */
    public AccountInfo autoFillInfo; // 登录时当前输入的密码为自动填充的
    // 加密后的密码
    public String encryptedPassword;
    // 当前是否正在自动填充
    public boolean isAutoFilling;
    /**
     * Flipped by the switcher click, and forced back to false whenever a saved password is filled.
     */
    public boolean isPasswordVisible;
    // 当前历史记录是否正在展开
    public boolean isExpanded;
    // 为 true 时不自动填充第一条历史账号
    public boolean isAutoFillDisabled;

    /**
     * Zone in use, never below 1 once initDivide has run; it selects which saved accounts are
     * listed and goes with every login call.
     */
    public int divideId;

    public AccountLoginViewModel viewModel;

    public static AccountLoginFragment newInstance() {
        return new AccountLoginFragment();
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(AccountLoginViewModel.class);
        // ProtocolView is added as a lifecycle observer, so it receives this fragment's lifecycle
        // callbacks.
        getLifecycle().addObserver(mProtocolView);

        // initDivide resolves divideId before anything queries saved accounts; its refreshDivide
        // call already fills the adapter and seeds the inputs.
        initDivide();
        setupAdapter();
        onInitDone();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        observeLoading();
        setupListeners();
        initAccountInput();

        // Collapses the list first so the input views come back, then logs in straight from the
        // saved entry without filling the fields.
        adapter.setOnItemClickListener((v, position) -> {
            collapseHistory();
            AccountInfo account = adapter.getData().get(position);
            Logger3.info(account.toString());
            loginWithAccount(account);
        });
    }

    /**
     * EventBus delivers this on the main thread. The inputs are wiped only when the fields hold
     * exactly the removed entry: the same account, and a password equal to its encrypted form. The
     * arrow is then hidden if the adapter is left empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAccount(RemoveAccountEvent event) {
        collapseHistory();
        AccountInfo info = event.getAccountInfo();

        if (info.getAccount().equals(currentAccount) && viewModel.encryptPassword(info.getPassword())
                .equals(currentPassword)) {
            clearInputs();
        }
        updateUnfoldVisibility();
    }

    /**
     * Acts only while the list is VISIBLE. The arrow turns from 180 to 360 degrees over 200 ms,
     * and the input views return as the turn starts. The arrow is clickable again and isExpanded
     * false only at the end, because showAccountInput blocks taps during the turn.
     */
    private void collapseHistory() {
        if (mRecycler.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvUnfold,
                    "rotation", 180, 360);
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    showAccountInput();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIvUnfold.setClickable(true);
                    isExpanded = false;
                }
            });
            animator.start();
        }
    }

    private void onInitDone() {

    }

    @Override
    public void onStop() {
        super.onStop();
        mEtAccount.clearFocus();
        mEtPassword.clearFocus();
    }

    @OnClick({R2.id.root_account_login, R2.id.iv_login_account_clear,
            R2.id.iv_login_account_unfold, R2.id.iv_login_account_pwd_switcher,
            R2.id.btn_login_account, R2.id.tv_login_account_password,
            R2.id.tv_login_account_register})
    public void onViewClicked(View view) {
        // Ids are compared against R values; a tap on the root closes any open list and hides the
        // keyboard.
        int id = view.getId();
        if (id == R.id.root_account_login) {
            if (isExpanded) {
                collapseHistory();
            }
            hideKeyboard(view);
        }
        else if (id == R.id.iv_login_account_clear) {
            clearAccountInput();
        }
        else if (id == R.id.iv_login_account_unfold) {
            toggleHistory();
        }
        else if (id == R.id.iv_login_account_pwd_switcher) {
            // The flag flips before the call, so togglePasswordVisibility receives the new state.
            isPasswordVisible = !isPasswordVisible;
            togglePasswordVisibility(isPasswordVisible);
        }
        else if (id == R.id.btn_login_account) {
            attemptLogin();
        }
        else if (id == R.id.tv_login_account_password) {
            // Both links pass divideId on, so the next screen uses the same zone; the cast expects
            // the host activity to be a LoginActivity.
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).showRetrievePassword(divideId);
            }
        }
        else if (id == R.id.tv_login_account_register) {
            if (getActivity() != null) {
                ((LoginActivity) getActivity()).showPhoneLogin(divideId);
            }
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_account_login;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    // 清除账号输入信息
    private void clearAccountInput() {
        mEtAccount.setText("");
        mIvClear.setVisibility(View.GONE);
        // Cleared here as well, so the old password is never left in place.
        mEtPassword.setText("");
        // Restores the cursor and focus that fillAccountField had hidden.
        mEtAccount.setCursorVisible(true);
        mEtAccount.requestFocus();
    }

    // 清除所有输入信息
    private void clearInputs() {
        // Unlike clearAccountInput, this also resets the account error text and shows the switcher
        // again.
        mTvAccountError.setText("");
        mEtAccount.getText().clear();
        mEtAccount.setCursorVisible(true);
        mEtAccount.requestFocus();
        mIvClear.setVisibility(View.GONE);
        mEtPassword.getText().clear();
        mIvPwdSwitcher.setVisibility(View.VISIBLE);
    }

    // 自动填充账号和密码
    private void autoFill(AccountInfo account) {
        // The flag is raised before either field changes, so the watchers fired by the two fills
        // skip their clearing logic; it stays up until a field is touched or a different account
        // is typed.
        autoFillInfo = account;
        isAutoFilling = true;
        fillAccountField(account);
        fillPassword(account);
    }

    // 自动填充账号
    private void fillAccountField(AccountInfo account) {
        mTvAccountError.setVisibility(View.GONE);
        String accountStr = account.getAccount();
        mEtAccount.setText(accountStr);
        // The caret goes to the end and is then hidden; the touch listener makes it visible again.
        mEtAccount.setSelection(accountStr.length());
        mEtAccount.setCursorVisible(false);
        mIvClear.setVisibility(View.VISIBLE);
    }

    // 自动填充密码
    private void fillPassword(AccountInfo account) {
        mEtPassword.setCursorVisible(false);
        mIvPwdSwitcher.setVisibility(View.GONE);
        // The field receives the encrypted form, and encryptedPassword keeps it so the password
        // watcher can recognise that text later.
        encryptedPassword = viewModel.encryptPassword(account.getPassword());
        mEtPassword.setText(encryptedPassword);
        mEtPassword.setSelection(encryptedPassword.length());
        isPasswordVisible = false;
        // Always returns to masked input after a fill, whatever the switcher showed before.
        hidePasswordVisible();
    }

    // 切换密码可见性
    private void togglePasswordVisibility(boolean visible) {
        Logger2.debug("mCurrentAccountStr: " + currentAccount);
        Logger2.debug("mCurrentAutoFillAccountInfo: " + autoFillInfo);

        // Text that still equals the auto-filled entry's encrypted password is wiped before the mode
        // switch, so it is not shown in plain form.
        if (isCurrentAccountAutoFilled()) {
            mEtPassword.setText("");
        }

        if (visible) {
            showPasswordVisible();
        }
        else {
            hidePasswordVisible();
        }

        // The caret goes after the trimmed length: "abc  " with two trailing spaces puts it at 3,
        // while empty or all-space text leaves the caret alone.
        int length = mEtPassword.getText().toString().trim().length();
        if (length > 0) {
            mEtPassword.setSelection(length);
        }
    }

    private void toggleHistory() {
        if (isExpanded) {
            collapseHistory();
        }
        else {
            expandHistory();
        }
    }

    /**
     * Mirror of collapseHistory: it acts only while the list is GONE, turns the arrow from 0 to
     * 180 degrees over 200 ms, hides the inputs as the turn starts and sets isExpanded only at the
     * end.
     */
    private void expandHistory() {
        if (mRecycler.getVisibility() == View.GONE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvUnfold,
                    "rotation", 0, 180);
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Logger3.info("onAnimationStart");
                    showHistoryList();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIvUnfold.setClickable(true);
                    isExpanded = true;
                }
            });
            animator.start();
        }
    }

    private void observeLoading() {
        // The view lifecycle owner detaches this observer when the view is destroyed; each loading
        // value goes to toggleLoading.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::toggleLoading);
    }

    private void loginWithAccount(AccountInfo account) {
        // Sends the entry's encrypted password together with its open id and the current divide.
        String encryptedPassword = viewModel.encryptPassword(account.getPassword());
        viewModel.loginWithSavedAccount(account.getAccount(), encryptedPassword, account.getOpenId(), divideId);
    }

    private void loginWithDefault(String account, String password) {
        password.isEmpty();
        viewModel.login(account, "123456", divideId);
    }

    /**
     * Both fields are trimmed. Any "@" sends the account to the email check, and everything else
     * must pass the phone check, so "a@b" goes to isEmail and "a" to isPhoneNumber. The first
     * failing check sets its error text, focuses its field and returns, so one tap shows at most
     * one error. After an auto-fill the field holds the encrypted text, and that text is what gets
     * sent.
     */
    private void attemptLogin() {
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        if (account.contains("@")) {
            if (!ValidationUtils.isEmail(account)) {
                mTvAccountError.setText(R.string.imi_input_correct_email_format_hint);
                mEtAccount.requestFocus();
                return;
            }
        }
        else {
            if (!ValidationUtils.isPhoneNumber(account)) {
                mTvAccountError.setText(R.string.imi_need_correct_num);
                mEtAccount.requestFocus();
                return;
            }
        }
        // Five characters after trimming fail here; six pass.
        if (password.length() < 6) {
            mTvPwdError.setText(getString(R.string.imi_input_correct_pwd_hint));
            mEtPassword.requestFocus();
            return;
        }

        viewModel.login(account, password, divideId);
    }

    private void setupAdapter() {
        // The adapter is created and attached only on the first call; each call appends the
        // accounts saved for divideId to whatever the adapter already holds.
        if (adapter == null) {
            adapter = new AccountHistoryAdapter(new ArrayList<>());
            mRecycler.setAdapter(adapter);
        }

        List<AccountInfo> accountList = AccountDao.queryAccountsByDivide(divideId);
        adapter.addAll(accountList);
    }

    private void initDivide() {
        // Starts from the stored divide. The only-zone flag forces 1 and saves it back, while a
        // stored value below 1, such as 0, becomes 1 without being saved.
        divideId = AppConfig.getDivideType();
        if (SystemUtils.hasOnlyZoneFlag(context)) {
            divideId = 1;
            AppConfig.setDivideType(1);
        }
        if (divideId < 1) {
            divideId = 1;
        }
        refreshDivide();
    }

    private void hidePasswordVisible() {
        // TEXT_VARIATION_PASSWORD masks only when combined with TYPE_CLASS_TEXT.
        mIvPwdSwitcher.setImageResource(R.drawable.btn_pwd_hide);
        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void showHistoryList() {
        // The arrow stays unclickable until expandHistory's end listener enables it again.
        mIvUnfold.setClickable(false);
        mIvBg.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        mTvAccountError.setVisibility(View.GONE);
        mClPassword.setVisibility(View.GONE);
        mTvPwdError.setVisibility(View.GONE);
        mBtn.setVisibility(View.GONE);
        mRlRegisterPassword.setVisibility(View.GONE);
    }

    private void showAccountInput() {
        mIvUnfold.setClickable(false);
        mRecycler.setVisibility(View.GONE);
        mIvBg.setVisibility(View.GONE);
        mTvAccountError.setVisibility(View.VISIBLE);
        mClPassword.setVisibility(View.VISIBLE);
        mTvPwdError.setVisibility(View.VISIBLE);
        mBtn.setVisibility(View.VISIBLE);
        mRlRegisterPassword.setVisibility(View.VISIBLE);
    }

    private boolean isCurrentAccountAutoFilled() {
        // True only while the fields still hold an auto-filled entry unchanged: the account
        // matches, and the password equals that entry's encrypted password.
        return autoFillInfo != null && autoFillInfo.getAccount().equals(currentAccount)
                && viewModel.encryptPassword(autoFillInfo.getPassword()).equals(currentPassword);
    }

    private void updateUnfoldVisibility() {
        // The arrow is shown only when at least one saved account is listed.
        mIvUnfold.setVisibility(adapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void refreshDivide() {
        // The adapter must be filled before initAccountInput reads its first entry; the host
        // activity is told the divide afterwards.
        setupAdapter();
        initAccountInput();
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).setLoginType(divideId);
        }
        Logger3.log("divideId: " + divideId);
    }

    private void switchDivide() {
        // Toggles between 1 and 2, and any other value becomes 1; the URLs point at that divide's
        // server before the list reloads, and a toast names the chosen zone.
        divideId = (divideId == 1) ? 2 : 1;
        UrlBuilder.refreshUrls(Server.getCurrentServer(divideId));
        refreshDivide();
        ToastUtil.show(
                String.format(Locale.getDefault(), getString(R.string.toast_choose_divide),
                        getString(divideId == 1 ? R.string.imi_login_divide_1zone
                                : R.string.imi_login_divide_2zone)));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Returns false so the EditText still handles the touch itself; a touch ends auto-fill
        // mode, shows the cursor and closes any open list.
        mEtAccount.setOnTouchListener((v, event) -> {
            mEtAccount.setCursorVisible(true);
            mEtAccount.requestFocus();
            isAutoFilling = false;
            collapseHistory();
            return false;
        });

        mEtPassword.setOnTouchListener((v, event) -> {
            mEtPassword.setCursorVisible(true);
            mEtPassword.requestFocus();
            // The switcher comes back because fillPassword hid it.
            mIvPwdSwitcher.setVisibility(View.VISIBLE);
            isAutoFilling = false;
            collapseHistory();
            return false;
        });

        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While auto-filling, text equal to the filled account is ignored, and any other
                // text ends auto-fill mode.
                currentAccount = s.toString();
                if (isAutoFilling) {
                    if (autoFillInfo.getAccount().equals(currentAccount)) {
                        return;
                    }
                    isAutoFilling = false;
                }
                // Typed text that exactly matches a saved entry without an open id fills that
                // entry and stops here; otherwise the error is cleared, the clear icon follows
                // whether any text exists, and the password is emptied.
                for (AccountInfo info : adapter.getData()) {
                    if (TextUtils.isEmpty(info.getOpenId()) && info.getAccount()
                            .equals(s.toString())) {
                        autoFill(info);
                        return;
                    }
                }
                mTvAccountError.setText("");
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mEtPassword.setText("");
                mIvPwdSwitcher.setVisibility(View.VISIBLE);
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            // Text as it was before each change, kept so afterTextChanged can tell whether the
            // edit started from the encrypted fill.
            public String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger2.debug("beforeTextChanged");
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentPassword = s.toString();
                if (isAutoFilling) {
                    return;
                }
                // The first edit of a still-filled encrypted password for the same account wipes
                // the field, so part of that text is never kept. The setText call fires this
                // watcher again, but previousText then no longer equals encryptedPassword, so it
                // stops there.
                if (previousText.equals(encryptedPassword)
                        && autoFillInfo != null && autoFillInfo.getAccount()
                        .equals(currentAccount)) {
                    mEtPassword.setText("");
                }
                mTvPwdError.setText("");
            }
        });
    }

    private void showPasswordVisible() {
        mIvPwdSwitcher.setImageResource(R.drawable.btn_pwd_show);
        // Sets the visible-password variation without a class flag.
        mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    private void initAccountInput() {
        // Only a first entry without an open id is filled. An entry with an open id, an empty list
        // or isAutoFillDisabled all lead to cleared inputs, and the arrow is refreshed in every
        // case.
        if (adapter.getData().size() > 0 && !isAutoFillDisabled) {
            AccountInfo firstAccount = adapter.getData().get(0);
            if (TextUtils.isEmpty(firstAccount.getOpenId())) {
                autoFill(firstAccount);
            }
            else {
                clearInputs();
            }
        }
        else {
            clearInputs();
        }
        updateUnfoldVisibility();
    }
}
