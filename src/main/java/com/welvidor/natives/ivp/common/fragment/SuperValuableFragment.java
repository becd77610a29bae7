/*
 * Shows a list of buyable VIP packages with a hint about the next VIP level and a recharge button.
 * newInstance packs the room id, both package lists, the next VIP level and the saved gold into
 * arguments. onAttach copies them into fields, and initView later feeds them to a
 * ValuableChargeAdapter, builds the hint and scrolls the list. The button either asks a hosting
 * RoomLayoutInitActivity to recharge and closes the parent dialog, or routes to recharge by room
 * id.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseFragment;

import app.vip.ValuableChargeAdapter;

import java.util.ArrayList;

import base.BaseDialogFragment;

import app.util2.RechargeRouter;

public class SuperValuableFragment extends BaseFragment {

    @BindView(R2.id.grade_charge_hint_tv)
    public TextView mTvHint;
    @BindView(R2.id.first_charge_tab_three_list_view)
    public ListView mListView;

    public String roomId;
    public ArrayList<VipCanBuyPkg> vipCanBuyPkgs;
    public ArrayList<Integer> vipCanBuyPkgInfos;
    public int nextVip;
    public int saveVipGold;

    /**
     * onAttach reads the arguments back under the same keys, so a key renamed here must be renamed
     * there too.
     */
    public static SuperValuableFragment newInstance(String roomId, ArrayList<VipCanBuyPkg> vipCanBuyPkgs,
                                                    ArrayList<Integer> vipCanBuyPkgInfo,
                                                    int nextVip, int saveVip) {
        SuperValuableFragment superValuableFragment = new SuperValuableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putParcelableArrayList("vipCanBuyPkgList", vipCanBuyPkgs);
        bundle.putIntegerArrayList("vipCanBuyPkgInfo", vipCanBuyPkgInfo);
        bundle.putInt("nextVip", nextVip);
        bundle.putInt("saveVipGold", saveVip);
        superValuableFragment.setArguments(bundle);
        return superValuableFragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_pay_first_charge_tab_three_layout;
    }

    @Override
    public void initView() {
        super.initView();

        ValuableChargeAdapter valuableChargeAdapter = new ValuableChargeAdapter();
        // This local shadows the field and is one lower, so a field value of 3 gives 2 to the
        // adapter and to the hint checks below.
        int nextVip = this.nextVip - 1;
        valuableChargeAdapter.setData(context, vipCanBuyPkgInfos, vipCanBuyPkgs, nextVip);
        mListView.setAdapter(valuableChargeAdapter);

        String hint = Html.fromHtml(getString(R.string.imi_valuable_charge_hint_text_prefix)).toString();
        // The lowered level picks one of three cases. Above zero with saved gold appends the
        // suffix filled with saveVipGold. Zero or below (field 0 or 1) appends the VIP 1 text.
        // Above zero with no saved gold keeps the prefix only.
        if (nextVip > 0 && saveVipGold != 0) {
            hint = hint
                    + Html.fromHtml(getString(R.string.imi_valuable_charge_hint_text_suffix, String.valueOf(saveVipGold))).toString();
            mTvHint.setText(hint);
        } else if (nextVip <= 0) {
            hint = hint + Html.fromHtml(getString(R.string.imi_vip_1_need_golds)).toString();
            mTvHint.setText(hint);
        } else {
            mTvHint.setText(hint);
        }

        // The level is lowered once more and floored at zero, so a field of 3 selects row 1 and a
        // field of 1 or 0 selects row 0.
        nextVip = Math.max(nextVip - 1, 0);
        mListView.setSelection(nextVip);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Without arguments the fields keep null and zero, and initView passes those to the
        // adapter as they are.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            vipCanBuyPkgs = bundle.getParcelableArrayList("vipCanBuyPkgList");
            vipCanBuyPkgInfos = bundle.getIntegerArrayList("vipCanBuyPkgInfo");
            nextVip = bundle.getInt("nextVip");
            saveVipGold = bundle.getInt("saveVipGold");
        }
    }

    @OnClick(R2.id.btn_first_charge)
    public void onViewClicked() {
        if (getActivity() != null && getActivity() instanceof RoomLayoutInitActivity) {
            ((RoomLayoutInitActivity) getActivity()).onRecharge(61);
            if (getParentFragment() != null) {
                ((BaseDialogFragment) getParentFragment()).dismiss();
            }
        } else {
            RechargeRouter.navigateToRecharge(roomId, 61);
        }
    }
}
