/*
 * Holds the audio settings screen's state as LiveData and syncs it with the server. The
 * constructor pairs each public LiveData with a mutable twin and derives the disturbed, typeTwo
 * and visibility values from the raw mode through the three mappers. It then loads the current
 * config. The toggles read the current LiveData value, send the new setting, update the mutable
 * twin when the request succeeds, and revert or re-emit it when the request fails. The currency
 * flag is also saved to SharedPrefs under "audio_currency" plus the user id, both on load and on a
 * successful change.
 */
package app.audio.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.net.mapper.ResponseDataMapper;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;

import com.welvidor.ivp.core.api.model.AudioConfigResponse;
import com.welvidor.natives.ivp.common.http.ApiException;

import http.ApiFactory;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioSettingsViewModel extends ViewModel {
    /**
     * This is the same object as mutableMode. Its values 0, 1 and 2 drive the three mapped
     * LiveData.
     */
    public LiveData<Integer> mode;
    @NotNull
    public LiveData<Boolean> anonymous;
    @NotNull
    public LiveData<Boolean> typeTwo;
    @NotNull
    public LiveData<Integer> visibility;
    @NotNull
    public LiveData<Boolean> disturbed;
    public MutableLiveData<Boolean> mutableAnonymous;
    public MutableLiveData<Integer> mutableMode;
    public MutableLiveData<String> mutableToast;
    @NotNull
    public LiveData<String> toast;
    public MutableLiveData<Boolean> mutableCurrency;
    @NotNull
    public LiveData<Boolean> currency;

    public final void toggleAnonymous() {
        Boolean bool = this.anonymous.getValue();
        // A null value counts as off, so the first toggle before the config loads sends isOpen 1.
        this.updateSetting(!Boolean.TRUE.equals(bool), 2);
    }

    public final void toggleCurrency() {
        Boolean bool = this.currency.getValue();
        this.updateSetting(!Boolean.TRUE.equals(bool), 1);
    }

    /**
     * Type 1 is the currency setting and type 2 is the anonymous setting. isOpen is sent as 1 or
     * 0, and other types change no LiveData.
     */
    private final void updateSetting(final boolean isOpen, final int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("isOpen", isOpen ? 1 : 0);
        param.put("type", type);
        ApiFactory.defaultApi()
                .setUserDisturb(ApiFactory.toJsonBody(param))
                .flatMap(new ResponseDataMapper<>())
                .subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                int layout = type;
                if (layout == 1) {
                    // This restores the value the toggle started from. If that value was null,
                    // toggling sent true and the failure leaves false.
                    mutableCurrency.setValue(!isOpen);
                } else if (layout == 2) {
                    mutableAnonymous.setValue(!isOpen);
                }
            }

            @Override
            public void onNext(@NotNull Object t) {
                ToastUtil.show("设置成功");
                int layout = type;
                if (layout == 1) {
                    mutableCurrency.setValue(isOpen);
                    // The key is per user, such as "audio_currency42" for user 42.
                    SharedPrefs.getDefault()
                            .put("audio_currency" + UserSession.getUidOrDefault(), isOpen);
                } else if (layout == 2) {
                    mutableAnonymous.setValue(isOpen);
                }
            }

            @Override
            public void onResultError(@Nullable ApiException e) {
                if (e != null) {
                    int code = e.getCode();
                    // Only this result code shows the server's message through the toast LiveData,
                    // bypassing the default handling; any other code, or a null exception, goes to
                    // super.
                    if (code == 100021) {
                        mutableToast.setValue(e.getMessage());
                        return;
                    }
                }
                super.onResultError(e);
            }
        });
    }

    @NotNull
    public final LiveData<Boolean> getAnonymous() {
        return this.anonymous;
    }

    @NotNull
    public final LiveData<Boolean> getTypeTwo() {
        return this.typeTwo;
    }

    @NotNull
    public final LiveData<Integer> getVisibility() {
        return this.visibility;
    }

    @NotNull
    public final LiveData<Boolean> getDisturbed() {
        return this.disturbed;
    }

    @NotNull
    public final LiveData<String> getToast() {
        return this.toast;
    }

    @NotNull
    public final LiveData<Boolean> getCurrency() {
        return this.currency;
    }

    public final void setAnonymous(@NotNull LiveData<Boolean> anonymous) {
        this.anonymous = anonymous;
    }

    public final void setTypeTwo(@NotNull LiveData<Boolean> typeTwo) {
        this.typeTwo = typeTwo;
    }

    public final void setVisibility(@NotNull LiveData<Integer> visibility) {
        this.visibility = visibility;
    }

    public final void setDisturbed(@NotNull LiveData<Boolean> disturbed) {
        this.disturbed = disturbed;
    }

    public final void setToast(@NotNull LiveData<String> toast) {
        this.toast = toast;
    }

    public final void setCurrency(@NotNull LiveData<Boolean> currency) {
        this.currency = currency;
    }

    /**
     * Sends an empty JSON body. Both anonymous and useConch are true only when the value is
     * exactly 1.
     */
    private final void loadConfig() {
        HashMap<String, Object> param = new HashMap<>();
        ApiFactory.defaultApi()
                .getDisturbConfig(ApiFactory.toJsonBody(param))
                .flatMap(new ResponseDataMapper<>())
                .subscribe(new ErrorHandlingObserver<AudioConfigResponse>() {
                    @Override
                    public void onNext(@NotNull AudioConfigResponse response) {
                        // The raw mode drives disturbed, typeTwo and visibility through the
                        // mappers set up in the constructor.
                        mutableMode.setValue(response.getDisturb());
                        mutableAnonymous.setValue(response.getAnonymous() == 1);
                        boolean isUseConch = response.getUseConch() == 1;
                        mutableCurrency.setValue(isUseConch);
                        SharedPrefs.getDefault()
                                .put("audio_currency" + UserSession.getUidOrDefault(), isUseConch);
                    }
                });
    }

    public final void toggleDisturbed() {
        Boolean disturbedValue = this.disturbed.getValue();
        // disturbed is true for mode 1 or 2 and false for mode 0. So 1 or 2 sends 0, while 0, or a
        // value not loaded yet, sends 1. Turning it back on always goes to mode 1, not 2.
        boolean open;
        if (disturbedValue == null) {
            open = true;
        } else {
            boolean isDisturbed = disturbedValue.booleanValue();
            open = !isDisturbed;
        }

        byte enabled = 1;
        int isOpen;
        if (open) {
            isOpen = enabled;
        } else {
            isOpen = 0;
        }

        this.saveMode(isOpen);
    }

    public final void toggleTypeTwo() {
        Boolean typeTwoValue = this.typeTwo.getValue();
        // Mode 2 switches to 1 and any other mode, including 0, switches to 2, so this can also
        // turn on a disturbed mode that was 0.
        boolean isTypeTwo = typeTwoValue == null ? false : typeTwoValue.booleanValue();
        byte enabled = 1;
        int newMode;
        if (isTypeTwo) {
            newMode = enabled;
        } else {
            newMode = 2;
        }

        this.saveMode(newMode);
    }

    /**
     * The mode number itself is sent under the "isOpen" key; mode only changes once the server
     * accepts it.
     */
    private final void saveMode(final int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("isOpen", type);
        ApiFactory.defaultApi()
                .setDisturbOpen(ApiFactory.toJsonBody(param))
                .flatMap(new ResponseDataMapper<>())
                .subscribe(new ErrorHandlingObserver<Object>() {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                // mode and mutableMode are the same object, so this re-sets the current value.
                // setValue dispatches even an unchanged value, so the mapped values and their
                // observers refresh.
                mutableMode.setValue(mode.getValue());
            }

            @Override
            public void onNext(@NotNull Object t) {
                ToastUtil.show("设置成功");
                mutableMode.setValue(type);
            }
        });
    }

    /**
     * These static accessors read and write the mode and mutable fields of the instance passed in.
     */
    public static final LiveData access$getMode$p(AudioSettingsViewModel viewModel) {
        return viewModel.mode;
    }

    public static final void access$setMode$p(AudioSettingsViewModel viewModel, LiveData value) {
        viewModel.mode = value;
    }

    public static final MutableLiveData access$getMutableAnonymous$p(AudioSettingsViewModel viewModel) {
        return viewModel.mutableAnonymous;
    }

    public static final void access$setMutableAnonymous$p(
            AudioSettingsViewModel viewModel,
            MutableLiveData value
    ) {
        viewModel.mutableAnonymous = value;
    }

    public static final MutableLiveData access$getMutableMode$p(AudioSettingsViewModel viewModel) {
        return viewModel.mutableMode;
    }

    public static final void access$setMutableMode$p(
            AudioSettingsViewModel viewModel,
            MutableLiveData value
    ) {
        viewModel.mutableMode = value;
    }

    public static final MutableLiveData access$getMutableToast$p(AudioSettingsViewModel viewModel) {
        return viewModel.mutableToast;
    }

    public static final void access$setMutableToast$p(
            AudioSettingsViewModel viewModel,
            MutableLiveData value
    ) {
        viewModel.mutableToast = value;
    }

    public static final MutableLiveData access$getMutableCurrency$p(AudioSettingsViewModel viewModel) {
        return viewModel.mutableCurrency;
    }

    public static final void access$setMutableCurrency$p(
            AudioSettingsViewModel viewModel,
            MutableLiveData value
    ) {
        viewModel.mutableCurrency = value;
    }

    public AudioSettingsViewModel() {
        // The chained assignments make each public LiveData the same object as its mutable twin,
        // so setting the mutable field updates what observers see.
        this.mode = this.mutableMode = new MutableLiveData<>();
        this.anonymous = this.mutableAnonymous = new MutableLiveData<>();
        // mode must be assigned before these maps, since Transformations.map subscribes to it at
        // construction.
        this.disturbed = Transformations.map(this.mode, IsDisturbedMapper.INSTANCE);
        this.typeTwo = Transformations.map(this.mode, IsTypeTwoMapper.INSTANCE);
        this.visibility = Transformations.map(this.mode, VisibilityMapper.INSTANCE);
        this.toast = this.mutableToast = new MutableLiveData<>();
        this.currency = this.mutableCurrency = new MutableLiveData<>();
        // This runs last, so every mutable field is set before a response can write to it.
        this.loadConfig();
    }
}
