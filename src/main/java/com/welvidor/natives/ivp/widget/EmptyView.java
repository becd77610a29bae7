/*
 * A state panel that switches one container between loading, no-network, empty-text and empty-logo
 * states by toggling the visibility of child views found by id. Except for loadingImage, no child
 * is cached: each public method looks them up again with findViewById, so those children must
 * already be in this layout before any call. Each state method first stops any running loading
 * animation, so the states can be entered in any order.
 */
package com.welvidor.natives.ivp.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

/**
 * Empty View
 */
public class EmptyView extends LinearLayout {

    /**
     * Set only by startLoading; it stays null until the first showLoading, which lets stopLoading
     * do nothing before then.
     */
    public AnimationDrawable loadingDrawable;

    /**
     * Reassigned by every public method before startLoading or stopLoading runs, because both
     * dereference it.
     */
    public ImageView loadingImage;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates a fresh AnimationDrawable from the resource on each call and installs it as the
     * image's background before starting it.
     */
    private void startLoading() {
        loadingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.ivp_loading_refresh);
        loadingImage.setBackgroundDrawable(loadingDrawable);
        loadingDrawable.start();
    }

    /**
     * Once showLoading has run, the drawable stays non-null, so every later call stops it and
     * hides the image again; before that, the loading image is left untouched.
     */
    private void stopLoading() {
        if (loadingDrawable != null) {
            loadingDrawable.stop();
            loadingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the panel to a blank state: animation stopped, tip block and text hidden.
     */
    public void resetView() {
        TextView emptyText = findViewById(R.id.tv_empty);
        LinearLayout newEmptyTip = findViewById(R.id.ll_new_empty_tip);
        loadingImage = findViewById(R.id.iv_loading);

        stopLoading();
        newEmptyTip.setVisibility(GONE);
        emptyText.setVisibility(GONE);
    }

    public void showLoading() {
        TextView emptyText = findViewById(R.id.tv_empty);
        LinearLayout newEmptyTip = findViewById(R.id.ll_new_empty_tip);
        loadingImage = findViewById(R.id.iv_loading);

        startLoading();
        newEmptyTip.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * The message string is parsed as HTML, and the listener goes on the text itself, so tapping
     * the message runs it until showEmptyText clears it.
     */
    public void showNoNetwork(View.OnClickListener listener) {
        TextView emptyText = findViewById(R.id.tv_empty);
        LinearLayout newEmptyTip = findViewById(R.id.ll_new_empty_tip);
        loadingImage = findViewById(R.id.iv_loading);

        stopLoading();
        emptyText.setText(Html.fromHtml(getResources().getString(R.string.imi_common_empty_no_network)));
        emptyText.setOnClickListener(listener);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ivp_common_no_connection_indicator, 0, 0);
        newEmptyTip.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the tip block with the given image and the button; a null listener leaves any listener
     * set earlier on the button in place.
     */
    public void showEmptyButton(int resourceId, View.OnClickListener listener) {
        TextView emptyText = findViewById(R.id.tv_empty);
        LinearLayout newEmptyTip = findViewById(R.id.ll_new_empty_tip);
        loadingImage = findViewById(R.id.iv_loading);
        Button btn = findViewById(R.id.btn_login);
        ImageView imageView = findViewById(R.id.iv_empty_view_logo);
        stopLoading();
        imageView.setImageResource(resourceId);
        emptyText.setVisibility(View.GONE);
        newEmptyTip.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);
        if (listener != null) {
            btn.setOnClickListener(listener);
        }
    }

    /**
     * Unlike showEmptyButton, the logo is set as the image's background instead of its source, and
     * the button is made INVISIBLE so it still keeps its space.
     */
    public void showEmptyLogo(int resourceId) {
        TextView emptyText = findViewById(R.id.tv_empty);
        LinearLayout newEmptyTip = findViewById(R.id.ll_new_empty_tip);
        loadingImage = findViewById(R.id.iv_loading);
        Button btn = findViewById(R.id.btn_login);
        ImageView imageView = findViewById(R.id.iv_empty_view_logo);
        stopLoading();
        imageView.setBackgroundResource(resourceId);
        emptyText.setVisibility(View.GONE);
        newEmptyTip.setVisibility(View.VISIBLE);
        btn.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the click listener so a handler left by showNoNetwork stops firing on the empty
     * message.
     */
    public void showEmptyText(Spanned str) {
        TextView emptyText = findViewById(R.id.tv_empty);
        loadingImage = findViewById(R.id.iv_loading);
        stopLoading();
        LinearLayout newEmptyTip = findViewById(R.id.ll_new_empty_tip);
        emptyText.setText(str);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ivp_common_list_empty, 0, 0);
        emptyText.setOnClickListener(null);
        newEmptyTip.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the string resource and parses it as HTML, so markup in the resource becomes styling
     * in the message.
     */
    public void showEmptyResource(int resourceId) {
        showEmptyText(Html.fromHtml(getResources().getString(resourceId)));
    }
}
