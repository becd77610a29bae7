/*
 * Binds each chat-history entry, a SpannableStringBuilder, into the ivp_talk_list_item row of a
 * list adapter, setting it as the row's text with LinkMovementMethod so clickable spans inside the
 * message respond to taps.
 */
package com.welvidor.natives.ivp.mobile.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.core.Logger2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class MobPriMsgAdapter extends BaseQuickAdapter<SpannableStringBuilder, BaseViewHolder> {

    public static final String TAG = "MobPriMsgAdapter";
    public Context mContext;

    public MobPriMsgAdapter(Context context, List<SpannableStringBuilder> list) {
        super(R.layout.ivp_talk_list_item, list);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SpannableStringBuilder item) {
        TextView view = baseViewHolder.getView(R.id.talk_history_list_item_iv);
        // Binds only when the adapter was built with the live room activity as its context and the
        // item has text; otherwise the row's TextView is left untouched.
        if (mContext instanceof IvpBaseLiveRoomActivity) {
            if (!TextUtils.isEmpty(item)) {
                Logger2.debug(TAG, "convert -------------s:" + item);
                view.setText(item);
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }
}
