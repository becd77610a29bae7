/*
 * Shows what happens when a room's host is offline. show makes the view visible, hides both inner
 * panels and requests the room's detail from the server. The reply either fills a row of
 * recommended hosts, or, on an error or an empty list, reveals the offline tip. setHostAndListener
 * must be called before show, because the request reads host.roomId. Each recommended item carries
 * its room id as a tag, and a tap passes that id to the listener.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ShowApi;
import app.chat.RoomData;
import app.core.Logger2;
import app.network2.ErrorHandlingObserver;

import api2.RequestParams;

import http.RtHttpClient;

public class HostOfflineView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "HostOfflineView";

    /**
     * Also cast to Activity when a reply arrives, so this view must be built with an Activity
     * context.
     */
    public Context context;

    public TextView offlineTip;
    public LinearLayout recommendLayout;
    public LinearLayout recommendListLayout;

    public RoomData host;

    /**
     * May be null, in which case taps on recommended hosts do nothing.
     */
    public RoomSelectListener listener;

    public HostOfflineView(@NonNull Context context) {
        this(context, null);
    }

    public HostOfflineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostOfflineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.ivp_common_room_host_offline_view, this);
        offlineTip = v.findViewById(R.id.video_tip);
        recommendLayout = v.findViewById(R.id.ll_recommend);
        recommendListLayout = v.findViewById(R.id.ll_recommend_list);
        // Starts hidden, and stays hidden until show is called.
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setHostAndListener(RoomData host, RoomSelectListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Both panels stay hidden until the request settles, so neither an old list nor the tip
        // shows while it loads.
        offlineTip.setVisibility(GONE);
        recommendLayout.setVisibility(GONE);
        getRecommendList();
    }

    private void getRecommendList() {
        // Any failure reaching onError shows only the offline tip; the recommendation panel stays
        // hidden.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(RequestParams.roomParams(host.roomId), 2345)).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onError(Throwable throwable) {
                showOffline();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // A reply that arrives after the Activity began finishing is dropped, so nothing
                // is inflated into a closing screen.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                renderRecommendList(jsonObject);

                Logger2.info(TAG, "getRecommendList: " + jsonObject.toString());
            }
        });
    }

    private void renderRecommendList(JSONObject json) {
        // A missing key and an empty array are treated alike.
        JSONArray emceeList = json.optJSONArray("emceeList");
        if (emceeList == null || emceeList.length() <= 0) {
            // 无推荐主播
            showOffline();
            return;
        }


        // Clearing first keeps repeated show calls from stacking new items after old ones.
        recommendListLayout.removeAllViews();
        recommendLayout.setVisibility(VISIBLE);
        offlineTip.setVisibility(GONE);
        for (int i = 0; i < emceeList.length(); i++) {
            JSONObject emcee = emceeList.optJSONObject(i);
            // Inflated against this view only for layout params and not attached; it is added to
            // the list row below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.ivp_common_room_recommend_item, this, false);
            ImageView ivHost = itemView.findViewById(R.id.iv_host);
            TextView tvHost = itemView.findViewById(R.id.tv_nick);
            // optString returns an empty string for an absent key, so a missing field gives empty
            // text or an empty tag rather than an exception.
            String imgUrl = emcee.optString("imgUrl");
            ((RequestBuilder) Glide.with(context).load(imgUrl).centerCrop()).into(ivHost);
            tvHost.setText(emcee.optString("nickName"));
            itemView.setOnClickListener(this);
            // The tag is the only link from a tapped item back to its room; onClick reads it back
            // as a String.
            itemView.setTag(emcee.optString("roomId"));
            recommendListLayout.addView(itemView);
        }

    }

    /**
     * Used both for request errors and for an empty recommendation list.
     */
    private void showOffline() {
        recommendLayout.setVisibility(GONE);
        offlineTip.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only recommendation items get this view as their click listener, and each of them has a
        // String room id as its tag.
        String id = (String) view.getTag();
        if (listener != null) {
            listener.onRoomSelected(id);
        }
    }

    public interface RoomSelectListener {
        void onRoomSelected(String id);
    }
}
