/*
 * Centered dialog that shows the anniversary completion list in a RecyclerView, with one button
 * that dismisses it. newInstance puts the item list in the argument Bundle as parcelables,
 * onAttach reads it back, and initView hands it to a fresh AnnualFinishAdapter that starts on an
 * empty list. The dialog style is set in onCreate so it is in place before the dialog is built.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import base.BaseDialogFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.base.BaseListAdapter;

import adapter.AnnualFinishAdapter;

/**
 * 周年庆完成度.
 */
public class AnnualFinishDialogFragment extends BaseDialogFragment {

    public static final String ARG_LIST = "annual_list";

    @BindView(R2.id.rv_annual_finish)
    public RecyclerView mRecyclerView;

    /**
     * Null until onAttach reads the arguments, and it stays null if no arguments were set.
     */
    public ArrayList<AnnualFinishItem> items;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_annual_finish;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects the dialog if it is called before DialogFragment creates it, and
        // onCreate runs before that.
        setStyle(STYLE_NO_TITLE, R.style.imi_dialog);
    }

    @Override
    public int getGravity() {
        // Gravity.CENTER already contains the horizontal-center bit, so OR-ing in
        // CENTER_HORIZONTAL leaves the value equal to Gravity.CENTER.
        return Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter starts empty and receives the items only after it is attached to the
        // RecyclerView.
        BaseListAdapter<AnnualFinishItem> adapter = new AnnualFinishAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.addAll(items);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            items = arguments.getParcelableArrayList(ARG_LIST);
        }
    }

    @OnClick(R2.id.btn_annual_finish_dismiss)
    public void onClick() {
        dismiss();
    }

    public static AnnualFinishDialogFragment newInstance(ArrayList<AnnualFinishItem> items) {
        AnnualFinishDialogFragment dialog = new AnnualFinishDialogFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, items);
        dialog.setArguments(args);
        return dialog;
    }
}
