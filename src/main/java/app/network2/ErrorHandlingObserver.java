/*
 * A base RxJava Observer for server calls that turns any error into a user-facing toast and leaves
 * onNext to subclasses. onError picks one throwable from the cause chain and branches on its type.
 * Server-side ApiException goes to onResultError, which maps known codes to string resources,
 * sends session-expiry codes to onNeedLogin, and otherwise shows the server's message. Subclasses
 * may override onResultError and fall back to super for codes they do not handle. onSubscribe and
 * onComplete do nothing, so disposal is left to the caller's stream composition.
 */
package app.network2;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;

import app.core.AppContext;
import app.core.Logger2;
import app.core.ToastUtil;
import app.util2.NetworkUtils;
import app.util2.RoomNavigator;

import retrofit2.HttpException;

/**
 * Error handler according to IVP server
 */
public abstract class ErrorHandlingObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable throwable) {
        // Stack traces of the raw throwable are printed only when Logger2 is enabled.
        if (Logger2.isEnabled()) {
            throwable.printStackTrace();
        }

        // the last throwable in the chain that still has a cause
        Throwable error = throwable;
        // Example: for A caused by B caused by C, the loop ends with error = B. A throwable with
        // no cause is used as is.
        while (throwable.getCause() != null) {
            error = throwable;
            throwable = throwable.getCause();
        }

        if (error instanceof HttpException) {
            HttpException e = (HttpException) error;
            // An HttpException with an empty message falls back to the generic network error
            // string.
            if (TextUtils.isEmpty(e.getMessage())) {
                ToastUtil.showToast(R.string.imi_toast_common_net_error);
            } else {
                ToastUtil.showToast(e.getMessage());
            }
        } else if (error instanceof ApiException) {
            onResultError((ApiException) error);
        } else if (error instanceof JsonParseException
                || error instanceof JSONException
                || error instanceof ParseException) {
            ToastUtil.showToast(R.string.imi_toast_common_parse_error);
        } else if (error instanceof UnknownHostException) {
            // The generic network message is used when NetworkUtils.getNetworkType returns 0, and
            // the server-error message otherwise.
            if (NetworkUtils.getNetworkType(AppContext.getContext()) == 0) {
                ToastUtil.showToast(R.string.imi_toast_common_net_error);
            } else {
                ToastUtil.showToast(R.string.imi_toast_common_server_error);
            }
        } else if (error instanceof SocketTimeoutException) {
            // Timeouts show a toast only when logging is enabled; otherwise they pass silently.
            if (Logger2.isEnabled()) {
                ToastUtil.showToast(R.string.imi_toast_common_net_timeout);
            }
        } else if (error instanceof NullPointerException) {
            // Null pointer errors never toast; their message is logged only when logging is
            // enabled and the message is non-null.
            error.printStackTrace();
            if (Logger2.isLoggingEnabled() && error.getMessage() != null) {
                Logger2.error(error.getMessage());
            }
        } else {
            error.printStackTrace();
            ToastUtil.showToast(R.string.imi_toast_common_net_error);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Codes 401, 10032 and 10254 show the session message and call onNeedLogin. The other listed
     * codes map to fixed strings.
     */
    public void onResultError(ApiException e) {
        switch (e.getCode()) {
            case 401:
                ToastUtil.showToast(R.string.imi_toast_common_session_error);
                onNeedLogin();
                break;
            case 10022:
                ToastUtil.showToast(R.string.imi_login_input_pswd_error);
                break;
            case 10021:
                ToastUtil.showToast(R.string.imi_login_input_mail_error);
                break;
            case 10431:
                ToastUtil.showToast(R.string.imi_const_tip_charge);
                break;
            case 10032:
            case 10254:
                ToastUtil.showToast(R.string.imi_toast_common_session_error);
                onNeedLogin();
                break;
            case 10011:
                ToastUtil.showToast(R.string.imi_register_error_msg);
                break;
            case 10013:
                ToastUtil.showToast(R.string.imi_login_register_input_nick_error);
                break;
            default:
                // Unlisted codes use the server message: empty falls back to the network string, a
                // message containing the given substring becomes the server-error string, and
                // anything else is shown verbatim.
                String message = e.getMessage();
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(R.string.imi_toast_common_net_error);
                } else if (message.contains("系统错误")) {
                    ToastUtil.showToast(R.string.imi_toast_common_server_error);
                } else {
                    ToastUtil.showToast(message);
                }
                break;
        }
    }

    /**
     * Opens the login screen through RoomNavigator; subclasses may override this to react
     * differently to an expired session.
     */
    public void onNeedLogin() {
        RoomNavigator.openLogin();

    }
}
