/*
 * Holds one row of the multi-mode live list and adds a setter that loads an image URL into a child
 * view through BitmapHelper.
 */
package com.welvidor.natives.ivp.mainpage.live.multirecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import app.dalnelin.BitmapHelper;

/**
 * 直播多模式，多holder
 *
 */
public class MultiViewHolder extends BaseViewHolder {
    public Context context;

    public MultiViewHolder(View view, Context context) {
        super(view);
    }

    /**
     * Returns this so calls can be chained like the other BaseViewHolder setters.
     */
    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        BitmapHelper.loadUrlSafe(context, view, url);
        return this;
    }
}
