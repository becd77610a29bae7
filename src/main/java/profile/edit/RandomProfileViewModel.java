/*
 * Fetches a random avatar and a random nickname for the profile and submits the uid, exposing the
 * results through LiveData for a screen to observe. Each request sends a body built from the uid
 * map and passes the response through ResponseCodeMapper. The fetched value is then stored in
 * UserSession and in the matching LiveData. submitUid also drives the inherited loading flag and
 * sets submitSuccess when it succeeds, and errors are left to ErrorHandlingObserver.
 */
package profile.edit;

import com.welvidor.natives.ivp.common.bean.response.RandomAvatarResponse;
import com.welvidor.natives.ivp.common.bean.response.RandomNickResponse;

import api2.RequestParams;
import app.login.LoginViewModel;
import app.net.mapper.ResponseCodeMapper;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import http.ApiFactory;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RandomProfileViewModel extends LoginViewModel {

    /**
     * This field can be replaced through setNickname, and observers of the old instance stop
     * receiving values after a swap.
     */
    @NotNull
    public MutableLiveData<String> nickname = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<String> avatarUrl = new MutableLiveData<>();
    @NotNull
    public final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<String> getAvatarUrl() {
        return avatarUrl;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSubmitSuccess() {
        return submitSuccess;
    }

    @NotNull
    public final MutableLiveData<String> getNickname() {
        return nickname;
    }

    public final void setNickname(@NotNull MutableLiveData<String> nickname) {
        // The Kotlin intrinsic throws when given null, which keeps the field non-null.
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setAvatarUrl(@NotNull MutableLiveData<String> avatarUrl) {
        Intrinsics.checkNotNullParameter(avatarUrl, "<set-?>");
        this.avatarUrl = avatarUrl;
    }


    public final void submitUid() {
        //提交数据
        ApiFactory.getSecureApi()
                .postOpenEmpty(2429, ApiFactory.buildRequestBody(RequestParams.getUidMap()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable it) {
                        // Loading is set to true on subscription and cleared when the request
                        // stream ends, whether it succeeded or failed.
                        getLoading().setValue(true);
                    }
                })
                .doOnTerminate((Action) (new Action() {
                    public final void run() {
                        getLoading().setValue(false);
                    }
                }))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(@NotNull Object response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        // The response body is not read; any response that reaches onNext counts
                        // as success.
                        getSubmitSuccess().setValue(true);
                    }
                });

    }

    /**
     * 获取随机头像
     */
    public final void fetchRandomAvatar() {
        int apiId = 2431;
        ApiFactory.getSecureApi()
                .getRandomAvatar(apiId, ApiFactory.buildRequestBody(RequestParams.getUidMap()))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<RandomAvatarResponse>() {
                    @Override
                    public void onNext(@NotNull RandomAvatarResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        // The session is updated before the LiveData, so an observer reacting to
                        // the new URL already finds it in UserSession.
                        UserSession.updateAvatarUrl(response.getAvatarUrl());
                        getAvatarUrl().setValue(response.getAvatarUrl());
                    }
                });
    }

    /**
     * 请求随机昵称 API
     */
    public final void fetchRandomNickname() {
        int apiId = 2428;
        ApiFactory.getSecureApi()
                .getRandomNick(apiId, ApiFactory.buildRequestBody(RequestParams.getUidMap()))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<RandomNickResponse>() {
                    @Override
                    public void onNext(@NotNull RandomNickResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");

                        // Same order as for the avatar: the session first, then the observers.
                        UserSession.updateNickName(response.getNickname());
                        getNickname().setValue(response.getNickname());
                    }
                });
    }
}
