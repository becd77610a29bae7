/*
 * A bottom-anchored dialog with no title bar and a transparent background. It holds a ViewPager of
 * roller pages for one room, with a tab strip built from the pager. The room id is stored in the
 * arguments by newInstance and read back in onAttach, which runs before the views are created, so
 * initPager can pass it to RollerPagerAdapter.
 */
package com.welvidor.natives.ivp.game.roller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import app.roller.RollerPagerAdapter;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class RollerDialogFragment extends BaseDialogFragment {
    /**
     * Stays empty when the fragment has no arguments.
     */
    public String roomId = "";
    @BindView(R2.id.pager_roller)
    public ViewPager mPager;
    @BindView(R2.id.tab_roller)
    public TabLayout mTabLayout;

    public static RollerDialogFragment newInstance(String roomId) {
        RollerDialogFragment fragment = new RollerDialogFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initPager() {
        RollerPagerAdapter adapter = new RollerPagerAdapter(getChildFragmentManager(), roomId);
        mPager.setAdapter(adapter);
        // The selected-tab underline is hidden; the custom tab layout below handles how tabs look.
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        // The tabs come from the pager's titles, so they are given their layout once they exist.
        mTabLayout.setupWithViewPager(mPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_roller);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_roller;
    }

    @Override
    public void initView() {
        super.initView();
        initPager();
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        // Asked for before the dialog's content is created, so the title bar is removed; the
        // window is then made transparent, placed at the bottom and given its animation style.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.imi_MobUserDialog_anim);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the value stored under the same key that newInstance uses.
            roomId = bundle.getString("roomId");
        }
    }
}
