/*
 * Binds the views in a LoveMemberFragment's layout to the fragment's fields, and unbinds them
 * later. The constructor looks up each required view by id under the source view and assigns it,
 * cast to the field's type. unbind drops the fragment reference and nulls every field. It must run
 * at most once per binding.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import carbon.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

public class LoveMemberFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills. It becomes null in unbind, and that null is how a
     * second unbind call is detected.
     */
    public LoveMemberFragment target;

    @UiThread
    public LoveMemberFragment_ViewBinding(LoveMemberFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing under source or the view is not of the
        // given class. The quoted text names the field in that failure message.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_love_member_content, "field 'mLlContent'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_love_member, "field 'mRecyclerView'", RecyclerView.class);
        target.mClMineInfo = Utils.findRequiredViewAsType(source, R.id.cl_love_rank_mine, "field 'mClMineInfo'", ConstraintLayout.class);
        target.mIvMinePlace = Utils.findRequiredViewAsType(source, R.id.iv_love_rank_mine_place, "field 'mIvMinePlace'", ImageView.class);
        // This field uses the carbon TextView, while the nick, value and diff fields use
        // android.widget.TextView. The class passed here must match each field's declared type.
        target.mTvMinePlace = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_place, "field 'mTvMinePlace'", TextView.class);
        target.mIvMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_love_rank_mine_avatar, "field 'mIvMineAvatar'", ImageView.class);
        target.mTvMineNick = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_nick, "field 'mTvMineNick'", android.widget.TextView.class);
        target.mTvMineValue = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_value, "field 'mTvMineValue'", android.widget.TextView.class);
        target.mTvMineDiff = Utils.findRequiredViewAsType(source, R.id.tv_love_rank_mine_diff, "field 'mTvMineDiff'", android.widget.TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'mEmptyView'", ConstraintLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmpty'", android.widget.TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoveMemberFragment target = this.target;
        // Clearing target before the fields means a repeated call stops here instead of nulling
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are all null, so fragment code that runs after
        // unbind must not touch them.
        target.mLlContent = null;
        target.mRecyclerView = null;
        target.mClMineInfo = null;
        target.mIvMinePlace = null;
        target.mTvMinePlace = null;
        target.mIvMineAvatar = null;
        target.mTvMineNick = null;
        target.mTvMineValue = null;
        target.mTvMineDiff = null;
        target.mEmptyView = null;
        target.mTvEmpty = null;
    }
}
