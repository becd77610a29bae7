/*
 * Shows the phone-login screen, which asks for a phone number and requests an SMS verification
 * code for it. A Send click validates the trimmed number, stores it and asks the LoginViewModel
 * for a code. The fragment observes the send-code result, and any result carrying data hands the
 * stored number to LoginActivity to open the code step. The protocol view is registered as a
 * lifecycle observer of this fragment.
 */
package com.welvidor.ivp.login.phone;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.R2;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.ivp.login.widget.ProtocolView;

import base.BaseFragment;

import app.core.Logger3;

import app.login.LoginViewModel;

import app.util2.ValidationUtils;

public class PhoneLoginFragment extends BaseFragment {

    @BindView(R2.id.et_login_phone_account)
    public EditText mEtAccount;
    @BindView(R2.id.iv_login_phone_clear)
    public ImageView mIvClear;
    @BindView(R2.id.tv_login_phone_error)
    public TextView mTvError;

    @BindView(R2.id.protocol_login_phone)
    public ProtocolView mProtocolView;

    public LoginViewModel viewModel;

    /**
     * Set in sendCode and read by the result observer, so navigation uses the number that was
     * submitted.
     */
    public String phoneNumber;

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_phone_login;
    }

    @Override
    public void initView() {
        super.initView();

        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The protocol view receives this fragment's lifecycle events.
        getLifecycle().addObserver(mProtocolView);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupAccountInput();
        observeCodeResult();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAccountInput() {
        // Shows the cursor and takes focus on touch. Returning false lets the EditText still
        // handle the touch normally.
        mEtAccount.setOnTouchListener((v, event) -> {
            mEtAccount.setCursorVisible(true);
            mEtAccount.requestFocus();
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
                // The clear icon shows only while there is text, and any error is cleared on each
                // edit.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mTvError.setText("");
            }
        });
    }

    private void observeCodeResult() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Focus leaves the field on every result, but only a result with data navigates.
        viewModel.getSendCodeResult().observe(getViewLifecycleOwner(), resource -> {
                    Logger3.i("codeSent: " + resource);
                    mEtAccount.clearFocus();
                    if (resource.getData() != null) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((LoginActivity) getActivity()).showVerificationCode(phoneNumber);
                    }
                }
        );
    }

    @OnClick({R2.id.root_phone_login, R2.id.iv_login_phone_clear, R2.id.btn_obtain_verification_code})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.root_phone_login) {
            hideKeyboard(mEtAccount);
        } else if (id == R.id.iv_login_phone_clear) {
            mEtAccount.setText("");
        } else if (id == R.id.btn_obtain_verification_code) {
            sendCode();
        }
    }

    private void sendCode() {
        phoneNumber = mEtAccount.getText().toString().trim();
        // An invalid number shows an error and returns focus to the field without sending
        // anything.
        if (!ValidationUtils.isPhoneNumber(phoneNumber)) {
            mTvError.setText(R.string.imi_need_correct_num);
            mEtAccount.requestFocus();
            return;
        }
        // Passes the fixed value 1 where the retrieve-password screen passes its divideId.
        viewModel.requestSmsCode(-1, phoneNumber, 1);
    }
}
