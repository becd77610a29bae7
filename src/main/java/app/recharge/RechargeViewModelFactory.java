/*
 * Builds the recharge view model from the resources, WeChat API and Alipay task given at
 * construction, so all three must exist before the model is requested.
 */
package app.recharge;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.welvidor.natives.ivp.common.pay.RechargeViewModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RechargeViewModelFactory implements ViewModelProvider.Factory {
    public final Resources resources;
    public final IWXAPI wxApi;
    public final PayTask aliPayTask;

    public RechargeViewModelFactory(@NotNull Resources resources, @NotNull IWXAPI wxApi, @NotNull PayTask aliPayTask) {
        this.resources = resources;
        this.wxApi = wxApi;
        this.aliPayTask = aliPayTask;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // Only the exact RechargeViewModel class is accepted; a subclass or any other class
        // throws. This check is what makes the unchecked cast below match the requested type.
        if (!Intrinsics.areEqual(modelClass, RechargeViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new RechargeViewModel(resources, wxApi, aliPayTask);
    }
}
