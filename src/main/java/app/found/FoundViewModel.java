/*
 * Holds the buyu state for the discover screen in two LiveData values, the BuyuInfo and a
 * visibility flag, and answers the other tiles' visibility checks from the session, stored
 * switches and preferences. loadBuyu either posts a request for the current uid or marks buyu
 * hidden at once. A successful reply stores the info and then derives the flag from it, and a
 * failed one hides the tile. The int getters return 0 or 8, the View.VISIBLE and View.GONE values
 * the layout uses.
 */
package app.found;

import androidx.lifecycle.LiveData;

import app.api.OpenApi;
import app.core.SharedPrefs;
import app.core.Logger3;
import app.net.mapper.ObjectToJsonMapper;
import app.net.mapper.ResponseCodeMapper;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;

import api2.RequestParams;

import base.CommonData;

import com.welvidor.ivp.core.data.User;

import http.ApiFactory;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FoundViewModel extends ViewModel {
    public final MutableLiveData<BuyuInfo> buyuInfoData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> buyuVisible = new MutableLiveData<>();

    private final void requestBuyuInfo() {
        RequestBody body = RequestParams.buildBuyuBody(UserSession.getUidOrDefault());
        OpenApi api = ApiFactory.getSecureApi();
        Intrinsics.checkNotNullExpressionValue(body, "body");
        // The reply is first passed through the response-code mapper and then turned into JSON
        // before it reaches the observer.
        api.postOpenNull(2363, body).flatMap((new ResponseCodeMapper<>()))
                .map(new ObjectToJsonMapper())
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(@NotNull JSONObject t) {
                        Intrinsics.checkNotNullParameter(t, "data");
                        // optString gives "" for a missing key, so an incomplete reply yields
                        // empty strings, which updateBuyuVisible treats as hidden; the url is
                        // always stored as "".
                        String token = t.optString("token");
                        String h5 = t.optString("h5Url");
                        FoundViewModel.getBuyuInfoDataOf(FoundViewModel.this).setValue(new BuyuInfo(token, "", h5));
                        // Runs after the info is set, because updateBuyuVisible reads the info
                        // back from the LiveData.
                        FoundViewModel.this.updateBuyuVisible();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        FoundViewModel.getBuyuVisibleOf(FoundViewModel.this).setValue(false);
                    }
                });
    }

    private final boolean isAuthenticated() {
        User user = UserSession.getUser();
        Intrinsics.checkNotNullExpressionValue(user, "getUser()");
        return user.getIsAuthenticated() == 1;
    }

    public final void loadBuyu() {
        if (UserSession.getUidOrDefault() > 0) {
            this.requestBuyuInfo();
        } else {
            this.buyuVisible.setValue(false);
        }

    }

    /**
     * Visible only when info exists and both its token and h5Url are non-empty. For example, token
     * "abc" with an empty h5Url gives false.
     */
    public final void updateBuyuVisible() {
        BuyuInfo info = this.getBuyuInfo().getValue();
        boolean visible;
        if (info != null && info.getToken().length() > 0 && info.getH5Url().length() > 0) {
            visible = true;
        } else {
            visible = false;
        }

        if (visible) {
            this.buyuVisible.setValue(true);
        } else {
            this.buyuVisible.setValue(false);
        }

    }

    @NotNull
    public final LiveData<Boolean> getBuyuVisibleData() {
        return this.buyuVisible;
    }

    @NotNull
    public final LiveData<BuyuInfo> getBuyuInfo() {
        return this.buyuInfoData;
    }

    public final int getHiddenVisibility() {
        return 8;
    }

    public final boolean isNorsatiaOpen() {
        boolean isOpen = CommonData.getNorsatiaSwitch();
        Logger3.info("norsatia open: " + isOpen);
        // Open only when the stored switch is on and the current user is not authenticated, so an
        // authenticated user never sees this tile.
        return isOpen && !this.isAuthenticated();
    }

    public final int getMemberDayVisibility() {
        return SharedPrefs.getDefault().getBoolean("member_day") ? 0 : 8;
    }

    public final int getVideoVisibility() {
        User user = UserSession.getUser();
        Intrinsics.checkNotNullExpressionValue(user, "getUser()");
        boolean authenticated;
        if (user.getIsAuthenticated() == 1) {
            authenticated = true;
        } else {
            authenticated = false;
        }

        return authenticated ? 0 : 8;
    }

    public final boolean hasBindMobile() {
        // A null or zero-length number counts as not bound.
        CharSequence mobile = UserSession.getMobileNo2();
        boolean empty;
        if (mobile != null && mobile.length() != 0) {
            empty = false;
        } else {
            empty = true;
        }

        return !empty;
    }

    public static final MutableLiveData getBuyuVisibleOf(FoundViewModel viewModel) {
        return viewModel.buyuVisible;
    }

    public static final MutableLiveData getBuyuInfoDataOf(FoundViewModel viewModel) {
        return viewModel.buyuInfoData;
    }
}
