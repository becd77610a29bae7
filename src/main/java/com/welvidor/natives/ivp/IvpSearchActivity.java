/*
 * Lets the user search hosts by keyword and open a chat room from a result. Pressing Enter in the
 * title bar's search field calls search, which sends the keyword through RtHttpClient. On success
 * it parses the returned searchedList with parseHosts into the shared hosts buffer and hands that
 * buffer to the adapter of a two-column grid. EmptyView stands in for the grid while loading, when
 * nothing matches, and on network failure, where its retry button repeats the search with the
 * field's current text. The delayed keyboard call and the request are both tied to the activity's
 * lifetime, so neither touches views after onDestroy.
 */
package com.welvidor.natives.ivp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.api.ShowApi;
import app.core.Logger2;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;

import base.BaseActivity;

import com.welvidor.natives.ivp.common.bean.mainpage.HostInfo;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.widget.Title;
import com.welvidor.natives.ivp.widget.EmptyView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import ui.HostSearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import http.RtHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播搜索界面
 */

public class IvpSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for the debug lines parseHosts writes for each parsed host.
     */
    public static final String TAG = "IvpSearchActivity";

    /**
     * Filled by IvpSearchActivity_ViewBinding; it is hidden whenever mEmptyView is shown, and
     * shown again only when results arrive.
     */
    @BindView(R.id.recycler_search)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty_search)
    public EmptyView mEmptyView;

    /**
     * Set in initView from the Title view and read by dispatchKeyEvent, onResume and the retry
     * listener, so those paths rely on initView having run.
     */
    public EditText searchInput;
    public HostSearchAdapter adapter;
    /**
     * Scratch list that parseHosts fills; it is emptied after each non-empty response is handed to
     * the adapter.
     */
    public List<HostInfo> hosts = new ArrayList<>();
    /**
     * True until the first onResume, which then shows the keyboard instead of only refocusing the
     * field.
     */
    public boolean firstResume = true;
    /**
     * Created with the constructing thread's looper; its pending callbacks are dropped in
     * onDestroy.
     */
    public Handler handler = new Handler();

    /**
     * Launches the screen from any Context with no extras.
     */
    public static void start(Context from) {
        Intent intent = new Intent();
        intent.setClass(from, IvpSearchActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_search;
    }

    @Override
    public void initView() {
        Title mTitle = (Title) findViewById(R.id.title);
        searchInput = (EditText) mTitle.findViewById(R.id.et_search_content);
        mTitle.findViewById(R.id.tv_cancel_search).setOnClickListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new HostSearchAdapter(new ArrayList<HostInfo>());
        mRecyclerView.setAdapter(adapter);
        // Looks up the HostInfo at the clicked position in the adapter's data and turns its uid
        // string back into an int, so a uid stored as "1024" reaches enterChatroom as 1024.
        adapter.setOnItemClickListener((view, position) -> {
            HostInfo hostInfo = (HostInfo) adapter.getData().get(position);
            enterChatroom(hostInfo.getRoomType(), hostInfo.getRoomId(),
                    Integer.parseInt(hostInfo.getUid()), hostInfo.getMediaUrl(),
                    hostInfo.getRoomPeople());
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_search) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending showKeyboard runnable if the activity is destroyed within 200 ms of
        // its first resume.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the keyboard is shown after a 200 ms delay; later resumes only move
        // focus back to the search field.
        if (firstResume) {
            firstResume = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 200);
        } else {
            searchInput.requestFocusFromTouch();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Enter is consumed on both key down and key up, and the keyboard is hidden each time, but
        // search runs only on ACTION_UP with non-blank trimmed text, so one press searches once.
        // Returning true keeps Enter from reaching super.dispatchKeyEvent.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();

            String searchWord = searchInput.getText().toString().trim();
            if (event.getAction() == KeyEvent.ACTION_UP && !TextUtils.isEmpty(searchWord)) {
                search(searchWord);
            }

            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token: no view may hold focus when Enter comes.
        imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Targets whichever view holds focus when the delayed call runs.
        imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Appends one HostInfo per array element, in order. Keys read with get* are required, while
     * tag, roomType, mediaUrl and title use opt*, so a missing one gives "" or 0. If a required
     * key is missing, the JSONException is printed and the entry is still added, holding only the
     * fields set before the failure.
     */
    private void parseHosts(List<HostInfo> list, JSONArray jsonArray) {
        int max = jsonArray.length();
        int local_pos_end = max - 1;
        int local_pos_start = 0;

        HostInfo hostInfo;
        JSONObject oneJsonObj;
        for (int i = local_pos_start; i <= local_pos_end; i++) {

            hostInfo = new HostInfo();
            try {
                oneJsonObj = jsonArray.getJSONObject(i);
                hostInfo.setImgUrl(oneJsonObj.getString("imgUrl"));
                hostInfo.setLevel(oneJsonObj.getInt("level"));
                // uid arrives as an int and is kept as a string, for example 1024 becomes "1024".
                hostInfo.setUid(oneJsonObj.getInt("uid") + "");
                hostInfo.setRoomId(oneJsonObj.getString("roomId"));
                hostInfo.setzNickName(oneJsonObj.getString("nickName"));
                // isLive is also stored as text, so 1 becomes "1".
                hostInfo.setIsLive(Integer.toString(oneJsonObj.getInt("isLive")));
                hostInfo.setRoomPeople(oneJsonObj.getInt("roomPeople"));
                hostInfo.setCity(oneJsonObj.getString("city"));
                hostInfo.setTag(oneJsonObj.optString("tag"));
                hostInfo.setRoomType(oneJsonObj.optInt("roomType"));
                hostInfo.setMediaUrl(oneJsonObj.optString("mediaUrl"));
                hostInfo.setTitle(oneJsonObj.optString("title"));

                Logger2.debug(TAG, String
                        .format(Locale.getDefault(), "==> Add: |%s|lv%d|%s|%s|%d|%s|%s|",
                                hostInfo.getzNickName(), hostInfo.getLevel(), hostInfo.getRoomId(),
                                hostInfo.getImgUrl(), hostInfo.getRoomPeople(), hostInfo.getCity(),
                                hostInfo.getTag()));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            list.add(hostInfo);
        }
    }

    /**
     * Shows the loading state and then requests results for the current uid and keyword. The
     * request is bound to DESTROY, so no callback runs after the activity is destroyed.
     */
    private void search(String key) {
        mEmptyView.showLoading();
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(
                        RequestParams.searchParams(getUid(), key),
                        2000).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            // If searchedList is absent, the JSONException is printed and no view
                            // is changed.
                            JSONArray jList = jsonObject.getJSONArray("searchedList");
                            if (jList.length() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                // Parses into hosts, adds them to the adapter, then clears hosts
                                // so the next parse starts from an empty list.
                                parseHosts(hosts, jList);
                                adapter.addAll(hosts);
                                hosts.clear();
                            } else {
                                // An empty array hides the grid and shows the no-result logo.
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                                mEmptyView.showEmptyLogo(R.drawable.iv_logo_search_false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errors other than ApiException switch to the no-network view. Its
                        // retry listener ignores a blank field; otherwise it hides the keyboard
                        // and searches again with the trimmed text. super.onError runs in every
                        // case.
                        if (!(e instanceof ApiException)) {
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                            mEmptyView.showNoNetwork(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!searchInput.getText().toString().trim().equals("")) {
                                        v.requestFocusFromTouch();
                                        hideKeyboard();
                                        search(searchInput.getText().toString().trim());
                                    }
                                }
                            });
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        // Result code 201 adds a toast before the base handling; other codes go
                        // straight to super.
                        if (e.getCode() == 201) {
                            showToast(getString(R.string.imi_toast_old_psw_error));
                        }
                        super.onResultError(e);
                    }
                });
    }
}
