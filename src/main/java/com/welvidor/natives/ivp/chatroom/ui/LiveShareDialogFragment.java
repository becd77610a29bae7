/*
 * Shows a share sheet for a live room host. newInstance packs the host ID, avatar URL and nickname
 * into fragment arguments. onAttach copies them back into fields and takes the hosting activity as
 * the share callback, and initView builds the share URL, title and description from them. Each tap
 * dismisses the dialog and hands the prepared values to the ShareHelper call chosen by the tapped
 * view's ID.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import api2.UrlBuilder;

import app.util2.ShareHelper;

import base.BaseActivity;
import base.BaseDialogFragment;

import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.jetbrains.annotations.NotNull;

/**
 * Live share dialog.
 */
public class LiveShareDialogFragment extends BaseDialogFragment {

    private static final String HOST_ID = "hostId";

    private static final String AVATAR_URL = "avatarUrl";

    private static final String NICKNAME = "nickname";

    public BaseActivity callback;

    public String shareUrl;

    public String shareTitle;

    public String shareDes;

    public int hostId;

    public String avatarUrl;

    public String nickname;

    /**
     * Values travel through the arguments Bundle rather than constructor parameters, so the
     * framework can restore them when it recreates the fragment.
     */
    public static LiveShareDialogFragment newInstance(int hostId, String avatarUrl, String nickname) {
        LiveShareDialogFragment fragment = new LiveShareDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(HOST_ID, hostId);
        arguments.putString(AVATAR_URL, avatarUrl);
        arguments.putString(NICKNAME, nickname);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_share;
    }

    @Override
    public void initView() {
        super.initView();
        shareUrl = UrlBuilder.getMobileDownloadUrl();
        // The title embeds nickname, so it relies on onAttach having already read the arguments.
        shareTitle = getString(R.string.imi_live_room_share_title, nickname);
        shareDes = context.getString(R.string.imi_live_room_share_des);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The cast requires the hosting activity to be a BaseActivity; any other host fails here
        // with a ClassCastException.
        callback = (BaseActivity) getActivity();
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: hostId 0 and null avatarUrl and
        // nickname.
        if (arguments != null) {
            hostId = arguments.getInt(HOST_ID);
            avatarUrl = arguments.getString(AVATAR_URL);
            nickname = arguments.getString(NICKNAME);
        }
    }

    @OnClick({ R2.id.tv_live_share_qq, R2.id.tv_live_share_wx_timeline, R2.id.tv_live_share_wx,
            R2.id.tv_live_share_zone, R2.id.iv_live_share_close })
    public void onClick(View view) {
        // Runs before the branch, so every button closes the dialog before its share call starts.
        dismissDialog();
        int id = view.getId();
        if (id == R.id.tv_live_share_qq) {
            ShareHelper.shareToQqWithImage(callback, shareUrl, shareTitle, shareDes, avatarUrl);
        } else if (id == R.id.tv_live_share_wx) {
            // This target passes only the host ID to the mini program share, while the other share
            // targets pass the URL, title, description and avatar.
            ShareHelper.shareMiniProgramFromConfig(callback, hostId);
        } else if (id == R.id.tv_live_share_wx_timeline) {
            ShareHelper.shareToWechatTimelineWithThumb(callback, shareUrl, shareTitle, shareDes, avatarUrl);
        } else if (id == R.id.tv_live_share_zone) {
            ShareHelper.shareToQzone(callback, shareUrl, shareTitle, shareDes, avatarUrl);
        } else if (id == R.id.iv_live_share_close) {
            dismissDialog();
        }
    }
}
