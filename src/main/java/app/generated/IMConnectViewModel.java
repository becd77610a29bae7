package app.generated;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.UserSession;

import com.welvidor.ivp.core.api.model.AudioAliasResponse;
import com.welvidor.ivp.core.api.model.IMTokenResponse;
import com.welvidor.ivp.core.data.AliasInfo;
import com.welvidor.ivp.core.data.User;

import base.CommonData;

import im.ImSdkSetup;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import app.core.AppLogger;
import app.core.SharedPrefs;
import app.core.ToastUtil;

import app.stats.StatReporter;

import app.api.AudioApi;
import app.api.ShowApi;
import http.ApiFactory;
import http.RtHttpClient;
import app.net.mapper.ResponseDataMapper;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import app.alias.AliasStore;

public class IMConnectViewModel extends ViewModel {
    public int retryCount;
    public MutableLiveData<Boolean> connectedMutable;
    @NotNull
    public LiveData<Boolean> connectedLiveData;
    public final MutableLiveData<Boolean> shieldMutable;

    public final void setTokenLiveData(@NotNull LiveData<String> tokenLiveData) {
        Intrinsics.checkNotNullParameter(tokenLiveData, "<set-?>");
        this.tokenLiveData = tokenLiveData;
    }

    public final void setAuthLiveData(@NotNull LiveData<Boolean> authLiveData) {
        Intrinsics.checkNotNullParameter(authLiveData, "<set-?>");
        this.authLiveData = authLiveData;
    }

    public final void setConnectedLiveData(@NotNull LiveData<Boolean> connectedLiveData) {
        Intrinsics.checkNotNullParameter(connectedLiveData, "<set-?>");
        this.connectedLiveData = connectedLiveData;
    }
    @NotNull
    public final LiveData<Boolean> shieldLiveData;
    public final MutableLiveData<Integer> unreadCountMutable;
    @NotNull
    public final LiveData<Integer> unreadCountLiveData;
    public MutableLiveData<String> tokenMutable;
    @NotNull
    public LiveData<String> tokenLiveData;
    public MutableLiveData<Boolean> authMutable;
    @NotNull
    public LiveData<Boolean> authLiveData;

    public final LiveData<Boolean> getConnectedLiveData() {
        return this.connectedLiveData;
    }

    public final LiveData<Boolean> getShieldLiveData() {
        return this.shieldLiveData;
    }

    public final LiveData<Integer> getUnreadCountLiveData() {
        return this.unreadCountLiveData;
    }

    public final LiveData<String> getTokenLiveData() {
        return this.tokenLiveData;
    }

    public final LiveData<Boolean> getAuthLiveData() {
        return this.authLiveData;
    }

    public final void refreshUnreadCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer count) {
                MutableLiveData unreadMutable = IMConnectViewModel.getUnreadMutable(IMConnectViewModel.this);
                Integer unread;
                if (count == null) {
                    unread = 0;
                } else {
                    unread = count;
                }

                unreadMutable.setValue(unread);
            }

            @Override
            public void onError(@Nullable RongIMClient.ErrorCode errorCode) {
                IMConnectViewModel.getUnreadMutable(IMConnectViewModel.this).setValue(0);
            }
        });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        AppLogger.i("onCleared");
    }

    public final void startConnection() {
        this.retryCount = 0;
        if (Intrinsics.areEqual((Boolean) this.connectedLiveData.getValue(), Boolean.TRUE)) {
            this.shieldMutable.setValue(true);
        } else {
            User user = UserSession.getUser();
            Intrinsics.checkNotNullExpressionValue(user, "UserDao.getUser()");
            if (user.getIsAuthenticated() == 1 && AliasStore.INSTANCE.getAlias() == null) {
                this.authMutable.setValue(true);
            } else {
                ToastUtil.show("正在加载");
                this.connectOrFetchToken();
            }
        }

    }

    public final void clearShield() {
        this.shieldMutable.setValue(false);
    }

    public final void fetchImToken() {
        if (this.retryCount >= 3) {
            return;
        }
        ApiFactory.imApi().getImToken().subscribe(new ErrorHandlingObserver<IMTokenResponse>() {
            @Override
            public void onNext(@NotNull IMTokenResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                int result = response.getResult();
                byte noRank = 1;
                switch (result) {
                    case 0:
                        String rongToken = response.getRongToken();
                        UserSession.updateRongIMToken(rongToken);
                        IMConnectViewModel.this.connectRongIm(rongToken);
                        SharedPrefs.getDefault().put("im_pay", response.getPayType());
                        SharedPrefs prefs = SharedPrefs.getDefault();
                        if (response.getNoRecord() != 1) {
                            noRank = 0;
                        }

                        prefs.put("im_no_rank", noRank == 1 ? true : false);
                        break;
                    case 1:
                        AppLogger.e("IM 测试帐号已满！！ " + UserSession.getUidOrDefault());
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }
        });
    }

    public final void fetchConnectionKey() {
        User user = UserSession.getUser();
        Intrinsics.checkNotNullExpressionValue(user, "UserDao.getUser()");
        if (user.getIsAuthenticated() == 1) {
            this.fetchAudioAlias();
        } else {
            this.fetchImKey();
        }

    }

    public static final void connectWithToken(IMConnectViewModel $this$connectWithToken, String token) {
        $this$connectWithToken.connectRongIm(token);
    }

    public static final int getRetryCount(IMConnectViewModel $this$retryCount) {
        return $this$retryCount.retryCount;
    }

    public static final MutableLiveData getConnectedMutable(IMConnectViewModel $this$connectedMutable) {
        return $this$connectedMutable.connectedMutable;
    }

    public static final MutableLiveData getTokenMutable(IMConnectViewModel $this$tokenMutable) {
        return $this$tokenMutable.tokenMutable;
    }

    public static final MutableLiveData getUnreadMutable(IMConnectViewModel $this$unreadMutable) {
        return $this$unreadMutable.unreadCountMutable;
    }

    public static final void setRetryCount(IMConnectViewModel $this$retryCount, int retryCount) {
        $this$retryCount.retryCount = retryCount;
    }

    public static final void setConnectedMutable(IMConnectViewModel $this$connectedMutable, MutableLiveData liveData) {
        $this$connectedMutable.connectedMutable = liveData;
    }

    public static final void setTokenMutable(IMConnectViewModel $this$tokenMutable, MutableLiveData liveData) {
        $this$tokenMutable.tokenMutable = liveData;
    }

    // Falls back to an empty token when the default-argument bit is set.
    public static void connectRongIm$default(IMConnectViewModel viewModel, String token, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: connectRongIm");
        } else {
            if ((mask & 1) != 0) {
                token = "";
            }

            viewModel.connectRongIm(token);
        }
    }

    @MainThread
    private final void connectRongIm(String requestedToken) {
        AppLogger.i("RongIM connecting...");
        String resolvedToken = requestedToken;
        if (((CharSequence)requestedToken).length() == 0) {
            resolvedToken = UserSession.getRongIMToken2();
        }

        // the IM address stored by now (the start stores the server's addresses after the application's init)
        ImSdkSetup.prepare();
        RongIMClient.connect(resolvedToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(@Nullable RongIMClient.DatabaseOpenStatus code) {
                AppLogger.i("RongIM OnDatabaseOpened: " + code);
            }

            @Override
            public void onSuccess(@NotNull String userId) {
                Intrinsics.checkNotNullParameter(userId, "userId");
                AppLogger.i("RongIM user " + userId + " connect success");
                IMConnectViewModel.getConnectedMutable(IMConnectViewModel.this).setValue(true);
                IMConnectViewModel.this.refreshUnreadCount();
            }

            @Override
            public void onError(@NotNull RongIMClient.ConnectionErrorCode errorCode) {
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                AppLogger.e("RongIM onError: " + errorCode);
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    IMConnectViewModel.getConnectedMutable(IMConnectViewModel.this).setValue(true);
                } else {
                    if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                        AppLogger.e("RongIM, token incorrect");
                        if (IMConnectViewModel.getRetryCount(IMConnectViewModel.this) >= 2) {
                            StatReporter.onEvent("rim_connect_error", "token incorrect");
                        }
                    } else if (IMConnectViewModel.getRetryCount(IMConnectViewModel.this) >= 2) {
                        StatReporter.onEvent("rim_connect_error", errorCode.toString());
                    }

                    IMConnectViewModel.this.fetchImToken();
                    IMConnectViewModel viewModel = IMConnectViewModel.this;
                    IMConnectViewModel.setRetryCount(viewModel, IMConnectViewModel.getRetryCount(viewModel) + 1);
                }

            }
        });
    }

    private final void connectOrFetchToken() {
        if (this.hasCachedToken()) {
            connectRongIm$default(this, (String)null, 1, (Object)null);
        } else {
            this.fetchImToken();
        }

    }

    private final boolean hasCachedToken() {
        String token = UserSession.getRongIMToken2();
        AppLogger.i("RongIM check token");
        return (CharSequence)token != null && ((CharSequence)token).length() != 0;
    }

    private final void fetchAudioAlias() {
        HashMap<String, Object> map = new HashMap<>();
        AudioApi audioApi = ApiFactory.defaultApi();
        RequestBody body = ApiFactory.toJsonBody(map);
        Intrinsics.checkNotNullExpressionValue(body, "NetManager.toAudioBody(map)");
        audioApi.getAlias(body).flatMap(new ResponseDataMapper<>()).subscribe(new ErrorHandlingObserver<AudioAliasResponse>() {
            @Override
            public void onNext(@NotNull AudioAliasResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                String token = response.getToken();
                if (token == null) {
                    AppLogger.e("尚未创建马甲！");
                } else {
                    UserSession.updateImToken(token);
                    // kept before the token is handed on: its observer connects only once the alias is kept (startConnection)
                    AliasInfo info = AliasStore.INSTANCE.fromResponse(response);
                    AliasStore.INSTANCE.save(info);
                    IMConnectViewModel.getTokenMutable(IMConnectViewModel.this).setValue(token);
                }

            }
        });
    }

    private final void fetchImKey() {
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(RequestParams.getCommonParams(), 2349)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }

            @Override
            public void onNext(@NotNull JSONObject data) {
                Intrinsics.checkNotNullParameter(data, "data");
                String imKey = data.optString("imKey");
                UserSession.updateImToken(imKey);
                MutableLiveData tokenMutable = IMConnectViewModel.getTokenMutable(IMConnectViewModel.this);
                Intrinsics.checkNotNullExpressionValue(imKey, "imKey");
                tokenMutable.setValue(imKey);
                CommonData.saveRimIsOpen(data.optInt("rimIsOpen") == 1);
            }
        });
    }

    public final void resetConnected() {
        connectedMutable.setValue(false);
    }

    public IMConnectViewModel() {
        this.connectedLiveData = this.connectedMutable = new MutableLiveData();
        this.shieldMutable = new MutableLiveData();
        this.shieldLiveData = this.shieldMutable;
        this.unreadCountMutable = new MutableLiveData();
        this.unreadCountLiveData = this.unreadCountMutable;
        this.tokenLiveData = tokenMutable = new MutableLiveData();
        this.authLiveData = authMutable = new MutableLiveData();
    }
}
