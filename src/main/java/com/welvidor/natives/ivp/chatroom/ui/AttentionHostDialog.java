/*
 * Shows a bottom dialog with a host's avatar, nickname and level icon, plus one button that posts
 * an AttentionEvent on the default EventBus and closes the dialog. newInstance packs the three
 * values into the fragment arguments. onAttach unpacks them into fields, and initView pushes them
 * into the views that the generated binding class assigns.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.AttentionEvent;
import com.welvidor.natives.ivp.sdk.R;

import app.dalnelin.BitmapHelper;
import app.util2.LevelFormatter;

import base.BottomDialogFragment;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

public class AttentionHostDialog extends BottomDialogFragment {
    @BindView(6188)
    public TextView mTvNick;
    @BindView(5276)
    public ImageView mIvAvatar;

    public String avatarUrl;
    public String nickName;
    public int level;

    public static AttentionHostDialog newInstance(String avatarUrl, String nickName, int level) {
        AttentionHostDialog f = new AttentionHostDialog();
        Bundle bundle = new Bundle();
        bundle.putString("hostAvatar", avatarUrl);
        bundle.putString("hostNick", nickName);
        bundle.putInt("hostLevel", level);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_attention_host;
    }

    @Override
    public void initView() {
        BitmapHelper.loadUrl(context, mIvAvatar, avatarUrl);
        mTvNick.setText(nickName);
        // The level icon goes to the left of the nickname, and the zeros leave the top, right and
        // bottom drawable slots empty.
        mTvNick.setCompoundDrawablesWithIntrinsicBounds(LevelFormatter.getLevelIcon(level), 0, 0, 0);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.context = context;
        Bundle bundle = getArguments();
        // When no arguments were set, for example when the dialog is built without newInstance,
        // the fields stay null and level stays 0.
        if (bundle != null) {
            avatarUrl = bundle.getString("hostAvatar");
            nickName = bundle.getString("hostNick");
            level = bundle.getInt("hostLevel");
        }
    }

    @OnClick(4845)
    public void onViewClicked(View view) {
        // Clicks from any other view are ignored, so only the attention button posts the event and
        // dismisses the dialog.
        if (view.getId() == R.id.btn_attention_host) {
            EventBus.getDefault().post(new AttentionEvent());
            dismiss();
        }
    }
}
