/*
 * Base for recharge screens. On create it builds the WeChat API and an Alipay task, passes them
 * with the resources to a view model made by the factory, and observes the model's success and
 * blocked flags. A success sets the activity result to OK; a block shows the teenager-mode dialog.
 * The WeChat API is detached on destroy, which needs onCreate to have run first.
 */
package app.recharge;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.util2.DialogUtils;

import base.AppConstants;
import base.BaseActivity;

import com.alipay.sdk.app.PayTask;
import com.welvidor.natives.ivp.common.pay.RechargeViewModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RechargeBaseActivity extends BaseActivity {

    /**
     * Maps view ids to found views. It is created on the first lookup and emptied by the clear
     * method.
     */
    public HashMap _$_findViewCache;
    public IWXAPI wxApi;

    @NotNull
    public RechargeViewModel rechargeViewModel;

    @NotNull
    public final RechargeViewModel getRechargeViewModel() {
        return rechargeViewModel;
    }

    public final void setRechargeViewModel(@NotNull RechargeViewModel rechargeViewModel) {
        this.rechargeViewModel = rechargeViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view model because the factory takes it as a constructor argument.
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.getWxAppId());
        PayTask aliPayTask = new PayTask(this);
        Resources resources = this.getResources();
        setRechargeViewModel(new RechargeViewModelFactory(resources, wxApi, aliPayTask).create(RechargeViewModel.class));
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        getRechargeViewModel().getPaySuccess().observe(this, success -> {
            if (success) {
                // The flag is then reset so a later emission or re-observation does not report
                // success twice.
                setResult(RESULT_OK);
                getRechargeViewModel().resetPaySuccess();
            }
        });
        getRechargeViewModel().getRechargeBlocked().observe(this, teenagerMode -> {
            if (teenagerMode) {
                DialogUtils.showTeenagerModeDialog(mContext, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        wxApi.detach();
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Looks up a view once and reuses it afterwards. A null result is stored too, but get returns
     * null again, so the next call repeats the search.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }
}
