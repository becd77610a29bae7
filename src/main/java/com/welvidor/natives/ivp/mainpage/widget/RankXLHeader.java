/*
 * Pull-to-refresh header for a ranking list. A container of fixed height is inflated on creation
 * and kept invisible, and setVisiableHeight resizes it as the list is pulled. setState switches
 * between normal, ready and loading, starting or stopping a frame animation. When the height
 * returns to its minimum during loading, the registered RankHeightListener is told the refresh is
 * complete and the header goes back to normal, so setRankListHeightAction must be called before
 * that point.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvidor.natives.ivp.R;

import rank.RankHeightListener;

/**
 * 排行榜加载header
 */
public class RankXLHeader extends LinearLayout {

    /**
     * State values: 0 is normal with the container hidden, 1 is ready, and 2 is loading with the
     * animation running.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public LinearLayout container;

    public int state = STATE_NORMAL;

    /**
     * Resting and minimum container height in pixels, read from the dimension resource.
     */
    public int headerHeight;
    public RankHeightListener heightListener;
    public ImageView loadingIv;
    public AnimationDrawable loadingAnim;

    public RankXLHeader(Context context) {
        super(context);
        initView(context);
    }

    public RankXLHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void stopLoadingAnim() {
        if (null != loadingAnim)
            loadingAnim.stop();
    }
    private void initView(Context context) {
        // header 高度固定为 imi_fragment_rank_head_height
        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.imi_fragment_rank_head_height);
        // The container starts at exactly headerHeight; these LinearLayout.LayoutParams are what
        // setVisiableHeight later casts back and edits.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                headerHeight);
        container = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.ivp_common_xlistview_rank_header, null);
        addView(container, lp);
        setGravity(Gravity.BOTTOM);
        loadingIv = (ImageView) this.findViewById(R.id.iv_loading);

        container.setVisibility(View.INVISIBLE);
    }

    private void startLoadingAnim() {
        // A new AnimationDrawable is fetched on each start and set as the image background, so
        // stopLoadingAnim acts on the most recent one.
        loadingAnim = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.ivp_loading_refresh);
        loadingIv.setBackground(loadingAnim);
        loadingAnim.start();
    }

    public int getVisiableHeight() {
        return container.getHeight();
    }

    public LinearLayout getmContainer() {
        return container;
    }

    public void setRankListHeightAction(RankHeightListener action) {
        heightListener = action;
    }

    public void setState(int state) {
        // Repeating the current state restarts nothing: normal hides the container again and any
        // running animation is stopped, so calling setState(2) twice starts the animation and then
        // stops it.
        if (state == this.state) {
            if (state == STATE_NORMAL) {
                container.setVisibility(View.INVISIBLE);
            }
            stopLoadingAnim();

        }
        // 保证只做一次刷新操作
        else {

            // Entering loading starts the animation; moving to any other state stops it.
            if (state == STATE_LOADING) {
                startLoadingAnim();
            } else {
                stopLoadingAnim();
            }

            switch (state) {
                case STATE_NORMAL:
                    container.setVisibility(View.INVISIBLE);
                    break;
                case STATE_READY:
                    if (this.state != STATE_READY) {
                    }
                    break;
                case STATE_LOADING:
                    break;
            }
            this.state = state;
        }
    }

    /**
     * @param height 变化的高度
     */
    public void setVisiableHeight(int height) {
        // Heights below headerHeight are raised to it, so the container never gets shorter than
        // its resting size; with headerHeight 120, a request of 80 becomes 120.
        if (height < headerHeight) {
            height = headerHeight;
        }
        LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) container
                .getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);

        // 执行刷新操作
        if (height == headerHeight) {
            // Reaching the minimum ends a pull: if loading was in progress the listener is told
            // the refresh finished, then the state returns to normal and hides the container. With
            // headerHeight 120, any call with 120 or less takes this branch.
            if (state == STATE_LOADING) {
                heightListener.onRefreshComplete();
            }
            setState(STATE_NORMAL);
        }
    }

}
