/*
 * Reads the bound number once when the view is built, and both buttons check the typed number
 * against it before doing anything else. A matching send calls sendCode, which fires the request
 * and starts a 60-second lock on the send button; the server's answer sets codeSent. Confirm needs
 * a matching number, codeSent and a non-empty code before checkCode runs, and success dismisses
 * and notifies the listener. Call setRecorderListener before showing the dialog, or outcomes are
 * dropped.
 */
package app.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smallmike.weimai.R;

import org.json.JSONObject;

import api2.RequestParams;
import app.api.ShowApi;
import app.base.CachedDialogFragment;
import app.core.ToastUtil;
import app.databinding2.DialogDeleteAccountVerifyBinding;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import http.RtHttpClient;

/**
 * Second step of deleting the account: the user proves the account is theirs with the phone
 * number bound to it and an SMS code sent to that number. A number that is not the bound one
 * (or an account with no bound number) fails the check (onInvalidAccount); the code sent to the
 * bound number, once the server accepts it, passes it (onFinalConfirm). Back press and outside
 * touch do not close it.
 */
public final class RecorderUtil extends CachedDialogFragment {

    /**
     * Factory holder; newInstance takes no arguments and sets nothing on the new dialog.
     */
    public static final Companion Companion = new Companion();

    /**
     * Passed with each request to ShowApi.fetchShowDetail; the send and the check use distinct
     * values.
     */
    private static final int SEND_CODE_ACID = 2170;
    private static final int CHECK_CODE_ACID = 2171;
    /**
     * With 1000 ms ticks this gives about 60 label updates before onFinish.
     */
    private static final long CODE_WAIT_MS = 60000L;

    public interface RecorderListener {
        void onInvalidAccount();

        void onFinalConfirm();
    }

    /**
     * May be null; fail and checkCode test it before calling.
     */
    private RecorderListener listener;
    private DialogDeleteAccountVerifyBinding binding;
    private CountDownTimer codeTimer;
    /** Whether the server has answered a send of the code. */
    public boolean codeSent;

    public void setRecorderListener(RecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this, the only ways out are the cancel button, a failed number check and an
        // accepted code.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogDeleteAccountVerifyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured once, so a later change to the session's number is not seen by the handlers. A
        // null or empty bound number makes every non-empty input fail the equals check and end in
        // fail().
        String boundMobile = UserSession.getMobileNo2();
        binding.verifyTitle.setText(R.string.delete_account_verify_title);
        binding.bindHint.setText(TextUtils.isEmpty(boundMobile)
                ? getString(R.string.delete_account_verify_unbound)
                : getString(R.string.delete_account_verify_hint, maskMobile(boundMobile)));
        binding.sendCodeButton.setOnClickListener(v -> {
            String phone = binding.verifyPhoneInput.getText().toString().trim();
            // The empty check comes first so that a blank field shows a hint instead of counting
            // as a wrong account.
            if (phone.isEmpty()) {
                ToastUtil.show(R.string.login_phone_hint);
            } else if (!phone.equals(boundMobile)) {
                fail();
            } else {
                sendCode(phone);
            }
        });
        binding.confirmButton.setOnClickListener(v -> {
            String phone = binding.verifyPhoneInput.getText().toString().trim();
            String code = binding.verifyCodeInput.getText().toString().trim();
            if (phone.isEmpty()) {
                ToastUtil.show(R.string.login_phone_hint);
            } else if (!phone.equals(boundMobile)) {
                fail();
            } else if (!codeSent) {
                ToastUtil.show(R.string.delete_account_verify_send_first);
            } else if (code.isEmpty()) {
                ToastUtil.show(R.string.imi_need_verify_num);
            } else {
                checkCode(phone, code);
            }
        });
        binding.cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before the callback, so the listener can show another screen without this dialog
     * still on top.
     */
    private void fail() {
        dismiss();
        if (listener != null) {
            listener.onInvalidAccount();
        }
    }

    /** The code is checked by the server as the bind-mobile step checks it (its wrong-code answer is shown as a toast). */
    private void checkCode(String phone, String code) {
        // Only onNext acts; errors are left to ErrorHandlingObserver and the dialog stays open, so
        // the user can correct the code and press confirm again.
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(
                        RequestParams.bindParams(UserSession.getUidOrDefault(), phone, code), CHECK_CODE_ACID))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        dismiss();
                        if (listener != null) {
                            listener.onFinalConfirm();
                        }
                    }
                });
    }

    private void sendCode(String phone) {
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(
                        RequestParams.sendVerifyCodeParams(UserSession.getUidOrDefault(), phone, "", ""), SEND_CODE_ACID))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        // Never reset, so once any send succeeds, later failed resends still leave
                        // confirm enabled.
                        codeSent = true;
                    }
                });
        // Locked and counted down at once, whatever the request's outcome, so a failed send still
        // blocks the button for the full minute.
        binding.sendCodeButton.setEnabled(false);
        codeTimer = new CountDownTimer(CODE_WAIT_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, e.g. 59400 ms left gives 59.4, which shows as 60.
                binding.sendCodeButton.setText(getString(R.string.delete_account_verify_wait,
                        (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                binding.sendCodeButton.setEnabled(true);
                binding.sendCodeButton.setText(R.string.imi_activity_bind_send_verify);
            }
        }.start();
    }

    private static String maskMobile(String mobile) {
        // Numbers shorter than 7 characters are shown unmasked; "12345678901" becomes
        // "123****8901".
        if (mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from writing to the button of a view that no longer exists.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    public static final class Companion {
        public RecorderUtil newInstance() {
            return new RecorderUtil();
        }
    }
}
