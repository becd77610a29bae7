/*
 * Shows a paged audience list for one live room and lets a row open a user dialog. onAttach reads
 * the room id that newInstance put in the arguments, and onLazyLoad sets up the list and requests
 * page 0. onRefresh and onLoadMore both go through loadAudience, whose callback clears the list on
 * page 0, skips duplicate and hidden users, and either advances mPage or ends paging with a
 * visitor-count row. A row click records selectedUserId, and a later SealSuccessEvent updates the
 * seal on that row.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvidor.natives.ivp.chatroom.entity.LiveAudienceBean;
import com.welvidor.natives.ivp.common.bean.event.SealSuccessEvent;
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.common.LazyLoadFragment;

import adapter.LiveAudienceAdapter;

import app.core.Logger2;

import api2.BetParamsBuilder;
import api2.UrlBuilder;

import app.api.ApiFactory;

import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间观众列表
 */
public class LiveAudienceFragment extends LazyLoadFragment implements OnRefreshLoadMoreListener {

    /**
     * Assigned by LiveAudienceFragment_ViewBinding from the same layout ids and set back to null
     * when the binding is unbound.
     */
    @BindView(R2.id.recycler_live_audience)
    public RecyclerView mRecycler;
    @BindView(R2.id.refresh_live_audience)
    public SmartRefreshLayout mRefreshLayout;
    public LiveAudienceAdapter mAdapter;
    /**
     * Next page index to request; refresh and kick reset it to 0, and loadAudience increments it
     * only after a full first page.
     */
    public int mPage = 0;
    /**
     * Filled in onAttach from the arguments and passed to every audience request and to the user
     * dialog.
     */
    public String roomId;
    /**
     * User id of the last clicked row. onUpdateSeal writes the new seal into the row with this id.
     */
    private int selectedUserId;

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_live_audience;
    }

    /**
     * Returns true because onUpdateSeal is an EventBus subscriber for SealSuccessEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The room id travels in the argument bundle under "roomId", the same key onAttach reads it
     * back with.
     */
    public static LiveAudienceFragment newInstance(String roomId) {
        LiveAudienceFragment fragment = new LiveAudienceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onLazyLoad(View root) {
        mRefreshLayout.setRefreshHeader(new ImRefreshHeader(context));
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with an empty list, so positions from the click listener index
        // straight into getData().
        mAdapter = new LiveAudienceAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            LiveAudienceBean bean = mAdapter.getData().get(position);
            // Recorded before the userId check, so clicking a row without a positive userId still
            // moves selectedUserId (which then matches no row) but opens no dialog.
            selectedUserId = bean.getUserId();
            if (bean.getUserId() <= 0) {
                return;
            }
            LiveUserDialogFragment userDialog = LiveUserDialogFragment.newSealInstance(bean.getUserId(),
                    roomId, bean.getSeal(), bean.isAuth());
            // After a kick the list is reloaded from page 0 so the removed user drops out; unlike
            // onRefresh, this path leaves the load-more switch as it was.
            userDialog.setKickListener(() -> {
                mPage = 0;
                loadAudience(0, roomId);
            });
            userDialog.show(getChildFragmentManager(), null);
        });

        // The first request is sent before the refresh listener is attached, so the initial load
        // calls loadAudience directly rather than going through onRefresh.
        loadAudience(0, roomId);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enabled because loading a last page turns load-more off, and a fresh refresh may have
        // more pages again.
        mRefreshLayout.setEnableLoadMore(true);
        mPage = 0;
        loadAudience(mPage, roomId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadAudience(mPage, roomId);
    }

    /**
     * Fetches one page for the room; pageIndex is captured so the callback knows whether to clear
     * the list and how to apply the paging rule, while mPage is only read by callers.
     */
    private void loadAudience(final int pageIndex, String roomId) {
        RtHttpClient.getInstance()
                .setObservable(ApiFactory.fetchUserList(BetParamsBuilder.buildPageParams(pageIndex), roomId, 1)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // The refresh layout can already be null after unbind; on error only the
                        // spinners are stopped and the list keeps its current rows.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        // Page 0 replaces the list, so the adapter is cleared before the duplicate
                        // check below looks at its rows.
                        if (pageIndex == 0) {
                            getAdapter(LiveAudienceFragment.this).clear();
                        }

                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        try {
                            // A non-zero code, or a missing "data" array, adds no rows, but the
                            // spinners have already been stopped above.
                            if (json.getInt("code") == 0) {
                                int totalNum = json.getInt("totalnum");
                                JSONArray jsonArray = json.optJSONArray("data");
                                if (jsonArray != null) {

                                    Logger2.debug("audience num: " + jsonArray.length());
                                    List<LiveAudienceBean> beanList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); ++i) {
                                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                        // The check scans only rows already in the adapter, so
                                        // after the page-0 clear it compares against earlier
                                        // pages, not against rows collected in this loop.
                                        if (hasDuplicateAudience(LiveAudienceFragment.this, jsonObject.optInt("userId"))) {
                                            continue;
                                        }
                                        if (jsonObject.optInt("hide") == 1) {
                                            continue;
                                        }

                                        LiveAudienceBean bean = new LiveAudienceBean();
                                        bean.setAvatar(UrlBuilder.resolveUrl(jsonObject.optString("avatar")));
                                        bean.setUserId(jsonObject.optInt("userId"));
                                        // These fields use getInt/getString, which throw
                                        // JSONException when absent; because rows are added only
                                        // after the loop, one bad row drops the whole page.
                                        bean.setLevel(jsonObject.getInt("level"));
                                        bean.setAuth(jsonObject.optInt("auth") == 1);
                                        bean.setNickname(jsonObject.getString("nickName"));
                                        bean.setVip(jsonObject.getInt("vip"));
                                        bean.setRich(jsonObject.getInt("richLevel"));
                                        String seal = jsonObject.optString("seal");
                                        if (!TextUtils.isEmpty(seal)) {
                                            // Integer.valueOf throws NumberFormatException on a
                                            // non-numeric seal, which is caught below and also
                                            // discards the whole page.
                                            bean.setSeal(Integer.valueOf(seal));
                                        }

                                        beanList.add(bean);
                                    }

                                    // Paging ends when a page has fewer than 40 rows or when it is
                                    // not the first page. For example, 40 rows on page 0 bump
                                    // mPage to 1 and keep load-more on; the next load (pageIndex
                                    // 1) then ends paging whatever its size.
                                    if (jsonArray.length() < 40 || pageIndex > 0) { //说明列表已经没有更多了
                                        mRefreshLayout.setEnableLoadMore(false);

                                        // The closing row holds only a formatted count from
                                        // "totalnum" and is flagged as a visitor row; it has no
                                        // userId, so it stays 0 and clicks on it open no dialog.
                                        LiveAudienceBean bean = new LiveAudienceBean();
                                        bean.setNickname(
                                                String.format(Locale.getDefault(), "%1$d个游客", totalNum));
                                        bean.setVisitor(true);
                                        beanList.add(bean);
                                    } else {
                                        mPage++;
                                    }

                                    // The whole batch is appended in one call, after the skip
                                    // rules have been applied to every row.
                                    getAdapter(LiveAudienceFragment.this).add(beanList);
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Static forwarders that let the anonymous observer reach the adapter and the duplicate check
     * through an explicit fragment reference.
     */
    private static LiveAudienceAdapter getAdapter(LiveAudienceFragment fragment) {
        return fragment.mAdapter;
    }

    private static boolean hasDuplicateAudience(LiveAudienceFragment fragment, int userId) {
        return fragment.isDuplicateAudience(userId);
    }

    /**
     * Linear scan that returns at the first row with the same userId, so each incoming row costs
     * one pass over the current list.
     */
    private boolean isDuplicateAudience(int userId) {
        for (LiveAudienceBean bean : mAdapter.getData()) {
            if (bean.getUserId() == userId) {
                Logger2.debug("audience duplicate: " + bean.getNickname() + ", " + bean.getUserId());
                return true;
            }
        }

        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs before the view is created, so roomId is set by the time onLazyLoad and the kick
        // reload use it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }
    }

    /**
     * Delivered on the main thread, so it can change adapter rows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSeal(SealSuccessEvent event) {
        // The adapter exists only after onLazyLoad; an event that arrives earlier is ignored.
        if (mAdapter == null) {
            return;
        }
        List<LiveAudienceBean> data = mAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                LiveAudienceBean bean = data.get(i);
                // The positive-id test keeps the default selectedUserId of 0 and the visitor row
                // from matching. Only the first matching row is changed, and only that row is
                // redrawn.
                if (bean.getUserId() > 0 && bean.getUserId() == selectedUserId) {
                    bean.setSeal(event.getSealId());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
