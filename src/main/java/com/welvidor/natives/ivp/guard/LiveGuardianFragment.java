/*
 * Shows a room's guardian list, fetched over HTTP on lazy load, with an empty-state panel when the
 * fetch fails or returns no entries. Room id and guardian type come from the arguments in
 * onAttach. The type is then refreshed from the list entry that matches the current user, and it
 * decides whether the join button opens GuardDialogFragment or RoomGuardPayDialog. A successful
 * GuardBoughtEvent reloads the list, and the adapter's summon callback opens a dialog that checks
 * the text and VIP level before posting a summon request.
 */
package com.welvidor.natives.ivp.guard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.GuardianResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.CommonResultResponse;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.common.LazyLoadFragment;
import app.guard.GuardBoughtEvent;
import app.guard.GuardDialogFragment;
import base.BaseDialogFragment;
import http.RtHttpClient;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import adapter.GuardianAdapter;
import app.util2.JsonUtils;
import app.util2.ByteLengthFilter;
import app.dialog.CustomAlertDialog;
import app.api.LiveApi;
import app.api.ShowApi;
import api2.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 守护列表
 *
 */
public class LiveGuardianFragment extends LazyLoadFragment {

    @BindView(R.id.recycler_live_guardian)
    public RecyclerView mRecycler;
    @BindView(R.id.root_empty)
    public ConstraintLayout mEmpty;
    @BindView(R.id.tv_empty_desc)
    public TextView mTvEmpty;

    public String roomId;
    /**
     * Starts from the argument and is overwritten with the type of the current user's row after
     * each successful load; onViewClicked branches on it.
     */
    public int guardianType;

    public GuardianAdapter adapter;

    /**
     * onAttach reads the arguments back under the same keys, so the two must stay in step.
     */
    public static LiveGuardianFragment newInstance(String roomId, int guardianType) {
        LiveGuardianFragment fragment = new LiveGuardianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("guardian_type", guardianType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_live_guardian;
    }

    @Override
    public void onLazyLoad(View view) {
        mTvEmpty.setText(R.string.guard_list_empty_hint);

        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and is filled only by loadGuardians; a row click opens the user
        // card for that row's uid in this room.
        adapter = new GuardianAdapter(new ArrayList<>());
        mRecycler.setAdapter(adapter);
        // Each row's summon action opens the summon dialog below.
        adapter.setSummonListener(this::showSummonDialog);
        adapter.setOnItemClickListener((view1, position) -> {
            LiveUserDialogFragment
                    .newInstance(adapter.getData().get(position).getUid(), roomId)
                    .show(getChildFragmentManager(), null);
        });
        loadGuardians(roomId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            guardianType = bundle.getInt("guardian_type");
        }
    }

    /**
     * Requests the list for roomId as the current user; the subscription is bound to DESTROY_VIEW,
     * so no callback touches the view fields after the view is gone.
     */
    private void loadGuardians(String roomId) {
        int uid = getUid2();
        HashMap<String, Object> map = RequestParams.getGuardianListParams(roomId, uid);
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(map, 2110).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows the empty panel instead of the list.
                        mRecycler.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        GuardianResponse response = JsonUtils.fromJson(jsonObject.toString(), GuardianResponse.class);
                        List<GuardianResponse.ListBean> guardians = response.getList();
                        // A null or empty list also shows the empty panel and leaves the adapter
                        // untouched.
                        if (guardians == null || guardians.isEmpty()) {
                            mRecycler.setVisibility(View.GONE);
                            mEmpty.setVisibility(View.VISIBLE);
                            return;
                        }

                        // If several rows carry the user's uid, the last one's type wins; with no
                        // match guardianType keeps its prior value.
                        for (GuardianResponse.ListBean guardian : guardians) {
                            if (guardian.getUid() == uid) {
                                guardianType = guardian.getType();
                            }
                        }
                        mEmpty.setVisibility(View.GONE);
                        mRecycler.setVisibility(View.VISIBLE);
                        // addAll adds the fetched rows to whatever the adapter already holds.
                        adapter.addAll(guardians);
                    }
                });
    }

    /**
     * 开通守护
     */
    @OnClick(R.id.iv_live_guardian_join)
    public void onViewClicked() {
        // Types 2 and 3 open GuardDialogFragment; any other value, including 0, opens the pay
        // dialog with the current type passed as the origin.
        if (guardianType == 2 || guardianType == 3) {
            showGuardDialog();
        } else {
            showPayDialog();
        }
    }

    private void showPayDialog() {
        RoomGuardPayDialog dialog = RoomGuardPayDialog.newInstance(roomId, getUid2(), guardianType);
        dialog.show(getChildFragmentManager(), "RoomGuardPayDialog");
    }

    private void showGuardDialog() {
        BaseDialogFragment dialog = GuardDialogFragment.newInstance(roomId);
        dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyGuardian(GuardBoughtEvent event) {
        // RoomGuardPayFragment posts this event after every buy response, so only results marked
        // as success trigger a reload.
        if (event.isSuccess()) {
            loadGuardians(roomId);
        }
    }

    @SuppressLint("InflateParams")
    private void showSummonDialog() {
        View content = LayoutInflater.from(context).inflate(R.layout.ivp_guard_summon_dialog, null);
        EditText background = content.findViewById(R.id.et_guard_summon);
        // Entry is limited by a ByteLengthFilter set to 40.
        background.setFilters(new InputFilter[]{new ByteLengthFilter(40)});

        new CustomAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.imi_guard_summon_dialog_title))
                .setContentView(content)
                .setPositiveButton(context.getString(R.string.imi_guard_summon_dialog_button), (dialog, which) -> {
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // is refused with a toast.
                    String text = background.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.show(context, context.getString(R.string.imi_guard_summon_dialog_empty_hint));
                        return;
                    }

                    // A VIP level below 9, for example 8, stops here with a toast and no request.
                    if (UserSession.getVip2() < 9) {
                        ToastUtil.show(context, context.getString(R.string.imi_guard_summon_dislog_vip_hint));
                        return;
                    }

                    sendSummon(text);
                })
                .create()
                .show();
    }

    /**
     * Posts the summon text for this room and user, and shows the server's message as a toast on
     * any response.
     */
    private void sendSummon(String content) {
        HashMap<String, Object> map = RequestParams.getGuardSummonParams(getUid2(), roomId, content);
        RtHttpClient.getInstance().setObservable(LiveApi.fetchRoomBackground(map, 2381).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<CommonResultResponse>() {
                    @Override
                    public void onNext(CommonResultResponse response) {
                        ToastUtil.show(context, response.getMessage());
                    }
                });
    }
}
