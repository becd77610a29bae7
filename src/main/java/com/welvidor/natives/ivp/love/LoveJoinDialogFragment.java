/*
 * A dialog that shows a formatted gift value and a description, and closes on either the close
 * icon or the join button; the join button also notifies an optional JoinListener. newInstance
 * stores the gift value in the arguments, onAttach reads it back into giftValue, and initView
 * formats it into the text.
 */
package com.welvidor.natives.ivp.love;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class LoveJoinDialogFragment extends BaseDialogFragment {

    public int giftValue;
    public JoinListener joinListener;

    public static LoveJoinDialogFragment newInstance(int giftValue) {
        LoveJoinDialogFragment fragment = new LoveJoinDialogFragment();
        Bundle args = new Bundle();
        args.putInt("giftValue", giftValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_love_join;
    }

    @Override
    public void initView() {
        super.initView();
        // Both format strings are parsed as HTML so markup in the resources is rendered; the
        // description uses a fixed constant rather than giftValue.
        mTvGiftValue.setText(Html.fromHtml(String.format(getString(R.string.love_join_gift_format), giftValue)));
        mTvGiftDesc.setText(Html.fromHtml(String.format(getString(R.string.love_join_desc_format), 8000)));
    }

    @OnClick({R2.id.iv_love_join_close, R2.id.btn_love_join})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_love_join_close) {
            dismiss();
        } else if (id == R.id.btn_love_join) {
            // The dialog is dismissed before the listener runs; with no listener set, the join
            // button only closes the dialog.
            dismiss();
            if (joinListener != null) {
                joinListener.onJoin();
            }
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments set, giftValue keeps its default of 0.
            giftValue = arguments.getInt("giftValue");
        }
    }

    public void setJoinListener(JoinListener listener) {
        joinListener = listener;
    }

    @BindView(R2.id.tv_love_join_gift_value)
    public TextView mTvGiftValue;
    @BindView(R2.id.tv_love_join_gift_desc)
    public TextView mTvGiftDesc;

    public interface JoinListener {
        void onJoin();
    }
}
