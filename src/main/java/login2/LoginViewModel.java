/*
 * Drives third-party login. loginWithWxCode sends a WeChat authorization code under request 2172
 * to get an openId and nickname, then passes them to submitThirdLogin, which posts login request
 * 1040; other callers use submitThirdLogin directly. Both requests set the inherited loading
 * LiveData to true on subscribe and false on terminate. A response with code 200 saves the divide
 * id, user and account, then opens the mobile-binding screen on the first login of the day and the
 * main screen otherwise.
 */
package login2;

import android.text.TextUtils;

import app.core.Logger3;

import app.network2.ErrorHandlingObserver;

import app.util2.AccountDao;
import app.util2.RoomNavigator;

import base.CommonData;

import api2.Mobile;

import http.RtHttpClient;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.api.ShowApi;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import androidx.lifecycle.MutableLiveData;

/**
 * 第三方登录的实现
 */
public class LoginViewModel extends app.login.LoginViewModel {

    @NotNull
    public final MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public final void submitThirdLogin(@NotNull String openId, @NotNull final HashMap<String, Object> map, int divideId) {
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfoOnServer(map, 1040, divideId)
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                LoginViewModel.this.getLoading().setValue(Boolean.TRUE);
            }
        }).doOnTerminate(new Action() {
            @Override
            public final void run() {
                LoginViewModel.this.getLoading().setValue(Boolean.FALSE);
            }
        })
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            public void onNext(@NotNull JSONObject json) {
                String temp = json.toString();
                if (!TextUtils.isEmpty(temp)){
                    // Only code 200 counts as success; any other code reaching onNext leads to no
                    // action here.
                    if (200 == json.optInt("code")) {
                        // Everything is saved before navigating, so the screen that opens sees the
                        // stored user and account.
                        LoginViewModel.this.saveDivideId(divideId);
                        CommonData.saveUser(json, "", "", openId);
                        LoginViewModel.this.handleLoginResult(json);
                        AccountDao.saveAccount(json, "", "", false ,divideId, openId);
                        if (LoginViewModel.this.isFirstLoginToday()) {
                            RoomNavigator.openBindMobile(true);
                        } else {
                            RoomNavigator.openMain();
                        }

                        LoginViewModel.this.postLoginSuccessEvent();
                    }

                }
            }
        });

    }

    public final void loginWithWxCode(final int divideId, @Nullable String code) {
        HashMap<String, Object> map = Mobile.getParamForWXUserInfoMap(code);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetailOnServer(map, 2172, divideId)
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                LoginViewModel.this.getLoading().setValue(Boolean.TRUE);
            }
        }).doOnTerminate(new Action() {
            @Override
            public final void run() {
                LoginViewModel.this.getLoading().setValue(Boolean.FALSE);
            }
        })
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            public void onNext(@NotNull JSONObject data) {
                Logger3.i(data.toString());
                String openId = data.optString("openId");
                // No access token or expiry exists in this flow, so an empty token, "0" and the
                // fixed type "3" are sent along with the openId and nickname.
                HashMap<String, Object> params = Mobile.getParamForThirdLoginMap("", openId, "0", data.optString("nickname"), "3");
                LoginViewModel viewModel = LoginViewModel.this;
                viewModel.submitThirdLogin(openId, params, divideId);
                // Posted right after the login request is started, not when it succeeds.
                LoginViewModel.this.getLoginSuccess().setValue(true);

            }
        });

    }

}
