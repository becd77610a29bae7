/*
 * Shows a host's profile and a paged grid of that host's guards in a panel that slides up from
 * below and consumes every touch on itself. showGuards must run first: it stores the panel height
 * used as the slide distance, builds both slide animations, adopts the caller's guard list and
 * installs a pager adapter, so slideIn, slideOut and addGuard depend on it. The panel and its
 * GuardPagerAdapter share that one list. Each pager page copies a slice of up to ten entries into
 * its own GuardGridAdapter, shown five per row. When the add slot is enabled, a blank
 * GuardUserInfo is kept as the last list entry, and its tile reports onAddClicked instead of a
 * guard uid.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvidor.natives.ivp.common.bean.GuardUserInfo;
import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.sdk.R;

import app.base.ItemClickListener;
import app.core.Logger2;
import app.dalnelin.BitmapHelper;
import app.util2.DensityUtil;
import app.util2.LevelFormatter;

import java.util.ArrayList;
import java.util.List;

public class MobGuardPanel extends FrameLayout implements View.OnClickListener {
    public Context context;

    /**
     * Distance in pixels the panel travels when sliding. Only initAnimations reads it, so it must
     * be set before the animations are built.
     */
    public int panelHeight = 0;

    public ImageView hostAvatar;

    public TextView hostNick;

    public TextView hostDesc;

    public TextView guardTextView;

    public int hostUid;

    /**
     * Replaced by the caller's list in showGuards and shared by reference with the pager adapter,
     * so entries added here show up in the pager once it is notified.
     */
    public List<GuardUserInfo> guards;

    public TranslateAnimation showAnimation;

    public TranslateAnimation hideAnimation;

    public GuardPagerAdapter pagerAdapter;

    public MobGuardPanel(Context context) {
        this(context, null);
    }

    public MobGuardPanel(
            Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobGuardPanel(
            Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Runs from every constructor. It starts with an empty list and inflates the panel layout
     * without a parent, then adds it as a child.
     */
    private void initView(Context context) {
        this.context = context;

        guards = new ArrayList<GuardUserInfo>();

        View view = LayoutInflater.from(this.context).inflate(R.layout.ivp_mob_guard_panel, null);
        addView(view);

        bindViews(view);
    }

    /**
     * Both animations move only vertically and last 500 ms at a linear rate. The show animation
     * starts panelHeight below the resting place and makes the panel visible as it starts. The
     * hide animation ends panelHeight below and sets the panel GONE when it finishes.
     */
    private void initAnimations() {
        showAnimation = new TranslateAnimation(0, 0, panelHeight, 0);

        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(500);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });

        hideAnimation = new TranslateAnimation(0, 0, 0, panelHeight);

        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(500);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                setVisibility(GONE);
            }
        });
    }

    private void bindViews(View view) {
        hostAvatar = (ImageView)view.findViewById(R.id.iv_mob_host_avatar);
        hostNick = (TextView)view.findViewById(R.id.tv_mob_host_nick);
        hostDesc = (TextView)view.findViewById(R.id.tv_mob_host_desc);
        guardTextView = (TextView)view.findViewById(R.id.tv_guard);
    }

    /**
     * Linear scan by uid, used by addGuard to reject duplicates.
     */
    private boolean containsUid(int uid) {
        for (int i = 0; i < guards.size(); i++) {
            if (uid == guards.get(i).getUid()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Must be called before slideIn, slideOut or addGuard, since it creates the animations and the
     * pager adapter they use.
     */
    public void showGuards(int panelHeight, int hostUid, List<GuardUserInfo> guards,
                           boolean addSlotEnabled, GuardListener listener) {
        // Empties the previously held list only when a different list is passed, so passing the
        // same list again keeps its entries.
        if (this.guards != guards) {
            this.guards.clear();
        }
        this.panelHeight = panelHeight;
        this.hostUid = hostUid;

        initAnimations();

        // The caller's list is kept, not copied, so the placeholder added below and later addGuard
        // calls change it.
        this.guards = guards;

        ViewPager pager = (ViewPager)findViewById(R.id.viewPager_guard);

        // 需要添加入口时，列表末尾多一个占位项
        if (addSlotEnabled) {
            this.guards.add(new GuardUserInfo());
        }

        pagerAdapter = new GuardPagerAdapter(this.guards, addSlotEnabled, listener);
        pager.setAdapter(pagerAdapter);

        // Returning true consumes every touch that reaches the panel itself, so the touch is not
        // passed to views behind it.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截触摸事件
                return true;
            }
        });
    }

    public void slideOut() {
        startAnimation(hideAnimation);
    }

    public void hideImmediately() {
        setVisibility(GONE);
    }

    public TextView getTvGuard() {
        return guardTextView;
    }

    public void slideIn() {
        startAnimation(showAnimation);
    }

    /**
     * With guards A, B and the placeholder P, adding C yields A, B, C, P. notifyDataSetChanged
     * together with POSITION_NONE makes the pager rebuild every page, so the page count and slices
     * are recomputed.
     */
    public void addGuard(GuardUserInfo guardUserInfo) {
        if (!containsUid(guardUserInfo.getUid())) {
            if (pagerAdapter.addSlotEnabled) {
                // 保持占位项在列表末尾
                guards.add(guards.size() - 1, guardUserInfo);
            } else {
                guards.add(guardUserInfo);
            }
            pagerAdapter.notifyDataSetChanged();
            onGuardsChanged();
        }
    }

    private void onGuardsChanged() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The level icon gets explicit 15 dp square bounds because setCompoundDrawables draws with the
     * bounds the drawable already has. It sits left of the nickname with a 6 dp gap.
     */
    public void setData(MobHostBean hostBean) {
        BitmapHelper.loadUrl(context, hostAvatar, hostBean.getUserAvatarUrl());
        hostNick.setText(hostBean.getUserNickname());

        int levelResId = LevelFormatter.getLevelIcon(hostBean.getLevel());
        Drawable drawable = getResources().getDrawable(levelResId);
        int size = DensityUtil.dp2px(context, 15);
        drawable.setBounds(0, 0, size, size);

        hostNick.setCompoundDrawables(drawable, null, null, null);
        hostNick.setCompoundDrawablePadding(DensityUtil.dp2px(context, 6));

        String desc = hostBean.getIntroduce();
        // getIntroduce must return a non-null string, since isEmpty is called on it. An empty
        // introduction falls back to the welcome string.
        if (desc.isEmpty()) {
            hostDesc.setText(R.string.imi_mob_guard_welcome);
        } else {
            hostDesc.setText(desc);
        }
    }

    /**
     * Splits the shared list into pages of ten entries, each page a five-column grid, so a full
     * page has two rows.
     */
    public class GuardPagerAdapter extends PagerAdapter {

        public List<GuardUserInfo> guards;

        // 是否包含添加入口
        public boolean addSlotEnabled;

        /**
         * Hold the grid adapter and view of the most recently instantiated page. This may be an
         * adjacent page the pager preloads rather than the one on screen.
         */
        public GuardGridAdapter currentAdapter;

        public View currentView;

        public GuardListener listener;

        public GuardPagerAdapter(List<GuardUserInfo> guards, boolean addSlotEnabled,
                                 GuardListener listener) {
            this.guards = guards;
            this.addSlotEnabled = addSlotEnabled;
            this.listener = listener;

            Logger2.debug(guards.size() + "");
        }

        @Override
        public int getCount() {
            // Ceiling division by ten: 20 entries give 2 pages, 23 give 3, and an empty list gives
            // none.
            if (guards.size() % 10 == 0) {
                return guards.size() / 10;
            } else {
                return guards.size() / 10 + 1;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            currentView = LayoutInflater.from(context).inflate(R.layout.ivp_mob_guard_list,
                container, false);

            RecyclerView recyclerView = (RecyclerView)currentView.findViewById(
                R.id.recycler_mob_guard);

            recyclerView.setLayoutManager(new GridLayoutManager(context, 5));

            List<GuardUserInfo> pageGuards;

            // 最后一页含有添加列表
            if (position == getCount() - 1) {
                pageGuards = new ArrayList<GuardUserInfo>(
                    this.guards.subList(position * 10, this.guards.size()));
                currentAdapter = new GuardGridAdapter(pageGuards, true, addSlotEnabled);
            } else {
                pageGuards = new ArrayList<GuardUserInfo>(
                    this.guards.subList(position * 10, (position + 1) * 10));
                currentAdapter = new GuardGridAdapter(pageGuards, false, addSlotEnabled);
            }

            recyclerView.setAdapter(currentAdapter);
            currentAdapter.setOnItemClickListener(new ItemClickListener() {

                @Override
                public void onItemClick(View v, int index) {
                    // The placeholder is the last list entry, so on the last page its index is
                    // (size - 1) % 10; with 23 entries that is index 2 on page 2. Any other tile
                    // reports the uid of its own entry.
                    if (addSlotEnabled && position == getCount() - 1 && //最后一页
                        (guards.size() - 1) % 10 == index) { //最后一个

                        listener.onAddClicked();
                    } else {
                        listener.onGuardClicked(pageGuards.get(index).getUid());
                    }
                }
            });

            container.addView(currentView);

            return currentView;
        }
    }

    /**
     * lastIsAddSlot marks the page holding the end of the list. The placeholder tile is drawn only
     * when addSlotEnabled is also set.
     */
    public class GuardGridAdapter extends RecyclerView.Adapter<GuardGridAdapter.GuardViewHolder>
            implements
            View.OnClickListener {

        public List<GuardUserInfo> guards;

        // 最后一个是否是添加守护入口
        public boolean lastIsAddSlot;

        public boolean addSlotEnabled;

        public ItemClickListener listener = null;

        public GuardGridAdapter(List<GuardUserInfo> guards, boolean lastIsAddSlot,
                                boolean addSlotEnabled) {
            this.guards = guards;
            this.lastIsAddSlot = lastIsAddSlot;
            this.addSlotEnabled = addSlotEnabled;
            notifyDataSetChanged();

            Logger2.debug(this.guards.size() + "");
        }

        @Override
        public GuardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ivp_mob_guard_list_item,
                parent, false);

            return new GuardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GuardViewHolder holder, int position) {
            if (addSlotEnabled) {
                // The placeholder tile uses the become-guard button image, hides the badge and
                // shows the empty-slot text.
                if (lastIsAddSlot && position == guards.size() - 1) {
                    holder.avatar.setImageResource(R.drawable.ivp_mob_btn_be_guard);
                    holder.badge.setVisibility(View.GONE);
                    holder.nick.setText(R.string.imi_mob_guard_empty);
                } else {
                    bindGuard(holder, position);
                }
            } else {
                bindGuard(holder, position);
            }

            // Only the avatar is clickable. Its tag carries the position within this page, which
            // onClick unboxes and forwards to the item listener.
            holder.avatar.setOnClickListener(this);
            holder.avatar.setTag(position);
        }

        @Override
        public int getItemCount() {
            return guards.size();
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set are ignored.
            if (listener != null) {
                listener.onItemClick(v, (Integer)v.getTag());
            }
        }

        /**
         * Fills a tile from the guard at this page position: avatar by URL, nickname, and a badge
         * chosen by type. Types other than 1 and 2 set no badge image.
         */
        private void bindGuard(final GuardViewHolder holder, final int position) {
            GuardUserInfo guard = guards.get(position);

            Logger2.debug(guard.toString());

            BitmapHelper.loadUrl(context, holder.avatar, guard.getAvatar());

            holder.nick.setText(guard.getNickname());

            // 1 为月守护，2 为年守护
            switch (guard.getType()) {
                case 1:
                    holder.badge.setImageResource(R.drawable.ivp_mob_btn_icon_guard_month);
                    break;

                case 2:
                    holder.badge.setImageResource(R.drawable.ivp_mob_icon_guard_year);
                    break;
            }
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Looks up the three tile views once per holder, so binding does no view searches.
         */
        public class GuardViewHolder extends RecyclerView.ViewHolder {
            public final ImageView avatar;

            public final TextView nick;

            public final ImageView badge;

            public GuardViewHolder(View itemView) {
                super(itemView);
                avatar = (ImageView)itemView.findViewById(R.id.iv_guard_user);

                nick = (TextView)itemView.findViewById(R.id.tv_guard_user_nick);

                badge = (ImageView)itemView.findViewById(R.id.iv_guard);
            }

        }
    }

    /**
     * Implemented by the caller of showGuards. onAddClicked fires only for the placeholder tile,
     * and only when the add slot is enabled.
     */
    public interface GuardListener {

        /**
         * 点击守护头像
         *
         * @param uid 用户id
         */
        void onGuardClicked(int uid);

        /**
         * 添加守护
         */
        void onAddClicked();
    }
}
