/*
 * Shows a result dialog: a win picture with styled text containing the gold amount when the amount
 * is positive, or a lose picture with a fixed message otherwise. The amount travels through the
 * fragment arguments. newInstance stores it, onAttach reads it back, and initView picks the
 * branch. Tapping the bound view dismisses the dialog.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class GodDescentPrizeDialog extends BaseDialogFragment {

    public static final String GOLD_AMOUNT_KEY = "gold_amount";
    /**
     * Stays 0 until onAttach reads the arguments, and 0 leads to the losing branch.
     */
    public int goldAmount;

    @BindView(5323)
    public ImageView mIvBg;
    @BindView(6227)
    public TextView mTvDesc;

    public static GodDescentPrizeDialog newInstance(int goldAmount) {
        GodDescentPrizeDialog dialog = new GodDescentPrizeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(GOLD_AMOUNT_KEY, goldAmount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_god_descent_prize;
    }

    @Override
    public void initView() {
        super.initView();
        // Zero and negative amounts both take the losing branch.
        if (goldAmount > 0) {
            mIvBg.setImageResource(R.drawable.god_descent_win);
            mTvDesc.setText(buildPrizeText(goldAmount).create());
        } else {
            mIvBg.setImageResource(R.drawable.god_descent_lose);
            mTvDesc.setText("很遗憾\n神将没有看到你");
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goldAmount = bundle.getInt(GOLD_AMOUNT_KEY);
        }
    }

    @OnClick(5324)
    public void onViewClicked() {
        dismissDialog();
    }

    /**
     * Builds three spans: a fixed lead-in, the amount in #00ffff at size 17, and the unit in white
     * at size 14. Each color and size call styles the text appended just before it.
     */
    private SpanUtils buildPrizeText(int goldAmount) {
        return new SpanUtils().append("恭喜你被神将选中\n获得")
                .append(String.valueOf(goldAmount)).setForegroundColor(Color.parseColor("#00ffff")).setFontSize(17, true)
                .append("金豆").setForegroundColor(Color.WHITE).setFontSize(14, true);
    }
}
