/*
 * Backs the login screens with phone-password, SMS-code, one-key and registration requests, plus
 * SMS code sending. Each request method builds a parameter map, subscribes through RtHttpClient,
 * and toggles the inherited loading LiveData on subscribe and on termination. Results go either
 * into LiveData fields the screen observes (loginResult, errorMessage, sendCodeResult,
 * networkError) or straight into navigation and a LoginSuccessEvent on the event bus. Successful
 * logins share one persistence path: record the divide id, save the user, then cache share-host
 * and prize data through handleLoginResult. One-key login chains into SMS login or registration
 * depending on whether the number is registered.
 */
package app.login;

import android.text.TextUtils;

import api2.Mobile;

import app.api.LiveApi;
import app.api.ShowApi;
import app.base.LoadingViewModel;
import app.common.Resource;
import app.core.Logger3;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import app.util2.AccountDao;
import app.util2.AppConfig;
import app.util2.PasswordRSAUtil;
import app.util2.PlayerNameGenerator;
import app.util2.PrefUtils;
import app.util2.PrizeResultParser;
import app.util2.RoomNavigator;
import app.util2.ValidationUtils;

import base.CommonData;

import com.welvidor.natives.ivp.common.bean.event.LoginSuccessEvent;
import com.welvidor.natives.ivp.common.bean.response.OneKeyLoginResponse;
import com.welvidor.natives.ivp.common.http.ApiException;

import kotlin.text.Charsets;

import org.greenrobot.eventbus.EventBus;

import http.RtHttpClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class LoginViewModel extends LoadingViewModel {

    public final MutableLiveData<Resource<Boolean>> loginResult = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Not final: setSendCodeResult can swap it, and requestSmsCode writes through the getter so
     * the value lands in the current instance.
     */
    public MutableLiveData<Resource<Boolean>> sendCodeResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> networkError = new MutableLiveData<>();

    /**
     * Decrypts the RSA-encrypted bytes through PasswordRSAUtil and decodes the plaintext as UTF-8.
     */
    @NotNull
    public String decryptPassword(@NotNull byte[] pwd){
        byte[] decrypted = PasswordRSAUtil.decrypt(pwd);
        return new String(decrypted, Charsets.UTF_8);
    }

    @NotNull
    public MutableLiveData<Resource<Boolean>> getLoginResult() {
        return loginResult;
    }

    @NotNull
    public MutableLiveData<Boolean> getNetworkError() {
        return networkError;
    }

    @NotNull
    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * 首次登录 ---- 若用户手机号为空，且未在当天内登录过会弹出绑定手机弹窗
     *
     */
    public boolean isFirstLoginToday() {
        // Today's date as yyyyMMdd in the default locale is compared with the date saved under
        // "<uid>_LastLogin", for example "42_LastLogin" for uid 42.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dataFmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String curDate = dataFmt.format(c.getTime());

        String lastDate;
        int uid = UserSession.getUidOrDefault();
        lastDate = PrefUtils.getString2(uid + "_LastLogin");
        // True only for a known user (uid above zero) with no mobile number who has not been
        // recorded today. The date is written before returning, so a second call on the same day
        // returns false.
        if(uid > 0 && TextUtils.isEmpty(UserSession.getMobileNo2())
                && !curDate.equals(lastDate)){
            PrefUtils.putString(uid + "_LastLogin", curDate);
            return true;
        }

        return false;
    }

    public void handleLoginResult(@NotNull JSONObject result) {
        // optString yields an empty string when shareEmceeId is absent, so the share host id is
        // overwritten on every call.
        UserSession.updateShareHostId(result.optString("shareEmceeId"));

        PrizeResultParser.cacheReturnPrize(result);
    }

    public void postLoginSuccessEvent() {
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    /**
     * 手机密码登陆
     */
    public void loginWithPassword(@NotNull final String account, @NotNull final String pwd, final int divideId) {
        final HashMap<String, Object> params = Mobile.getLoginMap(account, pwd);
        // Request code 1002 with the caller's divide id. Loading turns on at subscription and off
        // when the stream completes or errors; doOnTerminate does not run on disposal.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfoOnServer(params, 1002, divideId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getLoading().setValue(true);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        getLoading().setValue(false);
                    }
                })).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(@NotNull JSONObject result) {
                int code =  result.optInt("code");
                // Only code 200 counts as success. The divide id and account are saved and the
                // result handled before choosing the next screen, and the success event is posted
                // last.
                if (200 == code) {
                    saveDivideId(divideId);
                    persistLoginInfo(result, account, pwd, "", divideId);
                    handleLoginResult(result);

                    // isFirstLoginToday also records today's date, so the bind-mobile screen opens
                    // at most once a day per user.
                    if (isFirstLoginToday()) {
                        RoomNavigator.openBindMobile(true);
                    } else {
                        RoomNavigator.openMain();
                    }

                    postLoginSuccessEvent();
                } else {
                    String message = result.optString("message");
                    // Failure codes are wrapped in an ApiException carrying the server message and
                    // routed through the observer's own onError handling.
                    super.onError(new ApiException(code, message));
                }
            }
        });
    }

    /**
     * 短信验证码登陆
     *
     */
    public void loginWithSmsCode(@NotNull final String phoneNumber, @NotNull final String code) {
        HashMap<String, Object> params = Mobile.getSmsLoginMap(phoneNumber, code);
        // Request code 2174; SMS logins always store divide id 1 and save the user with type 3.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomStatusOnServer(params, 2174, 1)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getLoading().setValue(true);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        getLoading().setValue(false);
                    }
                })).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(@NotNull JSONObject result) {
                int code = result.optInt("code");

                if (code == 200) {
                    saveDivideId(1);
                    int isNew = result.optInt("isNewer");

                    CommonData.saveUserWithType(result, phoneNumber, "", "", 3);
                    handleLoginResult(result);

                    // New users (isNewer equal to 1) are reported through loginResult for the
                    // screen to act on, while existing users go straight to the main screen with a
                    // LoginSuccessEvent.
                    if (isNew == 1) {
                        getLoginResult().setValue(new Resource<>(true));
                    } else {
                        RoomNavigator.openMain();
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }
                } else {
                    // Non-200 responses only show the message as a toast; loginResult is left
                    // unchanged.
                    ToastUtil.show(result.optString("message"));
                }
            }
        });
    }

    /**
     * 一键登陆
     *
     */
    public void loginWithOneKey(@NotNull final String token) {
        // Sends the one-key token together with LoginConfig.TOKEN_KEY.
        HashMap<String, Object> params = Mobile.getOneKeyLoginMap(token, LoginConfig.TOKEN_KEY);
        RtHttpClient.getInstance().setObservable(LiveApi.fetchPkStateOnServer(params, 2409, 1)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getLoading().setValue(true);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        getLoading().setValue(false);
                    }
                })).subscribe(new ErrorHandlingObserver<OneKeyLoginResponse>() {
            @Override
            public void onNext(@NotNull OneKeyLoginResponse response) {
                // The response's mobile and check code feed a second request. It is an SMS login
                // when hasReg is 1; otherwise it is a registration with an empty password, which
                // skips the AccountDao save in registerWithPhone.
                if (response.getHasReg() == 1) {
                    loginWithSmsCode(response.getMobile(), response.getCheckCode());
                } else {
                    registerWithPhone(response.getMobile(), "", response.getCheckCode());
                }
            }

            @Override
            public void onResultError(@NotNull ApiException ex) {
                // After the default handling, networkError is set to true; errors from the chained
                // second request are handled by that request's own observer, not here.
                super.onResultError(ex);

                getNetworkError().setValue(true);
            }
        });
    }

    /**
     * 手机号注册
     *
     */
    public void registerWithPhone(@NotNull final String phoneNumber, @NotNull final String password, @NotNull final String code) {
        // The nickname is generated by PlayerNameGenerator on each call; request code 2173.
        HashMap<String, Object> params = Mobile.getRegisterMap(phoneNumber, password,
                PlayerNameGenerator.generatePlayerName(), code);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfoOnServer(params, 2173, 1)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getLoading().setValue(true);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        getLoading().setValue(false);
                    }
                })
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onResultError(@Nullable ApiException exception) {
                // A 500 result goes to errorMessage for the screen to show and skips the default
                // handling; any other code falls through to super.
                if (exception.getCode() == 500) {
                    getErrorMessage().setValue(exception.getMessage());
                    return;
                }
                super.onResultError(exception);
            }

            @Override
            public void onNext(@NotNull JSONObject result) {
                // Every emitted result is handled as a registration success, with the same divide
                // id 1 and user type 3 as SMS login.
                saveDivideId(1);
                CommonData.saveUserWithType(result, phoneNumber, "", "", 3);
                handleLoginResult(result);

                // Saved in AccountDao only when a password was given, so one-key registrations,
                // which pass an empty one, are not stored there.
                if (!TextUtils.isEmpty(password)) {
                    AccountDao.saveAccount(result, phoneNumber, password, true, 1, "");
                }

                getLoginResult().setValue(new Resource<>(true));
            }
        });
    }

    /**
     * Request code 2307 with fileId as the third argument; any emitted value, whatever its
     * content, marks the code as sent.
     */
    public void requestSmsCode(int smsServiceId, @NotNull String account, int fileId) {
        HashMap<String, Object> params = Mobile.getSmsCodeMap(smsServiceId, account, "", "");
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetailOnServer(params, 2307, fileId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getLoading().setValue(true);
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() {
                        getLoading().setValue(false);
                    }
                })).subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onNext(@NotNull Object o) {
                getSendCodeResult().setValue(new Resource<>(true));
            }
        });
    }

    @NotNull
    public MutableLiveData<Resource<Boolean>> getSendCodeResult() {
        return sendCodeResult;
    }

    public void setSendCodeResult(@NotNull MutableLiveData<Resource<Boolean>> sendCodeResult) {
        this.sendCodeResult = sendCodeResult;
    }

    public void saveDivideId(int divideId) {
        Logger3.i("divideId: " + divideId + ", savedDivideId: " + AppConfig.getDivideType());
        // Writes to AppConfig only when the value changes; the log line above shows both the new
        // and the stored value.
        if (divideId != AppConfig.getDivideType()) {
            AppConfig.setDivideType(divideId);
        }
    }

    /**
     * Saves the user twice, into CommonData and into AccountDao. The account is flagged as a phone
     * login when ValidationUtils recognizes upassport as a phone number.
     */
    private void persistLoginInfo(@NotNull JSONObject result, String upassport, String upass, String openid, int divideId) {
        CommonData.saveUser(result, upassport, upass, openid);
        AccountDao.saveAccount(result, upassport, upass, ValidationUtils.isPhoneNumber(upassport), divideId, openid);
    }

}
