/*
 * Binds the mixed live-selection list for a RecyclerView, where each LiveListItem reports one of
 * three view types: 1001 for the banner carousel, 1003 for a two-column host cell and 1004 for a
 * large mobile-live card. convert sends each row to its init method according to that type. The
 * banner row writes the convenientBanner field, and host cells later read its visibility to work
 * out their column, so cell padding is right only after the banner row has been bound. Host taps
 * open rooms through RoomNavigator and post a sticky HostImageBean on EventBus. The load-more
 * overrides use reflection to reach private state in the base adapter's superclass.
 */
package com.welvidor.natives.ivp.mainpage.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.UserSession;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.welvidor.ivp.core.data.Live;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;
import com.welvidor.natives.ivp.mainpage.live.multirecyclerview.MultiViewHolder;
import com.welvidor.natives.ivp.mobile.bean.HostImageBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.core.Logger2;
import app.core.DatabaseHolder;
import app.core.ScreenUtil;

import app.util2.SystemUtils;
import app.util2.RoomNavigator;
import app.util2.ActionThrottle;

import jp.wasabeef.glide.transformations.BlurTransformation;

import app.dialog.BannerViewHolder;

import livelist.LiveListItem;

import com.bumptech.glide.Glide;

import app.live.push.LiveMessageHandler;

import app.analytics.EventTracker;

public class IvpLiveSelectAdapter extends BaseMultiItemQuickAdapter<LiveListItem, MultiViewHolder> {

    public static final String TAG = "IvpLiveSelectAdapter";
    /**
     * Holds the last banner view bound; it is null until a banner row is bound, and initHotView
     * reads it to tell whether the first position is taken.
     */
    public ConvenientBanner<LiveBannerBean> convenientBanner;
    public Context context;

    /**
     * Each id registered here pairs a layout with a case in convert.
     */
    public IvpLiveSelectAdapter(List data, Context context) {
        super(data);
        this.context = context;
        //判断加载的adapter界面
        addItemType(1001, R.layout.ivp_live_banner);
        addItemType(1003, R.layout.item_home_host);
        addItemType(1004, R.layout.ivp_common_item_host);

        // 2147483648 bytes is 2 GiB; the flag is only written to the debug log.
        boolean isNotHighEndDevice =
                SystemUtils.getTotalMemory(context) <= 2147483648L;
        Logger2.debug(TAG, "isSkipCache =" + isNotHighEndDevice);

    }


    private void initBannerView(final MultiViewHolder baseViewHolder, LiveListItem liveListItem) {
        final List<LiveBannerBean> banners = liveListItem.getBannerList();
        // With no banners, any previously bound carousel is hidden rather than dropped, so
        // initHotView reads GONE and counts cells from position 0.
        if (banners == null || banners.size() == 0) {
            if (this.convenientBanner != null) {
                this.convenientBanner.setVisibility(View.GONE);
            }
            return;
        }

        convenientBanner = baseViewHolder.getView(R.id.convenientBanner);
        CardView bannerWrapper = baseViewHolder.getView(R.id.banner_wrapper);
        // Posted to run on the UI thread after the current pass; a height of 0 with ratio 4.15
        // makes ConstraintLayout derive the height from the width, so a wrapper 1080 px wide
        // becomes about 260 px tall.
        bannerWrapper.post(() -> {
            ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) bannerWrapper
                    .getLayoutParams();
            bannerParams.height = 0;
            bannerParams.dimensionRatio = "4.15";
            bannerWrapper.setLayoutParams(bannerParams);
        });

        convenientBanner.setVisibility(View.VISIBLE);
        //设置圆点
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public BannerViewHolder createHolder(View itemView) {
                        return new BannerViewHolder(mContext, itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner;
                    }
                }, liveListItem.getBannerList())
                .setPageIndicator(
                        new int[]{R.drawable.ivp_banner_point_select,
                                R.drawable.ivp_banner_point_default})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    // position indexes the same banners list given to setPages.
                    LiveBannerBean liveBannerBean = banners.get(position);
                    // Type 1 is an ad page that needs a logged-in user, so a uid of 0 or less
                    // sends the user to login instead; type 2 enters the emcee's room; other types
                    // do nothing.
                    switch (liveBannerBean.getType()) {
                        case 1: {
                            if (UserSession.getUidOrDefault() <= 0) {
                                RoomNavigator.openLogin();
                            } else {
                                Intent intent = new Intent(mContext, X5WebViewActivity.class);
                                intent.putExtra("web_url",
                                        liveBannerBean.getAdvertisement().getUrl());
                                intent.putExtra("from_home", true);
                                mContext.startActivity(intent);
                            }
                            break;
                        }
                        case 2: {
                            LiveHostBean emcee = liveBannerBean.getEmcee();
                            // The emcee uid is parsed with Integer.parseInt, so non-numeric text
                            // throws NumberFormatException.
                            RoomNavigator.enterRoomChecked(context,
                                    emcee.getRoomType(),
                                    emcee.getRoomId(),
                                    Integer.parseInt(emcee.getUid()),
                                    emcee.getMediaUrl(),
                                    emcee.getRoomPeople());
                        }
                        break;
                        default:
                            break;
                    }
                });

        //设置轮播时间
        if (!convenientBanner.isTurning()) {
            // Auto-scroll every 5000 ms starts only when the carousel is not already turning and
            // has two or more banners; a single banner stays still.
            if (liveListItem.getBannerList() != null && liveListItem.getBannerList().size() > 1) {
                convenientBanner.startTurning(5000);
            }
        }
    }

    /**
     * Binds one grid cell: it sets the column padding, passes on the host's stream state, loads
     * the avatar, fills the text, wires the tap and shows the annual tag.
     */
    private void initHotView(final MultiViewHolder holder, LiveListItem item) {
        final View view = holder.getView(R.id.parent);
        // Cells get 7 dp on the outer edge and 3 dp on the inner edge, so two neighbours leave a 6
        // dp gap between them.
        int paddingEven = ScreenUtil.dpToPx(mContext, 7);
        int paddingOdd = ScreenUtil.dpToPx(mContext, 3);
        boolean isBannerEmpty;
        if (convenientBanner == null || convenientBanner.getVisibility() == View.GONE) {
            isBannerEmpty = true;
        } else {
            isBannerEmpty = false;
        }
        int position = holder.getLayoutPosition();
        // a visible banner takes the first position, so leave it out of the column count
        if (!isBannerEmpty) {
            position = position - 1;
        }

        // With the banner shown, layout position 1 becomes 0 and takes left-column padding, while
        // position 2 becomes 1 and takes right-column padding; a negative result gives a remainder
        // of -1 in Java, which matches neither branch, so the padding stays unchanged.
        boolean evenLine = (position % 2 == 0);
        if (evenLine) {
            view.setPadding(paddingEven, 0, paddingOdd, 0);
        } else if (position % 2 == 1) {
            view.setPadding(paddingOdd, 0, paddingEven, 0);
        }

        LiveHostBean hostListItem = item.getHostBean();
        final long uid = Long.parseLong(hostListItem.getUid());
        final String roomId = hostListItem.getRoomId();
        final String pullStreamUrl = hostListItem.getPlayUrl();
        final int isLive = hostListItem.getIsLive();
        String transcodingStreamUrl = "";
        // Only live type 1 uses the pull URL as its mix URL; other types pass an empty string.
        if (hostListItem.getLiveType() == 1) {
            transcodingStreamUrl = pullStreamUrl;
        }
        // Passes the host's live flag and both URLs to LiveMessageHandler, keyed by uid, on every
        // bind.
        LiveMessageHandler.saveLive(uid, isLive == 1, pullStreamUrl, transcodingStreamUrl);
        final String mixStreamUrl = transcodingStreamUrl;

        String avatarUrl = hostListItem.getMobileLiveAvatar();
        int dp5 = context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_5dp);
        RoundedCornersTransformation transform =
                new RoundedCornersTransformation(dp5, 0);

        ImageView hostAvatar = holder.getView(R.id.iv_item_host_avatar);
        // 3221225472 bytes is 3 GiB; above that, avatars decode as ARGB_8888, otherwise as
        // RGB_565, which uses 2 bytes per pixel instead of 4.
        boolean isHighEnd =
                SystemUtils.getTotalMemory(context) > 3221225472L;
        DecodeFormat decodeFormat =
                (isHighEnd) ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565;
        // CenterCrop runs before the 5 dp corner rounding, so the corners are cut on the cropped
        // image.
        Glide.with(context).load(avatarUrl).placeholder(R.drawable.default_host_avatar_square)
                .dontAnimate().transform(new CenterCrop(), transform).format(decodeFormat)
                .into(hostAvatar);

        holder.setText(R.id.tv_item_host_nickname, hostListItem.getNickName());
        // Offline hosts show the rest tip; live hosts show the room's people count followed by the
        // heat suffix.
        holder.setText(R.id.tv_item_host_audience_num, isLive == 0
                ? mContext.getResources().getString(R.string.imi_hall_host_rest_tip) :
                hostListItem.getRoomPeople() + "点热度");
        holder.setOnClickListener(R.id.parent, v -> {
            // A true result from the throttle check drops the tap.
            if (ActionThrottle.checkThrottleType(R.id.parent)) {
                return;
            }
            postUmengClickHost();
            // A stored Live record for this uid takes priority, so its living state and URLs
            // replace the values captured when the cell was bound; with no record, the bound
            // values are used.
            Live live = DatabaseHolder.getDatabase().boxFor(Live.class).get(uid);
            if (live == null) {
                RoomNavigator.openRoomWithStreams(roomId, isLive == 1, pullStreamUrl,
                        mixStreamUrl);
            } else {
                RoomNavigator.openRoomWithStreams(roomId, live.isLiving(), live.getPlayUrl(),
                        live.getMixUrl());
            }
            HostImageBean hostImageBean = new HostImageBean();
            hostImageBean.setHostImageStr(hostListItem.getImgUrl());
            // Posted sticky, so a subscriber registered after this call still receives the host
            // image.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(hostImageBean);
        });

        String tag = item.getHostBean().getNdTag();
        ImageView ivTag = holder.getView(R.id.iv_item_host_annual_tag);
        // An empty or null tag hides the badge; a non-empty tag must be numeric text or
        // Integer.parseInt throws.
        if (!TextUtils.isEmpty(tag)) {
            ivTag.setVisibility(View.VISIBLE);
            setAnnualImageTag(ivTag, Integer.parseInt(tag));
        } else {
            ivTag.setVisibility(View.GONE);
        }
    }

    private void initMobileView(MultiViewHolder baseViewHolder, final LiveListItem liveListItem) {
        final LiveHostBean liveHostBean = liveListItem.getHostBean();
        // Loads the same avatar twice: a blurred 100 x 100 copy at IMMEDIATE priority as the
        // background and a sharp 750 x 750 copy at NORMAL priority on top, both cached on disk as
        // transformed resources.
        Glide.with(context).load(liveHostBean.getMobileLiveAvatar()).dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE).override(100, 100)
                .transform(new BlurTransformation())
                .into((ImageView) baseViewHolder
                        .getView(R.id.iv_big_avatar_bg));

        Glide.with(context).load(liveHostBean.getMobileLiveAvatar())
                .placeholder(R.drawable.ivp_image_loading_prompt)
                .error(R.drawable.ivp_image_loading_prompt).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .priority(Priority.NORMAL).override(750, 750)
                .into((ImageView) baseViewHolder.getView(R.id.iv_big_avatar));

        baseViewHolder.setText(R.id.tv_host_name, liveHostBean.getNickName());
        baseViewHolder.setText(R.id.tv_host_address, liveHostBean.getCity());

        Glide.with(context).load(liveHostBean.getImgUrl()).circleCrop()
                .placeholder(R.drawable.ivp_common_defualt_avatar_72)
                .error(R.drawable.ivp_common_defualt_avatar_72)
                .into((ImageView) baseViewHolder.getView(R.id.host_avatar_url));
        baseViewHolder.setText(R.id.host_desc, liveHostBean.getTitle());

        final int isLive = liveHostBean.getIsLive();
        // INVISIBLE keeps the icon's space, so the layout does not shift between live and offline
        // cards.
        int viewVisibility = isLive == 1 ? View.VISIBLE : View.INVISIBLE;
        baseViewHolder.getView(R.id.iv_is_live).setVisibility(viewVisibility);

        if (isLive == 1) {
            baseViewHolder.getView(R.id.tv_num_watching).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_num_watching, liveHostBean.getRoomPeople() + "");
            baseViewHolder.setText(R.id.tv_live_statu, mContext.getString(R.string.watching));
        } else {
            // When the host is offline, the watcher count is hidden but keeps its space, and the
            // status text switches to the rest tip.
            baseViewHolder.getView(R.id.tv_num_watching).setVisibility(View.INVISIBLE);
            baseViewHolder.setText(R.id.tv_live_statu,
                    mContext.getString(R.string.imi_hall_host_rest_tip));
        }

        baseViewHolder.setOnClickListener(R.id.ll_item, v -> {
            // Uses the same throttle key, R.id.parent, as the grid cell tap.
            if (ActionThrottle.checkThrottleType(R.id.parent)) {
                return;
            }
            postUmengClickHost();
            // Enters the room with its type, people count and uid; Integer.parseInt requires the
            // uid to be numeric text.
            RoomNavigator.enterRoomChecked(mContext, liveHostBean.getRoomType(),
                    liveHostBean.getRoomId(),
                    Integer.parseInt(liveHostBean.getUid()), liveHostBean.getMediaUrl(),
                    liveHostBean.getRoomPeople());

            HostImageBean hostImageBean = new HostImageBean();
            hostImageBean.setHostImageStr(liveHostBean.getMobileLiveAvatar());
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(hostImageBean);
        });
    }

    /**
     * Writes a debug line and reports a new-user host click to EventTracker for each accepted tap.
     */
    private void postUmengClickHost() {
        Logger2.debug("click host");
        EventTracker.trackNewUserHostClick(mContext);
    }

    /**
     * Maps tags 1 to 4 to their annual badge images; any other value sets no image.
     */
    private void setAnnualImageTag(ImageView ivTag, int tag) {
        switch (tag) {
            case 1:
                ivTag.setImageResource(R.drawable.ivp_live_select_annual_first);
                break;
            case 2:
                ivTag.setImageResource(R.drawable.ivp_live_select_annual_second);
                break;
            case 3:
                ivTag.setImageResource(R.drawable.ivp_live_select_annual_third);
                break;
            case 4:
                ivTag.setImageResource(R.drawable.ivp_live_select_annual_ten);
                break;
            default:
                break;
        }
    }


    /**
     * Replaces the base behaviour without calling super. It reads the private load-more view count
     * from the adapter's grandparent class and, when a load-more view exists, clears the private
     * mLoading flag and redraws the load-more row.
     */
    @Override
    public void loadMoreComplete() {
        // Calling getSuperclass twice skips BaseMultiItemQuickAdapter, because getDeclaredMethod
        // and getDeclaredField only find members declared on the exact class asked.
        Class superClass = IvpLiveSelectAdapter.class.getSuperclass().getSuperclass();

        try {
            Method getLoadMoreViewCount = superClass.getDeclaredMethod("getLoadMoreViewCount");
            getLoadMoreViewCount.setAccessible(true);
            // The loading flag is cleared and the row refreshed only when a load-more view exists.
            // Example: 1 header, 20 items and 0 footers refresh index 21.
            int loadMoreCount = (int) getLoadMoreViewCount.invoke(this);
            if (loadMoreCount != 0) {
                Field mLoading = superClass.getDeclaredField("mLoading");
                mLoading.setAccessible(true);
                mLoading.set(this, false);
                notifyItemChanged(getHeaderLayoutCount() + mData.size() + getFooterLayoutCount());
            }
        } catch (Exception e) {
            // Any reflection failure, such as a renamed member, is only logged, and the loading
            // flag is left unchanged.
            Logger2.debug(TAG, "no such method");
            e.printStackTrace();
        }
    }


    /**
     * Works like loadMoreComplete but also clears mNextLoadEnable, and when gone is true it
     * removes the load-more row instead of redrawing it; 0 headers, 20 items and 1 footer remove
     * index 21.
     */
    @Override
    public void loadMoreEnd(boolean gone) {
        Class superClass = IvpLiveSelectAdapter.class.getSuperclass().getSuperclass();

        try {
            Method getLoadMoreViewCount = superClass.getDeclaredMethod("getLoadMoreViewCount");
            getLoadMoreViewCount.setAccessible(true);
            int loadMoreCount = (int) getLoadMoreViewCount.invoke(this);
            if (loadMoreCount != 0) {
                Field mLoading = superClass.getDeclaredField("mLoading");
                mLoading.setAccessible(true);
                mLoading.set(this, false);
                Field mNextLoadEnable = superClass.getDeclaredField("mNextLoadEnable");
                mNextLoadEnable.setAccessible(true);
                mNextLoadEnable.set(this, false);
                if (gone) {
                    Logger2.debug(TAG,
                            "this.getHeaderLayoutCount():" + this.getHeaderLayoutCount());
                    Logger2.debug(TAG, "this.mData.size():" + this.mData.size());
                    Logger2.debug(TAG,
                            "this.getFooterLayoutCount():" + this.getFooterLayoutCount());
                    // remove load more footview in last position
                    this.notifyItemRemoved(
                            this.getHeaderLayoutCount() + mData.size() + getFooterLayoutCount());
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so any flags already cleared before the failure stay
            // cleared.
            Logger2.debug(TAG, "no such method");
            e.printStackTrace();
        }
    }


    @Override
    public void convert(MultiViewHolder helper, final LiveListItem liveHostBean) {
        // Types other than 1001, 1003 and 1004 bind nothing.
        switch (helper.getItemViewType()) {
            case 1003:
                initHotView(helper, liveHostBean);
                break;
            case 1001:
                Logger2.debug(TAG, "case BaseMultipleItem.BASE_BANNER");
                initBannerView(helper, liveHostBean);
                break;
            case 1004:
                initMobileView(helper, liveHostBean);
                break;
            default:
                break;
        }

    }

    /**
     * Builds holders with the context given to the constructor.
     */
    @Override
    public MultiViewHolder createBaseViewHolder(View view) {
        return new MultiViewHolder(view, context);
    }
}
