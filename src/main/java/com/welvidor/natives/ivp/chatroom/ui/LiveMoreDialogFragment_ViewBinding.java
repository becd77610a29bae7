/*
 * Connects LiveMoreDialogFragment to its inflated layout. The constructor looks up the four views
 * by id and type and stores them in the fragment's fields. It also wires the report text to
 * fragment.onClick through ButterKnife's DebouncingOnClickListener, which ignores taps that arrive
 * in quick succession. unbind reverses this, clearing the fragment's view fields and the click
 * listener so the views can be released.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and the report click of {@link LiveMoreDialogFragment}.
 */
public class LiveMoreDialogFragment_ViewBinding implements Unbinder {
    public LiveMoreDialogFragment target;

    public View reportView;

    @UiThread
    public LiveMoreDialogFragment_ViewBinding(LiveMoreDialogFragment fragment, View source) {
        target = fragment;

        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_live_more, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mLlEffect = Utils.findRequiredViewAsType(source, R.id.ll_live_more_effect, "field 'mLlEffect'", LinearLayout.class);
        fragment.mCheckBoxEffect = Utils.findRequiredViewAsType(source, R.id.cb_live_more_effect, "field 'mCheckBoxEffect'", CheckBox.class);
        fragment.mCheckBoxChatOnly = Utils.findRequiredViewAsType(source, R.id.cb_live_more_chat_only, "field 'mCheckBoxChatOnly'", CheckBox.class);

        reportView = Utils.findRequiredView(source, R.id.tv_live_more_report, "method 'onClick'");
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMoreDialogFragment fragment = target;
        // target marks a live binding; a second unbind call finds it null and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        fragment.mRecyclerView = null;
        fragment.mLlEffect = null;
        fragment.mCheckBoxEffect = null;
        fragment.mCheckBoxChatOnly = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
