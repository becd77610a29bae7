/*
 * Changes the password for a phone number and, on success, signs in again with the new password
 * through the inherited loginWithPassword. changePassword sends the request through RtHttpClient
 * and sets the inherited loading flag around the call. On success it publishes a true result,
 * shows a toast and stores the password in UserSession; errors go to the shared handler.
 */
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

import app.common.Resource;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Action;

import io.reactivex.functions.Consumer;

import androidx.lifecycle.MutableLiveData;

public final class ModifyPasswordViewModel extends LoginViewModel {

    /**
     * Separate from the inherited loading flag; only the code 10021 branch sets it.
     * setLoadingState replaces the whole LiveData object, so observers attached before a
     * replacement stop getting updates.
     */
    @NotNull
    public MutableLiveData<Resource<Boolean>> loadingState = new MutableLiveData<>();

    public final MutableLiveData<Resource<Boolean>> resultEvent = new MutableLiveData<>();

    /**
     * Read-only view of resultEvent, so outside code can observe the result while only this class
     * sets it.
     */
    @NotNull
    public final LiveData<Resource<Boolean>> resultLiveData = resultEvent;

    @NotNull
    public final LiveData<Resource<Boolean>> getResultLiveData() {
        return resultLiveData;
    }

    @NotNull
    public final MutableLiveData<Resource<Boolean>> getLoadingState() {
        return loadingState;
    }

    public final void setLoadingState(@NotNull MutableLiveData<Resource<Boolean>> loadingState) {
        this.loadingState = loadingState;
    }

    public final void changePassword(@NotNull String phoneNumber, @NotNull String password, @NotNull String code, final int type) {
        HashMap<String, Object> params = RequestParams.getModifyPasswordParams(phoneNumber, password, code);
        // The request is sent with the fixed id 2402 and the caller's type. The loading flag is
        // set to true on subscribe and back to false when the call completes or errors.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetailOnServer(params, 2402, type).doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public final void accept(Disposable it) {
                getLoading().setValue(true);
            }

        }).doOnTerminate(new Action() {

            @Override
            public final void run() {
                getLoading().setValue(false);
            }

        })).subscribe(new ErrorHandlingObserver<Object>() {

            @Override
            public void onNext(@NotNull Object o) {
                resultEvent.setValue(new Resource<>(Boolean.TRUE));
                ToastUtil.showToast(R.string.imi_toast_modify_psw_success);
                // The new password is saved to the session before the re-login that uses it.
                UserSession.updatePassword(password);
                loginWithPassword(phoneNumber, password, type);
            }

            @Override
            public void onResultError(@NotNull ApiException ex) {
                // Code 10021 skips the base handler and only posts true to loadingState. Every
                // other code goes to super.onResultError.
                if (ex.getCode() == 10021) {
                    getLoadingState().setValue(new Resource<>(Boolean.TRUE));
                } else {
                    super.onResultError(ex);
                }
            }

        });
    }

}
