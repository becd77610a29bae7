/*
 * Connects the pack dialog's layout to its fields and click handler: the constructor looks up each
 * required view, stores it in the fragment and routes taps on the conch and exchange buttons to
 * onClick, while unbind releases all of it.
 */
package com.welvidor.natives.ivp.game.norsatia.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NorsatiaPackDialogFragment_ViewBinding implements Unbinder {
    public NorsatiaPackDialogFragment target;

    public View conchButton;
    public View exchangeButton;

    @UiThread
    public NorsatiaPackDialogFragment_ViewBinding(final NorsatiaPackDialogFragment target, View source) {
        this.target = target;

        // These lookups throw an exception naming the field when the view is absent or of another
        // type, so a layout lacking these IDs fails at binding time.
        target.mTvConch = Utils.findRequiredViewAsType(source, R.id.tv_conch, "field \'mTvConch\'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field \'mTvPrice\'", TextView.class);
        target.mEtGiftNum = Utils.findRequiredViewAsType(source, R.id.et_giftNum, "field \'mEtGiftNum\'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_norsatia_pack, "field \'mRecyclerView\'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_get_conch, "method \'onClick\'");
        conchButton = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exchange, "method \'onClick\'");
        exchangeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NorsatiaPackDialogFragment target = this.target;
        // A second unbind throws; target is cleared first so that check holds, then the fragment's
        // view fields and both click listeners are released so the destroyed views stop being
        // referenced here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvConch = null;
        target.mTvPrice = null;
        target.mEtGiftNum = null;
        target.mRecyclerView = null;

        conchButton.setOnClickListener(null);
        conchButton = null;
        exchangeButton.setOnClickListener(null);
        exchangeButton = null;
    }
}
