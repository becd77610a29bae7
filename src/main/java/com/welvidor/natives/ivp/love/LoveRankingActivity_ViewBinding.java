/*
 * Connects LoveRankingActivity's bound view fields and its back-button click to views found under
 * a root view; the one-argument constructor uses the window's decor view as that root. unbind
 * reverses the work by nulling the target's fields and removing the click listener, and a second
 * unbind call throws.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoveRankingActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    public LoveRankingActivity target;

    /**
     * Kept so unbind can remove the listener that refers to the target.
     */
    public View backView;

    @UiThread
    public LoveRankingActivity_ViewBinding(LoveRankingActivity target) {
        // The decor view contains the whole window content, so every id in the activity's layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoveRankingActivity_ViewBinding(LoveRankingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_love_rank, "field 'mRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_love_rank, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mIvMinePlace = Utils.findRequiredViewAsType(source, R.id.iv_love_rank_mine_place, "field 'mIvMinePlace'", ImageView.class);
        target.mTvMinePlace = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_place, "field 'mTvMinePlace'", TextView.class);
        target.mIvMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_love_rank_mine_avatar, "field 'mIvMineAvatar'", ImageView.class);
        target.mTvMineNick = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_nick, "field 'mTvMineNick'", android.widget.TextView.class);
        target.mTvMineValue = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_value, "field 'mTvMineValue'", android.widget.TextView.class);
        target.mTvMineDiff = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_diff, "field 'mTvMineDiff'", android.widget.TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_love_rank_back, "method 'onViewClicked'");
        backView = view;
        // Debouncing drops a further click that arrives before the previous one has been handled,
        // so the back action is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoveRankingActivity target = this.target;
        // Guards against a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's fields are null, which is why finishRefreshing checks
        // mRefreshLayout before use.
        target.mRecycler = null;
        target.mRefreshLayout = null;
        target.mIvMinePlace = null;
        target.mTvMinePlace = null;
        target.mIvMineAvatar = null;
        target.mTvMineNick = null;
        target.mTvMineValue = null;
        target.mTvMineDiff = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
