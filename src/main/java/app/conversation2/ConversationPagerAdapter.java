/*
 * Feeds a fixed list of ConversationListFragment pages to a ViewPager and returns the stored
 * instances rather than creating new ones.
 */
package app.conversation2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 会话列表页面ViewPager的适配器
 */
public final class ConversationPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<ConversationListFragment> fragments;

    public ConversationPagerAdapter(@NotNull FragmentManager fm, @NotNull ArrayList<ConversationListFragment> fragmentList) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so pages that
        // are off screen go no further than started.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(fragmentList, "fragmentList");
        // Keeps the caller's list itself, so getItem and getCount read whatever that list holds at
        // the time of the call.
        this.fragments = fragmentList;
    }

    @Override
    @NotNull
    public ConversationListFragment getItem(int position) {
        ConversationListFragment fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "fragmentList[position]");
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
