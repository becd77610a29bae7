/*
 * Shows a centered dialog built from a ReturnEvent: a description text, a horizontal list of
 * prizes, and one button that closes it. newInstance stores the event in the arguments bundle,
 * onAttach reads it back into the event field, and initView fills the views from it.
 * beforeCreateView sets up the window before any content is added.
 */
package com.welvidor.natives.ivp.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.event.ReturnEvent;

import base.BaseDialogFragment;

import ui.ReturnPrizeAdapter;

import app.base.BaseListAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ReturnDialogFragment extends BaseDialogFragment {

    public static final String ARG_RETURN_EVENT_KEY = "ARG_RETURN_EVENT";

    @BindView(R.id.tv_return_level_detail)
    public TextView mTvLevelDetail;
    @BindView(R.id.rl_return_prize)
    public RecyclerView mRecyclerView;

    public ReturnEvent event;

    /**
     * Passing the event through arguments, not a field, lets it be read again when the system
     * recreates the fragment.
     */
    public static ReturnDialogFragment newInstance(ReturnEvent event) {
        ReturnDialogFragment fragment = new ReturnDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_RETURN_EVENT_KEY, event);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Without an event, the views stay empty and UserSession.clearReturnInfo is not called.
        if (event == null) {
            return;
        }
        UserSession.clearReturnInfo();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The adapter starts empty and is attached first; addAll then supplies the prizes from the
        // event.
        BaseListAdapter<ReturnEvent.ReturnPrizeBean> adapter = new ReturnPrizeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        mTvLevelDetail.setText(event.getReturnDesc());
        adapter.addAll(event.getReturnPrizeList());
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        // Android requires requestWindowFeature before the dialog's content is set, so this must
        // run before the view is created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.imi_translucent)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_return;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            event = args.getParcelable(ARG_RETURN_EVENT_KEY);
        }
    }

    @OnClick(R.id.btn_return)
    public void onViewClicked() {
        dismiss();
    }
}
