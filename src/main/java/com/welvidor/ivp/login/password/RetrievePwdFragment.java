/*
 * Shows the retrieve-password screen, where the user enters a phone number and a new password
 * before asking for an SMS code. Text watchers on the two inputs keep phoneValid and passwordValid
 * current and light the Send button when both hold. A Send click checks both fields again and then
 * asks the LoginViewModel for a code. The fragment observes the view model's send-code result, and
 * any result carrying data passes the stored account, password and divideId to LoginActivity to
 * open the verification-code step. divideId arrives through the fragment arguments set by
 * newInstance.
 */
package com.welvidor.ivp.login.password;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.R2;
import com.welvidor.ivp.login.login.LoginActivity;

import base.BaseFragment;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import app.core.ToastUtil;

import app.login.LoginViewModel;

import app.util2.ValidationUtils;

public class RetrievePwdFragment extends BaseFragment {

    @BindView(R2.id.tv_retrieve_pwd_title)
    public TextView mTvTitle;
    @BindView(R2.id.et_retrieve_pwd_account)
    public EditText mEtAccount;
    @BindView(R2.id.tv_retrieve_pwd_phone_error)
    public TextView mTvPhoneError;
    @BindView(R2.id.iv_retrieve_pwd_clear)
    public ImageView mIvPhoneClear;
    @BindView(R2.id.et_retrieve_pwd_password)
    public EditText mEtPassword;
    @BindView(R2.id.tv_retrieve_pwd_password_error)
    public TextView mTvPasswordError;
    @BindView(R2.id.iv_retrieve_pwd_switcher)
    public ImageView mIvPwdSwitcher;

    @BindView(R2.id.btn_retrieve_pwd_send)
    public Button mBtnSend;
    @BindView(R2.id.tv_retrieve_pwd_service)
    public TextView mTvService;


    public LoginViewModel viewModel;

    /**
     * Captured from the inputs only when Send is pressed, and read later by the send-result
     * observer, so they hold the values that were actually submitted.
     */
    public String account;
    public String password;

    /**
     * Kept current by the text watchers and combined in updateSendButton; they start false, so
     * Send starts inactive.
     */
    public boolean phoneValid;
    public boolean passwordValid;
    /**
     * Starts false, matching a hidden password; each switcher click flips it.
     */
    public boolean passwordVisible;

    /**
     * Read from the arguments in onAttach and passed both to requestSmsCode and to the
     * verification-code screen.
     */
    public int divideId;


    /**
     * Putting divideId in the arguments Bundle instead of a field lets the system restore it when
     * it re-creates the fragment; onAttach reads it back.
     */
    public static RetrievePwdFragment newInstance(int divideId) {
        RetrievePwdFragment fragment = new RetrievePwdFragment();
        Bundle args = new Bundle();
        args.putInt("divideId", divideId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // With no arguments, for example when the fragment is built with its plain constructor,
        // divideId keeps its default of 0.
        if (args != null) {
            divideId = args.getInt("divideId");
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_retrieve_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        // ViewModelProvider(this) scopes the view model to this fragment, so its send-code result
        // belongs to this screen alone.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        mTvService.setText(getString(R.string.contact_service, getString(R.string.service_qq)));

        showKeyboard(mEtAccount);
    }

    @Override
    public void initEvent() {
        // setActivated changes only the drawn state; clicks still arrive, which is why attemptSend
        // validates the fields again.
        mBtnSend.setActivated(false);
        addTextWatchers();

        // A long press copies the service contact string to the clipboard and shows a toast. It
        // returns true to consume the press, or false when the fragment is detached.
        mTvService.setOnLongClickListener(v -> {
            if (getActivity() == null) {
                return false;
            }
            ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText(null,
                        getString(R.string.service_qq));
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast("已复制到剪贴板");
            }
            return true;
        });

        observeSendResult();
    }

    private void addTextWatchers() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvPhoneError.setText("");
                // Recomputed on every edit, and any earlier error text is cleared so it doesn't
                // outlive the input that caused it.
                phoneValid = ValidationUtils.isPhoneNumber(s.toString());
                updateSendButton();
                mIvPhoneClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvPasswordError.setText("");
                // Checks the raw length, 6 to 12 inclusive: 5 characters gives false, 6 or 12
                // gives true, 13 gives false.
                passwordValid = s.length() >= 6 && s.length() <= 12;
                updateSendButton();
            }
        });
    }

    private void updateSendButton() {
        mBtnSend.setActivated(phoneValid && passwordValid);
    }

    private void observeSendResult() {
        // Only a result with non-null data moves on; a result without data leaves the user on this
        // screen.
        viewModel.getSendCodeResult().observe(this, resource -> {
            if (resource.getData() != null) {
                if (getActivity() == null) {
                    return;
                }
                ((LoginActivity) getActivity()).showVerificationCodeWithArgs(account, password,
                        divideId);
            }
        });
    }

    @OnClick({R2.id.root_retrieve_pwd, R2.id.iv_retrieve_pwd_back, R2.id.iv_retrieve_pwd_clear,
            R2.id.iv_retrieve_pwd_switcher, R2.id.btn_retrieve_pwd_send})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.root_retrieve_pwd) {
            hideKeyboard(mEtAccount);
        } else if (id == R.id.iv_retrieve_pwd_back) {
            if (getActivity() == null) {
                return;
            }
            ((LoginActivity) getActivity()).popBackStack();
        } else if (id == R.id.iv_retrieve_pwd_clear) {
            mEtAccount.setText("");
            mEtAccount.requestFocus();
        } else if (id == R.id.iv_retrieve_pwd_switcher) {
            togglePasswordVisibility();
        } else if (id == R.id.btn_retrieve_pwd_send) {
            attemptSend();
        }
    }

    /**
     * Trims both fields, stores them for the result observer and sends only if both pass. The
     * phone number is checked first, so a bad number hides any password error. Because the length
     * check here runs on trimmed text, "  abc12 " (8 raw, 5 trimmed) lights Send but is rejected.
     */
    private void attemptSend() {
        account = mEtAccount.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();
        if (!ValidationUtils.isPhoneNumber(account)) {
            mTvPhoneError.setText(R.string.imi_need_correct_num);
            mEtAccount.requestFocus();
            return;
        }
        if (password.length() < 6 || password.length() > 12) {
            mTvPasswordError.setText(R.string.imi_input_correct_pwd_hint);
            mEtPassword.requestFocus();
            return;
        }
        // The request runs through the view model; the outcome comes back through the observer set
        // up in observeSendResult.
        viewModel.requestSmsCode(-1, account, divideId);
    }


    /**
     * Flips passwordVisible and then sets the eye icon and the input type to match, so the icon
     * always shows the current state.
     */
    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            mIvPwdSwitcher.setImageResource(R.drawable.btn_pwd_show);
            // InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mIvPwdSwitcher.setImageResource(R.drawable.btn_pwd_hide);
            // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type moves the cursor, so it is put back at the trimmed length: for
        // "abc12345" that is position 8. An empty field is skipped.
        String passwordText = mEtPassword.getText().toString().trim();
        if (passwordText.length() > 0) {
            mEtPassword.setSelection(passwordText.length());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard once the fragment is no longer visible, using the account
        // field's window.
        KeyboardUtil.hideKeyboard(mEtAccount);
    }
}
