/*
 * Shows a package-claim page. The claim button's text and enabled state, and the highlighted tier,
 * come from five values that newInstance stores in arguments. onAttach copies these into fields
 * before initView reads them. Tapping the claim button sends request 1102 for the stored package
 * id. On success the page switches itself to the claimed state without refetching, shows a toast
 * naming the tier and sets a preference flag. Tapping the recharge button passes the room id to
 * the recharge router.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;
import api2.RequestParams;
import app.api.ShowApi;
import app.core.SharedPrefs;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.util2.RechargeRouter;
import http.RtHttpClient;

import java.util.HashMap;

import org.json.JSONObject;

public class FirstFragment extends BaseFragment {

    @BindView(R.id.new_king_layou)
    public RelativeLayout mRlNewKing;
    @BindView(R.id.super_king)
    public TextView      mTvSuperKing;
    @BindView(R.id.supremacy_king)
    public TextView      mTvSupremacyKing;
    @BindView(R.id.gain_gift_pkg_btn)
    public Button        mBtnGain;

    /**
     * Set only in initView, when hasRecharged is 1 and pkgCode is 1, 2 or 3. In every other case
     * it is still null when the claim toast is formatted.
     */
    public String kingName;
    public String roomId;
    public int pkgCode;
    public int hasRecharged;
    public int pkgStatus;
    public int pkgId;

    public static FirstFragment newInstance(String roomId, int pkgCode, int hasRecharged, int pkgStatus, int pkgId) {
        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("firstRechargePkgCode", pkgCode);
        args.putInt("hasRecharged", hasRecharged);
        args.putInt("firstRechargePkgStatus", pkgStatus);
        args.putInt("firstRechargePkgId", pkgId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Button state follows pkgStatus. A value of -1 shows the not-complete text and disables the
     * button; 0 shows the claim text and enables it; any other value shows the claimed text and
     * disables it. Example: pkgStatus 0, hasRecharged 1 and pkgCode 2 give an enabled button and a
     * selected super-king label.
     */
    @Override
    public void initView() {
        super.initView();
        if (pkgStatus == -1) {
            mBtnGain.setText(getString(R.string.imi_festival_not_complete));
            mBtnGain.setEnabled(false);
        } else if (pkgStatus == 0) {
            mBtnGain.setText(getString(R.string.imi_festival_obtain_benefit));
            mBtnGain.setEnabled(true);
        } else {
            mBtnGain.setText(getString(R.string.imi_festival_obtained_benefit));
            mBtnGain.setEnabled(false);
        }
        // Highlighting needs both a recharge and a known code. Codes outside 1 to 3 select nothing
        // and leave kingName null.
        if (hasRecharged == 1) {
            switch (pkgCode) {
                case 1:
                    mRlNewKing.setSelected(true);
                    kingName = getString(R.string.imi_new_king);
                    break;
                case 2:
                    mTvSuperKing.setSelected(true);
                    kingName = getString(R.string.imi_super_king);
                    break;
                case 3:
                    mTvSupremacyKing.setSelected(true);
                    kingName = getString(R.string.imi_supremacy_king);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments every int stays 0, which initView shows as an enabled claim button and
        // no highlighted tier.
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("roomId");
            pkgCode = args.getInt("firstRechargePkgCode");
            hasRecharged = args.getInt("hasRecharged");
            pkgStatus = args.getInt("firstRechargePkgStatus");
            pkgId = args.getInt("firstRechargePkgId");
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_pay_first_charge_tab_one_layout;
    }

    @OnClick({R.id.gain_gift_pkg_btn, R.id.btn_first_charge})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.gain_gift_pkg_btn) {
            // The claim request carries the current uid and the package id taken from the
            // arguments.
            HashMap<String, Object> params = RequestParams.gainGiftPkg(getUid2(), pkgId);
            RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 1102)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                    .subscribe(new ErrorHandlingObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject json) {
                            mRlNewKing.setSelected(false);
                            mTvSuperKing.setSelected(false);
                            mTvSupremacyKing.setSelected(false);
                            mBtnGain.setEnabled(false);
                            mBtnGain.setText(getString(R.string.imi_festival_obtained_benefit));
                            ToastUtil.show(getString(R.string.imi_gain_gift_pkg_result_hint, kingName));
                            SharedPrefs.getDefault().put("shakeVipPkg", Boolean.TRUE);
                        }
                    });
        } else if (id == R.id.btn_first_charge) {
            // Opens recharge for this room with the fixed value 61, the same value GradeFragment
            // uses.
            RechargeRouter.navigateToRecharge(roomId, 61);
        }
    }
}
