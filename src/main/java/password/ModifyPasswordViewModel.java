package password;

import androidx.lifecycle.LiveData;

import app.util.UserSession;

import com.welvidor.ivp.login.R;
import com.welvidor.natives.ivp.common.http.ApiException;

import java.util.HashMap;

import api2.RequestParams;

import app.api.ShowApi;

import app.core.ToastUtil;

import app.login.LoginViewModel;

import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

import data.Resource;

import oj.b_2;

import org.jetbrains.annotations.NotNull;

import rj.a_2;

import rj.g_2;

import u1.w_2;

/**
 * Changes the password with a phone number and verification code, then logs in again with the new
 * password.
 */
public final class ModifyPasswordViewModel extends LoginViewModel {

    @NotNull
    public w_2<Resource<Boolean>> loadingState = new w_2<>();

    public final w_2<Resource<Boolean>> resultEvent = new w_2<>();

    /**
     * The same instance as resultEvent, exposed under the LiveData type for observers.
     */
    @NotNull
    public final LiveData<Resource<Boolean>> resultLiveData = resultEvent;

    @NotNull
    public final LiveData<Resource<Boolean>> getResultLiveData() {
        return resultLiveData;
    }

    @NotNull
    public final w_2<Resource<Boolean>> getLoadingState() {
        return loadingState;
    }

    /**
     * Replaces the instance. Observers attached to the old one see no later updates, because
     * getLoadingState() is read at call time.
     */
    public final void setLoadingState(@NotNull w_2<Resource<Boolean>> loadingState) {
        this.loadingState = loadingState;
    }

    /**
     * On success this posts TRUE to resultEvent, shows a toast, stores the password and logs in
     * again with the same phone number, password and type.
     */
    public final void changePassword(@NotNull String phoneNumber, @NotNull String password, @NotNull String code, final int type) {
        HashMap<String, Object> hashMap = RequestParams.getModifyPasswordParams(phoneNumber, password, code);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetailOnServer(hashMap, 2402, type).X1(new g_2<b_2>() {

            @Override
            public final void accept(b_2 it) {
                getLoading().p(true);
            }

        }).Y1(new a_2() {

            @Override
            public final void run() {
                getLoading().p(false);
            }

        })).subscribe(new ErrorHandlingObserver<Object>() {

            @Override
            public void onNext(@NotNull Object o) {
                resultEvent.p(new Resource<>(Boolean.TRUE));
                ToastUtil.showToast(R.string.imi_toast_modify_psw_success);
                // The value saved here is the one the re-login below sends.
                UserSession.savePassword(password);
                loginWithPassword(phoneNumber, password, type);
            }

            @Override
            public void onResultError(@NotNull ApiException ex) {
                // Error 10021 is reported as TRUE on loadingState instead of going to the shared
                // error handling.
                if (ex.getCode() == 10021) {
                    getLoadingState().p(new Resource<>(Boolean.TRUE));
                } else {
                    super.onResultError(ex);
                }
            }

        });
    }

}
