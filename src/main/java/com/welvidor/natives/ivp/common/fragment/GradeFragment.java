/*
 * Shows a page with a recharge hint, a list of per-level values and a recharge button. newInstance
 * stores the room id, level list, gold amount and next level in arguments, and onAttach copies
 * them into fields. initView builds the hint from them, fills the list through GradeChargeAdapter
 * and scrolls it near the next level. VipInfoSubscriber creates this as the first page of
 * FirstChargeDialogFragment.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.sdk.R;

import base.BaseFragment;
import app.util2.RechargeRouter;
import app.vip.GradeChargeAdapter;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class GradeFragment extends BaseFragment {

    @BindView(R.id.btn_first_charge)
    public Button   mBtnFirstCharge;
    @BindView(R.id.grade_charge_hint_tv)
    public TextView mTvHint;
    @BindView(R.id.first_charge_tab_two_list_view)
    public ListView mListView;

    public String                roomId;
    public ArrayList<Integer>    upgradePkgLevels;
    public int                   needRechargeGold;
    public int                   nextVip;

    public static GradeFragment newInstance(String roomId, ArrayList<Integer> upgradePkgLevels,
            int needRechargeGold, int nextVip) {
        GradeFragment fragment = new GradeFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putIntegerArrayList("vipUpgradePkgInfo", upgradePkgLevels);
        args.putInt("needRechargeGold", needRechargeGold);
        args.putInt("nextVip", nextVip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Html.fromHtml followed by toString keeps only plain text, so any markup in the string
        // resource is dropped before the parts are joined.
        String hint = Html.fromHtml(getString(R.string.imi_grade_charge_hint_text_prefix))
                .toString();
        // There are three cases. If nextVip is above 0 and the gold amount is nonzero, the amount
        // and level are appended, for example 300 and 4. If nextVip is 0 or less, the level-one
        // requirement text is appended. If nextVip is above 0 but the gold is 0, only the prefix
        // is shown.
        if (nextVip > 0 && needRechargeGold != 0) {
            hint += Html.fromHtml(getString(R.string.imi_grade_charge_hint_text_suffix,
                    String.valueOf(needRechargeGold),
                    String.valueOf(nextVip))).toString();
            mTvHint.setText(hint);
        } else if (nextVip <= 0) {
            hint += Html.fromHtml(getString(R.string.imi_vip_1_need_golds)).toString();
            mTvHint.setText(hint);
        } else {
            mTvHint.setText(hint);
        }

        GradeChargeAdapter adapter = new GradeChargeAdapter(context, upgradePkgLevels);
        mListView.setAdapter(adapter);
        // scroll near the next VIP level, never before the first row
        mListView.setSelection(Math.max(nextVip - 2, 0));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Missing arguments leave upgradePkgLevels null and the ints at 0.
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("roomId");
            upgradePkgLevels = args.getIntegerArrayList("vipUpgradePkgInfo");
            needRechargeGold = args.getInt("needRechargeGold");
            nextVip = args.getInt("nextVip");
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.ivp_pay_first_charge_tab_two_layout;
    }

    /**
     * Inside RoomLayoutInitActivity, recharge starts through the activity with the value 61 and
     * the enclosing dialog is closed. Elsewhere the router opens recharge for roomId with the same
     * value. The parent is cast to DialogFragment, so when present it must be one.
     */
    @OnClick(R.id.btn_first_charge)
    public void onViewClicked() {
        if (getActivity() != null && getActivity() instanceof RoomLayoutInitActivity) {
            ((RoomLayoutInitActivity) getActivity()).onRecharge(61);
            if (getParentFragment() != null) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        } else {
            RechargeRouter.navigateToRecharge(roomId, 61);
        }
    }
}
