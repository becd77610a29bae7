/*
 * Custom LinearLayout showing the host's avatar, nickname, audience count and a follow button.
 * Construction inflates ivp_view_host_info into this view and caches its child views. bindData
 * then fills them from a HostInfoViewBean, and the getters expose the avatar, count and follow
 * views so callers can attach listeners or update them.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalnelin.BitmapHelper;

import com.welvidor.natives.ivp.mobile.bean.HostInfoViewBean;
import com.welvidor.natives.ivp.sdk.R;

/**
 * 主播信息
 */
public class HostInfoView extends LinearLayout {

    public Context context;
    public ImageView ivAvatar;
    public TextView tvNick;
    public TextView tvAudienceNum;
    public TextView tvFocus;

    public HostInfoView(Context context) {
        this(context, null);
    }

    public HostInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // Passing this as root attaches the inflated layout to this view, so the returned root is
        // this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.ivp_view_host_info, this);
        ivAvatar = (ImageView) rootView.findViewById(R.id.host_avatar);
        tvNick = (TextView) rootView.findViewById(R.id.host_nick);
        tvAudienceNum = (TextView) rootView.findViewById(R.id.tv_num_audience);
        tvFocus = (TextView) rootView.findViewById(R.id.tv_focus);
    }


    public void bindData(HostInfoViewBean data, boolean isVip) {

        BitmapHelper.loadUrlSizedNoFade(context, ivAvatar, data.avatarAddr, R.drawable.ivp_common_defualt_avatar_72);
        tvNick.setText(data.nick);
        tvAudienceNum.setText(String.valueOf(data.audienceNum));
        // The follow button shows only when isVip is true and the host is not yet followed; every
        // other combination hides it.
        if (isVip) {
            if (data.isFollowed) {
                tvFocus.setVisibility(GONE);
            } else {
                tvFocus.setVisibility(VISIBLE);
            }
        } else {
            tvFocus.setVisibility(GONE);
        }
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public TextView getTvAudienceNum() {
        return tvAudienceNum;
    }

    public TextView getTvFocus() {
        return tvFocus;
    }
}
