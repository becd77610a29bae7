/*
 * Shows a grid of action tiles, four per row, backed by a list of ShakeNormalBean entries that
 * updateItems fills on its first call and only refreshes afterwards. ShakeAdapter binds each entry
 * to a tile with its name, a red dot when the entry has something new, and either a bundled
 * drawable or an icon loaded from a URL. ShakeViewHolder sends taps back to the panel's
 * onItemClick, which turns the entry's action id into a ShakeActionListener callback and clears
 * and stores an activity's red dot on its first tap. Call shakeFrom before showAnimated, because
 * startY sets where the slide starts.
 */
package aldaza;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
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

import com.welvidor.natives.ivp.chatroom.entity.ShakeNormalBean;
import com.welvidor.natives.ivp.common.bean.ActivitiesInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.base.ItemClickListener;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.dalnelin.BitmapHelper;
import app.util2.SystemUtils;

public class MobMorePanel extends FrameLayout implements ItemClickListener {
    public static final String TAG = "MobMorePanel";
    public Context context;
    public RecyclerView recyclerView;
    /**
     * The same list object is handed to ShakeAdapter, so entries added here appear in the grid
     * once notifyDataSetChanged runs.
     */
    public List<ShakeNormalBean> items;
    /**
     * Assigned only when updateItems builds the list from a non-empty activity list; index 0 backs
     * action id 9 and index 1 backs action id 10.
     */
    public List<ActivitiesInfo> activities;
    /**
     * Vertical pixel offset the panel slides from and back to; while it stays 0 the animations do
     * not move the panel.
     */
    public int startY = 0;

    public TranslateAnimation slideInAnim;
    public TranslateAnimation slideOutAnim;

    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    public ShakeActionListener listener;

    public MobMorePanel(Context context) {
        super(context);
    }

    /**
     * Stores the offset and rebuilds all four animations from it, so a later call replaces
     * animations built from an earlier offset.
     */
    public void shakeFrom(int y) {
        startY = y;
        setUpAnimations();
    }

    /**
     * actionId is one of the ids assigned in updateItems; hasNewShakeItem is computed after the
     * tap is handled, so it already leaves out a red dot that the tap cleared.
     */
    public interface ShakeActionListener {
        public void onShakeItemSelected(int actionId, boolean hasNewShakeItem);
    }

    /**
     * Inflates the panel layout, sets up a four-column grid over the shared items list, and makes
     * the panel itself the adapter's click target.
     */
    public MobMorePanel(Context context, ShakeActionListener listener) {
        super(context);
        this.context = context;
        items = new ArrayList<>();
        View contentView = LayoutInflater.from(context).inflate(R.layout.ivp_mob_more_panel_view, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        // The item count changes on the first updateItems call, so the grid is not told its size
        // is fixed.
        recyclerView.setHasFixedSize(false);
        ShakeAdapter adapter = new ShakeAdapter(context, items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        this.addView(contentView);
        this.listener = listener;
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    /**
     * Builds a pair of view animations and a pair of property animators, each lasting 400 ms. The
     * slide-in runs from startY to 0 and makes the panel visible when it starts; the slide-out
     * runs from 0 to startY and hides the panel when it ends.
     */
    private void setUpAnimations() {
        int shakePanelAnimFromY = startY;
        Logger2.info("MobMorePanel", "000 shakePanelAnimFromY: " +shakePanelAnimFromY);
        slideInAnim = new TranslateAnimation(0, 0, shakePanelAnimFromY, 0.0f);
        slideInAnim.setInterpolator(new LinearInterpolator());
        slideInAnim.setDuration(400);
        slideInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        slideOutAnim = new TranslateAnimation(0, 0, 0, shakePanelAnimFromY);
        slideOutAnim.setInterpolator(new LinearInterpolator());
        slideOutAnim.setDuration(400);
        slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Animates the view's translationY property, so the panel's actual position moves, not
        // just its drawing.
        showAnimator = ObjectAnimator.ofFloat(this, "translationY", startY, 0f);
        showAnimator.setDuration(400);
        hideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, startY);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger2.debug(System.currentTimeMillis() + "");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger2.debug(System.currentTimeMillis() + "");
                setVisibility(GONE);
            }
        });
        hideAnimator.setDuration(400);

    }

    public void hideImmediately() {
        this.setVisibility(GONE);
    }

    /**
     * Creates a new 400 ms animator on each call. For example, with startY 600 the panel starts
     * 600 px below its place and rises to translation 0. It becomes visible when the animation
     * starts, so it is drawn during the whole slide.
     */
    public void showAnimated(List<ActivitiesInfo> activities, boolean shouldShowCharge) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", startY, 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                setVisibility(VISIBLE);
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    /**
     * The first call builds the list in this order: charge (0), first-charge package (4) and guard
     * (11) only when shouldShowCharge is set, then mine (3), then share (12) unless
     * SystemUtils.isVariantInList() holds, then at most two activities (9, 10). For example, with
     * shouldShowCharge false, the variant check true and one activity, the list is [3, 9]. Later
     * calls ignore both arguments and only refresh the package tile's red dot.
     */
    public void updateItems(List<ActivitiesInfo> activities, boolean shouldShowCharge) {
        if (items.isEmpty()) {
            if(shouldShowCharge) {
                items.add(new ShakeNormalBean(0, context.getString(R.string.imi_room_more_charge),
                        R.drawable.ivp_common_chatroom_shake_charge,null, false));

                SharedPrefs sp = SharedPrefs.getDefault();
                // This stored flag alone decides the package tile's red dot, both here and in the
                // refresh branch below.
                boolean shakeVipPkg = sp.getBoolean("shakeVipPkg");

                items.add(new ShakeNormalBean(4, context.getString(R.string.imi_first_charge_vip_pkg_text),
                        R.drawable.ivp_common_chatroom_shake_first_charge_pkg, null, shakeVipPkg ));
                // action 11 opens the room's guard panel (onItemClick and the room handle it)
                items.add(new ShakeNormalBean(11, context.getString(R.string.imi_room_more_guard),
                        R.drawable.ivp_mob_btn_icon_guard_month, null, false));
            }
            items.add(new ShakeNormalBean(3, context.getString(R.string.imi_mob_guard_mine),
                    R.drawable.ivp_common_chatroom_shake_me, null, false));

            if (!SystemUtils.isVariantInList() ) {
                items.add(new ShakeNormalBean(12,
                        context.getString(R.string.imi_mob_guard_share), R.drawable.ivp_mob_share_selector, null, false));
            }

            if (activities.size() > 0) {
                this.activities = activities;
                // The key "activeRed" plus the activity id stores the last update time the user
                // saw. The dot shows when the current update time differs from it, ignoring case.
                // For example, stored "t1" and current "t2" shows the dot.
                String actId = SharedPrefs.getDefault().getString("activeRed" + activities.get(0).getId());
                items.add(new ShakeNormalBean(9,
                        activities.get(0).getActivityName(),
                        0,
                        activities.get(0).getIcon(),
                        !activities.get(0).getUpdateTime().equalsIgnoreCase(actId)));
            }

            if (activities.size() > 1) {
                String actId = SharedPrefs.getDefault().getString("activeRed" + activities.get(1).getId());
                items.add(new ShakeNormalBean(10,
                        activities.get(1).getActivityName(),
                        0,
                        activities.get(1).getIcon(),
                        !activities.get(1).getUpdateTime().equalsIgnoreCase(actId)));
            }
        } else {
            SharedPrefs sp = SharedPrefs.getDefault();
            boolean shakeVipPkg = sp.getBoolean("shakeVipPkg");
            for (int i = 0; i < items.size(); i++) {
                ShakeNormalBean n = items.get(i);
                if (n.getActionId() == 4) {
                    n.setHasNew(shakeVipPkg);
                }
            }
        }
        // The whole grid is redrawn, because either the list was just built or a red-dot flag may
        // have changed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns true at the first entry whose red dot is on, and false for an empty list.
     */
    private boolean hasNewItems() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).hasNew()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onItemClick(View view, int pos) {

        // pos comes from the holder's adapter position, so it indexes this same list.
        ShakeNormalBean item = items.get(pos);
        switch (item.getActionId()) {
            case 0:
                listener.onShakeItemSelected(0, hasNewItems());
                break;
            case 4:
                listener.onShakeItemSelected(4, hasNewItems());
                break;
            case 9:
                // Responds only while the activity list still has the entry that backs this tile.
                if (activities.size() > 0) {
                    // On the first tap, the dot is turned off before the listener runs, and the
                    // update time is stored under the key that updateItems reads. The dot then
                    // stays off until the activity's update time changes.
                    if (item.hasNew()) {
                        String key = "activeRed" + activities.get(0).getId();
                        String value = activities.get(0).getUpdateTime();
                        item.setHasNew(false);
                        SharedPrefs.getDefault().put(key, value);
                    }
                    listener.onShakeItemSelected(9, hasNewItems());
                }
                break;
            case 10:
                if (activities.size() > 1) {
                    if (item.hasNew()) {
                        String key = "activeRed" + activities.get(1).getId();
                        String value = activities.get(1).getUpdateTime();
                        item.setHasNew(false);
                        SharedPrefs.getDefault().put(key, value);
                    }
                    listener.onShakeItemSelected(10, hasNewItems());
                }
                break;
            case 3:
                listener.onShakeItemSelected(3, hasNewItems());
                break;
            case 11:
                listener.onShakeItemSelected(11, hasNewItems());
                break;
            case 12:
                listener.onShakeItemSelected(12, hasNewItems());
                break;
        }
    }

    /**
     * Binds the shared entry list to tiles and passes the panel's click listener to each holder it
     * creates.
     */
    public class ShakeAdapter extends RecyclerView.Adapter<ShakeAdapter.ShakeViewHolder> {

        public List<ShakeNormalBean> items;
        public Context context;
        public ItemClickListener listener;

        public ShakeAdapter(Context context, List<ShakeNormalBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ShakeViewHolder holder, int position) {
            ShakeNormalBean item = items.get(position);
            holder.name.setText(item.getActionName());
            holder.redPoint.setVisibility(item.hasNew() ? VISIBLE : INVISIBLE);
            // A positive resource id means a bundled drawable; any other value falls back to
            // loading the entry's icon URL.
            if (item.getIconResId() > 0) {
                holder.icon.setImageResource(item.getIconResId());
            } else {
                BitmapHelper.loadUrl(MobMorePanel.this.context, holder.icon, item.getIconUrl());
            }
        }

        @Override
        public ShakeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.ivp_mob_shake_item, null);
            return new ShakeViewHolder(view, listener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        public class ShakeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView icon, redPoint;
            public TextView name;
            public ItemClickListener listener;

            public ShakeViewHolder(View itemView, ItemClickListener listener) {
                super(itemView);
                this.listener = listener;
                icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                redPoint = (ImageView) itemView.findViewById(R.id.iv_red_point);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                itemView.setOnClickListener(this);
                // A tap on the icon is handled the same way as a tap on the rest of the tile.
                icon.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                // Taps are dropped when there is no listener or the holder has no adapter
                // position, for example while its item is being removed.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, pos);
                }
            }
        }
    }
}
