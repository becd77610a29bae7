/*
 * Bottom-left popup that lists quick chat phrases in one horizontal row; picking a phrase
 * broadcasts it and closes the popup. initView builds the adapter and starts an asynchronous
 * request whose response list is appended to the adapter. A click reads the phrase at the clicked
 * position, posts it as a FastMessageEvent on the default EventBus, and then dismisses. The close
 * icon only dismisses.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.event.FastMessageEvent;
import com.welvidor.natives.ivp.common.bean.response.FastMessageResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import http.RtHttpClient;

import app.base.ItemClickListener;

import adapter.FastMessageAdapter;

import app.api.LiveApi;

import app.network2.ErrorHandlingObserver;

/**
 * 快捷语
 */

public class FastMessageDialogFragment extends BaseDialogFragment implements ItemClickListener {

    @BindView(R2.id.recycler_fast_message)
    public RecyclerView mRecycler;

    /**
     * Created in initView and used by both the response callback and onItemClick, so both depend
     * on initView having run.
     */
    public FastMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fast_message;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new FastMessageAdapter(new ArrayList<>());
        // Horizontal and not reversed, so the phrases run left to right in a single scrolling row.
        mRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecycler.setAdapter(adapter);
        loadMessages();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background and BOTTOM|LEFT gravity pin the undimmed window to the
        // lower-left corner.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        }
    }

    @OnClick(R2.id.iv_fast_message_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data list, which holds the strings appended from
        // the response.
        String message = adapter.getData()
                .get(position);
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new FastMessageEvent(message));
        dismiss();
    }

    private void loadMessages() {
        // bindUntilEvent(DESTROY_VIEW) disposes the request when the view is destroyed, so onNext
        // never adds to the adapter of a torn-down view. Only onNext is overridden here; errors go
        // to ErrorHandlingObserver's own handling.
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchOnlineUsers(new HashMap<>(), 2405)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<FastMessageResponse>() {
                    @Override
                    public void onNext(FastMessageResponse response) {
                        List<String> messages = response.getList();
                        adapter.addAll(messages);
                    }
                });
    }
}
