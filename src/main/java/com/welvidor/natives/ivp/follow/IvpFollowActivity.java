/*
 * Shows a paged list of fans or followed users for the user id passed in the Intent, and opens a
 * profile when a row is tapped. onRefresh, onLoadMore and scrolling to the bottom all call
 * requestFollowList, which sends the JSON reply as a string to the handler. The handler parses it
 * into followList and refreshes the adapter. The fields canLoad, loadMode, offset and
 * lastPageCount are shared by every path: they keep requests from overlapping and decide whether a
 * reply replaces the list or adds to it.
 */
package com.welvidor.natives.ivp.follow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.FollowInfo;
import com.welvidor.natives.ivp.common.widget.XListView;
import com.welvidor.natives.ivp.profile.ProfileActivity;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.core.Logger2;
import app.core.Logger3;
import app.api.ShowApi;
import follow.FollowAdapter;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import base.BaseActivity;
import http.RtHttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IvpFollowActivity extends BaseActivity implements XListView.onLoadMoreListener,
        AbsListView.OnScrollListener {

    public static final String TAG = "IvpFollowActivity";

    public XListView listView;

    public List<FollowInfo> followList;

    public FollowAdapter adapter;

    public EmptyView emptyView;

    /**
     * uid is the user whose list is shown, read from the Intent; lastUid holds the getUid() value
     * from the last reload, so onResume can tell when it has changed. Both go into every request.
     */
    public int uid, lastUid;

    /**
     * 0 means fans (title and empty tip); any other value means followed users.
     */
    public int type;

    public final int startPage = 1;

    public final int PER_PAGE_COUNT = 20;

    /**
     * 0 is the first load, 1 a refresh and 2 a load-more; only mode 2 adds to followList, the
     * others clear it first. offset is the first item to fetch, and lastPageCount is the size of
     * the last page received, which the next load-more adds to offset.
     */
    public int loadMode = 0;
    public int offset = 0;
    public int lastPageCount = 0;

    /**
     * Set by onScroll when the last row is visible; onScrollStateChanged clears it once it has
     * used it.
     */
    public boolean isAtBottom = false;

    /**
     * Stops a second request from starting while one is pending; it becomes true again only when a
     * reply is parsed or an error arrives.
     */
    public boolean canLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_follow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = (XListView) findViewById(R.id.lv_Follow);
        initView2();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the start when nothing has been loaded yet or when getUid() has changed
        // since the last reload.
        if (followList.size() == 0 || lastUid != getUid()) {
            lastUid = getUid();

            loadMode = 0;
            offset = 0;
            lastPageCount = 0;
            // Goes through onLoadMore so the canLoad check still applies; with offset and
            // lastPageCount at 0, it fetches from offset 0.
            onLoadMore();
            // The reply is always parsed later, from the handler's message queue, so putting
            // loadMode back to 0 here makes that parse clear the list instead of appending to it.
            loadMode = 0;

            listView.setPullLoadEnable(false);
        }
    }

    private void initView2() {
        Logger3.i("init()");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            type = bundle.getInt("type");
        }

        // Chooses the title based on type.
        if (type == 0) {
            setTitle(getString(R.string.imi_follow_title_fans));
        } else {
            setTitle(getString(R.string.imi_follow_title_attention));
        }

        followList = new ArrayList<FollowInfo>();
        adapter = new FollowAdapter(this, followList, getUid());

        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger3.i("position: " + position + ", id: " + id);
                Bundle bundle = new Bundle();
                // Click positions are one higher than followList indexes, so position 1 maps to
                // element 0.
                int toUid = followList.get(position - 1).getUid();
                bundle.putInt("uid", toUid);
                String nickName = followList.get(position - 1).getNickName();
                int isRealPhoto = followList.get(position - 1).getIsAuthentication();

                ProfileActivity.launcher.start(mContext, toUid, nickName);
            }

        });
        emptyView = (EmptyView) findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
    }

    private void requestFollowList() {

        emptyView.showLoading();
        // The request is tied to the activity's DESTROY event, so a reply that arrives after the
        // activity is destroyed is not delivered.
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(RequestParams.getFollowListParams(lastUid, uid, type, offset, PER_PAGE_COUNT),
                        1017)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String result = jsonObject.toString();
                        Message msg = new Message();
                        // what 0 only stops the list animations; what 1 also carries the text to
                        // parse.
                        if (TextUtils.isEmpty(result)) {
                            msg.what = 0;
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }

                        onLoadFinished();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        emptyView.showLoading();
                        canLoad = true;
                        onLoadFinished();
                        super.onError(throwable);
                    }
                });
    }

    private void parseFollowList(String result) {
        try {
            JSONObject root = new JSONObject(result);

            canLoad = true;

            // lastPageCount records how many entries this page held; onLoadMore adds it to offset.
            JSONArray jsonArray = new JSONArray(root.getString("fansList"));
            lastPageCount = jsonArray.length();
            // A full page of 20 suggests there may be more, so pull-to-load is turned on; a short
            // page of, say, 13 turns it off.
            if (lastPageCount == PER_PAGE_COUNT) {
                listView.setPullLoadEnable(true);
            } else {
                listView.setPullLoadEnable(false);
            }

            if (loadMode != 2) {
                followList.clear();
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject subObj = jsonArray.getJSONObject(i);

                int uid = subObj.getInt("uid");
                boolean isExist = false;

                // skip users that are already in the list
                for (int j = 0; j < followList.size(); j++) {
                    if (followList.get(j).getUid() == uid) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    FollowInfo followInfo = new FollowInfo();
                    followInfo.setUid(uid);
                    followInfo.setImageUrl(subObj.getString("imageUrl"));
                    followInfo.setIsAuthentication(subObj.getInt("isAuthentication"));

                    followInfo.setIsFollowed(subObj.getInt("isFollowed"));
                    followInfo.setLevel(subObj.getInt("level"));
                    followInfo.setRichLevel(subObj.getInt("richLevel"));
                    followInfo.setVip(subObj.getInt("vip"));
                    followInfo.setNickName(subObj.getString("nickName"));

                    followList.add(followInfo);
                }
            }

            adapter.notifyDataSetChanged();

            // The empty tip appears only after parsing leaves no rows; its text depends on type.
            if (followList.size() == 0) {
                if (type == 0) {
                    emptyView.showEmptyResource(R.string.imi_fans_empty_tip);
                } else {
                    emptyView.showEmptyResource(R.string.imi_focus_empty_tip);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built on the thread that creates the activity, so parsing and adapter updates run on that
     * thread's looper rather than on the network callback thread.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    Logger2.info(TAG, "attention list: result = " + result);
                    parseFollowList(result);
                    break;
                default:
                    break;
            }

            // Runs for every message, including the empty-result case.
            stopListLoading();
        }
    };


    private void stopListLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public void onLoadFinished() {
        listView.stopRefresh();
        listView.stopLoadMore();

        Calendar calendar = Calendar.getInstance();
        new SimpleDateFormat("hh:mm");
        calendar.getTime();
    }

    @Override
    public void onRefresh() {
        if (canLoad) {
            loadMode = 1;
            offset = 0;
            lastPageCount = 0;
            requestFollowList();
            canLoad = false;
        }
    }

    @Override
    public void onLoadMore() {
        if (canLoad) {
            loadMode = 2;
            // Example: after a first page of 20, offset goes from 0 to 20, so the next request
            // starts at the 21st item.
            offset += lastPageCount;
            lastPageCount = 0;
            requestFollowList();
            canLoad = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: first visible 10, 10 visible, 20 in total gives 10 + 10 == 20, so the last row
        // is on screen; an empty list never counts as the bottom.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (totalItemCount > 0) {
                isAtBottom = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only once scrolling stops on the last row after onScroll has marked the
        // bottom, so one scroll to the end triggers one request.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && isAtBottom
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            isAtBottom = false;
            onLoadMore();
        }

    }

}
